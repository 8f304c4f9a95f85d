/*
 * Shows a popup that offers three text choices (free, not free, cancel), inflated from a layout
 * and given a bottom-to-top animation style. Taps arrive in onClick, which matches the view id to
 * one of the three choices, calls the matching method on the registered listener, then dismisses
 * the popup. initViews must run before initEvents, because initEvents attaches this class as click
 * handler to the fields that initViews fills.
 */
package com.sytetix.android.fw.general.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytetix.android_fw_general.R;

public class SXPopupWindowPlus extends XCBasePopupWindow implements View.OnClickListener {

    private TextView xc_id_pop_free, xc_id_pop_not_free, xc_id_pop_cancel;

    public SXPopupWindowPlus(Context context, int width, int height) {
        // The layout is inflated with no parent view, and the width and height given here are
        // passed on to the base class.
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
    public void init() {

    }

    @Override
    public void initEvents() {
        xc_id_pop_free.setOnClickListener(this);
        xc_id_pop_not_free.setOnClickListener(this);
        xc_id_pop_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xc_id_pop_free) {
            // The listener is optional; if none is set, the tap still dismisses the popup.
            if (mOnWhetherFreePopupItemClickListener != null) {
                mOnWhetherFreePopupItemClickListener.onFree();
            }

        } else if (id == R.id.xc_id_pop_not_free) {
            if (mOnWhetherFreePopupItemClickListener != null) {
                mOnWhetherFreePopupItemClickListener.onNotFree();
            }
        } else if (id == R.id.xc_id_pop_cancel) {
            if (mOnWhetherFreePopupItemClickListener != null) {
                mOnWhetherFreePopupItemClickListener.onCancel();
            }
        }
        // This runs after every click this handler receives, whether or not its id matched a
        // choice.
        dismiss();
    }

    public interface onWhetherFreePopupItemClickListener {
        public void onFree();

        public void onNotFree();

        public void onCancel();
    }

    private onWhetherFreePopupItemClickListener mOnWhetherFreePopupItemClickListener;

    /**
     * Passing null clears the listener, so later taps only dismiss the popup.
     */
    public void setmOnWhetherFreePopupItemClickListener(
            onWhetherFreePopupItemClickListener mOnWhetherFreePopupItemClickListener) {
        this.mOnWhetherFreePopupItemClickListener = mOnWhetherFreePopupItemClickListener;
    }

}
