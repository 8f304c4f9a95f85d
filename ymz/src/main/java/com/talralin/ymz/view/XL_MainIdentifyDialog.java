/*
 * Shows a prompt asking the user to complete identity verification. One button closes the dialog
 * and opens YY_PersonalDataActivityV2; the other only closes it. The message, icon and button
 * labels are set as literals in initDialog. The window is centred, dims what is behind it and can
 * be closed by touching outside.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.activity.YY_PersonalDataActivityV2;
import com.sytetix.android.fw.general.util.UtilImage;

public class XL_MainIdentifyDialog extends Dialog {

    private LayoutInflater dialogInflater;
    private ViewGroup dialogLayout;

    // 提示的文本内容
    private String text_content = "通过身份认证后可体验更多功能哦~";

    private Context context;
    private static int TRAN_STYLE = R.style.xc_s_dialog;
    private boolean isCancelable = true;


    public XL_MainIdentifyDialog(Context context) {
        super(context, TRAN_STYLE);
        this.context = context;
        this.dialogInflater = LayoutInflater.from(context);
        // Runs before initDialog and setWindowLayoutStyleAttr, so the outside-touch flag is in
        // place when the window is styled. With the field defaults it stays true.
        setParams(text_content, isCancelable);
        initDialog();
        setWindowLayoutStyleAttr();
    }

    private void initDialog() {

        dialogLayout = (ViewGroup) dialogInflater.inflate(R.layout.xl_dialog_identify, null);

        ((TextView) dialogLayout.findViewById(R.id.xc_id_dialog_query_version)).setText("通过身份认证后可体验更多功能哦~");
        ((ImageView) dialogLayout.findViewById(R.id.ic)).setImageResource(R.mipmap.xl_d_identify_ic);
        Button cancle = (Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_cancle);
        Button confirm = (Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_confirm);
        cancle.setText("暂不认证");
        confirm.setText("去认证");

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, then the activity is started from the Context
                // given to the constructor.
                dismiss();
                Intent intent = new Intent(context, YY_PersonalDataActivityV2.class);
                context.startActivity(intent);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The content is wrapped to its own size and pinned top-centre within its parent. Its 60
        // dp bottom margin is converted to pixels by UtilImage.dip2px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.setMargins(0, 0, 0, UtilImage.dip2px(context, 60));

        setContentView(dialogLayout, layoutParams);
    }

    public void setParams(String content, boolean isCanceledOnTouchOutside) {
        this.text_content = content;
        this.isCancelable = isCanceledOnTouchOutside;
    }

    public void setWindowLayoutStyleAttr() {
        setCanceledOnTouchOutside(this.isCancelable);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.alpha = 0.95f;
        lp.dimAmount = 0.3f;
        // Window gravity CENTER places the whole dialog in the middle of the screen. The alpha,
        // dim and animation values are the same as in XL_CommonInfoDialog.
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.pop_from_top_up_exit_top;
        window.setAttributes(lp);
    }

}
