/*
 * Shows a notice that this app is being retired and gives one button whose action depends on what
 * is installed on the device. It can launch the replacement app, open that app's page in the
 * Huawei app market, or download an installer package. The download path registers a completion
 * receiver, asks the server for the latest version and builds the target file path. It then
 * resumes a download, installs a finished one, or queues a new DownloadManager job. The job id
 * lives both in mDownloadId and in SPStaticUtils under "downloadId", so it outlives the dialog; 0
 * means no job.
 */
package com.zenrilix.doctorapp.ui.dialog

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.DisplayMetrics
import android.view.Gravity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.common.network.BaseObjectObserver
import com.zenrilix.common.network.NetworkScheduler
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.patient.CheckAppUpdateBean
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.common.util.DownloadUtils
import com.zenrilix.doctorapp.databinding.DialogMajorBinding
import java.io.File

class MajorDialog(
    context: Context,
    onBasicInterface: OnBasicInterface
) : BaseDialog<DialogMajorBinding>(
    context, R.style.BaseDialog,
    onBasicInterface
) {

    /** 版本更新管理对象 */
    private var checkAppUpdateBean: CheckAppUpdateBean? = null

    /** downloadManager下载的apk保存文件 */
    private var apkFile: File? = null

    /**
     * Replaced by getFileName's result, which starts with "/" so it can be appended directly to a
     * directory path when apkFile is built.
     */
    private var fileName = "shiliuyunyi.apk"

    /** downloadManager下载任务id */
    private var mDownloadId: Long = 0
    /**
     * Set on each registration and nulled after unregistering, so the receiver's own cleanup
     * unregisters the held instance once.
     */
    private var downloadCompleteReceiver: DownloadCompleteReceiver? = null

    /**
     * Companion values are shared by every instance; initData overwrites them on each call. The
     * defaults here match case 0.
     */
    companion object {
        private var content = "即日起，【石榴云诊APP】将下架，不再使用。检测到您已经安装了【石榴云医医生版】APP，点击此处即可直接跳转至医生版APP，开始您的专业医疗工作。"
        private var btnText = "跳转【石榴云医医生版】APP"
    }

    /**
     * Picks the case by priority: replacement app installed gives 0, else market installed gives
     * 1, else 2. Example: replacement missing but market present gives jumpType 1 and the button
     * reads as a jump to the app market.
     */
    override fun initData() {
        super.initData()
        val appInstalled = AppUtils.isAppInstalled("com.talralin.ymz")
        val huawei = AppUtils.isAppInstalled("com.huawei.appmarket")

        //0：医生端，1：华为应用市场，2：下载
        var jumpType = 0
        if (appInstalled) {
            jumpType = 0
            content =
                "即日起，【石榴云诊APP】将下架，不再使用。检测到您已经安装了【石榴云医医生版】APP，点击此处即可直接跳转至医生版APP，开始您的专业医疗工作。"
            btnText = "跳转【石榴云医医生版】APP"
        } else {
            if (huawei) {
                jumpType = 1
                content =
                    "即日起，【石榴云诊APP】将下架，不再使用。为了给您带来更好的服务体验，我们推荐您使用功能相同的【石榴云医医生版APP】。请点击此处跳转至应用市场下载并安装。"
                btnText = "跳转应用市场"
            } else {
                jumpType = 2
                content =
                    "即日起，【石榴云诊APP】将下架，不再使用。为了给您带来更好的服务体验，我们推荐您使用功能相同的【石榴云医医生版APP】。请点击此处下载【石榴云医医生版APP】安装包。"
                btnText = "下载安装包"
            }
        }

        mBinding.tvContent.text = content
        mBinding.tvConfirm.text = btnText

        // In case 2 the receiver is registered before the version check starts, so it is already
        // listening when the queued download completes.
        mBinding.tvConfirm.setOnClickListener {
            when (jumpType) {
                0 -> AppUtils.launchApp("com.talralin.ymz")
                1 -> openHuaweiAppMarket(context, "com.talralin.ymz")
                2 -> {
                    registerReceiver()
                    checkVersion()
                }
            }
        }
    }

    /**
     * setPackage restricts the intent to the market app; if nothing resolves it, the
     * ActivityNotFoundException is only logged and the user sees nothing.
     */
    private fun openHuaweiAppMarket(context: Context, packageName: String) {
        try {
            val uri = Uri.parse("appmarket://details?id=${packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.huawei.appmarket")
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Compares the running version name with data.latest by plain string equality; only a mismatch
     * continues to the download. The file goes in the app-specific Downloads directory on Android
     * 10+, and otherwise in a folder under the external storage root.
     */
    private fun checkVersion() {
        RetrofitManager.getInstance().apiAppManager().checkVersion()
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObjectObserver<CheckAppUpdateBean>() {
                override fun onSuccess(data: CheckAppUpdateBean) {
                    super.onSuccess(data)
                    LogUtils.d("data = $data")
                    val appVersionName = AppUtils.getAppVersionName()
                    if (appVersionName == data.latest) {
                        ToastUtils.showShort("当前已是最新版本")
                    } else {
                        checkAppUpdateBean = data
                        // Example: a link ending in "/files/doctor.apk" yields "/doctor.apk".
                        fileName = getFileName(data.drAndroidLink)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            apkFile = File(
                                mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + fileName
                            )
                        } else {
                            apkFile =
                                File(
                                    Environment.getExternalStorageDirectory().path +
                                            "/com.zenrilix.doctorapp/app" + File.separator + fileName
                                )
                        }
                        onClickUpdate()
                    }
                }

                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)
                    LogUtils.d("onFail msg= $msg")
                }
            })
    }

    /**
     * A stored nonzero id is checked first: paused or failed restarts the download, successful
     * installs it, and any other status (pending or running) does nothing, so an active job is not
     * duplicated. With no stored id the target is cleared and a fresh download starts.
     */
    fun onClickUpdate() {
        mDownloadId = SPStaticUtils.getLong("downloadId", 0L)
        if (mDownloadId != 0L) {
            when (DownloadUtils.queryDownloadStatus(mContext, mDownloadId)) {
                DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_FAILED -> {
                    startDownApk()
                }
                DownloadManager.STATUS_SUCCESSFUL -> {
                    installApk()
                }
            }
        } else {
            FileUtils.deleteAllInDir(apkFile)
            startDownApk()
        }
    }

    /**
     * Runs only with a non-empty link. The id returned by DownloadUtils is kept in memory and
     * persisted, and the dialog closes once the job is queued. If anything throws, the exception
     * is logged and no id is stored.
     */
    private fun startDownApk() {
        val uri = checkAppUpdateBean?.drAndroidLink
        if (!StringUtils.isEmpty(uri)) {
            try {
                FileUtils.deleteAllInDir(apkFile)
                val downLoadFile = DownloadUtils.downLoadFile(mContext, uri, fileName)
                ToastUtils.showLong("应用正在下载...")
                dismiss()
                mDownloadId = downLoadFile
                //下载Id持久化
                SPStaticUtils.put("downloadId", downLoadFile)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Resolves the finished file's URI through DownloadManager using mDownloadId. It then resets
     * the id to 0 in memory and in preferences, so the next click starts a new download rather
     * than reinstalling.
     */
    private fun installApk() {
        val downloadManager =
            mContext.applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = downloadManager.getUriForDownloadedFile(mDownloadId)
        AppUtils.installApp(uri)
        mDownloadId = 0
        SPStaticUtils.put("downloadId", 0L)
    }

    private fun registerReceiver() {
        downloadCompleteReceiver = DownloadCompleteReceiver()
        val filter = IntentFilter()
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        //android8.0及以上注册广播时传入标志位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(downloadCompleteReceiver, filter, Context.RECEIVER_VISIBLE_TO_INSTANT_APPS)
        } else {
            mContext.registerReceiver(downloadCompleteReceiver, filter)
        }
    }

    /**
     * Acts only on a completion broadcast whose id matches the stored nonzero id, so other
     * downloads are ignored; a missing extra reads as -1.
     */
    inner class DownloadCompleteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE
                && mDownloadId != 0L && completedId == mDownloadId
            ) {
                ToastUtils.showShort("下载完成")
                installApk()
                // Unregisters after the first matching completion, so one registration handles one
                // install.
                if (downloadCompleteReceiver != null) {
                    mContext.unregisterReceiver(downloadCompleteReceiver)
                    downloadCompleteReceiver = null
                }
            }
        }
    }

    /**
     * 根据链接获取文件名称（包含开头的"/"）
     */
    private fun getFileName(url: String): String {
        var url = url
        url = url.substring(url.lastIndexOf("/"), url.length)
        return url
    }

    /**
     * Centers the window at 80% of the screen width, keeps the current height and uses a
     * transparent background. Example: a 1080 px wide screen gives a 864 px wide dialog.
     */
    override fun onStart() {
        super.onStart()
        window!!.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.dialog_centre)
            //设置宽度
            val size = DisplayMetrics()
            val windowManager = windowManager
            windowManager.defaultDisplay.getMetrics(size)
            val width = size.widthPixels
            window!!.setLayout(
                width * 80 / 100,
                getWindow()!!.getAttributes().height
            )
            window!!.setBackgroundDrawable(ColorDrawable(0))
        }
    }

}
