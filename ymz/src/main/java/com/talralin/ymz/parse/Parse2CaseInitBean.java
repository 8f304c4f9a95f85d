/*
 * Fills a CaseInitBean from a case-initialisation response, and the value of caseType picks the
 * shape. An empty caseType or "3" reads flat patient fields plus an amcResult object and its
 * conclusions list. "8" reads a nested drCaseVO object through parse2DrCaseVO, and any other value
 * stores only caseType. The constructor's target, or a new one when it is null, is filled in
 * place. Any exception is printed and swallowed, leaving the fields set before the failure.
 */
package com.talralin.ymz.parse;

import android.text.TextUtils;

import com.talralin.ymz.model.record.AmcResultBean;
import com.talralin.ymz.model.record.CaseInitBean;
import com.talralin.ymz.model.record.ConclusionVOBean;
import com.talralin.ymz.model.record.DrCaseVOBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2CaseInitBean extends Parse2Bean {
    private CaseInitBean mCaseInitBean;

    public Parse2CaseInitBean(CaseInitBean caseInitBean) {
        // Null is replaced here so parseJson always has a target to write into.
        if (caseInitBean != null) {
            mCaseInitBean = caseInitBean;
        } else {
            mCaseInitBean = new CaseInitBean();
        }
    }

    @Override
    public void parseJson(XCJsonBean respStr) {
        if (null != respStr) {
            try {
                // caseType is stored first because the branch below reads it back from the bean,
                // not from the JSON.
                mCaseInitBean.setCaseType(respStr.getString("caseType"));
                // TextUtils.isEmpty treats null and "" alike, so a response with no caseType takes
                // the same branch as "3".
                if(TextUtils.isEmpty(mCaseInitBean.getCaseType())||"3".equals(mCaseInitBean.getCaseType())) {
                    mCaseInitBean.setAge(respStr.getString("age"));
                    mCaseInitBean.setAgeUnit(respStr.getString("ageUnit"));
                    mCaseInitBean.setDepartment(respStr.getString("department"));
                    mCaseInitBean.setDescription(respStr.getString("description"));
                    mCaseInitBean.setDoctorName(respStr.getString("doctorName"));
                    mCaseInitBean.setDrink(respStr.getString("drink"));
                    mCaseInitBean.setFamilyDiseases(respStr.getString("familyDiseases"));
                    mCaseInitBean.setGender(respStr.getString("gender"));
                    mCaseInitBean.setHeight(respStr.getString("height"));
                    mCaseInitBean.setHereditaryDiseases(respStr.getString("hereditaryDiseases"));
                    mCaseInitBean.setHospital(respStr.getString("hospital"));
                    mCaseInitBean.setMedicAllergys(respStr.getString("medicAllergys"));
                    mCaseInitBean.setName(respStr.getString("name"));
                    mCaseInitBean.setPastDiseases(respStr.getString("pastDiseases"));
                    mCaseInitBean.setPregnancy(respStr.getString("pregnancy"));
                    mCaseInitBean.setSmoke(respStr.getString("smoke"));
                    mCaseInitBean.setWeight(respStr.getString("weight"));

                    // The AMC result is attached only after every conclusion is parsed. If reading
                    // amcResult or its conclusions throws, the bean gets no AmcResultBean while
                    // the flat fields above stay set.
                    AmcResultBean amcResultBean = new AmcResultBean();
                    XCJsonBean amcResult = respStr.getModel("amcResult");
                    amcResultBean.setInquirySymptom(amcResult.getString("inquirySymptom"));
                    List<ConclusionVOBean> conclusionVOBeans = new ArrayList<>();
                    List<XCJsonBean> xcJsonBeans = amcResult.getList("conclusions");
                    // Each JSON conclusion becomes one ConclusionVOBean, kept in response order.
                    for (XCJsonBean xcJsonBean : xcJsonBeans) {
                        ConclusionVOBean conclusionVOBean = new ConclusionVOBean();
                        conclusionVOBean.setConclusion(xcJsonBean.getString("conclusion"));
                        conclusionVOBean.setContent(xcJsonBean.getString("content"));
                        conclusionVOBean.setTitle(xcJsonBean.getString("title"));
                        conclusionVOBean.setItems(xcJsonBean.getStringList("items"));
                        conclusionVOBeans.add(conclusionVOBean);
                    }
                    amcResultBean.setConclusions(conclusionVOBeans);
                    mCaseInitBean.setAmcResultBean(amcResultBean);
                }else if("8".equals(mCaseInitBean.getCaseType())){
                    mCaseInitBean.setDrCaseVOBean(parse2DrCaseVO(respStr));

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 初始化诊断信息
     */
    private DrCaseVOBean parse2DrCaseVO(XCJsonBean jsonBean) {
        // Every field comes from the drCaseVO child object, not the top level. An exception here
        // reaches parseJson's catch, so DrCaseVOBean is then left unset.
        DrCaseVOBean drCaseVO = new DrCaseVOBean();
        XCJsonBean xcJsonBean = jsonBean.getModel("drCaseVO");
        drCaseVO.setAge(xcJsonBean.getString("age"));//年龄
        drCaseVO.setAgeUnit(xcJsonBean.getString("ageUnit"));//年龄单位
        drCaseVO.setAlt(xcJsonBean.getString("alt"));//谷丙转氨酶
        drCaseVO.setAst(xcJsonBean.getString("ast"));//谷草转氨酶
        drCaseVO.setCreateDate(xcJsonBean.getString("createDate"));
        drCaseVO.setDepartment(xcJsonBean.getString("department"));//科室
        drCaseVO.setDiagnosis(xcJsonBean.getString("diagnosis"));//诊断
        drCaseVO.setDiagnosisList(xcJsonBean.getStringList("diagnosisList"));
        drCaseVO.setDiastole(xcJsonBean.getString("diastole"));//舒张压
        drCaseVO.setDoctorId(xcJsonBean.getString("doctorId"));
        drCaseVO.setDoctorName(xcJsonBean.getString("doctorName"));
        drCaseVO.setDoctorOrder(xcJsonBean.getString("doctorOrder"));
        drCaseVO.setGender(xcJsonBean.getString("gender"));
        drCaseVO.setHbvDna(xcJsonBean.getString("hbvDna"));//乙肝
        drCaseVO.setHeartRete(xcJsonBean.getString("heartRete"));//心率
        drCaseVO.setHospitalName(xcJsonBean.getString("hospitalName"));
        drCaseVO.setMainComplaint(xcJsonBean.getString("mainComplaint"));//主诉
        drCaseVO.setMember(xcJsonBean.getString("member"));//群成员
        drCaseVO.setMoreExamin(xcJsonBean.getString("moreExamin"));//辅助检查
        drCaseVO.setName(xcJsonBean.getString("name"));//姓名
        drCaseVO.setPastHistory(xcJsonBean.getString("pastHistory"));//过往病史
        drCaseVO.setPatientId(xcJsonBean.getString("patientId"));
        drCaseVO.setPresentDisease(xcJsonBean.getString("presentDisease"));
        drCaseVO.setRevisitDateUnit(xcJsonBean.getString("revisitDateUnit"));
        // revisitFalg defaults to "2" when it is missing or empty. For example, "" becomes "2"
        // while "1" is kept. The key is read twice, once for the test and once for the value.
        drCaseVO.setRevisitFalg(TextUtils.isEmpty(xcJsonBean.getString("revisitFalg"))?"2": xcJsonBean.getString("revisitFalg"));
        drCaseVO.setRevisitNumber(xcJsonBean.getString("revisitNumber"));
        drCaseVO.setSystolic(xcJsonBean.getString("systolic"));//收缩压
        drCaseVO.setTemperature(xcJsonBean.getString("temperature"));//体温
        drCaseVO.setTemplateType(xcJsonBean.getString("templateType"));
        drCaseVO.setWeight(xcJsonBean.getString("weight"));//体重
        return drCaseVO;
    }

}
