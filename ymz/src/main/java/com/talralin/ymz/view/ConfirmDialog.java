package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 由一个布局做成的对话框：宽为 width 像素（调用方传屏宽），高为 height dp（不给时随内容）。
 * 调用方用 findViewById 取布局里的控件。
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int width, int height, int layout, int style) {
        super(context, style);
        setContentView(layout);
        setSize(width, (int) (height * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    public ConfirmDialog(Context context, int width, int layout, int style) {
        super(context, style);
        setContentView(layout);
        setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setSize(int width, int height) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }
}
