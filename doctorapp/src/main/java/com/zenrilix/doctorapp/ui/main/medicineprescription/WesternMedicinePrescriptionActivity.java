/*
 * Runs the western prescription form: a patient, a list of diagnoses and a draft of drugs stored
 * in LitePal under the patient id, sent through PrescriptionEditVM. initData sets business and
 * patientId, which loadData and every draft read or write then depend on. The observers set up in
 * addObserve write results into the activity's lists and views. Per-row drug edits save through
 * RecordHelper and redraw one row, while loadDrugs rebuilds the whole list from the store.
 * diagnosisList is shared with the flow adapter, so every read of the real diagnoses goes through
 * realDiagnoses to drop the add chip.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenrilix.common.api.OnLineInterface;
import com.zenrilix.common.api.OnTowInterface;
import com.zenrilix.common.base.BaseActivity;
import com.zenrilix.common.network.BaseObjectObserver;
import com.zenrilix.common.network.NetworkScheduler;
import com.zenrilix.common.network.RetrofitManager;
import com.zenrilix.common.network.entiry.BasicRequest;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.common.network.entiry.prescription.AddDrugsNewData;
import com.zenrilix.common.network.entiry.prescription.ChronicDisease;
import com.zenrilix.common.network.entiry.prescription.CommitDrugData;
import com.zenrilix.common.network.entiry.prescription.DoctorStandardData;
import com.zenrilix.common.network.entiry.prescription.FrequencyDosageData;
import com.zenrilix.common.network.entiry.prescription.LastPrescriptionDetailData;
import com.zenrilix.common.network.entiry.prescription.PopDuageData;
import com.zenrilix.common.network.entiry.prescription.PopUsageData;
import com.zenrilix.common.network.entiry.prescription.PrescribingBus;
import com.zenrilix.common.network.entiry.prescription.RecordsBean;
import com.zenrilix.common.storage.DoctorDao;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.databinding.ActivityPrescriptionBinding;
import com.zenrilix.doctorapp.event.RefreshPharmacyEvent;
import com.zenrilix.doctorapp.ui.dialog.PrescriptionDialog;
import com.zenrilix.doctorapp.ui.main.medicineprescription.adapter.FlowLayoutPrescriptionAdapter;
import com.zenrilix.doctorapp.ui.main.medicineprescription.adapter.PrecriptionDetailDrugsAdapter;
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternPrescriptionDetailActivity;
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugs.PharmacyMainActivity;
import com.zenrilix.doctorapp.ui.main.medicineprescription.vm.PrescriptionEditVM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The western prescription form, opened with what it is written for ("businessData"; the older
 * callers pass "patientId" and "lastPrescriptionDetailData"): the patient, the diagnoses, and the
 * drugs of the patient's draft (RecordHelper), picked in the pharmacy (result 66) with their usage
 * and total. Submitting makes the prescription and opens its detail, unless a drug's use is
 * restricted to diagnoses the prescription does not name, which PrescriptionDialog then matches.
 * In EDIT_PRESCRIBING it edits a prescription template instead.
 */
public class WesternMedicinePrescriptionActivity extends BaseActivity<PrescriptionEditVM, ActivityPrescriptionBinding> {
    /**
     * Request code for the pharmacy screen; onActivityResult checks it together with the result
     * code before it rereads the draft.
     */
    public static final int REQUEST_ADD_DRUGS = 100;
    /**
     * Label of the chip the flow adapter keeps in diagnosisList; realDiagnoses and addDiagnosis
     * take it out, so it is neither counted against the limit of ten nor submitted.
     */
    private static final String ADD_DIAGNOSIS = "添加诊断";

