/*
 * Runs three doctor-service requests through launchOnlyResult and posts each success into a
 * LiveData the screen observes. The history request posts the page of records; removing or adding
 * a saved prescription posts true. All three share onFail, so failures never touch the LiveData.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.prescription.herbs.UserPreMultipleData
import com.zenrilix.common.temp.ResponseThrowable
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.common.util.LoginUtils

/** Prescription management: the doctor's western and herbal history, page by page, set or unset as common. */
class PrescriptionManagerVM : BaseViewModel() {
    val historyPrescriptionLiveData = MutableLiveData<UserPreMultipleData>()
    val removeHistoryPrescriptionLiveData = MutableLiveData<Boolean>()
    val insertHistoryLiveData = MutableLiveData<Boolean>()

    /**
     * A logout code signs the user out with the application context; any other failure shows its
     * message as a short toast.
     */
    private val onFail: (ResponseThrowable) -> Unit = {
        if (it.code == BaseObjectResult.LOGOUT_CODE) {
            LoginUtils.logOut(MyApplication.getAppContext())
        } else {
            ToastUtils.showShort(it.errMsg)
        }
    }

    fun getHistoryPrescription(pageIndex: Int, pageSize: Int) {
        // pageIndex and pageSize go into a keyword request with a null keyword. A null result is
        // dropped, so observers keep the page they already have.
        launchOnlyResult({
            RetrofitManager.apiDoctor().getHistoryPrescription(BasicRequest.KeyWordReq(null, pageIndex, pageSize))
        }, { it: UserPreMultipleData? -> if (it != null) historyPrescriptionLiveData.value = it }, onFail)
    }

    fun removeUsedPrescription(orderNo: String?, drugType: Int) {
        launchOnlyResult({
            // The name slot of the request is null here, and drugType is passed through unchanged.
            RetrofitManager.apiDoctor().removeUsedPrescription(BasicRequest.UsedPrescriptionReq(orderNo, null, drugType))
        }, { removeHistoryPrescriptionLiveData.value = true }, onFail)
    }

    fun insertPrescription(orderNo: Long, prescriptionName: String) {
        launchOnlyResult({
            // orderNo is sent as its decimal text, so 1024 becomes "1024". This call uses the
            // two-argument request form.
            RetrofitManager.apiDoctor().insertUsedPrescription(BasicRequest.UsedPrescriptionReq(orderNo.toString(), prescriptionName))
        }, { insertHistoryLiveData.value = true }, onFail)
    }
}
