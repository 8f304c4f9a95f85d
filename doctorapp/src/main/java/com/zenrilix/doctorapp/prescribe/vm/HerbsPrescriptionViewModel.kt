/*
 * Holds the herbal prescription form shared by every screen of the graph and runs its server
 * calls. Views such as the diagnosis view edit the form, herbsPreInfo, in place, while each
 * request reports through its own LiveData that screens observe. Most requests go through request,
 * which hides the loading dialog and sends failures to onFail. The reminder dictionary is fetched
 * once, cached as JSON in shared preferences and re-read from there. The amounts section computes
 * days, prices and insurance limits from the form without any request.
 */
package com.zenrilix.doctorapp.prescribe.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.network.NetworkScheduler
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.temp.ResponseThrowable
import com.zenrilix.common.utils.SPUtils
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.common.util.LoginUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The herbal prescription being written, shared by the screens of the nav_prescription_chinese
 * graph: the form (herbsPreInfo) and what the server answers for it. A failed request shows the
 * server's message; code 999 (logged out) ends the session.
 */
class HerbsPrescriptionViewModel : BaseViewModel() {

    /**
     * Edited in place from outside. checkTemplateIsComplete and the price getters always read its
     * current fields, so they must be called again after it changes.
     */
    var herbsPreInfo = HerbsPrescription.HerbsPrescriptionInfo()

    /**
     * Read here only by checkTemplateIsComplete, to require a name when editing a template.
     */
    val businessLiveData = MutableLiveData<HerbsPrescription.BusinessData>()
    val herbsPrescriptionLiveData = MutableLiveData<HerbsPrescription.HerbsPrescriptionInfo>()
    /** true when the form was filled from an earlier prescription of the patient. */
    val lastHerbsPrescriptionLiveData = MutableLiveData<Boolean>()
    val selectHerbsLiveData = MutableLiveData<HerbsPrescription.SelectHerbs>()
    val selectSupplierLiveData = MutableLiveData<BasicResponse.SupplierAssociationDosageRsn>()
    val supplierListIncContentLiveData = MutableLiveData<List<BasicResponse.SupplierAssociationDosageRsn>>()
    val doctorRemindLiveData = MutableLiveData<HerbsPrescription.DoctorRemind>()
    val localMedication = MutableLiveData<List<BasicResponse.DictItem>>()
    val localDeType = MutableLiveData<List<BasicResponse.DictItem>>()
    val localForbidden = MutableLiveData<List<BasicResponse.DictItem>>()
    val patientInfoLiveData = MutableLiveData<BasicResponse.PatientInfo>()
    val refreshPointLiveData = MutableLiveData<Boolean>()
    val updateDoctorInfoLiveData = MutableLiveData<Boolean>()
    val diagnosisByKeyLiveData = MutableLiveData<BasicResponse.DiagnosisByKey>()
    /** A standard (insurance) diagnosis was chosen in the diagnosis view, which is then drawn anew. */
    val standardLiveData = MutableLiveData<Boolean>()
    /** Whether the form holds all that sending (or saving the template) needs. */
    val checkPreLiveData = MutableLiveData<Boolean>()
    val checkHerbsStockLiveData = MutableLiveData<BasicResponse.HerbsStockRsp>()
    val addOrUpdatePrescriptionLiveData = MutableLiveData<Boolean>()
    /** The number of the prescription just sent. */
    val sendHerbsPrescriptionLiveData = MutableLiveData<String>()
    val searchHerbsLiveData = MutableLiveData<List<HerbsItem>>()
    val templatesLiveData = MutableLiveData<List<BasicResponse.HerbsPrescription>>()
    val historyLiveData = MutableLiveData<List<BasicResponse.HerbsPrescription>>()

    /** The doctor's reminders as the form and the preview show them. */
    val doctorRemind: String
        get() = herbsPreInfo.doctorRemindInfo.text()

    /**
     * Shared by every request in this class. A logout code ends the session instead of showing a
     * message.
     */
    private val onFail: (ResponseThrowable) -> Unit = {
        if (it.code == BaseObjectResult.LOGOUT_CODE) {
            LoginUtils.logOut(MyApplication.getAppContext())
        } else {
            ToastUtils.showShort(it.errMsg)
        }
    }

