/*
 * Shows a row of quick-action buttons in a RecyclerView, with a tip bar that appears when a button
 * is marked as having a new record. Call init(list) before notifiItemChange, because init creates
 * the adapter that notifiItemChange and notifyTipView read. notifiItemChange redraws one row and
 * then rebuilds the tip bar from that row's hasnew value.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.zenrilix.common.storage.AppConfigManager;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class InputMoreQuickBtnLayout extends LinearLayout {

    private ActionsQuickBtnAdapter adapter;

    public InputMoreQuickBtnLayout(Context context) {
        this(context, null);
    }

    public InputMoreQuickBtnLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputMoreQuickBtnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.chat_input_quickbtn_layout, this);
    }

    public void init(List<InputQuickBtnActionUnit> list) {
        // This is true only when the list is non-empty and its first unit has busId 2; a null or
        // empty list gives false.
        boolean isRx = CollectionUtils.isNotEmpty(list) && list.get(0).getBusId() == 2;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Every call builds a new adapter, so calling init again replaces the earlier adapter and
        // its actions.
        adapter = new ActionsQuickBtnAdapter(getContext(), list);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setAdapter(adapter);
        // When the config flag is on and the list is not the busId-2 case, the list jumps to its
        // last item.
        if (AppConfigManager.getConfig().getShowPaperUpdateTip() && !isRx) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void notifyTipView(int position) {
        ConstraintLayout clTip = findViewById(R.id.cl_quickbtn_tip);
        // Hiding the bar first keeps an earlier tip from staying on screen if this row has nothing
        // new.
        clTip.setVisibility(GONE);
        TextView tvTip = findViewById(R.id.tv_quickbtn_tip);
        TextView tvTipBtn = findViewById(R.id.tv_quickbtn_tip_btn);
        ImageButton ibClose = findViewById(R.id.ib_quickbtn_close);
        InputQuickBtnActionUnit actionUnit = adapter.getActions().get(position);
        // A unit with no new record hides the bar and returns before any listener is attached.
        if (!actionUnit.isHasnew()) {
            clTip.setVisibility(GONE);
            return;
        }
        tvTipBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clTip.setVisibility(GONE);
                // The tag passes the hasnew value on to the unit's own listener, so that listener
                // can tell which kind of record raised the tip.
                v.setTag(actionUnit.getHasnew());
                actionUnit.getOnClickListener().onClick(v);
            }
        });

        // A hasnew value of 2 picks the follow-up wording; any other value picks the medical
        // wording, which is then placed into the general tip string.
        String tipText = actionUnit.getHasnew() == 2 ? getContext().getString(R.string.string_tip_newrecord_follow) : getContext().getString(R.string.string_tip_newrecord_medical);
        tvTip.setText(getContext().getString(R.string.string_tip_newrecord, tipText));
        clTip.setVisibility(VISIBLE);
        ibClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clTip.setVisibility(GONE);
            }
        });
    }


    public void notifiItemChange(int position) {
        // Passing a payload lets the adapter rebind only part of the row instead of redrawing all
        // of it.
        adapter.notifyItemChanged(position, 0);
        notifyTipView(position);
    }


}
