/*
 * Runs app start-up and session-state work from one singleton. onAgreeStart initializes the
 * utility, logging, crash, IM UI, database, global, WX, X5 and Config pieces in order, then
 * subscribes to app foreground and background changes, which route to notifyOnline and
 * callBackground. notifyOnline is throttled through the shared lastCalledTime field.
 * callForeground and callBackground read the call state to post a CallEvent or to swap the call
 * screen for a floating window. initIM sets up IM SDK logging and a connection listener that logs
 * the user out when the session is taken over or expires.
 */
package com.zenrilix.doctorapp

import android.app.Activity
import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.zenrilix.common.GlobalConstants
import com.zenrilix.common.base.BaseApplication
import com.zenrilix.common.dialog.NotifyDialog
import com.zenrilix.common.dw.PageEventManager
import com.zenrilix.common.event.CallEvent
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.manager.NotifyManager
import com.zenrilix.common.storage.AppConfigManager
import com.zenrilix.common.utils.AppPath
import com.zenrilix.doctorapp.common.base.Global
import com.zenrilix.doctorapp.common.util.LoginUtils
import com.zenrilix.doctorapp.config.Config
import com.zenrilix.doctorapp.constant.BuildEnvironment
import com.tencent.imsdk.v2.V2TIMLogListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.liteav.tuicallkit.TUICallDefine
import com.tencent.liteav.tuicallkit.TUICallState
import com.tencent.liteav.tuicallkit.VideoCallActivity
import com.tencent.liteav.tuicallkit.data.User
import com.tencent.liteav.tuicallkit.view.floatview.FloatWindowService
import com.tencent.liteav.tuicallkit.view.floatview.FloatingWindowView
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.tencent.qcloud.tuicore.permission.PermissionRequester
import com.tencent.smtt.sdk.QbSdk
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

object AppLauncher {
    private const val TAG = "AppLauncher"
    /**
     * Time in ms of the last notifyOnline run that passed the throttle; starting at 0 lets the
     * first call through, since the current epoch time is far beyond 3000 ms.
     */
    private var lastCalledTime: Long = 0

    /**
     * The utility library is initialized first because the crash handler and the app status
     * listener set up below both come from it.
     */
    fun onAgreeStart(context: Context) {
        //utilcode
        Utils.init(MyApplication.instance)
        //log
        LogCUtils.init()
        //信息崩溃记录器
        CrashUtils.init(AppPath.appLogDir) { crashInfo -> AppUtils.relaunchApp(true) }
        // The same IM app id from GlobalConstants is later passed to initSDK in initIM.
        TUIKit.init(MyApplication.instance, GlobalConstants.getImSdkAppId(), TUIKit.getConfigs())
        //LitePal初始化
        LitePal.initialize(context)
        Global.init(context)
        regToWx(context)
        initX5Environment(context)
        Config.initBeta()
        // Registered last, so foreground and background callbacks only arrive after everything
        // above is initialized.
        registerAppStatusChangedListener()
    }

    /**
     * Foreground sends the online notice, while background closes page tracking with onAppEnd and
     * may move an active call into a floating window.
     */
    private fun registerAppStatusChangedListener() {
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                LogCUtils.i("OnAppStatusChangedListener onForeground")
                notifyOnline()
            }

