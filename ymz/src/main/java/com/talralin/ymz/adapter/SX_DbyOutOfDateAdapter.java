/*
 * Binds a list of date entries into rows that show each entry's date text and a delete icon. The
 * icon appears only when the entry's isShowDelete flag is set and its date text is non-empty.
 * Tapping it removes that entry from the list object handed to the constructor, so the caller's
 * list changes too, and then the rows are redrawn. Each row's views are cached in a holder kept as
 * the view tag, so recycled rows skip the lookups.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.model.DbyOutofDate;

import java.util.ArrayList;
import java.util.List;

public class SX_DbyOutOfDateAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflate;
    private List<DbyOutofDate> mDbyOutOfDates;
    private ViewHolder mViewHolder;
    private List<String> alreadyDeleteDateTime;


    public SX_DbyOutOfDateAdapter(Context context, List<DbyOutofDate> dbyOutOfDates) {
        mInflate = LayoutInflater.from(context);
        alreadyDeleteDateTime = new ArrayList<String>();
        this.mDbyOutOfDates = dbyOutOfDates;

    }

    @Override
    public int getCount() {
        return mDbyOutOfDates.size();
    }

    @Override
    public Object getItem(int position) {
        return mDbyOutOfDates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // two views are looked up once and stored in the holder.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.sx_l_adapter_dby_out_of_time_for_date_item, null);
            mViewHolder.deleteDate = (ImageView) convertView.findViewById(R.id.sx_id_adapter_delete_date);
            mViewHolder.showDate = (TextView) convertView.findViewById(R.id.sx_l_adapter_date_show);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.showDate.setText(mDbyOutOfDates.get(position).getDateShow());

        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without the icon
        // line up the same way.
        if (mDbyOutOfDates.get(position).isShowDelete() && !mDbyOutOfDates.get(position).getDateShow().equals("")) {

            mViewHolder.deleteDate.setVisibility(View.VISIBLE);

        } else {
            mViewHolder.deleteDate.setVisibility(View.INVISIBLE);
        }

        // The listener is replaced on every bind, so a recycled row deletes the position it shows
        // now rather than the one it was first built for.
        mViewHolder.deleteDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing shifts every later entry down by one, and notifyDataSetChanged rebinds
                // the rows so each icon's listener captures its new position.
                mDbyOutOfDates.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView showDate;
        ImageView deleteDate;
    }
}
