package com.talralin.ymz;

import android.os.Bundle;

import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.service.XC_MqttProcess;

/**
 * 主界面的最小形式（完整的主界面属于登录与主 tab 的部分）：它带着 XC_MqttProcess（创建时注册、显示时连接、
 * 销毁时解注册），由它取聊天地址和推送 token 并启动 mqtt 服务；聊天接收器在有新公告时置 isPubNotice，
 * 网络变化时 XC_MqttProcess 调 noNetChangeInFragment；推送与客服通知点开时打开本界面。
 */
public class JS_MainActivity extends DBActivity {

    /** 有未看的公告 */
    public static boolean isPubNotice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xc_l_model_layout);
        super.onCreate(savedInstanceState);
    }

    private XC_MqttProcess mqttProcess;

    @Override
    public void initWidgets() {
        mqttProcess = XC_MqttProcess.getInstance(this);
        mqttProcess.registerWhenMainActivityOnCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mqttProcess.connectWhenMainActivityOnStart();
    }

    @Override
    protected void onDestroy() {
        mqttProcess.unregisterWhenMainActivityOnDestroy();
        super.onDestroy();
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }

    /** 网络有无变化：无网时显示无网提示 */
    public void noNetChangeInFragment(boolean hasNet) {
        if (hasNet) {
            showContentLayout();
        } else {
            showNoNetLayout();
        }
    }
}
