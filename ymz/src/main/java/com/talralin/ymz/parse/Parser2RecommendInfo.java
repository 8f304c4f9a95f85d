/*
 * Fills a caller-supplied RecommendInfo from the first element of a response's data array. Twenty
 * header values, from patient and doctor details through signature flags, audit times and total
 * price, are assigned directly, and five more go through setters. Each entry of items becomes a
 * DrugBean appended to recommendInfo.drugInfoBean. Names and id sit on the DrugBean itself, while
 * usage, quantity, unit, SKU and backup text go to its nested MedicineUsageBean.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.RecommendInfo;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parser2RecommendInfo extends Parse2Bean {
    public RecommendInfo recommendInfo;

    public Parser2RecommendInfo(RecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    @Override
    public void parseJson(XCJsonBean respStr) {

        // A null response is ignored and recommendInfo stays untouched.
        if (respStr != null) {
            try {
                List<XCJsonBean> data = respStr.getList("data");

                // Only data[0] is read. An empty array leaves everything as it was, and a null
                // list throws into the catch.
                if (data.size() > 0) {

                    XCJsonBean info = data.get(0);

                    // Flags such as showDoctorSignature and invalid are kept as raw response
                    // strings.
                    recommendInfo.chronicDisease = info.getString("chronicDisease");
                    recommendInfo.departmentName = info.getString("departmentName");
                    recommendInfo.diagnosis = info.getString("diagnosis");
                    recommendInfo.doctorName = info.getString("doctorName");
                    recommendInfo.expireDesc = info.getString("expireDesc");
                    recommendInfo.patientAge = info.getString("patientAge");
                    recommendInfo.patientAgeUnit = info.getString("patientAgeUnit");
                    recommendInfo.patientGender = info.getString("patientGender");
                    recommendInfo.patientName = info.getString("patientName");
                    recommendInfo.pharmacistAuditTime = info.getString("pharmacistAuditTime");
                    recommendInfo.pharmacistName = info.getString("pharmacistName");
                    recommendInfo.recomTime = info.getString("recomTime");
                    recommendInfo.serialNumber = info.getString("serialNumber");
                    recommendInfo.showDoctorSignature = info.getString("showDoctorSignature");
                    recommendInfo.showPharmacistSignature = info.getString("showPharmacistSignature");
                    recommendInfo.signatureContent = info.getString("signatureContent");
                    recommendInfo.title = info.getString("title");
                    recommendInfo.doctorAuditTime = info.getString("doctorAuditTime");
                    recommendInfo.totalPrice = info.getString("totalPrice");
                    recommendInfo.recommendId = info.getString("recommendId");
                    recommendInfo.setCheckMedicationName(info.getString("checkMedicationName"));
                    recommendInfo.setHospitalSealUrl(info.getString("hospitalSealUrl"));
                    recommendInfo.setInvalid(info.getString("invalid"));
                    recommendInfo.setInvalidTime(info.getString("invalidTime"));
                    recommendInfo.setShowInvalidBtn(info.getString("showInvalidBtn"));

                    List<XCJsonBean> items = info.getList("items");

                    if (items != null && items.size() > 0) {
                        for (XCJsonBean item : items) {

                            // The nested bean from getMedicineUsageBean() is written to directly.
                            // If it were null, the first item would throw into the catch and no
                            // drugs would be added.
                            DrugBean drugInfoBean = new DrugBean();

                            drugInfoBean.getMedicineUsageBean().setUsages(item.getString("usages"));
                            drugInfoBean.setCommonName(item.getString("commonName"));
                            drugInfoBean.setName(item.getString("name"));
                            drugInfoBean.setRecomName(item.getString("recomName"));
                            // The drug's id comes from the response key pid, not id.
                            drugInfoBean.setId(item.getString("pid"));
                            drugInfoBean.getMedicineUsageBean().setQuantity(item.getString("quantity"));
                            drugInfoBean.getMedicineUsageBean().setQuantityUnit(item.getString("quantityUnit"));
                            drugInfoBean.getMedicineUsageBean().setSkuId(item.getString("skuId"));
                            // The response key backup is stored through setBakUp on the usage
                            // bean.
                            drugInfoBean.getMedicineUsageBean().setBakUp(item.getString("backup"));
                            // expireDesc is read both for the whole record and for each item, and
                            // the two are kept on different objects.
                            drugInfoBean.setExpireDesc(item.getString("expireDesc"));
                            // Drugs are appended in response order to the existing list. Parsing
                            // twice into the same RecommendInfo duplicates them, and a failure
                            // partway keeps the drugs already added.
                            recommendInfo.drugInfoBean.add(drugInfoBean);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
