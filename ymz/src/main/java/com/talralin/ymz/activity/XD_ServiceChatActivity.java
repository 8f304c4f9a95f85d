/*
 * Runs the doctor's chat with the customer-service account through the Hyphenate chat client.
 * initWidgets creates the adapter, fills it from the local conversation, registers for the
 * chat-detail broadcast and only then logs in. Every send (text, album image, camera image or
 * recorded voice) and every broadcast reloads the whole conversation into the adapter. The static
 * isShowing flag is true only between onResume and onPause, and each resume clears the stored
 * assistant unread count. The input menu and both photo fragments report back through the listener
 * interfaces this class implements.
 */
package com.talralin.ymz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.fragment.XCLocalPhotoFragment;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.XC_MainActivity;
import com.talralin.ymz.fragment.XCCameraPhotoFragment;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.qlkserivce.QlkServiceConstant;
import com.talralin.ymz.util.qlkserivce.QlkServiceHelper;
import com.talralin.ymz.view.EaseChatPrimaryMenuBase;
import com.talralin.ymz.view.TF_HuanXinServiceInputMenu;

import java.io.File;
import java.util.ArrayList;

/**
 * 在线客服（医生助理）聊天：打开时登录客服（QlkServiceHelper.loginHuanXin）；列表是与客服账号的会话（医生发的在右，助理发的在左，
 * 图片、语音各一种行），发出后和收到消息（QlkServiceHelper 广播 "chat_detail_action"）时刷新；输入栏 TF_HuanXinServiceInputMenu，文字发给客服账号；
 * 语音按钮切换录音面板，录完的语音、相册选的和相机拍的图片也发给客服账号。显示期间 isShowing 为 true，QlkServiceHelper 据此不再计数、把未读清零；
 * 打开时助理的未读数清零。
 */
