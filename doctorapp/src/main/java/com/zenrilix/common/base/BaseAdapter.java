package com.zenrilix.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * A list adapter whose rows are view bindings: each row is inflated through the binding's
 * inflate(inflater, parent, false) and filled by convert. Taps on the views whose ids were given
 * to addChildClickViewIds, and on whole rows, go to the listeners with the row's position.
 */
public abstract class BaseAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BaseViewHolder<VB>> {
    private final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate;
    private List<T> data;
    private Context context;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseAdapter(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        this(inflate, null);
    }

    public BaseAdapter(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate,
                       @Nullable List<T> list) {
        this.inflate = inflate;
        this.data = list == null ? new ArrayList<>() : list;
    }

    protected abstract void convert(@NonNull BaseViewHolder<VB> holder, T item);

    /** The view type of the row at position; 0 unless a subclass tells otherwise. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected VB createBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflate.invoke(inflater, parent, false);
    }

    @NonNull
    @Override
    public BaseViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        BaseViewHolder<VB> holder = new BaseViewHolder<>(createBinding(LayoutInflater.from(context), parent, viewType));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child == null) continue;
            child.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener.onItemChildClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<VB> holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public Context getContext() {
        return context;
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Shows list in place of the present rows; null shows none. */
    public void setList(@Nullable Collection<? extends T> list) {
        if (list != data) {
            List<T> copy = new ArrayList<>();
            if (list != null) copy.addAll(list);
            data = copy;
        }
        notifyDataSetChanged();
    }

    public void addChildClickViewIds(int... ids) {
        for (int id : ids) childClickViewIds.add(id);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(@NonNull BaseAdapter<?, ?> adapter, @NonNull View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(@NonNull BaseAdapter<?, ?> adapter, @NonNull View view, int position);
    }
}
