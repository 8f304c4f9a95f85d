/*
 * Answers the web page's "sendMsg" call by opening a chat screen, with a message to prefill when
 * one is sent. handleJs resolves a patient id and picks one of four routes in order: reopen the
 * group chat the host activity was started with, open a collaboration group named by groupId, ask
 * the server to convert the patient–doctor pair into a conversation, or open a plain one-to-one
 * chat. Every route ends in startChatPage. The server route drops to the one-to-one fallback when
 * ids don't parse, the call fails or the reply has no usable id.
 */
package com.zenrilix.doctorapp.common.util.jswebview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenrilix.common.network.BaseObjectObserver;
import com.zenrilix.common.network.NetworkScheduler;
import com.zenrilix.common.network.RetrofitManager;
import com.zenrilix.common.network.entiry.doctor.HomeConversationBean;
import com.zenrilix.common.storage.PatientDao;
import com.zenrilix.common.storage.UserDao;
import com.zenrilix.doctorapp.ui.chat.ChatNewActivity;
import com.zenrilix.doctorapp.ui.collaboration.CollaborationUiMapper;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @description: 处理跳转聊天页面的JS
 */
public final class IMSendMsgHandler implements JsHandler {

    private static final String TAG = "WebView";
    private WebView mWebView;
    private JSONObject fromJs;

    @Override
    public String action() {
        return "sendMsg";
    }

