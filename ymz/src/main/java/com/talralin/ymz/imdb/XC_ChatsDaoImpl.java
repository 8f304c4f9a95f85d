/*
 * Reads and writes chat_recoder rows of one doctor and patient database, converting between
 * XC_ChatModel beans and table columns through getContentValuesByModel and getModelByCursor. The
 * constructor gets the shared helper from XC_ChatsDBHelper.getInstance and opens a writable
 * database. Each operation then asks the helper for a database again, runs one insert, update,
 * query or delete, closes it and returns. Single messages are matched by msgUnique, while lists
 * are selected or removed by patientId. queryPage slices rows with a LIMIT offset,count string.
 */
package com.talralin.ymz.imdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.db.XCIDao;

import java.util.ArrayList;
import java.util.List;

public class XC_ChatsDaoImpl implements XCIDao<XC_ChatModel> {

    /**
     * Shared with every other DAO built for the same doctor and patient pair, through the helper's
     * static map.
     */
    private XC_ChatsDBHelper helper;
    /**
     * Opened in the constructor. The methods below each declare their own local db, which shadows
     * this field.
     */
    public SQLiteDatabase db;

    public static String TAG_CHAT_DAO = "tag_chat_dao";

    /**
     * Opening the writable database here makes the helper run onCreate on first use, so the table
     * exists before any method is called.
     */
    public XC_ChatsDaoImpl(Context context, String patient_id, String doctor_self_id) {
        /**
         * 就是获取一个db操作对象。
         */

        helper = XC_ChatsDBHelper.getInstance(context, patient_id, doctor_self_id);
        db = helper.getWritableDatabase();
    }

    /**
     * Maps the 25 bean fields to columns of the same names. _id is left out so SQLite assigns it.
     * back1 to back6 are never put, so they stay null on insert and unchanged on update.
     */
    public ContentValues getContentValuesByModel(XC_ChatModel bean) {


        ContentValues values = new ContentValues();
        values.put("patientId", bean.getPatientId());
        values.put("patientName", bean.getPatientName());
        values.put("patientImgHead", bean.getPatientImgHead());
        values.put("doctorSelfId", bean.getDoctorSelfId());
        values.put("doctorSelfName", bean.getDoctorSelfName());
        values.put("doctorSelfImgHead", bean.getDoctorSelfImgHead());
        values.put("msgTime", bean.getMsgTime());
        values.put("messageTextRecommand", bean.getMessageTextRecommand());
        values.put("messageText", bean.getMessageText());
        values.put("msgType", bean.getMsgType());
        values.put("msgUnique", bean.getMsgUnique());
        values.put("voiceLocalUri", bean.getVoiceLocalUri());
        values.put("voiceHttpUri", bean.getVoiceHttpUri());
        values.put("moveLocalUri", bean.getMoveLocalUri());
        values.put("moveHttpUri", bean.getMoveHttpUri());
        values.put("photoLocalUri", bean.getPhotoLocalUri());
        values.put("photoHttpUri", bean.getPhotoHttpUri());
        values.put("sender", bean.getSender());
        values.put("mediaSize", bean.getMediaSize());
        values.put("mediaDuration", bean.getMediaDuration());

        values.put("patientGender", bean.getPatientGender());
        values.put("patientLetter", bean.getPatientLetter());
        values.put("patientAge", bean.getPatientAge());
        values.put("unReadMessageNum", bean.getUnReadMessageNum());
        values.put("isSendSuccess", bean.getIsSendSuccess());

        return values;
    }

