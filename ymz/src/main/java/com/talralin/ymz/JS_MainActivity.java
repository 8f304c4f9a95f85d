/*
 * Main screen built on XC_MainActivity. It swaps the XC_MyFragment tab for YY_MyFragmentV2 and
 * ties the XC_MqttProcess singleton to the activity lifecycle: registered in onCreate, connected
 * in every onStart, unregistered in onDestroy. A broadcast receiver refreshes the assistant badge
 * on that fragment. setUnreadRecordCount sums the unread counts from the chat list database into
 * the first tab's bubble.
 */
package com.talralin.ymz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.sytetix.android.fw.general.util.UtilString;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.maintab.XC_MyFragment;
import com.talralin.ymz.maintab.YY_MyFragmentV2;
import com.talralin.ymz.service.XC_MqttProcess;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtilUser;

/**
 * 新版主界面：XC_MainActivity 的四个 tab，"我"的位置显示新的个人中心 YY_MyFragmentV2；聊天与推送的连接由
 * XC_MqttProcess 建立（取地址与推送 token 后启动 XC_MqttService）。登录（SX_LoginActivityV2）、启动
 * （PF_Html5UpdateActivity）、推送通知与客服消息都打开它。
 */
public class JS_MainActivity extends XC_MainActivity {

    /** 收到公告（XC_ChatReceiver 置 true） */
    public static boolean isPubNotice = false;

    private XC_MqttProcess mqttProcess;

    /** 医生助理的新消息（QlkServiceHelper 在助理聊天未显示时广播）：刷新"我"的医生助理气泡 */
    private final BroadcastReceiver doctorAsstantReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The fragment is looked up by its simple class name; nothing happens if it does not
            // exist yet.
            YY_MyFragmentV2 my = (YY_MyFragmentV2) getFragmentByTag(YY_MyFragmentV2.class.getSimpleName());
            if (my != null) {
                my.showDoctorAsstantNum();
            }
        }
    };

    @Override
    protected void onCreate(Bundle paramBundle) {
        // Obtained before super.onCreate, so the field is already set for anything the base
        // class's onCreate triggers.
        mqttProcess = XC_MqttProcess.getInstance(this);
        super.onCreate(paramBundle);
        mqttProcess.registerWhenMainActivityOnCreate();
        myRegisterReceiver(1000, "new_doctor_asstant_msg_action", doctorAsstantReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mqttProcess.connectWhenMainActivityOnStart();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, in reverse order to the registration done after
        // super.onCreate.
        mqttProcess.unregisterWhenMainActivityOnDestroy();
        myUnregisterReceiver(doctorAsstantReceiver);
        super.onDestroy();
    }

    @Override
    public Fragment showFragmentByClass(Class<? extends Fragment> clazz, int containerId) {
        // Any request for XC_MyFragment gets YY_MyFragmentV2 instead; all other classes pass
        // through unchanged.
        return super.showFragmentByClass(clazz == XC_MyFragment.class ? YY_MyFragmentV2.class : clazz, containerId);
    }

    /** 按聊天列表重新计算未读消息总数，存下并显示在首页 tab 上 */
    public void setUnreadRecordCount() {
        int count = 0;
        for (JS_ChatListModel model : JS_ChatListDB.getInstance(this, UtilSP.getUserId()).getAllRecord()) {
            // Unread counts are stored as strings; one that cannot be converted counts as the
            // fallback 0.
            count += UtilString.toInt(model.getUnReadMessageNum(), 0);
        }
        // The total is saved with spPut under the key from UtilUser before the bubble is updated.
        spPut(UtilUser.getUnReadMessageNumKey(), count);
        setBubbleNum(xc_id_tab_item1_number, count);
    }

    /** 气泡：0 隐藏，1 到 99 显示数字，其它显示"..." */
    public void setBubbleNum(TextView bubble, int num) {
        if (bubble == null) {
            return;
        }
        if (num == 0) {
            bubble.setVisibility(View.INVISIBLE);
        } else {
            bubble.setVisibility(View.VISIBLE);
            // Example: 5 shows "5" and 120 shows "...". Negative counts also show "..." rather
            // than hiding the bubble.
            bubble.setText(num > 0 && num <= 99 ? String.valueOf(num) : "...");
        }
    }

    /** 网络状态变化（XC_MqttProcess 的网络广播） */
    public void noNetChangeInFragment(boolean hasConnectivity) {
        // Only records the flag in hasNet; nothing is reloaded here.
        hasNet = hasConnectivity;
    }
}