    /** Runs one request without the loading dialog; onSuccess gets the envelope's data, which may be null. */
    private fun <T> request(block: suspend () -> BaseObjectResult<T>, onSuccess: (T?) -> Unit) {
        launchOnlyResult({ block() }, onSuccess, onFail, isShowDialog = false)
    }

    // region the lists of the doctor's reminders, kept on the device once fetched

    fun queryMeTime() {
        // The cached dictionary is parsed again on each call; with nothing cached, or unreadable
        // JSON, the list is empty, never null.
        localMedication.value = localDictionary()?.medicationTimeList ?: emptyList()
    }

    fun queryDeType() {
        localDeType.value = localDictionary()?.decoctionTypeList ?: emptyList()
    }

    fun queryForbidden() {
        localForbidden.value = localDictionary()?.forbiddenList ?: emptyList()
    }

    fun getChineseMedicineInfo() {
        request({ RetrofitManager.apiDoctor().getChineseMedicineInfo() }) {
            // The whole answer is cached, even a null one, which reads back as no dictionary. The
            // three lists are then re-read from the cache, so they reflect what was just stored.
            SPUtils.putString(KEY_DICTIONARY, Gson().toJson(it))
            queryMeTime()
            queryDeType()
            queryForbidden()
        }
    }

    /**
     * Any parse failure yields null, which the query methods turn into empty lists.
     */
    private fun localDictionary(): BasicResponse.ChineseMedicineInfo? = try {
        Gson().fromJson(SPUtils.optString(KEY_DICTIONARY), BasicResponse.ChineseMedicineInfo::class.java)
    } catch (e: Exception) {
        null
    }

    // endregion

    fun getSupplierListIncContent() {
        request({ RetrofitManager.apiDoctor().getSupplierListIncContent() }) {
            // A null answer is posted as an empty list, so the adapter always gets a list.
            supplierListIncContentLiveData.value = it ?: emptyList()
        }
    }

    fun getPatientInfo(patientId: String) {
        request({ RetrofitManager.apiPatient().getPatientInfo(BasicRequest.PatientInfoReq(patientId)) }) {
            // A null answer is ignored and the previous patient stays.
            if (it != null) patientInfoLiveData.value = it
        }
    }

    /** Asks the insurance whether the patient is at a designated point now; the patient is then loaded again. */
    fun refreshPoint(patientId: String, isRefreshPoint: Boolean) {
        // Unlike the other requests, the loading dialog shows only when isRefreshPoint is true.
        // Success posts true.
        launchOnlyResult({ RetrofitManager.apiDoctor().refreshPoint(patientId) },
            { refreshPointLiveData.value = true }, onFail, isShowDialog = isRefreshPoint)
    }

    /**
     * Fills the form from the patient's last prescription (of the consultation, the prescription
     * renewed, or the agreement prescription); without one the form stays as it is.
     */
    fun getLastHerbsPre(
        inquiryNo: Long?,
        prescriptionNo: Long?,
        patientId: Long?,
        prePrescriptionNo: Long? = null,
        agreementRxNo: Long? = null
    ) {
        val req = BasicRequest.LastPrescription(inquiryNo, prescriptionNo, patientId, prePrescriptionNo, agreementRxNo)
        request({ RetrofitManager.apiDoctor().getLastHerbsPrescription(req) }) {
            // Both LiveData are always posted: true with the earlier prescription, or false with
            // the current form, so observers redraw either way. herbsPreInfo itself is not changed
            // here.
            lastHerbsPrescriptionLiveData.value = it != null
            herbsPrescriptionLiveData.value = it ?: herbsPreInfo
        }
    }

    /** Opens one of the doctor's prescriptions (a template) in the form. */
    fun loadUsedPrescription(prescriptionNo: Long) {
        request({ RetrofitManager.apiDoctor().getHerbsTemplate(BasicRequest.PrescriptionNoReq(prescriptionNo)) }) {
            // A null answer leaves the form as it is. A loaded one reaches the form screen through
            // herbsPrescriptionLiveData, the same path getLastHerbsPre uses.
            if (it != null) herbsPrescriptionLiveData.value = it
        }
    }

