/*
 * Builds each request on the calling thread, hands it to launchOnlyResult and turns its result
 * into a LiveData value. The upload and the submission report through separate fields, so a screen
 * can watch them apart.
 */
package com.zenrilix.user.vm

import androidx.lifecycle.MutableLiveData
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * The practice certification's requests: one picture uploaded with what it shows
 * (upLoadImageResult: its file id and URL), and the certification submitted for review
 * (updateLicenseResult). A failure shows the server's message.
 */
class DoctorViewMode : BaseViewModel() {
    val upLoadImageResult = MutableLiveData<BasicResponse.UpLoadFile>()
    val updateLicenseResult = MutableLiveData<Any>()

    fun uploadImage(file: File, desc: String) {
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaType()))
        // A null result posts nothing, so observers of upLoadImageResult only see a filled-in
        // upload.
        launchOnlyResult({
            RetrofitManager.apiUploadManager().upload(part, desc.toRequestBody("text/plain".toMediaType()))
        }, { if (it != null) upLoadImageResult.value = it })
    }

    fun uploadLicense(updateLicense: BasicRequest.UpdateLicense) {
        // A null answer still posts true, so observers learn that the submission finished even
        // when the server sends no data.
        launchOnlyResult({ RetrofitManager.apiDoctor().updateLicense(updateLicense) }, {
            updateLicenseResult.value = it ?: true
        })
    }
}
