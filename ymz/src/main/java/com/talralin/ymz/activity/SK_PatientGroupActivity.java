/*
 * Lists the doctor's patient groups, lets the doctor add a group through a name dialog, and
 * deletes several groups at once in the edit mode supplied by SK_BaseChoiceAllActivity. Both
 * create and resume fetch the group list. Adding and deleting each post to the server and, when
 * that succeeds, fetch the list again so counts and rows stay current. Tapping a row outside the
 * delete flow opens the group's member screen with the group's id and name. The dialog and its
 * three views are built once in onCreate and shared with onClick and the request callbacks.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.view.ConfirmDialog;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.List;

import org.apache.http.Header;

/**
 * 患者分组
 */
public class SK_PatientGroupActivity extends SK_BaseChoiceAllActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		int srceenW = getWindowManager().getDefaultDisplay().getWidth();
	    // The dialog is as wide as the screen. Its clicks go to this activity's onClick.
	    mConfirmDialog = new ConfirmDialog(SK_PatientGroupActivity.this, srceenW, 260, R.layout.sk_l_dialog, R.style.xc_s_dialog);
	    // With outside touches ignored, the dialog closes only through cancel, or through a
	    // successful add or delete.
	    mConfirmDialog.setCanceledOnTouchOutside(false);
	    
	    sx_id_cancel_button = (TextView) mConfirmDialog.findViewById(R.id.sx_id_cancel_button);
	    sx_id_confirm_button = (TextView) mConfirmDialog.findViewById(R.id.sx_id_confirm_button);
	    sx_id_hosptial_edit = (EditText) mConfirmDialog.findViewById(R.id.sx_id_hosptial_edit);
	    
	    sx_id_cancel_button.setOnClickListener(this);
	    sx_id_confirm_button.setOnClickListener(this);
	    
	    // Registers "id" as the bean id key; the same field is sent as groupId when a row is
	    // opened.
	    setBeanId("id");

        requestPatientGroupList();// 请求数据
	}
	
	@Override
	protected void onResume() {
		super.onResume();

        // onResume runs right after onCreate, so a first launch sends this list request twice;
        // later resumes refresh the counts after member changes.
        requestPatientGroupList();// 请求数据
	}
	
	
	@Override
	public void initAdapter() {
		adapter = new SK_BankCardAdapter(this, dataList);
	}

	@Override
	public void initChioseItemListenr() {
		listViewFragment.setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {
			@Override
			public void onAbsListItemClickListener(AdapterView<?> parent, View view, int position, long id) {
				// 分组成员界面
                Intent intent = new Intent();
                intent.setClass(SK_PatientGroupActivity.this, SX_GroupManagementActivity.class);

                XCJsonBean bean = (XCJsonBean)parent.getItemAtPosition(position);
                // Passes the group's "id" and "groupName" as extras to the member management
                // screen.
                intent.putExtra("groupId", bean.getString("id"));
                intent.putExtra("groupName", bean.getString("groupName"));

                startActivity(intent);

			}
		});
	}

	@Override
	public void initChioseTitle() {
		titleCommonFragment.setTitleCenter(true, "患者分组");
		titleCommonFragment.setTitleRight2(true, 0, "编辑");
		sk_id_choise_add_tv.setText("新增分组");
	}

	@Override
	public void initEditTitle() {
		titleCommonFragment.setTitleCenter(true, "编辑");
		titleCommonFragment.setTitleRight2(true, 0, "完成");
	}

	/**
	 * 完成按钮
	 */
	@Override
	public void requestCommit() {
		// The literal-first equals lets a null ids reach the second test without throwing.
		if("".equals(ids)||ids==null) {
			shortToast("请选择删除最少一个分组");
		} else {
			// Removes the final character of the collected ids, for example "12,15," becomes
			// "12,15".
			ids = ""+ids.substring(0, ids.length() - 1);
            requestPatientGroupDelete(""+ids);

		}
	}

	@Override
	public void listeners() {
		// Calls the base class's no-argument initData directly, bypassing any override in this
		// class.
		super.initData();
	}

	@Override
	public void onNetRefresh() {
        requestPatientGroupList();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.sk_id_add_rl:
			// 新增分组
			sx_id_hosptial_edit.setText("");
			mConfirmDialog.show();
			break;
		case R.id.sx_id_cancel_button:
			if (null != mConfirmDialog) {
				mConfirmDialog.dismiss();
			}
			break;
		case R.id.sx_id_confirm_button:
			// 新增分组
			if (UtilString.isBlank(sx_id_hosptial_edit.getText().toString().trim())) {
				shortToast("分组名不能为空");
			} else {
			    // 添加分组
                requestPatientGroupAdd(sx_id_hosptial_edit.getText().toString().trim());
			}

			break;

		case R.id.sx_id_be_search_hospital_edit:
			// 跳转到医院搜索
			myStartActivity(SX_HospitalSearchActivity.class);
			break;
		default:
			break;
		}
	}

    /**
     * 请求患者分组列表
     */
    public void requestPatientGroupList() {
        RequestParams params = new RequestParams();
        params.put("doctorId", spGet("doctorId", ""));
        params.put("token", getUserToken());
        XCHttpAsyn.postAsyn(true, true, this,
                AppConfig.getUrl(AppConfig.patient_group_list), params, new XCHttpResponseHandler(SK_PatientGroupActivity.this, listViewFragment) {
                    @Override
                    public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        if (result_boolean) {
                            SK_PatientGroupActivity.this.listViewFragment.setBgZeroHintInfo("无分组信息", "", R.mipmap.sk_d_no_patient_group);
                            initData(result_bean.getList("data"));
                         }
                    }
                });
    }

    /**
     * 字符串校验！是不是汉字和 字母和数字
     */
    public boolean isLetterDigitOrChinese(String str) {
        // Accepts one or more ASCII letters, digits or CJK ideographs in the range 4E00–9FA5. For
        // example, "VIP组1" passes, while "A B", "a-b" and the empty string fail.
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }

    /**
     * 添加分组
     */
    public void requestPatientGroupAdd(final String name) {
        // Invalid names only raise a toast; the dialog stays open with the text so it can be
        // corrected.
        if (!isLetterDigitOrChinese(name)) {
            shortToast("请勿输入特殊字符");
        } else {
            RequestParams params = new RequestParams();
            params.put("doctorId", spGet("doctorId", ""));
            params.put("token", getUserToken());
            params.put("name", name);

            XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.patient_group_add), params, new XCHttpResponseHandler(null) {
                @Override
                public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);
                    if (result_boolean) {
                        // The dialog is dismissed only after the server accepts the group. A
                        // failed add leaves it open for a retry.
                        if (null != mConfirmDialog) {
                            mConfirmDialog.dismiss();
                        }

                        shortToast("添加成功");

                        requestPatientGroupList();
                    }
                }
            });
        }
    }

    /**
     * 删除分组
     * @param id
     */
    public void requestPatientGroupDelete(String id) {
        RequestParams params = new RequestParams();
        params.put("doctorId", spGet("doctorId", ""));
        params.put("token", getUserToken());
        params.put("ids", id);
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.patient_group_remove), params,  new XCHttpResponseHandler(null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (result_boolean) {
                    if (null != mConfirmDialog) {
                        mConfirmDialog.dismiss();
                    }
                    shortToast("删除成功");
                    // Runs the base class's requestCommit, not this class's override, which would
                    // otherwise start another delete; the list is then fetched again.
                    SK_PatientGroupActivity.super.requestCommit();
                    requestPatientGroupList();
                }
            }

        });
    }

	/**
	 * 患者分组列表Adapter
	 */
	class SK_BankCardAdapter extends SK_BaseChoiseAdapter {
		public SK_BankCardAdapter(Context mContext, List<XCJsonBean> data) {
			super(mContext, data);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// bean is the base adapter's shared field. initCheckBox reads it, so it is assigned
			// for the current row first.
			bean = dataList.get(position);
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_drug_group_item, null);
				holder = new ViewHolder();
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.sk_id_drug_cb);
				holder.contentTv = (TextView) convertView.findViewById(R.id.sk_id_drug_content_tv);
				holder.arrow = (ImageView) convertView.findViewById(R.id.sk_id_drug_item_arrow);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Row text is the group name followed by its member count, for example "家人(3)".
			holder.contentTv.setText(((XCJsonBean) bean).getString("groupName") + "("
					+ ((XCJsonBean) bean).getInt("groupCount") + ")");

			// 初始化checkBox
			initCheckBox(holder.checkBox, holder.arrow, position);

			return convertView;
		}

		/**
		 * An overload with extra parameters, not an override of the base initCheckBox(CheckBox);
		 * calls the base class makes to the one-argument form do not reach this method. Edit mode
		 * shows the checkbox and hides the arrow, and browse mode does the reverse.
		 */
		public void initCheckBox(CheckBox checkBox, ImageView arrow, int position) {

			if (isEdit) {
				checkBox.setVisibility(View.VISIBLE);
				arrow.setVisibility(View.GONE);
			} else {
				checkBox.setVisibility(View.GONE);
				arrow.setVisibility(View.VISIBLE);
			}

			checkBox.setFocusable(false);
			// The checkbox does not take taps itself, so row clicks reach the list listener. Its
			// state mirrors the bean's "isCheck" value.
			checkBox.setClickable(false);

			if (((XCJsonBean) bean).getBoolean("isCheck")) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
		}

	}

	/**
	 * Adapter的ViewHolder
	 */
	class ViewHolder {
		TextView contentTv;
		CheckBox checkBox;
		ImageView arrow;
	}

	/**
	 * Stays null until onCreate builds it; onClick and the callbacks check for null before
	 * dismissing.
	 */
	ConfirmDialog mConfirmDialog;
	EditText sx_id_hosptial_edit;
    TextView sx_id_cancel_button;
    TextView sx_id_confirm_button;
}
