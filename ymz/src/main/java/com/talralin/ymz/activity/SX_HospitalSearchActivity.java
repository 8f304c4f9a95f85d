/*
 * Lets the user search hospitals by name and hands the chosen one back to other screens through a
 * broadcast. Each non-empty change in the title search fragment's text posts a hospital list
 * request. A successful reply fills both the list fragment and the mHospitalXCJsonBean cache, and
 * a row click reads its name and id from that cache. Two containers swap visibility: search
 * results versus the search-record panel. The record fragment is created in initWidgets, and the
 * title-bar callbacks use it when they fire.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.SX_HospitalAdapter;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.db.search.XCSearchRecordModel;
import com.talralin.ymz.fragment.SXSearchRecordFragment;
import com.talralin.ymz.fragment.SXTitleSearchFragment;
import com.talralin.ymz.model.YY_DoctorlInfoBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.bi.BiUtil;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilInputMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Activity screen that pairs a keyword search box with a hospital result list and a history of
 * past searches.
 */
public class SX_HospitalSearchActivity extends DBActivity {

	/**
	 * Containers for the result list and the search-record fragment; the code always sets one to
	 * VISIBLE and the other to GONE together.
	 */
	private RelativeLayout sx_id_search_result_rl, sx_id_main_recoder;
	private SX_HospitalAdapter mSXHospitalAdapter;

	private Intent mIntent;
	private String mCurrentHospital;

	private SXTitleSearchFragment sxTitleSearchFragment;
	private SXSearchRecordFragment sxSearchRecordFragment;

