/*
 * Keeps a per-patient working list of prescribed drugs in a local LitePal table of RecordsBean
 * rows, where patientId holds the patient mobile and specCode identifies the drug. Server payloads
 * of several shapes (used records, history, last prescription, newly added drugs, a single record)
 * are turned into RecordsBean rows by overloaded convertDrugInfo methods or inline mapping. Those
 * rows then either replace the patient's whole list, get appended to it, or are upserted one at a
 * time. findExists is the shared lookup: it returns one row per patient and specCode and prunes
 * any extra rows, so writes that look up first leave at most one row for that pair. Each call does
 * blocking LitePal database work on the calling thread.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.common.network.entiry.prescription.AddDrugsNewData;
import com.zenrilix.common.network.entiry.prescription.LastPrescriptionDetailData;
import com.zenrilix.common.network.entiry.prescription.RecordsBean;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.HistoryDrugsListData;
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.UsedRecordsData;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * The class holds no fields. All state lives in the RecordsBean table, so the single instance is
 * only an access point.
 */
public class RecordHelper {


    /**
     * Lazy-holder singleton. The nested class is initialised the first time getInstance reads it,
     * and JVM class initialisation runs once, so concurrent first calls still get the same
     * instance.
     */
    private static class RecordHelperHolder {
        private static final RecordHelper instance = new RecordHelper();

    }

    /**
     * The private constructor leaves the holder as the only place an instance is created.
     */
    private RecordHelper() {

    }

    public static RecordHelper getInstance() {
        return RecordHelperHolder.instance;
    }


    /**
     * Replaces the patient's list with the drugs from a used-records payload. The delete runs
     * before the null and empty checks, so a null payload or an empty drug list leaves the patient
     * with no rows at all. Each item goes through the matching convertDrugInfo overload before
     * being inserted.
     */
    public void saveDrugList(String patientMobile, UsedRecordsData data) {
        LitePal.deleteAll(RecordsBean.class, "patientId = ?", patientMobile);
        if (data != null && data.getDrugListItem() != null && !data.getDrugListItem().isEmpty()) {
            for (UsedRecordsData.DrugListItemBean datum : data.getDrugListItem()) {
                RecordsBean bean = convertDrugInfo(datum, patientMobile);
                bean.save();
            }
        }
    }


    /**
     * Replaces the patient's rows with already built beans, but only when the list is non-empty. A
     * null or empty list leaves the stored rows untouched, unlike the UsedRecordsData and history
     * overloads. Beans are saved as given, so callers must already have set patientId and reset
     * the base id to 0 for each one to be inserted as a new row.
     */
    public void saveDrugList(String patientMobile, List<RecordsBean> data) {
        if (data != null && !data.isEmpty()) {
            LitePal.deleteAll(RecordsBean.class, "patientId = ?", patientMobile);
            for (RecordsBean datum : data) {
                datum.save();
            }
        }
    }


    /**
     * Appends or refreshes rows without deleting anything first. A bean loaded from the table
     * keeps its id, so save writes back to that row. A bean whose id is 0 becomes a new row.
     * addDrugListToPre relies on this to mix both kinds in one list.
     */
    public void addDrugList(List<RecordsBean> data) {
        if (data != null && !data.isEmpty()) {
            for (RecordsBean datum : data) {
                datum.save();
            }
        }
    }

    /**
     * History-payload version of the replace. As with the UsedRecordsData overload, the patient's
     * rows are deleted even when the record or its drug list is null or empty.
     */
    public void saveDrugList(String patientMobile, HistoryDrugsListData.DataDTO.RecordsDTO data) {
        LitePal.deleteAll(RecordsBean.class, "patientId = ?", patientMobile);
        if (data != null && data.getDrugs() != null && !data.getDrugs().isEmpty()) {
            for (HistoryDrugsListData.DataDTO.RecordsDTO.DrugsDTO datum : data.getDrugs()) {
                RecordsBean bean = convertDrugInfo(datum, patientMobile);
                bean.save();
            }
        }
    }

