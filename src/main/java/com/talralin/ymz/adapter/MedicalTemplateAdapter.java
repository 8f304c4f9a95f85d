/*
 * Shows templates as selectable rows, with at most one row marked as chosen. mTempTemplate holds
 * the chosen position: the constructor sets it first, setTempTemplate can change it, and a tap on
 * a row updates it. Each bind sets the name, shows the institution line only when it has text, and
 * picks the checked or unchecked image by comparing the row's position with mTempTemplate. A tap
 * on a different row stores the new position, redraws every row so the old check clears, then
 * tells the CheckListener if one is set.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;
import com.talralin.ymz.model.MedicalTemplateBean;

import java.util.List;

public class MedicalTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Adapter position of the checked row; a value outside 0 to size-1, such as -1, leaves every
     * row unchecked.
     */
    private int mTempTemplate = 0;
    private List<MedicalTemplateBean> mMedicalTemplateBeans;

    public MedicalTemplateAdapter(Context pContext, List<MedicalTemplateBean> pMedicalTemplateBeans, int selectTemplate) {
        this.mContext = pContext;
        this.mMedicalTemplateBeans = pMedicalTemplateBeans;
        this.mTempTemplate = selectTemplate;
    }

    public void setTempTemplate(int pSelectTemplate) {
        this.mTempTemplate = pSelectTemplate;
        // A full refresh is needed because both the old and the new checked rows change their
        // image.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xd_dialog_item_template, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MedicalTemplateBean templateBean = mMedicalTemplateBeans.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(templateBean.getName());
        // Visibility is set in both branches because recycled rows keep the state of whatever item
        // they showed before.
        if(TextUtils.isEmpty(templateBean.getInstitutions())){
            viewHolder.tv_source_name.setVisibility(View.GONE);
        }else{
            viewHolder.tv_source_name.setVisibility(View.VISIBLE);
            viewHolder.tv_source_name.setText(templateBean.getInstitutions());
        }
        if (position == mTempTemplate) {
            viewHolder.iv_check.setImageResource(R.mipmap.sx_d_register_sure);
        } else {
            viewHolder.iv_check.setImageResource(R.mipmap.sx_d_register_no_sure);
        }
        // A new listener is set on each bind and captures this bind's position; for example,
        // tapping row 2 while row 0 is checked sets mTempTemplate to 2, rebinds all rows so row 0
        // shows the unchecked image, then calls checkItem(2).
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO SDK before the selection logic runs.
                VdsAgent.onClick(this, v);
                // Tapping the row that is already checked changes nothing and fires no callback.
                if (mTempTemplate != position) {
                    mTempTemplate = position;
                    notifyDataSetChanged();
                    if (null != mCheckListener) {
                        mCheckListener.checkItem(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMedicalTemplateBeans == null ? 0 : mMedicalTemplateBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name, tv_source_name;
        private View itemView;
        private ImageView iv_check;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_source_name = (TextView) itemView.findViewById(R.id.tv_source_name);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }

    /**
     * Optional; while it is null, a tap only updates the checked image.
     */
    private CheckListener mCheckListener;

    public void setOnCheckListener(CheckListener CheckListener) {
        this.mCheckListener = CheckListener;
    }

    /**
     * Receives the position of the newly checked row, called only when a tap moves the check to a
     * different row, not from setTempTemplate.
     */
    public static interface CheckListener {
        void checkItem(int position);
    }
}
