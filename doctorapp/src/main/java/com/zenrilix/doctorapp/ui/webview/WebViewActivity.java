/*
 * Hosts one web page in an X5WebView. newIntent packs the url and title extras; initView binds the
 * title bar and adds the JavaScript bridge, initListener falls back to the page's own title, and
 * initData loads the url. While started, the activity is subscribed to EventBus, so a
 * SendCustomMsgEvent becomes a Tencent IM custom message for the chat passed in, or else for
 * MyApplication.patientId. Back walks the page's history before leaving.
 */
package com.zenrilix.doctorapp.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseActivityForSystem;
import com.zenrilix.doctorapp.common.util.jswebview.WebViewInjector;
import com.zenrilix.doctorapp.common.widget.browser.X5WebView;
import com.zenrilix.doctorapp.event.SendCustomMsgEvent;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's H5 page host: the page of the "url" extra in an X5 view, with the app's JavaScript
 * bridge (WebViewInjector) as "FKSDKJsFramework". The title bar shows the "title" extra, or the
 * page's own title when none is given; back steps back through the page's history first. A custom
 * message the shown page sends ("sendCustomMsg") goes to the chat it was opened from ("chatInfo"),
 * else to the patient of the open consultation.
 */
public class WebViewActivity extends BaseActivityForSystem {

    @BindView(R.id.mWebView)
    X5WebView mWebView;

    private static final String TAG = "WebViewActivity";

    private TitleBar titleBar;
    /**
     * The title extra; when it is null or empty, the page's own title is shown instead.
     */
    private String title;

    public static Intent newIntent(Context context, String url, String title) {
        return newIntent(context, WebViewActivity.class, url, title);
    }

    /**
     * Package-private so a subclass can start itself with the same extras. A context that is not
     * an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added, as Android
     * requires.
     */
    static Intent newIntent(Context context, Class<? extends WebViewActivity> cls, String url, String title) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        // The injector is prepared on the view and also exposed to the page's scripts under
        // WebViewInjector.JS_NAME; pages loaded after this see it.
        WebViewInjector injector = new WebViewInjector();
        injector.injectToWebView(mWebView);
        mWebView.addJavascriptInterface(injector, WebViewInjector.JS_NAME);
    }

    @Override
    public void initListener() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Applies only when no title extra came; otherwise the caller's title stays, even
                // across pages.
                if (TextUtils.isEmpty(title)) {
                    titleBar.setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps one registration per visible
        // period. EventBus throws on a second register, and events posted while the activity is
        // stopped never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendCustomMsg(SendCustomMsgEvent event) {
        // A chatInfo extra that is not a ChatInfo is treated as absent.
        Serializable extra = getIntent().getSerializableExtra("chatInfo");
        ChatInfo chatInfo = extra instanceof ChatInfo ? (ChatInfo) extra : null;
        // Example: opened without chatInfo, a message goes to MyApplication.patientId as a
        // one-to-one chat; with a ChatInfo of type 2, it goes to that group id.
        String receiver = chatInfo == null ? MyApplication.patientId : chatInfo.getId();
        // With no receiver or no payload, nothing is sent and only a warning is logged.
        if (TextUtils.isEmpty(receiver) || event.info == null) {
            Log.w(TAG, "sendCustomMsg: no chat to send to");
            return;
        }
        // 2 = 群聊
        boolean group = chatInfo != null && chatInfo.getType() == 2;
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(event.info.toString().getBytes(StandardCharsets.UTF_8));
        // Exactly one of the user id and the group id is passed, the other null. The message is
        // not online-only and carries no offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, group ? null : receiver, group ? receiver : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // The result is only logged; the page is not told whether sending worked.
                        Log.d(TAG, "sendCustomMsg: sent to " + receiver);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.w(TAG, "sendCustomMsg: " + code + " " + desc);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, two backs step through the page history before a
        // third closes the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
