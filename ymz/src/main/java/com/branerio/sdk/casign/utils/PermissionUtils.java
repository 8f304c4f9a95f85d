/*
 * Decides whether a group of runtime permissions is available before a feature runs, and starts
 * the request when it is not. On Android 6.0 (API 23) and later, checkPermissions collects the
 * permissions still needed through findDeniedPermissions and asks the system for them with the
 * caller's request code. Below that version it ignores the permission list and calls checkByUse,
 * which probes by request code and, on failure, shows an alert offering the app settings. A true
 * result means the caller may proceed now; false means the answer comes later, through
 * onRequestPermissionsResult or the user's trip to settings.
 */
package com.branerio.sdk.casign.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.branerio.sdk.casign.R;
import com.branerio.sdk.casign.listener.SmartDialogClickListener;

import java.util.LinkedList;
import java.util.List;

public class PermissionUtils {

    /**
     * Request codes are echoed back in onRequestPermissionsResult; below API 23 checkByUse also
     * switches on them, so they pick which pre-6.0 probe runs and should be passed together with
     * the matching array below.
     */
    public static final int LOCATION_REQUESTCODE = 0x0;
    public static final int CAMERA_REQUESTCODE = 0x1;
    public static final int FILE_REQUESTCODE = 0x2;
    public static final int WEBANK_REQUESTCODE = 0x3;
    public static final int HANDSIGN_REQUESTCODE = 0x4;

    /**
     * The location flow also asks for storage and phone-state access in the same request.
     */
    public static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    public static String[] filePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    public static String[] handsignPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] webankPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Fragment variant: the request goes through Fragment.requestPermissions, so the result is
     * delivered to this fragment's onRequestPermissionsResult. Example: perms {CAMERA,
     * READ_EXTERNAL_STORAGE} with only storage granted and no rationale pending requests just
     * CAMERA and returns false.
     */
    public static boolean checkPermissions(Fragment fragment, int requestCode, String... perms) {
        boolean pass = false;
        if(checkVersion()){
            // Android 6.0及以上，检测权限状态，未通过时主动发起请求。
            List<String> permDeniedList = findDeniedPermissions(fragment, perms);

            // An empty perms array yields an empty list, so the call passes without any request.
            if (permDeniedList != null && permDeniedList.size() > 0) {
                fragment.requestPermissions(permDeniedList.toArray(new String[permDeniedList.size()]), requestCode);
            } else {
                pass = true;
            }
        } else{
            // Before 6.0 permissions are granted at install, so perms is not consulted here; the
            // outcome depends only on requestCode.
            pass = checkByUse(fragment.getContext(),requestCode);
        }
        return pass;
    }

    private static boolean checkVersion(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Activity variant with the same flow; ActivityCompat delivers the result to the activity's
     * onRequestPermissionsResult.
     */
    public static boolean checkPermissions(Activity activity, int requestCode, String... perms) {
        boolean pass = false;
        if(checkVersion()){
            // Android 6.0及以上，检测权限状态，未通过时主动发起请求。
            List<String> permDeniedList = findDeniedPermissions(activity, perms);

            if (permDeniedList != null && permDeniedList.size() > 0) {
                ActivityCompat.requestPermissions(activity, permDeniedList.toArray(new String[permDeniedList.size()]), requestCode);
            } else {
                pass = true;
            }
        } else{
            pass = checkByUse(activity,requestCode);
        }
        return pass;
    }

    /**
     * Maps each request code to PermissionChecks probes. On failure it shows an alert whose
     * confirm button calls AppSettingsUtils.openAppSettings and returns false at once.
     * LOCATION_REQUESTCODE and any unknown code pass without probing. HANDSIGN and WEBANK share
     * one message and put the settings label on the confirm button.
     */
    private static boolean checkByUse(final Context context, int requestCode){
        boolean pass = false;
        switch(requestCode){
            case LOCATION_REQUESTCODE:
                pass = true;
                break;
            case CAMERA_REQUESTCODE:
                pass = PermissionChecks.hasCameraPermission(context);
                if(!pass){
                    AlertDialogUtils.showAlertDialog(
                            context.getString(R.string.dialog_title),
                            context.getString(R.string.tip_camera_permisson),
                            context.getString(R.string.button_cancel),
                            context.getString(R.string.button_ok),
                            new SmartDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    AppSettingsUtils.openAppSettings(context);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                    return pass;
                }
                break;
            case FILE_REQUESTCODE:
                pass = PermissionChecks.hasFilePermission(context);
                if(!pass){
                    AlertDialogUtils.showAlertDialog(
                            context.getString(R.string.dialog_title),
                            context.getString(R.string.tip_file_permisson),
                            context.getString(R.string.button_cancel),
                            context.getString(R.string.button_ok),
                            new SmartDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    AppSettingsUtils.openAppSettings(context);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                    return pass;
                }
                break;
            case HANDSIGN_REQUESTCODE:
                // Both camera and file access must probe true; the && stops at the first false
                // one.
                pass = PermissionChecks.hasCameraPermission(context) && PermissionChecks.hasFilePermission(context);
                if(!pass){
                    AlertDialogUtils.showAlertDialog(
                            context.getString(R.string.dialog_title),
                            context.getString(R.string.tip_webank_permisson),
                            context.getString(R.string.button_cancel),
                            context.getString(R.string.menu_settings),
                            new SmartDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    AppSettingsUtils.openAppSettings(context);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                    return pass;
                }
                break;
            case WEBANK_REQUESTCODE:
                // Needs camera, audio recording and file access together; evaluation stops at the
                // first missing one.
                pass = PermissionChecks.hasCameraPermission(context)
                        && PermissionChecks.hasRecordAudioPermission(context)
                        && PermissionChecks.hasFilePermission(context);
                if(!pass){
                    AlertDialogUtils.showAlertDialog(
                            context.getString(R.string.dialog_title),
                            context.getString(R.string.tip_webank_permisson),
                            context.getString(R.string.button_cancel),
                            context.getString(R.string.menu_settings),
                            new SmartDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    AppSettingsUtils.openAppSettings(context);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                    return pass;
                }
                break;
            default:
                pass = true;
                break;
        }
        return pass;
    }

    /**
     * A permission is listed when it is not granted, or when it is granted but
     * shouldShowRequestPermissionRationale reports true; the || evaluates the rationale call only
     * for granted permissions. Returns a new list, never null, in the order of perms.
     */
    private static List<String> findDeniedPermissions(Fragment fragment, String[] perms) {
        List<String> denyPermissions = new LinkedList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), perm)
                    != PackageManager.PERMISSION_GRANTED || fragment.shouldShowRequestPermissionRationale(perm)) {
                // result is not used; the permission is requested either way
                fragment.shouldShowRequestPermissionRationale(perm);
                denyPermissions.add(perm);
            }
        }
        return denyPermissions;
    }

    /**
     * Activity counterpart with the same selection rule, querying the rationale through
     * ActivityCompat.
     */
    private static List<String> findDeniedPermissions(Activity activity, String[] perms) {
        List<String> denyPermissions = new LinkedList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm)
                    != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                // result is not used; the permission is requested either way
                ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
                denyPermissions.add(perm);
            }
        }
        return denyPermissions;
    }
}
