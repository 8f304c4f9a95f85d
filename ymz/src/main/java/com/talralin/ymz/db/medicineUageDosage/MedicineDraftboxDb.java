/*
 * Stores one prescription draft per patient in an SQLite table, with a separate database file for
 * each user. getInstance caches one helper per file name, and createContentValue turns an
 * XC_PatientDrugInfo into a row keyed by patient id, storing the recommendation and the diagnosis
 * list as Gson JSON; createModel reads those two columns back. Each data method is synchronized on
 * the helper, opens the database, does one operation and closes it before returning.
 */
package com.talralin.ymz.db.medicineUageDosage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.talralin.ymz.model.DiagnoseBean;
import com.talralin.ymz.model.RecommendInfo;
import com.talralin.ymz.model.XC_PatientDrugInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 草稿箱
 */
public class MedicineDraftboxDb extends SQLiteOpenHelper {

    public static final String _ID = "_id";
    public static final String PATIENT_ID = "patient_id";
    public static final String PRESCRIPTION_DRAFT = "prescription_draft";
    public static final String DIAGNOSE = "diagnose";//初步诊断

    public static String mDefaultDbName;

    public static int mVersion;

    public static String mOperatorTableName; // 表格名

    public static String SORT_DESC = " DESC";

    public static String SORT_ASC = " ASC";

    /**
     * Helpers already built, keyed by database file name, so each user's file gets one instance
     * whose synchronized methods serialize access to it.
     */
    public static Map<String, MedicineDraftboxDb> map = new LinkedHashMap<String, MedicineDraftboxDb>();

    public static MedicineDraftboxDb getInstance(Context context, String userId) {
        // For userId "42" the file name is "MedicineDraftbox.db_42"; a null userId gives
        // "MedicineDraftbox.db_null".
        String db = MedicineDraftboxDb.mDefaultDbName + "_" + userId;
        MedicineDraftboxDb target = map.get(db);

        // The first lookup runs without the lock, and inside the lock the map is checked again, so
        // two threads arriving together still create one helper per file.
        if (target == null) {
            synchronized (MedicineDraftboxDb.class) {
                if (map.get(db) == null) {
                    map.put(db, new MedicineDraftboxDb(context, db));
                }
                target = map.get(db);
            }
        }

        return target;
    }

    static {
        mDefaultDbName = "MedicineDraftbox.db";
        mVersion = 1;
        mOperatorTableName = "MedicineDraftboxTable";

    }

    private MedicineDraftboxDb(Context context) {
        super(context, MedicineDraftboxDb.mDefaultDbName, null, MedicineDraftboxDb.mVersion);
    }

    private MedicineDraftboxDb(Context context, String dbName) {
        super(context, dbName, null, MedicineDraftboxDb.mVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // patient_id has no unique constraint; update keeps a single row per patient by checking
        // for an existing row before inserting.
        db.execSQL("CREATE TABLE " + mOperatorTableName + "(_id integer primary key autoincrement,patient_id text, diagnose text, prescription_draft text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
    }

    /**
     * XC_PatientDrugInfo 实体类转数据库数据实体
     */
    public ContentValues createContentValue(XC_PatientDrugInfo model) {
        ContentValues values = new ContentValues();
        // The patient id is reached through the chat model's user patient, so both must be present
        // before a draft can be saved.
        values.put(PATIENT_ID, model.getChatModel().getUserPatient().getPatientId());
        values.put(PRESCRIPTION_DRAFT, new Gson().toJson(model.getRecommendInfo()));
        values.put(DIAGNOSE, new Gson().toJson(model.getDiagnoseBeanList()));

        return values;

    }

    /**
     * 数据实体转 XC_PatientDrugInfo
     */
    public XC_PatientDrugInfo createModel(Cursor c) {
        XC_PatientDrugInfo model = new XC_PatientDrugInfo();
        try {
            // The patient id column is not read back, so the returned model carries only the
            // recommendation and the diagnoses.
            model.setRecommendInfo(new Gson().fromJson(c.getString(c.getColumnIndex(PRESCRIPTION_DRAFT)), RecommendInfo.class));
            // Each array element is parsed on its own, so one malformed diagnosis is skipped and
            // the rest are kept; if the text is not an array, for example "null" from a null list,
            // the outer catch leaves the diagnosis list unset but the recommendation already set.
            JSONArray jsonArray = new JSONArray(c.getString(c.getColumnIndex(DIAGNOSE)));
            List<DiagnoseBean> diagnoseBeanList = new ArrayList<DiagnoseBean>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    diagnoseBeanList.add(new Gson().fromJson(jsonArray.get(i).toString(), DiagnoseBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            model.setDiagnoseBeanList(diagnoseBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * 插入数据
     */
    public synchronized long insert(XC_PatientDrugInfo catModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = createContentValue(catModel);
        long row = db.insert(mOperatorTableName, _ID, values);
        db.close();
        return row;
    }

    /**
     * 从表格中更新内容， 如果内容不存在则插入
     */
    public synchronized long update(XC_PatientDrugInfo chatModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = createContentValue(chatModel);
        long row;
        // If the patient already has a row, every matching row is overwritten and the number
        // changed is returned; otherwise a new row is inserted and its row id, or -1, is returned.
        Cursor c = db.query(mOperatorTableName, null, PATIENT_ID + "=" + "?", new String[]{chatModel.getChatModel().getUserPatient().getPatientId()}, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            row = db.update(mOperatorTableName, values, PATIENT_ID + "=" + "?", new String[]{chatModel.getChatModel().getUserPatient().getPatientId()});
        } else {
            row = db.insert(mOperatorTableName, _ID, values);
        }
        if (c != null) {
            c.close();
        }
        db.close();
        return row;
    }

    /**
     * 查询对应患者的草稿
     */
    public synchronized XC_PatientDrugInfo query(String patientId) {
        SQLiteDatabase db = this.getReadableDatabase();
        XC_PatientDrugInfo value = null;
        Cursor c = db.query(mOperatorTableName, null, PATIENT_ID + "=" + "?", new String[]{patientId}, null, null, null, null);
        // With no matching row the method returns null; with several matching rows, only the first
        // is used.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            value = createModel(c);
        }
        if (c != null) {
            c.close();
        }
        db.close();
        return value;
    }

    /**
     * 删除对应患者的草稿；
     */
    public synchronized int delete(String patientId) {
        int raw;
        SQLiteDatabase db = this.getWritableDatabase();
        // Prefixing "" turns a null id into the text "null", so a null argument matches only rows
        // stored with that text.
        raw = db.delete(mOperatorTableName, PATIENT_ID + "=" + "?", new String[]{"" + patientId});
        db.close();
        return raw;
    }

    /**
     * 删除所有草稿；
     */
    public synchronized int deleteAll() {
        int raw;
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row and returns how many were deleted.
        raw = db.delete(mOperatorTableName, null, null);
        db.close();
        return raw;
    }

    /**
     * 获取当前数据条数
     */
    public synchronized int queryCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query(mOperatorTableName, new String[]{"COUNT(*)"}, null, null, null, null, null, null);
        // COUNT(*) always yields exactly one row, so a single moveToNext positions the cursor on
        // it.
        c.moveToNext();
        int count = c.getInt(0);
        c.close();
        db.close();
        return count;
    }


}
