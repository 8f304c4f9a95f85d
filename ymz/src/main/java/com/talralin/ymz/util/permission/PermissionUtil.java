/*
 * Static helpers for Android runtime permissions: checking them, requesting them, listing the
 * ungranted ones, building user-facing text and opening system settings. Below API 23,
 * hasPermission reports every permission as granted, getDeniedPermissions returns null and
 * requestPermissions does nothing. checkPermissionAllGranted goes through ActivityCompat on every
 * API level. goSetting opens the settings screen and then ends the app after a delay, so callers
 * should expect the process to exit.
 */
package com.talralin.ymz.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.growingio.android.sdk.agent.VdsAgent;
import com.sytetix.android.fw.general.application.XCApplication;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    public static final int PERMISSIONS_REQUEST_CODE = 10000;
    public static final String REFUSE_FRIENDLY_HINTS = "权限获取失败，如果想正常使用应用，需要得到您授权同意使用相关系统权限。";
    public static final int REQUEST_CAMERA_PERMISSION = 1;
    public static final int REQUEST_AUDIO_PERMISSION = 2;

    // 基础权限组
    public final static String[] ALL_BASE_REQUEST_PERMISSION = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };


    public static String noLongerPrompt(String s) {
        // Puts a fixed settings-path hint and two CRLF breaks in front of s, so a list of
        // permission names passed in appears below the hint.
        s = "在设置-应用-示例应用-权限中 \r\n建议您打开以下权限: "+"\r\n"+s;
        return s;
    }

    /**
     * 判断是否是旧版本（6.0以前）
     *
     * @return true表示6.0以前的版本
     */
    public static boolean isOldVersion() {

        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * 判断是否有所需权限，6.0以前的版本始终返回true
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean isOldVersion = isOldVersion();
        // The explicit SDK_INT test ensures that checkSelfPermission, an API 23 method on Context,
        // is only reached on API 23 or later.
        return isOldVersion || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 请求权限，仅在6.0及以上系统生效
     *
     * @param activity    发起请求的Activity
     * @param permissions 请求的权限
     * @param requestCode 请求码
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The result arrives later, in the activity's onRequestPermissionsResult, tagged with
            // this requestCode.
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 获取没有授权的权限的数组
     *
     * @param permissions
     * @return 没有未授权的权限或6.0以前的版本返回null
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {

        // Returns null rather than an empty array both below API 23 and when every permission is
        // granted, so callers must test for null. For example, {CAMERA, CALL_PHONE} with only
        // CAMERA granted returns {CALL_PHONE}.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> deniedPermissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(permission);

                }
            }
            int count = deniedPermissionList.size();
            if (count > 0) {
                return deniedPermissionList.toArray(new String[count]);
            }

        }

        return null;

    }
   /**
        * 判断所需要的权限组是否全部授权
        *
        * @return true表示授权了
        */
    public static boolean checkPermissionAllGranted(Context context,String[] permissions) {

        // Stops at the first ungranted permission and logs its name; an empty array returns true.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                Log.i("http", "permission------->" + permission);
                return false;
            }
        }

        return true;
    }

    public static void  goSetting(Context context){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        // NEW_TASK lets the settings screen start from a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context instanceof Context) {
            VdsAgent.startActivity(context, intent);
        }else{
            context.startActivity(intent);
        }
        //延迟退出
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                XCApplication.AppExit();
            }
        }, 1000);
    }

}
