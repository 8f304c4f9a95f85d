/*
 * Holds prescription-editing state shared between screens in a lazily created, process-wide
 * singleton. The patient drug info is the only field written to SharedPreferences: it is stored as
 * Gson JSON through UtilSP and loaded back on first read. The common recipe, the update, preview
 * and draft-box flags, and the string flag live only in memory, so they return to their defaults
 * when the process restarts.
 */
package com.talralin.ymz.util;

import com.google.gson.Gson;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.RecipeBean;
import com.talralin.ymz.model.XC_PatientDrugInfo;
import com.talralin.ymz.util.SP.UtilSP;

//处方中转站  单例
public class RecomMedicineHelper {
    private static RecomMedicineHelper instance = null;

    /**
     * synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized RecomMedicineHelper getInstance() {
        if (instance == null) {
            instance = new RecomMedicineHelper();
        }
        return instance;
    }

    private RecomMedicineHelper() {

    }
    private boolean isUpdateCommonRecipe = false;
    private boolean isUpdateCommonMedicine = false;
    private XC_PatientDrugInfo mXC_patientDrugInfo;
    private final String PATIENTDRUGINFO_DATA = "XC_PatientDrugInfo_Data";
    private String flag = "1";
    private RecipeBean mCommonRecipe = new RecipeBean();
    //跳转药品搜索 是否存入草稿箱
    private boolean isSaveDraftBox = false;


    public XC_PatientDrugInfo getXC_patientDrugInfo() {
        // Loads from storage only while the cached value is null. An empty stored string makes
        // Gson return null, and a parse error is printed and swallowed. In both cases null is
        // returned, and the next call tries again.
        if (null == mXC_patientDrugInfo) {
            //读取本地
            try {
                Gson gson = new Gson();
                String message = UtilSP.get(PATIENTDRUGINFO_DATA, "");
                mXC_patientDrugInfo = gson.fromJson(message, XC_PatientDrugInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mXC_patientDrugInfo;
    }

    /**
     * Updates the cache and persists it at once, so getXC_patientDrugInfo sees the same data after
     * a restart.
     */
    public void setXC_patientDrugInfo(XC_PatientDrugInfo XC_patientDrugInfo) {
        this.mXC_patientDrugInfo = XC_patientDrugInfo;
        Gson gson = new Gson();
        UtilSP.put(PATIENTDRUGINFO_DATA, gson.toJson(mXC_patientDrugInfo));
    }

    public RecipeBean getCommonRecipe() {
        return mCommonRecipe;
    }

    public void setCommonRecipe(RecipeBean commonRecipe) {
        mCommonRecipe = commonRecipe;
    }

    //清除  删除某个开药
    public void removeDrugBean(String drugId) {
        // Works on the field directly, not through the getter, so the info must already be loaded
        // or set, or this throws NullPointerException. The break after removing the first match is
        // required: continuing a for-each loop over a list that was just modified would throw
        // ConcurrentModificationException. The matching id is also removed from the check map.
        for (DrugBean drugBean : mXC_patientDrugInfo.getList()) {
            if (drugBean.getId().equals(drugId)) {
                mXC_patientDrugInfo.getList().remove(drugBean);
                mXC_patientDrugInfo.getCheckDrugMap().remove(drugBean.getId());
                break;
            }
        }
    }


    public boolean isUpdateCommonRecipe() {
        return isUpdateCommonRecipe;
    }

    public void setUpdateCommonRecipe(boolean updateCommonRecipe) {
        isUpdateCommonRecipe = updateCommonRecipe;
    }

    public boolean isUpdateCommonMedicine() {
        return isUpdateCommonMedicine;
    }

    public void setUpdateCommonMedicine(boolean updateCommonMedicine) {
        isUpdateCommonMedicine = updateCommonMedicine;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isSaveDraftBox() {
        return isSaveDraftBox;
    }

    public void setSaveDraftBox(boolean saveDraftBox) {
        isSaveDraftBox = saveDraftBox;
    }

    //是否是从预览界面进入
    private boolean isPreview = false;

    public boolean isPreview() {
        return isPreview;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
    }
}
