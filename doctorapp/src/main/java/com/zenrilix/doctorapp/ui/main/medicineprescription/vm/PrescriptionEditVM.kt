/*
 * Backs the prescription-editing screen: each public method sends one network request and hands
 * the result to one of the LiveData fields that the screen observes. Most calls go through
 * launchOnlyResult, with a repository or API block plus success and error callbacks; the list
 * endpoints instead subscribe an RxJava chain with a BaseListObserver. Some methods chain calls:
 * adding or deleting a custom dosage re-fetches the dosage list, getSpecCodeList leads to the
 * collocation request, and loading a used prescription reshapes it into the same
 * prescriptionLiveData that getLastPrescriptionDetail fills. Several error paths check for the
 * logout code and sign the user out through outLogin.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.SingleLiveEvent
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.BaseListObserver
import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.network.NetworkScheduler
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.prescription.ChronicDisease
import com.zenrilix.common.network.entiry.prescription.CommitDrugData
import com.zenrilix.common.network.entiry.prescription.DoctorStandardData
import com.zenrilix.common.network.entiry.prescription.FrequencyDosageData
import com.zenrilix.common.network.entiry.prescription.LastPrescriptionDetailData
import com.zenrilix.common.network.entiry.prescription.PatientBean
import com.zenrilix.common.network.entiry.prescription.PopDuageData
import com.zenrilix.common.network.entiry.prescription.PopUsageData
import com.zenrilix.common.network.entiry.prescription.RecommendDiagnosisData
import com.zenrilix.common.network.entiry.prescription.RecordsBean
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.common.util.LoginUtils
import com.zenrilix.doctorapp.im.helper.bean.DrugPurchaseRequestData

class PrescriptionEditVM : BaseViewModel() {
    /**
     * The delegate only yields the PrescriptionRepository object itself, so every repository call
     * here goes to that one shared object.
     */
    private val prescriptionEditRepository: PrescriptionRepository by lazy {
        PrescriptionRepository
    }

    var standardDiagnosisLiveData = MutableLiveData<DoctorStandardData.DataBean>()
    var patientInfoLiveData = MutableLiveData<PatientBean.DataBean>()
    var frequencyDosageLiveData = MutableLiveData<FrequencyDosageData.DataBean>()
    var prescriptionLiveData = MutableLiveData<LastPrescriptionDetailData.DataBean>()
    var recommendDiagnosisLiveData = MutableLiveData<RecommendDiagnosisData.DataBean>()
    /**
     * Written by both getUsageFrequency and getDrugDosage, so an observer sees whichever list
     * arrived last and cannot tell which request sent it.
     */
    var usageFrequencyLiveData = MutableLiveData<MutableList<PopUsageData.DataBean>?>()
    var usageTimeMethodLiveData = MutableLiveData<MutableList<PopDuageData.DataBean>?>()
    var drugCommitLiveData = MutableLiveData<CommitDrugData.DataDTO?>()
    var chronicDiseaseLiveData = MutableLiveData<List<ChronicDisease.DataBean>>()
    var drugCollocationLiveData = MutableLiveData<BasicResponse.DrugCollocation>()
    var addOrUpdatePrescriptionLiveData = MutableLiveData<Boolean>()
    var simpleRecordLiveData = SingleLiveEvent<MutableList<String>>()
    var refreshPointLiveData = MutableLiveData<Boolean>()
    val patientDiagnosisLiveData = MutableLiveData<BasicResponse.PatientDiagnosis?>()

    fun getFrequencyDosage() {
        launchOnlyResult({
            prescriptionEditRepository.getFrequencyDosage()
        }, {
            frequencyDosageLiveData.postValue(it)
        })
    }


    /**
     * Posts whatever page the repository returns for the keywords. The screen gets the result only
     * through standardDiagnosisLiveData, not as a return value.
     */
    fun geStandardDiagnosis(commonKeywords: String, pageIndex: Int, pageSize: Int) {
        launchOnlyResult({
            prescriptionEditRepository.getStandardDiagnosis(commonKeywords, pageIndex, pageSize)
        }, {
            standardDiagnosisLiveData.postValue(it)
        })
    }

    /** The doctor's diagnoses with the standard ones they correspond to: the first page, no keywords. */
    fun getCorrespondenceForStandard() {
        geStandardDiagnosis("", 1, 20)
    }

    /**
     * patientId is passed to the repository as a string here, while other methods convert it with
     * toLong.
     */
    fun getPatientInfo(patientId: String) {
        launchOnlyResult({
            prescriptionEditRepository.getPatientInfo(patientId)
        }, {
            patientInfoLiveData.postValue(it)
        })
    }

    //上一单药方
    fun getLastPrescriptionDetail(
        inquiryNo: String?,
        prescriptionNo: String?,
        patientId: String,
        prePrescriptionNo: Long?
    ) {
        launchOnlyResult({
            // Blank ids become null before toLong, because "".toLong() throws
            // NumberFormatException. For example, inquiryNo "" sends null and "123" sends 123L.
            // patientId gets no such guard, so it must be a numeric string.
            val temInquiryNo = if (TextUtils.isEmpty(inquiryNo)) {
                null
            } else {
                inquiryNo
            }
            val temPresNo = if (TextUtils.isEmpty(prescriptionNo)) {
                null
            } else {
                prescriptionNo
            }
            val lastPrescription = BasicRequest.LastPrescription(
                temInquiryNo?.toLong(),
                temPresNo?.toLong(),
                patientId.toLong(),
                prePrescriptionNo
            )
            RetrofitManager.getInstance().apiDoctor().getLastPrescription(lastPrescription)
        }, onSuccess = {
            prescriptionLiveData.postValue(it)
        }, onError = {
            if (it.code == BaseObjectResult.LOGOUT_CODE) {
                // Only the logout code is acted on. Any other error produces no message for the
                // user.
                outLogin()
            }
        })
    }

    fun getRecommendDiagnosis(patientId: String) {
        // This call skips the repository and goes straight to the doctor API. patientId must parse
        // as a Long.
        launchOnlyResult({
            RetrofitManager.getInstance().apiDoctor()
                .getRecommendDiagnosis(BasicRequest.RecommendDiagnosis(patientId.toLong()))
        }, {
            recommendDiagnosisLiveData.postValue(it)
        })
    }

    fun drugCommit(drugCommit: BasicRequest.DrugCommit) {
        // On success the committed-drug result goes to drugCommitLiveData. On failure the logout
        // code signs out, and any other error shows the server's errMsg as a short toast.
        launchOnlyResult({
            prescriptionEditRepository.drugCommit(drugCommit)
        }, {
            drugCommitLiveData.postValue(it)
        }, {
            if (it.code == BaseObjectResult.LOGOUT_CODE) {
                outLogin()
            } else {
                ToastUtils.showShort(it.errMsg)
            }
        })
    }

    private fun outLogin() {
        LogUtils.i("退出登录", "ChatViewMode")
        // Uses the application context, since the ViewModel holds no activity reference.
        LoginUtils.logOut(MyApplication.getAppContext())
    }

    fun getChronicDisease() {
        RetrofitManager.getInstance().apiDoctor().getChronicDisease()
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseListObserver<ChronicDisease.DataBean>() {
                override fun onSuccess(data: List<ChronicDisease.DataBean>) {
                    super.onSuccess(data)
                    chronicDiseaseLiveData.postValue(data)
                }

                // Only delegates to the superclass, so failures get BaseListObserver's default
                // handling and nothing is posted to chronicDiseaseLiveData.
                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)
                }
            })
    }

    fun getUsageTimeMethod() {
        RetrofitManager.getInstance().apiDoctor().getUsageTimeMethod()
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseListObserver<PopDuageData.DataBean>() {
                override fun onSuccess(data: List<PopDuageData.DataBean>) {
                    super.onSuccess(data)
                    // toMutableList copies the list to match the MutableList type of the LiveData.
                    usageTimeMethodLiveData.postValue(data.toMutableList())
                }
            })
    }

    fun getUsageFrequency() {
        RetrofitManager.getInstance().apiDoctor().getUsageFrequency()
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseListObserver<PopUsageData.DataBean>() {
                override fun onSuccess(data: List<PopUsageData.DataBean>) {
                    super.onSuccess(data)
                    usageFrequencyLiveData.postValue(data.toMutableList())
                }
            })
    }

    /**
     * The success callback is empty, so the enquiry result is not stored. Only the logout code is
     * handled, and isShowDialog is false for this call.
     */
    fun loadEnquiryPatientInfo(enquiryId: String) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiPatient()
                .getEnquiryInfo(BasicRequest.EnquiryInfo(enquiryId))
        },
            {
            }
            , onError = {
                if (it.code == BaseObjectResult.LOGOUT_CODE) {
                    outLogin()
                }
            },
            isShowDialog = false
        )
    }

    /**
     * 转换Drug信息，把从医药商城带过来的药品信息转换成普通药品
     * @param listDrug
     * @param recordsBeans
     */
    fun convertDrugInfo(listDrug : List<DrugPurchaseRequestData>, recordsBeans: MutableList<RecordsBean>){
        // Appends to the caller's recordsBeans in place and keeps any entries already there. Only
        // count, name and specCode are copied, so the other RecordsBean fields keep their
        // defaults. For example, two purchase items add two records.
        for (drugData in listDrug) {
            val recordsBean = RecordsBean()
            recordsBean.number = drugData.cnt
            recordsBean.spuName = drugData.name
            recordsBean.specCode = drugData.specCode
            recordsBeans.add(recordsBean)
        }
    }
    fun getSpecCodeList(drugList: List<RecordsBean>){
        // Spec codes are gathered in list order with duplicates kept. An empty drug list still
        // sends a collocation request with an empty list.
        val specCodeList = mutableListOf<String>()
        for (recordsBean in drugList) {
            specCodeList.add(recordsBean.specCode)
        }
        // 获取药品配伍关系
        getDrugCollocation(specCodeList)
    }
    private fun getDrugCollocation(specCodeList: List<String>) {
        // The list is copied into a MutableList because that is the type the request takes.
        val drugCollocationRequest = BasicRequest.DrugCollocationReq(specCodeList.toMutableList())
        launchOnlyResult({
            prescriptionEditRepository.getDrugCollocation(drugCollocationRequest)
        }, {
            LogUtils.i("getDrugCollocation", "getDrugCollocation")
            drugCollocationLiveData.postValue(it)
        })
    }

    fun getDrugDosage(type: Int) {
        val usageReq = BasicRequest.UsageReq(type)
        // The custom dosages for this type are posted into usageFrequencyLiveData, the same field
        // getUsageFrequency fills.
        RetrofitManager.getInstance().apiDoctor().getDrugsCustomDosage(usageReq)
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseListObserver<PopUsageData.DataBean>() {
                override fun onSuccess(data: List<PopUsageData.DataBean>) {
                    super.onSuccess(data)
                    usageFrequencyLiveData.postValue(data.toMutableList())
                }
            })
    }

    fun addDrugsDosage(type: Int, content: String) {
        val usageReq = BasicRequest.UsageReq(type, content)
        launchOnlyResult({
            prescriptionEditRepository.addDrugsDosage(usageReq)
        }, {
            // After a successful add, the list for the same type is fetched again so observers
            // receive the updated entries.
            getDrugDosage(type)
        }, {
            // Errors go through defUI.toastEvent rather than ToastUtils, unlike drugCommit.
            defUI.toastEvent.postValue(it.errMsg)
        })
    }

    fun deleteCustomDosage(type: Int, usageIds: MutableList<Long>) {
        // type is not sent with the delete. It only chooses which list getDrugDosage reloads after
        // success.
        val deleteUsageReq = BasicRequest.DeleteUsageReq(usageIds)
        launchOnlyResult({
            prescriptionEditRepository.deleteCustomDosage(deleteUsageReq)
        }, {
            getDrugDosage(type)
        }, {
            defUI.toastEvent.postValue(it.errMsg)
        })
    }

    fun loadUsedPrescription(prescriptionId: Long) {
        val reqData = BasicRequest.PrescriptionNoReq(prescriptionId)
        // The error callback is empty, so a failed load leaves prescriptionLiveData unchanged.
        launchOnlyResult({
            prescriptionEditRepository.loadUsedPrescription(reqData)
        }, {
            LogCUtils.d("loadUsedPrescription it = $it")
            // Reshaped so that observers of prescriptionLiveData handle a used prescription the
            // same way as a last-prescription detail.
            mapPrescriptionData(it)
        }, {
        })
    }

    private fun mapPrescriptionData(prescription: BasicResponse.UsedPrescriptionRsp) {
        val dataBean = LastPrescriptionDetailData.DataBean()
        val drugsBean = LastPrescriptionDetailData.DataBean.DrugsBean()
        val drugListBeanList =
            ArrayList<LastPrescriptionDetailData.DataBean.DrugsBean.DrugListBean>()
        // A null drugListItem leaves the drug list empty but still posts a DataBean. DataBean
        // fields not set below keep their defaults.
        prescription.drugListItem?.forEach { item ->
            val bean = LastPrescriptionDetailData.DataBean.DrugsBean.DrugListBean()
            bean.amount = item.amount
            bean.spuName = item.spuName
            bean.specCode = item.specCode
            bean.platformCode = item.platformCode
            bean.description = item.description
            bean.imgUrl = item.imgUrl
            bean.usageDosage = item.usageDosage
            bean.usageFrequency = item.usageFrequency
            bean.usageTimeAndMethod = item.usageTimeAndMethod
            bean.commonName = item.commonName
            // clinicPrice is converted to Double because the target bean stores it as a Double.
            bean.clinicPrice = item.clinicPrice.toDouble()
            drugListBeanList.add(bean)
        }
        drugsBean.drugList = drugListBeanList
        dataBean.clinicalDiagnosis = prescription.clinicalDiagnosis
        dataBean.prescriptionName = prescription.prescriptionName
        dataBean.prescriptionNo = prescription.prescriptionNo
        dataBean.drugs = drugsBean
        prescriptionLiveData.postValue(dataBean)
    }

    fun addOrUpdatePrescriptionTem(
        listRecordsBean: List<RecordsBean>,
        diaList: MutableList<String>,
        prescriptionNo: String?,
        prescriptionName: String
    ) {
        // Each record becomes a DrugItem. The record's imgUrl is carried into the item's img
        // field.
        val listDru = ArrayList<BasicRequest.DrugItem>()
        for (i in listRecordsBean) {
            val number = i.number
            val spuName = i.spuName
            val platformCode = i.platformCode
            val specCode = i.specCode
            val item = BasicRequest.DrugItem(number, spuName, platformCode, specCode)
            item.description = i.description
            item.img = i.imgUrl
            item.usageDosage = i.usageDosage
            item.usageFrequency = i.usageFrequency
            item.usageTimeAndMethod = i.usageTimeAndMethod
            listDru.add(item)
        }

        // Diagnoses are joined with '|' and the trailing separator is then trimmed. For example,
        // ["A","B"] gives "A|B|", which becomes "A|B". An empty list stays "".
        var enclosureTypeNumStr = ""
        for (enclosureType in diaList) {
            enclosureTypeNumStr += "$enclosureType|"
        }
        if (enclosureTypeNumStr.isNotEmpty()) {
            enclosureTypeNumStr = enclosureTypeNumStr.substring(0, enclosureTypeNumStr.length - 1)
        }
        // prescriptionNo must be null or numeric. An empty string is not mapped to null here, so
        // toLong would throw.
        val prescriptionNo1 = prescriptionNo?.toLong()
        val preTemplateReq = BasicRequest.PreTemplateReq(
            1,
            listDru,
            prescriptionName,
            enclosureTypeNumStr,
            prescriptionNo1,
            null,
            null,
            null
        )

        launchOnlyResult({
            prescriptionEditRepository.addOrUpdatePrescriptionTem(preTemplateReq)
        }, {
            // The Boolean from the repository is forwarded unchanged to
            // addOrUpdatePrescriptionLiveData.
            addOrUpdatePrescriptionLiveData.postValue(it)
        }, {
            if (it.code == BaseObjectResult.LOGOUT_CODE) {
                outLogin()
            } else {
                ToastUtils.showShort(it.errMsg)
            }
        })

    }

    fun getSimpleRecord(specCode: String) {
        val data = BasicRequest.SpecCode(specCode)
        // The records for one spec code are posted to simpleRecordLiveData as a mutable copy.
        RetrofitManager.getInstance().apiDoctor().getSimpleRecord(data)
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseListObserver<String>() {
                override fun onSuccess(data: List<String>) {
                    super.onSuccess(data)
                    simpleRecordLiveData.postValue(data.toMutableList())
                }

                // The logout code signs out. Any other failure code shows its message as a toast
                // after the superclass handling runs.
                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)
                    if (code == BaseObjectResult.LOGOUT_CODE) {
                        outLogin()
                    } else {
                        ToastUtils.showShort(msg)
                    }
                }
            })
    }

    /**
     * Posts true or false so the observer learns the outcome either way. isToast only controls
     * whether the error message is also shown.
     */
    fun refreshPoint(patientId: String, isToast: Boolean) {
        launchOnlyResult({
            prescriptionEditRepository.refreshPoint(patientId)
        }, {
            refreshPointLiveData.postValue(true)
        }, {
            refreshPointLiveData.postValue(false)
            if (isToast) {
                ToastUtils.showShort(it.errMsg)
            }
        })
    }

    /**
     * 获取患者诊断记录
     */
    fun getPatientDiagnosis(patientId: String) {
        val patientDiagnosisReq = BasicRequest.PatientHistoryDiagnosisReq(patientId)
        // The error callback is empty, so a failure leaves patientDiagnosisLiveData at its
        // previous value.
        launchOnlyResult({
            prescriptionEditRepository.getPatientDiagnosis(patientDiagnosisReq)
        }, {
            patientDiagnosisLiveData.postValue(it)
        }, {
        })
    }

    /**
     * Returns the codes from listDis that have no entry in diagnosisHistoryMap (absent or mapped
     * to null), in their original order with duplicates kept. The fixed string compared below is
     * always excluded. For example, listDis ["A","B"] with a map holding only "A" returns ["B"].
     */
    fun getNonDiagnosis(listDis: List<String>, diagnosisHistoryMap: Map<String, BasicResponse.HistoryDiagnosticRsp>): List<String>{
        val nonList = ArrayList<String>()
        for (icd11Code in listDis) {
            if (diagnosisHistoryMap[icd11Code] == null && icd11Code != "添加诊断") {
                nonList.add(icd11Code)
            }
        }
        return nonList
    }

}
