/*
 * Centred dialog with optional title, content, confirm and cancel texts passed to the constructor.
 * A null or empty text hides its view, so one class covers one- and two-button layouts. Button
 * clicks go through onClick to confirmClick and cancelClick, which are empty here and meant to be
 * overridden; neither dismisses the dialog. An outside tap does not close it.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;

public class SQ_RecordDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_confirm;
    private TextView tv_cancel;
    private View view;
    private String title;
    private String content;
    private String confirmText;
    private String cancelText;

    /**
     * The texts are stored before intiView runs, because intiView reads them to decide visibility.
     */
    public SQ_RecordDialog(Context context, String title, String content, String confirmText, String cancelText) {
        super(context, R.style.xc_s_dialog);
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        intiView();
        initWindow();
    }

    /**
     * 初始化view
     */
    private void intiView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.sq_dialog_record, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        // Hidden views use GONE, so they take no space and the remaining ones close up.
        if (TextUtils.isEmpty(title)){
            tv_title.setVisibility(View.GONE);
        }else {
            tv_title.setText(title);
        }
        if (TextUtils.isEmpty(content)){
            tv_content.setVisibility(View.GONE);
        }else {
            tv_content.setText(content);
        }
        if (TextUtils.isEmpty(confirmText)){
            tv_confirm.setVisibility(View.GONE);
        }else {
            tv_confirm.setText(confirmText);
        }
        if (TextUtils.isEmpty(cancelText)){
            tv_cancel.setVisibility(View.GONE);
        }else {
            tv_cancel.setText(cancelText);
        }
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * 初始化 window
     */
    private void initWindow() {
        // Only outside taps are blocked here; the back key still follows the dialog's cancelable
        // setting.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Dispatch by view id, since both buttons share this listener.
        switch (view.getId()){
            case R.id.tv_cancel:
                cancelClick();
                break;
            case R.id.tv_confirm:
                confirmClick();
                break;
        }
    }

    /**
     * Empty hooks; an override must call dismiss itself if the dialog should close.
     */
    public void confirmClick() {
    }

    public void cancelClick() {
    }
}