    /**
     * A number of 0 means removal: every row for this patient and specCode is deleted. Otherwise a
     * missing drug is inserted as a new row, and an existing one takes only the new number, then
     * writes back through updateAll on the same condition. Example: set spec A to 3 and a row is
     * inserted with 3; set it to 5 and that row becomes 5; set it to 0 and the row is deleted.
     */
    public void saveOrUpdateDrugNumber(RecordsBean bean, String patientMobile) {
        if (bean.getNumber() == 0) {
            LitePal.deleteAll(RecordsBean.class, "patientId = ? and specCode = ?", patientMobile, bean.getSpecCode());
        } else {
            RecordsBean existsBean = findExists(patientMobile, bean.getSpecCode());
            if (existsBean == null) {
                bean.setPatientId(patientMobile);
                bean.assignBaseObjId(0);
                bean.save();
            } else {
                existsBean.setNumber(bean.getNumber());
                existsBean.updateAll("patientId = ? and specCode = ?", patientMobile, bean.getSpecCode());
            }
        }
    }

    /**
     * Stamps the same reimburseBusId on each given bean and writes it to the stored row matching
     * that bean's specCode for this patient. Beans with no stored row change nothing in the table.
     */
    public void updateListForIsUseInsurance(String patientMobile, int reimburseBusId, List<RecordsBean> beans) {
        for (RecordsBean bean : beans) {
            bean.setReimburseBusId(reimburseBusId);
            bean.updateAll("patientId = ? and specCode = ?", patientMobile, bean.getSpecCode());
        }
    }

    /**
     * Upsert without the zero-number removal of saveOrUpdateDrugNumber. When a row exists, the
     * update writes the incoming bean's values rather than the stored ones. The lookup still
     * prunes duplicate rows first.
     */
    public void saveOrUpdateDrug(RecordsBean bean, String patientMobile) {
        RecordsBean existsBean = findExists(patientMobile, bean.getSpecCode());
        if (existsBean == null) {
            bean.setPatientId(patientMobile);
            bean.assignBaseObjId(0);
            bean.save();
        } else {
            bean.updateAll("patientId = ? and specCode = ?", patientMobile, bean.getSpecCode());
        }
    }


    /**
     * Last-prescription version of the replace. Here the delete sits inside the non-empty check,
     * so an empty prescription keeps the current list.
     */
    public void saveDrugList(String patientMobile, LastPrescriptionDetailData.DataBean.DrugsBean data) {
        if (data != null && data.getDrugList() != null && !data.getDrugList().isEmpty()) {
            LitePal.deleteAll(RecordsBean.class, "patientId = ?", patientMobile);
            for (LastPrescriptionDetailData.DataBean.DrugsBean.DrugListBean datum : data.getDrugList()) {
                RecordsBean bean = convertDrugInfo(datum, patientMobile);
                bean.save();
            }
        }
    }

    /**
     * Queries all rows for the patient and specCode, keeps the first one returned, and deletes the
     * rest. Example: three matching rows cause the second and third to be deleted and the first to
     * be returned. The query has no ordering, so the kept row is whichever LitePal returns first.
     * It returns null when nothing matches.
     */
    private RecordsBean findExists(String patientMobile, String specCode) {
        List<RecordsBean> list = LitePal.where("patientId = ? and specCode = ?", patientMobile, specCode).find(RecordsBean.class);
        if (list != null && !list.isEmpty()) {
            if (list.size() > 1) {
                for (int i = 1; i < list.size(); i++) {
                    list.get(i).delete();
                }
            }
            return list.get(0);
        }
        return null;
    }