    /**
     * Looks up each column by name, so the table's column order does not matter. The cursor must
     * contain every listed column, which the null projections in the queries below provide. All
     * values are read back as strings.
     */
    public XC_ChatModel getModelByCursor(Cursor c) {

        XC_ChatModel bean = new XC_ChatModel();

        bean.setPatientId(c.getString(c.getColumnIndex("patientId")));
        bean.setPatientName(c.getString(c.getColumnIndex("patientName")));
        bean.setPatientImgHead(c.getString(c.getColumnIndex("patientImgHead")));
        bean.setDoctorSelfId(c.getString(c.getColumnIndex("doctorSelfId")));
        bean.setDoctorSelfName(c.getString(c.getColumnIndex("doctorSelfName")));
        bean.setDoctorSelfImgHead(c.getString(c.getColumnIndex("doctorSelfImgHead")));
        bean.setMsgTime(c.getString(c.getColumnIndex("msgTime")));
        bean.setMessageTextRecommand(c.getString(c.getColumnIndex("messageTextRecommand")));
        bean.setMessageText(c.getString(c.getColumnIndex("messageText")));
        bean.setMsgType(c.getString(c.getColumnIndex("msgType")));
        bean.setMsgUnique(c.getString(c.getColumnIndex("msgUnique")));
        bean.setVoiceLocalUri(c.getString(c.getColumnIndex("voiceLocalUri")));
        bean.setVoiceHttpUri(c.getString(c.getColumnIndex("voiceHttpUri")));
        bean.setMoveLocalUri(c.getString(c.getColumnIndex("moveLocalUri")));
        bean.setMoveHttpUri(c.getString(c.getColumnIndex("moveHttpUri")));
        bean.setMediaDuration(c.getString(c.getColumnIndex("mediaDuration")));
        bean.setMediaSize(c.getString(c.getColumnIndex("mediaSize")));
        bean.setPhotoLocalUri(c.getString(c.getColumnIndex("photoLocalUri")));
        bean.setPhotoHttpUri(c.getString(c.getColumnIndex("photoHttpUri")));
        bean.setSender(c.getString(c.getColumnIndex("sender")));

        bean.setPatientGender(c.getString(c.getColumnIndex("patientGender")));
        bean.setPatientLetter(c.getString(c.getColumnIndex("patientLetter")));
        bean.setPatientAge(c.getString(c.getColumnIndex("patientAge")));

        bean.setUnReadMessageNum(c.getString(c.getColumnIndex("unReadMessageNum")));
        bean.setIsSendSuccess(c.getString(c.getColumnIndex("isSendSuccess")));

        return bean;

    }


    @Override
    public void insert(XC_ChatModel bean) {

//        获取数据库
        SQLiteDatabase db = helper.getWritableDatabase();
//        获取XC_ChatModel中存放的数据
        ContentValues values = getContentValuesByModel(bean);
//		  保存数据 返回当前保存数据在数据库中的id
        long id = db.insert(XC_ChatsDBHelper.TABLE_NAME, "_id", values);
        // db.insert returns the new row's _id, or -1 if the insert fails. The id is only logged
        // and is not returned to the caller.
        XCApplication.base_log.i(TAG_CHAT_DAO, "插入的记录的id是: "+id);
//        关闭writer
        db.close();


    }

    @Override
    public int update(XC_ChatModel bean, String msgUnique) {

        SQLiteDatabase db = helper.getWritableDatabase(); //获取一个writeableDB
        ContentValues values = getContentValuesByModel(bean);
        // Overwrites all 25 mapped columns, including fields that are null in the bean, on every
        // row whose msgUnique matches. The "" + msgUnique concatenation turns a null argument into
        // the text "null". Returns 0 when nothing matches.
        int raw = db.update(

                XC_ChatsDBHelper.TABLE_NAME,   //表名
                values,                        // 更新的 key-values
                "msgUnique=?",                 //参数占位符

                new String[]{"" + msgUnique}); //参数占位符对应的值

        XCApplication.base_log.i(TAG_CHAT_DAO, "更新了" + raw + "行");

        db.close(); //关闭writable

        return raw;


    }//update()

