/*
 * Shows the doctor's bank cards as a list that can switch into an edit mode for deleting several
 * cards at once, built on SK_BaseChoiceAllActivity, which owns the list fragment, the title
 * fragment, dataList, the edit state and the collected ids. Every resume or network retry reloads
 * the list from the bank-list service. A delete posts the selected ids and reloads the list when
 * it succeeds. When started with flag "1", tapping a card returns that card's JSON bean to the
 * caller as the activity result.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

import org.apache.http.Header;

public class SK_EditBankCardActivity extends SK_BaseChoiceAllActivity {

    /**
     * Screen mode from the launching intent: "1" turns a row tap into "pick this card and return".
     * Any other value, including null when the key is missing, leaves taps with no effect here.
     */
    String flag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already runs with
        // this screen's view hierarchy in place.
        setContentView(R.layout.sk_l_activity_bank_card);
        super.onCreate(savedInstanceState);
        // Registers "userBankId" with the base class as the bean id key; the ids later sent by
        // requestBankCardRemove come from the selection the base class keeps.
        setBeanId("userBankId");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            flag = extras.getString("flag");

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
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
                // The string literal comes first, so a null flag simply fails the test instead of
                // throwing.
                if ("1".equals(flag)) { // 1：选择银行卡并返回
                    XCJsonBean bankCard = (XCJsonBean) parent.getItemAtPosition(position);
                    dShortToast("选择银行：" + bankCard.toString());
                    Intent intent = new Intent(SK_EditBankCardActivity.this, XL_ApplyCashBackActivity.class);
                    intent.putExtra("bank", bankCard);
                    // The intent's target class does not matter here: setResult only hands the
                    // "bank" extra back to whichever activity started this one for a result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initChioseTitle() {
        titleCommonFragment.setTitleCenter(true, "银行卡");
        titleCommonFragment.setTitleRight2(true, 0, "编辑");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume makes a card added in SK_AddBankCardActivity show up on
        // return. userType is always "1" for this screen.
        requestBankList(spGet("doctorId", ""), spGet("token", ""), "1");
    }

    @Override
    public void initEditTitle() {
        titleCommonFragment.setTitleCenter(true, "编辑");
        titleCommonFragment.setTitleRight2(true, 0, "保存");
    }

    @Override
    public void requestCommit() {
        // The empty-string test is written as "".equals(ids), so a null ids reaches the second
        // test without throwing.
        if ("".equals(ids) || ids == null) {
            shortToast("请选择删除最少一个分组");
        } else {
            // Drops the last character of the collected ids, for example a trailing separator:
            // "3,7," becomes "3,7".
            ids = "" + ids.substring(0, ids.length() - 1);
            requestBankCardRemove("" + ids);
        }

    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
        requestBankList(spGet("doctorId", ""), spGet("token", ""), "1");
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the add row is handled here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.sk_id_add_rl:
                // 新增银行卡
                myStartActivity(SK_AddBankCardActivity.class);

                break;

            default:
                break;
        }
    }

    /**
     * 请求银行卡列表
     */
    private void requestBankList(String doctorId, String token, String userType) {
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        params.put("token", token);
        params.put("userType", userType);
        // result_boolean and result_bean are filled by the base handler's onSuccess, so the super
        // call must stay first. The list fragment is passed in so the handler can work with that
        // view.
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.bank_userBanks), params, new XCHttpResponseHandler(this, listViewFragment) {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (result_boolean) {
                    SK_EditBankCardActivity.this.listViewFragment.setBgZeroHintInfo("无银行卡信息", "", R.mipmap.sk_d_no_bank_card);
                    initData(result_bean.getList("data"));
                    // Calls the base class's requestCommit rather than this class's override,
                    // which would otherwise send another delete request.
                    SK_EditBankCardActivity.super.requestCommit();
                }

            }

        });

    }

    /**
     * 删除银行卡
     */
    public void requestBankCardRemove(String ids) {
        RequestParams params = new RequestParams();
        // Unlike the list request, the id and token come from getUserId_2() and getUserToken()
        // rather than from the shared-preference keys.
        params.put("doctorId", getUserId_2());
        params.put("token", getUserToken());
        params.put("userBankIds", ids);
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.bank_delBankCards), params,
                new XCHttpResponseHandler(null) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        if (result_boolean) {
                            dShortToast("删除成功");
                            requestBankList(spGet("doctorId", ""), spGet("token", ""), "1");
                        }
                    }
                });
    }

    /**
     * 银行卡列表Adapter
     */
    class SK_BankCardAdapter extends SK_BaseChoiseAdapter {
        public SK_BankCardAdapter(Context mContext, List<XCJsonBean> data) {
            super(mContext, data);
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            // bean is a field shared with the base adapter. initCheckBox reads it, so it must be
            // set here for the current row before initCheckBox is called.
            bean = dataList.get(position);
            ViewHolder holder = null;

            // Standard view recycling: a new row is inflated only when no old view is offered, and
            // the holder saved in the tag avoids repeated findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_bank_card_item, null);
                holder = new ViewHolder();
                holder.contentTv = (TextView) convertView.findViewById(R.id.sk_id_bank_card_content_tv);

                holder.checkBox = (CheckBox) convertView.findViewById(R.id.sk_id_bank_card_cb);
                holder.sk_id_bank_card_num = (TextView) convertView.findViewById(R.id.sk_id_bank_card_num);
                holder.sk_id_bank_card_iv = (ImageView) convertView.findViewById(R.id.sk_id_bank_card_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.contentTv.setText(((XCJsonBean) bean).getString("holder.contentTv"));
            holder.checkBox.setVisibility(View.VISIBLE);

            holder.contentTv.setText(((XCJsonBean) bean).getString("bankName"));
            // Shows the card number inside the "(尾号为…)" label, for example "(尾号为1234)".
            holder.sk_id_bank_card_num.setText("(尾号为" + ((XCJsonBean) bean).getString("bankCardNum") + ")");
            displayImage(((XCJsonBean) bean).getString(""), holder.sk_id_bank_card_iv);
            holder.sk_id_bank_card_iv.setVisibility(View.GONE);
            // 初始化checkBox
            initCheckBox(holder.checkBox);
            return convertView;
        }

        @Override
        public void initCheckBox(CheckBox checkBox) {

            if (isEdit) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }

            // The checkbox is neither focusable nor clickable, so taps go to the list item
            // listener. Its checked state comes only from the bean's "isCheck" value.
            checkBox.setFocusable(false);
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
        /**
         * Caches the row's views so recycled rows can be rebound without looking them up again.
         */
        TextView contentTv;
        CheckBox checkBox;
        TextView sk_id_bank_card_num;
        ImageView sk_id_bank_card_iv;
    }


}
