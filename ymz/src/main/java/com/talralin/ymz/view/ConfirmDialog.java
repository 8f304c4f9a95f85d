/*
 * Builds a Dialog from a layout resource and sizes its window right after setting the content.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * A dialog that shows a layout at a given size: width in pixels (callers pass the screen's width),
 * height in dp, or the layout's own height when none is given. Callers find the layout's views with
 * findViewById and place the window themselves.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int width, int height, int layout, int style) {
        super(context, style);
        setContentView(layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        // Height is dp converted to pixels: 200 at density 3.0 becomes 600 px; 0 or a negative
        // value falls back to WRAP_CONTENT.
        params.height = height > 0 ? (int) (height * context.getResources().getDisplayMetrics().density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public ConfirmDialog(Context context, int width, int layout, int style) {
        // Passing 0 for height gives a window as tall as its content.
        this(context, width, 0, layout, style);
    }
}
