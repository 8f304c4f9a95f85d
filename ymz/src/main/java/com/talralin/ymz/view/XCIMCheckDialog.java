/*
 * A themed confirmation dialog with a message text view and cancel and confirm buttons. The
 * constructor inflates the layout, wires both buttons to forward clicks to a SelectedListener, and
 * applies window styling. The HINT constants are identity-verification prompts that callers put
 * into the message through getTextview(). The buttons never dismiss the dialog themselves; that is
 * left to the listener or to a touch outside the dialog.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;

public class XCIMCheckDialog extends Dialog {
	/**
	 * Dialog theme resource id for callers to pass as the theme argument; it is public and not
	 * final.
	 */
	public static int TRAN_STYLE = R.style.xc_s_dialog;

	//初次尝试未认证的的提示
	public static final String HINT_TRY="您尚未通过身份认证审核，仅有有限的推荐用药次数，建议前往进行身份认证!";
	//尝试推荐用药
	public static final String HINT_UNCHECK="只有您在通过身份认证审核以后，才可以继续使用推荐用药";
	//认证中---推荐用药
	public static final String HINT_CHECKING="您的身份认证正在审核中，通过后才能推荐用药哦！";
	//未通过认证的视频询诊提示
	public static final String HINT_TRY_VIDEO_STR="只有您在通过身份认证审核之后才可以开通视频咨询哦！";
	//认证中---视频询诊
	public static final String HINT_CHECKING_VIDEO_STR="您的身份认证正在审核中，通过后才能开通视频咨询哦！";

	private ViewGroup dialogLayout;
	private LayoutInflater dialogInflater;
	private Button cancle, confirm;
	private TextView textview;
	SelectedListener mListener;
	private Context mContext;

	public TextView getTextview() {
		return textview;
	}

	public XCIMCheckDialog(Context context, int theme) {
		// The inflater and context are stored before initDialog runs, because both are used there
		// and in setWindowLayoutStyleAttr.
		super(context, theme);
		dialogInflater = LayoutInflater.from(context);
		mContext = context;
		initDialog();
	}

	public void initDialog() {
		dialogLayout = (ViewGroup)dialogInflater.inflate(R.layout.xc_dialog_doctor_check, null);
		cancle = (Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_cancle);
		confirm = (Button) dialogLayout.findViewById(R.id.xc_id_dialog_query_confirm);
		textview = (TextView) dialogLayout.findViewById(R.id.xc_id_doctor_check_textview);

		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// With no listener set, a click does nothing and the dialog stays open.
				if (null != mListener) {
					mListener.cancle(v);
				}
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (null != mListener) {
					mListener.confirm(v);
				}
			}
		});
		setContentView(dialogLayout);
		setWindowLayoutStyleAttr();
	}

	public void setWindowLayoutStyleAttr() {
		dialogLayout.setBackgroundColor(mContext.getResources().getColor(R.color.c_trans));
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The window is drawn at 90% opacity and dims what lies behind it by 0.3.
		lp.alpha = 0.9f;
		lp.dimAmount = 0.3f;
		window.setAttributes(lp);
	}

	/**
	 * 设置dialog中的相关点击事件，实际上是对对话框中相关控件点击事件的包装
	 * @param listener
	 */
	public void setSelectedListener(SelectedListener listener) {
		this.mListener = listener;
	}

	/**
	 * 设置取消按钮是否可见，默认可见
	 *
	 * @param visibleFlag
	 */
	public void setCancleVisible(boolean visibleFlag) {
		// Only hides: passing true never makes an already hidden button visible again.
		if (!visibleFlag) {
			cancle.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置确认按钮是否可见，默认可见
	 *
	 * @param visibleFlag
	 */
	public void setConfirmVisible(boolean visibleFlag) {
		if (!visibleFlag) {
			confirm.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置取消按钮上的文字
	 *
	 * @param content
	 */
	public void setCancleText(String content) {
		// Null or whitespace-only text is ignored and the existing label is kept; e.g. "  " leaves
		// the button unchanged.
		if (null != content && content.trim().length() > 0) {
			cancle.setText(content);
		}
	}

	/**
	 * 设置确认按钮上的文字
	 *
	 * @param content
	 */
	public void setConfirmText(String content) {
		if (null != content && content.trim().length() > 0) {
			confirm.setText(content);
		}
	}

	/**
	 * 控制dialog中的相关点击事件的接口
	 *
	 */
	public interface SelectedListener {
		public void cancle(View v);

		public void confirm(View v);
	}

	/**
	 * 获取dialog上的取消按钮控件对象
	 *
	 * @return
	 */
	public Button getCancle() {
		return cancle;
	}

	/**
	 * 获取dialog上的确认按钮控件对象
	 *
	 * @return
	 */
	public Button getConfirm() {
		return confirm;
	}



}
