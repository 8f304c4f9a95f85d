/*
 * Shows the upgrade prompt with the new version, its size, a description, and download and cancel
 * buttons. The constructor stores the three strings and the flag through setParams before
 * initDialog fills the texts and setWindowLayoutStyleAttr applies the window settings, because
 * both of those steps read the stored values. One flag controls outside-touch closing, whether
 * cancel is shown, and whether back closes the dialog. Neither button gets a click listener here.
 */
package com.talralin.ymz.view.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralin.ymz.R;


/**
 * 升级弹框
 */
public class XL_UpgradeDialog extends Dialog {
	
	public View dialogLayout;
	private LayoutInflater dialogInflater; 
	private Context mContext;
	private TextView xc_id_dialog_query_version;
	private TextView xc_id_dialog_query_size;
	private TextView xc_id_dialog_query_content;
	private CustomProgressWithPercentView xc_id_dialog_fl_percent;	
	private Button xc_id_dialog_query_cancle;
	private Button xc_id_dialog_query_confirm;
	public static int TRAN_STYLE = R.style.xc_s_dialog;
	private String text_size="";
	private String text_version="";	
	private String text_content="";
	private String text_button_confirm="立刻下载";
	private String text_button_cancel="取消";
	/**
	 * Defaults to true, but the constructor always overwrites it with its argument.
	 */
	private boolean isCancelable=true;
	private LinearLayout xc_id_dialog_ll_percent_btns;
	
	public XL_UpgradeDialog(Context context,					
					String text_size,
					String text_version,
					String text_content,
					boolean isCanceledOnTouchOutside) {
		super(context, TRAN_STYLE);
		this.dialogInflater = LayoutInflater.from(context);
		this.mContext=context;
		setParams(text_size, text_version, text_content, isCanceledOnTouchOutside);
		initDialog();
		setWindowLayoutStyleAttr();
	}

	private void initDialog() {
		dialogLayout = dialogInflater.inflate(R.layout.xl_dialog_upgrade, null);
		xc_id_dialog_query_size=(TextView) dialogLayout.findViewById(R.id.xc_id_dialog_query_size);
		// Concatenation puts the value after a fixed label and spacing, and a null size would
		// appear as the text "null".
		xc_id_dialog_query_size.setText("新版本大小:      "+text_size);
		xc_id_dialog_query_version=(TextView) dialogLayout.findViewById(R.id.xc_id_dialog_query_version);
		xc_id_dialog_query_version.setText("最新版本:       "+text_version);
		xc_id_dialog_query_content=(TextView) dialogLayout.findViewById(R.id.xc_id_dialog_query_content);
		xc_id_dialog_query_content.setText(text_content);
		xc_id_dialog_fl_percent=(CustomProgressWithPercentView) dialogLayout.findViewById(R.id.xc_id_dialog_identify_custom_progress_fl_percent);
		xc_id_dialog_ll_percent_btns=(LinearLayout) dialogLayout.findViewById(R.id.xc_id_dialog_ll_percent_btns);		
		xc_id_dialog_query_cancle=(Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_cancle);
		xc_id_dialog_query_confirm=(Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_confirm);
		xc_id_dialog_query_cancle.setText(text_button_cancel);
		xc_id_dialog_query_confirm.setText(text_button_confirm);
		setContentView(dialogLayout);
		
		// GONE hides the cancel button and also frees its space, so a non-cancellable prompt shows
		// only the download button.
		if(!isCancelable){			
			xc_id_dialog_query_cancle.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Only copies the values into fields. The on-screen texts are set once in initDialog, so
	 * calling this after construction changes the fields but not the labels already shown.
	 */
	public void setParams(			
			String text_size,
			String text_version,
			String text_content,
			boolean isCanceledOnTouchOutside
			) {
		this.text_size=text_size;
		this.text_version=text_version;
		this.text_content=text_content;
		this.isCancelable=isCanceledOnTouchOutside;		
	}
	public void setWindowLayoutStyleAttr() {
		// 设置是否点击边框外部本界面消失
		XL_UpgradeDialog.this.setCanceledOnTouchOutside(isCancelable);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.alpha = 0.95f; // 背景透明度
		lp.dimAmount = 0.3f; // 阴影
		
		dialogWindow.setAttributes(lp);
	}
	
	//屏蔽后退键
	@Override
	public void onBackPressed() {
		// When the flag is false, the back key is ignored, and the outside touch is also disabled,
		// so neither gesture closes the dialog.
		if(isCancelable){
			super.onBackPressed();
		}
	}
}
