package com.talralin.ymz.activity;

import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.sytetix.android.fw.general.fragment.XCLocalPhotoFragment;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.fragment.XCCameraPhotoFragment;
import com.talralin.ymz.util.qlkserivce.QlkServiceConstant;
import com.talralin.ymz.util.qlkserivce.QlkServiceHelper;
import com.talralin.ymz.view.EaseChatPrimaryMenuBase;
import com.talralin.ymz.view.TF_HuanXinServiceInputMenu;

import java.io.File;

/**
 * 在线客服（医生助理）聊天（最小形式）：打开时登录客服（QlkServiceHelper.loginHuanXin）；
 * 输入栏 TF_HuanXinServiceInputMenu，文字发给客服账号；
 * 语音按钮切换录音面板，录完的语音、相册选的和相机拍的图片也发给客服账号。显示期间 isShowing 为 true，QlkServiceHelper 据此不再发通知、把未读清零。
 */
public class XD_ServiceChatActivity extends BaseCameraPermissionActivity implements EaseChatPrimaryMenuBase.ChatPrimaryMenuListener,
        XCLocalPhotoFragment.OnLocalSelectedFileListener, XCCameraPhotoFragment.OnCaremaSelectedFileListener {

    public static boolean isShowing = false;

    private TF_HuanXinServiceInputMenu inputMenu;
    private XCLocalPhotoFragment localPhotoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        localPhotoFragment = new XCLocalPhotoFragment();
        cameraPhotoFragment = new XCCameraPhotoFragment();
        addFragment(R.id.xc_id_model_content, localPhotoFragment);
        addFragment(R.id.xc_id_model_content, cameraPhotoFragment);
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
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowing = false;
    }

    @Override
    public void onNetRefresh() {
    }

    @Override
    public void onSendBtnClicked(String content) {
        EMClient.getInstance().chatManager().sendMessage(
                EMMessage.createTxtSendMessage(content, QlkServiceConstant.DEFAULT_COSTOMER_ACCOUNT));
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

    private void sendImage(File file) {
        EMClient.getInstance().chatManager().sendMessage(
                EMMessage.createImageSendMessage(file.getAbsolutePath(), false, QlkServiceConstant.DEFAULT_COSTOMER_ACCOUNT));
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
    }

    @Override
    public void updateTime(int residueTime) {
    }
}
