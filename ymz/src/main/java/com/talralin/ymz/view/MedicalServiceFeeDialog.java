/*
 * Bottom sheet dialog that shows a service fee text, a consent row for collecting medical record
 * data with a checkbox, and a clickable link to an explanation page. Callers fill the fee text
 * through the getters, install the send action, and call setCollectStatus to hide or show the
 * consent row. getCollectStatus then turns the hidden state and the checkbox into "3", "1" or "2".
 * reward is handed to the link's page opener when the link is tapped, so setReward only needs to
 * run before that tap.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;
import com.talralin.ymz.util.SpanUtils;
import com.talralin.ymz.util.UtilNativeHtml5;
import com.talralin.ymz.util.UtilScreen;

public class MedicalServiceFeeDialog extends Dialog {

    private TextView tv_medical_service_fee;
    private LinearLayout ll_medical_record_collection;
    private CheckBox cb_agree;
    private TextView tv_agree_text;
    private TextView tv_send;
    private TextView tv_cancel;
    private View view;
    /**
     * Holds "3" only after setCollectStatus("0"); otherwise it is empty and getCollectStatus falls
     * back to the checkbox.
     */
    private String collectStatus="";
    private String reward = "";

    public MedicalServiceFeeDialog(Context context) {
        super(context, R.style.xc_s_dialog);
        intiView();
        initWindow();
    }

    /**
     * 初始化view
     */
    private void intiView() {
        // Inflated without a parent; setContentView below attaches it to the dialog window.
        view = LayoutInflater.from(getContext()).inflate(R.layout.medicalservicefee_dialog, null);
        tv_medical_service_fee = view.findViewById(R.id.tv_medical_service_fee);
        ll_medical_record_collection = view.findViewById(R.id.ll_medical_record_collection);
        cb_agree = view.findViewById(R.id.cb_agree);
        tv_agree_text = view.findViewById(R.id.tv_agree_text);
        tv_send = view.findViewById(R.id.tv_send);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        setContentView(view);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismiss();
            }
        });
        // Builds a two-part 13 dp label: a plain consent sentence, then an underlined, differently
        // coloured link text that is clickable.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("平台希望收集此病历数据用于医学研究，同意请勾选")
                 .setFontSize(UtilScreen.dip2px(getContext(), 13))
                 .setForegroundColor(getContext().getResources().getColor(R.color.c_444444))
                 .append("病历数据收集说明")
                 .setFontSize(UtilScreen.dip2px(getContext(), 13))
                 .setUnderline()
                 .setForegroundColor(getContext().getResources().getColor(R.color.c_1B003E))
                 .setClickSpan(new ClickableSpan() {
              @Override
              @Instrumented
              public void onClick(View view) {
                           VdsAgent.onClick(this, view);
                           // reward is read at tap time, so a value set through setReward after
                           // construction is the one passed along.
                           UtilNativeHtml5.toJumpPomegranateInvite(getContext(),"",reward);
              }
          });
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link text
        // would not react.
        tv_agree_text.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree_text.setText(spanUtils.create());

    }

    /**
     * Only the caller's listener is attached to the send button, so any dismissal after sending is
     * up to that listener; cancel dismisses on its own.
     */
    public void setSendBtnOnClickListener(View.OnClickListener onClickListener){
        tv_send.setOnClickListener(onClickListener);
    }

    /**
     * 初始化 window
     */
    private void initWindow() {
        // Full-width, content-height window anchored to the bottom, closed by a tap outside.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    /**
     * "0" hides the consent row and marks the status as fixed to "3"; any other value, including
     * null, shows the row and clears that mark.
     */
    public void setCollectStatus(String flag) {
        if ("0".equals(flag)) {
            collectStatus = "3";
            ll_medical_record_collection.setVisibility(View.GONE);
        } else {
            collectStatus = "";
            ll_medical_record_collection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * e.g. after setCollectStatus("1") with the box ticked this returns "1", unticked "2"; after
     * setCollectStatus("0") it returns "3" whatever the checkbox says.
     */
    public String getCollectStatus() {
        String status = "";
        if (collectStatus.equals("3")){
            status = "3";
        }else if (cb_agree.isChecked()){
            status = "1";
        }else {
            status = "2";
        }
        return status;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    /**
     * These getters let callers set the fee text and adjust the labels after construction.
     */
    public TextView getTv_medical_service_fee() {
        return tv_medical_service_fee;
    }

    public TextView getTv_agree_text() {
        return tv_agree_text;
    }

    public TextView getTv_send() {
        return tv_send;
    }
}
