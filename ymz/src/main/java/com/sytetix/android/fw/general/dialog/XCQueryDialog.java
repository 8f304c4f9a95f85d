/*
 * Standalone confirm and cancel dialog built from the xc_l_dialog_query layout. The constructor
 * fills the title, content and button labels and routes both buttons to onClick. The confirm
 * button always dismisses after notifying the listener. With a listener set, the cancel button
 * leaves closing to that listener. The cancelable flag controls both the back key and taps
 * outside.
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
 * 询问框：buttons[0] 取消、buttons[1] 确定（只有一个时只显示确定）。确定回调 confirm 后关闭，
 * 取消回调 cancle（由监听方关闭）；没有监听时两个按钮都只关闭。cancelable 为点外面、返回键能否关闭。
 */
public class XCQueryDialog extends Dialog implements View.OnClickListener {

    public interface OnDecideListener {
        void confirm();

        void cancle();
    }

    private OnDecideListener onDecideListener;
    private final Button cancle;
    private final Button confirm;

    public XCQueryDialog(Context context, String title, String content, String[] buttons, boolean cancelable) {
        super(context, R.style.xc_s_dialog);
        // Inflating against a throwaway FrameLayout keeps the root layout params, which are then
        // handed to setContentView so the dialog respects the layout's size.
        View layout = LayoutInflater.from(context).inflate(R.layout.xc_l_dialog_query, new FrameLayout(context), false);
        setContentView(layout, layout.getLayoutParams());
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        TextView titleView = (TextView) layout.findViewById(R.id.xc_id_dialog_query_title);
        TextView contentView = (TextView) layout.findViewById(R.id.xc_id_dialog_query_content);
        cancle = (Button) layout.findViewById(R.id.xc_id_dialog_query_cancle);
        confirm = (Button) layout.findViewById(R.id.xc_id_dialog_query_confirm);
        titleView.setText(title == null ? "" : title);
        contentView.setText(content == null ? "" : content);
        // With fewer than two labels, cancel is hidden. {"OK"} shows a single button labelled OK,
        // while null or an empty array leaves confirm blank. With two labels, {"No","Yes"} gives
        // cancel "No" and confirm "Yes"; any labels past the second are ignored.
        if (buttons == null || buttons.length < 2) {
            cancle.setVisibility(View.GONE);
            confirm.setText(buttons != null && buttons.length == 1 ? buttons[0] : "");
        } else {
            cancle.setText(buttons[0]);
            confirm.setText(buttons[1]);
        }
        cancle.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    public void setOnDecideListener(OnDecideListener onDecideListener) {
        this.onDecideListener = onDecideListener;
    }

    @Override
    public void onClick(View v) {
        if (v == confirm) {
            if (onDecideListener != null) {
                onDecideListener.confirm();
            }
            // Confirm dismisses whether or not a listener is set.
            dismiss();
        } else if (v == cancle) {
            if (onDecideListener != null) {
                // With a listener, cancel does not dismiss, so the listener must close the dialog
                // itself.
                onDecideListener.cancle();
            } else {
                dismiss();
            }
        }
    }
}
