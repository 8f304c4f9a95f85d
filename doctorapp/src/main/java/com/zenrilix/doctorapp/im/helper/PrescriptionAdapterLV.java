/*
 * Feeds a ListView one row per drug. Each row inflates item_prescription_lv or reuses an old row,
 * then fills three text views from the drug at that position.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.im.helper.bean.PrescriptionBean;

import java.util.List;

/**
 * The drug lines of a prescription or inquiry card (a ListView inside the chat row): name and spec,
 * how many, and a prescription line's usage. A null list shows no lines. The list view and the
 * message type are the callers' (every type shows its lines alike).
 */
public class PrescriptionAdapterLV extends BaseAdapter {
    private final Context context;
    private final List<? extends PrescriptionBean.DrugBean> list;

    public PrescriptionAdapterLV(Context context, List<? extends PrescriptionBean.DrugBean> list, ListView listView, String type) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PrescriptionBean.DrugBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row arrives as convertView, so every view below is set again on each call; no
        // earlier drug's text or visibility survives.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_prescription_lv, parent, false);
        PrescriptionBean.DrugBean drug = getItem(position);
        TextView name = view.findViewById(R.id.tv_drug_name);
        TextView num = view.findViewById(R.id.tv_drug_num);
        TextView usage = view.findViewById(R.id.tv_drug_usage);
        // The spec follows the name after a space: "Aspirin" with "100mg" gives "Aspirin 100mg",
        // and an empty spec shows the name alone.
        name.setText(TextUtils.isEmpty(drug.getSpec()) ? drug.getName() : drug.getName() + " " + drug.getSpec());
        // A count of "3" shows as "x3"; a null or empty count leaves the view blank.
        num.setText(TextUtils.isEmpty(drug.getNum()) ? "" : "x" + drug.getNum());
        // Only a DrugsBean has a usage, so an inquiry's plain DrugBean yields null here and its
        // usage line is hidden.
        String usageText = drug instanceof PrescriptionBean.DrugsBean ? ((PrescriptionBean.DrugsBean) drug).getUsage() : null;
        usage.setVisibility(TextUtils.isEmpty(usageText) ? View.GONE : View.VISIBLE);
        usage.setText(usageText);
        return view;
    }
}
