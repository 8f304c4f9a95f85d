/*
 * Feeds a RecyclerView of text choices and keeps the selection as the chosen text rather than an
 * index. onBindViewHolder compares each item's text with currentText to pick the highlighted or
 * normal style. getLastPosition turns that text back into an index for the click callback.
 * checkItem and clearLastPosition do not refresh any view, so the caller must notify the adapter
 * afterwards.
 */
package com.talralin.ymz.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralin.ymz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * UsageDialog 的格子：一项一段文字（也是该项的 tag），选中的一项（checkItem 的文字）红底白字。
 * 点击回调 OnItemClickListener(view, 原选中项的位置, 点的位置)。
 */
public class UsageDialogRecyclerAdapter extends RecyclerView.Adapter<UsageDialogRecyclerAdapter.UsageDialogViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int lastPosition, int currentPosition);
    }

    private List<String> list = new ArrayList<String>();
    /** 选中项的文字 */
    private String currentText;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateAndNotify(List<String> list) {
        // A null list is accepted; getItemCount and getLastPosition treat it as empty.
        this.list = list;
        notifyDataSetChanged();
    }

    /** 选中文字为 text 的一项 */
    public void checkItem(String text) {
        currentText = text;
    }

    public String getCurrentText() {
        return currentText;
    }

    /** 选中项的位置；没有选中时为 -1 */
    public int getLastPosition() {
        // indexOf returns the first match, so with duplicate texts the earliest one counts. A
        // selected text that is no longer in the list also gives -1.
        return list == null || currentText == null ? -1 : list.indexOf(currentText);
    }

    public void clearLastPosition() {
        currentText = null;
    }

    @Override
    public UsageDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UsageDialogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sk_l_item_usage_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(UsageDialogViewHolder holder, int position) {
        String text = list.get(position);
        // Each item view carries its text as its tag, so click handlers can read the text from the
        // view.
        holder.itemView.setTag(text);
        holder.content_tv.setText(text);
        // equals is called on the item text, so a null currentText matches nothing.
        if (text.equals(currentText)) {
            holder.content_tv.setBackgroundResource(R.drawable.sk_dd_line_red_e2231a_bg_red_e2231a_3);
            holder.content_tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.content_tv.setBackgroundResource(R.drawable.sk_dd_line_gray_e5e5e5_bg_white_f6f6f6_3);
            holder.content_tv.setTextColor(Color.parseColor("#444444"));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class UsageDialogViewHolder extends RecyclerView.ViewHolder {
        public TextView content_tv;

        UsageDialogViewHolder(View itemView) {
            super(itemView);
            content_tv = (TextView) itemView.findViewById(R.id.sk_id_usage_dialog_item_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // lastPosition is read at click time, before the listener changes the
                        // selection. getAdapterPosition can be RecyclerView.NO_POSITION while the
                        // item is being removed or right after the data changes.
                        onItemClickListener.onItemClick(v, getLastPosition(), getAdapterPosition());
                    }
                }
            });
        }
    }
}
