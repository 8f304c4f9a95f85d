/*
 * Gates a camera capture behind the CAMERA runtime permission for activities that own an
 * XCCameraPhotoFragment. checkPermission either opens the camera right away or asks
 * PermissionHelper to request the permission. The system's answer arrives in
 * onRequestPermissionsResult, which then calls requestPermissionsSuccess or shows a
 * PermissionDialog. mShowDifferenceDialog records which dialog was shown last, and the shared
 * confirm listener reads it to decide whether confirming opens the system settings.
 */
package com.talralin.ymz.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.fragment.XCCameraPhotoFragment;
import com.talralin.ymz.util.permission.PermissionDialog;
import com.talralin.ymz.util.permission.PermissionHelper;
import com.talralin.ymz.util.permission.PermissionInterface;
import com.talralin.ymz.util.permission.PermissionUtil;

public class BaseCameraPermissionActivity extends DBActivity implements PermissionInterface {
    /**
     * Must be assigned by the owning screen before checkPermission or a successful request runs,
     * because both call getTakePhoto on it directly.
     */
    public XCCameraPhotoFragment cameraPhotoFragment;
    private PermissionHelper mPermissionHelper;
    private PermissionDialog mPermissionDialog;

    /**
     * It is 0 before any dialog, 1 after the plain failure dialog and 2 after the never-ask-again
     * dialog; only 2 makes onConfirm open settings.
     */
    private int mShowDifferenceDialog = 0;
    private String[] allApplyPermissions = {"android.permission.CAMERA"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPermissionHelper = new PermissionHelper(this, this);
        mPermissionDialog = new PermissionDialog(this);
        super.onCreate(savedInstanceState);


        mPermissionDialog.setDialogOnClickListener(new PermissionDialog.DialogOnClickListener() {
            @Override
            public void onConfirm() {
                switch (mShowDifferenceDialog) {
                    case 2:
                        PermissionUtil.goSetting(BaseCameraPermissionActivity.this);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void checkPermission() {
        // On versions PermissionUtil treats as old, nothing is checked at runtime and the camera
        // opens directly.
        if (!PermissionUtil.isOldVersion()) {
            if (PermissionUtil.checkPermissionAllGranted(this, allApplyPermissions)) {
                cameraPhotoFragment.getTakePhoto();
            } else {
                mPermissionHelper.requestPermissions();
            }
        } else {
            cameraPhotoFragment.getTakePhoto();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.PERMISSIONS_REQUEST_CODE) {
            // Starts true, so an empty grantResults array, as for a cancelled request, falls
            // through to requestPermissionsSuccess.
            boolean result = true;
            for (int i = 0; i < grantResults.length; i++) {
                // The first denial shows one dialog and stops the loop, so success needs every
                // permission granted.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    result = false;
                    // 如果勾选了不再询问并拒绝，就弹出对话框要求去设置页面授权
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) { //如果应用之前请求过此权限, 且权限申请被拒绝, 则shouldShowRequestPermissionRationale返回true
                        // 用户点了拒绝，并且拒绝后不再询问（shouldShowRequestPermissionRationale之前已授权过一次，还禁用了，会显示false）
                        mShowDifferenceDialog = 2;
                        mPermissionDialog.showDialog(PermissionUtil.noLongerPrompt("相机\r\n"), "确定", "去授权");

                    } else {
                        // This is a plain denial while the system can still ask again, so the
                        // failure dialog is shown and its confirm button does nothing.
                        requestPermissionsFail();
                    }
                    break;
                }
            }
            if (result) {
                requestPermissionsSuccess();
            }
        }
    }

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return PermissionUtil.PERMISSIONS_REQUEST_CODE;
    }

    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return allApplyPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        cameraPhotoFragment.getTakePhoto();
    }

    @Override
    public void requestPermissionsFail() {
        mShowDifferenceDialog = 1;
        mPermissionDialog.showDialog("权限获取失败，如果想正常使用应用，需要得到您授权同意使用相关系统权限。", "", "确定");
    }

    @Override
    public void initWidgets() {

    }

    @Override
    public void listeners() {

    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    protected void onDestroy() {
        // Releases the dialog before the activity is torn down.
        mPermissionDialog.dialogDestroy();
        super.onDestroy();
    }
}
