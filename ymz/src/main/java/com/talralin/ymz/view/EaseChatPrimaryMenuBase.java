/*
 * Base for a chat input bar: it holds the host's listener and hides the soft keyboard, while
 * subclasses build the controls and call the listener.
 */
package com.talralin.ymz.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

/**
 * 聊天输入栏的基类：子类画出输入框和按钮，把用户的操作交给宿主设置的 listener。
 */
public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {

    /** 宿主界面对输入栏操作的处理 */
    public interface ChatPrimaryMenuListener {
        void onSendBtnClicked(String content);

        void hideOrShowVoiceView();

        void onPressToPhotoBtnClicked();

        void onPressToCameraBtnclicked();

        /** 开始录音，显示录音提示 */
        void showDialog();

        /** 录音结束，收起录音提示 */
        void hideDialog();

        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);

        /** 录音剩余的秒数 */
        void updateTime(int residueTime);
    }

    /**
     * Stays null until setChatPrimaryMenuListener is called; subclasses read it when the user
     * acts.
     */
    protected ChatPrimaryMenuListener listener;

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChatPrimaryMenuListener(ChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    /** 把文字放进输入框 */
    protected abstract void setInputMessage(CharSequence content);

    /** 收起软键盘 */
    public void hideKeyboard() {
        // A focused view exists only when the context is an Activity with something focused;
        // otherwise the bar's own window token is used, which targets the same window.
        View focus = getContext() instanceof Activity ? ((Activity) getContext()).getCurrentFocus() : null;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case nothing happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindowToken(), 0);
        }
    }
}