    /**
     * Taken from the intent, or built from the "patientId" extra in initData; read later for the
     * prescription number, inquiry number, previous prescription number and preset drugs.
     */
    private BasicRequest.WesternBusinessData businessData;
    /**
     * Stays NORMAL unless the intent's business index lies inside the enum's range; its ordinal
     * goes to the pharmacy screen and to the commit.
     */
    private PrescribingBus business = PrescribingBus.NORMAL;
    /**
     * Key of the draft rows in LitePal ("patientId = ?"); stays "" when no source gives one, and
     * then patient info and recommendations are not requested.
     */
    private String patientId = "";
    /**
     * Drug-adapter positions index into this list, so it is only refilled by loadDrugs, which
     * notifies the whole adapter afterwards.
     */
    private final List<RecordsBean> listRecordsBean = new ArrayList<>();
    /** The diagnoses; the flow adapter keeps its "添加诊断" chip in this list. */
    private final List<String> diagnosisList = new ArrayList<>();
    /**
     * Only the first three are shown; the library-row clicks read indices 0 to 2, and only rows
     * made visible for an existing index can be tapped.
     */
    private final List<String> recommendDiagnoses = new ArrayList<>();
    /**
     * Filled by the usage-time observer and read when a usage dialog opens; until the data
     * arrives, that dialog has no options.
     */
    private final List<PopDuageData.DataBean> usageTimeMethods = new ArrayList<>();
    private final List<PopUsageData.DataBean> usageFrequencies = new ArrayList<>();
    private PrecriptionDetailDrugsAdapter drugsAdapter;
    private FlowLayoutPrescriptionAdapter diagnosisAdapter;
    /**
     * Kept in a field so standard-diagnosis results that arrive after the dialog closed can be
     * dropped in showStandardDiagnoses.
     */
    private Dialog diagnosisSearchDialog;
    /**
     * A field so its own success callback can dismiss it before submitting again.
     */
    private PrescriptionDialog prescriptionDialog;

    /**
     * The extra is read back with getSerializableExtra in initData, under the same "businessData"
     * key.
     */
    public static Intent newIntent(Context context, BasicRequest.WesternBusinessData businessData) {
        Intent intent = new Intent(context, WesternMedicinePrescriptionActivity.class);
        intent.putExtra("businessData", businessData);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for RefreshPharmacyEvent; the unregister in onDestroy stops a destroyed
        // screen from rereading the draft.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        mBinding.titleBar.setTitle("西药处方");
        mBinding.titleBar.getLeftView().setOnClickListener(v -> finish());
        mBinding.rvDrugs.setLayoutManager(new LinearLayoutManager(this));
        drugsAdapter = new PrecriptionDetailDrugsAdapter(listRecordsBean, this, this);
        mBinding.rvDrugs.setAdapter(drugsAdapter);
        // Must follow the creation of drugsAdapter, since every listener is set on it.
        initDrugListeners();
        // The add callback opens the diagnosis search; the delete callback only refreshes the
        // chips and the empty-state view from diagnosisList.
        diagnosisAdapter = new FlowLayoutPrescriptionAdapter(diagnosisList, new OnLineInterface() {
            @Override
            public void add(Object any) {
                showDiagnosisSearch();
            }

            @Override
            public void delete(Object any) {
                showDiagnoses();
            }
        }, 0);
        mBinding.flowDiagnosis.setAdapter(diagnosisAdapter);
        // One handler for every clickable view; onClick dispatches by view id.
        View.OnClickListener listener = this::onClick;
        mBinding.noDiagnosis.setOnClickListener(listener);
        mBinding.llAddDrugs.setOnClickListener(listener);
        mBinding.tvSubmit.setOnClickListener(listener);
        mBinding.tvClear.setOnClickListener(listener);
        mBinding.llPrescriptionlibraryOne.setOnClickListener(listener);
        mBinding.llPrescriptionlibraryTwo.setOnClickListener(listener);
        mBinding.llPrescriptionlibraryThree.setOnClickListener(listener);
    }