    /**
     * Rebuilds the patient's whole list from an added-drugs payload, then replaces the stored rows
     * with it. Drugs absent from the payload therefore disappear. All findExists reads happen
     * inside the loop, before saveDrugList deletes anything, so stored values can still be carried
     * over into the new beans.
     */
    public void updateDrugListInfo(String patientMobile, AddDrugsNewData data) {
        if (data != null && data.getDrugInfoList() != null && !data.getDrugInfoList().isEmpty()) {
            List<RecordsBean> list = new ArrayList<>();
            for (AddDrugsNewData.DrugInfoListDTO datum : data.getDrugInfoList()) {
                RecordsBean existsBean = findExists(patientMobile, datum.getSpecCode());
                RecordsBean bean = new RecordsBean();
                // Commission, adjusted interval price and earnings come from the stored row when
                // one exists. Payload values are used only for drugs not yet in the list.
                if (existsBean != null) {
                    bean.setCommission(existsBean.getCommission());
                    bean.setAdjustIntervalPrice(existsBean.getAdjustIntervalPrice());
                    bean.setEarnings(existsBean.getEarnings() + "");
                } else {
                    bean.setCommission(datum.getCommission() == null ? "" : datum.getCommission());
                    bean.setAdjustIntervalPrice(datum.getAdjustIntervalPrice() == null ? "" : datum.getAdjustIntervalPrice());
                    bean.setEarnings(datum.getEarnings() == null ? "" : datum.getEarnings() + "");
                }
                // Null boxed numbers from the payload become 0, and null strings become "". Later
                // code can then read primitives and non-null text.
                bean.setClinicPrice(datum.getClinicPrice() == null ? 0 : datum.getClinicPrice().doubleValue());
                bean.setLowPrice(datum.getLowPrice() == null ? 0 : datum.getLowPrice().doubleValue());
                bean.setHighPrice(datum.getHighPrice() == null ? 0 : datum.getHighPrice().doubleValue());
                bean.setSpecCode(datum.getSpecCode() == null ? "" : datum.getSpecCode());
                bean.setNumber(datum.getAmount() == null ? 0 : datum.getAmount());
                bean.setImgUrl(datum.getImgUrl() == null ? "" : datum.getImgUrl());
                bean.setPatientId(patientMobile);
                bean.setAmountPerSku(datum.getAmountPerSku() == null ? 0 : datum.getAmountPerSku());
                bean.setPlatformCode(datum.getPlatformCode() == null ? "" : datum.getPlatformCode());
                bean.setRecomPrice(datum.getRecomPrice() == null ? 0 : datum.getRecomPrice().doubleValue());
                bean.setSku(datum.getSku() == null ? "" : datum.getSku());
                bean.setSpuCode(datum.getSpuCode() == null ? "" : datum.getSpuCode());
                bean.setSpuName(datum.getSpuName() == null ? "" : datum.getSpuName());
                bean.setStock(datum.getStock() == null ? 0 : datum.getStock());
                bean.setRestrictionsCaption(datum.getRestrictionsCaption() == null ? "" : datum.getRestrictionsCaption());
                bean.setStockEnough(datum.getStockEnough());

                // Chronic disease names are joined with the ideographic comma. For example,
                // ["A","B"] becomes "A、B", and a null or empty list becomes "".
                bean.setChronicDiseases(datum.getChronicNames() == null || datum.getChronicNames().isEmpty() ? "" : String.join("、", datum.getChronicNames()));
                bean.setUsageTimeAndMethod(datum.getUsageTimeAndMethod());
                bean.setUsageFrequency(datum.getUsageFrequency());
                bean.setDescription(datum.getDescription() == null ? "" : datum.getDescription());
                bean.setUsageDosage(datum.getUsageDosage() + "");
                bean.setFullCnt(datum.getFullCnt());
                bean.setReductionAmount(datum.getReductionAmount());
                bean.setOpenLongRxDosage(datum.isOpenLongRxDosage());
                bean.setReductionCnt(datum.getReductionCnt());
                bean.setAppropriateDosage(datum.isAppropriateDosage());
                bean.setChineseMedicineSupplierType(datum.getChineseMedicineSupplierType());
                bean.setExpectInsuReduceMoney(datum.getExpectInsuReduceMoney());
                bean.setRemainUsedDay(datum.getRemainUsedDay());
                bean.setRxUpperLimit(datum.getRxUpperLimit());
                // Special limits are copied only when the payload has them. Age, over-age and sex
                // limits are each skipped individually when absent, so those fields keep the new
                // bean's defaults.
                AddDrugsNewData.DrugSpecialLimitItem drugSpecialLimitItem = datum.getDrugSpecialLimitItem();
                if (drugSpecialLimitItem != null) {
                    bean.setLongRxLimit(drugSpecialLimitItem.getLongRxLimit());
                    AddDrugsNewData.DrugSpecialLimitItem.AgeLimitDTO ageLimit = drugSpecialLimitItem.getAgeLimit();
                    AddDrugsNewData.DrugSpecialLimitItem.OverAgeLimitDTO overAgeLimit = drugSpecialLimitItem.getOverAgeLimit();
                    String sexLimit = drugSpecialLimitItem.getSexLimit();
                    if (ageLimit != null) {
                        bean.setAgeMin(ageLimit.getMin());
                        bean.setAgeMax(ageLimit.getMax());
                    }
                    if (overAgeLimit != null) {
                        bean.setOverAgeMin(overAgeLimit.getMin());
                        bean.setOverAgeMax(overAgeLimit.getMax());
                    }
                    if (!TextUtils.isEmpty(sexLimit)) {
                        bean.setSexLimit(sexLimit);
                    }
                }
                // The used-day list is stored as a JSON string and written only when the list is
                // non-empty. The full-reduction rule list is serialised unconditionally.
                List<AddDrugsNewData.ProductUsedDay> productUsedDayItemList = datum.getProductUsedDayItemList();
                if (CollectionUtils.isNotEmpty(productUsedDayItemList)) {
                    bean.setProductUsedDayInfo(GsonUtils.toJson(productUsedDayItemList));
                }
                bean.setFullReductionRule(GsonUtils.toJson(datum.getFullReductionRuleList()));

                // Usage fields already stored locally take precedence over the payload. A usage
                // dosage of "0" counts as unset, matching the "0" default the converters write for
                // a null dosage. Example: stored dosage "2" and payload 1 keeps "2"; stored "0"
                // keeps the payload value.
                if (existsBean != null) {
                    if (!StringUtils.isEmpty(existsBean.getUsageDosage()) && !"0".equals(existsBean.getUsageDosage())) {
                        bean.setUsageDosage(existsBean.getUsageDosage());
                    }
                    if (!StringUtils.isEmpty(existsBean.getUsageTimeAndMethod())) {
                        bean.setUsageTimeAndMethod(existsBean.getUsageTimeAndMethod());
                    }
                    if (!StringUtils.isEmpty(existsBean.getUsageFrequency())) {
                        bean.setUsageFrequency(existsBean.getUsageFrequency());
                    }
                    if (!StringUtils.isEmpty(existsBean.getDescription())) {
                        bean.setDescription(existsBean.getDescription());
                    }
                }
                // Resetting the base id makes saveDrugList insert each bean as a new row after the
                // patient's old rows are deleted.
                bean.assignBaseObjId(0);
                list.add(bean);
            }
            // Since the list is never empty here, saveDrugList always deletes the old rows before
            // inserting these.
            saveDrugList(patientMobile, list);
        }
    }

