/*
 * Dialog whose content is built by getQueryDialog from the xc_l_dialog_query layout. The layout
 * has a title that is hidden when empty, content text, and one or two buttons. The buttons only
 * forward clicks to DialogCallBack and never dismiss the dialog, so the callback decides when to
 * close it. The dialog must be filled before show, since the constructor only applies the theme.
 */
package com.sytetix.android.fw.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sytetix.android_fw_general.R;

/**
 * 框架的提示框（布局 xc_l_dialog_query）：标题、内容、一个或两个按钮，按钮回调 DialogCallBack。
 * 按钮不自动关闭对话框，由回调决定（通常 closeDialog()）。
 */
public class XCdialog extends Dialog {

    public interface DialogCallBack {
        void confirm();

        void cancle();
    }

    private View dialogLayout;

    public XCdialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * oneButton 时只有确定按钮（文字 buttons[0]）；否则 buttons[0] 为取消、buttons[1] 为确定
     */
    public View getQueryDialog(String title, String content, String[] buttons, final DialogCallBack callBack, boolean oneButton) {
        // Inflates the layout again on every call, replacing the previous content view, and binds
        // the buttons to this call's callBack.
        dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.xc_l_dialog_query, new FrameLayout(getContext()), false);
        setContentView(dialogLayout, dialogLayout.getLayoutParams());
        TextView titleView = (TextView) dialogLayout.findViewById(R.id.xc_id_dialog_query_title);
        TextView contentView = (TextView) dialogLayout.findViewById(R.id.xc_id_dialog_query_content);
        Button cancle = (Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_cancle);
        Button confirm = (Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_confirm);
        titleView.setText(title == null ? "" : title);
        // A null or empty title hides the title view entirely instead of leaving a blank line.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        contentView.setText(content == null ? "" : content);
        // In one-button mode, {"OK"} labels the only button OK; in two-button mode, {"No"} labels
        // cancel No and leaves confirm blank.
        if (oneButton) {
            cancle.setVisibility(View.GONE);
            confirm.setText(buttons != null && buttons.length > 0 ? buttons[0] : "");
        } else {
            cancle.setText(buttons != null && buttons.length > 0 ? buttons[0] : "");
            confirm.setText(buttons != null && buttons.length > 1 ? buttons[1] : "");
        }
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callBack makes both buttons do nothing, so the dialog stays open until it
                // is closed elsewhere or by the back key.
                if (callBack != null) {
                    callBack.cancle();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.confirm();
                }
            }
        });
        return dialogLayout;
    }

    public View getDialogLayout() {
        // Null until getQueryDialog has run; afterwards it holds the most recently inflated
        // layout.
        return dialogLayout;
    }
}
