/*
 * Lets the user rename one prescription group, receiving its "id" and current "name" through the
 * intent. The save button and the network-retry hook both send the trimmed text to the modify
 * endpoint after two local checks. On success the new name goes back to the caller as a "name"
 * extra with RESULT_OK, and the screen closes.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.Utils;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilString;

import org.apache.http.Header;

public class SK_EditGroupNameActivity extends DBActivity {

	private TextView sk_id_text_remove_tv;
	private EditText sk_id_edit_group_text;
	private XCTitleCommonLayout xcTitleCommonLayout;
	private String name;
	private String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views exist when the base setup calls
		// initWidgets.
		setContentView(R.layout.sk_l_activity_edit_group);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		BiUtil.savePid(SK_EditGroupNameActivity.class);
	}
	
	@Override
	public void initWidgets() {
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		xcTitleCommonLayout = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);
		sk_id_edit_group_text = (EditText) getViewById(R.id.sk_id_edit_group_text);
		sk_id_text_remove_tv = (TextView) getViewById(R.id.sk_id_text_remove_tv);
		sk_id_edit_group_text.setText(name);
		// Puts the cursor after the existing name so typing continues from the end.
		sk_id_edit_group_text.setSelection(sk_id_edit_group_text.getText().toString().length());
		xcTitleCommonLayout.setTitleLeft(true, "");
		xcTitleCommonLayout.setTitleCenter(true, "编辑处方单名称");
		xcTitleCommonLayout.setTitleRight2(true, 0, "保存");
		xcTitleCommonLayout.getXc_id_titlebar_right2_textview().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming happens before validation, so a name of only spaces counts as blank.
				requestCommit(sk_id_edit_group_text.getText().toString().trim());
			}
		});
	}

	@Override
	public void listeners() {
		// The remove text only empties the field; nothing is sent until save is pressed.
		sk_id_text_remove_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sk_id_text_remove_tv:
			sk_id_edit_group_text.setText("");
			break;
		}
	}

	@Override
	public void onNetRefresh() {
		// A network retry resubmits whatever is currently in the field.
		requestCommit(sk_id_edit_group_text.getText().toString().trim());
	}

	/*
	 * 提交修改的处方单名称
	 */
	public void requestCommit(String name) {
		// The blank check runs first, then the character check, and the request is only built when
		// both pass.
		if (UtilString.isBlank(name)) {
			shortToast("处方单名不能为空");
		} else if(!Utils.isLetterDigitOrChinese(name)){
			shortToast("请勿输入特殊字符");
		} else{
			RequestParams params = new RequestParams();
			params.put("id", id);
			params.put("name", name);
			XCHttpAsyn.postAsyn(this, AppConfig.getUrl(AppConfig.medicationGroup_modify), params, new XCHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					if (result_boolean) {
						Intent intent = new Intent();
						// The returned name is read again from the field, trimmed, rather than
						// taken from the submitted argument.
						intent.putExtra("name", sk_id_edit_group_text.getText().toString().trim());
						setResult(RESULT_OK, intent);
						myFinish();
					}
				}
				@Override
				public void onFinish() {
					super.onFinish();
					// checkCode is called only when a response was parsed; the if body is empty.
					if (result_bean != null && GeneralReqExceptionProcess.checkCode(SK_EditGroupNameActivity.this, getCode(), getMsg())) {
					}
				}
			});
		}
	}
}
