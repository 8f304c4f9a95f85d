/*
 * Binds a list of week entries into rows, each showing the week label above a grid of that week's
 * dates. On every bind the date list is read from the week's map under the key DBY_OUT_OF_DATE.
 * That list is wrapped in a fresh SX_DbyOutOfDateAdapter, so deleting a date in the grid removes
 * it from the week's own list. Row views are cached in a holder kept as the view tag.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.model.DbyOutOfTime;
import com.talralin.ymz.model.DbyOutofDate;

import java.util.List;

public class SX_DbyOutOfTimeAdapter extends BaseAdapter {

    private LayoutInflater mInflate;
    private List<DbyOutOfTime> mDbyOutOfTimes;
    private ViewHolder mViewHolder;
    private Context mContext;

    public SX_DbyOutOfTimeAdapter(Context context, List<DbyOutOfTime> dbyOutOfTimes) {

        this.mInflate = LayoutInflater.from(context);
        this.mDbyOutOfTimes = dbyOutOfTimes;
        // Kept so each nested date adapter can be built with the same context.
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDbyOutOfTimes.size();
    }

    @Override
    public Object getItem(int position) {
        return mDbyOutOfTimes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a freshly inflated row needs its label and grid looked up; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();

            convertView = mInflate.inflate(R.layout.sx_l_adapter_dby_out_of_time_item, null);
            mViewHolder.weekShow = (TextView) convertView.findViewById(R.id.sx_id_week_text);
            mViewHolder.dateGridView = (GridView) convertView.findViewById(R.id.sx_id_date_show_gridview);

            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.weekShow.setText(mDbyOutOfTimes.get(position).getDbyWeek());

        // The cast is unchecked, so whatever fills the map must store a List of DbyOutofDate under
        // this key.
        List<DbyOutofDate> dbyOutofDateList = (List<DbyOutofDate>) mDbyOutOfTimes.get(position).getDbyOutOfdate().get("DBY_OUT_OF_DATE");
        // An empty list clears the grid's adapter, so a recycled row shows no other week's dates.
        if (dbyOutofDateList.size() != 0) {
            // A new nested adapter is made on every bind, so a recycled grid shows the dates of
            // the week now at this position.
            mViewHolder.sx_dbyOutOfDateAdapter = new SX_DbyOutOfDateAdapter(mContext, dbyOutofDateList);

            mViewHolder.dateGridView.setAdapter(mViewHolder.sx_dbyOutOfDateAdapter);
        } else {
            mViewHolder.sx_dbyOutOfDateAdapter = null;
            mViewHolder.dateGridView.setAdapter(null);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView weekShow;
        GridView dateGridView;
        /**
         * The grid's current adapter, or null when the week has no dates.
         */
        SX_DbyOutOfDateAdapter sx_dbyOutOfDateAdapter;
    }
}
