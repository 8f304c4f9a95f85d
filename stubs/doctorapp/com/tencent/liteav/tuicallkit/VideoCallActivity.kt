package com.tencent.liteav.tuicallkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Stand-in for the project's TUICallKit video call screen (no camera or TRTC engine here): it shows that
 * a video call is on, and its hang-up button ends the call. finishActivity closes it without ending the
 * call, as when the call moves into the floating window.
 */
class VideoCallActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = this
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        val title = TextView(this)
        title.text = "视频通话中"
        title.textSize = 20f
        layout.addView(title)
        val hangUp = Button(this)
        hangUp.text = "挂断"
        hangUp.setOnClickListener {
            TUICallState.getInstance().setStatus(TUICallDefine.Status.None)
            finish()
        }
        layout.addView(hangUp)
        setContentView(layout)
    }

    override fun onDestroy() {
        if (current === this) {
            current = null
        }
        super.onDestroy()
    }

    companion object {
        private var current: VideoCallActivity? = null

        fun start(context: Context, callBus: Parcelable?) {
            val intent = Intent(context, VideoCallActivity::class.java).putExtra("callBus", callBus)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun finishActivity() {
            current?.finish()
        }
    }
}
