/*
 * A transparent activity that shows the app upgrade prompt. It first makes sure the base runtime
 * permissions are granted, running the deferred application init if needed, and then asks the
 * server for the latest version. The response code and the launch source decide whether to show a
 * dialog, start the download at once or finish. Confirming the dialog checks the unknown-sources
 * install permission on Android 8.0 and later, then network availability, and then starts
 * YR_UpgradeService with the DownLoadModel. Progress and error broadcasts update the dialog's
 * progress view, and every exit path goes through goFinish.
 */
package com.talralin.ymz.view.upgrade;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.PF_Html5UpdateActivity;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.service.YR_UpgradeService;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.permission.PermissionDialog;
import com.talralin.ymz.util.permission.PermissionHelper;
import com.talralin.ymz.util.permission.PermissionInterface;
import com.talralin.ymz.util.permission.PermissionUtil;
import com.talralin.ymz.view.YR_CommonDialog;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilNet;
import com.sytetix.android.fw.general.util.UtilSystem;
import com.sytetix.android.fw.general.util.UtilViewShow;

import java.util.List;

import org.apache.http.Header;

/**
 * 1.需要下载出来对话框有三种形式 1.if(download_model.iscancel()) 取消和稍后更新 if(from_activity.
 * equals("loading")) 取消 else 不显示 2.百分比对话框只有在更新和开始时显示一个
 */
public class YR_UpgradeDialogActivity_v2 extends DBActivity implements PermissionInterface {
    /**
     * Chooses what the permission dialog buttons do. With 1, the plain failure dialog is shown and
     * confirm exits the app. With 2, the "no longer ask" dialog is shown, confirm opens settings
     * and cancel exits. With 0, no dialog has been shown yet.
     */
    private int mShowDifferenceDialog = 0;

    private static final int GET_UNKNOWN_APP_SOURCES = 20001;
    /**
     * onRequestPermissionsResult branches on this code. GET_UNKNOWN_APP_SOURCES only tags the
     * settings screen that is opened when this request is denied.
     */
    private static final int INSTALL_PACKAGES_REQUEST_CODE = 20000;
    /**
     * The receiver matches these exact action strings. For ACTION_UPGRADE, the progress value is
     * carried in the PERCENT extra.
     */
    public static final String ACTION_ERROR = "com.talralin.dbyz.upgradeIntentService.ACTION_ERROR";
    public static final String ACTION_UPGRADE = "com.talralin.dbyz.upgradeIntentService.ACTION_UPGRADE";
    public static final String DOWNLOAD_MODEL = "download_model";
    public static final String PERCENT = "percent";
    public static final String FROM_ACTIVITY = "from_activity";
    public static final String IS_CANCEL = "isCancel";
    /**
     * These flags are static, so they live for the whole process. isUpgrading blocks a second
     * service start and triggers the wait toast. isError switches onUpgrade between showing
     * progress and showing the buttons. isInstall is reset in onCreate.
     */
    public static boolean isError = false;
    public static boolean isUpgrading = false;
    public static boolean isDownloaded = false;
    public static boolean isInstall = false;
    private DownLoadModel downLoadModel; // 下载对象model
    private YR_UpgradeDialog_V2 upgradeDialog; // 更新对话框
    private YR_CommonDialog mYR_commonDialog;
    /**
     * This is read from the intent extra and is null when no extra was given. Every check is
     * written as UpgradeFrom.X.equals(from_activity), so a null value matches no case and causes
     * no exception.
     */
    private UpgradeFrom from_activity; // 怎么跳转的,是设置过来还是,loading过来..

    private PermissionHelper mPermissionHelper;
    private PermissionDialog mPermissionDialog;

