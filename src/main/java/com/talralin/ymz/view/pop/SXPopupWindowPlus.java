/*
 * A bottom popup that offers three choices: free, not free and cancel. It is inflated from a fixed
 * layout and slides up from the bottom of the screen. initViews must run before initEvents,
 * because initEvents attaches this class as click listener to the three TextViews that initViews
 * looks up. Every click is passed to the optional listener set through the setter, and then the
 * popup dismisses itself.
 */
package com.talralin.ymz.view.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;

public class SXPopupWindowPlus extends XCBasePopupWindow implements View.OnClickListener {
    private onWhetherFreePopupItemClickListener mOnWhetherFreePopupItemClickListener;


    /**
     * These are null until initViews has looked them up in the inflated layout.
     */
    private TextView xc_id_pop_free, xc_id_pop_not_free, xc_id_pop_cancel;

    public SXPopupWindowPlus(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.sx_l_pop_window_whether_free, null), width, height);
        setAnimationStyle(R.style.xc_s_pop_from_down_to_up);
    }

    @Override
    public void initViews() {
        xc_id_pop_free = (TextView) findViewById(R.id.xc_id_pop_free);
        xc_id_pop_not_free = (TextView) findViewById(R.id.xc_id_pop_not_free);
        xc_id_pop_cancel = (TextView) findViewById(R.id.xc_id_pop_cancel);
    }

    @Override
    public void initEvents() {
        xc_id_pop_free.setOnClickListener(this);
        xc_id_pop_not_free.setOnClickListener(this);
        xc_id_pop_cancel.setOnClickListener(this);
    }

    @Override
    public void init() {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A click on an id that is not matched still reaches dismiss below, so every click closes
        // the popup.
        switch (v.getId()) {
            case R.id.xc_id_pop_free:
                // The listener is optional; when it is unset, a click only dismisses the popup.
                if (mOnWhetherFreePopupItemClickListener != null)
                    mOnWhetherFreePopupItemClickListener.onFree();
                break;
            case R.id.xc_id_pop_not_free:
                if (mOnWhetherFreePopupItemClickListener != null)
                    mOnWhetherFreePopupItemClickListener.onNotFree();
                break;

            case R.id.xc_id_pop_cancel:
                if (mOnWhetherFreePopupItemClickListener != null)
                    mOnWhetherFreePopupItemClickListener.onCancel();
                break;
        }
        dismiss();
    }

    /**
     * Each matched button calls exactly one of these methods, once per click and before the popup
     * is dismissed.
     */
    public interface onWhetherFreePopupItemClickListener {
        void onFree();

        void onNotFree();

        void onCancel();
    }

    public void setmOnWhetherFreePopupItemClickListener(onWhetherFreePopupItemClickListener mOnWhetherFreePopupItemClickListener) {
        this.mOnWhetherFreePopupItemClickListener = mOnWhetherFreePopupItemClickListener;
    }
}
