/*
 * Starts the IM session from the user id and signature stored in UserDao and reacts to the result.
 * loginIm needs both values to be non-empty, or it logs the user out. It skips the call while
 * V2TIMManager reports logged-in or logging-in, so repeated calls do not start a second login. On
 * success it sets up offline push and marks the user online; on failure it picks a toast and a
 * follow-up step by error code.
 */
package com.zenrilix.doctorapp.im

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.manager.NotifyManager
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.AppLauncher
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.common.util.LoginUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.tuiofflinepush.TUIOfflinePushService
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack

object TuiKitManager {
    /**
     * 登录IM
     * 自动登录IM
     */
    fun loginIm(context: Context) {
        try {
            // Both values must be present; an empty id or signature goes to the else branch, which
            // logs out instead of attempting a login.
            if (!TextUtils.isEmpty(UserDao.getLoginUserSig()) && !TextUtils.isEmpty(UserDao.getLoginUserId())) {
                //已经登录成功
                if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
                    LogCUtils.i("===IM已经登录")
                    return
                } else if (V2TIMManager.getInstance()
                        .loginStatus == V2TIMManager.V2TIM_STATUS_LOGINING
                ) {
                    LogCUtils.i("===IM登录中。。。")
                    return
                }
                //登录
                TUIKit.login(
                    UserDao.getLoginUserId(),
                    UserDao.getLoginUserSig(),
                    object : IUIKitCallBack {
                        override fun onSuccess(data: Any?) {
                            //离线推送注册
                            TUIOfflinePushService.getInstance().init(MyApplication.instance)
                            TUIOfflinePushService.getInstance().registerPush()
                            NotifyManager.notifyOnline() // 上线
                        }
                        override fun onError(module: String?, errCode: Int, errMsg: String) {
                            LogCUtils.i("===登录失败onError errCode=" + errCode + " errMsg=" + errMsg)
                            when (errCode) {
                                // Codes 70001 and 6206 get the expired-token toast and send the
                                // user through LoginUtils.logOut.
                                70001, 6206 -> {
                                    ToastUtils.showLong("token过期,请重新登录")
                                    LoginUtils.logOut(context)
                                }
                                6013 -> {
                                    ToastUtils.showLong(errCode.toString() + " 系统异常,请刷新后重试")
                                    // For 6013 the AppLauncher startup steps, IM init and
                                    // file-path setup rerun in that order; loginIm itself is not
                                    // called again here.
                                    AppLauncher.onAgreeStart(context)
                                    AppLauncher.initIM(context)
                                    AppLauncher.initFilePath()
                                }
                                else -> {
                                    ToastUtils.showLong(errCode.toString() + " 系统异常,请刷新后重试")
                                }
                            }
                        }
                    })
            } else {
                LogCUtils.i("===UserDao 中没数据")
                LoginUtils.logOut(context)
                return
            }
        } catch (ex: java.lang.Exception) {
        }
    }
}
