/*
 * Hosts SK_MedicineFragment under a titled bar whose right button opens the prescription group
 * list. A network retry is passed on to the fragment's requestMedicineBox.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.fragment.SK_MedicineFragment;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;

public class SK_MyPharmacyActivity extends DBActivity{
	private SK_MedicineFragment medicineFragment;
	private XCTitleCommonLayout xcTitleCommonLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sk_activity_pharmacy);
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate and relies on initWidgets having already assigned
		// xcTitleCommonLayout during the base setup.
		setDataToViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		BiUtil.savePid(SK_MyPharmacyActivity.class);
	}
	
	@Override
	public void initWidgets(){
		xcTitleCommonLayout=(XCTitleCommonLayout)getViewById(R.id.xc_id_model_titlebar);
		medicineFragment=new SK_MedicineFragment();
		addFragment(R.id.sk_id_pharmacy,medicineFragment);
	}
	
	@Override
	public void listeners(){
		xcTitleCommonLayout.getXc_id_titlebar_right2_textview().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			 	myStartActivity(SK_DrugGroupActivity.class);
			}
		});
	}
	
	public void setDataToViews(){
		xcTitleCommonLayout.setTitleCenter(true, "常用药");
		xcTitleCommonLayout.getXc_id_titlebar_right2_textview().setTextColor(getResources().getColor(R.color.c_7b7b7b));
		xcTitleCommonLayout.setTitleLeft(true, null);
	}
	
	@Override
	public void onNetRefresh(){
		// Reloads through the fragment, which owns the medicine data.
		medicineFragment.requestMedicineBox();
	}
}
