/*
 * Shows an upgrade prompt in a transparent activity, taking its DownLoadModel from the intent
 * extras or, when the force-update extra holds FLAG_FORCE_UPDATE_CODE, building it from a
 * version-check HTTP response. Confirming hands the model to the shared UpdateUtil and starts the
 * download. Progress reaches the dialog through ACTION_UPGRADE and ACTION_ERROR broadcasts on the
 * registered receiver, and through MSG_RENEW messages that poll the saved file's size every 400 ms
 * and update both the dialog and a notification. At 100 percent the package installer is opened.
 * Leaving the prompt always goes through go2nextActivity, and the static UpdateUtil.isUpgrading
 * flag is cleared on error, on completion and when a forced-upgrade screen is destroyed.
 */
package com.talralin.ymz.view.upgrade;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.SK_LoadActivity;
import com.talralin.ymz.activity.SX_LoginActivityV2;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.UtilSP;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilNet;
import com.sytetix.android.fw.general.util.UtilSystem;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;


public class XL_UpgradeDialogActivity extends DBActivity {
    /**
     * Extras key whose value is read into from_settings, with "0" when the key is absent.
     */
    public static final String TAG_FROM_SETTINGS = "1";
    /**
     * Used both as the extras key and as the value expected under it; only an exact match sends
     * initWidgets down the request path instead of showing the dialog at once.
     */
    public static final String FLAG_FORCE_UPDATE_CODE = "30988";//强制升级code
    public static String TAG_UPDATE = "update";
    /**
     * Broadcast action carrying the extras "percent", "isCancel" and "isError", which
     * myBroadcastReceiver forwards to onUpgrade.
     */
    public static final String ACTION_UPGRADE = "com.talralin.dbyz.upgradeIntentService.ACTION_UPGRADE";
    public static final String ACTION_ERROR = "com.talralin.dbyz.upgradeIntentService.ACTION_ERROR";
    /**
     * MSG_RENEW drives the file-size polling loop in handler; MSG_ERROR marks the download as
     * failed and resets the dialog.
     */
    public static final int MSG_RENEW = 0;
    public static final int MSG_ERROR = 1;
    private String text_size = "";
    private String text_version = "";
    private String text_content = "";
    /**
     * Copied from downLoadModel.isCancel(). When false, the cancel button is hidden, confirming
     * keeps this screen open to show progress, and onDestroy stops the download.
     */
    private boolean isCancelable = true;
    private DownLoadModel downLoadModel;    //下载升级用的downloadModel
    private XL_UpgradeDialog upgradeDialog;
    /**
     * Compared with FLAG_FORCE_UPDATE_CODE in initWidgets; stays empty when no extras were passed.
     */
    private String flag_force_update = "";

    public boolean hasNet = false;

    /**
     * Created on the first failed network check and reused on later ones.
     */
    private Dialog setNetDialog;
    /**
     * Set only in initDialog, so code that can run earlier (handler, renewDialog, onDestroy)
     * checks it for null.
     */
    private UpdateUtil updateUtil;
    private NotificationManager notificationManager;

    private String from_settings = "0";

    /**
     * Every download trace in this class is logged through here under TAG_UPDATE.
     */
    private void printTag(String msg) {
        XCApplication.base_log.e(TAG_UPDATE, msg, TAG_UPDATE, true);
    }

    /**
     * notification
     */
    private static final int NOTIFICATION_ID = 102;
    /**
     * Created in initNotification only when downLoadModel is set. updateNotifycation keeps
     * changing this builder and reposts it under NOTIFICATION_ID, so one notification is updated
     * in place.
     */
    private NotificationCompat.Builder mBuilder;

