/*
 * A full-screen dialog that lists the reasons for refusing a video reservation. Each call to
 * show(list, reservationId) builds the inner adapter the first time, or refreshes it on later
 * calls, and then displays the dialog. Each row shows a number, a reason and a divider. Tapping a
 * reason's text dismisses the resonDialog held by the host activity and passes the reservation id
 * and that reason's id to UtilVideo.requestRefuseVideo. The close button dismisses the dialog.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.TF_AskVideoListActivity;
import com.talralin.ymz.activity.YY_VideoDetailActivity;
import com.talralin.ymz.model.YY_RejectVideoReson;
import com.talralin.ymz.util.UtilVideo;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseActivity;

import java.util.List;

/**
 * 描述：拒绝视频申请<br>
 */
public class YY_RejectVideoResonDialog extends Dialog implements View.OnClickListener {
    private ImageView      btn_close;
    private ListView       list_reson;
    private XCBaseActivity mContext;
    /**
     * Built on the first show call and reused for every later one.
     */
    private RejectResonAdapter adapter;

    public YY_RejectVideoResonDialog(XCBaseActivity context) {
        super(context, R.style.xc_s_dialog);
        this.mContext = context;
        initWidget();
        listener();
    }

    private void initWidget() {
        View view = getLayoutInflater().inflate(R.layout.yy_l_reject_video_reson_dialog, null);
        list_reson = (ListView) view.findViewById(R.id.list_reson);
        btn_close = (ImageView) view.findViewById(R.id.btn_close);
        setContentView(view);
        setWindowLayoutStyleAttr();
    }

    private void setWindowLayoutStyleAttr() {
        // Tapping outside cancels the dialog. Both window dimensions are set to MATCH_PARENT.
        setCanceledOnTouchOutside(true);
        Window window = getWindow(); // 得到对话框的窗口.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void listener() {
        btn_close.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_close:
                if (mContext != null) {
                    this.dismiss();
                }
                break;
        }
    }

    public void show(List<YY_RejectVideoReson.DataBean> list, String reservationId) {
        // The first call attaches a new adapter. Later calls hand the new list and reservation id
        // to the same adapter and refresh the rows.
        if (adapter == null) {
            adapter = new RejectResonAdapter(mContext, list, reservationId);
            list_reson.setAdapter(adapter);
        } else {
            adapter.update(list, reservationId);
            adapter.notifyDataSetChanged();
        }
        // Showing is skipped when the activity is finishing or the dialog is already visible. In
        // that case the adapter has still been updated above.
        if (mContext != null && !mContext.isFinishing() && !this.isShowing()) {
            if (!(this instanceof Dialog)) {
                this.show();
            } else {
                VdsAgent.showDialog((Dialog) this);
            }
        }
    }

    public class RejectResonAdapter extends XCBaseAdapter<YY_RejectVideoReson.DataBean> {
        /**
         * This field is read when a reason is tapped, not when the row is bound. An update before
         * the tap therefore changes which reservation is sent.
         */
        private String mReservationId;

        public RejectResonAdapter(Context context, List<YY_RejectVideoReson.DataBean> list, String reservationId) {
            super(context, list);
            this.mReservationId = reservationId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // Holder pattern: a new row gets its views looked up once and stored in its tag, and a
            // recycled row reuses them.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.yy_item_reject_resons, null);

                holder = new ViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                holder.line = convertView.findViewById(R.id.line);
                holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final YY_RejectVideoReson.DataBean obj = list.get(position);
            // Row numbers start at 1: position 0 shows "1、", position 1 shows "2、".
            holder.tv_num.setText((position + 1) + "、");
            holder.tv.setText(obj.getReason());

            // The divider appears between rows only. With 3 reasons, getCount() - 1 is 2, so
            // positions 0 and 1 show the line and position 2 hides it.
            if (getCount() - 1 != position) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
            // Copied into a final local so the listener keeps this row's reason id. The listener
            // is set again on every bind, so a recycled row never keeps an earlier row's id.
            final int resonId = obj.getId();

            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The cast covers the two host activity types that hold a resonDialog field.
                    // For any other context, nothing is dismissed here.
                    if (mContext instanceof YY_VideoDetailActivity) {
                        ((YY_VideoDetailActivity) mContext).resonDialog.dismiss();
                    }
                    if (mContext instanceof TF_AskVideoListActivity) {
                        ((TF_AskVideoListActivity) mContext).resonDialog.dismiss();
                    }
                    // Sends the refusal with the adapter's current reservation id and the reason
                    // id of the tapped row.
                    UtilVideo.requestRefuseVideo(mContext, mReservationId, resonId);
                }
            });

            return convertView;
        }

        public void update(List<YY_RejectVideoReson.DataBean> list, String reservationId) {
            // The base adapter takes the new list, and the reservation id is replaced with it. The
            // caller then calls notifyDataSetChanged.
            super.update(list);
            this.mReservationId = reservationId;
        }

        private class ViewHolder {
            private View     line;
            private TextView tv;
            private TextView tv_num;
        }
    }

}
