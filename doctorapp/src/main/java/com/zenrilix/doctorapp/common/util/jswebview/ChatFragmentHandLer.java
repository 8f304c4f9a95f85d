/*
 * Answers the web page's "comfirmReceiveOrder" call by opening the chat screen for a patient.
 * handleJs reads the patient fields from the message's data object and falls back to stored
 * patient data when they are missing. If the host activity was started with a group chat, it
 * reopens that chat. Otherwise it builds a new target: a group when the doctor's group setting is
 * on, else a one-to-one chat, with ids from the two resolve methods. It also stores the web view
 * in MyApplication.mWebView.
 */
package com.zenrilix.doctorapp.common.util.jswebview;

import android.text.TextUtils;
import android.util.Log;

import com.zenrilix.common.storage.DoctorDao;
import com.zenrilix.common.storage.PatientDao;
import com.zenrilix.common.storage.UserDao;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.widget.browser.X5WebView;
import com.zenrilix.doctorapp.ui.chat.ChatNewActivity;
import com.zenrilix.doctorapp.ui.collaboration.CollaborationUiMapper;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @description: 处理跳转聊天页面的JS
 */
public class ChatFragmentHandLer implements JsHandler {

    private static final String TAG = "WebView.";

    @Override
    public String action() {
        return "comfirmReceiveOrder";
    }

    @Override
    public void handleJs(WebView webView, JSONObject fromJs) {
        Log.d(TAG, "handleJs: comfirmReceiveOrder1111");
        String mPatientId ;
        String mPatientName;
        String relaLoginPatientId = "";
        X5WebView mX5Webview;

        WebViewActivity activity = null;
        try {
            // The host context must be a WebViewActivity. A failed cast or missing data lands in
            // the catch, which clears the id and name so the fallback below takes over.
            activity = (WebViewActivity) webView.getContext();
            mX5Webview = (X5WebView) webView;
            MyApplication.mWebView = mX5Webview;
            JSONObject data = fromJs.optJSONObject("data");
            mPatientId = data.optString("patientId");
            mPatientName = data.optString("patientName");
            relaLoginPatientId = data.optString("relaLoginPatientId");
        } catch (Exception e) {
            e.printStackTrace();
            mPatientId = null;
            mPatientName = null;
        }
        // The id and name are replaced together when either is empty, so in this branch both come
        // from the same stored source.
        if (TextUtils.isEmpty(mPatientId) || TextUtils.isEmpty(mPatientName)) {
            mPatientId = MyApplication.patientId;
            mPatientName = PatientDao.getEnquiryInfo().getRealName();
        }
        if (TextUtils.isEmpty(relaLoginPatientId)) {
            relaLoginPatientId = mPatientId;
        }

        try {
            Serializable originChatInfo = activity.getIntent().getSerializableExtra("chatInfo");
            if (originChatInfo instanceof ChatInfo) {
                ChatInfo chatInfo = (ChatInfo) originChatInfo;
                // 2 = 群聊
                if (!TextUtils.isEmpty(chatInfo.getId()) && chatInfo.getType() == 2
                        && CollaborationUiMapper.isGroupId(chatInfo.getId())) {
                    webView.getContext().startActivity(ChatNewActivity.Companion.newIntent(webView.getContext(), chatInfo));
                    activity.overridePendingTransition(R.anim.activity_close, R.anim.anim_no);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ChatInfo contactInfo = new ChatInfo();
        String doctorId = UserDao.getLoginUserId();
        String chatPatientId = resolveTargetPatientId(mPatientId, relaLoginPatientId);
        String groupPatientId = resolveGroupPatientId(mPatientId, relaLoginPatientId);
        // The group form needs the doctor's group setting on, plus both a patient id and the
        // logged-in doctor id. Otherwise it drops to a one-to-one chat.
        boolean useGroupConversation = shouldUseGroupConversation()
                && !TextUtils.isEmpty(groupPatientId) && !TextUtils.isEmpty(doctorId);
        if (useGroupConversation) {
            // 群聊
            contactInfo.setType(2);
            // Example: patient 123 and doctor 45 give the id "GROUP123@45".
            contactInfo.setId("GROUP" + groupPatientId + "@" + doctorId);
            contactInfo.setChatName(mPatientName);
        } else {
            // 单聊
            contactInfo.setType(1);
            contactInfo.setId(chatPatientId);
            contactInfo.setChatName(mPatientName);
        }
        webView.getContext().startActivity(ChatNewActivity.Companion.newIntent(webView.getContext(), contactInfo));
        activity.overridePendingTransition(R.anim.activity_close, R.anim.anim_no);
    }

    /**
     * Prefers relaLoginPatientId over mPatientId and returns a trimmed string, empty rather than
     * null when both are missing.
     */
    private static String resolveGroupPatientId(String mPatientId, String relaLoginPatientId) {
        String targetId = relaLoginPatientId;
        if (TextUtils.isEmpty(targetId)) {
            targetId = mPatientId;
        }
        return (
                targetId == null ? "" : targetId).trim();
    }

    /**
     * Uses the same preference as resolveGroupPatientId, then falls back to the stored enquiry
     * patient id and finally to MyApplication.patientId. The result is trimmed and never null.
     */
    private static String resolveTargetPatientId(String mPatientId, String relaLoginPatientId) {
        String targetId = resolveGroupPatientId(mPatientId, relaLoginPatientId);
        if (TextUtils.isEmpty(targetId)) {
            targetId = PatientDao.getEnquiryInfo().getPatientId();
        }
        if (TextUtils.isEmpty(targetId)) {
            targetId = MyApplication.patientId;
        }
        return (
                targetId == null ? "" : targetId).trim();
    }

    private static boolean shouldUseGroupConversation() {
        // Boolean.TRUE.equals treats a null setting as false.
        return Boolean.TRUE.equals(DoctorDao.getDoctorData().isUseGroup());
    }
}