    @Override
    public void handleJs(WebView webView, JSONObject fromJs) {
        try {
            Log.d(TAG, "action: sendMsg = " + fromJs.toString());
            mWebView = webView;
            this.fromJs = fromJs;
            JSONObject data = fromJs.optJSONObject("data");
            if (data == null) {
                return;
            }
            String peopleName = data.optString("name");
            String chatId = data.optString("id");
            String relaLoginPatientId = data.optString("relaLoginPatientId");
            String defaultMsg = data.optString("message");
            String groupId = normalizeGroupConversationId(data.optString("groupId"));
            // The patient id comes from relaLoginPatientId, then id, then the stored patient's
            // enquiry id. The literal string "null" counts as missing.
            String patientId = relaLoginPatientId;
            if (TextUtils.isEmpty(patientId) || "null".equals(patientId)) {
                patientId = chatId;
            }
            if (TextUtils.isEmpty(patientId) || "null".equals(patientId)) {
                patientId = PatientDao.getPatientInfo().getEnquiryId();
            }

            // Route order matters here: the host's own group chat wins over any groupId sent by
            // the page.
            ChatInfo sourceChatInfo = getSourceChatInfo(webView);
            if (sourceChatInfo != null && !TextUtils.isEmpty(sourceChatInfo.getId())
                    && CollaborationUiMapper.isGroupId(sourceChatInfo.getId())) {
                ChatInfo groupChatInfo = new ChatInfo();
                groupChatInfo.setBusinessType(1);
                // 2 = 群聊
                groupChatInfo.setType(2);
                groupChatInfo.setId(sourceChatInfo.getId());
                groupChatInfo.setChatName(firstNonEmpty(sourceChatInfo.getChatName(), peopleName));
                if (!TextUtils.isEmpty(defaultMsg)) {
                    groupChatInfo.setScene(1);
                    groupChatInfo.setTextMsg(defaultMsg);
                }
                startChatPage(webView, groupChatInfo);
            } else if (CollaborationUiMapper.isGroupId(groupId)) {
                startCollaborationGroupChatPage(webView, groupId, peopleName, defaultMsg);
            } else if (chatId.contains("GROUP") || isNumericPatientId(patientId)) {
                convertConversationBeforeFallback(webView, resolvePatientId(chatId, patientId), peopleName, defaultMsg);
            } else {
                startFallbackC2CChatPage(webView, patientId, peopleName, defaultMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the patient id and the doctor id (the login user id, else the user id) must parse as
     * longs before the network call; otherwise the one-to-one fallback opens at once.
     */
    private void convertConversationBeforeFallback(WebView webView, String patientId, String peopleName,
            String defaultMsg) {
        String doctorId = firstNonEmpty(UserDao.getLoginUserId(), UserDao.getUserId());
        Long patientIdLong = safeParseLong(patientId);
        Long doctorIdLong = safeParseLong(doctorId);
        if (patientIdLong == null || doctorIdLong == null) {
            startFallbackC2CChatPage(webView, patientId, peopleName, defaultMsg);
            return;
        }
        HomeConversationBean.DataDTO params = new HomeConversationBean.DataDTO();
        params.setPatientId(patientIdLong);
        params.setDoctorId(doctorIdLong);
        RetrofitManager.INSTANCE.getInstance().apiDoctor()
                .convertGroupConversation(params)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObjectObserver<HomeConversationBean.DataDTO>() {
                    @Override
                    public void onSuccess(HomeConversationBean.DataDTO data) {
                        super.onSuccess(data);
                        HomeConversationBean.DataDTO.UserProfileDTO profile = data == null
                                ? null : data.getUserProfile();
                        String rawConversationId = data == null ? null : data.getConversationID();
                        String conversationId = normalizeGroupConversationId(rawConversationId);
                        String profileUserId = profile == null ? "" : profile.getUserID();
                        // The reply counts as a group when its type is "group" in any letter case,
                        // or when either id, after a group_ prefix is removed, starts with GROUP
                        // or @TGS#.
                        boolean isGroup = "group".equalsIgnoreCase(data == null ? null : data.getType())
                                || isGroupId(conversationId)
                                || isGroupId(normalizeGroupConversationId(profileUserId));
                        // Groups use the conversation id, else the profile user id. One-to-one
                        // chats use the profile user id, else the raw conversation id, with any
                        // c2c prefix removed. Example: no profile and conversation "c2c:778" give
                        // the target "778".
                        String targetId = isGroup
                                ? firstNonEmpty(conversationId,
                                        normalizeGroupConversationId(profileUserId))
                                : normalizeC2CConversationId(firstNonEmpty(profileUserId, rawConversationId));
                        if (TextUtils.isEmpty(targetId)) {
                            startFallbackC2CChatPage(webView, patientId, peopleName, defaultMsg);
                            return;
                        }
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setBusinessType(1);
                        // 2 = 群聊，1 = 单聊
                        chatInfo.setType(isGroup ? 2 : 1);
                        chatInfo.setId(targetId);
                        // The name prefers the inquiry conversation name, then the conversation
                        // name, then the name sent by the page.
                        chatInfo.setChatName(firstNonEmpty(data == null ? null : data.getInquiryConversationName(),
                                data == null ? null : data.getConversationName(),
                                peopleName));
                        if (!TextUtils.isEmpty(defaultMsg)) {
                            chatInfo.setScene(1);
                            chatInfo.setTextMsg(defaultMsg);
                        }
                        startChatPage(webView, chatInfo);
                    }

                    @Override
                    public void onFail(int errorCode, String errMsg) {
                        super.onFail(errorCode, errMsg);
                        // A failed call still opens a chat, using the one-to-one fallback with the
                        // same patient id.
                        startFallbackC2CChatPage(webView, patientId, peopleName, defaultMsg);
                    }
                });
    }

    /**
     * Uses the patient id as the chat id, and also as the title when no name was sent. Scene 1 and
     * the text are set only when the page sent a message.
     */
    private void startFallbackC2CChatPage(WebView webView, String patientId, String peopleName, String defaultMsg) {
        ChatInfo contactInfo = new ChatInfo();
        contactInfo.setBusinessType(1);
        // 1 = 单聊
        contactInfo.setType(1);
        contactInfo.setId(patientId);
        contactInfo.setChatName(firstNonEmpty(peopleName, patientId));
        if (!TextUtils.isEmpty(defaultMsg)) {
            contactInfo.setScene(1);
            contactInfo.setTextMsg(defaultMsg);
        }
        startChatPage(webView, contactInfo);
    }

    /**
     * Marks the chat as a collaboration group. It fills in the patient id, the specialist doctor
     * id and the platform-doctor flag that CollaborationUiMapper reads from the group id.
     */
    private void startCollaborationGroupChatPage(WebView webView, String groupId, String peopleName, String defaultMsg) {
        ChatInfo contactInfo = new ChatInfo();
        contactInfo.setBusinessType(1);
        // 2 = 群聊
        contactInfo.setType(2);
        contactInfo.setId(groupId);
        contactInfo.setChatName(peopleName);
        contactInfo.setCollaborationGroup(true);
        contactInfo.setCollaborationPatientId(CollaborationUiMapper.parsePatientIdFromGroupId(groupId));
        contactInfo.setCollaborationSpecialistDoctorId(CollaborationUiMapper.parseSpecialistDoctorIdFromGroupId(groupId));
        contactInfo.setCollaborationPlatformDoctor(CollaborationUiMapper.isCurrentDoctorPlatformRole(groupId));
        if (!TextUtils.isEmpty(defaultMsg)) {
            contactInfo.setScene(1);
            contactInfo.setTextMsg(defaultMsg);
        }
        startChatPage(webView, contactInfo);
    }

    /**
     * Group ids get the "extra_skip_group_convert" extra set to true. FLAG_ACTIVITY_CLEAR_TOP
     * closes any activities above a chat screen already running in the same task instead of
     * stacking another one.
     */
    private void startChatPage(WebView webView, ChatInfo chatInfo) {
        Intent intent = ChatNewActivity.Companion.newIntent(webView.getContext(), chatInfo);
        if (chatInfo != null && CollaborationUiMapper.isGroupId(chatInfo.getId())) {
            intent.putExtra("extra_skip_group_convert", true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        webView.getContext().startActivity(intent);
    }

    /**
     * Takes the text before the first "@", skipping a leading "GROUP". Examples: "GROUP123@45" and
     * "123@45" both give "123". With no "@", or with nothing between the prefix and "@" as in
     * "GROUP@45", it returns the default.
     */
    private static String resolvePatientId(String chatId, String defaultPatientId) {
        if (TextUtils.isEmpty(chatId) || !chatId.contains("@")) {
            return defaultPatientId;
        }
        int startPos = chatId.startsWith("GROUP") ? 5 : 0;
        int endPos = chatId.indexOf("@");
        if (endPos <= startPos) {
            return defaultPatientId;
        }
        return chatId.substring(startPos, endPos);
    }

    /**
     * Accepts anything Long.parseLong takes after trimming, including a minus sign. Values outside
     * the long range return false.
     */
    private static boolean isNumericPatientId(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Long.parseLong(value.trim());
            return true;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    /**
     * Returns null when no activity, intent or ChatInfo extra is found, and swallows any error
     * raised while reading it.
     */
    private static ChatInfo getSourceChatInfo(WebView webView) {
        try {
            Activity activity = getHostActivity(webView);
            Intent intent = activity == null ? null : activity.getIntent();
            Serializable origin = intent == null ? null : intent.getSerializableExtra("chatInfo");
            return origin instanceof ChatInfo ? (ChatInfo) origin : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Walks down the ContextWrapper chain until an Activity turns up, so wrapped contexts still
     * find their activity. It stops if a wrapper returns itself as its base.
     */
    private static Activity getHostActivity(WebView webView) {
        if (webView == null) {
            return null;
        }
        Context context = webView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext == context) {
                break;
            }
            context = baseContext;
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static Long safeParseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Strips only the exact prefixes "group_" and "GROUP_", including the underscore, so
     * "group_GROUP1@2" becomes "GROUP1@2". Null or empty input gives an empty string.
     */
    private static String normalizeGroupConversationId(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return "";
        }
        String value = groupId.trim();
        if (value.startsWith("group_") || value.startsWith("GROUP_")) {
            return value.substring(value.indexOf('_') + 1);
        }
        return value;
    }

    /**
     * Strips "c2c_", "C2C_", "c2c:" or "C2C:" up to the first separator. Null or empty input gives
     * an empty string.
     */
    private static String normalizeC2CConversationId(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return "";
        }
        String value = conversationId.trim();
        if (value.startsWith("c2c_") || value.startsWith("C2C_")) {
            return value.substring(value.indexOf('_') + 1);
        }
        if (value.startsWith("c2c:") || value.startsWith("C2C:")) {
            return value.substring(value.indexOf(':') + 1);
        }
        return value;
    }

    private static boolean isGroupId(String groupId) {
        return !TextUtils.isEmpty(groupId)
                && (groupId.startsWith("GROUP") || groupId.startsWith("@TGS#"));
    }

    /**
     * Returns the first argument that is neither null nor empty, trimmed, or an empty string if
     * there is none. A value of only spaces counts as non-empty, so ("  ", "Bob") gives "".
     */
    private static String firstNonEmpty(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value.trim();
            }
        }
        return "";
    }

}
