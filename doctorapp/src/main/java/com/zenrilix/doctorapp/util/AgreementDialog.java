/*
 * Builds a prompt that cannot be cancelled, from a title, a text that may hold clickable spans,
 * and an optional tip, with two buttons sharing one click handler. Callers set the button words
 * with setBtName and the listener with setOnClickListener, both chainable, then show it. The
 * listener tells the buttons apart by the view it receives.
 */
package com.zenrilix.doctorapp.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zenrilix.doctorapp.R;

/**
 * The agreement prompt: a title, a text whose links (QMUITouchableSpan) open the agreements, an
 * optional tip, and two buttons. It cannot be dismissed otherwise; a tap on either button
 * (tv_dialog_ok, tv_dialog_no) closes it and reaches the listener with the button.
 */
public class AgreementDialog extends Dialog {
    private final TextView tvOk;
    private final TextView tvNo;
    private View.OnClickListener listener;

    public AgreementDialog(Context context, CharSequence content, CharSequence tips, String title) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_agreement);
        // Neither back nor a touch outside closes it, so a button is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        TextView tvContent = findViewById(R.id.tv_dialog_content);
        tvContent.setText(content);
        // Without LinkMovementMethod, taps on spans in the content never reach their click
        // handlers.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight, so a tapped link is not painted with the selection colour.
        tvContent.setHighlightColor(0);
        TextView tvTips = findViewById(R.id.tv_dialog_tips);
        // An empty or null tip leaves the tip view as the layout sets it.
        if (!TextUtils.isEmpty(tips)) {
            tvTips.setText(tips);
            tvTips.setVisibility(View.VISIBLE);
        }
        tvOk = findViewById(R.id.tv_dialog_ok);
        tvNo = findViewById(R.id.tv_dialog_no);
        // The listener is read at click time, so one set after show still gets the tap; the dialog
        // closes before it runs.
        View.OnClickListener click = v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        };
        tvOk.setOnClickListener(click);
        tvNo.setOnClickListener(click);
    }

    /** The words of the agreeing and the declining button. */
    public AgreementDialog setBtName(String ok, String no) {
        tvOk.setText(ok);
        tvNo.setText(no);
        return this;
    }

    public AgreementDialog setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
