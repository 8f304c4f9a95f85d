/*
 * Stores bi payloads that failed to upload in a local SQLite table so they can be sent again
 * later. One shared helper instance per application context writes rows with insertBiData, returns
 * them oldest first with getAllBiData, and empties the table with deleteData. Every method is
 * synchronized on that instance, so these calls do not interleave.
 */
package com.talralin.ymz.db.bi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传失败的 bi 数据，下次上传时（BiUtil）取出重发，上传成功后全部删除
 */
public class SX_BiUpdateFailDao extends SQLiteOpenHelper {

    public static final String DB_NAME = "bi_update_fail.db";
    public static final String TABLE_NAME = "bi_update_fail";

    private static SX_BiUpdateFailDao instance;
    private final Context context;

    private SX_BiUpdateFailDao(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public static synchronized SX_BiUpdateFailDao getInstance(Context context) {
        // The helper is always built on the application context, so the static field holds no
        // activity. It is replaced only if a different application context arrives.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SX_BiUpdateFailDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement _id records insertion order, which getAllBiData sorts on.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(_id integer primary key autoincrement, bi_content text, save_time text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insertBiData(SX_BiUpdateFailModel model) {
        ContentValues values = new ContentValues();
        values.put("bi_content", model.getBi_content());
        values.put("save_time", model.getSave_time());
        getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /** 按保存顺序 */
    public synchronized List<SX_BiUpdateFailModel> getAllBiData() {
        List<SX_BiUpdateFailModel> list = new ArrayList<SX_BiUpdateFailModel>();
        Cursor c = getReadableDatabase().query(TABLE_NAME, new String[]{"bi_content", "save_time"}, null, null, null, null, "_id ASC");
        try {
            while (c.moveToNext()) {
                SX_BiUpdateFailModel model = new SX_BiUpdateFailModel();
                // Column indexes 0 and 1 follow the projection order in the query above.
                model.setBi_content(c.getString(0));
                model.setSave_time(c.getString(1));
                list.add(model);
            }
        } finally {
            // Closed in finally, so a failure while reading does not leave the cursor open.
            c.close();
        }
        return list;
    }

    /** 删除全部 */
    public synchronized void deleteData() {
        getWritableDatabase().delete(TABLE_NAME, null, null);
    }
}