    fun getHerbsTemplates() {
        // Only the first page is fetched, with an empty keyword: up to 50 templates, and history
        // below takes 20.
        request({ RetrofitManager.apiDoctor().getHerbsTemplates(BasicRequest.KeyWordReq("", 1, 50)) }) {
            templatesLiveData.value = it ?: emptyList()
        }
    }

    fun getHerbsHistory() {
        request({ RetrofitManager.apiDoctor().getHerbsHistory(BasicRequest.KeyWordReq("", 1, 20)) }) {
            historyLiveData.value = it ?: emptyList()
        }
    }

    fun addOrUpdatePrescriptionTem(info: HerbsPrescription.HerbsPrescriptionInfo) {
        request({ RetrofitManager.apiDoctor().saveHerbsTemplate(info) }) {
            // Only success is posted; a failure goes to onFail.
            addOrUpdatePrescriptionLiveData.value = true
        }
    }

    /** Loads the doctor's profile again; true once it is stored. */
    fun updateDoctorInfo() {
        // Uses the Rx client directly rather than launchOnlyResult, so nothing is toasted. The
        // error callback ignores failures, and a non-success answer other than logout is ignored
        // too.
        RetrofitManager.apiDoctor().getDoctorInfo()
            .compose(NetworkScheduler.compose())
            .subscribe({
                if (it.isSuccess && it.data != null) {
                    // The profile is saved before posting, so observers that read DoctorDao get
                    // the new profile.
                    DoctorDao.saveDoctorData(it.data!!)
                    updateDoctorInfoLiveData.value = true
                } else if (it.code == BaseObjectResult.LOGOUT_CODE) {
                    LoginUtils.logOut(MyApplication.getAppContext())
                }
            }, {})
    }

    fun getStandardDiagnosis(keyWord: String, pageIndex: Int, pageSize: Int) {
        request({ RetrofitManager.apiDoctor().getHerbsDiagnosis(BasicRequest.KeyWordReq(keyWord, pageIndex, pageSize)) }) {
            // A null answer becomes an empty DiagnosisByKey, so observers never receive null.
            diagnosisByKeyLiveData.value = it ?: BasicResponse.DiagnosisByKey()
        }
    }

    /** The standard diagnoses for keyWord, for the diagnosis view of insured prescriptions. */
    fun searchStandardDiagnosis(keyWord: String, onResult: (BasicResponse.DiagnosisByKey) -> Unit) {
        // Always asks for the first 10 matches. The answer goes to the callback rather than a
        // LiveData, so each caller gets only its own search's result.
        request({ RetrofitManager.apiDoctor().getHerbsDiagnosis(BasicRequest.KeyWordReq(keyWord, 1, 10)) }) {
            onResult(it ?: BasicResponse.DiagnosisByKey())
        }
    }

    /** Takes a chosen standard diagnosis (isDiagnosis) or syndrome into the form. */
    fun selectStandardDiagnosis(isDiagnosis: Boolean, text: String) {
        if (isDiagnosis) herbsPreInfo.clinicalDiagnosis = text else herbsPreInfo.dialectic = text
        checkTemplateIsComplete()
        // Posted after the form is updated, so the observer redraws the diagnosis view from the
        // new text.
        standardLiveData.value = true
    }

    fun searchHerbs(keyWord: String) {
        request({ RetrofitManager.apiDoctor().searchHerbs(BasicRequest.KeyWordReq(keyWord, 1, 20)) }) {
            searchHerbsLiveData.value = it ?: emptyList()
        }
    }

    fun checkTemplateIsComplete() {
        val info = herbsPreInfo
        // Both diagnoses must be non-blank and at least one herb must be chosen. When no business
        // has been posted yet, no name is required.
        var complete = info.clinicalDiagnosis.isNotBlank() && info.dialectic.isNotBlank() &&
                info.selectHerbs.herbsItem.isNotEmpty()
        if (businessLiveData.value?.business == PrescribingBus.EDIT_PRESCRIBING.ordinal) {
            complete = complete && !info.prescriptionName.isNullOrBlank()
        }
        checkPreLiveData.value = complete
    }

    fun checkHerbsStock(info: HerbsPrescription.HerbsPrescriptionInfo) {
        request({ RetrofitManager.apiDoctor().checkHerbsStock(info) }) {
            // A null answer leaves the previous stock result in place.
            if (it != null) checkHerbsStockLiveData.value = it
        }
    }

