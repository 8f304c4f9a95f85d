/*
 * Shows a titled message with confirm and cancel buttons; the title and content are rendered as
 * HTML. It reports the chosen button to an optional DialogCallback and then closes. The
 * constructor stores the title, content and outside-touch flag with setParams first, because
 * initDialog reads the texts into the views and setWindowLayoutStyleAttr applies the flag.
 * setButtonText can relabel or hide the buttons afterwards.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralin.ymz.R;

public class XL_CommonInfoDialog extends Dialog {

    private TextView xc_id_dialog_query_content;
    private TextView xc_id_dialog_query_title;
    private Button xc_id_dialog_query_cancle;
    private Button xc_id_dialog_query_confirm;
    private LinearLayout xc_id_dialog_ll_percent_btns;
    private LayoutInflater dialogInflater;
    private ViewGroup dialogLayout;

    // 提示的文本内容
    private String text_content = "内容";
    /**
     * These are defaults only; the constructor overwrites both texts through setParams before they
     * are shown.
     */
    private String text_title = "提示";

    private Context context;
    private static int TRAN_STYLE = R.style.xc_s_dialog;
    private boolean isCanceledOnTouchOutside = true;
    /**
     * May stay null, in which case both buttons just dismiss.
     */
    private DialogCallback dialogCallback;

    public XL_CommonInfoDialog(Context context, String text_title, String text_content, boolean isCanceledOnTouchOutside) {
        super(context, TRAN_STYLE);
        this.context = context;
        this.dialogInflater = LayoutInflater.from(context);
        setParams(text_title, text_content, isCanceledOnTouchOutside);
        initDialog();
        setWindowLayoutStyleAttr();
    }

    private void initDialog() {
        dialogLayout = (ViewGroup) dialogInflater.inflate(R.layout.xl_dialog_common_info, null);

        xc_id_dialog_ll_percent_btns = (LinearLayout) dialogLayout.findViewById(R.id.xc_id_dialog_ll_percent_btns);
        xc_id_dialog_query_content = (TextView) dialogLayout.findViewById(R.id.xc_id_dialog_query_content);
        xc_id_dialog_query_title = (TextView) dialogLayout.findViewById(R.id.xc_id_dialog_query_title);
        xc_id_dialog_query_cancle = (Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_cancle);
        xc_id_dialog_query_confirm = (Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_confirm);

        // With Html.fromHtml, tags such as <b> in the title or content are rendered as styling
        // rather than shown as text.
        xc_id_dialog_query_title.setText(Html.fromHtml(text_title));
        xc_id_dialog_query_content.setText(Html.fromHtml(text_content));

        xc_id_dialog_query_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss(), while the dialog is still showing.
                if (dialogCallback != null)
                    dialogCallback.onConfirm();
                dismiss();
            }
        });

        xc_id_dialog_query_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogCallback != null)
                    dialogCallback.onCancel();
                dismiss();
            }
        });

        setContentView(dialogLayout);
    }

    /**
     * Texts passed here reach the views only through initDialog, which runs once from the
     * constructor. A later call changes the stored fields; the outside-touch behaviour changes
     * only if setWindowLayoutStyleAttr is called again.
     */
    public void setParams(String title, String content, boolean isCanceledOnTouchOutside) {

        this.text_title = title;
        this.text_content = content;
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    public void setWindowLayoutStyleAttr() {
        setCanceledOnTouchOutside(this.isCanceledOnTouchOutside);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is slightly transparent (0.95), dims what lies behind it to 0.3, and uses the
        // pop_from_top_up_exit_top animations.
        lp.alpha = 0.95f;
        lp.dimAmount = 0.3f;
        lp.windowAnimations = R.style.pop_from_top_up_exit_top;
        window.setAttributes(lp);
    }

    public void setButtonText(String cancelString, String confirmString) {
        // Looks the buttons up again in dialogLayout, so this acts on the same views that
        // initDialog wired.
        xc_id_dialog_query_cancle = (Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_cancle);
        xc_id_dialog_query_confirm = (Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_confirm);
        xc_id_dialog_query_cancle.setText(cancelString);
        xc_id_dialog_query_confirm.setText(confirmString);
    }

    public void setButtonText(String confirmString) {
        xc_id_dialog_query_cancle = (Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_cancle);
        xc_id_dialog_query_confirm = (Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_confirm);
        // The single-label form hides cancel, leaving only confirm, whose listener still calls
        // onConfirm.
        xc_id_dialog_query_cancle.setVisibility(View.GONE);
        xc_id_dialog_query_confirm.setText(confirmString);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public interface DialogCallback{
        public void onCancel();
        public void onConfirm();
    }

}
