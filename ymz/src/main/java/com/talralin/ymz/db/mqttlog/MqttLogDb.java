/*
 * Keeps a single SQLiteOpenHelper per application context for an append-only log of message text
 * with a time string. insert adds a row and then trims the table to the newest MAX_NUM rows.
 * queryLogString reads all rows, oldest first, into one text block. The database is opened through
 * the helper and is not closed in this class.
 */
package com.talralin.ymz.db.mqttlog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 收到的 mqtt 消息的日志，服务器要求上传日志（XC_ChatReceiver 的上传日志通知）时整份发出。
 * 只保留最近的 MAX_NUM 条。
 */
public class MqttLogDb extends SQLiteOpenHelper {

    public static final String DB_NAME = "mqtt_log.db";
    public static final String TABLE_NAME = "mqtt_log";
    public static final int MAX_NUM = 500;

    private static MqttLogDb instance;
    private final Context context;

    private MqttLogDb(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public static synchronized MqttLogDb getInstance(Context context) {
        // The stored context is already the application context, so the helper is recreated only
        // when the caller's application context differs from it.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MqttLogDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(_id integer primary key autoincrement, msg text, time text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insert(MqttLogModel model) {
        ContentValues values = new ContentValues();
        values.put("msg", model.getMsg());
        values.put("time", model.getTime());
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_NAME, null, values);
        // Keeps the MAX_NUM highest _id values. Autoincrement ids only grow, so these are the
        // newest rows; for example, inserting a 501st row removes the row with the smallest id.
        db.delete(TABLE_NAME, "_id NOT IN (SELECT _id FROM " + TABLE_NAME + " ORDER BY _id DESC LIMIT ?)",
                new String[]{String.valueOf(MAX_NUM)});
    }

    /** 全部日志，一行一条："时间 消息" */
    public synchronized String queryLogString() {
        StringBuilder sb = new StringBuilder();
        Cursor c = getReadableDatabase().query(TABLE_NAME, new String[]{"msg", "time"}, null, null, null, null, "_id ASC");
        try {
            while (c.moveToNext()) {
                // Column 1 is time and column 0 is msg, following the projection above; an empty
                // table gives "".
                sb.append(c.getString(1)).append(' ').append(c.getString(0)).append('\n');
            }
        } finally {
            c.close();
        }
        return sb.toString();
    }
}
