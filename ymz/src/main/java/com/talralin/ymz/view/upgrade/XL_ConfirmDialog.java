/*
 * Builds a confirmation dialog with a fixed prompt and fixed button texts, and forwards the two
 * button clicks to a ConfirmCallBack. The boolean constructor inflates the layout and applies the
 * window settings at once. The theme constructor only stores the inflater and context, so
 * initDialog must be called before showing. The flag given to initDialog both hides the cancel
 * button and controls outside-tap cancel. Neither button dismisses the dialog, so the callback
 * must do it.
 */
package com.talralin.ymz.view.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talralin.ymz.R;

/**
 * 取消：cancle、确认：confirm
 */
public class XL_ConfirmDialog extends Dialog {
	public static int TRAN_STYLE = R.style.xc_s_dialog;//透明背景的默认style

	public ViewGroup dialogLayout;

	private TextView xc_id_dialog_query_content;
	private Button xc_id_dialog_query_cancle, xc_id_dialog_query_confirm;

	/**
	 * initDialog reads these texts once, so changing the fields afterwards does not update the
	 * shown views.
	 */
	private String text_content = "您当前是非wifi环境,确定继续下载吗?";
	private String text_button_confirm = "確定下载";
	private String text_button_cancel = "取消";

	private ConfirmCallBack upgradeCallBack;

	private boolean isCancelable = true;

	public Context mContext;
	public LayoutInflater dialogInflater;

	public XL_ConfirmDialog(Context context, int theme) {
		super(context, theme);

		dialogInflater = LayoutInflater.from(context);
		mContext = context;
	}

	public XL_ConfirmDialog(Context context, boolean isCanceledOnTouchOutside) {
		super(context, TRAN_STYLE);
		dialogInflater = LayoutInflater.from(context);
		mContext = context;

		initDialog(isCanceledOnTouchOutside);

	}

	public void check() {
	}

	public void setParams(boolean isCancelable) {
		this.isCancelable = isCancelable;
	}

	/**
	 * 
	 * @param isCanceledOnTouchOutside 是否可以手动关闭，同时控制取消按钮的显示
	 */
	public void initDialog(boolean isCanceledOnTouchOutside) {
		dialogLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(
				R.layout.xl_dialog_confirm, null);

		xc_id_dialog_query_content = (TextView) dialogLayout
				.findViewById(R.id.xc_id_dialog_query_content);
		xc_id_dialog_query_content.setText(text_content);

		xc_id_dialog_query_cancle = (Button) dialogLayout
				.findViewById(R.id.xc_id_dialog_query_cancle);
		xc_id_dialog_query_confirm = (Button) dialogLayout
				.findViewById(R.id.xc_id_dialog_query_confirm);

		xc_id_dialog_query_cancle.setText(text_button_cancel);
		xc_id_dialog_query_confirm.setText(text_button_confirm);

		// A click does nothing while no callback is set.
		xc_id_dialog_query_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (upgradeCallBack != null) {
					upgradeCallBack.onConfirm();
				}
			}
		});

		xc_id_dialog_query_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (upgradeCallBack != null) {
					upgradeCallBack.onCancel();
				}
			}
		});

		// With cancel disabled, the cancel button is GONE and only confirm remains.
		if (isCanceledOnTouchOutside) {// 可以手动关闭dialog
			xc_id_dialog_query_cancle.setVisibility(View.VISIBLE);
		} else {
			xc_id_dialog_query_cancle.setVisibility(View.GONE);
		}
		// The flag is stored before setWindowLayoutStyleAttr reads it; in the other order the
		// default true would be applied.
		setParams(isCanceledOnTouchOutside);

		check();
		setContentView(dialogLayout);
		setWindowLayoutStyleAttr();
	}

	public void setWindowLayoutStyleAttr() {
		// Only outside taps follow the flag. onBackPressed is not overridden here, so the back key
		// follows Dialog's own cancelable setting.
		this.setCanceledOnTouchOutside(isCancelable);
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.95f; // 透明度
		lp.dimAmount = 0.3f; // 黑暗度
		window.setAttributes(lp);
	}

	public interface ConfirmCallBack {
		public void onConfirm();

		public void onCancel();
	}

	/**
	 * The callback can be set after construction, because the click listeners read the field at
	 * click time.
	 */
	public void setConfirmCallBack(
			ConfirmCallBack upgradeCallBack) {
		this.upgradeCallBack = upgradeCallBack;
	};

}
