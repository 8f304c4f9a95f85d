/*
 * Binds each category of the given list to a row showing its name, gives the picked one (its
 * choice flag) a highlight color and background, and reports taps to a listener as the category's
 * id and position. The adapter keeps the caller's list itself, not a copy, so changes to the list
 * or to choice flags show once the caller notifies the adapter.
 */
package com.zenrilix.doctorapp.ui.patienteducation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.patienteducation.bean.CategoryData;

import java.util.List;

/** The education categories of the drawer's grid; the picked one stands out, a tap hands the category on. */
public class CategoryNewAdapter extends RecyclerView.Adapter<CategoryNewAdapter.ViewHolder> {
    private final List<CategoryData.DataBean> list;
    private final Context context;
    /**
     * May stay null, in which case taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(long categoryId, int position);
    }

    public CategoryNewAdapter(List<CategoryData.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryData.DataBean item = list.get(position);
        holder.tvName.setText(item.getCategoryName());
        // Both color and background follow choice, so moving the pick means updating the flags and
        // rebinding the rows.
        holder.tvName.setTextColor(Color.parseColor(item.isChoice() ? "#FF4D4D" : "#5F6163"));
        holder.tvName.setBackgroundResource(item.isChoice() ? R.drawable.bg_red_round_38_education : R.drawable.bg_white_r15);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so a row that moved
            // reports its current item; NO_POSITION during a pending change is skipped.
            int at = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(list.get(at).getCategoryId(), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
