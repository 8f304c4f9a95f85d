package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Stand-in for EasyAdapter (not served): a RecyclerView adapter with one item layout, where a subclass binds each item. */
public abstract class EasyAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final List<T> data;
    private final int layoutId;

    public EasyAdapter(List<T> data, int layoutId) {
        this.data = data;
        this.layoutId = layoutId;
    }

    protected abstract void bind(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Counts only the data items; the library's adapter adds its header and footer views to
        // this count, and this stub has none.
        return data == null ? 0 : data.size();
    }
}
