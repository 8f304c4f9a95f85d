package com.tencent.liteav.tuicallkit.view.floatview

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.tencent.liteav.tuicallkit.VideoCallActivity

/**
 * Stand-in for TUICallKit's floating window service: it shows the given view over other apps while the
 * call goes on in the background; a tap on it reopens the call screen and closes the window.
 */
class FloatWindowService : Service() {
    private var shown: View? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val view = floatView
        if (view != null && shown == null) {
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
            )
            params.gravity = Gravity.TOP or Gravity.END
            view.setOnClickListener {
                VideoCallActivity.start(this, null)
                stopSelf()
            }
            (getSystemService(WINDOW_SERVICE) as WindowManager).addView(view, params)
            shown = view
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        shown?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) }
        shown = null
        floatView = null
        super.onDestroy()
    }

    companion object {
        private var floatView: View? = null

        /** patientId names the patient in the call; the stand-in keeps no call data, so it is not used. */
        fun startFloatService(view: View, patientId: String?) {
            floatView = view
            view.context.startService(Intent(view.context, FloatWindowService::class.java))
        }
    }
}
