/*
 * Lets the doctor withdraw the whole withdrawable balance to a bank card. onCreate calls
 * requestPointData, which reads /point/doctorPoint to fill the card label, bankBean and
 * canMentionMon_float. The card row opens SK_EditBankCardActivity for a result that replaces
 * bankBean. The commit button runs isValid and then requestData, which sends the amount, converted
 * back to hundredths, and the card's userBankId to /balancePoint/applyCash, and closes the screen
 * on success. bankBean and canMentionMon_float are state shared by these steps, and each is
 * changed by more than one response.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

import org.apache.http.Header;

public class XL_ApplyCashBackActivity extends XCBaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the bank card result.
     */
    public static int REQUEST_CODE_BANK = 1000;

    /**
     * title栏
     */
    XCTitleCommonFragment xcTitleCommonFragment;

    LinearLayout xl_applycashback_ll_selectcard;
    TextView xl_applycashback_card;
    TextView xl_applycashback_mentionMon;
    TextView xl_applycashback_tv_intro;
    Button xl_applycashback_btn_commit;

    /**
     * Set by the points response and by the bank card result, whichever arrives last; while null,
     * isValid refuses to submit.
     */
    XCJsonBean bankBean;

    /**
     * Withdrawable amount, in units of one hundred of the server's value; 0 until the points
     * response arrives and set back to 0 on failure.
     */
    float canMentionMon_float = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_applycashback);

        super.onCreate(savedInstanceState);

        // 请求数据
        requestPointData();
    }

    @Override
    public void initWidgets() {

        xcTitleCommonFragment = new XCTitleCommonFragment();
        xcTitleCommonFragment.setTitleLeft(true, "");
        xcTitleCommonFragment.setTitleCenter(true, getString(R.string.apply_cashback_titile));
        addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);

        // 选择银行卡
        xl_applycashback_ll_selectcard = (LinearLayout) getViewById(R.id.xl_applycashback_ll_selectcard);
        // 银行卡
        xl_applycashback_card = (TextView) getViewById(R.id.xl_applycashback_card);
        // 可提现金额
        xl_applycashback_mentionMon = (TextView) getViewById(R.id.xl_applycashback_mentionMon);
        xl_applycashback_tv_intro = (TextView) getViewById(R.id.xl_applycashback_tv_intro);
        // 提交按钮
        xl_applycashback_btn_commit = (Button) getViewById(R.id.xl_applycashback_btn_commit);
    }

    @Override
    public void listeners() {

        xl_applycashback_ll_selectcard.setOnClickListener(this);
        xl_applycashback_btn_commit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xl_applycashback_ll_selectcard: {
                // Opens the card screen with flag "1" and waits for its result under
                // REQUEST_CODE_BANK.
                Class c = SK_EditBankCardActivity.class;
                String[] key = {"flag"};
                String[] ob = {"1"};

                myStartActivityForResult(c, REQUEST_CODE_BANK, key, ob);
                break;
            }
            case R.id.xl_applycashback_btn_commit:
                if (isValid()) {
                    requestData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so cancelled returns and other request codes leave the card
        // unchanged.
        if (-1 == resultCode && REQUEST_CODE_BANK == requestCode && data != null) {
            bankBean = (XCJsonBean) data.getSerializableExtra("bank");
            dShortToast(String.valueOf(bankBean));
            if (bankBean != null) {

                String bankName = bankBean.getString("bankName");
                // A missing bank name or card number is shown as a placeholder, and bankBean is
                // still kept, so submitting is allowed.
                if (TextUtils.isEmpty(bankName))
                    bankName = "未知";
                String bankCardNum = bankBean.getString("bankCardNum");
                if (TextUtils.isEmpty(bankCardNum))
                    bankCardNum = "未知";
                xl_applycashback_card.setText(bankName + "(" + bankCardNum + ")");
            } else {
                // Reached when the result carries no "bank" extra; bankBean is now null, so commit
                // is refused until a card is chosen.
                xl_applycashback_card.setText("请选择银行");
            }
        }
    }

    /**
     * The card is checked first, so with no card and a zero amount only the card message shows.
     */
    private boolean isValid() {
        boolean isValid = false;
        if (bankBean == null) {
            shortToast("请先选择您要提现的银行卡!");
        } else if (this.canMentionMon_float <= 0) {
            shortToast("对不起,您当前可提现金额为0!");
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 申请提现
     */
    private void requestData() {
        RequestParams params = new RequestParams();
        params.put("doctorId", getUserId_2());
        params.put("token", getUserToken());

        // 将金额转换成分为单位
        int canMentionMon_int = (int) (this.canMentionMon_float * 100);
        params.put("mentionMon", canMentionMon_int);

        // The card is identified by its userBankId field, whether bankBean came from the points
        // response or from the card screen.
        params.put("bankCardId", bankBean.getString("userBankId"));
        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl("/balancePoint/applyCash"), params,
                new XCHttpResponseHandler(null) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                        // The toast and finish run only when result_boolean is true.
                        super.onSuccess(code, headers, responseBody);

                        if (result_boolean) {
                            // The message shows the float amount as it is, for example 12.34.
                            shortToast("恭喜您申请提现 ¥" + XL_ApplyCashBackActivity.this.canMentionMon_float + "成功,请等待审核!");
                            XL_ApplyCashBackActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * 网络请求数据
     */
    private void requestPointData() {
        RequestParams params = new RequestParams();
        params.put("doctorId", getUserId_2());
        params.put("token", getUserToken());
        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl("/point/doctorPoint"), params,
                new XCHttpResponseHandler(null) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                        super.onSuccess(code, headers, responseBody);

                        if (result_boolean) {
                            // Only the first element of the "data" list is used; a missing or
                            // empty list leaves every field and label unchanged.
                            List<XCJsonBean> result_list = result_bean.getList("data");
                            if (result_list != null && result_list.size() > 0) {
                                XCJsonBean pointBean = result_list.get(0);
                                String canMentionPoint = pointBean.getString("canMentionPoint");

                                String canMentionMon = pointBean.getString("canMentionMon");
                                String grandMention = pointBean.getString("grandMention");
                                // 总积分
                                String totalPoint = pointBean.getString("totalPoint");

                                // 银行卡信息
                                bankBean = pointBean.getModel("bankCard");
                                if (bankBean != null) {
                                    String bankName = bankBean.getString("bankName");
                                    String bankCardNum = bankBean.getString("bankCardNum");

                                    // With an empty name or number the label asks for a card, but
                                    // bankBean stays set.
                                    if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankCardNum)) {
                                        xl_applycashback_card.setText("请选择银行");
                                    } else {
                                        xl_applycashback_card.setText(bankName + "(" + bankCardNum + ")");
                                    }
                                } else {
                                    xl_applycashback_card.setText("请选择银行");
                                }

                                // A missing amount is read as zero, so isValid will refuse to
                                // submit.
                                if (TextUtils.isEmpty(canMentionMon)) {
                                    canMentionMon = "0";
                                }
                                try {
                                    // Parses the text and divides by 100, so "1234" becomes 12.34;
                                    // if parsing throws, the value from before is kept.
                                    canMentionMon_float = Float.valueOf(canMentionMon);
                                    XL_ApplyCashBackActivity.this.canMentionMon_float = XL_ApplyCashBackActivity.this.canMentionMon_float / 100;

                                } catch (Exception e) {
                                    printi("可提现金额异常!");
                                }
                                // Float formatting applies, so "1200" is shown as "¥12.0".
                                xl_applycashback_mentionMon.setText("¥" + XL_ApplyCashBackActivity.this.canMentionMon_float);

                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, Header[] headers, byte[] responseBody, Throwable e) {
                        super.onFailure(code, headers, responseBody, e);
                        // Setting the amount back to zero makes isValid refuse any later submit
                        // until a response succeeds.
                        XL_ApplyCashBackActivity.this.canMentionMon_float = 0;
                    }
                });
    }
}
