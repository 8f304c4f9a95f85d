/*
 * Lists used-prescription records with a plain RecyclerView adapter, inflating one item_used_drug
 * row per record and binding its views through ButterKnife. Each row shows the prescription name,
 * the clinical diagnosis and a nested DrugsListAdapter for the record's drug items. Tapping a
 * row's delete view calls the registered item-click listener with that row's position, so
 * setOnItemsClickListener has to be called before any tap. setmData swaps in a new list and
 * context and refreshes every row.
 */
package com.zenrilix.doctorapp.ui.main.sl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.ui.main.medicineprescription.adapter.DrugsListAdapter;
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.UsedRecordsData;
import com.zenrilix.doctorapp.util.FullyLinearLayoutManager;

import java.util.List;

public class PharmaUsedAdapter extends RecyclerView.Adapter<PharmaUsedAdapter.ViewHolder> {
    /**
     * Backing list, held by reference; it may be null, in which case getItemCount reports zero
     * rows.
     */
    private List<UsedRecordsData> mData;
    protected Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Replaces both the list and the context, then notifyDataSetChanged makes every visible row
     * bind again from the new list.
     */
    public void setmData(List<UsedRecordsData> mData, Context context) {
        this.mData = mData;
        this.context = context;
        notifyDataSetChanged();
    }

    public PharmaUsedAdapter(List<UsedRecordsData> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    OnAddClickListener onAddClickListener;
    OnReduceClickListener onReduceClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached, because
        // RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_used_drug, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UsedRecordsData usedRecordsData = mData.get(position);
        // Both text fields fall back to empty text, so a recycled row never keeps a previous
        // record's name or diagnosis.
        if (!StringUtils.isEmpty(usedRecordsData.getPrescriptioName())) {
            holder.tvPrescriptioName.setText(usedRecordsData.getPrescriptioName());
        } else {
            holder.tvPrescriptioName.setText("");
        }
        if (!StringUtils.isEmpty(usedRecordsData.getClinicalDiagnosis())) {
            holder.tvClinicalDiagnosis.setText(usedRecordsData.getClinicalDiagnosis());
        } else {
            holder.tvClinicalDiagnosis.setText("");
        }
        // A non-null drug list gets a new FullyLinearLayoutManager and DrugsListAdapter on each
        // bind.
        if (usedRecordsData.getDrugListItem() != null) {
            if (usedRecordsData.getDrugListItem() != null) {
                holder.rvDrugsList.setLayoutManager(new FullyLinearLayoutManager(context));
                DrugsListAdapter drugsListAdapter = new DrugsListAdapter(usedRecordsData.getDrugListItem(), context);
                holder.rvDrugsList.setAdapter(drugsListAdapter);
            }
        }
        //删除常用
        holder.itemelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound. The listener field is read
                // only at tap time, so it can be set after binding but before the first tap.
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnReduceClickListener(OnReduceClickListener onReduceClickListener) {
        this.onReduceClickListener = onReduceClickListener;
    }

    /**
     * ButterKnife.bind in the constructor fills each field from its annotated id; the
     * prescription-name field comes from tv_used_num and the delete view from item_tv_delete.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_used_num)
        TextView tvPrescriptioName;
        @BindView(R.id.item_tv_delete)
        TextView itemelete;
        @BindView(R.id.tv_clinicalDiagnosis)
        TextView tvClinicalDiagnosis;
        @BindView(R.id.rv_drugs_list)
        RecyclerView rvDrugsList;
        @BindView(R.id.ll)
        LinearLayout ll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(String name, int position);
    }

    /**
     * Add and reduce callbacks carry the drug's id, name, spec, unit and row position.
     */
    public interface OnAddClickListener {
        void onAddClick(String drugId, String drugName, String spec, String unit, int position);
    }

    public interface OnReduceClickListener {
        void onReduceClick(String drugId, String drugName, String spec, String unit, int position);
    }

    /**
     * Receives the adapter position of the row whose delete view was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemsClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
