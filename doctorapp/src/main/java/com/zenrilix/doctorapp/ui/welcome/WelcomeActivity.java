/*
 * Runs the welcome (advertising) screen and decides whether to ask for privacy consent or start
 * the app. Once consent is stored, performLaunchApp initialises the launcher services and asks the
 * view model for welcome data, config and gray settings. The welcome-data observer starts a skip
 * countdown and shows the background image. The countdown ending, a skip tap, a return from the
 * detail page, or any load error other than logout all lead to loginIM, which either logs out or
 * logs into IM and opens the main screen. The countdown timer is shared state that every exit path
 * cancels.
 */
package com.zenrilix.doctorapp.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.zenrilix.common.base.BaseActivity;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.common.extensions.ViewExtensionsKt;
import com.zenrilix.common.network.BaseObjectResult;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.common.storage.AppConfig;
import com.zenrilix.common.storage.AppConfigManager;
import com.zenrilix.common.storage.UserDao;
import com.zenrilix.common.temp.ResponseThrowable;
import com.zenrilix.common.utils.SPUtils;
import com.zenrilix.doctorapp.AppLauncher;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.ActivityCollector;
import com.zenrilix.doctorapp.common.util.LoginUtils;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.constant.BuildEnvironment;
import com.zenrilix.doctorapp.databinding.ActivityWelcomeBinding;
import com.zenrilix.doctorapp.im.TuiKitManager;
import com.zenrilix.doctorapp.ui.main.MainActivity;
import com.zenrilix.doctorapp.ui.webview.WebViewActivityForWeb;
import com.zenrilix.doctorapp.util.AgreementDialog;
import com.zenrilix.doctorapp.util.DataWareHouse;
import com.zenrilix.doctorapp.util.QMUITouchableSpan;
import com.zenrilix.doctorapp.web.WebViewNewActivity;

/**
 * 欢迎页(广告页)
 */
public class WelcomeActivity extends BaseActivity<WelcomeVM, ActivityWelcomeBinding> {

