/*
 * Lets a user enter a bank card number and holder name, pick a bank on a separate screen, and send
 * the card to the server. Tapping the bank row starts SK_BankCardActivity for a result; the
 * returned bean is kept in bankBean and its bName shown. The title bar's right text runs isValid,
 * and only when it passes does requestData send the fields; a successful response shows a toast
 * and closes the screen.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.Utils;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import org.apache.http.Header;

public class SK_AddBankCardActivity extends XCBaseActivity {
	
	/**
	 * Request code for the bank picker, checked again in onActivityResult; being a mutable public
	 * static, both uses read whatever value it holds at that moment.
	 */
	public static int BANK_CARD = 202;
	
	XCTitleCommonFragment titleCommonFragment;
	RelativeLayout sk_id_add_bank_card_rl;
	TextView sk_id_add_bank_tv;
	EditText xl_add_bank_et_card;
	EditText xl_add_bank_et_name;
	/**
	 * Bank chosen in the picker; it stays null until a RESULT_OK reply arrives, which isValid
	 * checks before requestData reads its bId.
	 */
	XCJsonBean bankBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sk_l_activity_add_bank_card);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidgets() {
		titleCommonFragment = new XCTitleCommonFragment();
		titleCommonFragment.setTitleLeft(true, "");
		titleCommonFragment.setTitleCenter(true, "添加新银行卡");
		titleCommonFragment.setTitleRight2(true, 0, "保存");
		addFragment(R.id.xc_id_model_titlebar, titleCommonFragment);
		
		sk_id_add_bank_card_rl = (RelativeLayout) getViewById(R.id.sk_id_add_bank_card_rl);
		sk_id_add_bank_tv = (TextView) getViewById(R.id.sk_id_add_bank_tv);
		xl_add_bank_et_card = (EditText) getViewById(R.id.xl_add_bank_et_card);
		xl_add_bank_et_name = (EditText) getViewById(R.id.xl_add_bank_et_name);
		// With a stored user name the name field is filled and locked; with none the user types it
		// in.
		String name = getUserName();
		if (TextUtils.isEmpty(name)) {
			xl_add_bank_et_name.setEnabled(true);
		}else {
			xl_add_bank_et_name.setEnabled(false);
			xl_add_bank_et_name.setText(getUserName());
		}
		
		Utils.bankCardNumAddSpace(xl_add_bank_et_card);
	}

	@Override
	public void listeners() {
		titleCommonFragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {
			@Override
			public void onRight2TextViewClick() {
				if (isValid()) {
					requestData();
				}else {
					printi("添加银行卡，数据不合法!");
				}
			}
		});
		
		sk_id_add_bank_card_rl.setOnClickListener(this);
	}
	
	private void requestData() {
		RequestParams params = new RequestParams();
		params.put("doctorId", getUserId_2());
		params.put("name", xl_add_bank_et_name.getText().toString().trim());
		params.put("bId", bankBean.getString("bId"));
		params.put("userType", "1");
		params.put("token", getUserToken());
		params.put("bankCardNum", xl_add_bank_et_card.getText().toString().trim());
		// The handler finishes the screen only when the base handler has set result_boolean during
		// onSuccess, so a rejected request leaves the form open for another try.
		XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl(AppConfig.addBankCard), params, new XCHttpResponseHandler(null) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
				super.onSuccess(statusCode, headers, arg2);
				if (result_boolean) {
					shortToast("添加银行卡成功");
					myFinish();
				}
			}
		});
	}
	
	/**
	 * Tests each condition in order, toasts only the first one that fails, and returns true only
	 * when all pass. Both fields are trimmed first, so outer spaces do not count. Example: with a
	 * bank chosen, a 3-character name and a 19-character card pass, while a 17-character card
	 * fails the 18 to 22 range test.
	 */
	private boolean isValid(){
		boolean result = false;
		
		String name = xl_add_bank_et_name.getText().toString().trim();
		String card = xl_add_bank_et_card.getText().toString().trim();
		if (bankBean==null) {
			shortToast("请先选择银行!");
		}else if (TextUtils.isEmpty(bankBean.getString("bId"))) {
			shortToast("对不起,银行卡异常");
		}else if(TextUtils.isEmpty(name)){
			shortToast("请输入您的银行卡开户姓名");
		}else if(name.length()>15){
			shortToast("请输入合法的银行卡开户姓名");
		}else if(TextUtils.isEmpty(card)){
			shortToast("请输入您的银行卡卡号");
		}else if(card.length()<18||card.length()>22){
			shortToast("请输入正确的银行卡卡号!");
		}else{
			result = true;
		}
		return result;
	}

	@Override
	public void onNetRefresh() {

	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sk_id_add_bank_card_rl:
			myStartActivityForResult(SK_BankCardActivity.class, BANK_CARD);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("requestCode "+requestCode);
		// Only a RESULT_OK reply for BANK_CARD changes the bank, so a cancelled picker keeps the
		// previous choice. The bean is read under SK_BankCardActivity.BANK_CARD_NAME, so both
		// screens must use the same key.
		if (resultCode==RESULT_OK) {
			if (requestCode==BANK_CARD) {
				bankBean = (XCJsonBean) data.getSerializableExtra(SK_BankCardActivity.BANK_CARD_NAME);
				sk_id_add_bank_tv.setText(bankBean.getString("bName"));
			}
		}
	}
}
