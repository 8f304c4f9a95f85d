/*
 * A text dialog with one confirm button. The constructor inflates the layout, wires the button and
 * turns off closing on an outside tap. show(String) puts the text into a scrollable view and
 * displays the dialog only while the host activity is alive and the dialog is not already showing.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;
import com.sytetix.android.fw.general.base.XCBaseActivity;

/**
 * 描述：推荐检查用途 dailog
 */
public class YY_RecommendCheckUsageDialog extends Dialog implements View.OnClickListener {
    public TextView dialogContent;
    Button          confirm;
    public XCBaseActivity mContext;

    public YY_RecommendCheckUsageDialog(XCBaseActivity context) {
        super(context, R.style.xc_s_dialog);
        this.mContext = context;
        initWidget();
        listener();
    }

    private void initWidget() {
        View view = getLayoutInflater().inflate(R.layout.yy_l_recom_check_usage_dialog, null);
        dialogContent = (TextView) view.findViewById(R.id.xc_id_dialog_query_content);
        confirm = (Button) view.findViewById(R.id.xc_id_dialog_query_confirm);
        // The scrolling movement method lets long content scroll inside the TextView, so the view
        // does not have to grow to fit it.
        dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        setContentView(view);
        setWindowLayoutStyleAttr();
    }

    private void listener() {
        confirm.setOnClickListener(this);
    }

    public void setWindowLayoutStyleAttr() {
        // Tapping outside does not close the dialog, so the confirm button is the way out within
        // the layout.
        setCanceledOnTouchOutside(false);
        Window window = getWindow(); // 得到对话框的窗口.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.xc_id_dialog_query_confirm:
                if (mContext != null) {
                    // The dialog is dismissed only when a host activity was given.
                    this.dismiss();
                }
                break;
        }
    }

    public void show(String content) {
        // The text is set even when showing is skipped below, so the next display keeps this
        // content.
        dialogContent.setText(content);
        // A finishing activity or a dialog that is already visible skips the show. This avoids
        // opening a window on a dying activity or opening it a second time.
        if (mContext != null && !mContext.isFinishing() && !this.isShowing()) {
            if (!(this instanceof Dialog)) {
                this.show();
            } else {
                VdsAgent.showDialog((Dialog) this);
            }
        }
    }

}
