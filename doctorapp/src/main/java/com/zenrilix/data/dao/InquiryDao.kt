package com.zenrilix.data.dao

import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrilix.data.entity.InquiryEntity
import java.util.concurrent.Executors

/** The consultations of the app's database. */
class InquiryDao internal constructor(private val helper: SQLiteOpenHelper) {

    /** The consultation of orderNo, read off the main thread; null when there is none. */
    fun querySingle(orderNo: String?): LiveData<InquiryEntity?> {
        val result = MutableLiveData<InquiryEntity?>()
        io.execute {
            helper.readableDatabase.rawQuery(
                "SELECT orderNo, showBuyDrugFreeWindow FROM inquiry WHERE orderNo = ?", arrayOf(orderNo ?: "")
            ).use { c ->
                result.postValue(if (c.moveToFirst()) InquiryEntity(c.getString(0), c.getInt(1) != 0) else null)
            }
        }
        return result
    }

    private companion object {
        val io = Executors.newSingleThreadExecutor()
    }
}
