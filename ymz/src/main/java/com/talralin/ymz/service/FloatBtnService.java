/*
 * Shows a small draggable button in an overlay window for as long as the service runs, and opens
 * the system settings screen when it is tapped. onCreate builds the window and view once, the
 * touch listener moves the window with the finger and tells a drag from a tap, and onDestroy
 * removes the window. One layout params object is shared by creation and every touch update, so
 * each move rewrites its x and y and hands it back to the window manager.
 */
package com.talralin.ymz.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talralin.ymz.R;
import com.talralin.ymz.activity.SystemSettingActivity;

//小悬浮按钮
public class FloatBtnService extends Service {

    /**
     * Shared window parameters; the touch listener changes x and y on this object and resubmits it
     * on every touch event.
     */
    WindowManager.LayoutParams wmParams;
    WindowManager mWindowManager;
    LinearLayout mFloatLayout;
    ImageView mFloatView;


    @Override
    public void onCreate() {
        super.onCreate();
        createFloatView();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void createFloatView() {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // From API 26 on, app overlay windows must use TYPE_APPLICATION_OVERLAY, so the older
        // TYPE_SYSTEM_ALERT is kept only for earlier versions.
        if (Build.VERSION.SDK_INT < 26) {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        wmParams.format = PixelFormat.RGBA_8888;   // 设置图片格式，效果为背景透明
        // Not focusable, so key input keeps going to the window underneath while the button floats
        // above it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;   // 设置Window flag
        // Top-left gravity makes x and y offsets from the screen's top-left corner, which the raw
        // touch coordinates below rely on.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = 0;
        wmParams.y = 0;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        LayoutInflater inflater = LayoutInflater.from(getApplication());
        mFloatLayout = (LinearLayout) inflater.inflate(R.layout.float_layout, null);
        mWindowManager.addView(mFloatLayout, wmParams);//创建View
        mFloatView = mFloatLayout.findViewById(R.id.btn_float);
        // Measures with no constraints so getMeasuredWidth and getMeasuredHeight return the
        // button's natural size, used to centre it under the finger.
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX, mDownY;
            private boolean mDragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Movement within the system touch slop still counts as a tap; for example, with a
                // slop of 8 px a 5 px wobble leaves mDragged false.
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mDragged = false;
                } else if (Math.abs(event.getRawX() - mDownX) > slop
                        || Math.abs(event.getRawY() - mDownY) > slop) {
                    mDragged = true;
                }
                // This runs for every event, ACTION_DOWN included, so the button's centre snaps to
                // the finger even on a tap; for example, rawX 300 with a width of 100 gives x 250.
                wmParams.x = (int) event.getRawX() - mFloatView.getMeasuredWidth() / 2;   // 按钮中心跟随手指
                wmParams.y = (int) event.getRawY() - mFloatView.getMeasuredHeight() / 2 - 25;   // 除去状态栏
                mWindowManager.updateViewLayout(mFloatLayout, wmParams);   // 刷新View
                // A plain tap leaves the touch unconsumed, so the click listener still runs. After a
                // drag the release is consumed, so only the button moves.
                if (mDragged && event.getAction() == MotionEvent.ACTION_UP) {
                    v.setPressed(false);
                    return true;
                }
                return false;
            }
        });
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FloatBtnService.this, SystemSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Guards against onDestroy running when no view was ever added.
        if (mFloatLayout != null) {
            //移除悬浮窗口
            mWindowManager.removeView(mFloatLayout);
        }
        super.onDestroy();
    }
}
