/*
 * A confirm dialog built on the shared prescribe-tip layout, with its title and question set in
 * the constructor. Cancel only closes it; 确定 closes it and then calls the listener given to
 * setOnSelectListener.
 */
package com.zenrilix.doctorapp.ui.patienteducation.search.dialog;

import android.content.Context;

import com.zenrilix.common.dialog.BaseDialog;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding;

/** Asks whether the search history is to be cleared; 确定 tells the listener. */
public class SearchDeleteDialog extends BaseDialog<DialogPrescribeTipBinding> {
    private onSelectListener listener;

    public interface onSelectListener {
        void onSelect(String dialogItem);
    }

    public SearchDeleteDialog(Context context) {
        super(context, R.style.BaseDialog);
        getMBinding().tvTitle.setText("提示");
        getMBinding().tvContent.setText("确定清空搜索历史吗？");
        getMBinding().tvCancel.setOnClickListener(v -> dismiss());
        // The dialog is dismissed before the listener runs. The listener receives the confirm
        // button's current text rather than a fixed key, so changing that text changes what the
        // listener sees.
        getMBinding().tvConfirm.setOnClickListener(v -> {
            dismiss();
            // Without a listener, the tap only closes the dialog.
            if (listener != null) {
                listener.onSelect(getMBinding().tvConfirm.getText().toString());
            }
        });
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }
}
