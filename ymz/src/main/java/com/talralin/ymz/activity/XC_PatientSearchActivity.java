/*
 * Collects a patient search keyword and hands it to the result screen. A title fragment holds the
 * search box and a record fragment lists past searches. Tapping a record, pressing the title's
 * cancel button or pressing the keyboard search key all call search(). search() starts
 * XC_PatientSearchResultActivity with the keyword and the groupId received by this screen, then
 * closes this screen.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talralin.ymz.R;
import com.talralin.ymz.fragment.XC_PatientTitleSearchFragment;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCSearchRecordFragment;
import com.sytetix.android.fw.general.model.XCSearchRecordModel;
import com.sytetix.android.fw.general.util.UtilString;

public class XC_PatientSearchActivity extends XCBaseActivity {
	
	XC_PatientTitleSearchFragment title;
	
	XCSearchRecordFragment record;
	
	/**
	 * This is the extra name under which search() passes the keyword to the result screen.
	 */
	public static String SEARCH_KEY = "search_key";
	String mGroupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.xc_l_activity_patient_search);
		super.onCreate(savedInstanceState);
		// groupId is read from the launching intent and passed on unchanged, even when it is null.
		mGroupId = getIntent().getStringExtra("groupId");

		printi("http","mGroupId=====XC_PatientSearchActivity=======>"+ mGroupId);
	}

	/**
	 * Refresh does nothing, because this screen loads nothing from the network.
	 */
	@Override
	public void onNetRefresh() {
		
	}

	@Override
	public void initWidgets() {
		title = new XC_PatientTitleSearchFragment();
		title.setHint("请输入患者关键字");
		addFragment(R.id.xc_id_model_titlebar, title);
		
		record = new XCSearchRecordFragment();
		addFragment(R.id.xc_id_model_content, record);
		
	}
	
	public void search(String key_word){
		// Blank keywords stop here with a toast, so the result screen is only opened with a real
		// keyword.
		if (!UtilString.isBlank(key_word)) {
			Intent intent = new Intent();
			intent.putExtra(SEARCH_KEY, key_word);
			intent.putExtra("groupId", mGroupId);
			intent.setClass(this , XC_PatientSearchResultActivity.class);
			myStartActivity(intent);
			// This screen finishes right after starting the results, so it does not stay
			// underneath them.
			myFinish();
		} else {
			shortToast("搜索关键字不能为空");
		}
	}

	@Override
	public void listeners() {
		record.setOnRecordItemClickListener(new XCSearchRecordFragment.OnRecordItemClickListener() {
			
			@Override
			public void onRecordItemClickListener(XCSearchRecordModel model, String key_word,
					int position) {
				search(key_word);
			}
		});
		
		// The cancel button callback delivers the current keyword, and it is searched in the same
		// way as a keyboard search.
		title.setOnClickCancleButtonListener(new XC_PatientTitleSearchFragment.OnClickCancleButtonListener() {
			
			@Override
			public void clicked(String keyword) {
				search(keyword);
			}
		});
		
		title.setOnSearchlistener(new XC_PatientTitleSearchFragment.OnKeyBoardSearchListener() {
			
			@Override
			public void searchKeyDown(String key_word) {
				search(key_word);
			}
		});
	}

}
