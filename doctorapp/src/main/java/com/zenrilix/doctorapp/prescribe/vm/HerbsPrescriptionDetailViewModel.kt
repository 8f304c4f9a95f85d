/*
 * Backs the screen of one already sent herbal prescription. Each call sends one request by
 * prescription number and reports through its own LiveData: the detail call with the data, the
 * template and voiding calls with true on success. All failures go to one handler that logs the
 * user out on the logout code and otherwise toasts the server's message. getDoctorRemind reads
 * from the last loaded detail, so it returns an empty string until getHerbsPrescriptionDetail has
 * succeeded.
 */
package com.zenrilix.doctorapp.prescribe.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.temp.ResponseThrowable
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.common.util.LoginUtils

/** A sent herbal prescription: its detail, setting it as a template, voiding it. */
class HerbsPrescriptionDetailViewModel : BaseViewModel() {
    val herbsPrescriptionDetailLiveData = MutableLiveData<BasicResponse.HerbsPrescriptionDetail>()
    val insertPrescripLiveData = MutableLiveData<Boolean>()
    val invalidLiveData = MutableLiveData<Boolean>()

    private val onFail: (ResponseThrowable) -> Unit = {
        if (it.code == BaseObjectResult.LOGOUT_CODE) {
            LoginUtils.logOut(MyApplication.getAppContext())
        } else {
            ToastUtils.showShort(it.errMsg)
        }
    }

    /**
     * A null detail is ignored, so the screen keeps showing whatever it had before.
     */
    fun getHerbsPrescriptionDetail(orderNo: Long) {
        launchOnlyResult({
            RetrofitManager.apiDoctor().getHerbsPrescriptionDetail(BasicRequest.PrescriptionNoReq(orderNo))
        }, { it: BasicResponse.HerbsPrescriptionDetail? -> if (it != null) herbsPrescriptionDetailLiveData.value = it }, onFail)
    }

    /** Keeps the prescription among the doctor's templates under prescriptionName. */
    fun insertPrescription(orderNo: Long, prescriptionName: String) {
        val req = BasicRequest.PreTemplateReq(drugType = 2, prescriptionName = prescriptionName, prescriptionNo = orderNo)
        // Only success is posted, as true, and nothing ever posts false, so observers see only
        // successes. Failures reach onFail instead; voiding works the same way.
        launchOnlyResult({ RetrofitManager.apiDoctor().insertHerbsTemplate(req) },
            { insertPrescripLiveData.value = true }, onFail)
    }

    fun invalidPrescription(orderNo: Long) {
        launchOnlyResult({ RetrofitManager.apiDoctor().invalidHerbsPrescription(BasicRequest.PrescriptionNoReq(orderNo)) },
            { invalidLiveData.value = true }, onFail)
    }

    /** The doctor's reminders of the prescription shown, as one text. */
    fun getDoctorRemind(): String = herbsPrescriptionDetailLiveData.value?.doctorRemindInfo?.text() ?: ""
}
