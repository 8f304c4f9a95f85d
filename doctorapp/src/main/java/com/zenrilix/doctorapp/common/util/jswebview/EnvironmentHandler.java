/*
 * Answers getEnvironmentConfig by assembling app, login and device details into headerInfo and
 * deviceInfo objects. It adds the current network type and passes the result, with the original
 * message, to invokeCallback. Every value is read fresh on each call. A JSONException is only
 * logged, so the page then gets no callback.
 */
package com.zenrilix.doctorapp.common.util.jswebview;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zenrilix.common.storage.UserDao;
import com.zenrilix.common.utils.DeviceUtil;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvironmentHandler implements JsHandler {

    private static final String TAG = "webView.handler";

    @Override
    public void handleJs(WebView webView, JSONObject fromJs) {
        Log.i(TAG, "handleJs: EnvironmentHandler");
        try {
            JSONObject headerInfo = new JSONObject();
            headerInfo.put("appName", AppUtils.getAppName());
            headerInfo.put("versionName", AppUtils.getAppVersionName());
            headerInfo.put("versionCode", AppUtils.getAppVersionCode());
            headerInfo.put("appType", "patientApp");
            // The token and user id are read through UserDao on every call; this handler keeps no
            // copy of them.
            headerInfo.put("accessToken", UserDao.getLoginToken());
            headerInfo.put("brand", DeviceUtils.getManufacturer());
            headerInfo.put("SystemVersion", DeviceUtils.getSDKVersionName());
            headerInfo.put("SystemModel", DeviceUtils.getModel());
            headerInfo.put("platform", DeviceUtil.getOs());

            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("c_src", 70);
            deviceInfo.put("c_dev_id", DeviceUtils.getUniqueDeviceId());
            deviceInfo.put("c_uid", UserDao.getLoginUserId());
            deviceInfo.put("c_app_v", AppUtils.getAppVersionName());
            deviceInfo.put("c_width", ScreenUtils.getScreenWidth());
            deviceInfo.put("c_height", ScreenUtils.getScreenHeight());
            deviceInfo.put("c_mode", Build.MODEL);
            deviceInfo.put("c_brand", Build.BRAND);
            deviceInfo.put("c_os", "Android");
            deviceInfo.put("c_os_v", DeviceUtils.getSDKVersionName());

            // The reply carries result "ok", both info objects and, when present, networkType; a
            // type named NETWORK_WIFI, for example, is sent as "WIFI".
            JSONObject retData = new JSONObject();
            retData.put("result", "ok");
            retData.put("headerInfo", headerInfo);
            retData.put("deviceInfo", deviceInfo);
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            if (!TextUtils.isEmpty(networkType.name())) {
                // A name shorter than eight characters would throw
                // StringIndexOutOfBoundsException. It is rethrown as a RuntimeException, which the
                // outer JSONException catch does not stop, so no callback is sent.
                try {
                    // Strip the "NETWORK_" prefix of the enum name
                    retData.put("networkType", networkType.name().substring(8));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            // Here fromJs itself, not its data object, is passed to invokeCallback.
            WebViewInjector.invokeCallback(webView, fromJs, retData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String action() {
        return "getEnvironmentConfig";
    }
}