    /**
     * Merges an added-drugs payload into the current list without removing other drugs. Stored
     * drugs only take the payload amount. New drugs get the same basic fields as
     * updateDrugListInfo, without special limits, used-day data or the prescription upper limit.
     * addDrugList then updates existing rows in place and inserts new ones.
     */
    public void addDrugListToPre(String patientMobile, AddDrugsNewData data) {
        if (data != null && data.getDrugInfoList() != null && !data.getDrugInfoList().isEmpty()) {
            List<RecordsBean> list = new ArrayList<>();
            for (AddDrugsNewData.DrugInfoListDTO datum : data.getDrugInfoList()) {
                RecordsBean existsBean = findExists(patientMobile, datum.getSpecCode());
                RecordsBean bean = new RecordsBean();
                if (existsBean != null) {
                    // Example: stored number 2 with payload amount 4 becomes 4. With a null
                    // payload amount, the number stays 2.
                    existsBean.setNumber(datum.getAmount() == null ? existsBean.getNumber() : datum.getAmount());
                } else {
                    bean.setCommission(datum.getCommission() == null ? "" : datum.getCommission());
                    bean.setAdjustIntervalPrice(datum.getAdjustIntervalPrice() == null ? "" : datum.getAdjustIntervalPrice());
                    bean.setEarnings(datum.getEarnings() == null ? "" : datum.getEarnings() + "");
                    bean.setClinicPrice(datum.getClinicPrice() == null ? 0 : datum.getClinicPrice().doubleValue());
                    bean.setLowPrice(datum.getLowPrice() == null ? 0 : datum.getLowPrice().doubleValue());
                    bean.setHighPrice(datum.getHighPrice() == null ? 0 : datum.getHighPrice().doubleValue());
                    bean.setSpecCode(datum.getSpecCode() == null ? "" : datum.getSpecCode());
                    bean.setNumber(datum.getAmount() == null ? 0 : datum.getAmount());
                    bean.setImgUrl(datum.getImgUrl() == null ? "" : datum.getImgUrl());
                    bean.setPatientId(patientMobile);
                    bean.setAmountPerSku(datum.getAmountPerSku() == null ? 0 : datum.getAmountPerSku());
                    bean.setPlatformCode(datum.getPlatformCode() == null ? "" : datum.getPlatformCode());
                    bean.setRecomPrice(datum.getRecomPrice() == null ? 0 : datum.getRecomPrice().doubleValue());
                    bean.setSku(datum.getSku() == null ? "" : datum.getSku());
                    bean.setSpuCode(datum.getSpuCode() == null ? "" : datum.getSpuCode());
                    bean.setSpuName(datum.getSpuName() == null ? "" : datum.getSpuName());
                    bean.setStock(datum.getStock() == null ? 0 : datum.getStock());
                    bean.setRestrictionsCaption(datum.getRestrictionsCaption() == null ? "" : datum.getRestrictionsCaption());
                    bean.setStockEnough(datum.getStockEnough());
                    bean.setChronicDiseases(datum.getChronicNames() == null || datum.getChronicNames().isEmpty() ? "" : String.join("、", datum.getChronicNames()));
                    bean.setUsageTimeAndMethod(datum.getUsageTimeAndMethod());
                    bean.setUsageFrequency(datum.getUsageFrequency());
                    bean.setDescription(datum.getDescription() == null ? "" : datum.getDescription());
                    bean.setUsageDosage(datum.getUsageDosage() + "");
                    bean.setFullCnt(datum.getFullCnt());
                    bean.setReductionAmount(datum.getReductionAmount());
                    bean.setOpenLongRxDosage(datum.isOpenLongRxDosage());
                    bean.setReductionCnt(datum.getReductionCnt());
                    bean.setAppropriateDosage(datum.isAppropriateDosage());
                    bean.setChineseMedicineSupplierType(datum.getChineseMedicineSupplierType());
                    bean.setExpectInsuReduceMoney(datum.getExpectInsuReduceMoney());
                    bean.setRemainUsedDay(datum.getRemainUsedDay());
                    bean.setFullReductionRule(GsonUtils.toJson(datum.getFullReductionRuleList()));
                    bean.assignBaseObjId(0);
                    // Reusing existsBean lets one list.add cover both branches. The list then
                    // holds either the stored row or the freshly built one.
                    existsBean = bean;
                }
                list.add(existsBean);
            }
            addDrugList(list);
        }
    }