    fun sendHerbsPrescription(info: HerbsPrescription.HerbsPrescriptionInfo) {
        request({ RetrofitManager.apiDoctor().sendHerbsPrescription(info) }) {
            // A null number is posted as an empty string, so observers still learn that the send
            // succeeded.
            sendHerbsPrescriptionLiveData.value = it ?: ""
        }
    }

    // region amounts and limits

    /** The days the doses last: 7 doses at 2 a day last 4 days. */
    fun getDays(dosesCount: Int, dosesPerDay: Int): Int =
        if (dosesPerDay <= 0) 0 else (dosesCount + dosesPerDay - 1) / dosesPerDay

    /** Over 30 days, or over the days the patient may still be given (remainUsedDay, -1 for no limit). */
    val isOverOrBigDays: Boolean
        get() {
            // Example: 14 doses at 1 a day last 14 days. That is not over 30, but with
            // remainUsedDay 10 it is over 10, so the result is true. A remainUsedDay of -1 skips
            // the second test.
            val days = getDays(herbsPreInfo.dosesCount, herbsPreInfo.dosesPerDay)
            return days > MAX_DAYS || (herbsPreInfo.remainUsedDay >= 0 && days > herbsPreInfo.remainUsedDay)
        }

    /** The herbs that insurance pays nothing of (no expected reduction). */
    fun overPayLimitHerbs(selectHerbs: HerbsPrescription.SelectHerbs): List<HerbsItem> =
        selectHerbs.herbsItem.filter { (it.expectInsuReduceMoney ?: BigDecimal.ZERO).signum() <= 0 }

    /**
     * Whether an insured patient's prescription, written by a doctor who may prescribe herbs on
     * insurance, holds herbs beyond what insurance pays.
     */
    fun checkPayLimit(selectHerbs: HerbsPrescription.SelectHerbs): Boolean =
        patientInfoLiveData.value?.insuranceFlag == true && DoctorDao.getDoctorData().insuChineseDrugDoctor &&
                overPayLimitHerbs(selectHerbs).isNotEmpty()

    /** The herbs of one dose: each herb's price per gram times its weight. */
    fun getSingleDoseHerbsPrice(herbs: List<HerbsItem>): BigDecimal =
        herbs.fold(BigDecimal.ZERO) { sum, it ->
            sum.add((it.clinicPrice ?: BigDecimal.ZERO).multiply(BigDecimal(it.weight)))
        }

    /** The total: the herbs of all doses, the diagnosis fee and the service fee, e.g. "123.50". */
    fun getTotalPrice(info: HerbsPrescription.HerbsPrescriptionInfo): String =
        getSingleDoseHerbsPrice(info.selectHerbs.herbsItem).multiply(BigDecimal(info.dosesCount))
            .add(BigDecimal.valueOf(info.diagnosisFee)).add(BigDecimal.valueOf(info.serviceFee))
            .setScale(2, RoundingMode.HALF_UP).toPlainString()

    /**
     * Example: herbs at 0.50 per gram × 10 g and 0.20 × 15 g cost 8.00 a dose. Seven doses with a
     * diagnosis fee of 20 and a service fee of 5 give "81.00".
     */
    fun getHerbsTotalFee(): String = getTotalPrice(herbsPreInfo)

    /**
     * What insurance pays of one dose: nothing for the personal account (type 1), else each herb's
     * expected reduction.
     */
    fun getReimbursementAmount(reimburseBusId: Int, herbs: List<HerbsItem>): BigDecimal =
        if (reimburseBusId == 1) BigDecimal.ZERO
        else herbs.fold(BigDecimal.ZERO) { sum, it -> sum.add(it.expectInsuReduceMoney ?: BigDecimal.ZERO) }

    // endregion

    companion object {
        /**
         * Also used by ModifyPreVM's over-limit label, so changing it moves both limits.
         */
        const val MAX_DAYS = 30
        /**
         * Preference key of the cached dictionary JSON. If it changes, the lists stay empty until
         * getChineseMedicineInfo runs again.
         */
        private const val KEY_DICTIONARY = "herbsDictionary"
    }
}
