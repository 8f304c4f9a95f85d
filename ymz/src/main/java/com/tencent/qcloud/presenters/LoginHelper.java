/*
 * Logs a user into the Tencent iLive service and reports the outcome to the rest of the app
 * through broadcast intents rather than a return value. imLogin also initialises the call manager,
 * and imLogout ends the session with its result only logged.
 */
package com.tencent.qcloud.presenters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.callsdk.ILVCallConfig;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

/**
 * 登录腾讯服务器
 */
public class LoginHelper {
    private static LoginHelper loginHelper = null;
    private static final String TAG = LoginHelper.class.getSimpleName();
    private Context mContext;

    public LoginHelper(Context context){
        mContext = context;
    }

    /**
     * Lazily caches the first instance, and later calls return it while ignoring their context
     * argument, so broadcasts go through the first context given. The public constructor still
     * allows separate instances.
     */
    public static LoginHelper getLoginHelper(Context context){
        if (loginHelper == null){
            loginHelper = new LoginHelper(context);
        }
        return loginHelper;
    }

    /**
     * IM登录，这个id，是用户的id，不是房间号
     */
    public void imLogin(final String identify, String userSign){
        // The login completes asynchronously, so callers learn the result only by registering
        // receivers for the success or fail action.
        ILiveLoginManager.getInstance().iLiveLogin(identify, userSign, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i("http", "Login CallSDK success:"+identify);
                Intent intent = new Intent();
                intent.setAction("com.tencent.qcloud.ACTION_TENCENT_IM_LOGIN_SUCCESS");
                mContext.sendBroadcast(intent);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i("http", "Login failed:" + module + "|" + errCode + "|" + errMsg);
                //登录失败，有错误码，tls登录失败，im登录失败，均走这个回调
                Intent intent = new Intent();
                intent.setAction("com.tencent.qcloud.ACTION_TENCENT_IM_LOGIN_FAIL");
                mContext.sendBroadcast(intent);
            }
        });
        //初始化呼叫模块，此模块是一个单例，后续使用直接使用即可
        ILVCallManager.getInstance().init(new ILVCallConfig()
                .setTimeOut(30L)//设置超时时长为30s
                .setAutoBusy(true)//开启自动占线处理功能
        );
    }

    public void imLogout(){
        // The logout outcome is only logged and no broadcast is sent, so the rest of the app never
        // learns whether it succeeded.
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i("http", "Logout CallSDK success");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i("http", "Logout CallSDK error:|" + errCode + "|" + errMsg);
            }
        });
    }

}
