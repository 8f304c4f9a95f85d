/*
 * Maps server patient JSON into XC_ChatModel objects whose user-patient part holds the fields.
 * Every entry point reads keys through an XC_PatientAbcBean instance and, except for the
 * single-patient parsePatientBean, hands each array of patient objects to setXC_ChatModelList,
 * which marks each patient as attention ("true"), plain ("false") or neither (""). parse and
 * parseList fill one flat list. parseort and parseABCList instead fill two parallel lists, a
 * header per group and that group's patients. Each list entry point appends to caller-owned lists,
 * and each one prints and swallows its exceptions, so on failure a caller keeps whatever was added
 * up to that point.
 */
package com.talralin.ymz.parse;

import android.text.TextUtils;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.maintab.YR_PatientFragment;
import com.talralin.ymz.model.PatientInfo;
import com.talralin.ymz.model.XC_PatientAbcBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Parse2PatientBean {

    /**
     * Flat variant: every element of "data" is a patient, and each is tagged with an empty
     * attention flag rather than "true" or "false".
     */
    public static void parseList(ArrayList<XC_ChatModel> patientList, XCJsonBean result_bean) {
        if (result_bean != null) {
            try {
                XC_PatientAbcBean bean_flag = new XC_PatientAbcBean();
                List<XCJsonBean> data_bean = result_bean.getList(bean_flag.data);
                if (data_bean == null || data_bean.size() == 0)
                    return;
                ArrayList<XC_ChatModel> attentionList =null;
                if (data_bean != null && data_bean.size() > 0) {
                    attentionList = setXC_ChatModelList(data_bean, "");
                    if (attentionList != null && attentionList.size() > 0) {
                        patientList.addAll(attentionList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Flattens the attention patients and then each letter group's patients into one list, in that
     * order. All of them are read from the first "data" element. Existing entries in list are kept
     * and new ones go after them.
     */
    public static void parse(ArrayList<XC_ChatModel> list, XCJsonBean result_bean) {
        if (result_bean != null) {
            try {
                XC_PatientAbcBean bean_flag = new XC_PatientAbcBean();
                List<XCJsonBean> data_bean = result_bean.getList(bean_flag.data);
                if (data_bean == null || data_bean.size() == 0)
                    return;
                // A null first element ends parsing without touching list.
                if (data_bean.get(0) == null)
                    return;
                ArrayList<XC_ChatModel> attentionList =null;
                List<XCJsonBean> specList = data_bean.get(0).getList(bean_flag.specList);
                if (specList != null && specList.size() > 0) {
                    attentionList = setXC_ChatModelList(specList, "true");
                    if (attentionList != null && attentionList.size() > 0) {
                        list.addAll(attentionList);
                    }
                }
                // Each abcList item is one letter group whose patients sit under voList. The group
                // key is not kept, so groups stay apart only by their order.
                List<XCJsonBean> abcList = data_bean.get(0).getList(bean_flag.abcList);
                if (abcList != null && abcList.size() > 0) {
                    for (XCJsonBean item : abcList) {
                        List<XCJsonBean> patients = item.getList(bean_flag.voList);
                        if (patients != null && patients.size() > 0) {
                            ArrayList<XC_ChatModel> patientList = setXC_ChatModelList(patients, "false");
                            if (patientList != null && patientList.size() > 0) {
                                list.addAll(patientList);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds parallel group lists for an expandable view, where parentList index i is the header
     * of childList index i. Both lists are cleared only after the first "data" element proves
     * non-null. An empty or missing response therefore leaves the caller's previous groups in
     * place.
     */
    public static <T> void parseort(ArrayList<String> parentList,List<List<T>> childList,XCJsonBean result_bean) {
        if (result_bean != null) {
            try {
                XC_PatientAbcBean bean_flag = new XC_PatientAbcBean();
                List<XCJsonBean> data = result_bean.getList(bean_flag.data);
                if (data == null || data.size() == 0)
                    return;
                if (data.get(0) == null)
                    return;
                XCJsonBean data_bean = data.get(0);
                parentList.clear();
                childList.clear();
                List<T> attentionList = null;
                List<XCJsonBean> specList = data_bean.getList(bean_flag.specList);
                if (specList != null && specList.size() > 0) {
                    // The cast is unchecked: the elements are XC_ChatModel whatever T is, and the
                    // raw-list sort below depends on that.
                    attentionList = (List<T>) setXC_ChatModelList(specList, "true");
                    if (attentionList != null && attentionList.size() > 0) {
                        parentList.add(YR_PatientFragment.myAttention);
                        //关注自定义排序
                        Collections.sort((List) attentionList, getSortChineseName());
                        childList.add(attentionList);
                    }
                }
                List<XCJsonBean> abcList = data_bean.getList(bean_flag.abcList);
                if (abcList != null && abcList.size() > 0) {
                    for (XCJsonBean item : abcList) {
                        List<XCJsonBean> patients = item.getList(bean_flag.voList);
                        if (patients != null && patients.size() > 0) {
                            String key = item.getString(bean_flag.key);
                            // A group with patients but no key is dropped, so no child list is
                            // ever added without a header.
                            if (TextUtils.isEmpty(key))
                                continue;
                            List<T> patientList = (List<T>) setXC_ChatModelList(patients, "false");
                            if (patientList != null && patientList.size() > 0) {
                                // Header and children are added together, keeping both lists the
                                // same length.
                                parentList.add(key);
                                childList.add(patientList);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Here each top-level "data" element is itself a letter group with key and voList. Unlike
     * parseort, the lists are not cleared, so groups are appended after existing ones.
     */
    public static void parseABCList(ArrayList<String> parentList,List<List<XC_ChatModel>> childList,XCJsonBean result_bean) {
        if (result_bean != null) {
            try {
                XC_PatientAbcBean bean_flag = new XC_PatientAbcBean();
                List<XCJsonBean> data_bean = result_bean.getList(bean_flag.data);
                if (data_bean == null || data_bean.size() == 0)
                    return;
                // Only the first element is null-checked. A later null element throws inside the
                // loop, and the catch leaves the groups added before it.
                if (data_bean.get(0) == null)
                    return;
                for (XCJsonBean item : data_bean) {
                    String key = item.getString(bean_flag.key);
                    List<XCJsonBean> patients = item.getList(bean_flag.voList);
                    if (TextUtils.isEmpty(key) || patients == null || patients.size() <= 0)
                        continue;
                    parentList.add(key);
                    ArrayList<XC_ChatModel> patientList = setXC_ChatModelList(patients, "false");
                    // setXC_ChatModelList swallows its own errors, so header and child are always
                    // added as a pair, even if the child list comes back short.
                    childList.add(patientList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one XC_ChatModel per JSON patient and stamps each with the given attention flag. It
     * never returns null. If reading one patient throws, the outer catch stops the loop and
     * returns the patients finished before it.
     */
    public static ArrayList<XC_ChatModel> setXC_ChatModelList(List<XCJsonBean> patients, String isAttention){

        XC_ChatModel params = null;
        ArrayList<XC_ChatModel> patientList  =new ArrayList<XC_ChatModel>();
        XC_PatientAbcBean bean_flag = new XC_PatientAbcBean();
        try {
            for (XCJsonBean bean : patients) {
                params = new XC_ChatModel();
                params.getUserPatient().setPatientId(bean.getString(bean_flag.id));
                params.getUserPatient().setPatientImgHead(bean.getString(bean_flag.patientIcon));
                params.getUserPatient().setPatientMemoName(bean.getString(bean_flag.remarkName));
                params.getUserPatient().setPatientName(bean.getString(bean_flag.name));
                params.getUserPatient().setPatientLetter(bean.getString(bean_flag.abckey));
                params.getUserPatient().setPatientAge(bean.getString(bean_flag.age));
                params.getUserPatient().setPatientGender(bean.getString(bean_flag.gender));
                params.getUserPatient().setCreateTime(bean.getString(bean_flag.createTime));
                params.getUserPatient().setCityName(bean.getString(bean_flag.cityName));
                params.getUserPatient().setIsAttention(isAttention);
                // Only the literal strings "true" and "false" map to "1" and "0". Any other value
                // leaves the model's shield flag as constructed.
                if("true".equals(bean.getString(bean_flag.shield))){
                    params.getUserPatient().setIsShield("1");
                }else if("false".equals(bean.getString(bean_flag.shield))){
                    params.getUserPatient().setIsShield("0");
                }
                String source=bean.getString(bean_flag.source);
                // An empty source is skipped, so the model's existing source value is not
                // overwritten.
                if(!TextUtils.isEmpty(source)) {
                    params.getUserPatient().setSource(source);
                }
                params.getUserPatient().setPayAmount(bean.getString(bean_flag.consultCost));
                // The group names are joined with a full-width comma, for example ["A","B","C"]
                // becomes "A，B，C".
                String myGroupText="";
                try {
                    List<String> myGroup = bean.getStringList(bean_flag.myGroup);
                    if (myGroup.size() > 0) {
                        for (int i = 0; i < myGroup.size(); i++) {
                            if (i == 0) {
                                myGroupText = myGroup.get(i);
                            } else {
                                myGroupText += "，" + myGroup.get(i);
                            }
                        }
                    }
                }catch (Exception e){

                }finally {
                    // The finally block sets the text even when reading the list throws, so a
                    // missing list gives "" and a failure part-way gives the names joined so far.
                    params.getUserPatient().setMyGroup(myGroupText);
                }

                String diagnosisText="";
                try {
                    List<String> diagnosis = bean.getStringList(bean_flag.diagnosis);
                    if (diagnosis.size() > 0) {
                        for (int i = 0; i < diagnosis.size(); i++) {
                            if (i == 0) {
                                diagnosisText = diagnosis.get(i);
                            } else {
                                // Diagnoses use the "、" separator instead, for example ["X","Y"]
                                // becomes "X、Y".
                                diagnosisText += "、" + diagnosis.get(i);
                            }
                        }
                    }
                }catch (Exception e){

                }finally {
                    params.getUserPatient().setDiagnosis(diagnosisText);
                }
                params.getUserPatient().setRepurchase(bean.getString(bean_flag.repurchase));
                params.getUserPatient().setRepurchaseMsg(bean.getString(bean_flag.repurchaseMsg));
                params.getUserPatient().setLoyalCustomers(bean.getString(bean_flag.loyalCustomers));
                params.getUserPatient().setLoyalCustomersMsg(bean.getString(bean_flag.loyalCustomersMsg));
                params.getUserPatient().setXdayNoMedicine(bean.getString(bean_flag.xdayNoMedicine));
                params.getUserPatient().setXdayNoMedicineMsg(bean.getString(bean_flag.xdayNoMedicineMsg));
                params.getUserPatient().setXdayRevisit(bean.getString(bean_flag.xdayRevisit));
                params.getUserPatient().setXdayRevisitMsg(bean.getString(bean_flag.xdayRevisitMsg));
                params.getUserPatient().setSubscribe(bean.getString(bean_flag.subscribe));
                params.getUserPatient().setSubscribeMsg(bean.getString(bean_flag.subscribeMsg));

                // The model is added only after all of its fields are set, so a failure on this
                // patient never adds a half-filled model.
                patientList.add(params);
            }
        }catch (Exception e){

        }
        return patientList;
    }
    /**
     * Reads the members of a patient group straight from "data", appending them to patients. Each
     * entry gets only id, icon, names and groupId, with no attention or shield flags.
     */
    public static void parseGroupList(ArrayList<XC_ChatModel> patients, XCJsonBean result_bean) {
        if (result_bean != null) {
            try {
                XC_PatientAbcBean bean_flag = new XC_PatientAbcBean();
                List<XCJsonBean> data_bean = result_bean.getList(bean_flag.data);
                if (data_bean == null || data_bean.size()==0)
                    return;
                XC_ChatModel params = null;
                for (XCJsonBean bean : data_bean) {
                    params =new XC_ChatModel();
                    // Group members carry their id under the patientId key, not the id key that
                    // setXC_ChatModelList reads.
                    params.getUserPatient().setPatientId(bean.getString(bean_flag.patientId));
                    params.getUserPatient().setPatientImgHead(bean.getString(bean_flag.patientIcon));
                    params.getUserPatient().setPatientMemoName(bean.getString(bean_flag.remarkName));
                    params.getUserPatient().setPatientName(bean.getString(bean_flag.name));
                    params.getUserPatient().setGroupId(bean.getString(bean_flag.groupId));
                    patients.add(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills an existing model from data[0].patientRemarkInfo. It returns true only when every step
     * finishes. It returns false for a null response, an empty "data", a missing
     * patientRemarkInfo, or any exception. On an exception the fields set before the failure stay
     * on params.
     */
    public static boolean parsePatientBean( XC_ChatModel params, XCJsonBean result_bean) {
        if (result_bean != null) {
            try {
                XC_PatientAbcBean bean_flag = new XC_PatientAbcBean();
                List<XCJsonBean> data_bean = result_bean.getList(bean_flag.data);
                if (data_bean != null && data_bean.size() != 0) {

                    XCJsonBean bean = data_bean.get(0).getModel("patientRemarkInfo");
                    if (bean == null)
                        return false;
                    params.getUserPatient().setPatientId(bean.getString(bean_flag.patientId));
                    params.getUserPatient().setPatientImgHead(bean.getString(bean_flag.patientIcon));
                    params.getUserPatient().setPatientMemoName(bean.getString(bean_flag.remarkName));
                    params.getUserPatient().setPatientName(bean.getString(bean_flag.name));
                    params.getUserPatient().setPatientAge(bean.getString(bean_flag.age));

                    // Normalizes gender to "1" or "0": the first literal or "1" gives "1", the
                    // second literal or "0" gives "0", and anything else, including null, gives
                    // "".
                    String gender = bean.getString(bean_flag.gender);
                    if ("男".equals(gender) || "1".equals(gender)) {
                        gender = "1";
                    } else if ("女".equals(gender) || "0".equals(gender)) {
                        gender = "0";
                    }else{
                        gender ="";
                    }
                    params.getUserPatient().setPatientGender(gender);
                    params.getUserPatient().setPayAmount(bean.getString(bean_flag.consultCost));
                    params.getUserPatient().setPatientPhone(bean.getString(bean_flag.phone));
                    params.getUserPatient().setShowTips(bean.getString(bean_flag.showTips));
                    // City name is read from the address key here, while list parsing uses the
                    // cityName key.
                    params.getUserPatient().setCityName(bean.getString("address"));
                    PatientInfo info = new PatientInfo();
                    // If tipsInfo is absent, the getString calls below throw, and the method
                    // returns false after the earlier fields were already written.
                    XCJsonBean patientInfo = bean.getModel("tipsInfo");
                    info.setRemarkName(patientInfo.getString("remarkName"));
                    info.setGender(patientInfo.getString("gender"));
                    info.setAge(patientInfo.getString("age"));
                    info.setAddress(patientInfo.getString("address"));
                    info.setPhone(patientInfo.getString("phone"));
                    params.getUserPatient().setTipsInfo(info);
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
    private static SortChineseName sortChineseName;
    /**
     * The comparator is created on the first call and the same instance is reused afterwards.
     */
    public static SortChineseName getSortChineseName() {
        if (sortChineseName == null)
            sortChineseName = new SortChineseName();
        return sortChineseName;
    }

    /**
     * Orders patients by their letter using the Chinese-locale Collator. When letters tie, the
     * later createTime (by collation) comes first. Ties on both keys return 0.
     */
    public static class SortChineseName implements Comparator<XC_ChatModel> {
        /**
         * A single Collator is held per comparator, and every comparison goes through it.
         */
        Collator cmp = Collator.getInstance(Locale.CHINA);

        /**
         * The package-private constructor means outside code obtains an instance through
         * getSortChineseName.
         */
        SortChineseName() {}

        /**
         * Example: for letters "A" and "B" the result is -1. With equal letters and createTime
         * values "2" and "1", the first patient yields -1 and sorts before the second.
         */
        @Override
        public int compare(XC_ChatModel o1, XC_ChatModel o2) {
            if (cmp.compare(o1.getUserPatient().getPatientLetter(), o2.getUserPatient().getPatientLetter()) > 0) {
                return 1;
            } else if (cmp.compare(o1.getUserPatient().getPatientLetter(), o2.getUserPatient().getPatientLetter()) < 0) {
                return -1;
            } else {
                if (cmp.compare(o1.getUserPatient().getCreateTime(), o2.getUserPatient().getCreateTime()) > 0) {
                    return -1;
                } else if (cmp.compare(o1.getUserPatient().getCreateTime(), o2.getUserPatient().getCreateTime()) < 0) {
                    return 1;
                }
                return 0;
            }
        }
    }
}
