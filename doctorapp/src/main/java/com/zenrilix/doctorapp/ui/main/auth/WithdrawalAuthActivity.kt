/*
 * Reuses the parent's layout and page choice unchanged and only renames the title. startActivity
 * adds NEW_TASK when the context is not an Activity, which Android requires.
 */
package com.zenrilix.doctorapp.ui.main.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.zenrilix.doctorapp.R

/**
 * The withdrawal verification screen that the H5 "toWithdrawAuth" action opens: the real-name
 * screen's ID card steps with busId 0 (no extra), whose submit ends on the success page.
 */
class WithdrawalAuthActivity : RealNameAuthActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // findViewById only works after super.onCreate has set the layout. The !! throws if that
        // layout has no title_bar_title.
        findViewById<TextView>(R.id.title_bar_title)!!.text = "提现认证"
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, WithdrawalAuthActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
