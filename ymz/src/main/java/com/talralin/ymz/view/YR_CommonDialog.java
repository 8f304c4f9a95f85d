/*
 * Abstract two-button dialog: subclasses supply confirmBtn for the right button, while the left
 * button dismisses by default through cancelBtn. Each constructor stores the button labels and
 * either a String or a SpannableString body, then calls init. init builds the views, attaches the
 * click handlers and sets the content view, in that order. The setters afterwards change the
 * labels, the body and the normally hidden title on the already built views. Because init runs
 * inside the constructor, overrides of initDialog or setListener run before a subclass's own
 * fields are assigned.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;

/**
 * 自定义对话框
 * 
 */
public abstract class YR_CommonDialog extends Dialog {
	public static final int DIALOG_SIGNLE_STYLE = 1;        //单独按钮样式
	public static final int DIALOG_DOUBLE_STYLE = 2;        //两个按钮样式
	
	protected ViewGroup dialogLayout; 
	protected String leftStr,rightStr;                      //左右Button的字符串信息
	protected String contentStr;                            //中间部分的内容信息
	
	//可以添加内容部分为SpannableString
	protected SpannableString contentSpannableStr;
	protected LayoutInflater dialogInflater;
	public TextView tv_content, tv_leftBtn, tv_rightBtn;
	public TextView tv_title;
	
	public static final String HINT_UNCHECK = "只有您在通过身份认证审核以后，才可以继续使用推荐用药";
	public static final String HINT_TRY = "您尚未通过身份认证审核，仅有有限的推荐用药次数，建议前往进行身份认证!";
	public static final String HINT_CHECKING = "您的身份认证正在审核中，通过后才能推荐用药哦！";
	public static final String HINT_UNCHECK_HEALTH = "您尚未通过身份认证，请认证后再使用此功能！";
	public static final String HINT_TRY_VIDEO_STR = "只有您在通过身份认证审核之后才可以开通视频咨询哦！";
	public static final String HINT_CHECKING_VIDEO_STR = "您的身份认证正在审核中，通过后才能开通视频咨询哦！";

    public YR_CommonDialog(Context context,String contentStr,String leftStr,String rightStr) {
        super(context, R.style.xc_s_dialog);
		dialogInflater = LayoutInflater.from(context);
        this.leftStr=leftStr;
        this.rightStr = rightStr;
        this.contentStr = contentStr;
        init();
    }
    
    public YR_CommonDialog(Context context,SpannableString contentSpannableStr,String leftStr,String rightStr) {
        super(context, R.style.xc_s_dialog);
        dialogInflater = LayoutInflater.from(context);
        this.leftStr=leftStr;
        this.rightStr = rightStr;
        this.contentSpannableStr = contentSpannableStr;
        init();
    }
    
    /**
     * setListener relies on the views created by initDialog, so the two calls cannot be swapped.
     */
    public void init(){
        initDialog();
        setListener();
        setContentView(dialogLayout);
    }

    public abstract void confirmBtn();

    /**
     * Default left-button action; subclasses may override it to do more than dismiss.
     */
    public void cancelBtn() {
        this.dismiss();
    }

    public void initDialog() {
        dialogLayout=(ViewGroup)dialogInflater.inflate(R.layout.sx_l_custom_dialog, null);
        tv_rightBtn = (TextView)dialogLayout.findViewById(R.id.sx_id_confirm_button);
		tv_content = (TextView) dialogLayout.findViewById(R.id.sx_id_custom_text);
		tv_title = (TextView)dialogLayout.findViewById(R.id.tv_title);
		// A transparent highlight keeps tapped links in the body from showing a colored selection
		// box.
		tv_content.setHighlightColor( tv_title.getContext().getResources().getColor(android.R.color.transparent));
		tv_title.setVisibility(View.GONE);
		tv_leftBtn = (TextView)dialogLayout.findViewById(R.id.sx_id_cancel_button);
		// An empty or null left label hides the left button, giving a single-button dialog with
		// only the right button.
		if (TextUtils.isEmpty(leftStr)) {
			tv_leftBtn.setVisibility(View.GONE);
		} else {
			tv_leftBtn.setText(leftStr);
		}
        tv_rightBtn.setText(rightStr);

        //SpannableString与String二选一
        if (!TextUtils.isEmpty(contentStr)) {
            tv_content.setText(contentStr);
        } else if (!TextUtils.isEmpty(contentSpannableStr)){
            tv_content.setText(contentSpannableStr);
        }
        // The next setMovementMethod call replaces this one, so the body ends up with
        // LinkMovementMethod, which makes link spans clickable.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
    	//textView开启超链接，需要添加以下两条
    	tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    	tv_content.setLongClickable(false);
    	// Returning true consumes every long press, so no text selection or copy menu appears on
    	// the body.
    	tv_content.setOnLongClickListener(new View.OnLongClickListener() {
		
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
    }

    protected void setListener() {
    	// The left button gets a listener even when hidden, so showing it later with setLeftBtnStr
    	// needs no rewiring.
    	if (tv_leftBtn != null)
			tv_leftBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					cancelBtn();
				}
			});
		tv_rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				confirmBtn();
			}
		});
    }
    
    public TextView getContentTV() {
        return tv_content;
    }

    /**
     * 设置内容信息
     * @param contentStr
     */
    public void setContentStr(String contentStr) {
    	this.contentStr = contentStr;
    	// An empty value updates the field but leaves the text already shown.
    	if(!TextUtils.isEmpty(contentStr)){
    		tv_content.setText(contentStr);
    	}
    }
    
    public void setTitle(String title){
    	// The title is made visible even for an empty argument, in which case it keeps its
    	// previous text.
    	tv_title.setVisibility(View.VISIBLE);
    	if(!TextUtils.isEmpty(title)){
    		tv_title.setText(title);
    	}
    }
    
    /**
     * 设置左button的Label信息
     * @param leftBtnStr
     */
    public void setLeftBtnStr(String leftBtnStr) {
        this.leftStr = leftBtnStr;
        if(!TextUtils.isEmpty(leftBtnStr)){
        	tv_leftBtn.setVisibility(View.VISIBLE);
        	tv_leftBtn.setText(leftBtnStr);
        }else{
        	tv_leftBtn.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设置右button的Label信息
     * @param rightBtnStr
     */
    public void setRightBtnStr(String rightBtnStr) {
        // An empty label is ignored on screen; unlike the left button, the right one is never
        // hidden.
        this.rightStr = rightBtnStr;
    	if (!TextUtils.isEmpty(rightBtnStr)) {
    		tv_rightBtn.setText(rightBtnStr);
    	}
    }
}