    /**
     * notification end
     */

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setParams();
    }

    /**
     * Missing extras fall back to percent 0, cancelable and no error.
     */
    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_ERROR.equals(action)) {
                // The error code is ignored; onError always just resets the dialog progress.
                onError(0);
            } else if (ACTION_UPGRADE.equals(action)) {
                int percent = intent.getIntExtra("percent", 0);
                boolean canCancel = intent.getBooleanExtra("isCancel", true);
                boolean isError = intent.getBooleanExtra("isError", false);
                onUpgrade(percent, canCancel, isError);

            }
        }
    };

    public void onUpgrade(int percent, boolean canCancel, boolean isError) {
        renewDialog(percent, canCancel, isError);
    }

    public void onError(int errorCode) {
        resetDialogProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver registered below is unregistered in onDestroy, so broadcasts update the
        // dialog only while this activity exists.
        setContentView(R.layout.xl_activity_trans);
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ERROR);
        intentFilter.addAction(ACTION_UPGRADE);
        registerReceiver(myBroadcastReceiver, intentFilter);
    }

    @Override
    public void initWidgets() {
        setParams();
        // On the default path the dialog text comes from the extras read by setParams. On the
        // force path the dialog is built only after the request answers.
        if (!FLAG_FORCE_UPDATE_CODE.equals(flag_force_update)) {
            initDialog();
        } else {
            requestUpgradeData();
        }
    }

    /***
     * 初始化弹出升级框
     */
    private void initDialog() {

        // The dialog reads text_size, text_version, text_content and isCancelable when it is
        // built, so setParams or the request response must have filled them first.
        upgradeDialog = new XL_UpgradeDialog(XL_UpgradeDialogActivity.this,
                text_size, text_version, text_content, isCancelable);
        final CustomProgressWithPercentView xc_id_dialog_fl_percent = (CustomProgressWithPercentView) upgradeDialog
                .findViewById(R.id.xc_id_dialog_identify_custom_progress_fl_percent);
        Button xc_id_dialog_query_confirm = (Button) upgradeDialog
                .findViewById(R.id.xc_id_dialog_query_confirm);
        Button xc_id_dialog_query_cancle = (Button) upgradeDialog
                .findViewById(R.id.xc_id_dialog_query_cancle);
        // Tapping the progress bar installs the APK once UpdateUtil reports it downloaded. A bar
        // at 100 without that flag asks the user to restart; anything else means the download is
        // still running.
        xc_id_dialog_fl_percent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean downloaded = updateUtil.getIsdownloaded();
                if (downloaded) {
                    installlApk();
                } else {
                    if (xc_id_dialog_fl_percent.getCurrentProgress() == 100) {
                        shortToast("请退出应用，重新下载!");
                    } else {
                        shortToast("正在下载,请稍侯!");
                    }
                }
            }
        });
        xc_id_dialog_query_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });

        // Before leaving, a version is remembered when the model allows skip recording and the
        // version is non-empty. It is stored with itself as key, so version "2.1" is written as
        // key "2.1" with value "2.1".
        xc_id_dialog_query_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (downLoadModel != null) {
                    String version = downLoadModel.getVersion();
                    boolean recordSkip = downLoadModel.isRecordSkip();
                    if (!TextUtils.isEmpty(version) && recordSkip) {
                        UtilSP.setKeyValue(version, version);
                    }
                }
                onCancel();
            }
        });
        // Every dismissal, including the one below for an already running download, goes on to the
        // next screen.
        upgradeDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        go2nextActivity();
                    }
                });
        if (!isCancelable) {
            xc_id_dialog_query_cancle.setVisibility(View.GONE);
        }
        // UpdateUtil is a shared instance; this handler and the model are attached before start()
        // so that the messages it sends reach this activity.
        updateUtil = UpdateUtil
                .getInstance(getApplicationContext());
        updateUtil.setHandler(handler);
        updateUtil.setDownLoadModel(downLoadModel);
        initNotification();
        // In the normal flow the dialog has not been shown yet, so the else branch navigates
        // directly. The dismiss branch reaches go2nextActivity through the dismiss listener.
        if (updateUtil.getIsUpgrading()) {
            shortToast("您当前正在下载!");
            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                upgradeDialog.dismiss();
            } else {
                go2nextActivity();
            }
        } else {
            upgradeDialog.show();
        }
    }

    /**
     * 确认升级,先检查网络
     */
    private void onConfirm() {
        checkNet();
    }

    /**
     * 照常取消升级操作,转入下一个activity
     */
    private void onCancel() {
        go2nextActivity();
    }

    /***
     * 判断网络
     */
    public void checkNet() {
        // Without a network, the set-net dialog is shown and no download starts. With a network, a
        // cancelable upgrade leaves for the next screen at once while UpdateUtil keeps
        // downloading; a forced one stays so its progress bar can be watched.
        boolean isNetworkAvailable = UtilNet.isNetworkAvailable(XL_UpgradeDialogActivity.this);
        if (!isNetworkAvailable) {
            if (setNetDialog == null) {
                setNetDialog = getSetNetDialog();
            }
            setNetDialog.show();
        } else {
            if (isCancelable) {
                go2nextActivity();
            }
            updateUtil.start();
        }
    }

    @Override
    public void listeners() {

    }

    @Override
    public void onNetRefresh() {

    }

    private void requestUpgradeData() {
        RequestParams params = new RequestParams();
        // The installed version name is sent as both "version" and "newVer".
        params.put("version", UtilSystem.getVersionName(XL_UpgradeDialogActivity.this));
        params.put("paltform", "android");
        params.put("newVer", UtilSystem.getVersionName(XL_UpgradeDialogActivity.this));
        XCHttpAsyn.getAsyn(true, true, XL_UpgradeDialogActivity.this, AppConfig.getUrl(AppConfig.checkVersion), params, new XCHttpResponseHandler(null) {

            @Override
            public void fail() {
                // Any request failure skips the upgrade and continues to the next screen.
                go2nextActivity();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // result_boolean and result_bean are handler fields checked after super.onSuccess
                // has run. Only the first entry of "data" is used; with no entries nothing further
                // happens.
                if (result_boolean) {
                    List<XCJsonBean> result_list = result_bean
                            .getList("data");
                    if (result_list != null && !result_list.isEmpty() && result_list.size() > 0) {
                        XCJsonBean bb = result_list.get(0);
                        if (bb != null) {
                            String result = bb.getString("result");
                            String url = bb.getString("url");
                            String prompt = bb.getString("prompt");
                            String lastVerNum = bb.getString("lastVerNum");
                            String lastVerSize = bb.getString("lastVerSize");
                            downLoadModel = new DownLoadModel();
                            downLoadModel.setSize(lastVerSize);
                            downLoadModel.setVersion(lastVerNum);
                            downLoadModel.setContent(prompt);
                            downLoadModel.setDownloadUrl(url);
                            downLoadModel
                                    .setNotificationDrawableId(R.mipmap.ic_launcher);
                            downLoadModel
                                    .setNotificationDrawableText("开始下载");

                            text_version = downLoadModel.getVersion();
                            text_size = downLoadModel.getSize();
                            text_content = downLoadModel.getContent();
                            // A result of "2" or "4" makes the model non-cancelable before
                            // isCancelable is copied from it, so initDialog builds the dialog
                            // without a cancel button and with touch-outside finishing disabled.
                            if ("2".equals(result) || "4".equals(result)) {
                                downLoadModel.setCancel(false);
                            }
                            isCancelable = downLoadModel.isCancel();
                            setFinishOnTouchOutside(isCancelable);
                            initDialog();
                            // The static flag is read directly here; initDialog has already
                            // handled a running download by dismissing or navigating.
                            if (UpdateUtil.isUpgrading) {
                                shortToast("您当前正在下载!");
                            } else {
                                if ("2".equals(result) || "4".equals(result)) {
                                    dShortToast("强制升级：" + lastVerNum);
                                    downLoadModel
                                            .setCancel(false);
                                    // For results "2" and "4", any download the shared UpdateUtil
                                    // holds is stopped and the upgrading flag is cleared.
                                    if (updateUtil != null) {
                                        updateUtil.stop();
                                        UpdateUtil.isUpgrading = false;
                                    }
                                } else if ("1".equals(result)) {

                                } else {
                                    // Any result other than "1", "2" or "4" shows the server
                                    // prompt as a toast.
                                    shortToast(prompt);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Without extras the fields keep their defaults: no model, cancelable, and no force flag.
     */
    private void setParams() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The model is stored under its class's simple name and is cast from the bundle value.
            downLoadModel = (DownLoadModel) bundle.get(DownLoadModel.class.getSimpleName());
            from_settings = bundle.getString(TAG_FROM_SETTINGS, "0");
            flag_force_update = bundle.getString(FLAG_FORCE_UPDATE_CODE, "");
        }
        if (downLoadModel != null) {
            text_version = downLoadModel.getVersion();
            text_size = downLoadModel.getSize();
            text_content = downLoadModel.getContent();
            isCancelable = downLoadModel.isCancel();
            // Tapping outside can finish the activity only when the upgrade is cancelable.
            setFinishOnTouchOutside(isCancelable);
        }
    }

    /****
     * 网络异常未处理弹出框
     **/
    private Dialog getSetNetDialog() {
        // The dialog is created once per activity and cached in setNetDialog by checkNet.
        XL_SetNetDialog dialog = new XL_SetNetDialog(
                XL_UpgradeDialogActivity.this, false);
        return dialog;
    }

    /**
     * 跳转到下一个activity
     */
    private synchronized void go2nextActivity() {
        // Goes to JS_MainActivity when UtilSP reports a login, otherwise to SX_LoginActivityV2,
        // then finishes this activity.
        if (UtilSP.isLogin()) {
            Intent intent = new Intent(XL_UpgradeDialogActivity.this,
                    JS_MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(XL_UpgradeDialogActivity.this,
                    SX_LoginActivityV2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
        // The Timer runs the task once, 500 ms later, on its own thread, asking the application to
        // finish any SK_LoadActivity instances.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                ((XCApplication) getApplication())
                        .finishActivities(SK_LoadActivity.class);
            }
        }, 500);
    }

    /**
     * 初始化通知
     **/
    private void initNotification() {
        // The notification starts as an indeterminate bar at 0 percent. It is posted only later,
        // from updateNotifycation.
        if (downLoadModel != null) {

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("示例应用").setContentText("下载进度: 0%")
                    .setProgress(100, 0, true).setTicker("开始下载");
        }
    }

    /**
     * 更新升级框的进度显示
     *
     * @param percent
     **/
    private void renewDialog(int percent, boolean canCancel, boolean isError) {
        // There are three cases. An error on a non-cancelable upgrade shows the buttons again and
        // hides the bar at 0. Progress on a non-cancelable upgrade hides the buttons and shows the
        // bar at percent. A cancelable upgrade keeps the buttons and hides the bar. An error on a
        // cancelable upgrade changes nothing. Requires upgradeDialog to exist whenever
        // downLoadModel is set.
        if (downLoadModel != null) {
            View viewPercent = upgradeDialog.findViewById(R.id.xc_id_dialog_identify_custom_progress_fl_percent);
            View viewPercentBtn = upgradeDialog.findViewById(R.id.xc_id_dialog_ll_percent_btns);
            if (updateUtil != null) {
                if (isError == true) {
                    if (!canCancel && viewPercent != null && viewPercentBtn != null) {
                        CustomProgressWithPercentView customProgress = (CustomProgressWithPercentView) viewPercent;
                        LinearLayout linear = (LinearLayout) viewPercentBtn;
                        if (linear != null) {
                            linear.setVisibility(View.VISIBLE);
                        }
                        if (customProgress != null) {
                            customProgress.setVisibility(View.GONE);
                        }
                        if (customProgress != null) {
                            customProgress.setProgress(0);
                        }
                    }
                } else {
                    if (!canCancel) {
                        if (viewPercent != null && viewPercentBtn != null) {
                            CustomProgressWithPercentView customProgress = (CustomProgressWithPercentView) viewPercent;
                            LinearLayout linear = (LinearLayout) viewPercentBtn;
                            if (linear != null) {
                                linear.setVisibility(View.GONE);
                            }
                            if (customProgress != null) {
                                customProgress.setVisibility(View.VISIBLE);
                            }
                            if (customProgress != null) {
                                customProgress.setProgress(percent);
                            }
                        }
                    } else {
                        if (viewPercent != null && viewPercentBtn != null) {
                            CustomProgressWithPercentView customProgress = (CustomProgressWithPercentView) viewPercent;
                            LinearLayout linear = (LinearLayout) viewPercentBtn;
                            if (linear != null) {
                                linear.setVisibility(View.VISIBLE);
                            }
                            if (customProgress != null) {
                                customProgress.setVisibility(View.GONE);
                            }
                            if (customProgress != null) {
                                customProgress.setProgress(0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Is called from the MSG_RENEW branch of handler and forms a polling loop with it. Below 100
     * percent it schedules the next MSG_RENEW 400 ms later; once updateUtil.isError is set, the
     * loop stops. Nothing in this class posts the first MSG_RENEW; the loop runs once one arrives.
     */
    private void updateNotifycation(int percent) {
        if (updateUtil != null) {
            printTag("updateNotifycation percent:" + percent + "   isError:"
                    + updateUtil.isError);
        }
        if (downLoadModel != null) {
            Notification notification = mBuilder.build();
            if (notification != null && updateUtil != null && !updateUtil.isError) {
                mBuilder.setProgress(100, percent, false);
                mBuilder.setContentText("下载进度 " + percent + "%");
                notificationManager.notify(Integer.valueOf(NOTIFICATION_ID),
                        mBuilder.build());
                printTag("send MSG_RENEW: percent=" + percent);
                if (percent < 100 && updateUtil != null && !updateUtil.isError) {
                    // 每隔400ms发送一次更新消息
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_RENEW;
                    handler.sendMessageDelayed(msg, 400);
                } else if (percent == 100) {
                    updateUtil.isDownload = true;
                    installlApk();
                    mBuilder.setContentText("下载完成");
                    notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                    release();
                }
            }
        }
    }

    /**
     * reset
     */
    private void resetDialogProgress() {
        LinearLayout linear_percent_btns = (LinearLayout) upgradeDialog
                .findViewById(R.id.xc_id_dialog_ll_percent_btns);
        CustomProgressWithPercentView dialogPathProgress = (CustomProgressWithPercentView) upgradeDialog
                .findViewById(R.id.xc_id_dialog_identify_custom_progress_fl_percent);
        if (downLoadModel != null) {
            boolean cancel = downLoadModel.isCancel();
            if (cancel) {

            } else {
                if (linear_percent_btns != null) {
                    linear_percent_btns.setVisibility(View.VISIBLE);
                }
                if (dialogPathProgress != null) {
                    dialogPathProgress.setProgress(0);
                    dialogPathProgress.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns the downloaded share as a whole percent, not a length. For example, 2,500,000 bytes
     * saved of 10,000,000 expected gives 250,000,000 / 10,000,000 = 25. The product is taken in
     * long before the int cast. A missing file yields -1.
     */
    private int getFileLength(String saveFilePath) {
        File saveFile = new File(saveFilePath);
        int percent = -1;
        if (saveFile.exists()) {
            long saveFileLength = saveFile.length();
            long fileLength = downLoadModel.getFileLength();
            percent = (int) ((saveFileLength * 100) / fileLength);
            printTag("fileLength:" + fileLength + "  saveFileLength:"
                    + saveFileLength + " percent:" + percent);
        }
        return percent;
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs there and can touch
     * the dialog and views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RENEW:
                    String saveFileName = getSaveFileName(downLoadModel
                            .getDownloadUrl());

                    int percent = getFileLength(saveFileName);
                    printTag("msg -percent " + percent);
                    // A missing file (-1) or a file larger than expected (over 100) shows a toast
                    // and schedules no further MSG_RENEW, which ends the polling loop.
                    if (percent >= 0 && percent <= 100) {
                        renewDialog(percent, downLoadModel.isCancel(),
                                updateUtil.isError);
                        updateNotifycation(percent);
                    } else {
                        shortToast("文件不存在.");
                    }
                    break;
                case MSG_ERROR:
                    if (updateUtil != null) {
                        // Setting isError stops updateNotifycation from posting progress or
                        // scheduling another poll.
                        updateUtil.isError = true;
                    }
                    printTag("msg -MSG_ERROR ");
                    shortToast("网络连接错误,下载失败!");
                    UpdateUtil.isUpgrading = false;
                    printTag("MSG_ERROR---");
                    resetDialogProgress();
                default:
                    break;

            }

        }

        ;
    };

    /**
     * Appends the last path segment of the URL to the model's save directory. For example,
     * ".../app.apk" with directory "/sdcard/dl" gives "/sdcard/dl/app.apk". installlApk repeats
     * this rule inline, so both must stay in step.
     */
    private String getSaveFileName(String urlStr) {
        // 设置保存文件的路径
        String saveFilePath = downLoadModel.getSaveFileDirectory();
        String newFilename = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        newFilename = saveFilePath
                + File.separator + newFilename;
        printTag("xl  getSaveFileName" + "---urlStr: " + urlStr
                + "   newFilename:" + newFilename);
        return newFilename;
    }

    /**
     * Opens the system package installer on the saved file. Afterwards only a cancelable upgrade
     * finishes this activity; a forced one stays open.
     */
    private void installlApk() {
        if (downLoadModel != null) {
            String urlStr = downLoadModel.getDownloadUrl();
            String saveFilePath = downLoadModel.getSaveFileDirectory();  // 设置保存文件的路径
            if (null != urlStr) {
                String newFilename = urlStr.substring(urlStr.lastIndexOf("/") + 1);
                newFilename = saveFilePath
                        + File.separator + newFilename;
                File file = new File(newFilename);
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(newFilename)),
                            "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    if (downLoadModel != null) {
                        boolean isCancelAble = downLoadModel.isCancel();
                        if (isCancelAble) {
                            finish();
                        }
                    }
                } else {
                    shortToast("文件不存在，请退出应用重新下载");
                }
            }
        }
    }

    /**
     * 重置升级中状态
     */
    public void release() {
        // Clears the shared flag that initDialog and requestUpgradeData check to detect a running
        // download.
        UpdateUtil.isUpgrading = false;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(myBroadcastReceiver);
        super.onDestroy();
        // When a forced-upgrade screen is destroyed, the shared download is stopped and the flag
        // cleared, so it does not keep running without its progress view.
        if (!isCancelable) {
            UpdateUtil updateUtilLocal = UpdateUtil
                    .getInstance(this);
            updateUtilLocal.stop();
            UpdateUtil.isUpgrading = false;
            updateUtil = null;
        }

    }
}
