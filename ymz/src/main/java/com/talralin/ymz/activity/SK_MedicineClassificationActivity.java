/*
 * A medicine category screen that hosts SK_MedicineClassificationFragment below a search bar and a
 * title bar. Category taps come back from the fragment with the chosen model on the view's tag and
 * are routed by the category name. The title's right button opens a web page of medication records
 * through UtilNativeHtml5, and the search bar opens the medicine search screen.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talralin.ymz.R;
import com.talralin.ymz.adapter.SK_MedicineClassificationAdapterB;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.fragment.SK_MedicineClassificationFragment;
import com.talralin.ymz.model.SK_MedicineClassificationBModel;
import com.talralin.ymz.util.UtilNativeHtml5;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;

public class SK_MedicineClassificationActivity extends DBActivity {
	private LinearLayout sk_id_medicine_search;
	private SK_MedicineClassificationFragment medicineClassificationFragment;
	private XCTitleCommonLayout xcTitleCommonLayout;
	private String title = "我的药房";
	private String titleRight = "用药记录";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sk_activity_medicine_classification);
		// setContentView comes before super.onCreate, so the views are there when initWidgets
		// runs.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		BiUtil.savePid(SK_MedicineClassificationActivity.class);
	}

	@Override
	public void initWidgets() {
		sk_id_medicine_search = (LinearLayout) getViewById(R.id.sk_id_medicine_search);
		xcTitleCommonLayout = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);
		xcTitleCommonLayout.setTitleCenter(true, title);
		xcTitleCommonLayout.setTitleRight2(true, 0, titleRight);
		xcTitleCommonLayout.getXc_id_titlebar_right2_textview().setTextColor(getResources().getColor(R.color.c_7b7b7b));
		xcTitleCommonLayout.setTitleLeft(true, null);
		medicineClassificationFragment = new SK_MedicineClassificationFragment();
		// The fragment is created and added here, and listeners relies on it already existing when
		// it registers the click action.
		addFragment(R.id.sk_id_medicine_classification_ll, medicineClassificationFragment);
	}

	@Override
	public void listeners() {
		xcTitleCommonLayout.getXc_id_titlebar_right2_textview().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a fixed H5 page path with an encoded fragment argument through the native
				// H5 helper.
				UtilNativeHtml5.toJumpNativeH5(SK_MedicineClassificationActivity.this, "drag-record.html#drag-record%2C%5B%7B%22key%22%3A%22%22%7D%5D");
			}
		});
		medicineClassificationFragment.setOnClickAction(new SK_MedicineClassificationAdapterB.OnClickAction() {
			@Override
			public void OnItemClickAction(View view) {
				// The BI event is logged for every category tap, before the routing decision.
				BiUtil.saveBiInfo(SK_MedicineClassificationActivity.class, "2", "128", "medicineClassification", false);
				// The adapter places the tapped category's model on the view's tag, and routing
				// depends on that.
				SK_MedicineClassificationBModel classificationBModel = (SK_MedicineClassificationBModel) view.getTag();
				// Two names go to fixed screens: "常用药" opens the pharmacy list and "处方单" opens the
				// prescription groups. Every other category opens the result screen with the model
				// passed as an extra.
				if ("常用药".equals(classificationBModel.getName())) {
					myStartActivity(SK_MyPharmacyActivity.class);
				} else if ("处方单".equals(classificationBModel.getName())) {
					myStartActivity(SK_DrugGroupActivity.class);
				} else {
					Intent intent = new Intent(SK_MedicineClassificationActivity.this, SK_MedicineClassificationResultActivity.class);
					intent.putExtra(SK_MedicineClassificationResultActivity.CLASSIFICATIONRESULT_KEY, classificationBModel);
					myStartActivity(intent);
				}
			}
		});
		//搜索跳转
		sk_id_medicine_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myStartActivity(SK_MedicineSearchActivity.class);
			}
		});
	}

	@Override
	public void onNetRefresh() {

	}
}
