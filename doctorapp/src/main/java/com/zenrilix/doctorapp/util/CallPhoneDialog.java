/*
 * A dialog showing a phone number with cancel and call buttons; its views are built in onCreate,
 * that is, on first show. Call opens the dialler filled with the number, then notifies the
 * listener with the call button, then closes.
 */
package com.zenrilix.doctorapp.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrilix.doctorapp.R;

/**
 * Asks whether to call a number: cancel closes it; call opens the dialler with the number, tells the
 * caller's listener and closes.
 */
public class CallPhoneDialog extends Dialog {
    private final String mobile;
    private View.OnClickListener onClickListener;

    public CallPhoneDialog(Context context, String mobile) {
        super(context, R.style.BaseDialog);
        this.mobile = mobile;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_phone);
        ((TextView) findViewById(R.id.tv_phone)).setText(mobile);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_call).setOnClickListener(v -> {
            // ACTION_DIAL only fills the number into the dialler; the user still places the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            // The dialog's context may not be an Activity, and a non-Activity context needs this
            // flag to start another activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            // Optional: without a listener, the dialler still opens.
            if (onClickListener != null) onClickListener.onClick(v);
            dismiss();
        });
    }
}