    /**
     * Maps one BasicResponse.Record to a bean and passes it to saveOrUpdateDrugNumber. A record
     * whose number is 0 therefore deletes that drug for the patient instead of storing it.
     */
    public void convertDrugAndUpdateNumber(BasicResponse.Record record, String patientMobile) {
        RecordsBean recordsBean = new RecordsBean();
        recordsBean.setAdjustIntervalPrice(record.getAdjustIntervalPrice());
        recordsBean.setLowPrice(record.getLowPrice());
        recordsBean.setCommission(record.getCommission());
        recordsBean.setHighPrice(record.getHighPrice());
        recordsBean.setSpecCode(record.getSpecCode());
        recordsBean.setNumber(record.getNumber());
        recordsBean.setImgUrl(record.getImgUrl());
        recordsBean.setPatientId(patientMobile);
        recordsBean.setAmountPerSku(record.getAmountPerSku());
        recordsBean.setPlatformCode(record.getPlatformCode());
        recordsBean.setRecomPrice(record.getRecomPrice());
        recordsBean.setClinicPrice(record.getClinicPrice());
        recordsBean.setSpuCode(record.getSpuCode());
        recordsBean.setUsageTimeAndMethod(record.getUsageTimeAndMethod());
        recordsBean.setUsageFrequency(record.getUsageFrequency());
        recordsBean.setSku(record.getSku());
        recordsBean.setSpuName(record.getSpuName());
        recordsBean.setStock(record.getStock());
        recordsBean.setStockEnough(record.getStockEnough());
        recordsBean.setEarnings(record.getEarnings() == null ? "" : record.getEarnings());
        recordsBean.setDescription(record.getDescription() == null ? "" : record.getDescription() + "");
        // A null usage dosage is stored as "0", which updateDrugListInfo later treats as unset.
        // Null flags become false, a null reduction count becomes 0, and a null supplier type
        // falls back to 10.
        recordsBean.setUsageDosage(record.getUsageDosage() == null ? "0" : String.valueOf(record.getUsageDosage()));
        recordsBean.setRestrictionsCaption(record.getRestrictionsCaption());
        recordsBean.setOpenLongRxDosage(record.getOpenLongRxDosage() == null ? false : record.getOpenLongRxDosage());
        recordsBean.setFullCnt(record.getFullCnt());
        recordsBean.setReductionCnt(record.getReductionCnt() == null ? 0 : record.getReductionCnt());
        recordsBean.setAppropriateDosage(record.getAppropriateDosage() == null ? false : record.getAppropriateDosage());
        recordsBean.setChineseMedicineSupplierType(record.getChineseMedicineSupplierType() == null ? 10 : record.getChineseMedicineSupplierType());
        recordsBean.setChronicDiseases(record.getChronicDiseases() == null || record.getChronicDiseases().isEmpty() ? "" : String.join("、", record.getChronicDiseases()));
        recordsBean.assignBaseObjId(0);
        saveOrUpdateDrugNumber(recordsBean, patientMobile);
    }

