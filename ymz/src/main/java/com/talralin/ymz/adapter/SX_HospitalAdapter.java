/*
 * Lists the hospitals from a search, showing the name value of each bean as one text row.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.talralin.ymz.R;

import java.util.List;

/** The hospitals found by the hospital search, one name a row */
public class SX_HospitalAdapter extends XCBaseAdapter<XCJsonBean> {

    public SX_HospitalAdapter(Context context, List<XCJsonBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the layout params of the row's
            // XML root. Recycled rows are simply refilled.
            convertView = LayoutInflater.from(context).inflate(R.layout.sx_l_adapter_hospital_item, parent, false);
        }
        bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.sx_id_hospital_name)).setText(bean.getString("name"));
        return convertView;
    }
}
