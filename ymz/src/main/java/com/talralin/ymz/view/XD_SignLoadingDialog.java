/*
 * Shows a semi-transparent loading dialog with a frame animation that the user cannot dismiss by
 * touching outside or pressing back. Only code that calls dismiss can close it. show loads and
 * starts the animation each time, and dismiss stops it before closing.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talralin.ymz.R;

public class XD_SignLoadingDialog extends Dialog {

    private ViewGroup mViewGroup;
    private ImageView iv_loading;
    private LayoutInflater mInflater;
    private AnimationDrawable an;

    public XD_SignLoadingDialog(Context context) {
        super(context, R.style.xc_s_dialog);
        mInflater = LayoutInflater.from(context);
        initDialog();
    }

    private void initDialog() {
        setCanceledOnTouchOutside(false);
        mViewGroup = (ViewGroup) mInflater.inflate(R.layout.xd_dialog_sign_loading, null);
        iv_loading = (ImageView) mViewGroup.findViewById(R.id.iv_loading);
        setContentView(mViewGroup);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is drawn at 70% opacity, and the dim amount of zero leaves the screen behind
        // it undarkened.
        lp.alpha = 0.7f;
        lp.dimAmount = 0f;
        dialogWindow.setAttributes(lp);
        OnKeyListener keyListener = new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed, so it never cancels the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;// 默认返回 false
                }
            }
        };
        setOnKeyListener(keyListener);
    }

    @Override
    public void show() {
        // The background is set again on each show, which gives a fresh AnimationDrawable to
        // start.
        iv_loading.setBackgroundResource(R.drawable.animation_sign_loading);
        an = (AnimationDrawable) iv_loading.getBackground();
        an.start();
        super.show();
    }

    @Override
    public void dismiss() {
        // The null check covers a dismiss that happens before any show, when no animation exists
        // yet.
        if (an != null) {
            an.stop();
        }
        super.dismiss();
    }

}