    @Override
    protected void initData() {
        // Older callers pass no businessData; a fresh one is built that carries only the
        // "patientId" extra.
        businessData = (BasicRequest.WesternBusinessData) getIntent().getSerializableExtra("businessData");
        if (businessData == null) {
            businessData = new BasicRequest.WesternBusinessData();
            businessData.setPatientId(getIntent().getStringExtra("patientId"));
        }
        PrescribingBus[] values = PrescribingBus.values();
        // An index outside the enum leaves business at NORMAL instead of throwing.
        if (businessData.getBusiness() >= 0 && businessData.getBusiness() < values.length) {
            business = values[businessData.getBusiness()];
        }
        // The prescription goes to the login patient when the page that opened it names one.
        patientId = firstNotEmpty(businessData.getLoginPatientId(), businessData.getPatientId(), MyApplication.patientId);
        // The prescription given by older callers is copied into the draft and the diagnoses
        // before the first showDiagnoses and loadDrugs, so it appears at once.
        LastPrescriptionDetailData last = (LastPrescriptionDetailData) getIntent().getSerializableExtra("lastPrescriptionDetailData");
        if (last != null && last.getData() != null) {
            takePrescription(last.getData());
        }
        // Template mode swaps the patient block for the template-name field; submit reads that
        // field only in this mode.
        if (business == PrescribingBus.EDIT_PRESCRIBING) {
            mBinding.titleBar.setTitle("处方模板");
            mBinding.clPreNameModule.setVisibility(View.VISIBLE);
            mBinding.llPatientModule.setVisibility(View.GONE);
            mBinding.tvSubmit.setText("保存模板");
        }
        showDiagnoses();
        loadDrugs();
    }

