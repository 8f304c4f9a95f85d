/*
 * Adds initView to the common loading dialog. It looks up the common tvMessage view and replaces
 * its text only for a non-empty message, so null or "" keeps the current text.
 */
package com.zenrilix.doctorapp.util.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/** The app's loading dialog (common's) for the older screens, whose message initView changes. */
public class LoadingDialog extends com.zenrilix.common.dialog.LoadingDialog {
    public LoadingDialog(Context context, String message) {
        super(context, message);
    }

    public void initView(String message) {
        TextView tvMessage = findViewById(com.zenrilix.common.R.id.tvMessage);
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
    }
}
