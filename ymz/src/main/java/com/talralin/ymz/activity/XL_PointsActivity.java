/*
 * Shows a doctor's points summary (withdrawable, total and already withdrawn) fetched from the
 * /point/doctorPoint endpoint, and links to the detail, rules and withdrawal screens. requestData
 * runs on every onStart and on each pull-down. It fills the three labels and keeps the first data
 * record in pointBean, and its onFinish stops the pull-to-refresh indicator. The withdrawal button
 * reads pointBean, so it only proceeds after a successful load and only when at least 2000 points
 * can be withdrawn.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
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

public class XL_PointsActivity extends XCBaseActivity {

    // top
    XCTitleCommonFragment xcTitleCommonFragment;

    TextView xl_points_tv_cashback_points, xl_points_tv_all_points, xl_points_tv_cashbacked_points, xl_points_tv_intro;

    Button xl_points_btn_points_history_detail, xl_points_btn_cashbacked_detail, xl_points_btn_applyCashback;

    PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * First record of the last successful response; it stays null until one arrives, and onClick
     * reads it for the withdrawal check.
     */
    XCJsonBean pointBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWidgets looks its views up in this layout, so the content view is set before the
        // base onCreate runs.
        setContentView(R.layout.xl_activity_points);
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the title bar with a points-rules text on the right and caches the views; listeners
     * registers on these fields, so this has to run first.
     */
    @Override
    public void initWidgets() {
        xcTitleCommonFragment = new XCTitleCommonFragment();
        xcTitleCommonFragment.setTitleLeft(true, "");
        xcTitleCommonFragment.setTitleCenter(true, getString(R.string.points_titile));
        // This right-hand text is wired in listeners to open the rules screen.
        xcTitleCommonFragment.setTitleRight2(true, 0, "积分规则");
        addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);
        xl_points_tv_cashback_points = (TextView) getViewById(R.id.xl_points_tv_cashback_points);
        xl_points_btn_points_history_detail = (Button) getViewById(R.id.xl_points_btn_points_history_detail);
        xl_points_tv_all_points = (TextView) getViewById(R.id.xl_points_tv_all_points);
        xl_points_btn_cashbacked_detail = (Button) getViewById(R.id.xl_points_btn_cashbacked_detail);
        xl_points_tv_cashbacked_points = (TextView) getViewById(R.id.xl_points_tv_cashbacked_points);
        xl_points_tv_intro = (TextView) getViewById(R.id.xl_points_tv_intro);
        xl_points_btn_applyCashback = (Button) getViewById(R.id.xl_points_btn_applyCashback);
        pullToRefreshScrollView = (PullToRefreshScrollView) getViewById(R.id.pullToRefreshScrollView);
    }

    /**
     * Sends the user id and token; on success with a non-empty data list, it writes three counts
     * into the labels with a "分" suffix.
     */
    private void requestData() {

        RequestParams params = new RequestParams();
        params.put("doctorId", getUserId_2());
        params.put("token", getUserToken());
        XCHttpAsyn.getAsyn(true, false, this, AppConfig.getUrl("/point/doctorPoint"), params,
                new XCHttpResponseHandler(null) {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        super.onSuccess(i, headers, bytes);

                        // result_boolean and result_bean are read after super.onSuccess, which is
                        // why the super call comes first.
                        if (result_boolean) {
                            List<XCJsonBean> result_list = result_bean.getList("data");
                            if (result_list != null && result_list.size() > 0) {

                                // Only the first element is used; each later response replaces it,
                                // so the withdrawal check sees the latest record.
                                pointBean = result_list.get(0);
                                String canMentionPoint = pointBean.getString("canMentionPoint");
                                pointBean.getString("canMentionMon");
                                String grandMention = pointBean.getString("grandMention");
                                String totalPoint = pointBean.getString("totalPoint");

                                //可提现积分
                                if (TextUtils.isEmpty(canMentionPoint)) {
                                    canMentionPoint = "0";
                                }
                                xl_points_tv_cashback_points.setText(canMentionPoint + "分");

                                //总积分
                                if (TextUtils.isEmpty(totalPoint)) {
                                    totalPoint = "0";
                                }
                                xl_points_tv_all_points.setText(totalPoint + "分");

                                //已提现积分
                                if (TextUtils.isEmpty(grandMention)) {
                                    grandMention = "0";
                                }
                                xl_points_tv_cashbacked_points.setText(grandMention + "分");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        super.onFailure(i, headers, bytes, throwable);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Placed in onFinish, which runs when the request ends, so the pull
                        // indicator stops after a failure as well as a success.
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void listeners() {
        xl_points_btn_points_history_detail.setOnClickListener(this);
        xl_points_btn_cashbacked_detail.setOnClickListener(this);
        xl_points_btn_applyCashback.setOnClickListener(this);
        // Pull-down reloads the summary; the pull-up callback does nothing.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        xcTitleCommonFragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {
            @Override
            public void onRight2TextViewClick() {
                myStartActivity(XL_PointRulersActivity.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xl_points_btn_points_history_detail:
                myStartActivity(XL_PointsListActivity.class);
                break;
            case R.id.xl_points_btn_cashbacked_detail:
                myStartActivity(XL_PointsCashedBackListActivity.class);
                break;
            case R.id.xl_points_btn_applyCashback:

                // pointBean is still null if no load has succeeded, and the user is then told to
                // log in again.
                if (pointBean != null) {
                    String canMentionPoint = pointBean.getString("canMentionPoint");
                    try {
                        // Example: "2500" is at least 2000 and opens the withdrawal screen, while
                        // "1999.5" shows the 2000-minimum toast. An empty or missing value makes
                        // Float.valueOf throw, which is caught below and shows the data-error
                        // toast.
                        if (Float.valueOf(canMentionPoint) >= 2000) {
                            //可提现积分够2000，才可以提现
                            myStartActivity(XL_ApplyCashBackActivity.class);
                        } else {
                            shortToast("可提现积分在2000以上才可以提现积分");
                        }
                    } catch (Exception e) {
                        printi("可提现积分数据异常!");
                        shortToast("数据异常！");
                    }
                } else {
                    shortToast("未能获取积分信息,请重新登录!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloading in onStart refreshes the counts each time the user comes back from the detail
        // or withdrawal screens.
        requestData();
    }

    @Override
    public void onNetRefresh() {

    }
}
