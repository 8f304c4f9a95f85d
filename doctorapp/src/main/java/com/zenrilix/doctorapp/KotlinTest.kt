/*
 * Groups debug helpers: logging memory limits, device and logged-in user details, appending test
 * drug records, and parsing dosing frequency strings. addTextDrugs clones the first record through
 * a Gson round trip and appends five variants with changed names, codes, and age, sex and
 * prescription limits. parseSingleFrequency pulls the unit, amount and count out of one regex
 * match. main runs the parser on a sample and turns an hourly interval into doses per day.
 */
package com.zenrilix.doctorapp

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.prescription.PatientBean
import com.zenrilix.common.network.entiry.prescription.RecordsBean
import com.zenrilix.common.storage.UserDao

object KotlinTest {
    private const val TAG = "KotlinTest"

    /**
     * memoryClass and largeMemoryClass are the per-app heap limits in MB reported by
     * ActivityManager; the second log line adds the user id, mobile number and SDK version name
     * and code.
     */
    fun loadSystemInfo(context: Context) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        Log.d(TAG, "loadSystemInfo: 普通内存限制 memoryClass = ${am.memoryClass}, \n 大内存限制 largeMemoryClass = ${am.largeMemoryClass}")
        Log.d(TAG, "用户信息 userID = ${UserDao.getLoginUserId()} \n,MobileNum=" +
                "${UserDao.getLoginMobileNum()} \n,系统版本号${DeviceUtils.getSDKVersionName()} \n,系统版本码 = ${DeviceUtils.getSDKVersionCode()}")
    }

    fun loadInfo(patientId: String) {
        Log.d(TAG, "loadInfo: 医生id ${UserDao.getLoginUserId()}")
        Log.d(TAG, "loadInfo: 患者id $patientId")
    }

    private var mTestFlag = false

    fun patientInfoTest(patientBean: PatientBean.DataBean, testFlag: Boolean = false) {
    }

    fun setPartnerDoctorFlag(testFlag: Boolean = false) {
    }

    fun testPrePrescription(testFlag: Boolean = false, preRecordRsp: BasicResponse.PreRecordRsp) {
    }


    // Appends test copies of the first record with varied limits
    fun addTextDrugs(recordsBeanList: MutableList<RecordsBean>) {
        // Returns at once on an empty list, because every copy is taken from first().
        if (recordsBeanList.isEmpty()) {
            return
        }
        // Only the original keeps 90; each copy below overwrites remainUsedDay with its own value.
        recordsBeanList.first().remainUsedDay = 90

        // 1 until 2 runs once with i = 1, which gives 测试1 with i + 1 = 2 applied to both codes.
        // The next two loops each run for i = 0 and 1, so five copies are appended in all, and
        // first() stays the original because add appends at the end.
        for (i in 1 until 2) {
            // Serializing and parsing back gives an independent copy, so the edits below leave the
            // first record unchanged.
            val gsonStr = Gson().toJson(recordsBeanList.first())
            val fromJson = Gson().fromJson(gsonStr, RecordsBean::class.java)
            fromJson.spuName = "测试$i"
            fromJson.longRxLimit = 85
            fromJson.spuCode += (i + 1)
            fromJson.specCode += (i + 1)
            fromJson.remainUsedDay = 50
            fromJson.sexLimit = "男"
            fromJson.ageMin = 10
            fromJson.ageMax = 15
            fromJson.overAgeMin = 14
            fromJson.overAgeMax = 20
            recordsBeanList.add(fromJson);
        }
        // Adds 测试2 and 测试3 with female limits. The third loop (测试4, 测试5) does not set sexLimit, so
        // it keeps the first record's value.
        for (i in 0 until 2) {
            val gsonStr = Gson().toJson(recordsBeanList.first())
            val fromJson = Gson().fromJson(gsonStr, RecordsBean::class.java)
            fromJson.spuName = "测试${i + 2}"
            fromJson.longRxLimit = 90
            fromJson.spuCode += (i + 1)
            fromJson.specCode += (i + 1)
            fromJson.remainUsedDay = 60
            fromJson.sexLimit = "女"
            fromJson.ageMin = 18
            fromJson.ageMax = 35
            fromJson.overAgeMin = 15
            fromJson.overAgeMax = 40
            recordsBeanList.add(fromJson);
        }
        for (i in 0 until 2) {
            val gsonStr = Gson().toJson(recordsBeanList.first())
            val fromJson = Gson().fromJson(gsonStr, RecordsBean::class.java)
            fromJson.spuName = "测试${i + 4}"
            fromJson.longRxLimit = 89
            fromJson.spuCode += (i + 1)
            fromJson.specCode += (i + 1)
            fromJson.remainUsedDay = 70
            fromJson.ageMin = 10
            fromJson.ageMax = 15
            fromJson.overAgeMin = 35
            fromJson.overAgeMax = 40
            recordsBeanList.add(fromJson);
        }


    }

    // Splits a frequency such as "每7小时1次" into (unit, amount of units, times); amount defaults to 1
    fun parseSingleFrequency(frequency: String): Triple<String, Double, Double>? {
        // The leading 每 and the number are optional, and \D* skips any non-digits before the
        // count. So "日3次" gives (日, 1.0, 3.0) and "每7小时1次" gives (小时, 7.0, 1.0). A count without
        // digits, or any text outside the anchored pattern, returns null.
        val regex = Regex("""^每?(\d+)?(小时|日|天|周|月)\D*(\d+)次$""")
        val matchResult = regex.find(frequency)
        return if (matchResult != null) {
            val (num, unit, count) = matchResult.destructured
            // An unmatched optional group destructures to an empty string, and that case is given
            // the amount 1.
            val num1 = if (num.isEmpty()) {
                "1"
            } else {
                num
            }.toDouble()
            val count1 = count.toDouble()
            Triple(unit, num1, count1)
        } else {
            null
        }
    }

    /**
     * Entry point for trying the parser by hand: "7小时1次" parses to (小时, 7.0, 1.0), and the hourly
     * branch prints 24 / 7.0 ≈ 3.43 doses a day.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        val frequency = "7小时1次"
        val result = parseSingleFrequency(frequency)
        if (result != null) {
            val (unit, num, count) = result
            println("单位: $unit, 单位前的数量: $num, 次数: $count")
            when (unit) {
                "天" -> println("单位是天")
                "周" -> println("单位是周")
                "月" -> println("单位是月")
                "小时" -> {
                    println("单位是小时")
                    // This is Double division, so 7.0 yields a fraction rather than a truncated 3;
                    // an amount of 0 (the regex allows "0小时1次") yields Infinity instead of
                    // throwing.
                    val times = 24 / num
                    println("一天吃 $times 次药")
                }
                else -> println("未知单位")
            }
        } else {
            println("不匹配")
        }
    }
}
