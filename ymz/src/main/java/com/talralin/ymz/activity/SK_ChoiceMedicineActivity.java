/*
 * Builds the prescription for one patient. The patient drug info object is shared by the drug list
 * fragment (through its check map), the prescription dialog and the usage dialog. A tap on a
 * drug's checkbox adds it to or removes it from that object's list. The check map is then rebuilt
 * and the count label redrawn. The bottom label opens the prescription dialog, and the usage
 * dialog edits one drug and refreshes that dialog on confirm.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.fragment.SK_PrescriptionFragment;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.XC_PatientDrugInfo;
import com.talralin.ymz.util.RecomMedicineHelper;
import com.talralin.ymz.view.SK_RecommendDialog;
import com.talralin.ymz.view.SK_UsageDialog;
import com.talralin.ymz.view.XCTitleCommonLayout;

/**
 * 给患者（extra patientId）选药：处方单里的药"加入/移出处方笺"，底部打开处方笺（SK_RecommendDialog）编辑用法、
 * 有效期后推荐；推荐成功时以 RESULT_OK 把处方（PATIENT_DRUG_INFO）交回并关闭。处方取 intent 的
 * PATIENT_DRUG_INFO，没有时取 RecomMedicineHelper 里存的。
 */
public class SK_ChoiceMedicineActivity extends DBActivity implements SK_UsageDialog.SK_UsageDialogInterface {

    public static final String PATIENT_DRUG_INFO = "patient_drug_info";
    public static final String PATIENT_ID = "patientId";

    private String patientId;
    /**
     * The one object every part of the screen reads and edits; its list is the prescription and
     * its check map marks which drugs are in it.
     */
    private XC_PatientDrugInfo patientDrugInfo;
    private SK_PrescriptionFragment prescriptionFragment;
    private SK_RecommendDialog recommendDialog;
    private SK_UsageDialog usageDialog;
    /**
     * Bottom label that shows the drug count and opens the prescription dialog.
     */
    private TextView sk_id_choice_medicine_recipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sk_l_activity_choice_medicine);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        patientId = getIntent().getStringExtra(PATIENT_ID);
        // The intent's copy wins. Without one, the helper's stored info is used, and as a last
        // resort a new empty object, so later code never sees null.
        patientDrugInfo = (XC_PatientDrugInfo) getIntent().getSerializableExtra(PATIENT_DRUG_INFO);
        if (patientDrugInfo == null) {
            patientDrugInfo = RecomMedicineHelper.getInstance().getXC_patientDrugInfo();
        }
        if (patientDrugInfo == null) {
            patientDrugInfo = new XC_PatientDrugInfo();
        }
        // Rebuilt before the fragment is created, so that drugs already in the list show as
        // checked.
        patientDrugInfo.reSetCheckDrugMap();
        XCTitleCommonLayout title = getViewById(R.id.xc_id_model_titlebar);
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, "选择药品");
        sk_id_choice_medicine_recipe = getViewById(R.id.sk_id_choice_medicine_recipe);
        // The fragment reads checked state from this map, which is why every change to the list is
        // followed by reSetCheckDrugMap.
        prescriptionFragment = new SK_PrescriptionFragment(patientDrugInfo.getCheckDrugMap());
        prescriptionFragment.setCheckBoxOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each checkbox carries its DrugBean as its tag.
                checkDrug((DrugBean) v.getTag());
            }
        });
        addFragment(R.id.sk_id_choice_medicine_content, prescriptionFragment);
        recommendDialog = new SK_RecommendDialog(this);
        recommendDialog.setRecommendDialogInterface(new SK_RecommendDialog.RecommendDialogInterface() {
            @Override
            public void RecommendDialogDismiss() {
                // The dialog may have changed the list, so on dismiss the map and the count are
                // brought back in step with it.
                patientDrugInfo.reSetCheckDrugMap();
                showRecipeCount();
            }
        });
        usageDialog = new SK_UsageDialog(this);
        usageDialog.setSK_UsageDialogInterface(this);
        showRecipeCount();
    }

    @Override
    public void listeners() {
        sk_id_choice_medicine_recipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is never opened on an empty list.
                if (patientDrugInfo.getList().isEmpty()) {
                    shortToast("请先加入药品");
                } else {
                    recommendDialog.show(patientDrugInfo);
                }
            }
        });
    }

    @Override
    public void onNetRefresh() {
    }

    /** 加入处方笺，已加入的移出 */
    private void checkDrug(DrugBean bean) {
        // Boolean.TRUE.equals also treats a drug that is missing from the map (null) as not
        // checked, so it gets added.
        if (Boolean.TRUE.equals(patientDrugInfo.getCheckDrugMap().get(bean.getId()))) {
            for (DrugBean drugBean : patientDrugInfo.getList()) {
                // Matched by id rather than by object, since the tapped bean may be a different
                // instance from the one in the list.
                if (drugBean.getId().equals(bean.getId())) {
                    patientDrugInfo.getList().remove(drugBean);
                    // The loop stops right after the removal; carrying on with the for-each after
                    // changing the list would throw ConcurrentModificationException. Only the
                    // first drug with that id is removed.
                    break;
                }
            }
        } else {
            // Adds the tapped bean itself; this branch never checks for a duplicate.
            patientDrugInfo.getList().add(bean);
        }
        patientDrugInfo.reSetCheckDrugMap();
        showRecipeCount();
    }

    private void showRecipeCount() {
        // For example, three drugs in the list show as 处方笺（3）.
        sk_id_choice_medicine_recipe.setText("处方笺（" + patientDrugInfo.getList().size() + "）");
        // Redraws the fragment so that its checkboxes follow the rebuilt map.
        prescriptionFragment.notifyChangeData();
    }

    /** 编辑一个药的用法用量 */
    public void showUsageDialog(DrugBean drugBean) {
        // patientId is passed with the drug so that the usage dialog knows which patient the usage
        // is for.
        usageDialog.showUsageDialog(drugBean, patientId);
    }

    @Override
    public void onUsageConfirm(View v) {
        usageDialog.dismiss();
        // Refreshes the prescription dialog so it shows the usage just confirmed.
        recommendDialog.notifyDataSetChanged();
    }

    @Override
    public void onUsageDismiss() {
    }
}
