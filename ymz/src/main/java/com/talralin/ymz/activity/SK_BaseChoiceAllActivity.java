package com.talralin.ymz.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base screen for a list whose rows can be marked and removed in an edit mode, with a title bar, a
 * select-all checkbox and a delete button. In browse mode the add row shows and row checkboxes are
 * hidden; the title's right text calls initEditView, which swaps in edit-mode listeners. Deleting
 * moves checked beans out of dataList and appends their ids to ids, while originalList keeps the
 * loaded rows so back or the left title button can restore them through removeDack. Rows arrive
 * through initData(List) and the id field name through setBeanId.
 */
public class SK_BaseChoiceAllActivity extends XCBaseActivity {

	LinearLayout sk_id_add_rl;
	LinearLayout sk_id_check_all_ll;
	CheckBox sk_id_check_cb;
	RelativeLayout sk_id_delete_rl;
	Button sk_id_delete_btn;
	TextView sk_id_choise_add_tv;
	XCTitleCommonFragment titleCommonFragment;
	XCListViewFragment listViewFragment;
	SK_BaseChoiseAdapter adapter;

	List<XCJsonBean> dataList;// 可操作的数据
	List<XCJsonBean> originalList;// 原始数据
	/**
	 * Maps each removed bean to the index it had in dataList when removed; created on the first
	 * delete tap.
	 */
	HashMap<Integer, XCJsonBean> removeData;// 删除数据
	boolean isCheckAll = false;
	boolean isEdit = false;

