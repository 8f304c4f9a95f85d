/*
 * showSheet builds a titleless dialog whose vertical white layout gets one centred row per choice
 * from addRow, pins its window to the bottom at full width, shows it and returns it. Each row's
 * click runs the listener, if one is given, before dismissing that same dialog.
 */
package com.guoqi.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the guoqi ActionSheet (not served): a sheet at the bottom of the screen with three rows,
 * album (100), camera (200) and cancel (300). A tap reports its number and closes the sheet; the back key
 * cancels it through the cancel listener.
 */
public class ActionSheet {
    public static final int CHOOSE_PICTURE = 100;
    public static final int TAKE_PICTURE = 200;
    public static final int CANCEL = 300;

    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }

    public static Dialog showSheet(Context context, OnActionSheetSelected actionSheetSelected,
                                   DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        addRow(layout, dialog, "相册", CHOOSE_PICTURE, actionSheetSelected);
        addRow(layout, dialog, "拍照", TAKE_PICTURE, actionSheetSelected);
        addRow(layout, dialog, "取消", CANCEL, actionSheetSelected);
        dialog.setContentView(layout);
        dialog.setOnCancelListener(cancelListener);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    private static void addRow(LinearLayout layout, Dialog dialog, String text, int which,
                               OnActionSheetSelected actionSheetSelected) {
        TextView row = new TextView(layout.getContext());
        int padding = (int) (16 * layout.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(which == CANCEL ? Color.GRAY : Color.BLACK);
        row.setText(text);
        row.setOnClickListener(v -> {
            if (actionSheetSelected != null) {
                actionSheetSelected.onClick(which);
            }
            dialog.dismiss();
        });
        layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