            override fun onBackground(bottomActivity: Activity) {
                LogCUtils.i("registerAppStatusChangedListener onBackground")
                PageEventManager.getInstance().onAppEnd()
                callBackground()
            }
        })
    }

    /**
     * Example: calls at t=10000 and t=11500 ms run once, since 1500 < 3000, and a call at t=13000
     * runs again. The timestamp is stored before the work, so an attempt that throws still blocks
     * calls for the next 3 s.
     */
    fun notifyOnline() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastCalledTime < 3000) { // 3000毫秒内不重复调用
            return
        }
        lastCalledTime = currentTimeMillis

        // 否则执行逻辑判断
        try {
            LogCUtils.i("OnAppStatusChangedListener 11111")
            PageEventManager.getInstance().onAppStart(true)
            // Page tracking restarts whether or not the user is logged in, but the online notice
            // is only sent when the IM SDK reports a logged-in state; exceptions thrown in this
            // block are caught and ignored.
            if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
                LogCUtils.i("OnAppStatusChangedListener 222222")
                //在线状态
                NotifyManager.notifyOnline()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Posts CallEvent(1, 1) only when the floating call window flag is off and the own user's
     * status is Waiting; a null user also returns early, because null is not Waiting.
     */
    fun callForeground() {
        if (TUICallState.getInstance().enableFloatWindow) {
            return
        }
        val user: User? = TUICallState.getInstance().selfUser.getValue()
        LogCUtils.d("TRTC", "callStatus = " + user?.callStatus)
        if (user?.callStatus !== TUICallDefine.Status.Waiting) {
            return
        }
        EventBus.getDefault().post(
            CallEvent(
                1,
                1
            )
        )
    }

    /**
     * With the floating window flag off and a call status other than None, and only if overlay
     * permission is granted, closes the call screen and starts the floating window service for
     * MyApplication.patientId. A null user passes the status check, because null is not None.
     */
    fun callBackground() {
        if (TUICallState.getInstance().enableFloatWindow) {
            return
        }
        val user: User? = TUICallState.getInstance().selfUser.getValue()
        if (user?.callStatus === TUICallDefine.Status.None) {
            return
        }
        val permissionOverlayWindows: PermissionRequester =
            PermissionRequester.newInstance("PermissionOverlayWindows")
        if (!permissionOverlayWindows.has()) {
            return
        }

        // Finishing the full-screen call first leaves the floating window as the only call view.
        VideoCallActivity.finishActivity()
        FloatWindowService.startFloatService(FloatingWindowView(BaseApplication.getContext()), MyApplication.patientId)
    }

    /**
     * Stores the created API object in Config.iwxapi and registers the same BuildEnvironment key
     * with it.
     */
    private fun regToWx(context: Context) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        Config.iwxapi = WXAPIFactory.createWXAPI(context, BuildEnvironment.getWechatKey(), true)
        //将应用的appId注册到微信
        Config.iwxapi.registerApp(BuildEnvironment.getWechatKey())
    }

    /**
     * Both callbacks are empty, so nothing waits on or reacts to the result of the X5 start-up.
     */
    private fun initX5Environment(context: Context) {
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
            }

            override fun onViewInitFinished(isX5: Boolean) {
            }
        })
    }

    /**
     * The dialog appears only when system notifications are off while the stored notify switch is
     * on, and touching outside it does not close it.
     */
    fun getNotify(activity: Activity) {
        if (!NotificationUtils.areNotificationsEnabled() && AppConfigManager.getNotifySwitchState()) {
            val notifyDialog = NotifyDialog(activity)
            notifyDialog.setCanceledOnTouchOutside(false)
            notifyDialog.show()
        }
    }

    fun initFilePath() {
        FileUtil.initPath()
    }

    /**
     * Sets the SDK log level to INFO and forwards SDK log lines to Logcat under TAG. The listener
     * is added before initSDK so that events raised during initialization reach it. Kick-offs and
     * expired signatures both show a toast and log out through the context passed here.
     */
    fun initIM(activity: Context) {
        val config = V2TIMSDKConfig()
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO)
        config.setLogListener(object : V2TIMLogListener() {
            override fun onLog(logLevel: Int, logContent: String) {
                Log.i(TAG, "logContent = $logContent")
            }
        })

        //添加 SDK 监听器
        V2TIMManager.getInstance().addIMSDKListener(object : V2TIMSDKListener() {
            override fun onConnecting() {
                super.onConnecting()
                LogUtils.d("onConnecting")
            }

            override fun onConnectSuccess() {
                super.onConnectSuccess()
                LogUtils.d("onConnectSuccess")
            }

            override fun onConnectFailed(code: Int, error: String) {
                super.onConnectFailed(code, error)
                LogUtils.d("onConnectFailed")
            }

            // Another device has logged into the account: this shows a long toast and logs out
            // through the context given to initIM.
            override fun onKickedOffline() {
                super.onKickedOffline()
                LogUtils.d("onKickedOffline")
                ToastUtils.showLong("您的帐号于另一台手机上登录。如果不是本人操作，请尽快修改密码！")
                LoginUtils.logOut(activity)
            }

            override fun onUserSigExpired() {
                super.onUserSigExpired()
                LogUtils.d("onConnectSuccess")
                ToastUtils.showLong("您的帐号登录已过期,请重新登录！")
                LoginUtils.logOut(activity)
            }

            override fun onSelfInfoUpdated(info: V2TIMUserFullInfo) {
                super.onSelfInfoUpdated(info)
                LogUtils.d("onConnectSuccess")
            }
        })
        V2TIMManager.getInstance().initSDK(activity, GlobalConstants.getImSdkAppId(), config)
    }
}