    @Override
    public List<XC_ChatModel> queryAll() {

        SQLiteDatabase db = helper.getReadableDatabase();

        // Sorting by the autoincrement _id returns rows in insertion order.
        Cursor c = db.query(XC_ChatsDBHelper.TABLE_NAME, null, null, null, null, null, "_id ASC");

        ArrayList<XC_ChatModel> beans = new ArrayList<XC_ChatModel>();

        // The loop never runs on an empty table, so the result is an empty list, not null.
        while (c.moveToNext()) {

            XC_ChatModel bean = getModelByCursor(c);

            beans.add(bean);
        }

        c.close();
        db.close();

        return beans;

    }

    @Override
    public int queryCount() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // A COUNT(*) projection yields exactly one row, so the single moveToNext positions on it
        // and getInt(0) reads the count, which is 0 for an empty table.
        Cursor c = db.query(XC_ChatsDBHelper.TABLE_NAME, new String[]{"COUNT(*)"}, null, null, null, null, null);

        c.moveToNext();

        int count = c.getInt(0); //COUNT(*) 的结果

        c.close();
        db.close();

        return count;

    }

    @Override
    public List<XC_ChatModel> queryPage(int curPage, int pageCapacity) {

        // curPage is 1-based. For example, curPage 3 with pageCapacity 20 gives offset 40 and the
        // limit "40,20", which is rows 41 to 60. Unlike queryAll, no orderBy is passed here.
        int offsetCount = (curPage - 1) * pageCapacity;
        String limitStr = offsetCount + "," + pageCapacity;


        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.query(XC_ChatsDBHelper.TABLE_NAME, null, null, null, null, null, null, limitStr);

        ArrayList<XC_ChatModel> beans = new ArrayList<XC_ChatModel>();

        while (c.moveToNext()) {

            XC_ChatModel bean = getModelByCursor(c);
            beans.add(bean);
        }

        c.close();
        db.close();

        return beans;
    }

    @Override
    public XC_ChatModel query_unique(String msgUnique) {

        return null;

    }

    @Override
    public List<XC_ChatModel> query(String patientId) {

        SQLiteDatabase db = helper.getReadableDatabase();

        // Selects the rows of one patientId in insertion order. As in update, a null patientId
        // becomes the literal text "null".
        Cursor c = db.query(XC_ChatsDBHelper.TABLE_NAME, null, "patientId=?", new String[]{"" + patientId}, null, null, "_id ASC");

        ArrayList<XC_ChatModel> beans = new ArrayList<XC_ChatModel>();

        while (c.moveToNext()) {

            XC_ChatModel bean = getModelByCursor(c);

            beans.add(bean);
        }

        c.close();
        db.close();

        return beans;
    }

    @Override
    public int deleteAll() {

        SQLiteDatabase db = helper.getReadableDatabase();
        // A null where clause removes every row, and the returned count is the number of rows
        // deleted.
        int raw = db.delete(
                XC_ChatsDBHelper.TABLE_NAME,
                null,
                null);

        db.close();

        return raw;

    }

    @Override
    public int delete(String patientId) {

        SQLiteDatabase db = helper.getWritableDatabase();
        // The literal equals XC_ChatsDBHelper.TABLE_NAME and must change with it if the name ever
        // changes.
        int raw = db.delete("chat_recoder", "patientId=?", new String[]{"" + patientId}); //删除指定patientId的会话记录
        XCApplication.base_log.i(TAG_CHAT_DAO, "delete-->" + raw + "  row");
        db.close();

        return raw;

    }

    @Override
    public int delete_unique(String msgUnique) {

        SQLiteDatabase db = helper.getWritableDatabase();
        // msgUnique has no unique constraint in the table, so every row carrying the value is
        // removed, and the count reflects all of them.
        int raw = db.delete(

                XC_ChatsDBHelper.TABLE_NAME,

                "msgUnique=?",

                new String[]{"" + msgUnique});

        XCApplication.base_log.i(TAG_CHAT_DAO, raw + "行");

        db.close();

        return raw;

    }

}
