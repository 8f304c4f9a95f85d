/*
 * Keeps one shared progress dialog tied to one activity at a time. show creates or reuses it, and
 * dismiss drops it so that the next show builds a fresh one.
 */
package com.branerio.sdk.casign.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.branerio.sdk.casign.R;

/**
 * The SDK's one progress dialog: show puts it on a screen (moving it from another; a context that is no
 * screen shows none), dismiss closes it.
 */
public class LoadingDialogUtils {

    private static LoadingDialogUtils instance;
    private ProgressDialog dialog;
    private Context owner;

    /**
     * Lazily creates the shared instance; synchronized so that concurrent first calls get the same
     * object.
     */
    public static synchronized LoadingDialogUtils getInstance() {
        if (instance == null) {
            instance = new LoadingDialogUtils();
        }
        return instance;
    }

    public void show(Context context) {
        // context must not be null, because its loading text is read before anything else happens.
        show(context, "", context.getString(R.string.tip_dialog_loadding));
    }

    public void show(Context context, CharSequence title, CharSequence description) {
        AlertDialogUtils.remember(context);
        // AlertDialogUtils.remember runs for every context; only the dialog is skipped when there
        // is no running activity to attach it to.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // A dialog owned by another activity is closed and rebuilt on this one; the same activity
        // reuses it and only its texts change.
        if (dialog != null && owner != context) {
            dismiss();
        }
        if (dialog == null) {
            owner = context;
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
        }
        dialog.setTitle(title);
        dialog.setMessage(description);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            owner = null;
        }
    }
}
