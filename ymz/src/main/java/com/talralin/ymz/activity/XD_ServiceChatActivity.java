package com.talralin.ymz.activity;

import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.qlkserivce.QlkServiceConstant;
import com.talralin.ymz.util.qlkserivce.QlkServiceHelper;
import com.talralin.ymz.view.EaseChatPrimaryMenuBase;
import com.talralin.ymz.view.TF_HuanXinServiceInputMenu;

/**
 * 在线客服（医生助理）聊天（最小形式）：打开时登录客服（QlkServiceHelper.loginHuanXin）；
 * 输入栏 TF_HuanXinServiceInputMenu，文字发给客服账号；
 * 语音按钮切换录音面板。显示期间 isShowing 为 true，QlkServiceHelper 据此不再发通知、把未读清零。
 */
public class XD_ServiceChatActivity extends DBActivity implements EaseChatPrimaryMenuBase.ChatPrimaryMenuListener {

    public static boolean isShowing = false;

    private TF_HuanXinServiceInputMenu inputMenu;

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
        QlkServiceHelper.getInstance().loginHuanXin(null);
    }

    @Override
    public void listeners() {
        inputMenu.setChatPrimaryMenuListener(this);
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
    }

    @Override
    public void onPressToCameraBtnclicked() {
    }

    @Override
    public void showDialog() {
    }

    @Override
    public void hideDialog() {
    }

    @Override
    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
    }

    @Override
    public void updateTime(int residueTime) {
    }
}