    public static enum UpgradeFrom {
        FORCE, LOAD, SET, HTML5, PUSH;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The permission helper and dialog are created before super.onCreate, because listeners
        // and the permission callbacks dereference them.
        setContentView(R.layout.xl_activity_trans);
        mPermissionHelper = new PermissionHelper(this, this);
        mPermissionDialog = new PermissionDialog(this);
        super.onCreate(savedInstanceState);
        isInstall = false;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ERROR);
        filter.addAction(ACTION_UPGRADE);
        // The receiver stays registered for the activity's lifetime and is unregistered in
        // onDestroy.
        registerReceiver(myBroadcastReceiver, filter);
    }


    @Override
    public void initWidgets() {

        // 1.对于进来的数据进行处理...从html5和上次保存的模型对象获取数据
        initDownLoadInfo();

        // initDownLoadInfo runs first so that from_activity is set before this check reaches
        // requestUpgradeData, which depends on it.
        checkPermission();

    }


    /**
     * On an old platform version, runtime permissions are skipped and the fetch starts at once. If
     * all permissions are already granted, lateinit runs once and then the fetch starts. Otherwise
     * a request is made, and its result arrives in onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (!PermissionUtil.isOldVersion()) {
            if (PermissionUtil.checkPermissionAllGranted(this, PermissionUtil.ALL_BASE_REQUEST_PERMISSION)) {
                if (!XCApplication.isAlreadyInit) {
                    XCApplication.lateinit();
                }
                requestUpgradeData();
            } else {
                mPermissionHelper.requestPermissions();
            }
        } else {
            requestUpgradeData();
        }
    }

    /**
     * 检查当前是不是Android O版本
     * 8.0以上需要请求允许安装未知来源应用的权限
     */
    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallsPermissions = getPackageManager().canRequestPackageInstalls();
            if (haveInstallsPermissions) {
                //有安装未知来源应用的权限
                checkNet();
            } else {
                //没有安装未知来源应用的权限，去申请
                shortToast("请授权安装未知来源应用的权限");
                // If this is denied, the result comes back with INSTALL_PACKAGES_REQUEST_CODE and
                // falls back to the system settings page.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUEST_CODE);
            }
        } else {
            checkNet();
        }
    }

    @Override
    public void checkBasePermissions() {
        //do nothing,已拦截BasePermission,交由子类自行处理(只检查ALL_BASE_PERMISSION)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasAllGranted = true;

        if (requestCode == PermissionUtil.PERMISSIONS_REQUEST_CODE) {
            // The loop stops at the first denied permission. If the user chose not to be asked
            // again, mode 2 is shown; otherwise requestPermissionsFail shows mode 1. An empty
            // grantResults array leaves hasAllGranted true and counts as success.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasAllGranted = false;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        //选择了不在提示按钮时的dialog
                        mShowDifferenceDialog = 2;
                        mPermissionDialog.showDialog(
                                PermissionUtil.noLongerPrompt("读写手机存储\r\n获取手机信息\r\n拨打电话\r\n定位\r\n"),
                                "退出应用", "去授权");
                    } else {
                        requestPermissionsFail();
                    }
                    break;
                }
            }
            if (hasAllGranted) {
                requestPermissionsSuccess();
            }
        } else if (requestCode == INSTALL_PACKAGES_REQUEST_CODE) {

            // When granted, the flow continues to the network check. When denied or the array is
            // empty, the unknown-sources settings page opens, tagged GET_UNKNOWN_APP_SOURCES.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                checkNet();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);

            }

        }
    }

    @Override
    public int getPermissionsRequestCode() {
        return PermissionUtil.PERMISSIONS_REQUEST_CODE;
    }

    @Override
    public String[] getPermissions() {
        return PermissionUtil.ALL_BASE_REQUEST_PERMISSION;
    }

    @Override
    public void requestPermissionsSuccess() {
        //再次判断一次，避免复活时重复执行初始化
        if (!XCApplication.isAlreadyInit) {
            XCApplication.lateinit();
        }
        requestUpgradeData();
    }

    @Override
    public void requestPermissionsFail() {
        // The mode is set before the dialog is shown, so the confirm handler exits the app.
        mShowDifferenceDialog = 1;
        mPermissionDialog.showDialog("权限获取失败，如果想正常使用应用，需要得到您授权同意使用相关系统权限。", "", "退出应用");
    }

    @Override
    public void listeners() {
        mPermissionDialog.setDialogOnClickListener(new PermissionDialog.DialogOnClickListener() {
            @Override
            public void onConfirm() {
                // With the value 0, confirm does nothing. Cancel acts only in mode 2, so
                // cancelling the mode 1 dialog leaves the activity open.
                switch (mShowDifferenceDialog) {
                    case 1:
                        XCApplication.AppExit();
                        break;
                    case 2:
                        PermissionUtil.goSetting(YR_UpgradeDialogActivity_v2.this);
                        break;
                }
            }

            @Override
            public void onCancel() {
                if (mShowDifferenceDialog == 2) {
                    XCApplication.AppExit();
                }
            }
        });
    }

    @Override
    public void onNetRefresh() {

    }


    /**
     * Only the launch source is passed, so downLoadModel is later built from the server response.
     * The context must be an Activity because the slide transition is applied to it right after
     * starting.
     */
    public static void launch(Activity context, UpgradeFrom tag) {
        Intent intent = new Intent(context, YR_UpgradeDialogActivity_v2.class);
        intent.putExtra(FROM_ACTIVITY, tag);
        VdsAgent.startActivity(context, intent);
        context.overridePendingTransition(com.talralin.ymz.R.anim.pop_up, com.talralin.ymz.R.anim.pop_down);
    }

    private void initDownLoadInfo() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, both fields stay null; missing keys also yield null.
        if (bundle != null) {
            downLoadModel = (DownLoadModel) bundle.get(DOWNLOAD_MODEL);
            from_activity = (UpgradeFrom) bundle.get(FROM_ACTIVITY);
        }
    }

    /**
     * The dialog is built only once and reused on later calls, so the button visibility below is
     * fixed by isCancel at first build. Without a model, nothing is shown.
     */
    private void initDialog() {
        if (downLoadModel != null) {
            if (upgradeDialog == null) {
                upgradeDialog = new YR_UpgradeDialog_V2(this, downLoadModel) {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        switch (v.getId()) {
                            case R.id.xc_id_dialog_query_confirm:
                                // Confirm starts the chain of install permission, then network,
                                // then download service.
                                checkIsAndroidO();
                                break;

                            case R.id.xc_id_dialog_query_cancel:
                                // The call is qualified with the outer class so that it reaches
                                // the activity's onCancel and not a method of the dialog.
                                YR_UpgradeDialogActivity_v2.this.onCancel();
                                break;
                            case R.id.xc_id_dialog_next_update:
                                goFinish();
                                break;
                            case R.id.xc_id_dialog_identify_custom_progress_fl_percent:
                                if (isUpgrading) {
                                    shortToast("正在下载,请稍侯!");
                                }
                                break;
                        }
                    }
                };

                // Examples: LOAD with isCancel true shows cancel and next-update. SET with
                // isCancel true hides cancel but shows next-update. Any source with isCancel false
                // hides both, leaving only confirm.
                if (!UpgradeFrom.LOAD.equals(from_activity) || !downLoadModel.isCancel()) {
                    upgradeDialog.xc_id_dialog_query_cancel.setVisibility(View.GONE);
                } else {
                    //只有load而且upgrade_model说可以取消的时候显示
                    upgradeDialog.xc_id_dialog_query_cancel.setVisibility(View.VISIBLE);
                }

                if (downLoadModel.isCancel()) {
                    upgradeDialog.xc_id_dialog_next_update.setVisibility(View.VISIBLE);
                    upgradeDialog.line1.setVisibility(View.VISIBLE);
                    upgradeDialog.line2.setVisibility(View.VISIBLE);
                } else {
                    upgradeDialog.xc_id_dialog_next_update.setVisibility(View.GONE);
                    upgradeDialog.line1.setVisibility(View.GONE);
                    upgradeDialog.line2.setVisibility(View.GONE);
                }
            }
            VdsAgent.showDialog(upgradeDialog);
        }
    }

    /**
     * Only a LOAD cancel stores the version, with the version string as both key and value. A
     * later LOAD check then finds a non-empty tag and skips the dialog for that version.
     */
    private void onCancel() {
        if (UpgradeFrom.LOAD.equals(from_activity) && downLoadModel != null) {
            String version = downLoadModel.getVersion();
            if (!TextUtils.isEmpty(version)) {
                UtilSP.setKeyValue(version, version);// 避免重复取消...只记录版本好就可以了
            }
        }

        goFinish();
    }

    /**
     * 没有下载信息或者可以取消时关闭页面
     */

    public void closeActivity() {
        // With a model whose isCancel is false, the activity stays open, so after the download
        // starts the dialog remains to receive progress broadcasts.
        if (downLoadModel == null) {
            goFinish();
        } else {
            if (downLoadModel.isCancel()) {
                goFinish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    /**
     * 网络可用时启动下载服务,否则提示去设置网络
     */

    public void checkNet() {
        // When offline, the network dialog is shown and the activity stays. When online, the
        // service starts and closeActivity decides whether to finish.
        if (!UtilNet.isNetworkAvailable(this)) {
            showNetDialog();
        } else {
            upgradeService();
            closeActivity();
        }

    }

    public void upgradeService() {
        // This guard prevents a second download service start while one is in progress.
        if (!isUpgrading) {
            Intent intent = new Intent(this, YR_UpgradeService.class);
            intent.putExtra(DOWNLOAD_MODEL, downLoadModel);
            startService(intent);
        } else {
            shortToast("正在下载,请稍侯!");
        }
    }


    private void requestUpgradeData() {
        // The installed version name is sent under both the version and newVer parameters.
        String versionName = UtilSystem.getVersionName(this);

        RequestParams params = new RequestParams();
        params.put("version", versionName);
        params.put("paltform", "android");
        params.put("newVer", versionName);

        boolean isShowProgress = false;
        // The progress indicator appears only when the user came from settings.
        if (UpgradeFrom.SET.equals(from_activity)) {
            isShowProgress = true;
        }

        XCHttpAsyn.getAsyn(isShowProgress, YR_UpgradeDialogActivity_v2.this, AppConfig.getHostUrl(AppConfig.checkVersion), params, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Header[] headers, byte[] response) {
                super.onSuccess(code, headers, response);

                // result_boolean and result_bean are filled by the handler's super.onSuccess. Any
                // check here that fails falls through to the final goFinish.
                if (result_boolean) {
                    List<XCJsonBean> result_list = result_bean.getList("data");
                    if (result_list != null && result_list.size() > 0) {
                        XCJsonBean updateBean = result_list.get(0);
                        if (updateBean != null) {
                            downLoadModel = new DownLoadModel();
                            downLoadModel.setSize(updateBean.getString("lastVerSize"));
                            downLoadModel.setVersion(updateBean.getString("lastVerNum"));
                            downLoadModel.setContent(updateBean.getString("prompt"));
                            downLoadModel.setDownloadUrl(updateBean.getString("url"));
                            downLoadModel.setNotificationDrawableId(R.mipmap.qlk_launcher);
                            downLoadModel.setNotificationDrawableText("开始下载");

                            String result = updateBean.getString("result");

                            // A non-empty tag means this version was cancelled earlier from LOAD,
                            // as recorded by onCancel.
                            String versionTag = UtilSP.getKeyValue(updateBean.getString("lastVerNum"));// 获取缓存之前的版本信息


                            // 在这里清理升级标志
                            if (!AppConfig.IS_OPEN_UMENG && UtilSP.isClearUpdateFlag()) {
                                versionTag = "";// 就是可以让你当前版本可以更新...
                                UtilSP.setKeyValue(updateBean.getString("lastVerNum"), versionTag);
                                UtilSP.setIsClearUpdateFlag("");
                            }

                            /**
                             * 1.强制直接显示下载框2.如果是可以取消的,检查sp中保存过的版本号,如果相同,直接关闭3.否则显示下载框4.赤裸裸状态,检查连接状态
                             *
                             * 确定好弹窗上是取消还是下次升级的文字
                             *
                             */

                            if ("2".equals(result) || "4".equals(result)) {
                                downLoadModel.setCancel(false);
                                initDialog();
                            } else if ("1".equals(result) && UpgradeFrom.SET.equals(from_activity)) {
                                // 设置中进来的
                                downLoadModel.setCancel(true);
                                initDialog();

                            } else if ("1".equals(result) && UpgradeFrom.LOAD.equals(from_activity) && TextUtils.isEmpty(versionTag)) {
                                // loading进来的版本也不相同，按需要显示对话框
                                downLoadModel.setCancel(true);
                                initDialog();

                            } else if ("1".equals(result) && UpgradeFrom.HTML5.equals(from_activity)) {

                                downLoadModel.setCancel(true);
                                // This starts the download without a dialog and skips the
                                // install-permission check that the dialog's confirm goes through.
                                // Because isCancel is true, closeActivity then finishes the
                                // activity.
                                checkNet();

                            } else {

                                if (UpgradeFrom.SET.equals(from_activity) || UpgradeFrom.HTML5.equals(from_activity)) {
                                    shortToast(updateBean.getString("prompt"));
                                }
                                goFinish();
                            }

                            // Returning here keeps the final goFinish from closing a dialog that
                            // was just shown.
                            return;

                        }

                    }
                }

                goFinish();
            }

            @Override
            public void fail() {
                goFinish();
            }
        });

    }

    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (ACTION_ERROR.equals(action)) {
                    // The error action passes 0, but the display is chosen by the static isError
                    // flag, not by which action arrived.
                    onUpgrade(0);
                } else if (ACTION_UPGRADE.equals(action)) {
                    onUpgrade(intent.getIntExtra(PERCENT, 0));
                }
            }
        }
    };

    /**
     * Broadcasts are ignored until both the model and the dialog exist. While isError is false,
     * the buttons are hidden and progress is shown. When it is true, the buttons return and
     * progress resets to 0, so the user can confirm again.
     */
    private void onUpgrade(int percent) {
        if (downLoadModel != null && upgradeDialog != null) {
            CustomProgressWithPercentView progressWithPercent = upgradeDialog.xc_id_dialog_fl_percent;
            LinearLayout btns = upgradeDialog.xc_id_dialog_ll_percent_btns;

            if (progressWithPercent != null && btns != null) {

                if (!isError) {
                    btns.setVisibility(View.GONE);
                    progressWithPercent.setVisibility(View.VISIBLE);
                    progressWithPercent.setProgress(percent);
                } else {
                    btns.setVisibility(View.VISIBLE);
                    progressWithPercent.setVisibility(View.GONE);
                    progressWithPercent.setProgress(0);
                }

            }
        }
    }


    public void goFinish() {
        // A LOAD source goes on to PF_Html5UpdateActivity with argument 1 before finishing, so
        // cancelling, skipping or failing still moves on from startup.
        if (UpgradeFrom.LOAD.equals(from_activity)) {
            PF_Html5UpdateActivity.launch(this, 1);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // This reuses the transition from launch, so every finish slides out the same way.
        overridePendingTransition(com.talralin.ymz.R.anim.pop_up, com.talralin.ymz.R.anim.pop_down);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(myBroadcastReceiver);
        // Both dialogs are created lazily, so either may still be null here.
        UtilViewShow.destoryDialogs(upgradeDialog, mYR_commonDialog);
        mPermissionDialog.dialogDestroy();
        super.onDestroy();
    }

    public void showNetDialog() {
        // The dialog is created once and reused. Its confirm only opens system settings; the user
        // must tap confirm on the upgrade dialog again to retry.
        if (mYR_commonDialog == null) {
            mYR_commonDialog = new YR_CommonDialog(this, "您当前的网络不可用,去设置您的网络吗?", "取消", "开启网络") {
                @Override
                public void confirmBtn() {
                    VdsAgent.startActivity(YR_UpgradeDialogActivity_v2.this, new Intent(Settings.ACTION_SETTINGS));
                    mYR_commonDialog.dismiss();
                }

            };
        }

        VdsAgent.showDialog(mYR_commonDialog);
    }
}
