/*
 * Builds a dialog that shows HTML-formatted text in a panel near the top of the screen, using one
 * of two background drawables chosen by BackgroundColorType. The constructor must run its steps in
 * order. setParams stores the text and the cancel flag, initDialog inflates the layout and renders
 * that text, and setWindowLayoutStyleAttr then applies the cancel flag and the window attributes.
 * After construction, changeTextContent can replace the shown text. The single isCancelable flag
 * governs both outside taps and the back key.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.sytetix.android.fw.general.util.UtilImage;

/**
 * 显示不同背景颜色的弹窗效果
 * 
 */
public class XL_ShowWalletInfoDialog extends Dialog {

	public static int TRAN_STYLE = R.style.xc_s_dialog;// 透明背景的默认style
	private TextView xc_id_dialog_query_content;
	public View dialogLayout;
	private LinearLayout xc_id_dialog_ll;

	private String text_content = "";

	private boolean isCancelable = true;

	private LayoutInflater dialogInflater;
	private Context mContext;

	/**
	 * The constructor overwrites this before initDialog reads it. If the constructor is passed a
	 * null type, neither background branch matches and the layout keeps its own background.
	 */
	private BackgroundColorType type = BackgroundColorType.BLUE;//默认是蓝色显示
	
	public enum BackgroundColorType {
		BLUE, WHITE
	}

	public XL_ShowWalletInfoDialog(Context context, String textContent2Show,
			boolean isCanceledOnTouchOutside, BackgroundColorType type) {
		super(context, TRAN_STYLE);
		dialogInflater = LayoutInflater.from(context);
		mContext = context;

		this.type = type;
		// This must come before initDialog, which renders text_content. Swapped, the dialog would
		// render the field's initial value instead of textContent2Show.
		setParams(textContent2Show, isCanceledOnTouchOutside);
		initDialog();
		setWindowLayoutStyleAttr();
	}
	
	public void changeTextContent(String contentText){
		text_content = contentText;
		// The view is looked up again only when the field is unset. After construction, initDialog
		// has already filled it.
		if(xc_id_dialog_query_content == null){
		xc_id_dialog_query_content = (TextView) dialogLayout
				.findViewById(R.id.xc_id_dialog_query_content);
		}
		xc_id_dialog_query_content.setText(Html.fromHtml(text_content));
	}

	private void initDialog() {
		dialogLayout = (ViewGroup) dialogInflater.inflate(
				R.layout.xl_dialog_show_info, null);

		xc_id_dialog_ll = (LinearLayout) dialogLayout
				.findViewById(R.id.xc_id_dialog_ll);
		xc_id_dialog_query_content = (TextView) dialogLayout
				.findViewById(R.id.xc_id_dialog_query_content);
		xc_id_dialog_query_content.setText(Html.fromHtml(text_content));
		if (BackgroundColorType.BLUE == type) {// 蓝色
			xc_id_dialog_ll
					.setBackgroundResource(R.drawable.xl_d_mywallet_showinfo_dialog_blue_bg);
		} else if (BackgroundColorType.WHITE == type) {
			xc_id_dialog_ll.setBackgroundResource(R.drawable.xl_dd_bg_white_ffffff_bottom_7);
		}

		// The panel is wrapped to its content size, centred horizontally and offset from the top
		// by 60 dp passed through UtilImage.dip2px, so it does not fill the window.
		FrameLayout.LayoutParams contentLayoutParames = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		contentLayoutParames.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; 
		contentLayoutParames.setMargins(0, UtilImage.dip2px(mContext, 60), 0, 0);
		
		setContentView(dialogLayout,contentLayoutParames);
	}

	public void setParams( String text_content, boolean isCancelable) {
		this.text_content = text_content;
		this.isCancelable = isCancelable;
	}

	public void setWindowLayoutStyleAttr() {
		this.setCanceledOnTouchOutside(isCancelable);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.95f;
		lp.dimAmount = 0.3f;
		// Top gravity combined with the layout's top margin keeps the panel at the top edge. The
		// named window animation style plays when the dialog is shown and dismissed.
		lp.gravity = Gravity.TOP;
		lp.windowAnimations = R.style.pop_from_top_up_exit_top;
		window.setAttributes(lp);
	}

	@Override
	public void onBackPressed() {
		// The back key closes the dialog only when the flag that allows outside-tap cancel is
		// true.
		if (isCancelable) {
			super.onBackPressed();
		}
	}

}
