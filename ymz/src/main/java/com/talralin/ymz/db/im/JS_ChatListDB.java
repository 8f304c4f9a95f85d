package com.talralin.ymz.db.im;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个医生的聊天列表：每个患者（及系统通知 noticeId、accountId 等）一行，存该会话最新的一条消息，
 * 加上置顶时间（"0" 为不置顶）、免打扰（"1"）与未读数。行的完整模型以 json 存放，其余列用于查询和排序：
 * 置顶的在前（置顶时间新的在前），再按最新消息的时间。
 */
public class JS_ChatListDB extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "chat_list";

    private static final Map<String, JS_ChatListDB> instances = new HashMap<String, JS_ChatListDB>();
    private static final Gson gson = new Gson();

    private final Context context;

    private JS_ChatListDB(Context context, String userId) {
        super(context, "js_chat_list_" + userId + ".db", null, 1);
        this.context = context;
    }

    /** 每个医生一个；应用（Application）换了时重新打开 */
    public static synchronized JS_ChatListDB getInstance(Context context, String userId) {
        String key = UtilString.nullToEmpty(userId);
        JS_ChatListDB db = instances.get(key);
        if (db == null || db.context != context.getApplicationContext()) {
            db = new JS_ChatListDB(context.getApplicationContext(), key);
            instances.put(key, db);
        }
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" +
                "patientId text primary key," +
                "sessionId text," +
                "msgTime integer," +
                "topSortTime integer," +
                "isShield text," +
                "unReadMessageNum integer," +
                "model text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void save(JS_ChatListModel model) {
        ContentValues values = new ContentValues();
        values.put("patientId", model.getUserPatient().getPatientId());
        values.put("sessionId", model.getSessionId());
        values.put("msgTime", UtilString.toLong(model.getMsgTime(), 0));
        values.put("topSortTime", UtilString.toLong(model.getTopSortTime(), 0));
        values.put("isShield", model.getIsShield());
        values.put("unReadMessageNum", UtilString.toInt(model.getUnReadMessageNum(), 0));
        values.put("model", gson.toJson(model));
        getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private List<JS_ChatListModel> query(String selection, String[] args) {
        List<JS_ChatListModel> list = new ArrayList<JS_ChatListModel>();
        Cursor c = getReadableDatabase().query(TABLE_NAME, new String[]{"model"}, selection, args, null, null,
                "topSortTime DESC, msgTime DESC");
        try {
            while (c.moveToNext()) {
                list.add(gson.fromJson(c.getString(0), JS_ChatListModel.class));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private JS_ChatListModel find(String patientId) {
        List<JS_ChatListModel> list = query("patientId=?", new String[]{UtilString.nullToEmpty(patientId)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** 把一条消息的内容抄到列表行上（不含置顶、免打扰、未读数） */
    private static JS_ChatListModel toRow(XC_ChatModel message) {
        return gson.fromJson(gson.toJson(message), JS_ChatListModel.class);
    }

    /**
     * 新消息：成为该患者那一行的最新消息。患者资料为空时沿用原行的；置顶与免打扰不变；
     * 患者或系统发来的（发送者不是医生 "0"，也不是本地提示 "-1"）未读数加一。
     */
    public synchronized void insertNewChatInfo(XC_ChatModel message) {
        JS_ChatListModel old = find(message.getUserPatient().getPatientId());
        JS_ChatListModel row = toRow(message);
        int unread = 0;
        if (old != null) {
            if (UtilString.isBlank(row.getUserPatient().getPatientName())) {
                String patientId = row.getUserPatient().getPatientId();
                row.setUserPatient(old.getUserPatient());
                row.getUserPatient().setPatientId(patientId);
            }
            row.setTopSortTime(old.getTopSortTime());
            row.setIsShield(old.getIsShield());
            unread = UtilString.toInt(old.getUnReadMessageNum(), 0);
        }
        if (!"0".equals(message.getSender()) && !"-1".equals(message.getSender())) {
            unread++;
        }
        row.setUnReadMessageNum(String.valueOf(unread));
        save(row);
    }

    /** 患者列表：没有行的患者加一行（无消息、未读 0），已有的只更新患者资料 */
    public synchronized void insertAllChatInfo(List<XC_ChatModel> patients) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (XC_ChatModel patient : patients) {
                JS_ChatListModel row = find(patient.getUserPatient().getPatientId());
                if (row == null) {
                    row = toRow(patient);
                    row.setUnReadMessageNum("0");
                } else {
                    row.setUserPatient(patient.getUserPatient());
                }
                save(row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** 该患者的那一行；没有时为一个空行（患者 id 为空） */
    public synchronized JS_ChatListModel getPatientInfo(String patientId) {
        JS_ChatListModel row = find(patientId);
        return row == null ? new JS_ChatListModel() : row;
    }

    public JS_ChatListModel getChatStatus(String patientId) {
        return getPatientInfo(patientId);
    }

    /** 是否设了免打扰 */
    public synchronized boolean getPatientSilentStatus(String patientId) {
        JS_ChatListModel row = find(patientId);
        return row != null && "1".equals(row.getIsShield());
    }

    /** 存下该行的置顶时间与免打扰 */
    public synchronized void setTopStatusOrSilentStatus(JS_ChatListModel model) {
        JS_ChatListModel row = find(model.getUserPatient().getPatientId());
        if (row != null) {
            row.setTopSortTime(model.getTopSortTime());
            row.setIsShield(model.getIsShield());
            save(row);
        }
    }

    public synchronized void setUnReadMessageNum2Zero(String patientId) {
        JS_ChatListModel row = find(patientId);
        if (row != null && !"0".equals(row.getUnReadMessageNum())) {
            row.setUnReadMessageNum("0");
            save(row);
        }
    }

    /** 该会话已结束：生命周期 "1"，记下结束时间 */
    public synchronized void setSessionLifeCycleIsOver(String sessionId, String endTime) {
        for (JS_ChatListModel row : query("sessionId=?", new String[]{UtilString.nullToEmpty(sessionId)})) {
            row.setSessionLifeCycle("1");
            row.setSessionEndTime(endTime);
            save(row);
        }
    }

    public synchronized void removeRecord(JS_ChatListModel model) {
        getWritableDatabase().delete(TABLE_NAME, "patientId=?", new String[]{model.getUserPatient().getPatientId()});
    }

    public synchronized void removeAllRecord() {
        getWritableDatabase().delete(TABLE_NAME, null, null);
    }

    /** 全部行，置顶的在前，再按时间新的在前 */
    public synchronized ArrayList<JS_ChatListModel> getAllRecord() {
        return new ArrayList<JS_ChatListModel>(query(null, null));
    }
}
