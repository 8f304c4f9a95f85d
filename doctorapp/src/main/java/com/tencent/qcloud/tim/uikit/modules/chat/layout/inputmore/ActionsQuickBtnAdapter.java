package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

/** The quick buttons in a row: each shows its title, a dot while it has something new, and runs its action on a tap. */
public class ActionsQuickBtnAdapter extends RecyclerView.Adapter<ActionsQuickBtnAdapter.ViewHolder> {
    private final Context context;
    private final List<InputQuickBtnActionUnit> actions;

    public ActionsQuickBtnAdapter(Context context, List<InputQuickBtnActionUnit> actions) {
        this.context = context;
        this.actions = actions;
    }

    public List<InputQuickBtnActionUnit> getActions() {
        return actions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quickbtn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InputQuickBtnActionUnit action = actions.get(position);
        holder.title.setText(action.getTitle());
        holder.newMark.setVisibility(action.isHasnew() ? View.VISIBLE : View.GONE);
        holder.title.setOnClickListener(action.getOnClickListener());
    }

    @Override
    public int getItemCount() {
        return actions == null ? 0 : actions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView newMark;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_quickbtn);
            newMark = view.findViewById(R.id.iv_quickbtn_new);
        }
    }
}
