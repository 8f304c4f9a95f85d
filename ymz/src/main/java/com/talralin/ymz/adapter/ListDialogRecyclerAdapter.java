/*
 * Feeds SK_ListDialog's RecyclerView with one text row per string. Each bound row stores its own
 * string as the item view's tag. The single click listener, attached when a holder is created,
 * passes the clicked view on, so the receiver reads the chosen text from view.getTag().
 */
package com.talralin.ymz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralin.ymz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SK_ListDialog 里的一列文字；每项的 tag 是它的文字，点击交给 OnItemClickListener
 */
public class ListDialogRecyclerAdapter extends RecyclerView.Adapter<ListDialogRecyclerAdapter.ListDialogViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Starts empty, so the dialog shows no rows until updateAndNotify supplies a list.
     */
    private List<String> list = new ArrayList<String>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateAndNotify(List<String> list) {
        // The list is stored by reference and the whole view is redrawn. A null list is tolerated
        // because getItemCount reports 0.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ListDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListDialogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sk_l_item_list_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(ListDialogViewHolder holder, int position) {
        holder.content_tv.setText(list.get(position));
        // The tag carries the text to the click listener. Because it is reset on every bind, a
        // recycled view never reports a stale item.
        holder.itemView.setTag(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ListDialogViewHolder extends RecyclerView.ViewHolder {
        TextView content_tv;

        ListDialogViewHolder(View itemView) {
            super(itemView);
            content_tv = (TextView) itemView.findViewById(R.id.sk_id_list_dialog_item_tv);
            // Attached once per holder. The listener field is read at click time, so a listener
            // set later still receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v);
                    }
                }
            });
        }
    }
}