    /**
     * Converts a used-records item into an unsaved bean for the given patient, with the payload
     * amount stored as number. Nulls in earnings and description become "", and a null usage
     * dosage becomes "0".
     */
    private RecordsBean convertDrugInfo(UsedRecordsData.DrugListItemBean record, String patientId) {
        RecordsBean recordsBean = new RecordsBean();
        recordsBean.setAdjustIntervalPrice(record.getAdjustIntervalPrice());
        recordsBean.setLowPrice(record.getLowPrice());
        recordsBean.setCommission(record.getCommission());
        recordsBean.setHighPrice(record.getHighPrice());
        recordsBean.setSpecCode(record.getSpecCode());
        recordsBean.setNumber(record.getAmount());
        recordsBean.setImgUrl(record.getImgUrl());
        recordsBean.setPatientId(patientId);
        recordsBean.setAmountPerSku(record.getAmountPerSku());
        recordsBean.setPlatformCode(record.getPlatformCode());
        recordsBean.setRecomPrice(record.getRecomPrice());
        recordsBean.setClinicPrice(record.getClinicPrice());
        recordsBean.setSpuCode(record.getSpuCode());
        recordsBean.setUsageTimeAndMethod(record.getUsageTimeAndMethod());
        recordsBean.setUsageFrequency(record.getUsageFrequency());
        recordsBean.setSku(record.getSku());
        recordsBean.setSpuName(record.getSpuName());
        recordsBean.setStock(record.getStock());
        recordsBean.setStockEnough(record.isStockEnough());
        recordsBean.setEarnings(record.getEarnings() == null ? "" : record.getEarnings());
        recordsBean.setDescription(record.getDescription() == null ? "" : record.getDescription() + "");
        recordsBean.setUsageDosage(record.getUsageDosage() == null ? "0" : String.valueOf(record.getUsageDosage()));
        recordsBean.setRestrictionsCaption(record.getRestrictionsCaption());
        recordsBean.setFullCnt(record.getFullCnt());
        recordsBean.setOpenLongRxDosage(record.isOpenLongRxDosage());
        recordsBean.setReductionCnt(record.getReductionCnt());
        recordsBean.setAppropriateDosage(record.isAppropriateDosage());
        recordsBean.setChineseMedicineSupplierType(record.getChineseMedicineSupplierType());
        recordsBean.setChronicDiseases(record.getChronicNames() == null || record.getChronicNames().isEmpty() ? "" : String.join("、", record.getChronicNames()));
        recordsBean.assignBaseObjId(0);
        return recordsBean;
    }

