/*
 * Shows a list of scale fields in a RecyclerView, one row per field with its name and value. The
 * adapter keeps the list it is given and, for each position the RecyclerView asks for, inflates a
 * row and fills its two text views from the field at that index.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.model.record.PatientScaleVO;

import java.util.ArrayList;
import java.util.List;

public class MedicalPatientScaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this list with the caller's list, which may be null; getItemCount
     * then reports zero rows, so onBindViewHolder is never asked to read from it.
     */
    private List<PatientScaleVO.ScaleFieldVO> mScaleFieldVOS = new ArrayList<>();

    public MedicalPatientScaleAdapter(Context pContext, List<PatientScaleVO.ScaleFieldVO> pScaleFieldVOS) {
        this.mContext = pContext;
        this.mScaleFieldVOS = pScaleFieldVOS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false takes layout params from the RecyclerView without
        // attaching the row, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.medical_item_patient_scale, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PatientScaleVO.ScaleFieldVO scaleFieldVO = mScaleFieldVOS.get(position);
        // The cast holds because onCreateViewHolder returns this ViewHolder for every view type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_patient_scale_name.setText(scaleFieldVO.getName());
        viewHolder.tv_patient_scale_value.setText(scaleFieldVO.getValue());

    }

    @Override
    public int getItemCount() {
        return mScaleFieldVOS == null ? 0 : mScaleFieldVOS.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_patient_scale_name, tv_patient_scale_value;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per row view, so each rebind of a recycled row skips
            // findViewById.
            tv_patient_scale_name = (TextView) itemView.findViewById(R.id.tv_patient_scale_name);
            tv_patient_scale_value = (TextView) itemView.findViewById(R.id.tv_patient_scale_value);
        }
    }
}