    @Override
    public void addObserve() {
        mViewModel.getPatientInfoLiveData().observe(this, patient -> {
            if (patient == null) {
                return;
            }
            // Authentication picks between the real-name block and the not-real-name block with
            // its tip; both name views get the name.
            boolean realName = patient.getAuthentication();
            mBinding.llPatientInfo.setVisibility(realName ? View.VISIBLE : View.GONE);
            mBinding.llPatientInfoNotRealName.setVisibility(realName ? View.GONE : View.VISIBLE);
            mBinding.llNotRealNameTip.setVisibility(realName ? View.GONE : View.VISIBLE);
            mBinding.tvPatientName.setText(patient.getPatientName());
            mBinding.tvPatientNameNotRealName.setText(patient.getPatientName());
            mBinding.tvPatientAge.setText(patient.getAge() + "岁");
            // Gender 1 and 2 get their labels; any other value shows an empty text.
            mBinding.tvPatientSex.setText(patient.getGender() == 1 ? "男" : patient.getGender() == 2 ? "女" : "");
        });
        mViewModel.getFrequencyDosageLiveData().observe(this, data -> {
            // Wraps the list in a FrequencyDosageData, stores it on MyApplication for the whole
            // app, then redraws every drug row.
            FrequencyDosageData frequencyDosageData = new FrequencyDosageData();
            frequencyDosageData.setData(data);
            MyApplication.getInstance().setFrequencyDosageData(frequencyDosageData);
            drugsAdapter.notifyDataSetChanged();
        });
        mViewModel.getChronicDiseaseLiveData().observe(this, list -> {
            // Maps chronic-disease name to code; when two entries share a name, the later code
            // wins.
            Map<String, String> chronicDiseases = new HashMap<>();
            for (ChronicDisease.DataBean disease : list) {
                chronicDiseases.put(disease.getChronicName(), disease.getChronicCode());
            }
            MyApplication.getInstance().setChronicDiseases(chronicDiseases);
        });
        mViewModel.getUsageTimeMethodLiveData().observe(this, list -> {
            // Each delivery replaces the options; a null list leaves them empty.
            usageTimeMethods.clear();
            if (list != null) usageTimeMethods.addAll(list);
        });
        mViewModel.getUsageFrequencyLiveData().observe(this, list -> {
            usageFrequencies.clear();
            if (list != null) usageFrequencies.addAll(list);
        });
        mViewModel.getRecommendDiagnosisLiveData().observe(this, data -> {
            recommendDiagnoses.clear();
            if (data != null && data.getDiagnosisList() != null) recommendDiagnoses.addAll(data.getDiagnosisList());
            showRecommendDiagnoses();
        });
        // A template or previous prescription is merged into the draft and the diagnoses, then
        // both views are rebuilt.
        mViewModel.getPrescriptionLiveData().observe(this, data -> {
            if (data != null) {
                takePrescription(data);
                showDiagnoses();
                loadDrugs();
            }
        });
        mViewModel.getStandardDiagnosisLiveData().observe(this, this::showStandardDiagnoses);
        mViewModel.getDrugCommitLiveData().observe(this, this::onCommitted);
        mViewModel.getAddOrUpdatePrescriptionLiveData().observe(this, saved -> {
            // saved is a Boolean and may be null, hence the null check before unboxing.
            if (saved != null && saved) {
                ToastUtils.showShort("处方模板已保存");
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        // These lookup lists are requested in every mode, templates included.
        mViewModel.getFrequencyDosage();
        mViewModel.getChronicDisease();
        mViewModel.getUsageTimeMethod();
        mViewModel.getUsageFrequency();
        // Template mode loads only the template being edited; clinic, patient and
        // previous-prescription data are not fetched. Its prescription number must be digits for
        // Long.parseLong.
        if (business == PrescribingBus.EDIT_PRESCRIBING) {
            if (!TextUtils.isEmpty(businessData.getPrescriptionNo())) {
                mViewModel.loadUsedPrescription(Long.parseLong(businessData.getPrescriptionNo()));
            }
            return;
        }
        loadClinicDetail();
        if (!TextUtils.isEmpty(patientId)) {
            mViewModel.getPatientInfo(patientId);
            mViewModel.getRecommendDiagnosis(patientId);
        }
        // A renewed, prepared or ordered prescription starts from the one it comes from.
        if (!TextUtils.isEmpty(businessData.getPrescriptionNo()) || businessData.getPrePrescriptionNo() != null
                || !TextUtils.isEmpty(businessData.getInquiryNo())) {
            mViewModel.getLastPrescriptionDetail(businessData.getInquiryNo(), businessData.getPrescriptionNo(), patientId,
                    businessData.getPrePrescriptionNo());
        }
        // Drugs handed over by the opening page are priced and added through the server in
        // addDrugsFromBusiness.
        if (CollectionUtils.isNotEmpty(businessData.getDrugList())) {
            addDrugsFromBusiness(businessData.getDrugList());
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_add_drugs) {
            Intent intent = new Intent(this, PharmacyMainActivity.class);
            intent.putExtra("patientId", patientId);
            // Passes the mode so the pharmacy screen opens for the same business.
            intent.putExtra("business", business.ordinal());
            startActivityForResult(intent, REQUEST_ADD_DRUGS);
        } else if (id == R.id.noDiagnosis) {
            showDiagnosisSearch();
        } else if (id == R.id.tv_clear) {
            // Clear deletes every draft row of this patient in the store, not only the shown ones,
            // then empties the diagnoses.
            LitePal.deleteAll(RecordsBean.class, "patientId = ?", patientId);
            diagnosisList.clear();
            showDiagnoses();
            loadDrugs();
        } else if (id == R.id.ll_prescriptionlibrary_one) {
            // Rows whose index has no recommendation are hidden by showRecommendDiagnoses, so
            // these reads only happen for existing entries.
            addDiagnosis(recommendDiagnoses.get(0));
        } else if (id == R.id.ll_prescriptionlibrary_two) {
            addDiagnosis(recommendDiagnoses.get(1));
        } else if (id == R.id.ll_prescriptionlibrary_three) {
            addDiagnosis(recommendDiagnoses.get(2));
        } else if (id == R.id.tv_submit) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a plain back press, leaves the list as it is.
        if (requestCode == REQUEST_ADD_DRUGS && resultCode == 66) {
            loadDrugs();
        }
    }

    /** The pharmacy changed the patient's draft. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshPharmacyEvent event) {
        loadDrugs();
    }

    /** The doctor's clinic settings: kept for the screens that read them, and the diagnosis fee shown. */
    private void loadClinicDetail() {
        RetrofitManager.INSTANCE.getInstance().apiDoctor().getClinicDetail()
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObjectObserver<BasicResponse.ClinicDetail>() {
                    @Override
                    public void onSuccess(BasicResponse.ClinicDetail detail) {
                        // The clinic data is saved before the fee is parsed, so a bad fee value
                        // does not stop the save.
                        DoctorDao.saveDoctorClinicData(detail);
                        double fee;
                        // An unparseable or null fee counts as 0: "15" shows as "15元", while "0",
                        // "-1" or "abc" show as free.
                        try {
                            fee = Double.parseDouble(detail.getRegistrationFee());
                        } catch (RuntimeException e) {
                            fee = 0;
                        }
                        // The fee row is shown only once the clinic detail has arrived.
                        mBinding.llPanSetting.setVisibility(View.VISIBLE);
                        mBinding.tvDiagnosisFee.setText(fee <= 0 ? "免费" : detail.getRegistrationFee() + "元");
                    }
                });
    }

    /** Reads the patient's draft again and shows its drugs, their count, total and stock. */
    private void loadDrugs() {
        listRecordsBean.clear();
        // The store is the source of truth; the list is rebuilt from it rather than patched, so
        // row order follows the query.
        listRecordsBean.addAll(LitePal.where("patientId = ?", patientId).find(RecordsBean.class));
        drugsAdapter.notifyDataSetChanged();
        showTotal();
    }

    private void showTotal() {
        double totalPrice = 0;
        boolean stockShort = false;
        for (RecordsBean bean : listRecordsBean) {
            // Sums price times count: 12.5 × 2 plus 3 × 1 gives 28, shown as "¥28.00" through the
            // two-decimal format.
            totalPrice += bean.getClinicPrice() * bean.getNumber();
            // The shortage tip shows once any single row asks for more than its stock.
            stockShort |= bean.getNumber() > bean.getStock();
        }
        mBinding.tvUnitNumber.setText(String.valueOf(listRecordsBean.size()));
        mBinding.tvUnit.setText("种");
        mBinding.tvTotalPrice.setText("¥" + new DecimalFormat("#####0.00").format(totalPrice));
        mBinding.llInventoryShortageTips.setVisibility(stockShort ? View.VISIBLE : View.GONE);
    }

    private void initDrugListeners() {
        drugsAdapter.setOnDrugsAddListener((name, specCode, position) -> changeNumber(position, 1));
        drugsAdapter.setOnDrugsReduceListener((name, specCode, position) -> changeNumber(position, -1));
        // Delete saves a count of zero and then rereads the whole list, so what
        // saveOrUpdateDrugNumber does with zero decides whether the row stays.
        drugsAdapter.setOnDeleteClickListener((name, specCode, position) -> {
            RecordsBean bean = listRecordsBean.get(position);
            bean.setNumber(0);
            RecordHelper.getInstance().saveOrUpdateDrugNumber(bean, patientId);
            loadDrugs();
        });
        drugsAdapter.setOnConsumptionAddListener((name, specCode, position) -> changeDosage(position, 1));
        drugsAdapter.setOnConsumptionReduceListener((name, specCode, position) -> changeDosage(position, -1));
        // Typed dosage is saved without notifying the adapter; only the stored row changes.
        drugsAdapter.setOnTextChangeListener((position, content) -> {
            RecordsBean bean = listRecordsBean.get(position);
            bean.setUsageDosage(content);
            RecordHelper.getInstance().saveOrUpdateDrug(bean, patientId);
        });
        drugsAdapter.setOnItemsClickListener((position, content) -> {
            RecordsBean bean = listRecordsBean.get(position);
            bean.setDescription(content);
            RecordHelper.getInstance().saveOrUpdateDrug(bean, patientId);
        });
        // Options are built from the current usage-time list when the row is tapped, and the
        // chosen one is saved and redrawn for that row only.
        drugsAdapter.setOnUsageClickListener(position -> {
            List<String> options = new ArrayList<>();
            for (PopDuageData.DataBean bean : usageTimeMethods) options.add(bean.getContent());
            showOptions("用法", options, option -> {
                RecordsBean bean = listRecordsBean.get(position);
                bean.setUsageTimeAndMethod(option);
                RecordHelper.getInstance().saveOrUpdateDrug(bean, patientId);
                drugsAdapter.notifyItemChanged(position);
            });
        });
        // Same flow as usage, but with the frequency list, and it saves the frequency.
        drugsAdapter.setOnDosageClickListener(position -> {
            List<String> options = new ArrayList<>();
            for (PopUsageData.DataBean bean : usageFrequencies) options.add(bean.getContent());
            showOptions("频次", options, option -> {
                RecordsBean bean = listRecordsBean.get(position);
                bean.setUsageFrequency(option);
                RecordHelper.getInstance().saveOrUpdateDrug(bean, patientId);
                drugsAdapter.notifyItemChanged(position);
            });
        });
    }

    private void changeNumber(int position, int change) {
        RecordsBean bean = listRecordsBean.get(position);
        // Adds the step of +1 or -1 to the count and saves it through the count-specific
        // RecordHelper call.
        bean.setNumber(bean.getNumber() + change);
        RecordHelper.getInstance().saveOrUpdateDrugNumber(bean, patientId);
        drugsAdapter.notifyItemChanged(position);
        // The total and the stock tip depend on counts, so they are recomputed after each step.
        showTotal();
    }

    private void changeDosage(int position, int change) {
        RecordsBean bean = listRecordsBean.get(position);
        double dosage;
        try {
            // A blank or unparseable dosage counts as 0.
            dosage = Double.parseDouble(bean.getUsageDosage());
        } catch (RuntimeException e) {
            dosage = 0;
        }
        // Clamped at zero and written back as a double string: "2" plus 1 gives "3.0", "0.5" minus
        // 1 gives "0.0".
        bean.setUsageDosage(String.valueOf(Math.max(0, dosage + change)));
        RecordHelper.getInstance().saveOrUpdateDrug(bean, patientId);
        drugsAdapter.notifyItemChanged(position);
    }

    /** Puts the drugs the opening page brought (count and spec code) on the draft, with the server's prices and stock. */
    private void addDrugsFromBusiness(List<?> drugs) {
        // Only RecordsBean entries are converted, each to its count as text and its spec code;
        // other entries are skipped.
        List<BasicRequest.Drugs> listDrugsData = new ArrayList<>();
        for (Object drug : drugs) {
            if (drug instanceof RecordsBean) {
                RecordsBean bean = (RecordsBean) drug;
                listDrugsData.add(new BasicRequest.Drugs(String.valueOf(bean.getNumber()), bean.getSpecCode()));
            }
        }
        // The server returns current prices and stock for the doctor and patient; RecordHelper
        // then stores them in the draft before the list is reread.
        RetrofitManager.INSTANCE.getInstance().apiDoctor()
                .addDrugs(new BasicRequest.AddDrugs(listDrugsData, DoctorDao.getDoctorData().getUserId(), patientId))
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObjectObserver<AddDrugsNewData>() {
                    @Override
                    public void onSuccess(AddDrugsNewData data) {
                        RecordHelper.getInstance().addDrugListToPre(patientId, data);
                        loadDrugs();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the server message is shown and the draft is left untouched.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /** Takes the drugs and diagnoses of a prescription this one starts from. */
    private void takePrescription(LastPrescriptionDetailData.DataBean data) {
        // Stores the source drugs under the current patientId, so this must run after patientId is
        // set in initData.
        RecordHelper.getInstance().saveDrugList(patientId, data.getDrugs());
        if (!TextUtils.isEmpty(data.getClinicalDiagnosis())) {
            // Diagnoses arrive joined by "|", the same separator submit uses; empty pieces and
            // repeats are skipped: "A||B|A" adds A and B.
            for (String diagnosis : data.getClinicalDiagnosis().split("\\|")) {
                if (!diagnosis.isEmpty() && !diagnosisList.contains(diagnosis)) diagnosisList.add(diagnosis);
            }
        }
        // The name only fills the template-name field, which is visible in template mode.
        if (!TextUtils.isEmpty(data.getPrescriptionName())) {
            mBinding.etPreName.setText(data.getPrescriptionName());
        }
    }

    private List<String> realDiagnoses() {
        // Copies the list so the shared list keeps its chip; remove(Object) drops only the first
        // match.
        List<String> list = new ArrayList<>(diagnosisList);
        list.remove(ADD_DIAGNOSIS);
        return list;
    }

    private void showDiagnoses() {
        // The adapter is refreshed first, then the empty-state view and the flow view swap on the
        // real count.
        diagnosisAdapter.updateData();
        boolean none = realDiagnoses().isEmpty();
        mBinding.noDiagnosis.setVisibility(none ? View.VISIBLE : View.GONE);
        mBinding.flowDiagnosis.setVisibility(none ? View.GONE : View.VISIBLE);
    }

    private void addDiagnosis(String diagnosis) {
        // Empty text and a diagnosis already present are ignored without a message.
        if (TextUtils.isEmpty(diagnosis) || diagnosisList.contains(diagnosis)) {
            return;
        }
        // The limit counts only real diagnoses: with ten present, an eleventh is refused with a
        // toast.
        if (realDiagnoses().size() >= 10) {
            ToastUtils.showShort("最多添加10个诊断");
            return;
        }
        // The chip is taken out before the diagnosis is appended, and showDiagnoses then rebuilds
        // the chips from the list.
        diagnosisList.remove(ADD_DIAGNOSIS);
        diagnosisList.add(diagnosis);
        showDiagnoses();
    }

    private void showRecommendDiagnoses() {
        // The row and text arrays are parallel by index; rows beyond the recommendation count are
        // hidden and blanked.
        LinearLayout[] rows = {mBinding.llPrescriptionlibraryOne, mBinding.llPrescriptionlibraryTwo, mBinding.llPrescriptionlibraryThree};
        TextView[] texts = {mBinding.tvPrescriptionlibraryOne, mBinding.tvPrescriptionlibraryTwo, mBinding.tvPrescriptionlibraryThree};
        for (int i = 0; i < rows.length; i++) {
            boolean shown = i < recommendDiagnoses.size();
            rows[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            texts[i].setText(shown ? recommendDiagnoses.get(i) : "");
        }
        // The whole recommendation section hides when there are none.
        mBinding.llLntelligentPrescriptionLibrary.setVisibility(recommendDiagnoses.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The search of the standard diagnoses by what the doctor types; a tap adds one. */
    private void showDiagnosisSearch() {
        // Each call builds a new view and dialog and replaces the field, so only the latest dialog
        // receives results.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_diagnosis_search, null, false);
        EditText etSearch = view.findViewById(R.id.et_diagnosis_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change requests page 1, with up to 20 results, for the trimmed text,
                // including empty text after deleting.
                mViewModel.geStandardDiagnosis(s.toString().trim(), 1, 20);
            }
        });
        diagnosisSearchDialog = new Dialog(this);
        diagnosisSearchDialog.setContentView(view);
        diagnosisSearchDialog.show();
        mViewModel.getCorrespondenceForStandard();
    }

    private void showStandardDiagnoses(DoctorStandardData.DataBean data) {
        // Results for a dialog that is closed or was never opened are dropped.
        if (diagnosisSearchDialog == null || !diagnosisSearchDialog.isShowing()) {
            return;
        }
        LinearLayout llResult = diagnosisSearchDialog.findViewById(R.id.ll_diagnosis_result);
        // Old results are removed before the null check, so an empty response clears the list.
        llResult.removeAllViews();
        if (data == null || data.getRecords() == null) {
            return;
        }
        for (DoctorStandardData.StandardBean record : data.getRecords()) {
            TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_option, llResult, false);
            item.setText(record.getName());
            item.setOnClickListener(v -> {
                // The dialog closes before the diagnosis is added, and addDiagnosis may still
                // refuse it when it is a duplicate or over the limit.
                diagnosisSearchDialog.dismiss();
                addDiagnosis(record.getName());
            });
            llResult.addView(item);
        }
    }

    private interface OnOptionListener {
        void onOption(String option);
    }

    private void showOptions(String title, List<String> options, OnOptionListener listener) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_options, null, false);
        ((TextView) view.findViewById(R.id.tv_options_title)).setText(title);
        LinearLayout llOptions = view.findViewById(R.id.ll_options);
        Dialog dialog = new Dialog(this);
        // Each item captures its own option string; a tap closes the dialog and hands that string
        // to the caller.
        for (String option : options) {
            TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_option, llOptions, false);
            item.setText(option);
            item.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onOption(option);
            });
            llOptions.addView(item);
        }
        dialog.setContentView(view);
        dialog.show();
    }

