package com.talralin.ymz.db.im;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.imdb.XC_ChatsDBHelper;
import com.talralin.ymz.imdb.XC_ChatsDaoImpl;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个医生与一个患者的聊天记录库（库名 "医生id_患者id"，见 UtilSP.getIMDetailDbName）。
 * <p>
 * 与 XC_ChatsDaoImpl 用同一个库文件和 chat_recoder 表（XC_ChatsDBHelper）：各扁平列照旧写，
 * 所以聊天列表（XC_ChatListActivity）能读到；完整的消息模型以 json 存在 back1，
 * back2、back3、back4 存 sessionId、recommandId、messageId 以便查询。
 * 最新一行的 unReadMessageNum 是该会话的未读数：患者发来的消息在上一行的数上加一，其他消息照抄。
 */
public class XCChatModelDb {

    /** 一个会话最多保留的消息条数，多出的最早的消息由 checkChatMsgNum 删除 */
    public static final int MAX_MSG_NUM = 1000;

    private static final String COL_MODEL = "back1";
    private static final String COL_SESSION_ID = "back2";
    private static final String COL_RECOMMAND_ID = "back3";
    private static final String COL_MESSAGE_ID = "back4";

    private static final Map<String, XCChatModelDb> instances = new HashMap<String, XCChatModelDb>();
    private static final Gson gson = new Gson();

    private final Context context;
    private final XC_ChatsDBHelper helper;
    private final XC_ChatsDaoImpl dao;

    private XCChatModelDb(Context context, String doctorId, String patientId) {
        this.context = context;
        dao = new XC_ChatsDaoImpl(context, patientId, doctorId);
        helper = XC_ChatsDBHelper.getInstance(context, patientId, doctorId);
    }

    /**
     * @param dbName 医生id_患者id；应用（Application）换了时重新打开
     */
    public static synchronized XCChatModelDb getInstance(Context context, String dbName) {
        String name = dbName == null ? "_" : dbName;
        XCChatModelDb db = instances.get(name);
        if (db == null || db.context != context.getApplicationContext()) {
            if (db != null) {
                XC_ChatsDBHelper.clearAll();
            }
            int split = name.indexOf('_');
            String doctorId = split < 0 ? name : name.substring(0, split);
            String patientId = split < 0 ? "" : name.substring(split + 1);
            db = new XCChatModelDb(context.getApplicationContext(), doctorId, patientId);
            instances.put(name, db);
        }
        return db;
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    private ContentValues values(XC_ChatModel model) {
        ContentValues values = dao.getContentValuesByModel(model);
        values.put(COL_MODEL, gson.toJson(model));
        values.put(COL_SESSION_ID, model.getSessionId());
        values.put(COL_RECOMMAND_ID, model.getRecommandId());
        values.put(COL_MESSAGE_ID, model.getMessageId());
        return values;
    }

    private XC_ChatModel model(Cursor c) {
        String json = c.getString(c.getColumnIndex(COL_MODEL));
        XC_ChatModel model = UtilString.isBlank(json) ? dao.getModelByCursor(c) : gson.fromJson(json, XC_ChatModel.class);
        model.setUnReadMessageNum(c.getString(c.getColumnIndex("unReadMessageNum")));
        return model;
    }

    private synchronized XC_ChatModel queryOne(String selection, String[] args, String orderBy) {
        Cursor c = db().query(XC_ChatsDBHelper.TABLE_NAME, null, selection, args, null, null, orderBy, "1");
        try {
            return c.moveToNext() ? model(c) : null;
        } finally {
            c.close();
        }
    }

    /** 存一条消息；未读数按上一条算出 */
    public synchronized void insert(XC_ChatModel model) {
        XC_ChatModel last = queryLastChatMessage();
        int unread = last == null ? 0 : UtilString.toInt(last.getUnReadMessageNum(), 0);
        if ("1".equals(model.getSender())) {
            unread++;
        }
        model.setUnReadMessageNum(String.valueOf(unread));
        db().insert(XC_ChatsDBHelper.TABLE_NAME, "_id", values(model));
    }

    /** 按 msgUnique 更新 */
    public synchronized int update(XC_ChatModel model) {
        return db().update(XC_ChatsDBHelper.TABLE_NAME, values(model), "msgUnique=?", new String[]{model.getMsgUnique()});
    }

    public XC_ChatModel queryByMessageId(String messageId) {
        return queryOne(COL_MESSAGE_ID + "=?", new String[]{UtilString.nullToEmpty(messageId)}, "_id DESC");
    }

    public XC_ChatModel queryByRecommandId(String recommandId) {
        return queryOne(COL_RECOMMAND_ID + "=?", new String[]{UtilString.nullToEmpty(recommandId)}, "_id DESC");
    }

    public synchronized int deleteByRecomandId(String recommandId) {
        return db().delete(XC_ChatsDBHelper.TABLE_NAME, COL_RECOMMAND_ID + "=?", new String[]{UtilString.nullToEmpty(recommandId)});
    }

    /** 这个会话的结束消息（发送者 -1，类型 -1002），没有时为 null */
    public XC_ChatModel querySessionEndMsg(String sessionId) {
        return queryOne(COL_SESSION_ID + "=? AND sender=? AND msgType=?", new String[]{UtilString.nullToEmpty(sessionId), "-1", "-1002"}, "_id DESC");
    }

    public XC_ChatModel querySessionEndModel(String sessionId) {
        return querySessionEndMsg(sessionId);
    }

    /** 最新的一条消息，没有时为 null */
    public XC_ChatModel queryLastChatMessage() {
        return queryOne(null, null, "_id DESC");
    }

    /** 会话的全部消息，按存入的先后 */
    public synchronized List<XC_ChatModel> queryAll() {
        List<XC_ChatModel> list = new ArrayList<XC_ChatModel>();
        Cursor c = db().query(XC_ChatsDBHelper.TABLE_NAME, null, null, null, null, null, "_id ASC");
        try {
            while (c.moveToNext()) {
                list.add(model(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** 消息超过 MAX_MSG_NUM 条时删掉最早的那些 */
    public synchronized void checkChatMsgNum() {
        db().delete(XC_ChatsDBHelper.TABLE_NAME, "_id NOT IN (SELECT _id FROM " + XC_ChatsDBHelper.TABLE_NAME
                + " ORDER BY _id DESC LIMIT ?)", new String[]{String.valueOf(MAX_MSG_NUM)});
    }

    public synchronized int deleteAll() {
        return db().delete(XC_ChatsDBHelper.TABLE_NAME, null, null);
    }
}
