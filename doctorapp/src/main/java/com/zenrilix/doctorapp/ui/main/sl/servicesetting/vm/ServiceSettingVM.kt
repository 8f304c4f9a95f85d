/*
 * Fetches the clinic's settings and saves the prescription type through launchOnlyResult, each
 * posting the server's answer into its LiveData for the screen to observe.
 */
package com.zenrilix.doctorapp.ui.main.sl.servicesetting.vm

import androidx.lifecycle.MutableLiveData
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse

/** The service settings: the clinic's settings as the server holds them, and the default prescription type. */
class ServiceSettingVM : BaseViewModel() {
    /**
     * Stays empty until a getClinicDetail request succeeds, then holds the latest settings.
     */
    val mClinicDetail = MutableLiveData<BasicResponse.ClinicDetail>()

    /** The server's answer to a saved prescription type. */
    val savePrescriptionTypeLiveData = MutableLiveData<String>()

    fun getClinicDetail() {
        launchOnlyResult({
            RetrofitManager.apiDoctor().clinicDetail()
        }, {
            // postValue lets the result be set from a thread other than the main one.
            mClinicDetail.postValue(it)
        })
    }

    /** type: 1 western, 2 herbal. */
    fun savePrescriptionType(type: Int) {
        launchOnlyResult({
            RetrofitManager.apiDoctor().savePrescriptionType(BasicRequest.PrescriptionTypeReq(type))
        }, {
            savePrescriptionTypeLiveData.postValue(it)
        })
    }
}
