/*
 * Input field with a validation message below it, built from a SX_ClearEditText and an error
 * TextView inflated from one layout. Losing focus runs setErrorText, which checks the text against
 * a character pattern and the min and max lengths and shows the message on failure. Gaining focus
 * hides the message again and shows the clear icon only when there is text. Layout attributes set
 * the hint, input type, clickability, focusability, password masking and an extra line.
 * setLimitAttrs changes the limits and pattern, which take effect on the next focus loss or
 * setErrorText call.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.talralin.ymz.R;
import com.talralin.ymz.util.StringUtils;

/**
 * 对输入框进行限制,以及相应的提示
 */
public class YR_ErrorPromptEditText extends LinearLayout{
    public SX_ClearEditText sx_clearEditText;
    public TextView errorInfo_tv;
    public int maxLength=19;
    public int minLength=1;
    /**
     * The default pattern allows Latin letters, digits, the CJK range 4E00–9FA5, space and a set
     * of punctuation and currency signs; the password variant drops the CJK range.
     */
    public String regular = "^[A-Za-z0-9\u4E00-\u9FA5-/:;()$&@\".,?!'\\[\\]{}#%\\^*+=_\\\\|~<>€£¥•· ]*";
    public boolean isShowView=false;
    public String regular_type=TEXT_REGULAR;
    public static String PWD_REGULAR = "pwd";
    public static String TEXT_REGULAR = "default";

    public YR_ErrorPromptEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = View.inflate(context, R.layout.yr_view_error_edittext, this);
        sx_clearEditText = (SX_ClearEditText) inflate.findViewById(R.id.et_clear_edit);
        errorInfo_tv = (TextView) inflate.findViewById(R.id.tv_error_info);

        sx_clearEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) { //设置ClearEditText布局聚焦效果
                    errorInfo_tv.setVisibility(View.GONE);
                    sx_clearEditText.setClearIconVisible( VdsAgent.trackEditTextSilent(sx_clearEditText).length() > 0 ? true : false);
                } else {  //设置ClearEditText布局失去焦点效果，同时隐藏清空按钮
                    if (setErrorText()) {
                        errorInfo_tv.setVisibility(View.GONE);
                    } else {
                        errorInfo_tv.setVisibility(View.VISIBLE);
                    }
                    sx_clearEditText.setClearIconVisible(false);
                }
            }
        });

        // Attributes are read by their position in the YR_ErrorPromptEditText styleable (0
        // clickable, 1 focusable, 2 hint, 3 input type, 4 line, 5 password), so reordering that
        // declaration changes which value lands where.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YR_ErrorPromptEditText);

        CharSequence hint=typedArray.getText(2);

        int iType = typedArray.getInteger(3, InputType.TYPE_CLASS_TEXT);

        boolean clickable=typedArray.getBoolean(0,true);
        boolean focusable=typedArray.getBoolean(1,true);
        // This local isShowView, not the field of the same name, decides whether line1 is shown;
        // the field stays false.
        boolean isShowView = typedArray.getBoolean(4, false);
        boolean isPwd = typedArray.getBoolean(5, false);

        sx_clearEditText.setHint(hint);
        sx_clearEditText.setInputType(iType);
        sx_clearEditText.setClickable(clickable);
        sx_clearEditText.setFocusable(focusable);

        // Without the password flag, HideReturnsTransformationMethod shows the text as typed.
        if (isPwd) {
            sx_clearEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else {
            sx_clearEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        if (isShowView)
            findViewById(R.id.line1).setVisibility(VISIBLE);

        typedArray.recycle();
    }

    /**
     * Unlike the two-argument constructor, this one and the next neither inflate the layout nor
     * read attributes, so the child views stay null.
     */
    public YR_ErrorPromptEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YR_ErrorPromptEditText(Context context) {
        super(context);
    }
    /**
     * 判断所填写的值情况,以及是否为空
     * @return
     */
    public boolean setErrorText(){
        // Whitespace-only text counts as empty. The checks run pattern first, then maximum, then
        // minimum, and the first failure sets the message and returns false. Example: with the
        // defaults 1 and 19, a 20-character text of allowed characters gets the too-long message,
        // while an empty field gets the cannot-be-empty message.
        if (!TextUtils.isEmpty(VdsAgent.trackEditTextSilent(sx_clearEditText)) && !TextUtils.isEmpty(VdsAgent.trackEditTextSilent(sx_clearEditText).toString().trim())) {
            // Length counts the raw text including leading and trailing spaces, though emptiness
            // was tested on the trimmed text.
            int length = VdsAgent.trackEditTextSilent(sx_clearEditText).length();
            String TextStr = VdsAgent.trackEditTextSilent(sx_clearEditText).toString();
            if (!StringUtils.isAccordPattern(TextStr, regular)) {
                errorInfo_tv.setText("请勿输入特殊字符");
                return false;
            }
            if (length > maxLength) {
                errorInfo_tv.setText("输入的字符过长");
                return false;
            }
            if (length < minLength) {
                errorInfo_tv.setText("输入的字符过短");
                return false;
            }
        } else if (minLength > 0) {
            errorInfo_tv.setText("此处不能为空");
            return false;
        }
        return true;
    }
    /**
     * 设置输入字数的限制
     * @param maxLength
     */
    public void setLimitAttrs(int minLength ,int maxLength){
        this.maxLength=maxLength;
        this.minLength = minLength;
    }
    /**
     * 设置正则和长度限制
     * @param regular_type
     * @param maxLength
     */
    public void setLimitAttrs(String regular_type,int minLength ,int maxLength){
        setLimitAttrs(minLength,maxLength);
        this.regular_type = regular_type;
        // Only the password type swaps the pattern; any other type leaves the current pattern as
        // it is, and the default is not restored.
        if (PWD_REGULAR.equals(regular_type)) {
            regular = "^[A-Za-z0-9-/:;()$&@\".,?!'\\[\\]{}#%\\^*+=_\\\\|~<>€£¥•· ]*";
        }
    }

}
