package com.tencent.liteav.tuicallkit.view.floatview

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView

/** Stand-in for TUICallKit's floating call window: a small dark box saying that a call is on. */
class FloatingWindowView(context: Context) : FrameLayout(context) {
    init {
        setBackgroundColor(Color.DKGRAY)
        val text = TextView(context)
        text.text = "通话中"
        text.setTextColor(Color.WHITE)
        text.setPadding(24, 16, 24, 16)
        addView(text)
    }
}
