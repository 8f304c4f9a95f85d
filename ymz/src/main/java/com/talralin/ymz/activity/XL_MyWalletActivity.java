/*
 * Shows the doctor's wallet: balance, total income and a tips line, loaded from the myWallet
 * endpoint on every resume and on network refresh. The response is cached in dataEntity, and the
 * withdrawal button checks that cache before opening the apply screen. The info dialog is built
 * lazily from the text field, which starts as a built-in HTML notice and is replaced by the
 * server's notice after each successful load. Title bar actions lead to the withdrawal history and
 * the bill list.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.XL_MyWalletBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.StringUtils;
import com.talralin.ymz.util.UtilSP;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.talralin.ymz.view.XL_ShowWalletInfoDialog;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

import org.apache.http.Header;

public class XL_MyWalletActivity extends DBActivity {
    private XCTitleCommonLayout titlebar;
    private TextView xl_activity_mywallet_tv_monney_info;//详情text
    private TextView xl_activity_mywallet_tv_incount_list;//账单text
    private TextView xl_activity_mywallet_tv_monney;//钱币text
    private TextView xl_activity_mywallet_tv_incount;//收益text
    private LinearLayout xl_activity_mywallet_iv_wave_index;//底部波浪图
    private LinearLayout xl_activity_mywallet_iv_wave_second;//底部波浪图
    private TextView xl_activity_mywallet_tv_tips;//底部tips
    private TextView xl_activity_mywallet_tv_applycash;
    /**
     * Stays null until the first successful response; the withdrawal click handler checks for null
     * before reading it.
     */
    private XL_MyWalletBean.DataEntity dataEntity;
    /**
     * Created on the first tap of the info text and then reused; later notices reach it through
     * changeTextContent.
     */
    private XL_ShowWalletInfoDialog showInfoDialog;

    /**
     * HTML notice shown in the dialog until a response supplies getNotice(); it is rendered by the
     * dialog, not by this class.
     */
    private String text = "<font color='#666666'>账户余额与实际金额挂钩,当金额达到300元以上时您可申请提现。</font>" +
            "<font color='#333333'><strong>您可通过提供咨询问诊获取诊金或者参与产品活动获得现金奖励。</strong></font>";


    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_mywallet);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BiUtil.savePid(XL_MyWalletActivity.class);
    }

    @Override
    public void initWidgets() {
        titlebar = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);
        // The title bar is recoloured here, and its back icon, centre text and right text are
        // restyled below, to suit the blue wallet header.
        titlebar.getXc_id_titlebar_common_layout().setBackgroundColor(getResources().getColor(R.color.c_blue_2d98f6));
        titlebar.setTitleCenter(true, "我的钱包");
        titlebar.setTitleLeft(true, "");
        // The right-hand text "提现记录" opens XL_CashBackListActivityV2 (see listeners).
        titlebar.setTitleRight2(true, 0, "提现记录");
        titlebar.getXc_id_titlebar_left_imageview().setImageResource(R.mipmap.sx_d_title_back_v2);


        titlebar.getXc_id_titlebar_center_textview().setTextColor(getResources().getColor(R.color.c_444444));
        titlebar.getXc_id_titlebar_right2_textview().setTextColor(getResources().getColor(R.color.c_7b7b7b));

        xl_activity_mywallet_tv_monney_info = (TextView) getViewById(R.id.xl_activity_mywallet_tv_monney_info);
        xl_activity_mywallet_tv_incount_list = (TextView) getViewById(R.id.xl_activity_mywallet_tv_incount_list);
        xl_activity_mywallet_tv_monney = (TextView) getViewById(R.id.xl_activity_mywallet_tv_monney);
        xl_activity_mywallet_tv_incount = (TextView) getViewById(R.id.xl_activity_mywallet_tv_incount);
        xl_activity_mywallet_iv_wave_index = (LinearLayout) getViewById(R.id.xl_activity_mywallet_iv_wave_index);
        xl_activity_mywallet_iv_wave_second = (LinearLayout) getViewById(R.id.xl_activity_mywallet_iv_wave_second);
        xl_activity_mywallet_tv_tips = (TextView) getViewById(R.id.xl_activity_mywallet_tv_tips);
        xl_activity_mywallet_tv_applycash = (TextView) getViewById(R.id.xl_activity_mywallet_tv_applycash);
    }

    @Override
    public void listeners() {
        titlebar.getXc_id_titlebar_left_layout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        titlebar.getXc_id_titlebar_right2_textview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myStartActivity(XL_CashBackListActivityV2.class);
            }
        });
        xl_activity_mywallet_tv_monney_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWalletInfoDialog();
            }
        });
        //账单TextView点击事件
        xl_activity_mywallet_tv_incount_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myStartActivity(XL_BillListActivity.class);
            }
        });

        xl_activity_mywallet_tv_applycash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataEntity == null) {
                    shortToast("没有获取到钱包数据,请重新进入或者重新登陆。");
                    return;
                }
                // If the server marks withdrawal as closed, only a toast is shown. Otherwise the
                // four branches below cover every combination of "balance reaches
                // AppConfig.LIMITE_POINT" and "auth status is 1".
                boolean openApply = dataEntity.isOpenApply();
                if (openApply) {
                    long balance = dataEntity.getBalance();
                    // The default "0" means a missing auth status counts as not verified.
                    String authStatus = UtilSP.getAuthstatus("0");
                    // Only the case where balance is at least the limit and the user is verified
                    // opens the apply screen; each other case names the failed condition or
                    // conditions in a toast.
                    if (balance >= AppConfig.LIMITE_POINT && "1".equals(authStatus)) {
                        myStartActivity(XL_ApplyCashBackActivityV2.class);
                    } else if (balance < AppConfig.LIMITE_POINT && "1".equals(authStatus)) {
                        // The limit is formatted with StringUtils.getMoneyString before it is
                        // shown, rather than printing the raw long.
                        shortToast("账户余额不足" + StringUtils.getMoneyString(AppConfig.LIMITE_POINT) + "元，无法申请提现。");

                    } else if (balance >= AppConfig.LIMITE_POINT && !"1".equals(authStatus)) {
                        shortToast("未通过身份认证，无法申请提现。");

                    } else if (balance < AppConfig.LIMITE_POINT && !"1".equals(authStatus)) {
                        shortToast("账户余额不足" + StringUtils.getMoneyString(AppConfig.LIMITE_POINT) + "元，且未通过身份认证，无法申请提现。");

                    }
                } else {
                    shortToast("对不起,暂时没有开放提现!");
                }

            }
        });
    }

    private void showWalletInfoDialog() {
        // Lazy creation means the dialog starts with whatever text holds at that moment;
        // afterwards it changes only through changeTextContent in the response handler.
        if (showInfoDialog == null) {
            showInfoDialog = new XL_ShowWalletInfoDialog(this, text, true, XL_ShowWalletInfoDialog.BackgroundColorType.WHITE);
        }
        if (showInfoDialog != null) {
            showInfoDialog.show();
        }
    }

    /**
     * Only the text colour reflects the open flag; the click handler still checks isOpenApply
     * itself.
     */
    private void showIsOpenApply(boolean isOpenApply) {
        if (isOpenApply) {
            xl_activity_mywallet_tv_applycash.setTextColor(getResources().getColor(R.color.c_blue_288de5));
        } else {
            xl_activity_mywallet_tv_applycash.setTextColor(getResources().getColor(R.color.c_gray_6a6a6a));
        }
    }

    @Override
    public void onNetRefresh() {
        requestData();
    }

    /**
     * Reloading on every resume refreshes the balance after returning from the apply or history
     * screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        RequestParams params = new RequestParams();
        params.put("doctorId", UtilSP.getUserId());
        params.put("token", UtilSP.getUserToken());
        // This handler parses the body into XL_MyWalletBean (mResultModel) and gets null where the
        // fans screen passes its list fragment.
        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl(AppConfig.myWallet), params, new XCHttpResponseHandler<XL_MyWalletBean>(XL_MyWalletActivity.this, null, XL_MyWalletBean.class) {
            public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                super.onSuccess(code, headers, responseBody);
                if (result_boolean) {
                    // Only the first data entity is used; an empty or null list leaves the screen
                    // and dataEntity unchanged.
                    List<XL_MyWalletBean.DataEntity> objLists = mResultModel.getData();
                    if (objLists != null && objLists.size() > 0) {
                        XL_MyWalletBean.DataEntity obj = objLists.get(0);
                        dataEntity = obj;
                        xl_activity_mywallet_tv_monney.setText(obj.getBalanceText());
                        xl_activity_mywallet_tv_incount.setText(obj.getTotalIncomeText());
                        // Tips are rendered as HTML, so the server can colour or bold parts of it.
                        xl_activity_mywallet_tv_tips.setText(Html.fromHtml(obj.getTips()));
                        showIsOpenApply(dataEntity.isOpenApply());
                        // Replacing text makes a dialog created later show the server notice, and
                        // an existing dialog is updated in place.
                        text = obj.getNotice();
                        if (showInfoDialog != null) {
                            showInfoDialog.changeTextContent(text);
                        }
                    }
                }
            }

            // Whenever a body was parsed, its code and message are passed to
            // GeneralReqExceptionProcess.checkCode, as on the fans screen.
            public void onFinish() {
                super.onFinish();
                if (result_bean != null) {
                    if (GeneralReqExceptionProcess.checkCode(XL_MyWalletActivity.this, result_bean.getString(XCJsonBean.CODE), result_bean.getString(XCJsonBean.MSG))) {

                    }
                }
            }
        });

    }

}
