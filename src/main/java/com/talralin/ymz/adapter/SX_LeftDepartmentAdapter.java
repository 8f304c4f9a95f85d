/*
 * Supplies the rows of a department list, each row built from one JSON bean read for its
 * "isChoose" and "departName" keys. getView inflates a row layout only when no recycled view is
 * given, caches its three child views in a ViewHolder kept as the row's tag, and reads them back
 * on reuse. Each row is then styled as chosen (white, red text, selected drawable, divider hidden)
 * or not chosen (gray, black text, divider shown). The adapter never changes the "isChoose" flags;
 * it only reads them from the beans.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

/**
 * 左侧科室列表的适配器
 */
public class SX_LeftDepartmentAdapter extends BaseAdapter {

    /**
     * Overwritten on every getView call, so it only ever holds the holder of the row bound most
     * recently.
     */
    private ViewHolder mViewHolder;
    private LayoutInflater mInflater;
    /**
     * The caller's list is stored as given, so getCount, getItem and getView all index into that
     * same list.
     */
    private List<XCJsonBean> mXcjsonBean;
    private Context mContext;

    public SX_LeftDepartmentAdapter(Context context, List<XCJsonBean> jsonBeans) {
        mInflater = LayoutInflater.from(context);
        mXcjsonBean = jsonBeans;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mXcjsonBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mXcjsonBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id points at a different bean once the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // children looked up once.
        if (convertView == null) {

            mViewHolder = new ViewHolder();

            // With a null parent, the list view assigns the row's layout parameters instead of
            // taking them from the item root.
            convertView = mInflater.inflate(R.layout.sx_l_adapter_department_item, null);

            mViewHolder.sx_l_adapter_department_show = (TextView) convertView.findViewById(R.id.sx_l_adapter_department_show);
            mViewHolder.sx_id_department_rl = (RelativeLayout) convertView.findViewById(R.id.sx_id_department_rl);
            mViewHolder.view2 = convertView.findViewById(R.id.view2);

            // Storing the holder as the tag lets a recycled row hand back its children without
            // repeating findViewById.
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        if (mXcjsonBean != null) {

            // A bean whose "isChoose" is true gets the selected look; for example, if only the
            // third bean is true, only position 2 has its divider hidden.
            if (mXcjsonBean.get(position).getBoolean("isChoose")) {

                mViewHolder.sx_id_department_rl.setBackgroundColor(mContext.getResources().getColor(R.color.c_white_ffffff));
                mViewHolder.sx_l_adapter_department_show.setTextColor(mContext.getResources().getColor(R.color.c_e2231a));
                mViewHolder.sx_id_department_rl.setBackgroundResource(R.mipmap.sx_d_selected_department);
                mViewHolder.view2.setVisibility(View.GONE);
            } else {
                mViewHolder.sx_id_department_rl.setBackgroundColor(mContext.getResources().getColor(R.color.c_gray_eeeeee));
                mViewHolder.sx_l_adapter_department_show.setTextColor(mContext.getResources().getColor(R.color.c_black_000000));
                mViewHolder.view2.setVisibility(View.VISIBLE);
            }
            // Set on every bind; setTextSize with a plain float uses scaled pixels, so this is
            // 18sp.
            mViewHolder.sx_l_adapter_department_show.setTextSize(18);
            mViewHolder.sx_l_adapter_department_show.setText(mXcjsonBean.get(position).getString("departName"));
        }
        return convertView;
    }

    /**
     * Holds the three child views of one row so rebinding skips the lookups.
     */
    static class ViewHolder {
        TextView sx_l_adapter_department_show;
        RelativeLayout sx_id_department_rl;
        View view2;
    }
}
