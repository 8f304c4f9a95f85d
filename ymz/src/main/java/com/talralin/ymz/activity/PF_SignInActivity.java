/*
 * Shows a sign-in panel that slides down over a fading background, loads the week's sign-in cells
 * from the server once the opening animation ends, and lets the user sign in by tapping a cell.
 * initWidgets wires a seven-column grid to the shared mDataList and then posts the opening
 * animation. Its end callback either loads data or finishes, depending on which way it ran.
 * Closing reuses the same animation fields with their values reversed, and a flag keeps it to one
 * run. After a sign-in, the new score is shown either by launching PF_SignInResultActivity and
 * animating on return in onActivityResult, or by animating in place right away.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.PF_SignInAdapter;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.PF_SignInBean;
import com.talralin.ymz.parse.Parse2SignInBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.NumAnim;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.bi.BiUtil;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilDate;
import com.sytetix.android.fw.general.util.UtilMedia;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * @todo 签到页面
 */
public class PF_SignInActivity extends DBActivity {

    private View pf_id_sign_in_background;
    private RecyclerView pf_id_sign_in_content;
    private LinearLayout pf_id_sign_in_layout;
    private ImageView pf_id_sign_in_click_packup;

    private TextView pf_id_sign_in_title;
    private TextView pf_id_sign_in_record;
    private ImageView pf_id_sign_in_explain;
    private TextView pf_id_sign_in_sum_score;
    private TextView pf_id_sign_in_add_score;

    /**
     * Request codes that onActivityResult uses to tell which child activity returned.
     */
    public static final int TO_SIGN_RECORD = 123;
    public static final int TO_SIGN_RESULT = 456;

    private List<PF_SignInBean> mDataList;
    private PF_SignInAdapter mSignInAdapter;
    private Parse2SignInBean parse2SignInBean;

    /**
     * Animation settings shared by opening and closing: they start as a 300 ms fade in (alpha 0 to
     * 1) and a slide to the panel's resting position, and closeAnimation overwrites them to run
     * the reverse.
     */
    private float fromAlpha = 0f;
    private float toAlpha = 1.0f;
    private float fromYDelta = 0f;
    private float toYDelta = 0f;
    private long duration = 300;

