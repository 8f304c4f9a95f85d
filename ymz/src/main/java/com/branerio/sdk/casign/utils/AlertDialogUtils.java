/*
 * Builds and shows a non-cancelable AlertDialog on an Activity, keeping a weak reference to that
 * Activity for later alerts that pass none. When no live Activity is known, nothing shows and the
 * listener never hears.
 */
package com.branerio.sdk.casign.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * The SDK's alert: a message with a confirm button and, when a cancel label is given, a cancel
 * button; the listener hears the button and the dismissal. An alert asked for without a screen (the
 * static showAlertDialog, a null context or an application's) shows on the screen that last showed an
 * SDK dialog.
 */
public class AlertDialogUtils {

    /** What a tap on the alert does */
    public interface DialogClickCallback {
        void dismiss();

        void cancel();

        void onConfirm();
    }

    private static AlertDialogUtils instance;
    /**
     * Weak, so a remembered Activity can be collected after it closes; get() then gives null, and
     * no alert shows until another Activity is passed.
     */
    private static WeakReference<Context> lastContext = new WeakReference<Context>(null);

    public static synchronized AlertDialogUtils getInstance() {
        if (instance == null) {
            instance = new AlertDialogUtils();
        }
        return instance;
    }

    /** The screen on which alerts without a context show */
    static void remember(Context context) {
        // Non-Activity contexts such as the application are ignored, which keeps the Activity cast
        // in showSmartDialog valid.
        if (context instanceof Activity) {
            lastContext = new WeakReference<Context>(context);
        }
    }

    public static void showAlertDialog(String title, String message, String cancel, String confirm, DialogClickCallback listener) {
        getInstance().showSmartDialog(null, title, message, cancel, confirm, listener);
    }

    /**
     * Shows the alert on context: title (none when empty), content, a cancel button labelled cancel
     * (none when empty) and a confirm button labelled confirm.
     */
    public AlertDialog showSmartDialog(Context context, String title, String content, String cancel, String confirm,
                                       final DialogClickCallback listener) {
        remember(context);
        // With an Activity passed, ctx is that Activity; otherwise it is the one remembered
        // before.
        Context ctx = lastContext.get();
        // A missing or finishing Activity returns null instead of showing, since the dialog needs
        // a live window.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return null;
        }
        // Not cancelable: the back key and taps outside leave it open, so only its buttons close
        // it.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setMessage(content).setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
        }
        // A button tap also dismisses an AlertDialog, so confirm gives onConfirm then dismiss, and
        // cancel gives cancel then dismiss.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        return builder.show();
    }
}
