/*
 * Bottom sheet with two radio buttons for picking sex. Any change of the checked button reports
 * "男" when the man button is checked and "女" otherwise to SexChangeListener, then dismisses the
 * dialog. setSexString preselects a button from the same two strings.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;

public class SQ_SexChoiceDialog extends Dialog {

    private RadioButton rb_man;
    private RadioButton rb_woman;
    private RadioGroup rg_sexchoice;
    private View view;
    private SexChangeListener sexChangeListener;

    public SQ_SexChoiceDialog(Context context) {
        super(context, R.style.xc_s_dialog);
        intiView();
        initWindow();
    }

    /**
     * 初始化view
     */
    private void intiView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.sq_dialog_sex, null);
        rb_man = view.findViewById(R.id.rb_recommend_man);
        rb_woman = view.findViewById(R.id.rb_recommend_woman);
        rg_sexchoice = view.findViewById(R.id.rg_sexchoice);
        rg_sexchoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {
                VdsAgent.onCheckedChanged(this, radioGroup, checkId);
                // Any id other than the man button, including the woman button, is reported as
                // "女".
                if (checkId == R.id.rb_recommend_man) {
                    if (sexChangeListener != null) {
                        sexChangeListener.onSexChange("男");
                    }
                } else {
                    if (sexChangeListener != null) {
                        sexChangeListener.onSexChange("女");
                    }
                }
                // Dismisses after every change, even when no listener is set.
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * 初始化 window
     */
    private void initWindow() {
        // Full-width, content-height window at the bottom, closed by a tap outside.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }


    /**
     * RadioGroup.check fires the change listener when the selection changes, so this can call
     * onSexChange and dismiss; any other string leaves the selection as it was.
     */
    public void setSexString(String sexString) {
        if ("男".equals(sexString)) {
            rg_sexchoice.check(R.id.rb_recommend_man);
        } else if ("女".equals(sexString)) {
            rg_sexchoice.check(R.id.rb_recommend_woman);
        }
    }

    public void setSexChangeListener(SexChangeListener sexChangeListener) {
        this.sexChangeListener = sexChangeListener;
    }

    public interface SexChangeListener {
        void onSexChange(String sex);
    }

}