	/**
	 * Holds the same rows the list fragment shows, so a clicked row can be looked up here by
	 * index.
	 */
	private List<XCJsonBean> mHospitalXCJsonBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.sx_l_activity_search_hospital);
		super.onCreate(savedInstanceState);

		mHospitalXCJsonBean = new ArrayList<XCJsonBean>();

		sxTitleSearchFragment = new SXTitleSearchFragment();
		// The title bar and the record fragment get the same tab name, "search_record_info3".
		sxTitleSearchFragment.setTabName("search_record_info3");

		mIntent = new Intent();

		list_fragment = new XCListViewFragment();
		mSXHospitalAdapter = new SX_HospitalAdapter(this, null);
		list_fragment.setAdapter(mSXHospitalAdapter);
		list_fragment.setMode(0);
		list_fragment.setBgZeroHintInfo("没有相关数据", "", R.mipmap.js_d_icon_no_data);
		addFragment(R.id.sx_id_search_result_rl, list_fragment);
		list_fragment.setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {
			@Override
			public void onAbsListItemClickListener(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position is one more than the cache index, so position 1 reads entry
				// 0 and position 3 reads entry 2.
				mCurrentHospital = mHospitalXCJsonBean.get(position - 1).getString("name");

				YY_DoctorlInfoBean.DataEntity currentData = new YY_DoctorlInfoBean.DataEntity();
				currentData.setHospital(mCurrentHospital);
				currentData.setHospitalId(mHospitalXCJsonBean.get(position - 1).getString("id"));
				// Receivers of "com.talralin.ymz.REFRESH_HOSPITAL_NAME" get the hospital name and
				// id in a DataEntity under the "HOSPITAL" extra; the activity then closes.
				mIntent.putExtra("HOSPITAL", currentData);
				mIntent.setAction("com.talralin.ymz.REFRESH_HOSPITAL_NAME");
				sendBroadcast(mIntent);

				myFinish();

			}
		});
		sxTitleSearchFragment.setOnSearchlistener(new SXTitleSearchFragment.OnKeyBoardSearchListener() {

			@Override
			public void searchKeyDown(String key_word) {
				sxSearchRecordFragment.adapter();

			}
		});
		sxTitleSearchFragment.setOnClickCancleButtonListener(new SXTitleSearchFragment.OnClickCancleButtonListener() {

			@Override
			public void clicked(String key_word) {
				sxSearchRecordFragment.adapter();
				// Cancel refreshes the record list and repeats the search with the current
				// keyword.
				getHospitalList(UtilSP.getUserId(), UtilSP.getUserToken(), key_word);

			}
		});
		sxTitleSearchFragment.setOnClicklistener(new SXTitleSearchFragment.OnEditTextClickedListener() {

			@Override
			public void clicked() {
				printi("devtag", "clicked=============>");
				// The record panel is brought back only when it is hidden, which happens when its
				// keyboard listener reports the keyboard closed.
				if (sxSearchRecordFragment.isHidden()) {
					sx_id_search_result_rl.setVisibility(View.GONE);
					sx_id_main_recoder.setVisibility(View.VISIBLE);
					showFragment(sxSearchRecordFragment);
				}

			}
		});

		addFragment(R.id.xc_id_model_titlebar, sxTitleSearchFragment);

		sxTitleSearchFragment.setSearchTextWatcher(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				printi("搜索字数: " + count + "  " + s);

				// Clearing the box returns to the record panel without a request. Any other text,
				// even one character, posts a new search. Each keystroke sends its own request.
				if (s.length() == 0) {
					sx_id_search_result_rl.setVisibility(View.GONE);
					sx_id_main_recoder.setVisibility(View.VISIBLE);
				} else {
					getHospitalList(UtilSP.getUserId(), UtilSP.getUserToken(), "" + s);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();

		BiUtil.savePid(SX_HospitalSearchActivity.class);
	}

	/**
	 * The null check means the record fragment and its listeners are created and added only once,
	 * however often this runs.
	 */
	private void initSearchFragment() {
		if (sxSearchRecordFragment == null) {
			sxSearchRecordFragment = new SXSearchRecordFragment();
			sxSearchRecordFragment.setTabName("search_record_info3");
			printi("devtag", "clicked=====2========>");
			sxSearchRecordFragment.setOnKeyBoardStatusListener(new SXSearchRecordFragment.OnKeyBoardStatusListener() {

				@Override
				public void onStatusChange(boolean is_key_board_show) {
					printi("devtag", "is_key_board_show=============>" + is_key_board_show);
					// When the keyboard closes, the record panel is hidden. It comes back when the
					// search box is clicked again.
					if (is_key_board_show == false) {
						hideFragment(sxSearchRecordFragment);
						dShortToast("hiden keyboard");
					}
				}
			});

			sxSearchRecordFragment.setOnCloseClickListener(new SXSearchRecordFragment.OnCloseClickListener() {

				@Override
				public void close() {
					UtilInputMethod.hiddenInputMethod(SX_HospitalSearchActivity.this);
				}
			});

			sxSearchRecordFragment.setOnRecordItemClickListener(new SXSearchRecordFragment.OnRecordItemClickListener() {

				@Override
				public void onRecordItemClickListener(XCSearchRecordModel model, String key_word, int position) {
					// Choosing a past keyword puts it in the search box, and the text watcher then
					// runs the search.
					sxTitleSearchFragment.setText(key_word);

				}
			});

			addFragment(R.id.sx_id_main_recoder, sxSearchRecordFragment);
		}
	}

	@Override
	public void initWidgets() {
		sx_id_search_result_rl = (RelativeLayout) getViewById(R.id.sx_id_search_result_rl);
		sx_id_main_recoder = (RelativeLayout) getViewById(R.id.sx_id_main_recoder);
		// Views are looked up first so that the record fragment's callbacks find both containers
		// set.
		initSearchFragment();
	}

	@Override
	public void listeners() {

	}

	@Override
	public void onNetRefresh() {
	}

	private XCListViewFragment list_fragment;

	/**
	 * Posts the user id as "id" and the keyword as "name" to the hospital_list endpoint.
	 */
	private void getHospitalList(String doctorId, String token, String name) {
		RequestParams params = new RequestParams();
		params.put("id", doctorId);
		params.put("name", name);
		XCHttpAsyn.postAsyn(false, this, AppConfig.getHostUrl(AppConfig.hospital_list), params, new XCHttpResponseHandler() {

			@Override
			public void onSuccess(int code, Header[] headers, byte[] body) {
				super.onSuccess(code, headers, body);

				printi("devtag", "arg2=========>" + new String(body));
				if (result_boolean) {

					// The cache is cleared before the new "data" list is added so its indexes
					// match the rows the list fragment now shows.
					mHospitalXCJsonBean.clear();
					List<XCJsonBean> jsons = result_bean.getList("data");
					list_fragment.updateSpecialList(jsons);
					mHospitalXCJsonBean.addAll(jsons);
					// The result list is shown only after a successful reply; a reply with
					// result_boolean false leaves both containers as they were.
					sx_id_search_result_rl.setVisibility(View.VISIBLE);
					sx_id_main_recoder.setVisibility(View.GONE);
				}

			}

			@Override
			public void onFinish() {
				super.onFinish();

				if (list_fragment != null) {
					// Ends the list's refresh state whether the request succeeded or failed.
					list_fragment.doRefreshComplete();
				}

				if (result_bean != null && GeneralReqExceptionProcess.checkCode(SX_HospitalSearchActivity.this, getCode(), getMsg())) {

				}
			}

			@Override
			public void onFailure(int code, Header[] headers, byte[] body, Throwable e) {
				super.onFailure(code, headers, body, e);
				// A failed request still switches to the result container. It holds the previous
				// rows, or the "没有相关数据" hint when there are none.
				sx_id_search_result_rl.setVisibility(View.VISIBLE);
				sx_id_main_recoder.setVisibility(View.GONE);
			}
		});
	}
}
