/*
 * Builds one tappable row per string in options inside the popup's layout when the popup is
 * created. Each row keeps its own index, and a tap records it as the current choice, closes the
 * popup and reports the option, its index and the previous index through the popup's callback.
 * currentPosition is the only state shared between taps.
 */
package com.zenrilix.doctorapp.ui.chat.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.zenrilix.doctorapp.R;

import java.util.List;

/**
 * The drop-down of chronic diseases under the drug list's filter: a tap on one tells the popup's
 * callback (onCheckData with the option, its position and the one chosen before) and closes it.
 */
public class ChronicDrugOptionCustomPopupView extends BasePopupView {
    private final List<String> options;
    /**
     * Index of the last tapped option. It starts at 0, so the first tap reports 0 as the previous
     * choice even when nothing was picked before.
     */
    private int currentPosition = 0;

    public ChronicDrugOptionCustomPopupView(@NonNull Context context, List<String> options) {
        super(context);
        this.options = options;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_chronic_drug_option;
    }

    @Override
    protected void onCreate() {
        LinearLayout llOptions = findViewById(R.id.ll_options);
        for (int i = 0; i < options.size(); i++) {
            final int position = i;
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_chronic_drug_option, llOptions, false);
            item.setText(options.get(i));
            item.setOnClickListener(v -> {
                int before = currentPosition;
                currentPosition = position;
                dismiss();
                if (popupInfo != null && popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onCheckData(options.get(position), position, before);
                }
            });
            llOptions.addView(item);
        }
    }
}
