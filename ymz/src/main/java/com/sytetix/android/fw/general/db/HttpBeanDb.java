/*
 * Stores HttpBean records in one SQLite table and reads them back, mapping each bean field to a
 * text column through createContentValue on the way in and createModel on the way out. Every
 * public data method is synchronized, opens the database itself and closes it before returning, so
 * callers deal only in beans and lists, never a database handle. Rows are ordered by the
 * autoincrement id, and the paging queries turn a one-based page number into a SQL offset.
 */
package com.sytetix.android.fw.general.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class HttpBeanDb extends SQLiteOpenHelper {

    /**
     * Table name used by the create statement and by every query, so all of them must agree on it.
     */
    private String mOperatorTableName = "httpBeanTable";

    /**
     * Table creation is deferred: onCreate runs on the first getWritableDatabase or
     * getReadableDatabase call against a new DB_NAME file.
     */
    public HttpBeanDb(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    public static final String DB_NAME = "HttpBean.db";
    public static final int VERSION = 1;

    public static final String _ID = "_id";

    public static final String ACTIVITYTITLE = "activityTitle";
    public static final String CLASSNAME = "className";
    public static final String REQUESTTYPE = "requestType";

    public static final String REQUESTTIME = "requestTime";
    public static final String RESPONSETIME = "responseTime";

    public static final String URL = "url";
    public static final String PARAMS = "params";

    public static final String CODE = "Code";
    public static final String DATA = "data";
    public static final String HEADERS = "headers";

    public static String SORT_DESC = " DESC";
    public static String SORT_ASC = " ASC";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names here must match the constants above, since createContentValue and
        // createModel address columns only by those names.
        db.execSQL("CREATE TABLE " + mOperatorTableName +
                "(_id integer primary key autoincrement" +
                ",className text" +
                ", activityTitle text" +
                ", requestType text" +
                ", requestTime text" +
                ", responseTime text" +
                ", url text" +
                ", params text" +
                ", Code text, data text" +
                ", headers text" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * _id is left unset so SQLite assigns the next autoincrement value when the row is inserted.
     */
    public ContentValues createContentValue(HttpBean model) {

        ContentValues values = new ContentValues();

        values.put(ACTIVITYTITLE, model.getActivityTitle());
        values.put(CLASSNAME, model.getClassName());
        values.put(REQUESTTYPE, model.getRequestType());

        values.put(REQUESTTIME, model.getRequestTime());
        values.put(RESPONSETIME, model.getResponseTime());

        values.put(URL, model.getUrl());
        values.put(PARAMS, model.getParams());

        values.put(CODE, model.getCode());
        values.put(DATA, model.getData());

        values.put(HEADERS, model.getHeaders());

        return values;
    }

    /**
     * Reads the cursor's current row by column name, so the caller must have positioned it first;
     * _id is not copied into the bean.
     */
    public HttpBean createModel(Cursor c) {
        HttpBean model = new HttpBean();

        model.setActivityTitle(c.getString(c.getColumnIndex(ACTIVITYTITLE)));
        model.setClassName(c.getString(c.getColumnIndex(CLASSNAME)));
        model.setRequestType(c.getString(c.getColumnIndex(REQUESTTYPE)));

        model.setRequestTime(c.getString(c.getColumnIndex(REQUESTTIME)));
        model.setResponseTime(c.getString(c.getColumnIndex(RESPONSETIME)));

        model.setUrl(c.getString(c.getColumnIndex(URL)));
        model.setParams(c.getString(c.getColumnIndex(PARAMS)));

        model.setCode(c.getString(c.getColumnIndex(CODE)));
        model.setData(c.getString(c.getColumnIndex(DATA)));

        model.setHeaders(c.getString(c.getColumnIndex(HEADERS)));


        return model;
    }

    public synchronized long insert(HttpBean model) {
        SQLiteDatabase sd = getWritableDatabase();
        ContentValues values = createContentValue(model);
        // _ID is passed as the null-column hack, and the result is the new row id or -1 if the
        // insert failed.
        long nums = sd.insert(mOperatorTableName, _ID, values);
        sd.close();
        return nums;
    }

    public synchronized long inserts(List<HttpBean> list) {
        // nums counts every element passed in, because each insert's return value is not checked;
        // an empty list returns 0.
        int nums = 0;
        SQLiteDatabase sd = getWritableDatabase();
        for (HttpBean model : list) {
            ContentValues values = createContentValue(model);
            sd.insert(mOperatorTableName, _ID, values);
            nums++;
        }
        sd.close();
        return nums;
    }

    public synchronized int deleteAll() {
        SQLiteDatabase sd = getWritableDatabase();
        // A null where clause deletes every row, and the return value is the number of rows
        // removed.
        int raw = sd.delete(mOperatorTableName, null, null);
        sd.close();
        return raw;
    }

    public synchronized int queryCount() {
        SQLiteDatabase sd = getReadableDatabase();
        // COUNT(*) always yields exactly one row, so moveToNext lands on it even when the table is
        // empty and the count is 0.
        Cursor c = sd.query(mOperatorTableName, new String[]{"COUNT(*)"}, null, null, null, null, null, null);
        c.moveToNext();
        int count = c.getInt(0);
        c.close();
        sd.close();
        return count;
    }

    public synchronized List<HttpBean> queryAllByIdDesc() {
        SQLiteDatabase sd = getReadableDatabase();
        // Builds "_id DESC" so the most recently inserted rows come first.
        String sql = _ID + HttpBeanDb.SORT_DESC;
        Cursor c = sd.query(mOperatorTableName, null, null, null, null, null, sql);
        List<HttpBean> list = new ArrayList<HttpBean>();
        while (c.moveToNext()) {
            HttpBean model = createModel(c);
            list.add(model);
        }

        c.close();
        sd.close();
        return list;
    }

    public synchronized List<HttpBean> queryAllByIdAsc() {
        SQLiteDatabase sd = getReadableDatabase();
        // "_id ASC" returns rows in insertion order, oldest first.
        String sql = _ID + HttpBeanDb.SORT_ASC;
        Cursor c = sd.query(mOperatorTableName, null, null, null, null, null, sql);
        List<HttpBean> list = new ArrayList<HttpBean>();
        while (c.moveToNext()) {
            HttpBean model = createModel(c);
            list.add(model);
        }

        c.close();
        sd.close();
        return list;
    }

    public synchronized List<HttpBean> queryPageByIdAsc(int pageNum, int pageCount) {
        // pageNum is one-based: pageNum 3 with pageCount 20 gives offset 40, so the limit "40,20"
        // returns rows 41 to 60.
        int value = (pageNum - 1) * pageCount;
        String s1 = value + "";
        String s2 = pageCount + "";

        SQLiteDatabase sd = getReadableDatabase();
        String orderBy = _ID + HttpBeanDb.SORT_ASC;
        // SQLite reads "offset,count" in LIMIT as rows to skip, then rows to return.
        String limit = s1 + "," + s2;
        Cursor c = sd.query(mOperatorTableName, null, null, null, null, null, orderBy, limit);

        List<HttpBean> list = new ArrayList<HttpBean>();
        while (c.moveToNext()) {
            HttpBean model = createModel(c);
            list.add(model);
        }

        c.close();
        sd.close();
        return list;
    }

    public synchronized List<HttpBean> queryPageByIdDesc(int pageNum, int pageCount) {
        // Same offset arithmetic as the ascending version, but counted from the newest row, so
        // page 1 holds the pageCount most recent records.
        int value = (pageNum - 1) * pageCount;
        String s1 = value + "";
        String s2 = pageCount + "";

        SQLiteDatabase sd = getReadableDatabase();
        String orderBy = _ID + HttpBeanDb.SORT_DESC;
        String limit = s1 + "," + s2;
        Cursor c = sd.query(mOperatorTableName, null, null, null, null, null, orderBy, limit);

        List<HttpBean> list = new ArrayList<HttpBean>();
        while (c.moveToNext()) {
            HttpBean model = createModel(c);
            list.add(model);
        }

        c.close();
        sd.close();
        return list;
    }
}
