/*
 * When a broadcast arrives and the user is logged in, shows a debug toast and starts the MQTT
 * service; otherwise it does nothing.
 */
package com.talralin.ymz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talralin.ymz.service.XC_MqttService;
import com.talralin.ymz.util.UtilSP;
import com.sytetix.android.fw.general.application.XCApplication;

/**
 * 广播接收: 已登录时启动MQTT服务
 */
public class XC_EnhanceLaunchReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (UtilSP.isLogin()) {
			XCApplication.base_log.debugShortToast("dbyz解锁广播等");
			XC_MqttService.actionStart(context);
		}
	}
}
