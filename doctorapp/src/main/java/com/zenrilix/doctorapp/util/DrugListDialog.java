/*
 * A bottom sheet listing a patient's picked drugs as rows built by hand in a LinearLayout. The
 * constructor picks and orders the drugs, then showDrugs draws them. Each + or - goes through
 * change, which writes the new count through RecordHelper, posts refresh events, redraws, and
 * closes once no drug is left. The clear button deletes all of the patient's stored records
 * through clear.
 */
package com.zenrilix.doctorapp.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenrilix.common.network.entiry.prescription.RecordsBean;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.event.RefreshAdapterEvent;
import com.zenrilix.doctorapp.event.RefreshDrugsEvent;
import com.zenrilix.doctorapp.event.RefreshPharmacyEvent;
import com.zenrilix.doctorapp.ui.main.medicineprescription.RecordHelper;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The drugs picked for a patient, from the bottom of the pharmacy: each with its price and count,
 * which + (up to the stock) and - change in the patient's draft (0 takes the drug off); "清空"
 * takes all off and tells onClear. With modify set it opens to correct the drugs short of stock,
 * which it lists first.
 */
public class DrugListDialog extends Dialog {
    public interface OnClearListener {
        void onClear();
    }

    /**
     * Holds the same RecordsBean objects the caller passed in, so count changes made here show in
     * the caller's list.
     */
    private final List<RecordsBean> drugs = new ArrayList<>();
    private final String patientId;
    private final OnClearListener onClearListener;
    private final LinearLayout llDrugList;

    public DrugListDialog(Context context, Activity activity, List<RecordsBean> listRecordsBean, boolean modify, String patientId, OnClearListener onClearListener) {
        super(context);
        this.patientId = patientId;
        this.onClearListener = onClearListener;
        if (listRecordsBean != null) {
            for (RecordsBean bean : listRecordsBean) {
                // Without modify, every drug is kept in order; with modify, this first pass keeps
                // only the drugs short of stock.
                if (!modify || bean.getNumber() > bean.getStock()) {
                    drugs.add(bean);
                }
            }
            // The rest follow in order. Example: A (3 with 5 in stock), B (4 with 2), C (1 with 0)
            // become B, C, A.
            if (modify) {
                for (RecordsBean bean : listRecordsBean) {
                    if (!drugs.contains(bean)) {
                        drugs.add(bean);
                    }
                }
            }
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_drug_list, null, false);
        setContentView(view);
        llDrugList = view.findViewById(R.id.ll_drug_list);
        view.findViewById(R.id.tv_clear).setOnClickListener(v -> clear());
        // Placed at the screen's bottom, full width and as tall as its rows.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        showDrugs();
    }

    private void showDrugs() {
        // Every redraw rebuilds all rows, so no row goes stale after a count changes or a drug
        // drops out.
        llDrugList.removeAllViews();
        // Always two decimals: 5 shows as ¥5.00, 12.5 as ¥12.50, 0.3 as ¥0.30.
        DecimalFormat df = new DecimalFormat("#####0.00");
        for (RecordsBean bean : drugs) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_drug_list, llDrugList, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(bean.getSpuName());
            ((TextView) row.findViewById(R.id.tv_price)).setText("¥" + df.format(bean.getClinicPrice()));
            TextView tvCount = row.findViewById(R.id.tv_count);
            tvCount.setText(String.valueOf(bean.getNumber()));
            row.findViewById(R.id.iv_stock_short).setVisibility(bean.getNumber() > bean.getStock() ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.iv_add).setOnClickListener(v -> {
                // + stops at the stock: a count of 2 with stock 2 only shows 库存不足. A drug already
                // above its stock can only go down.
                if (bean.getNumber() >= bean.getStock()) {
                    ToastUtils.showShort("库存不足");
                    return;
                }
                change(bean, bean.getNumber() + 1);
            });
            row.findViewById(R.id.iv_reduce).setOnClickListener(v -> change(bean, bean.getNumber() - 1));
            llDrugList.addView(row);
        }
    }

    private void change(RecordsBean bean, int number) {
        // Never below 0; the count is stored before a drug at 0 leaves the list.
        bean.setNumber(Math.max(number, 0));
        RecordHelper.getInstance().saveOrUpdateDrugNumber(bean, patientId);
        if (bean.getNumber() == 0) {
            drugs.remove(bean);
        }
        // Subscribers of these events are told the patient's drugs changed.
        EventBus.getDefault().post(new RefreshDrugsEvent());
        EventBus.getDefault().post(new RefreshPharmacyEvent());
        showDrugs();
        // Removing the last drug closes the dialog.
        if (drugs.isEmpty()) {
            dismiss();
        }
    }

    private void clear() {
        // Deletes every stored record of this patient, not only the ones shown, then empties the
        // list.
        LitePal.deleteAll(RecordsBean.class, "patientId = ?", patientId);
        drugs.clear();
        EventBus.getDefault().post(new RefreshAdapterEvent());
        EventBus.getDefault().post(new RefreshPharmacyEvent());
        // onClearListener must be non-null, as it is called without a check.
        onClearListener.onClear();
        dismiss();
    }
}