	/**
	 * Comma-joined ids of removed rows, each followed by a comma; kept across delete taps until
	 * requestCommit or removeDack clears it.
	 */
	String ids = "";
	int dataListSize = 0;
	String beanId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sk_l_activity_choise);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		// Unchecks the select-all box each time the screen starts again; isCheckAll itself is left
		// unchanged.
		super.onStart();
		sk_id_check_cb.setChecked(false);
	}

	@Override
	public void initWidgets() {
		listViewFragment = new XCListViewFragment();
		// initData runs before initAdapter so that, if it fills dataList, that list is the one
		// handed to the adapter.
		initData();
		initAdapter();
		listViewFragment.setAdapter(adapter);
		addFragment(R.id.sk_id_choise_list, listViewFragment);
		titleCommonFragment = new XCTitleCommonFragment();
		titleCommonFragment.setTitleLeft(true, "");
		addFragment(R.id.xc_id_model_titlebar, titleCommonFragment);
		sk_id_delete_rl = (RelativeLayout) getViewById(R.id.sk_id_delete_rl);
		sk_id_check_cb = (CheckBox) getViewById(R.id.sk_id_check_cb);
		sk_id_add_rl = (LinearLayout) getViewById(R.id.sk_id_add_rl);
		sk_id_check_all_ll = (LinearLayout) getViewById(R.id.sk_id_check_all_ll);
		sk_id_delete_btn = (Button) getViewById(R.id.sk_id_delete_btn);
		sk_id_choise_add_tv = (TextView) getViewById(R.id.sk_id_choise_add_tv);
		sk_id_choice_group_name_ll = (LinearLayout) getViewById(R.id.sk_id_choice_group_name_ll);
		sk_id_choice_group_name_tv = (TextView) getViewById(R.id.sk_id_choice_group_name_tv);
		initChioseView();
	}

	/**
	 * Puts the screen in browse mode: hides row checkboxes through isEdit, shows the add row, and
	 * sets the left button to close and the right text to enter edit mode.
	 */
	public void initChioseView() {
		isEdit = false;
		adapter.notifyDataSetChanged();
		sk_id_delete_rl.setVisibility(View.GONE);
		sk_id_add_rl.setVisibility(View.VISIBLE);
		sk_id_add_rl.setOnClickListener(this);
		initChioseTitle();
		initChioseItemListenr();
		titleCommonFragment.setLeft_listener(new XCTitleCommonFragment.LeftListener() {
			@Override
			public void leftClick() {
				myFinish();
			}
		});
		titleCommonFragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {

			@Override
			public void onRight2TextViewClick() {
				dShortToast(titleCommonFragment.getTitleRightText());
				initEditView();
			}
		});
	}

	public void initChioseItemListenr() {
		listViewFragment.setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {
			@Override
			public void onAbsListItemClickListener(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			}
		});
	}

	public void initAdapter() {
		adapter = new SK_BaseChoiseAdapter(this, dataList);
	}

	public void initChioseTitle() {
		titleCommonFragment.setTitleCenter(true, "银行卡");
		titleCommonFragment.setTitleRight2(true, 0, "编辑");
		sk_id_choise_add_tv.setText("新增银行卡");
	}

	public void initEditTitle() {
		titleCommonFragment.setTitleCenter(true, "编辑");
		titleCommonFragment.setTitleRight2(true, 0, "保存");
	}

	public void initDeleteClick() {
		sk_id_delete_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (removeData == null) {
					removeData = new HashMap<Integer, XCJsonBean>();
				}
				// Walks from the end so that removing index i leaves every lower index pointing at
				// the same bean. Example: with rows a, b, c and a and c checked, c goes first,
				// then a, and ids reads "c,a,".
				for (int i = dataList.size() - 1; i > -1; i--) {
					XCJsonBean bean = dataList.get(i);
					if (bean.getBoolean("isCheck")) {
						ids += bean.getString(beanId) + ",";
						bean.setBoolean("isCheck", false);
						removeData.put(i, bean);
						dataList.remove(i);
					}
					printi("删除了 几次 " + i);
				}
				// An empty ids means nothing has been deleted since the last reset, so the user is
				// prompted; otherwise the adapter gets the shortened list.
				if ("".equals(ids)) {
					shortToast("请选择");
				} else {
					adapter.update(dataList);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Switches to edit mode and replaces the title, row-click, select-all and delete listeners;
	 * the right title text ends as the last value set here.
	 */
	public void initEditView() {
		isEdit = true;
		adapter.notifyDataSetChanged();
		sk_id_delete_rl.setVisibility(View.VISIBLE);
		sk_id_add_rl.setVisibility(View.GONE);
		sk_id_check_cb.setFocusable(false);
		sk_id_check_cb.setClickable(false);
		initEditTitle();
		titleCommonFragment.setTitleCenter(true, "编辑");
		titleCommonFragment.setTitleRight2(true, 0, "完成");
		titleCommonFragment.setLeft_listener(new XCTitleCommonFragment.LeftListener() {
			@Override
			public void leftClick() {
				// Leaving edit mode with the left button drops any deletions by restoring the
				// original rows before returning to browse mode.
				removeDack();
				initChioseView();
			}
		});
		titleCommonFragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {
			@Override
			public void onRight2TextViewClick() {
				// A save with no recorded deletions only returns to browse mode.
				if (!"".equals(ids) && ids != null) {
					requestCommit();
				} else {
					initChioseView();
				}
			}
		});

		listViewFragment.setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {
			@Override
			public void onAbsListItemClickListener(AdapterView<?> list, View v, int position, long arg3) {
				// The click position is reduced by one to index dataList, so a click reported as
				// position 1 toggles element 0.
				XCJsonBean jsonBean = dataList.get(position - 1);
				if (jsonBean.getBoolean("isCheck")) {
					jsonBean.setBoolean("isCheck", false);
				} else {
					jsonBean.setBoolean("isCheck", true);
				}
				checkAll();
				adapter.notifyDataSetChanged();
			}
		});
		sk_id_check_all_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (dataList != null) {
					// The toggle follows isCheckAll, not the checkbox: when it is true every row
					// is unchecked, otherwise every row is checked.
					if (isCheckAll) {
						for (int i = 0; i < dataList.size(); i++) {
							dataList.get(i).setBoolean("isCheck", false);
						}
						isCheckAll = false;
						sk_id_check_cb.setChecked(false);
						adapter.notifyDataSetChanged();
					} else {
						for (int i = 0; i < dataList.size(); i++) {
							dataList.get(i).setBoolean("isCheck", true);
						}
						isCheckAll = true;
						sk_id_check_cb.setChecked(true);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
		initDeleteClick();
	}

	/**
	 * Returns to browse mode and clears ids; removed rows stay out of dataList while originalList
	 * still holds them.
	 */
	public void requestCommit() {
		initChioseView();
		ids = "";
	}

	@Override
	public void listeners() {

	}

	/**
	 * Counts checked rows from the start and stops at the first unchecked one, so select-all is on
	 * only when every row is checked. Example: checked, unchecked, checked gives 1 of 3 and turns
	 * it off; an empty list gives 0 of 0 and turns it on.
	 */
	public void checkAll() {
		int size = dataList.size();
		int trueNum = 0;
		for (int i = 0; i < size; i++) {
			if (dataList.get(i).getBoolean("isCheck")) {
				trueNum++;
			} else {
				break;
			}
		}
		if (trueNum == size) {
			isCheckAll = true;
			sk_id_check_cb.setChecked(true);
		} else {
			isCheckAll = false;
			sk_id_check_cb.setChecked(false);
		}
	}

	public void initData() {

	}

	/**
	 * On the first call dataList becomes the passed list itself, so later removals change the
	 * caller's list; later calls clear and refill the same list. All check flags are reset, and
	 * originalList takes a snapshot holding the same bean objects.
	 */
	public void initData(List<XCJsonBean> datas) {
		originalList = new ArrayList<XCJsonBean>();
		if (dataList == null) {
			dataList = datas;
		} else {
			dataList.clear();
			dataList.addAll(datas);
		}
		for (int i = 0; i < dataList.size(); i++) {
			dataList.get(i).setBoolean("isCheck", false);
		}
		originalList.clear();
		originalList.addAll(dataList);
		listViewFragment.setPerPageNum("1");
		listViewFragment.updateSpecialList(dataList);
		dataListSize = dataList.size();
		printi("删除了 几次  原始size" + dataListSize);
	}
	
	public void setBeanId(String beanId) {
		this.beanId = beanId;
	}
	
	@Override
	public void onNetRefresh() {
	}

	class ViewHolder {
		CheckBox checkBox;
		TextView contentTv;
	}

	class SK_BaseChoiseAdapter extends XCBaseAdapter<XCJsonBean> {

		public SK_BaseChoiseAdapter(Context context, List<XCJsonBean> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// bean is set for this row before initCheckBox reads it, so initCheckBox relies on
			// getView having just set it.
			bean = list.get(position);
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_bank_card_item, null);
				viewHolder = new ViewHolder();
				viewHolder.contentTv = (TextView) convertView.findViewById(R.id.sk_id_bank_card_content_tv);
				viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.sk_id_bank_card_cb);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			initCheckBox(viewHolder.checkBox);
			return convertView;
		}

		/**
		 * Visibility follows isEdit and overrides the VISIBLE set in getView. The box is neither
		 * focusable nor clickable, so taps on the row reach the list's item listener, which owns
		 * the check flag.
		 */
		public void initCheckBox(CheckBox cb) {
			if (isEdit) {
				cb.setVisibility(View.VISIBLE);
			} else {
				cb.setVisibility(View.GONE);
			}
			cb.setFocusable(false);
			cb.setClickable(false);
			if (((XCJsonBean) bean).getBoolean("isCheck")) {
				cb.setChecked(true);
			} else {
				cb.setChecked(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// A click on sk_id_add_bank_card_rl opens SK_AddQuickReplyActivity; any other id gets only
		// the base handling.
		case R.id.sk_id_add_bank_card_rl:
			myStartActivity(SK_AddQuickReplyActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds dataList as a new list copied from originalList, clears ids and the select-all box,
	 * and hands the new list to the list fragment.
	 */
	public void removeDack() {
		if (originalList != null && dataList != null) {
			dataList = new ArrayList<XCJsonBean>();
			dataList.addAll(originalList);// -- 还原
			ids = "";
			sk_id_check_cb.setChecked(false);
			listViewFragment.updateSpecialList(dataList);
		}
	}

	LinearLayout sk_id_choice_group_name_ll;
	TextView sk_id_choice_group_name_tv;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While editing, back restores the original rows and returns to browse mode instead of
		// leaving the screen; otherwise the default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isEdit) {
				removeDack();
				initChioseView();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
