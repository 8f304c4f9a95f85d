/*
 * Shows a dialog saying the network is unavailable and offering to open the system settings. The
 * constructor first stores the outside-touch flag, then builds the view and wires both buttons,
 * then applies the window attributes. Cancel only dismisses the dialog. Confirm launches a
 * settings screen through the stored context and then dismisses.
 */
package com.talralin.ymz.view.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talralin.ymz.R;

/**
 * 网络失败dialog
 */
public class XL_SetNetDialog extends Dialog {
	
	public View dialogLayout;
	private LayoutInflater dialogInflater; 
	private Context mContext;
	private TextView xc_id_dialog_tv_title;
	private TextView xc_id_dialog_tv_content;
	private Button xc_id_dialog_query_cancle;
	private Button xc_id_dialog_query_confirm;
	public static int TRAN_STYLE = R.style.xc_s_dialog;
	private String text_title="";
	private String text_content="您当前的网络不可用,去设置您的网络吗?";
	private String text_button_confirm="开启网络";
	private String text_button_cancel="取消";
	/**
	 * Set only through setParams and used by setWindowLayoutStyleAttr as the outside-touch
	 * behaviour.
	 */
	private boolean isCancelable;
	
	public XL_SetNetDialog(Context context,
						   boolean isCanceledOnTouchOutside) {
		super(context, TRAN_STYLE);
		this.dialogInflater = LayoutInflater.from(context);
		this.mContext=context;
		// Must run before setWindowLayoutStyleAttr, which reads isCancelable.
		setParams( isCanceledOnTouchOutside);
		initDialog();
		setWindowLayoutStyleAttr();
	}

	private void initDialog() {
		dialogLayout = dialogInflater.inflate(R.layout.xl_dialog_setnet, null);
		xc_id_dialog_tv_title=(TextView) dialogLayout.findViewById(R.id.xc_id_dialog_tv_title);
		xc_id_dialog_tv_content=(TextView) dialogLayout.findViewById(R.id.xc_id_dialog_tv_content);
		xc_id_dialog_query_cancle=(Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_cancle);
		xc_id_dialog_query_confirm=(Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_confirm);
		xc_id_dialog_query_cancle.setText(text_button_cancel);
		xc_id_dialog_query_confirm.setText(text_button_confirm);
		
		xc_id_dialog_query_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		xc_id_dialog_query_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// API levels above 10 open the general settings screen, and lower levels open the
				// wireless settings screen.
				if(Build.VERSION.SDK_INT>10){
					mContext.startActivity(new Intent(Settings.ACTION_SETTINGS));
				}else{
					mContext.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
				}
				
				dismiss();
				
			}
		});
		// The layout was inflated with a null parent, so it only becomes visible once it is set as
		// the dialog's content here.
		setContentView(dialogLayout);
		
		
	}
	
	public void setParams(				
			boolean isCanceledOnTouchOutside
			) {
		this.isCancelable=isCanceledOnTouchOutside;		
	}
	/**
	 * A flag changed later through setParams takes effect only if this is called again. Alpha 0.95
	 * makes the dialog slightly see-through, and dimAmount 0.3 lightly darkens what lies behind
	 * it.
	 */
	public void setWindowLayoutStyleAttr() {
		// 设置是否点击边框外部本界面消失
		XL_SetNetDialog.this.setCanceledOnTouchOutside(isCancelable);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.alpha = 0.95f; // 背景透明度
		lp.dimAmount = 0.3f; // 阴影
		dialogWindow.setAttributes(lp);
	}
}
