/*
 * Shows illness notes grouped by month. Each list row is one month bean, and getView builds a
 * child row inside it for every record in that bean's monthRecods list.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.talralin.ymz.R;

import java.util.List;

/**
 * 病情备注（SX_IllnessNotesActivity）：每行一个月份组，列出它 monthRecods 里的备注（日期 createdAt、内容 recordContent）
 */
public class SX_IllnessNotesAdapter extends XCBaseAdapter<XCJsonBean> {

    public SX_IllnessNotesAdapter(Context context, List<XCJsonBean> list) {
        super(context, list);
    }

    /** 换一个月的数据 */
    public void setList(List<XCJsonBean> list) {
        update(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        bean = list.get(position);
        LinearLayout records;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sx_l_adapter_illness_notes_item, null);
        }
        records = (LinearLayout) convertView.findViewById(R.id.sx_id_illness_notes_records);
        // Clears the rows from any earlier bind first. Without this, a recycled row would keep the
        // previous month's notes and add these on top.
        records.removeAllViews();
        for (XCJsonBean record : bean.getList("monthRecods")) {
            // Each note row is inflated against the container without attaching and then added, so
            // its XML layout params apply.
            View row = LayoutInflater.from(context).inflate(R.layout.sx_l_adapter_illness_notes_record, records, false);
            ((TextView) row.findViewById(R.id.sx_id_illness_notes_date)).setText(record.getString("createdAt"));
            ((TextView) row.findViewById(R.id.sx_id_illness_notes_content)).setText(record.getString("recordContent"));
            records.addView(row);
        }
        return convertView;
    }
}