    /**
     * Converts a last-prescription drug with the same mapping and null handling as the
     * used-records converter.
     */
    private RecordsBean convertDrugInfo(LastPrescriptionDetailData.DataBean.DrugsBean.DrugListBean record, String patientId) {
        RecordsBean recordsBean = new RecordsBean();
        recordsBean.setAdjustIntervalPrice(record.getAdjustIntervalPrice());
        recordsBean.setLowPrice(record.getLowPrice());
        recordsBean.setCommission(record.getCommission());
        recordsBean.setHighPrice(record.getHighPrice());
        recordsBean.setSpecCode(record.getSpecCode());
        recordsBean.setNumber(record.getAmount());
        recordsBean.setImgUrl(record.getImgUrl());
        recordsBean.setPatientId(patientId);
        recordsBean.setAmountPerSku(record.getAmountPerSku());
        recordsBean.setPlatformCode(record.getPlatformCode());
        recordsBean.setRecomPrice(record.getRecomPrice());
        recordsBean.setClinicPrice(record.getClinicPrice());
        recordsBean.setSpuCode(record.getSpuCode());
        recordsBean.setUsageTimeAndMethod(record.getUsageTimeAndMethod());
        recordsBean.setUsageFrequency(record.getUsageFrequency());
        recordsBean.setSku(record.getSku());
        recordsBean.setSpuName(record.getSpuName());
        recordsBean.setStock(record.getStock());
        recordsBean.setStockEnough(record.isStockEnough());
        recordsBean.setEarnings(record.getEarnings() == null ? "" : record.getEarnings());
        recordsBean.setDescription(record.getDescription() == null ? "" : record.getDescription() + "");
        recordsBean.setUsageDosage(record.getUsageDosage() == null ? "0" : String.valueOf(record.getUsageDosage()));
        recordsBean.setFullCnt(record.getFullCnt());
        recordsBean.setOpenLongRxDosage(record.isOpenLongRxDosage());
        recordsBean.setReductionCnt(record.getReductionCnt());
        recordsBean.setAppropriateDosage(record.isAppropriateDosage());
        recordsBean.setChineseMedicineSupplierType(record.getChineseMedicineSupplierType());
        recordsBean.setRestrictionsCaption(record.getRestrictionsCaption());
        recordsBean.setChronicDiseases(record.getChronicNames() == null || record.getChronicNames().isEmpty() ? "" : String.join("、", record.getChronicNames()));
        recordsBean.assignBaseObjId(0);
        return recordsBean;
    }

    /**
     * Converts a history drug item. Unlike the other two converters, boxed numeric fields such as
     * amount, prices and stock are null-checked here and default to 0.
     */
    private RecordsBean convertDrugInfo(HistoryDrugsListData.DataDTO.RecordsDTO.DrugsDTO record, String patientId) {
        RecordsBean recordsBean = new RecordsBean();
        recordsBean.setPatientId(patientId);
        recordsBean.setSpecCode(record.getSpecCode());
        recordsBean.setSpuCode(record.getSpuCode());
        recordsBean.setPlatformCode(record.getPlatformCode());
        recordsBean.setSpuName(record.getSpuName());
        recordsBean.setCommission(record.getCommission());
        recordsBean.setUsageFrequency(record.getUsageFrequency());
        recordsBean.setUsageTimeAndMethod(record.getUsageTimeAndMethod());
        recordsBean.setImgUrl(record.getImgUrl());
        recordsBean.setAdjustIntervalPrice(record.getAdjustIntervalPrice());
        recordsBean.setAmountPerSku(record.getAmountPerSku() == null ? 0 : record.getAmountPerSku());
        recordsBean.setNumber(record.getAmount() == null ? 0 : record.getAmount());
        recordsBean.setLowPrice(record.getLowPrice() == null ? 0 : record.getLowPrice().doubleValue());
        recordsBean.setHighPrice(record.getHighPrice() == null ? 0 : record.getHighPrice().doubleValue());
        recordsBean.setRecomPrice(record.getRecomPrice() == null ? 0 : record.getRecomPrice().doubleValue());
        recordsBean.setClinicPrice(record.getClinicPrice() == null ? 0 : record.getClinicPrice().doubleValue());
        recordsBean.setSku(record.getSku());
        recordsBean.setStock(record.getStock() == null ? 0 : record.getStock());
        recordsBean.setStockEnough(record.getStockEnough());
        recordsBean.setEarnings(record.getEarnings() == null ? "" : record.getEarnings());
        recordsBean.setDescription(record.getDescription() == null ? "" : record.getDescription() + "");
        recordsBean.setUsageDosage(record.getUsageDosage() == null ? "0" : String.valueOf(record.getUsageDosage()));
        recordsBean.setAppropriateDosage(record.isAppropriateDosage());
        recordsBean.setChineseMedicineSupplierType(record.getChineseMedicineSupplierType());
        recordsBean.setFullCnt(record.getFullCnt());
        recordsBean.setOpenLongRxDosage(record.isOpenLongRxDosage());
        recordsBean.setReductionCnt(record.getReductionCnt());
        recordsBean.setRestrictionsCaption(record.getRestrictionsCaption());
        recordsBean.setChronicDiseases(record.getChronicNames() == null || record.getChronicNames().isEmpty() ? "" : String.join("、", record.getChronicNames()));
        return recordsBean;
    }


}
