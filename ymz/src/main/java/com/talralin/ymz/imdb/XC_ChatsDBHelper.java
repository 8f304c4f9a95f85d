/*
 * Opens one SQLite database file per doctor and patient pair, at XCConfig.APP_ROOT +
 * doctor_self_id + "_" + patient_id + ".db". It keeps the helpers in a static map keyed by the
 * same doctor_self_id + "_" + patient_id string, so repeated getInstance calls for a pair get one
 * helper back. The map is built lazily by getInstance. clearAll empties it and resets it to null,
 * so the next getInstance starts a fresh map. Each file holds the single chat_recoder table,
 * created on first open at schema version 1.
 */
package com.talralin.ymz.imdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sytetix.android.fw.general.application.XCConfig;

import java.util.LinkedHashMap;

public class XC_ChatsDBHelper extends SQLiteOpenHelper {

    /**
     * Fully qualified name of the DAO class that reads and writes this helper's table.
     */
    public static final String CHAT_RECODER_DAO_CLASS = "com.talralin.ymz.imdb.XC_ChatsDaoImpl";

    /**
     * Shared by onCreate and every DAO statement. Existing files keep whatever name they were
     * created with, because onUpgrade renames nothing.
     */
    public static final String TABLE_NAME = "chat_recoder";

    /**
     * Private, so instances only come from getInstance. For example, doctor "d7" and patient "p3"
     * give the file APP_ROOT + "d7_p3.db" at version 1.
     */
    private XC_ChatsDBHelper(Context context, String patient_id, String doctor_self_id) {

        //数据库路径： XCConfig.APP_ROOT + doctor_self_id + "_" + patient_id + ".db"，根据 doctor_self_id 和 patient_id 构造出一个唯一的path。
        super(context, XCConfig.APP_ROOT + doctor_self_id + "_" + patient_id + ".db", null, 1);


    }

    /**
     * getInstance(Context context, String patient_id, String doctor_self_id)
     *  根据  doctor_self_id + "_" + patient_id 唯一标示一个  会话列表
     */

    //一个会话表里面保存的是   医生和一个病人的会话列表。就是一个聊天框里面的

    //返回数据库 操作的分装类
    public static XC_ChatsDBHelper getInstance(Context context, String patient_id, String doctor_self_id) {
        // The map is created under the class lock. It is checked again inside the lock so that two
        // racing threads cannot each install a separate map.
        if (helpers == null) {
            synchronized (XC_ChatsDBHelper.class) {
                if (helpers == null) {
                    helpers = new LinkedHashMap<String, XC_ChatsDBHelper>();
                }

            }
        }

        // Example key "d7_p3". It is the same string used in the file path, so each key
        // corresponds to one database file.
        XC_ChatsDBHelper xC_ChatsDBHelper = helpers.get(doctor_self_id + "_" + patient_id);//一个医生和一个病人一个数据库

        // On a miss, a new helper is built and stored under the key, and later calls return the
        // stored one. Building the helper does not open the file; that happens on the first
        // getWritableDatabase or getReadableDatabase.
        if (xC_ChatsDBHelper == null) {
            synchronized (XC_ChatsDBHelper.class) {
                if (xC_ChatsDBHelper == null) {
                    xC_ChatsDBHelper = new XC_ChatsDBHelper(context, patient_id, doctor_self_id);
                    helpers.put(doctor_self_id + "_" + patient_id, xC_ChatsDBHelper);
                }
                return xC_ChatsDBHelper;
            }
        } else {
            return xC_ChatsDBHelper;
        }
    }

    /**
     * Only clears and drops the map's references; no close() is called on the helpers it held.
     */
    public static void clearAll() {

        if (helpers != null) {
            synchronized (XC_ChatsDBHelper.class) {
                if (helpers != null) {
                    helpers.clear();
                    helpers = null;
                }
            }
        }
    }

    /**
     * Null until the first getInstance and again after clearAll. The key is doctor_self_id + "_" +
     * patient_id.
     */
    public static LinkedHashMap<String, XC_ChatsDBHelper> helpers = null;

    /**
     * Runs only when the database file has no schema yet. Every column except _id is text, so
     * numbers and flags are stored as strings. back1 to back6 are never written or read by the DAO
     * mappings.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" +
                "_id integer primary key autoincrement," +
                "patientId text," +
                "patientName text," +
                "patientImgHead text," +
                "doctorSelfId text," +
                "doctorSelfName text," +
                "doctorSelfImgHead text," +
                "msgTime text," +
                "messageTextRecommand text," +
                "messageText text," +
                "msgType text," +
                "msgUnique text," +
                "voiceLocalUri text," +
                "voiceHttpUri text," +
                "moveLocalUri text," +
                "moveHttpUri text," +
                "mediaDuration text," +
                "mediaSize text," +
                "photoLocalUri text," +
                "photoHttpUri text," +
                "sender text," +
                "patientGender text," +
                "patientLetter text," +
                "patientAge text," +
                "unReadMessageNum text," +
                "isSendSuccess text," +

                "back1 text," +
                "back2 text," +
                "back3 text," +
                "back4 text," +
                "back5 text," +
                "back6 text" +
                ")");

    }

    /**
     * The constructor always passes version 1, so this runs only if that number is raised;
     * existing tables are then left as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
