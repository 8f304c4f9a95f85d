/*
 * Runs the welcome screen's startup requests. loadWelcomeData hands its result or its error to
 * observers through two LiveData fields. getConfig, getGray and updateDoctorInfo write their
 * results into local storage and ignore failures. None of them depends on another, so they can be
 * called in any order.
 */
package com.zenrilix.doctorapp.ui.welcome

import androidx.lifecycle.MutableLiveData
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.network.NetworkScheduler
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.storage.AppConfigManager
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.temp.ResponseThrowable
import com.zenrilix.common.utils.SPUtils

/**
 * The welcome page's requests: its picture and time (resultWelcomeData, or resultError when that
 * fails), the app's settings, the gray release and the doctor's profile, which the later ones keep
 * in the app's stores.
 */
class WelcomeVM : BaseViewModel() {
    val resultWelcomeData = MutableLiveData<BasicResponse.WelcomeData>()
    val resultError = MutableLiveData<ResponseThrowable>()

    fun loadWelcomeData() {
        launchOnlyResult({ RetrofitManager.apiAppManager().getWelcomeData() }, {
            // A null result becomes an empty WelcomeData, so observers never see null on success.
            resultWelcomeData.value = it ?: BasicResponse.WelcomeData()
        }, {
            resultError.value = it
        }, isShowDialog = false)
    }

    fun getConfig() {
        launchOnlyResult({ RetrofitManager.apiAppManager().getConfig() }, {
            if (it != null) {
                // A read-modify-write: only enableBuryingPoint is replaced and the rest of the
                // stored config is kept; a null result leaves it untouched.
                val config = AppConfigManager.getConfig()
                config.enableBuryingPoint = it.enableBuryingPoint
                AppConfigManager.edit(config)
            }
        }, {}, isShowDialog = false)
    }

    fun getGray() {
        launchOnlyResult({ RetrofitManager.apiAppManager().getGray() }, {
            // Stored as a string: "true" only when the answer is true; false or null both store
            // "false".
            SPUtils.putString(KEY_GRAY, (it == true).toString())
        }, {}, isShowDialog = false)
    }

    fun updateDoctorInfo() {
        RetrofitManager.apiDoctor().getDoctorInfo()
            .compose(NetworkScheduler.compose())
            .subscribe({ if (it.isSuccess && it.data != null) DoctorDao.saveDoctorData(it.data!!) }, {})
    }

    companion object {
        /** "true" while the doctor takes part in the gray release. */
        const val KEY_GRAY = "gray"
    }
}
