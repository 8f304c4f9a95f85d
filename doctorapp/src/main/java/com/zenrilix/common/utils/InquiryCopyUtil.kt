package com.zenrilix.common.utils

import com.zenrilix.common.storage.DoctorDao

/**
 * The words of the consultation cards: a doctor holds inquiries (问诊) with patients, a
 * pharmacist (pharmacyDoctorFlag) gives consultations (咨询).
 */
object InquiryCopyUtil {
    private fun isPharmacist(): Boolean = DoctorDao.getDoctorData().pharmacyDoctorFlag == true

    /** doctorWord for a doctor, pharmacistWord for a pharmacist. */
    @JvmStatic
    fun doctorText(doctorWord: String, pharmacistWord: String): String =
        if (isPharmacist()) pharmacistWord else doctorWord

    @JvmStatic
    fun consultationFeeLabel(): String = doctorText("问诊费", "咨询费")

    @JvmStatic
    fun registrationFeeLabel(): String = doctorText("挂号费", "咨询费")

    @JvmStatic
    fun personLabelColon(): String = doctorText("就诊人：", "咨询人：")

    @JvmStatic
    fun contentLabelColon(): String = doctorText("问诊内容：", "咨询内容：")

    /** The service of a card: 1 text, 2 phone, 3 video, 4 renewal; another type gives "". */
    @JvmStatic
    fun serviceTypeText(type: Int): String = when (type) {
        1 -> doctorText("图文问诊", "图文咨询")
        2 -> doctorText("电话问诊", "电话咨询")
        3 -> doctorText("视频问诊", "视频咨询")
        4 -> doctorText("续方问诊", "用药咨询")
        else -> ""
    }
}