    /**
     * Total score before the latest sign-in's points, set in requestSignIn and read by both
     * score-animation paths, including the one in onActivityResult.
     */
    private long baseScore = 0;
    /**
     * Set on the first close request so that further back presses or taps do not start a second
     * close animation or call finish again.
     */
    private boolean isCloseAnimmation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pf_activity_sign_in);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BiUtil.savePid(PF_SignInActivity.class);
    }

    @Override
    public void initWidgets() {

        pf_id_sign_in_background = getViewById(R.id.pf_id_sign_in_background);
        pf_id_sign_in_content = (RecyclerView) getViewById(R.id.pf_id_sign_in_content);
        pf_id_sign_in_layout = (LinearLayout) getViewById(R.id.pf_id_sign_in_layout);

        pf_id_sign_in_title = (TextView) getViewById(R.id.pf_id_sign_in_title);
        pf_id_sign_in_record = (TextView) getViewById(R.id.pf_id_sign_in_record);
        pf_id_sign_in_explain = (ImageView) getViewById(R.id.pf_id_sign_in_explain);
        pf_id_sign_in_sum_score = (TextView) getViewById(R.id.pf_id_sign_in_sum_score);
        pf_id_sign_in_add_score = (TextView) getViewById(R.id.pf_id_sign_in_add_score);
        pf_id_sign_in_click_packup = (ImageView) getViewById(R.id.pf_id_sign_in_click_packup);

        mDataList = new ArrayList<>();
        parse2SignInBean = new Parse2SignInBean(null);

        // Seven cells per row; the adapter holds mDataList itself, so refreshing the data means
        // changing that list and calling notifyDataSetChanged.
        pf_id_sign_in_content.setLayoutManager(new GridLayoutManager(this, 7));
        mSignInAdapter = new PF_SignInAdapter(this, mDataList);

        pf_id_sign_in_content.setAdapter(mSignInAdapter);

        // Deferred until after layout, because getHeight returns 0 before measurement and the
        // panel would not move; with a 400 px panel, fromYDelta becomes -400 and the panel slides
        // down from 400 px above its place.
        pf_id_sign_in_layout.post(new Runnable() {

            @Override
            public void run() {
                fromYDelta = -pf_id_sign_in_layout.getHeight();

                initAnimation(false);
            }
        });
    }

    /**
     * Runs both animations with the same duration and keeps their end state, so a closing panel
     * stays hidden until finish. Only the slide has a listener: when it ends, isClose true
     * finishes the activity, and false starts the page request, so data loads only after the panel
     * has opened.
     */
    private void initAnimation(final boolean isClose) {

        //渐变动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        pf_id_sign_in_background.startAnimation(alphaAnimation);

        // 位移动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(true);
        alphaAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isClose) {
                    finish();
                } else {
                    requestPageData();
                }
            }
        });
        pf_id_sign_in_layout.startAnimation(translateAnimation);
    }

    @Override
    public void listeners() {

        pf_id_sign_in_click_packup.setOnClickListener(this);
        pf_id_sign_in_record.setOnClickListener(this);
        pf_id_sign_in_explain.setOnClickListener(this);
        pf_id_sign_in_explain.setOnClickListener(this);
        pf_id_sign_in_layout.setOnClickListener(this);

        // Only cells whose type is "2" start a sign-in request; taps on any other cell are
        // ignored.
        mSignInAdapter.setOnItemClickLitener(new PF_SignInAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {

                if ("2".equals(mDataList.get(position).getType())) {

                    requestSignIn(position);
                }
            }
        });

        pf_id_sign_in_background.setOnClickListener(this);
    }

    @Override
    public void onNetRefresh() {

    }

    /**
     * The collapse icon and the background both close with the animation. The panel layout also
     * has this listener, but a tap on it falls to the default branch and does nothing.
     */
    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {

            case R.id.pf_id_sign_in_record:
                myStartActivityForResult(XD_SignRecordActivity.class, TO_SIGN_RECORD);
                break;

            case R.id.pf_id_sign_in_explain:
                myStartActivity(JS_WebViewActivity.newIntent(this, AppConfig.sign_explain, "规则说明"));
                break;

            case R.id.pf_id_sign_in_click_packup:
                this.closeAnimation();
                break;

            case R.id.pf_id_sign_in_background:
                this.closeAnimation();
                break;

            default:
                break;
        }

    }

    /**
     * Back runs the closing animation instead of finishing at once, and the animation's end
     * callback calls finish.
     */
    @Override
    public void onBackPressed() {

        this.closeAnimation();
    }

    /**
     * Reverses the shared settings: alpha goes from 1 to 0, and the slide goes from 0 to minus the
     * current height (0 to -400 for a 400 px panel). The isClose flag passed to initAnimation then
     * makes the slide's end callback call finish.
     */
    private void closeAnimation() {

        if (!isCloseAnimmation){
            isCloseAnimmation = true;
            fromAlpha = 1.0f;
            toAlpha = 0.0f;
            toYDelta = -pf_id_sign_in_layout.getHeight();
            fromYDelta = 0;
            initAnimation(true);
        }
    }

    /**
     * Posts with no parameters. On a success flag, the shared parser takes the response, the
     * streak text and total score are set from it, and the cells are replaced.
     */
    private void requestPageData() {

        RequestParams params = new RequestParams();

        XCHttpAsyn.postAsyn(this, AppConfig.getUrl("/doctor/sign/week"), params, new XCHttpResponseHandler() {

            @Override
            public void onSuccess(int code, Header[] headers, byte[] arg2) {
                super.onSuccess(code, headers, arg2);

                if (result_boolean) {

                    parse2SignInBean.parseJson(result_bean);
                    pf_id_sign_in_add_score.setText(Html.fromHtml("<font color = '#444444'>您已连续签到 " + parse2SignInBean.getContinuousDays() + " 天</font>"));
                    pf_id_sign_in_sum_score.setText(parse2SignInBean.getTotalScore());

                    // The cells are replaced only when the response has at least one entry, so an
                    // empty or missing list leaves the previous cells on screen.
                    if (parse2SignInBean.getSignInBeen() != null && parse2SignInBean.getSignInBeen().size() > 0) {
                        mDataList.clear();
                        mDataList.addAll(parse2SignInBean.getSignInBeen());
                        mSignInAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // The response code and message go to the common error check only when a response
                // body was parsed.
                if (null != result_bean) {
                    if (GeneralReqExceptionProcess.checkCode(PF_SignInActivity.this, getCode(), getMsg())) {

                    }
                }
            }
        });
    }

    /**
     * Signs in for the tapped cell's date with type "0". The response goes through the same parser
     * as the week request, so its values replace the earlier ones that onActivityResult will read
     * later.
     */
    private void requestSignIn(final int position) {

        RequestParams params = new RequestParams();
        params.put("type", "0");
        params.put("date", mDataList.get(position).getDate());

        XCHttpAsyn.postAsyn(this, AppConfig.getUrl("/doctor/sign"), params, new XCHttpResponseHandler() {

            @Override
            public void onSuccess(int code, Header[] headers, byte[] arg2) {
                super.onSuccess(code, headers, arg2);

                if (result_boolean) {

                    parse2SignInBean.parseJson(result_bean);

                    if (parse2SignInBean.getSignInBeen() != null && parse2SignInBean.getSignInBeen().size() > 0) {
                        mDataList.clear();
                        mDataList.addAll(parse2SignInBean.getSignInBeen());
                        mSignInAdapter.notifyDataSetChanged();

                        // For example, a total of "120" with 5 sign-in points gives baseScore 115,
                        // which is passed to NumAnim together with the 5 points.
                        baseScore = UtilString.toLong(parse2SignInBean.getTotalScore()) - UtilString.toLong(parse2SignInBean.getSignPoint());
                        // The result activity opens unless the timestamp stored in GlobalConfigSP
                        // falls on today. Otherwise the score animates here, the "+points" text
                        // shows for 2 seconds, and then the streak text returns.
                        if (!UtilDate.isToday(UtilString.toLong(GlobalConfigSP.getSignResultDialog()))){

                            Intent intent = new Intent(PF_SignInActivity.this, PF_SignInResultActivity.class);
                            intent.putExtra("addScore", parse2SignInBean.getSignPoint());
                            intent.putExtra(PF_SignInResultActivity.TAG, PF_SignInResultActivity.MANUAL);
                            // Started for a result so that onActivityResult plays the score
                            // animation once this screen closes.
                            startActivityForResult(intent, TO_SIGN_RESULT);
                            overridePendingTransition(R.anim.xc_anim_alpha_in, R.anim.xc_anim_alpha_in);

                        }else {

                            NumAnim.startAnim(pf_id_sign_in_sum_score, baseScore, UtilString.toLong(parse2SignInBean.getSignPoint()), 500);

                            pf_id_sign_in_add_score.setText(Html.fromHtml("<font color = '#444444'>签到成功，积分</font><font color = '#e2231a'>+" + parse2SignInBean.getSignPoint() + "</font"));

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pf_id_sign_in_add_score.setText(Html.fromHtml("<font color = '#444444'>您已连续签到 " + parse2SignInBean.getContinuousDays() + " 天</font>"));
                                }
                            }, 2000);

                            shortToast("已签到成功");
                        }

                        // A positive point gain plays the success sound, and zero points plays the
                        // fail sound.
                        if (UtilString.toLong(parse2SignInBean.getSignPoint()) > 0) {

                            UtilMedia.openVoice(PF_SignInActivity.this, R.raw.sign_success);

                        }else {

                            UtilMedia.openVoice(PF_SignInActivity.this, R.raw.sign_fail);
                        }


                        // The position now indexes the list just rebuilt from the sign-in
                        // response. The current time is stored only when that cell is marked as
                        // today.
                        if ("1".equals(mDataList.get(position).getIsToday())) {
                            UtilSP.setSignToday("" + System.currentTimeMillis());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                if (null != result_bean) {
                    if (GeneralReqExceptionProcess.checkCode(PF_SignInActivity.this, getCode(), getMsg())) {

                    }
                }
            }
        });
    }

    /**
     * Returning from the record screen reloads the week only on RESULT_OK. Returning from the
     * result screen replays the in-place score animation and the timed text swap with any result
     * code, using baseScore and the parser values from the last sign-in.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TO_SIGN_RECORD:

                if (RESULT_OK == resultCode) {
                    requestPageData();
                }
                break;

            case TO_SIGN_RESULT:

                NumAnim.startAnim(pf_id_sign_in_sum_score, baseScore, UtilString.toLong(parse2SignInBean.getSignPoint()), 500);

                pf_id_sign_in_add_score.setText(Html.fromHtml("<font color = '#444444'>签到成功，积分</font><font color = '#e2231a'>+" + parse2SignInBean.getSignPoint() + "</font"));


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pf_id_sign_in_add_score.setText(Html.fromHtml("<font color = '#444444'>您已连续签到 " + parse2SignInBean.getContinuousDays() + " 天</font>"));
                    }
                }, 2000);
                break;
        }
    }
}
