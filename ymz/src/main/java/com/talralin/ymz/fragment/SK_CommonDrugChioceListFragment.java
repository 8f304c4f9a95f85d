/*
 * Shows a medicine list grouped by index letter, where each outer row is a letter header above a
 * grid of that group's voList medicines. Data arrives through updateDrugs or initData, and update
 * rebuilds a map from each letter to its row so the slide bar can scroll there. Tapping a medicine
 * opens SK_MedicineDetailsActivity for its id. The recommend flag and checkbox listener set on the
 * fragment reach each grid adapter at bind time. The outer adapter is created in initWidgets, so
 * the data methods need that to have run first.
 */
package com.talralin.ymz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.activity.SK_MedicineDetailsActivity;
import com.talralin.ymz.adapter.SK_MedicineAdapter;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilImage;
import com.sytetix.android.fw.general.view.XCNoScrollGridView;
import com.sytetix.android.fw.general.view.XCSlideBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SK_CommonDrugChioceListFragment extends XCBaseFragment {
    ListView sk_id_medicine_list;
    XCSlideBar xc_id_fragment_search_slide_slidebar;
    TextView xc_id_fragment_search_slide_dialog;
    /**
     * Outer adapter over letter groups; it stays null until initWidgets runs.
     */
    OutSearchLetterAdapter out_adapter;
    /**
     * The list last passed to initData; the same bean objects are handed to the adapter.
     */
    List<XCJsonBean> dataList;
    View.OnClickListener onClickListener;

    /**
     * Read on every row bind and passed to the grid adapters, so a change shows once rows rebind,
     * for example through notifyChangeData.
     */
    boolean isRecomend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.sk_l_fragment_common_medicine);
    }

    @Override
    public void initWidgets() {
        sk_id_medicine_list = (ListView) getViewById(R.id.sk_id_medicine_list);
        xc_id_fragment_search_slide_slidebar = (XCSlideBar) getViewById(R.id.xc_id_fragment_search_slide_slidebar);
        xc_id_fragment_search_slide_dialog = (TextView) getViewById(R.id.xc_id_fragment_search_slide_dialog);
        xc_id_fragment_search_slide_slidebar.setTextView(xc_id_fragment_search_slide_dialog);

        // Starts with a null list; rows come later through update.
        out_adapter = new OutSearchLetterAdapter(getActivity(), null);
        sk_id_medicine_list.setAdapter(out_adapter);
    }
    /**
     * Unlike initData, this leaves each bean's isCheck value as it is.
     */
    public void updateDrugs(List<XCJsonBean> dedicineList) {
        out_adapter.update(dedicineList);
        out_adapter.notifyDataSetChanged();
    }

    class OutSearchLetterAdapter extends XCBaseAdapter<XCJsonBean> {
        /**
         * Letter to row position, cleared and rebuilt by update each time a new list is set, in
         * list order.
         */
        LinkedHashMap<String, Integer> sava_letter_position_map = new LinkedHashMap<String, Integer>();

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            bean = list.get(position);
            OutSearchLetterViewHolder holder;
            // The inner grid adapter is created once per inflated row and reused whenever that row
            // is recycled.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_patient_letter_out_item, null);
                holder = new OutSearchLetterViewHolder();
                holder.xc_id_fragment_search_content_gridview = (XCNoScrollGridView) convertView.findViewById(R.id.xc_id_fragment_search_content_gridview);
                holder.xc_id_fragment_search_letter_view = (TextView) convertView.findViewById(R.id.xc_id_fragment_search_letter_view);

                holder.xc_id_fragment_search_letter_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                holder.sk_medicineAdapter = new SK_MedicineAdapter(getActivity(), null);
                holder.xc_id_fragment_search_content_gridview.setAdapter(holder.sk_medicineAdapter);
                convertView.setTag(holder);
            } else {
                holder = (OutSearchLetterViewHolder) convertView.getTag();
            }

            holder.xc_id_fragment_search_letter_view.setText(((XCJsonBean) bean).getString("key"));
            holder.xc_id_fragment_search_letter_view.setTag(Integer.valueOf(position));
            // Each group bean holds its medicines under voList; the cast requires that list to be
            // an ArrayList.
            ArrayList<XCJsonBean> inner_jsons = (ArrayList<XCJsonBean>) ((XCJsonBean) bean).getList("voList");

            setGridViewStyle(holder.xc_id_fragment_search_content_gridview, false, UtilImage.dip2px(context, 1),
                    UtilImage.dip2px(context, 1), 1);
            // Updating and notifying here makes a recycled row's grid drop the group it showed
            // before and show this group's medicines.
            holder.sk_medicineAdapter.update(inner_jsons);
            holder.sk_medicineAdapter.notifyDataSetChanged();
            // Reapplied on every bind so a recycled row follows the fragment's current flag and
            // listener.
            holder.sk_medicineAdapter.setIsRecomend(isRecomend);
            holder.sk_medicineAdapter.setCheckBoxOnClick(onClickListener);

            holder.xc_id_fragment_search_content_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The bean comes from the grid's own adapter, so the id sent is that of the
                    // tapped medicine, passed under the extra name pid.
                    XCJsonBean bean = (XCJsonBean) parent.getItemAtPosition(position);
                    Intent intent = new Intent(getActivity(), SK_MedicineDetailsActivity.class);
                    intent.putExtra("pid", bean.getString("id"));
                    myStartActivity(intent);
                }
            });
            holder.xc_id_fragment_search_content_gridview.setVisibility(View.VISIBLE);

            return convertView;
        }

        public OutSearchLetterAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
        }

        @Override
        public void update(List<XCJsonBean> list) {
            this.list = list;
            // Cleared first so letters from the previous list cannot linger; a null list leaves
            // the map empty, so every lookup then returns null.
            sava_letter_position_map.clear();
            if (list != null) {
                initLettersPosition(list);
            }
        }

        public Integer getPositionFromLetter(String letter) {
            return sava_letter_position_map.get(letter);
        }

        // Maps each index letter to the first list position where it appears.
        public LinkedHashMap<String, Integer> initLettersPosition(List<XCJsonBean> beans) {
            // For keys A, A, B, B, B, C the map ends as A to 0, B to 2 and C to 5; a letter that
            // comes back after another letter is overwritten with the start of its later run.
            String record_last_letter = null;
            // Walks the adapter's own list, which update assigns just before calling this, rather
            // than the beans argument.
            for (int i = 0; i < list.size(); i++) {
                String temp = list.get(i).getString("key");
                if (!temp.equals(record_last_letter)) {
                    sava_letter_position_map.put(temp, i);
                }
                record_last_letter = temp;
            }

            return sava_letter_position_map;
        }

        class OutSearchLetterViewHolder {
            XCNoScrollGridView xc_id_fragment_search_content_gridview;
            TextView xc_id_fragment_search_letter_view;
            SK_MedicineAdapter sk_medicineAdapter;
        }
    }

    @Override
    public void listeners() {
        xc_id_fragment_search_slide_slidebar.setOnTouchingLetterChangedListener(new XCSlideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Null for a letter with no group, and then the list stays where it is.
                Integer position = out_adapter.getPositionFromLetter(s);
                if (position != null) {
                    sk_id_medicine_list.setSelection(position);
                }
            }
        });
    }

    public void setCheckBoxOnClick(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public void setIsRecomend(boolean isRecomend) {
        this.isRecomend = isRecomend;
    }

    public void initData() {

    }

    public void initData(List<XCJsonBean> list) {
        dataList = list;
        // Every bean gets isCheck set to false before it is shown, so no medicine starts checked.
        for (int i = 0; i < dataList.size(); i++) {
            XCJsonBean xcJsonBean = dataList.get(i);
            xcJsonBean.setBoolean("isCheck", false);
        }
        out_adapter.update(dataList);
        out_adapter.notifyDataSetChanged();
    }

    /**
     * The null check lets this be called before initWidgets has created the adapter.
     */
    public void notifyChangeData() {
        if (out_adapter != null) {
            out_adapter.notifyDataSetChanged();
        }
    }
}