    private void submit() {
        // Checks run in a fixed order (drugs, template name, diagnoses, then each drug), and the
        // first failure shows a toast and stops.
        List<String> diagnoses = realDiagnoses();
        if (listRecordsBean.isEmpty()) {
            ToastUtils.showShort("请添加药品");
            return;
        }
        // Template saves skip the diagnosis, stock and usage checks and need only a name.
        if (business == PrescribingBus.EDIT_PRESCRIBING) {
            String name = mBinding.etPreName.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入处方名称");
                return;
            }
            mViewModel.addOrUpdatePrescriptionTem(listRecordsBean, diagnoses, businessData.getPrescriptionNo(), name);
            return;
        }
        if (diagnoses.isEmpty()) {
            ToastUtils.showShort("请添加诊断");
            return;
        }
        for (RecordsBean bean : listRecordsBean) {
            if (bean.getNumber() > bean.getStock()) {
                ToastUtils.showShort("部分药品库存不足");
                return;
            }
            // Frequency and usage time are always required; a dosage above zero is needed only
            // when isAppropriateDosage is false, so "0" or blank fails there.
            if (TextUtils.isEmpty(bean.getUsageFrequency()) || TextUtils.isEmpty(bean.getUsageTimeAndMethod())
                    || (!bean.isAppropriateDosage() && dosageOf(bean) <= 0)) {
                ToastUtils.showShort("请完善" + bean.getSpuName() + "的用法用量");
                return;
            }
        }
        // Sends a copy of the draft list and the diagnoses joined by "|": A and B become "A|B".
        mViewModel.drugCommit(new BasicRequest.DrugCommit(patientId, new ArrayList<>(listRecordsBean), TextUtils.join("|", diagnoses),
                business.ordinal(), businessData.getInquiryNo(), businessData.getPrescriptionNo()));
    }

    /**
     * Unparseable or null dosage reads as 0, which fails the dosage check in submit.
     */
    private static double dosageOf(RecordsBean bean) {
        try {
            return Double.parseDouble(bean.getUsageDosage());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void onCommitted(CommitDrugData.DataDTO data) {
        // A null result leaves the form as it is.
        if (data == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(data.getDrugInfoList())) {
            // Drugs restricted to diagnoses the prescription does not name: the doctor matches them first.
            prescriptionDialog = new PrescriptionDialog(this, realDiagnoses(), data.getDrugInfoList(), new OnLineInterface() {
                @Override
                public void delete(Object any) {
                    // The dialog's delete removes the diagnosis by its text from the shared list.
                    diagnosisList.remove(any.toString());
                    showDiagnoses();
                }
            }, new OnTowInterface() {
                @Override
                public void onSuccess(Object list, Object isClick) {
                    // The dialog's diagnoses replace the form's, and a confirmed match resubmits
                    // through every check; a new commit can again return restricted drugs.
                    takeDiagnoses(list);
                    if (Boolean.TRUE.equals(isClick)) {
                        prescriptionDialog.dismiss();
                        submit();
                    } else {
                        ToastUtils.showShort("请为每个药品选择诊断");
                    }
                }

                @Override
                public void onClose(Object list) {
                    // Closing still keeps the diagnoses chosen in the dialog.
                    takeDiagnoses(list);
                }
            });
            prescriptionDialog.show();
            return;
        }
        // Only a result with an order number clears this patient's draft and finishes the screen;
        // without one, nothing changes.
        if (!TextUtils.isEmpty(data.getOrderNo())) {
            LitePal.deleteAll(RecordsBean.class, "patientId = ?", patientId);
            ToastUtils.showShort("处方已开具");
            WesternPrescriptionDetailActivity.newIntent(this, data.getOrderNo(), patientId, 0);
            finish();
        }
    }

    private void takeDiagnoses(Object list) {
        diagnosisList.clear();
        // The dialog's list arrives untyped; each entry is stored as its toString text.
        for (Object diagnosis : (List<?>) list) {
            diagnosisList.add(diagnosis.toString());
        }
        showDiagnoses();
    }

    /**
     * Returns the first value that is neither null nor empty: ("", "p1", "p2") gives "p1"; "" when
     * all are empty.
     */
    private static String firstNotEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) return value;
        }
        return "";
    }
}
