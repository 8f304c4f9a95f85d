/*
 * Wires the two buttons of a notification prompt shown over activity. Both buttons close the
 * dialog. Cancel first stores false through AppConfigManager.setNotifySwitchState. Confirm opens a
 * system settings screen for this app's package, picked by Android version.
 */
package com.zenrilix.common.dialog

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.zenrilix.common.R
import com.zenrilix.common.databinding.DialogNotifyBinding
import com.zenrilix.common.storage.AppConfigManager

/**
 * Asks the doctor to turn the app's notifications on: "去开启" opens the system's notification
 * settings of the app, "不再提醒" stops the app from asking again.
 */
class NotifyDialog(private val activity: Activity) : BaseDialog<DialogNotifyBinding>(activity, R.style.CommonDialog) {

    override fun initData() {
        mBinding.tvCancel.setOnClickListener {
            AppConfigManager.setNotifySwitchState(false)
            dismiss()
        }
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            // From Android 8.0 (API 26) the per-app notification settings screen exists and takes
            // the package as an extra. On older versions the app details screen, addressed by a
            // package: URI, is used instead.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(android.net.Uri.fromParts("package", activity.packageName, null))
            }
            // Starting from activity means the intent needs no new-task flag.
            activity.startActivity(intent)
        }
    }
}
