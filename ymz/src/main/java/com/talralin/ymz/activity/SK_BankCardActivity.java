/*
 * Lets the user pick a bank from a list loaded from the server and returns the chosen entry to the
 * caller. A title fragment and a list fragment are built in initWidgets. The bank request fills
 * the list when the screen opens, on a network refresh, and when the empty-list button is tapped.
 * Tapping a row puts that row's XCJsonBean in the result intent and closes the screen.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.talralin.ymz.R;
import com.talralin.ymz.util.AppConfig;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行：服务器的银行列表（bId、bName），点一行把它放在 BANK_CARD_NAME 下返回（RESULT_OK）。
 * 由 SK_AddBankCardActivity 打开。
 */
public class SK_BankCardActivity extends XCBaseActivity {

    /**
     * Result key. Despite its name, it carries the whole bank bean (bId and bName), not only the
     * name.
     */
    public static final String BANK_CARD_NAME = "bank_card_name";

    XCTitleCommonFragment titleCommonFragment;
    XCListViewFragment listViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xc_l_model_layout);
        super.onCreate(savedInstanceState);
        // The request hands listViewFragment to its handler, so it must run after initWidgets has
        // created that fragment, which is why it follows super.onCreate.
        requestBanks();
    }

    @Override
    public void initWidgets() {
        titleCommonFragment = new XCTitleCommonFragment();
        titleCommonFragment.setTitleLeft(true, "");
        titleCommonFragment.setTitleCenter(true, "选择银行");
        addFragment(R.id.xc_id_model_titlebar, titleCommonFragment);

        listViewFragment = new XCListViewFragment();
        // Starts with an empty list; the request's reply replaces it.
        listViewFragment.setAdapter(new BankAdapter(this, new ArrayList<XCJsonBean>()));
        // When the list is empty, this hint and its refresh button are shown, and listeners wires
        // the button to reload.
        listViewFragment.setBgZeroHintInfo("无银行信息", "点击刷新", 0);
        addFragment(R.id.xc_id_model_content, listViewFragment);
    }

    @Override
    public void listeners() {
        listViewFragment.setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {
            @Override
            public void onAbsListItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                // The row's item is the XCJsonBean taken from the server's data list, so it needs
                // no lookup by position.
                XCJsonBean bank = (XCJsonBean) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.putExtra(BANK_CARD_NAME, bank);
                // RESULT_OK is set together with the bean, so the caller reads BANK_CARD_NAME only
                // after a real choice; closing with back returns no intent.
                setResult(RESULT_OK, intent);
                myFinish();
            }
        });
        listViewFragment.setOnBgZeroButtonClickToDoListener(new XCBaseAbsListFragment.OnBgZeroButtonClickToDoListener() {
            @Override
            public void onBgZeroButtonClickToDo() {
                // Retry from the empty state sends the same request as on open.
                requestBanks();
            }
        });
    }

    @Override
    public void onNetRefresh() {
        requestBanks();
    }

    private void requestBanks() {
        RequestParams params = new RequestParams();
        // The doctor id and token are sent with the request, so the bank list is asked for on
        // behalf of the signed-in user.
        params.put("doctorId", getUserId_2());
        params.put("token", getUserToken());
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.bank_banks), params, new XCHttpResponseHandler(this, listViewFragment) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // The list is updated only when the reply succeeded and checkGoOn on the list
                // fragment allows it; otherwise the current rows are kept.
                if (result_boolean && listViewFragment.checkGoOn()) {
                    // The reply's data array replaces the adapter's rows.
                    listViewFragment.updateSpecialList(result_bean.getList("data"));
                }
            }
        });
    }

    class BankAdapter extends XCBaseAdapter<XCJsonBean> {

        BankAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_bank_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.sk_id_bank_name_tv)).setText(list.get(position).getString("bName"));
            return convertView;
        }
    }
}
