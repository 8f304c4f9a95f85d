/*
 * Keeps, per user, the last saved dosage values for each patient and medicine pair in a SQLite
 * file, and reads the newest matching row back as an XCJsonBean. The constructor picks the file
 * from the user id. updateMedicineUsageDosage writes a row stamped with the current time, and
 * getLastUsageDosage returns the matching row with every column except _id. Both public methods
 * are synchronized on the DAO and open and close the database on each call.
 */
package com.talralin.ymz.db.medicineUageDosage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

/**
 * 医生给每个患者的每个药品最后一次定的用法用量，存在本机（每个医生一个库文件
 * "MedicineUseageDosage.db_&lt;医生id&gt;"）。一行一个 患者 + 药品；键与 Parse2DrugBean 的
 * parse2xcjsonBean / parseDBdata2DrugBean 相同，BAK1 存推荐分，BAK2 存用药周期。
 */
public class XLMedicineUseageDosageDAO {

    public static final String DB_NAME = "MedicineUseageDosage.db";
    public static final int VERSION = 1;
    public static final String TABLE = "medicine_usage_dosage";

    public static final String PATIENT_ID = "patient_id";
    public static final String MEDICINE_ID = "medicine_id";
    public static final String TIME = "time";
    /** 存的用法用量列（不含患者、药品与时间） */
    public static final String[] COLUMNS = {"count", "everyDay", "everyTime", "usageTime", "unit", "method", "note", "BAK1", "BAK2"};

    private final Helper helper;

    public XLMedicineUseageDosageDAO(Context context, String userId) {
        // The file name is DB_NAME plus "_" plus the user id; for example, user "42" gives
        // "MedicineUseageDosage.db_42". Using the application context keeps the helper from
        // holding a shorter-lived context.
        helper = new Helper(context.getApplicationContext(), DB_NAME + "_" + userId);
    }

    /** 该患者该药品最后一次存的用法用量；没有时为 null */
    public synchronized XCJsonBean getLastUsageDosage(String patientId, String medicineId) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.query(TABLE, null, PATIENT_ID + "=? AND " + MEDICINE_ID + "=?",
                new String[]{"" + patientId, "" + medicineId}, null, null, TIME + " DESC", "1");
        XCJsonBean bean = null;
        if (c.moveToFirst()) {
            bean = new XCJsonBean();
            for (int i = 0; i < c.getColumnCount(); i++) {
                if (!"_id".equals(c.getColumnName(i))) {
                    // The bean receives patient_id, medicine_id, time and the COLUMNS values, with
                    // SQL NULL read as an empty string.
                    bean.set(c.getColumnName(i), c.isNull(i) ? "" : c.getString(i));
                }
            }
        }
        c.close();
        db.close();
        return bean;
    }

    /** 存下 bean 里患者与药品的用法用量：已有该患者该药品的一行时改它，否则加一行 */
    public synchronized long updateMedicineUsageDosage(XCJsonBean bean) {
        String patientId = "" + bean.getString(PATIENT_ID);
        String medicineId = "" + bean.getString(MEDICINE_ID);
        ContentValues values = new ContentValues();
        values.put(PATIENT_ID, patientId);
        values.put(MEDICINE_ID, medicineId);
        values.put(TIME, String.valueOf(System.currentTimeMillis()));
        for (String column : COLUMNS) {
            values.put(column, bean.getString(column));
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = PATIENT_ID + "=? AND " + MEDICINE_ID + "=?";
        String[] args = {patientId, medicineId};
        // update returns how many rows changed, and a row is inserted only when none did. The
        // return value is therefore either that count or the new row id, which is -1 if the insert
        // fails.
        long row = db.update(TABLE, values, where, args);
        if (row == 0) {
            row = db.insert(TABLE, null, values);
        }
        db.close();
        return row;
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context, String name) {
            super(context, name, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Builds the table with _id as an autoincrement key and every other column typed text,
            // such as "count text". onCreate runs only when the file is first created, so a
            // database already on a device keeps the columns it was created with.
            StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + "(_id integer primary key autoincrement,"
                    + PATIENT_ID + " text," + MEDICINE_ID + " text," + TIME + " text");
            for (String column : COLUMNS) {
                sql.append(",").append(column).append(" text");
            }
            db.execSQL(sql.append(")").toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
