/*
 * Shows the doctor's cash-out records. initWidgets sets the title and adds a pull-down list
 * fragment backed by CashAdapter, then loads at once. Every reload path calls requestData:
 * pull-down, the empty-state button and onNetRefresh. requestData fetches the whole record list
 * with the stored doctor id and token. Its handler is also given the list fragment, and a
 * successful result replaces the fragment's rows. CashAdapter binds each record's bank, tail
 * number, amount, time, status (in the server-supplied colour) and optional remark.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.XL_CashDetailBean;
import com.talralin.ymz.model.XL_CashDetailBean.DataEntity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.UtilSP;
import com.talralin.ymz.view.XCTitleCommonLayout;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 提现记录，由 XL_PointsActivity 与 XC_MyFragment 打开（钱包的 XL_CashBackListActivityV2 是它）：服务器给的
 * 提现记录（XL_CashDetailBean）一行一条，时间、金额、银行卡、状态（服务器给的颜色）与备注；没有记录时显示空白提示，
 * 下拉或点按钮重新请求。
 */
public class XL_PointsCashedBackListActivity extends DBActivity {

    private XCTitleCommonLayout titlebar;
    private XCListViewFragment listViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_pointlist);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        titlebar = getViewById(R.id.xc_id_model_titlebar);
        titlebar.setTitleLeft(true, "");
        titlebar.setTitleCenter(true, "提现记录");
        // The title colour is set through the layout's centre text view after the title text.
        titlebar.getXc_id_titlebar_center_textview().setTextColor(getResources().getColor(R.color.c_444444));

        listViewFragment = new XCListViewFragment();
        listViewFragment.setAdapter(new CashAdapter(this));
        listViewFragment.setBgZeroHintInfo("暂无提现记录", "点击刷新", R.mipmap.xl_no_data_default);
        // Pull-down only: no load-more, so one response is always the full list.
        listViewFragment.setMode(XCBaseAbsListFragment.MODE_PULL_DOWN);
        addFragment(R.id.xc_id_model_content, listViewFragment);
        // The first load starts as soon as the fragment is added, without waiting for a pull.
        requestData();
    }

    @Override
    public void listeners() {
        listViewFragment.setOnRefreshNextPageListener(new XCBaseAbsListFragment.OnRefreshNextPageListener() {
            @Override
            public void onRefreshNextPageListener(int current_page) {
                // current_page is ignored. The request carries no page, so every refresh reloads
                // everything.
                requestData();
            }
        });
        listViewFragment.setOnBgZeroButtonClickToDoListener(new XCBaseAbsListFragment.OnBgZeroButtonClickToDoListener() {
            @Override
            public void onBgZeroButtonClickToDo() {
                // The empty-state hint's button retries the same request.
                requestData();
            }
        });
    }

    @Override
    public void onNetRefresh() {
        requestData();
    }

    private void requestData() {
        RequestParams params = new RequestParams();
        params.put("doctorId", UtilSP.getUserId());
        params.put("token", UtilSP.getUserToken());
        // Only the doctor id and token are sent. The response is parsed into XL_CashDetailBean,
        // and the list fragment is passed to the handler along with it.
        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl(AppConfig.balancePoint_cashList), params,
                new XCHttpResponseHandler<XL_CashDetailBean>(this, listViewFragment, XL_CashDetailBean.class) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                        super.onSuccess(code, headers, responseBody);
                        // The list is updated only when the server result is true and the
                        // fragment's checkGoOn also passes. Otherwise the list keeps its previous
                        // rows.
                        if (result_boolean && listViewFragment.checkGoOn()) {
                            listViewFragment.updateSpecialList(mResultModel.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (result_bean != null && GeneralReqExceptionProcess.checkCode(XL_PointsCashedBackListActivity.this, getCode(), getMsg())) {
                        }
                    }
                });
    }

    /**
     * The adapter starts with an empty list, so the empty-state hint shows until the first
     * successful load fills it.
     */
    class CashAdapter extends XCBaseAdapter<DataEntity> {

        CashAdapter(Context context) {
            super(context, new ArrayList<DataEntity>());
        }

        class ViewHolder {
            ImageView bankIcon;
            TextView bank;
            TextView amount;
            TextView time;
            TextView status;
            TextView remark;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then recycled. The ViewHolder in the tag saves six
            // findViewById calls per bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_cash_record, null);
                holder = new ViewHolder();
                holder.bankIcon = (ImageView) convertView.findViewById(R.id.xl_cash_iv_bank);
                holder.bank = (TextView) convertView.findViewById(R.id.xl_cash_tv_bank);
                holder.amount = (TextView) convertView.findViewById(R.id.xl_cash_tv_amount);
                holder.time = (TextView) convertView.findViewById(R.id.xl_cash_tv_time);
                holder.status = (TextView) convertView.findViewById(R.id.xl_cash_tv_status);
                holder.remark = (TextView) convertView.findViewById(R.id.xl_cash_tv_remark);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field below is rebound on each call, so a recycled row never keeps the
            // previous record's text, colour or remark visibility.
            bean = list.get(position);
            displayImage(bean.getBankIcon(), holder.bankIcon);
            // For example, bank name "ABC" with tail number "1234" shows "ABC(尾号1234)".
            holder.bank.setText(bean.getBankName() + "(尾号" + bean.getCardTailNum() + ")");
            holder.amount.setText(bean.getAmountText());
            holder.time.setText(bean.getCreatedAt());
            holder.status.setText(bean.getStatusName());
            // The grey default is chosen first, then replaced by the server colour when it parses.
            // For example, "#FF5500" gives orange.
            int color = getResources().getColor(R.color.c_gray_6a6a6a);
            try {
                // Color.parseColor throws a RuntimeException for a null or malformed string. The
                // catch keeps the grey default.
                color = Color.parseColor(bean.getColor());
            } catch (RuntimeException e) {
                // 服务器没给颜色或不是颜色：灰色
            }
            holder.status.setTextColor(color);
            holder.remark.setText(bean.getRemark());
            // The remark line collapses when the remark is null or empty, so a row without a
            // remark is shorter.
            holder.remark.setVisibility(TextUtils.isEmpty(bean.getRemark()) ? View.GONE : View.VISIBLE);
            return convertView;
        }
    }
}
