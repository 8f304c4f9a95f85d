/*
 * Dialog with a phone-number input, a close icon and an invite text, whose clicks are forwarded to
 * a caller-supplied SelectedListener. Both constructors run initDialog, which inflates the layout,
 * wires the two clicks, and sets the content view and then the window attributes. The dialog does
 * not dismiss itself on either click, so the listener decides what close and invite do. Before
 * setSelectedListener is called, both clicks do nothing.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;

public class XL_InviteContactInputDialog extends Dialog {

	public static int TRAN_STYLE = R.style.xc_s_dialog;// 透明对话框主题
	
	private LayoutInflater dialogInflater;// dialog 的layout

	private ViewGroup dialogLayout;
	private TextView xl_id_dialog_invite_contact_tv_title;// 输入手机号，邀请他
	private ImageView xl_id_dialog_invite_contact_iv_close;// 关闭本窗口
	private TextView xl_id_dialog_invite_contact_tv_invite;// 邀请他？
	private EditText xl_id_dialog_invite_contact_et_phone;// 需要输入
	
	private Context mContext;
// 变量
	public static String HINT_TITLE = "邀请患者,使用石榴云医吗?";
	public static String HINT_UNCHECK = "发送短号码";
// 变量end

	// 点击事件
	SelectedListener mListener;

	/**
	 * @param context
	 * @param theme
	 */
	public XL_InviteContactInputDialog(Context context, int theme) {
		super(context, theme);
		dialogInflater = LayoutInflater.from(context);
		mContext = context;
		initDialog();
	}

	/**
	 * @param context
	 */
	public XL_InviteContactInputDialog(Context context) {
		super(context, TRAN_STYLE);
		dialogInflater = LayoutInflater.from(context);
		mContext = context;
		initDialog();
	}

	public void initDialog() {
		dialogLayout = (ViewGroup) dialogInflater.inflate(R.layout.xl_dialog_invite_contact_input_phone, null);
		xl_id_dialog_invite_contact_tv_title = (TextView) dialogLayout.findViewById(R.id.xl_id_dialog_invite_contact_tv_title);
		xl_id_dialog_invite_contact_iv_close = (ImageView) dialogLayout.findViewById(R.id.xl_id_dialog_invite_contact_iv_close);
		xl_id_dialog_invite_contact_tv_invite = (TextView) dialogLayout.findViewById(R.id.xl_id_dialog_invite_contact_tv_invite);
		xl_id_dialog_invite_contact_et_phone = (EditText) dialogLayout.findViewById(R.id.xl_id_dialog_invite_contact_et_phone);
		
		// The close click goes to the listener's cancle, not to dismiss, so without a listener the
		// icon has no effect; tapping outside still dismisses the dialog.
		xl_id_dialog_invite_contact_iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if(mListener!=null){
					mListener.cancle(v);
				}
			}
		});
		// The invite click passes only the clicked view to confirm; the typed phone number stays
		// in a private field and is not handed over here.
		xl_id_dialog_invite_contact_tv_invite.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if(mListener!=null){
					mListener.confirm(v);
				}
			}
		});
	
		
		setContentView(dialogLayout);
		setWindowLayoutStyleAttr();
	}
	/**
	 * 对话框，视图相关属性
	 */
	public void setWindowLayoutStyleAttr() {
		dialogLayout.setBackgroundColor(mContext.getResources().getColor(R.color.c_trans));// 透明
		setCanceledOnTouchOutside(true);// 点击框外，dismiss dialog
		 // No gravity is set here, so the window keeps whatever position its theme and the window
		 // defaults give.
		 Window window = getWindow();
		 WindowManager.LayoutParams lp = window.getAttributes();
	     lp.alpha = 0.90f; // 透明度
	     lp.dimAmount = 0.3f; // 黑暗度
	    window.setAttributes(lp);

	}
	
	

	// 点击事件
	public void setSelectedListener(SelectedListener listener) {
		mListener = listener;
	}

	/**
	 * Callback pair for the two clickable views: the close icon calls cancle and the invite text
	 * calls confirm, each with the clicked view.
	 */
	public static interface SelectedListener {
		void cancle(View v);
		void confirm(View v);
	}
	
}