    /**
     * Null until welcome data arrives; cancelCounterTimer checks for null, so it is safe to call
     * before any timer exists.
     */
    private CountDownTimer verificationCountDownTimer = null;
    /**
     * Read once at construction; agreementDialog sets the consent flag on this same object and
     * saves it back.
     */
    private AppConfig appConfig = AppConfigManager.getConfig();


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    @Override
    protected void initViews() {
        super.initViews();

        // After consent, the image URL cached by the last successful load is shown at once, so a
        // background appears before fresh welcome data arrives.
        if (appConfig.isAgreePrivacy()) {
            Log.d(TAG, "appConfig.isAgreePrivacy() = true");
            String url = SPUtils.optString("welcome_image_url");
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this)
                        .load(url)
                        .into(mBinding.ivBg);
            }
        }
    }

    @Override
    public void initData() {
        ActivityCollector.addActivity(this);
        doNeedShowDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-open event is started here and ended in onPause, so each visible period is
        // paired.
        PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_OPEN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_OPEN);
    }

    /**
     * 销毁activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling loginIM after the activity is destroyed.
        cancelCounterTimer();
    }

    private void doNeedShowDialog() {
        if (!appConfig.isAgreePrivacy()) { //            弹出隐私使用协议
            agreementDialog();
        } else {

            performLaunchApp();
        }
    }


    private void performLaunchApp() {
        mBinding.time.setOnClickListener(view -> {
            ViewExtensionsKt.onDebouncingClick(mBinding.time, mBinding.time, 1000L);
            // Skip cancels the countdown first, so onFinish does not call loginIM a second time.
            cancelCounterTimer();
            loginIM();
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_OPEN,"跳过");
        });

        // Launcher setup and the data requests run only after consent, whether reached at startup
        // or from the dialog's agree button.
        AppLauncher.INSTANCE.onAgreeStart(context);
        AppLauncher.INSTANCE.initIM(context);
        AppLauncher.INSTANCE.initFilePath();
        mViewModel.loadWelcomeData();
        mViewModel.getConfig();
        mViewModel.getGray();
    }

    @Override
    public void addObserve() {
        super.addObserve();
        mViewModel.getResultWelcomeData().observe(this, new Observer<BasicResponse.WelcomeData>() {
            @Override
            public void onChanged(BasicResponse.WelcomeData welcomeData) {

                long time = welcomeData.getDisplayTime();
                // The display time is raised to at least 3 seconds, and 1 second is added; for
                // example, 2 becomes 3, and the timer runs for 4 seconds.
                time = time < 3 ? 3 : time;
                startCounterTimer(time + 1);

                String url = welcomeData.getImageUrl();
                if (!StringUtils.isEmpty(url)) {
                    // The image is reloaded only when its URL differs from the cached one, which
                    // initViews has already shown; the URL is then cached for the next launch.
                    if (!SPUtils.optString("welcome_image_url").equals(url)) {
                        Glide.with(context)
                                .load(url)
                                .into(mBinding.ivBg);
                    }
                    SPUtils.putString("welcome_image_url", url);
                }

                // The detail button stays hidden unless the welcome data has a link URL.
                mBinding.ivInfo.setVisibility(View.INVISIBLE);
                if (!StringUtils.isEmpty(welcomeData.getLinkUrl())) {
                    mBinding.ivInfo.setVisibility(View.VISIBLE);
                    mBinding.ivInfo.setOnClickListener(v -> {
                        cancelCounterTimer();
                        PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_OPEN,"查看详情");
                        String destination = welcomeData.getLinkUrl();
                        // Request code 999 is matched in onActivityResult, which resumes loginIM.
                        // That is needed because the countdown was just cancelled and would
                        // otherwise never finish.
                        startActivityForResult(WebViewActivityForWeb.newIntent(context, destination, welcomeData.getTitle()), 999);
                    });
                }
            }
        });

        mViewModel.getResultError().observe(this, new Observer<ResponseThrowable>() {
            @Override
            public void onChanged(ResponseThrowable responseThrowable) {
                int code = responseThrowable.getCode();
                // A logout code signs the user out. Any other error still goes on to loginIM, so a
                // failed welcome load does not block entry.
                if (code == BaseObjectResult.LOGOUT_CODE) {
                    cancelCounterTimer();
                    LoginUtils.logOut(context);
                } else {
                    loginIM();
                }
            }
        });

    }


    public void startCounterTimer(long countdown) {
        // Ticks every second, and the label shows the remaining whole seconds using integer
        // division.
        verificationCountDownTimer = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            public void onTick(long l) {

                mBinding.time.setText("跳过 " + (l / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // The countdown ending follows the same path as tapping skip.
                loginIM();
            }
        }.start();

    }

    private void loginIM() {

        // An empty stored token falls back to the DataWareHouse token, which is copied into
        // UserDao. If both are empty, the user is logged out.
        if (StringUtils.isEmpty(UserDao.getToken())) {
            if (StringUtils.isEmpty(DataWareHouse.getToken())){
                cancelCounterTimer();
                LoginUtils.logOut(MyApplication.getAppContext());
                return;
            }

            UserDao.setToken(DataWareHouse.getToken());

        }


        // IM login needs a token, a user signature and a user id, all non-empty; if any one is
        // missing, the user is logged out instead of reaching the main screen.
        if (!StringUtils.isEmpty(UserDao.getToken())
                && !StringUtils.isEmpty(UserDao.getUserSig())
                && !StringUtils.isEmpty(UserDao.getUserId())) {
            TuiKitManager.INSTANCE.loginIm(context);
        } else {
            cancelCounterTimer();
            LoginUtils.logOut(MyApplication.getAppContext());
            return;
        }

        mViewModel.updateDoctorInfo();
        goToMainActivity();
    }

    /**
     * 跳转主页面
     */
    private void goToMainActivity() {
        startActivity(MainActivity.newIntent(context));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail page continues to login, whatever the resultCode.
        if (requestCode == 999) {
            loginIM();
        }
    }

    public void cancelCounterTimer() {
        if (verificationCountDownTimer != null) {
            verificationCountDownTimer.cancel();
        }
    }


    public void agreementDialog() {
        // The message contains both bracketed titles, so generateSp can turn each one into a
        // clickable span.
        new AgreementDialog(context, generateSp("感谢您信任并使用" + getString(R.string.app_name) + "《软件使用许可协议》和《隐私政策》"), null, "温馨提示")
                .setBtName("同意", "不同意")
                .setOnClickListener(view -> {
                    switch (view.getId()) {
                        case R.id.tv_dialog_no:
                            // Declining closes the screen without saving consent, so the dialog
                            // appears again on the next launch.
                            finish();
                            break;
                        case R.id.tv_dialog_ok:
                            try {
                                // Consent is saved before launching, so the next start skips the
                                // dialog. If saving throws, the exception is only printed and the
                                // launch does not happen.
                                appConfig.setAgreePrivacy(true);
                                AppConfigManager.edit(appConfig);
                                performLaunchApp();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }).show();

    }


    private SpannableString generateSp(String content) {
        SpannableString sp = new SpannableString(content);
        // Each loop finds every occurrence of a title, moving start past the previous match so the
        // search ends.
        int start = 0;
        while (true) {
            int i = content.indexOf("《软件使用许可协议》", start);
            if (i > -1) {
                // 10 is the length of 《软件使用许可协议》 including both brackets, so the span covers the
                // whole title.
                int end = i + 10;
                start = end;
                sp.setSpan(new QMUITouchableSpan(context.getResources().getColor(R.color.bcb_blue_dark), context.getResources().getColor(R.color.bcb_blue_dark), context.getResources().getColor(R.color.colorWhite), context.getResources().getColor(R.color.colorWhite)) {
                    @Override
                    public void onSpanClick(View widget) {
                        // Tapping the agreement title opens the agreement URL from
                        // BuildEnvironment in a web page.
                        WebViewNewActivity.start(context, BuildEnvironment.getAgreement());
                    }
                }, i, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }

        start = 0;
        while (true) {
            int i = content.indexOf("《隐私政策》", start);
            if (i > -1) {
                // 6 is the length of 《隐私政策》 including its brackets.
                int end = i + 6;
                start = end;
                sp.setSpan(new QMUITouchableSpan(context.getResources().getColor(R.color.bcb_blue_dark), context.getResources().getColor(R.color.bcb_blue_dark), context.getResources().getColor(R.color.colorWhite), context.getResources().getColor(R.color.colorWhite)) {
                    @Override
                    public void onSpanClick(View widget) {
                        // Tapping the privacy title opens the privacy-policy URL from
                        // BuildEnvironment.
                        WebViewNewActivity.start(context, BuildEnvironment.getPrivacyPolicy());
                    }
                }, i, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }


        return sp;

    }
}
