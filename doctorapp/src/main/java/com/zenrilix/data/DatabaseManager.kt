package com.zenrilix.data

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zenrilix.common.base.BaseApplication
import com.zenrilix.data.dao.InquiryDao

/** The app's own database (SQLite, zenrilix.db) and its tables' access objects. */
class DatabaseManager private constructor() {
    private val helper = object : SQLiteOpenHelper(BaseApplication.getContext(), "zenrilix.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE inquiry (orderNo TEXT PRIMARY KEY, showBuyDrugFreeWindow INTEGER NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    private val inquiry = InquiryDao(helper)

    fun getInquiry(): InquiryDao = inquiry

    companion object {
        val instance: DatabaseManager by lazy { DatabaseManager() }
    }
}
