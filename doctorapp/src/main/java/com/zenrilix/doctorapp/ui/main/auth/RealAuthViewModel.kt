/*
 * Two LiveData fields carry results to the screen and are exposed read-only through getters. Both
 * requests run through the base view model's launchOnlyResult with one failure handler. That
 * handler logs the doctor out on the logout code and otherwise posts the error text as a toast.
 * The submission waits for the profile inside its request block, so idCardResult is set only after
 * the stored profile is current.
 */
package com.zenrilix.doctorapp.ui.main.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.temp.ResponseThrowable
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.common.util.LoginUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * The real-name certification's requests: a picture of one side of the ID card is uploaded
 * (upLoadImageResult), then both sides are submitted. The server answers the submission with "0"
 * when the card passes, else with the reason it was refused; on "0" the doctor's profile, which
 * now holds the ID number, is fetched and stored before idCardResult tells the screen.
 */
class RealAuthViewModel : BaseViewModel() {
    private val idCardResult = MutableLiveData<String>()
    private val upLoadImageResult = MutableLiveData<BasicResponse.UpLoadFile?>()

    fun getIdCardResult(): LiveData<String> = idCardResult

    fun getUpLoadImageResult(): LiveData<BasicResponse.UpLoadFile?> = upLoadImageResult

    private val onFail: (ResponseThrowable) -> Unit = {
        if (it.code == BaseObjectResult.LOGOUT_CODE) {
            LoginUtils.logOut(MyApplication.getAppContext())
        } else {
            defUI.toastEvent.postValue(it.errMsg)
        }
    }

    fun uploadImage(file: File, desc: String) {
        // The picture goes as a multipart part named "file" with a generic image type, and desc
        // goes as a plain-text part.
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaType()))
        launchOnlyResult({
            RetrofitManager.apiUploadManager().upload(part, desc.toRequestBody("text/plain".toMediaType()))
        }, { upLoadImageResult.value = it }, onFail)
    }

    fun realNameAuth(images: MutableList<BasicRequest.Image>) {
        launchOnlyResult({
            val result = RetrofitManager.apiDoctor().realNameAuth(BasicRequest.IdCardImage(images))
            if (result.isSuccess && result.data == "0") {
                // blockingFirst waits for the profile inside the request block. A failed or empty
                // profile leaves the stored data as it was, and the submission's result still goes
                // through.
                val profile = RetrofitManager.apiDoctor().getDoctorInfo().blockingFirst()
                if (profile.isSuccess && profile.data != null) DoctorDao.saveDoctorData(profile.data!!)
            }
            // The submission's own result reaches the screen, not the profile. A null data becomes
            // "", which differs from "0".
            result
        }, { idCardResult.value = it ?: "" }, onFail)
    }
}
