/*
 * Reads a medical-record detail response into a DrRecordVOBean owned by the caller, choosing a
 * doctor-case or patient-case structure from caseType. parseJson reads the first "data" element
 * and sets the top-level flags. It then hands that element to one of two builders, which each read
 * a nested object, build the case bean and its sub-lists through the small item parsers, and
 * attach it with setMdicalRecordVO. Both builders first call parse2UserInfo, which writes identity
 * fields from the nested object into the shared outer bean. Any exception stops parsing silently,
 * leaving whatever was already set.
 */
package com.talralin.ymz.parse;

import android.text.TextUtils;

import com.talralin.ymz.model.record.AmcResultBean;
import com.talralin.ymz.model.record.ConclusionVOBean;
import com.talralin.ymz.model.record.DoctorScaleVO;
import com.talralin.ymz.model.record.DrCaseVOBean;
import com.talralin.ymz.model.record.DrRecordVOBean;
import com.talralin.ymz.model.record.ImgListBean;
import com.talralin.ymz.model.record.PatientCaseVOBean;
import com.talralin.ymz.model.record.PrescriptionListBean;
import com.talralin.ymz.model.record.PrescriptionVOBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2MedicalRecordModel extends Parse2Bean {

    /**
     * Replaced by the constructor argument, so parsing mutates the caller's bean and results are
     * read through the caller's own reference.
     */
    private DrRecordVOBean drRecordVOBean = new DrRecordVOBean();


    public Parse2MedicalRecordModel(DrRecordVOBean bean) {
        drRecordVOBean = bean;
    }

    /**
     * Only the first "data" element is used. Exceptions are printed and swallowed, so fields set
     * before a failure remain set and the caller gets no error signal.
     */
    @Override
    public void parseJson(XCJsonBean respStr) {
        if (respStr != null) {
            try {
                List<XCJsonBean> data = respStr.getList("data");
                if (data.size() > 0) {
                    XCJsonBean xcJsonBean = data.get(0);
                    drRecordVOBean.setCaseType(xcJsonBean.getString("caseType"));
                    // The record id comes from the key "recoreId", not "id".
                    drRecordVOBean.setId(xcJsonBean.getString("recoreId"));

                    drRecordVOBean.setShowInvalidBtn(xcJsonBean.getString("showInvalidBtn"));
                    // "-1" leaves the case body and identity fields untouched. "4", "7" and "8"
                    // read "drCaseVO", and any other value, including null, reads "ptCaseVO". For
                    // example, caseType "7" builds a DrCaseVOBean, while "1" builds a
                    // PatientCaseVOBean.
                    if ("-1".equals(drRecordVOBean.getCaseType())) {
                        // 不解析病历内容
                    } else if ("4".equals(drRecordVOBean.getCaseType()) || "7".equals(drRecordVOBean.getCaseType()) || "8".equals(drRecordVOBean.getCaseType())) {
                        drRecordVOBean.setMdicalRecordVO(parse2DrCaseVO(xcJsonBean));

                    } else {
                        //首次问诊
                        drRecordVOBean.setMdicalRecordVO(parse2RecordPaitentCaseVO(xcJsonBean));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the doctor-written case from the nested "drCaseVO" object after copying its identity
     * fields into the outer bean. From the nested "doctorScaleVO" and "prescriptionVO" models only
     * extBizId and recommendId are kept, each wrapped in a fresh bean.
     */
    private DrCaseVOBean parse2DrCaseVO(XCJsonBean jsonBean) {
        DrCaseVOBean drCaseVO = new DrCaseVOBean();

        XCJsonBean xcJsonBean = jsonBean.getModel("drCaseVO");
        parse2UserInfo(xcJsonBean);
        drCaseVO.setAge(xcJsonBean.getString("age"));
        drCaseVO.setAgeUnit(xcJsonBean.getString("ageUnit"));
        drCaseVO.setAlt(xcJsonBean.getString("alt"));
        drCaseVO.setAst(xcJsonBean.getString("ast"));
        drCaseVO.setCreateDate(xcJsonBean.getString("createDate"));
        drCaseVO.setDepartment(xcJsonBean.getString("department"));
        drCaseVO.setDiagnosis(xcJsonBean.getString("diagnosis"));

        drCaseVO.setDiagnosisList(xcJsonBean.getStringList("diagnosisList"));
        drCaseVO.setDiastole(xcJsonBean.getString("diastole"));
        drCaseVO.setDoctorId(xcJsonBean.getString("doctorId"));
        drCaseVO.setDoctorName(xcJsonBean.getString("doctorName"));
        drCaseVO.setDoctorOrder(xcJsonBean.getString("doctorOrder"));
        drCaseVO.setGender(xcJsonBean.getString("gender"));
        drCaseVO.setHbvDna(xcJsonBean.getString("hbvDna"));
        drCaseVO.setHeartRete(xcJsonBean.getString("heartRete"));
        drCaseVO.setHospitalName(xcJsonBean.getString("hospitalName"));
        drCaseVO.setMainComplaint(xcJsonBean.getString("mainComplaint"));
        drCaseVO.setMember(xcJsonBean.getString("member"));
        drCaseVO.setMoreExamin(xcJsonBean.getString("moreExamin"));
        drCaseVO.setName(xcJsonBean.getString("name"));
        drCaseVO.setPastHistory(xcJsonBean.getString("pastHistory"));
        drCaseVO.setPatientId(xcJsonBean.getString("patientId"));
        drCaseVO.setPresentDisease(xcJsonBean.getString("presentDisease"));
        drCaseVO.setRevisitDateUnit(xcJsonBean.getString("revisitDateUnit"));
        // A missing or empty flag becomes "2", since TextUtils.isEmpty is true for both null and
        // "". For example, "" becomes "2" and "1" stays "1".
        String revisitFalg = xcJsonBean.getString("revisitFalg");
        drCaseVO.setRevisitFalg(TextUtils.isEmpty(revisitFalg) ? "2" : xcJsonBean.getString("revisitFalg"));
        drCaseVO.setRevisitNumber(xcJsonBean.getString("revisitNumber"));
        drCaseVO.setSystolic(xcJsonBean.getString("systolic"));
        drCaseVO.setTemperature(xcJsonBean.getString("temperature"));
        drCaseVO.setTemplateType(xcJsonBean.getString("templateType"));
        drCaseVO.setWeight(xcJsonBean.getString("weight"));
        drCaseVO.setInvalid(xcJsonBean.getString("invalid"));
        drCaseVO.setInvalidTime(xcJsonBean.getString("invalidTime"));
        drCaseVO.setTemplateName(xcJsonBean.getString("templateName"));
        drCaseVO.setTemplateId(xcJsonBean.getString("templateId"));

        // Reads "doctorScaleVO" from the drCaseVO object and keeps only extBizId, wrapped in a
        // fresh DoctorScaleVO.
        XCJsonBean  doctorScaleVO = xcJsonBean.getModel("doctorScaleVO");
        DoctorScaleVO scaleVO     = new DoctorScaleVO();
        scaleVO.setExtBizId(doctorScaleVO.getString("extBizId"));
        drCaseVO.setDoctorScaleVO(scaleVO);

        drCaseVO.setDiagnoseDeleteTip(xcJsonBean.getString("diagnoseDeleteTip"));
        drCaseVO.setStandardDiagList(xcJsonBean.getStringList("standardDiagList"));

        XCJsonBean         prescriptionXCJsonBean = xcJsonBean.getModel("prescriptionVO");
        PrescriptionVOBean prescriptionVOBean     = new PrescriptionVOBean();
        prescriptionVOBean.setRecommendId(prescriptionXCJsonBean.getString("recommendId"));
        drCaseVO.setPrescriptionVO(prescriptionVOBean);

        // Images are appended to the list already held by the new DrCaseVOBean rather than to a
        // new list that is then set, keeping the server order.
        List<XCJsonBean> imgListJsonBean = xcJsonBean.getList("imgList");
        for (XCJsonBean bean :
                imgListJsonBean) {
            drCaseVO.getImgList().add(parse2ImgListBean(bean));
        }

        return drCaseVO;

    }

    /**
     * Builds the patient's own case from "ptCaseVO". The advice, check and prescription arrays are
     * all parsed with the same image-item parser into PrescriptionListBean, so each entry keeps
     * only imgUrl and uploadTime.
     */
    private PatientCaseVOBean parse2RecordPaitentCaseVO(XCJsonBean jsonBean) {
        PatientCaseVOBean patientCaseVOBean = new PatientCaseVOBean();
        XCJsonBean        xcJsonBean        = jsonBean.getModel("ptCaseVO");
        parse2UserInfo(xcJsonBean);

        patientCaseVOBean.setAge(xcJsonBean.getString("age"));
        patientCaseVOBean.setAgeUnit(xcJsonBean.getString("ageUnit"));
        patientCaseVOBean.setCreateDate(xcJsonBean.getString("createDate"));
        patientCaseVOBean.setDepartment(xcJsonBean.getString("department"));
        patientCaseVOBean.setDescription(xcJsonBean.getString("description"));
        patientCaseVOBean.setDoctorId(xcJsonBean.getString("doctorId"));
        patientCaseVOBean.setDoctorName(xcJsonBean.getString("doctorName"));
        patientCaseVOBean.setDrink(xcJsonBean.getString("drink"));
        patientCaseVOBean.setFamilyDiseases(xcJsonBean.getString("familyDiseases"));
        patientCaseVOBean.setFinishTime(xcJsonBean.getString("finishTime"));
        patientCaseVOBean.setGender(xcJsonBean.getString("gender"));
        patientCaseVOBean.setHeight(xcJsonBean.getString("height"));
        patientCaseVOBean.setHereditaryDiseases(xcJsonBean.getString("hereditaryDiseases"));
        patientCaseVOBean.setHospitalName(xcJsonBean.getString("hospitalName"));
        patientCaseVOBean.setMaritalStatus(xcJsonBean.getString("maritalStatus"));
        patientCaseVOBean.setMedicAllergys(xcJsonBean.getString("medicAllergys"));
        patientCaseVOBean.setName(xcJsonBean.getString("name"));
        patientCaseVOBean.setPastDiseases(xcJsonBean.getString("pastDiseases"));
        patientCaseVOBean.setPatientId(xcJsonBean.getString("patientId"));
        patientCaseVOBean.setPregnancy(xcJsonBean.getString("pregnancy"));
        patientCaseVOBean.setSmoke(xcJsonBean.getString("smoke"));
        patientCaseVOBean.setVistingTime(xcJsonBean.getString("vistingTime"));
        patientCaseVOBean.setWeight(xcJsonBean.getString("weight"));
        // The "amcResult" object becomes an AmcResultBean holding the inquiry symptom and its
        // parsed conclusions.
        patientCaseVOBean.setAcmResult(parse2AmcResultVO(xcJsonBean.getModel("amcResult")));


        List<XCJsonBean> adviceList      = xcJsonBean.getList("adviceList");
        List<XCJsonBean> checkList       = xcJsonBean.getList("checkList");
        List<XCJsonBean> prescriptionList = xcJsonBean.getList("prescriptionList");
        List<PrescriptionListBean>    advices           = new ArrayList<>();
        List<PrescriptionListBean>    checks            = new ArrayList<>();
        List<PrescriptionListBean>    prescriptions     = new ArrayList<>();
        // Each source array is mapped in order, one bean per element.
        for (XCJsonBean bean : adviceList) {
            advices.add(parse2MCaseFileImgVO(bean));
        }
        for (XCJsonBean bean : checkList) {
            checks.add(parse2MCaseFileImgVO(bean));
        }
        for (XCJsonBean bean : prescriptionList) {
            prescriptions.add(parse2MCaseFileImgVO(bean));
        }

        patientCaseVOBean.setAdviceList(advices);
        patientCaseVOBean.setCheckList(checks);
        patientCaseVOBean.setPrescriptionList(prescriptions);

        return patientCaseVOBean;

    }

    /**
     * Keeps only the image URL and uuid of one image entry.
     */
    private ImgListBean parse2ImgListBean(XCJsonBean xcJsonBean) {
        ImgListBean imgListBean = new ImgListBean();
        imgListBean.setImgUrl(xcJsonBean.getString("imgUrl"));
        imgListBean.setUuid(xcJsonBean.getString("uuid"));
        return imgListBean;
    }

    /**
     * uploadTime is read as an int, unlike the string fields elsewhere in this class.
     */
    private PrescriptionListBean parse2MCaseFileImgVO(XCJsonBean xcJsonBean) {
        PrescriptionListBean prescriptionListBean = new PrescriptionListBean();
        prescriptionListBean.setImgUrl(xcJsonBean.getString("imgUrl"));
        prescriptionListBean.setUploadTime(xcJsonBean.getInt("uploadTime"));
        return prescriptionListBean;
    }

    /**
     * Converts the "conclusions" array element by element through parse2ConclusionVO, preserving
     * order, into a new list.
     */
    private AmcResultBean parse2AmcResultVO(XCJsonBean xcJsonBean) {
        AmcResultBean amcResultVO = new AmcResultBean();
        amcResultVO.setInquirySymptom(xcJsonBean.getString("inquirySymptom"));

        List<XCJsonBean>     imgListJsonBean    = xcJsonBean.getList("conclusions");
        List<ConclusionVOBean> conclusionVOBeans  = new ArrayList<>();
        for (XCJsonBean jsonBean :
                imgListJsonBean) {
            conclusionVOBeans.add(parse2ConclusionVO(jsonBean));
        }
        amcResultVO.setConclusions(conclusionVOBeans);
        return amcResultVO;
    }

    /**
     * Each conclusion keeps its text fields and its "items" as a list of strings.
     */
    private ConclusionVOBean parse2ConclusionVO(XCJsonBean xcJsonBean) {
        ConclusionVOBean conclusionVO = new ConclusionVOBean();
        conclusionVO.setConclusion(xcJsonBean.getString("conclusion"));
        conclusionVO.setContent(xcJsonBean.getString("content"));
        conclusionVO.setTitle(xcJsonBean.getString("title"));
        conclusionVO.setItems(xcJsonBean.getStringList("items"));
        return conclusionVO;
    }

    /**
     * Writes into the shared outer bean rather than returning a value. Because both case builders
     * call it, the top-level identity fields come from whichever nested object caseType selected.
     */
    private void parse2UserInfo(XCJsonBean xcJsonBean) {
        drRecordVOBean.setAge(xcJsonBean.getString("age"));
        drRecordVOBean.setAgeUnit(xcJsonBean.getString("ageUnit"));
        drRecordVOBean.setCreateAt(xcJsonBean.getString("createAt"));
        drRecordVOBean.setCreateDate(xcJsonBean.getString("createDate"));
        drRecordVOBean.setCreateTime(xcJsonBean.getString("createTime"));

        drRecordVOBean.setDepartment(xcJsonBean.getString("department"));
        drRecordVOBean.setDoctorId(xcJsonBean.getString("doctorId"));
        drRecordVOBean.setDoctorName(xcJsonBean.getString("doctorName"));
        drRecordVOBean.setGender(xcJsonBean.getString("gender"));
        drRecordVOBean.setHospitalName(xcJsonBean.getString("hospitalName"));
        drRecordVOBean.setMember(xcJsonBean.getString("member"));
        drRecordVOBean.setName(xcJsonBean.getString("name"));
        drRecordVOBean.setPatientId(xcJsonBean.getString("patientId"));
        drRecordVOBean.setRelation(xcJsonBean.getString("relation"));
    }
}
