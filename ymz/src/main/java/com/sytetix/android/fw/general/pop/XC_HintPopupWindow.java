package com.sytetix.android.fw.general.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytetix.android_fw_general.R;

/**
 * 三项的提示菜单（布局 xc_l_pop_window_hint），点一项回调 hint1/hint2/hint3(该项的 TextView)
 */
public class XC_HintPopupWindow extends XCBasePopupWindow implements View.OnClickListener {

    public interface OnHintPopupItemClickListener {
        void hint1(TextView textview);

        void hint2(TextView textview);

        void hint3(TextView textview);
    }

    private TextView xc_id_pop_hint1, xc_id_pop_hint2, xc_id_pop_hint3;
    private OnHintPopupItemClickListener listener;

    public XC_HintPopupWindow(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.xc_l_pop_window_hint, null), width, height);
    }

    @Override
    public void initViews() {
        xc_id_pop_hint1 = (TextView) findViewById(R.id.xc_id_pop_hint1);
        xc_id_pop_hint2 = (TextView) findViewById(R.id.xc_id_pop_hint2);
        xc_id_pop_hint3 = (TextView) findViewById(R.id.xc_id_pop_hint3);
    }

    @Override
    public void initEvents() {
        xc_id_pop_hint1.setOnClickListener(this);
        xc_id_pop_hint2.setOnClickListener(this);
        xc_id_pop_hint3.setOnClickListener(this);
    }

    @Override
    public void init() {
    }

    public void setOnHintPopupItemClickListener(OnHintPopupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
            return;
        }
        int id = v.getId();
        if (id == R.id.xc_id_pop_hint1) {
            listener.hint1((TextView) v);
        } else if (id == R.id.xc_id_pop_hint2) {
            listener.hint2((TextView) v);
        } else if (id == R.id.xc_id_pop_hint3) {
            listener.hint3((TextView) v);
        }
    }
}
