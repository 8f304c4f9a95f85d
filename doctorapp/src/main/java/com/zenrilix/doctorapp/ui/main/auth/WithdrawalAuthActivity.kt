package com.zenrilix.doctorapp.ui.main.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.common.ui.titlebar.TitleBar

/**
 * The withdrawal verification screen that the H5 "toWithdrawAuth" action opens. Smallest form: its
 * title bar; the verification steps are the certification issue's.
 */
class WithdrawalAuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TitleBar(this).apply { setTitle("提现认证") })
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