public class XD_ServiceChatActivity extends BaseCameraPermissionActivity implements EaseChatPrimaryMenuBase.ChatPrimaryMenuListener,
        XCLocalPhotoFragment.OnLocalSelectedFileListener, XCCameraPhotoFragment.OnCaremaSelectedFileListener {

    /**
     * Static so that QlkServiceHelper can read it without holding this activity; it follows the
     * resume and pause cycle, not creation.
     */
    public static boolean isShowing = false;

    private TF_HuanXinServiceInputMenu inputMenu;
    private XCLocalPhotoFragment localPhotoFragment;
    private ServiceChatAdapter adapter;
    /**
     * Any chat-detail broadcast triggers a full reload of the conversation, whatever it carries;
     * the intent itself is ignored.
     */
    private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showConversation();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate, so any view lookups made during base
        // creation find this layout's views.
        setContentView(R.layout.xd_l_activity_service_chat);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        XCTitleCommonFragment title = new XCTitleCommonFragment();
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, getString(R.string.xd_service_chat_title));
        addFragment(R.id.xc_id_model_titlebar, title);
        inputMenu = getViewById(R.id.xd_id_service_chat_input_menu);
        // The adapter must exist before showConversation runs and before the receiver is
        // registered, because both paths call adapter.update.
        adapter = new ServiceChatAdapter(this);
        ((ListView) getViewById(R.id.xd_id_service_chat_listview)).setAdapter(adapter);
        showConversation();
        // From here on every chat-detail broadcast refreshes the list; onDestroy unregisters the
        // receiver.
        myRegisterReceiver(1000, XC_MainActivity.ChatDetailReceiver.CHAT_DETAIL_ACTION, chatReceiver);
        localPhotoFragment = new XCLocalPhotoFragment();
        // cameraPhotoFragment is inherited from BaseCameraPermissionActivity. Both photo fragments
        // sit in the content container and return chosen files through the listeners set in
        // listeners().
        cameraPhotoFragment = new XCCameraPhotoFragment();
        addFragment(R.id.xc_id_model_content, localPhotoFragment);
        addFragment(R.id.xc_id_model_content, cameraPhotoFragment);
        // Login comes after the first fill, so the list starts with whatever getConversation
        // already returns for the service account.
        QlkServiceHelper.getInstance().loginHuanXin(null);
    }

    @Override
    public void listeners() {
        inputMenu.setChatPrimaryMenuListener(this);
        localPhotoFragment.setOnLocalSelectedFileListener(this);
        cameraPhotoFragment.setOnCaremaSelectedFileListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowing = true;
        // The count is cleared on every resume, not only on creation, so coming back to the screen
        // also resets the stored assistant unread count.
        UtilSP.putDoctorAsstantNum(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause so that while another screen covers this one, QlkServiceHelper treats
        // the chat as not visible.
        isShowing = false;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, so broadcasts stop calling showConversation once
        // the activity is being destroyed.
        myUnregisterReceiver(chatReceiver);
        super.onDestroy();
    }

    private void showConversation() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(QlkServiceConstant.DEFAULT_COSTOMER_ACCOUNT);
        // A null conversation becomes an empty list so the adapter is never handed null; otherwise
        // the whole list is replaced on every call.
        adapter.update(conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages());
    }

    @Override
    public void onNetRefresh() {
    }

    @Override
    public void onSendBtnClicked(String content) {
        EMClient.getInstance().chatManager().sendMessage(
                EMMessage.createTxtSendMessage(content, QlkServiceConstant.DEFAULT_COSTOMER_ACCOUNT));
        // The list is reloaded right after the message is handed to the chat manager, not on a
        // delivery callback.
        showConversation();
    }

    @Override
    public void hideOrShowVoiceView() {
        inputMenu.hideOrShowVoice();
    }

    @Override
    public void onPressToPhotoBtnClicked() {
        localPhotoFragment.getLocalPhoto();
    }

    @Override
    public void onPressToCameraBtnclicked() {
        // The camera is reached through the inherited permission check rather than opened
        // directly; the photo comes back through onCaremaSelectedFile.
        checkPermission();
    }

    @Override
    public void onLocalSelectedFile(File file) {
        sendImage(file);
    }

    @Override
    public void onCaremaSelectedFile(File file) {
        sendImage(file);
    }

    /**
     * Album and camera picks both use this method. The false argument is the SDK's
     * send-original-image flag, and the image goes to the same service account as text.
     */
    private void sendImage(File file) {
        EMClient.getInstance().chatManager().sendMessage(
                EMMessage.createImageSendMessage(file.getAbsolutePath(), false, QlkServiceConstant.DEFAULT_COSTOMER_ACCOUNT));
        showConversation();
    }

    @Override
    public void showDialog() {
    }

    @Override
    public void hideDialog() {
    }

    @Override
    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
        EMClient.getInstance().chatManager().sendMessage(
                EMMessage.createVoiceSendMessage(voiceFilePath, voiceTimeLength, QlkServiceConstant.DEFAULT_COSTOMER_ACCOUNT));
        showConversation();
    }

    @Override
    public void updateTime(int residueTime) {
    }

    /** 会话的行：文字（医生的用聊天界面的右侧行，助理的用左侧行）、图片、语音 */
    class ServiceChatAdapter extends XCBaseAdapter<EMMessage> {

        ServiceChatAdapter(Context context) {
            super(context, new ArrayList<EMMessage>());
        }

        @Override
        public int getViewTypeCount() {
            // This count must match the layouts array in getView and the values 0 to 3 from
            // getItemViewType, or row recycling would hand back rows with the wrong layout.
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            // The body kind is checked first, then the direction. A received voice message is 3
            // and a sent image is 2, whichever side they came from; text is 0 when sent and 1 when
            // received.
            EMMessage message = list.get(position);
            if (message.getType() == EMMessage.Type.IMAGE) {
                return 2;
            } else if (message.getType() == EMMessage.Type.VOICE) {
                return 3;
            }
            return message.direct() == EMMessage.Direct.SEND ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // bean is the inherited adapter field and is reassigned on every call, so it holds
            // only the row being bound.
            bean = list.get(position);
            int type = getItemViewType(position);
            // A view is inflated only when none is recycled; the recycled view comes from the same
            // view type, so the layout picked by type stays valid.
            if (convertView == null) {
                int[] layouts = {R.layout.xc_l_adapter_chat_right_text, R.layout.xc_l_adapter_chat_left_text,
                        R.layout.xd_l_adapter_service_chat_image, R.layout.xd_l_adapter_service_chat_voice};
                convertView = getLayoutInflater().inflate(layouts[type], parent, false);
            }
            if (type == 0) {
                ((TextView) convertView.findViewById(R.id.xc_id_adapter_right_content_text)).setText(((EMTextMessageBody) bean.getBody()).getMessage());
            } else if (type == 1) {
                ((TextView) convertView.findViewById(R.id.xc_id_adapter_left_content_text)).setText(((EMTextMessageBody) bean.getBody()).getMessage());
            } else {
                ((LinearLayout) convertView).setGravity(bean.direct() == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
                if (type == 2) {
                    displayImage("file://" + ((EMImageMessageBody) bean.getBody()).getLocalUrl(), (ImageView) convertView.findViewById(R.id.xd_id_service_chat_image));
                } else {
                    ((TextView) convertView.findViewById(R.id.xd_id_service_chat_voice)).setText("语音 " + ((EMVoiceMessageBody) bean.getBody()).getLength() + "″");
                }
            }
            return convertView;
        }
    }
}
