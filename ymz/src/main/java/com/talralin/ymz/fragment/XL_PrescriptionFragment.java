/*
 * Shows the doctor's medication groups as an expandable list whose children are medicines.
 * requestPrescription loads the groups into dataList and the adapter. A group's medicines are
 * fetched only when that group is first tapped, and are stored under the group's "list" key. Every
 * medicine starts with "isCheck" set to false, and its checkbox reflects that flag. A tap on a
 * medicine row opens the medicine detail screen with the medicine's "id" as "pid". Checkbox clicks
 * go to an external listener supplied through setCheckBoxOnClick, which gets the medicine bean
 * from the view tag.
 */
package com.talralin.ymz.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.SK_MedicineDetailsActivity;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.adapter.XLBaseExpandableListViewAdapter;
import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

import org.apache.http.Header;

public class XL_PrescriptionFragment extends XCBaseFragment {

    MyExpandAdapter myExpandAdapter;
    ExpandableListView expandableListView;
    /**
     * External checkbox listener, applied to each child row as it is bound. Rows bound before it
     * is set get it only when they are bound again.
     */
    View.OnClickListener onClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return init(inflater, R.layout.xl_fragment_prescription);
    }

    @Override
    public void initWidgets() {
        // The response handler passes the groups to myExpandAdapter, which is assigned a few lines
        // below.
        requestPrescription();
        expandableListView = (ExpandableListView) getViewById(R.id.expandableListView);
        myExpandAdapter = new MyExpandAdapter(getActivity(), null);

        //去掉父节点前的图片
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(myExpandAdapter);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                XCJsonBean groupbean = myExpandAdapter.getGroup(groupPosition);
                printi("groupbean:" + groupbean.toString());
                printi("groupPosition:" + groupPosition);
                // The group's medicines are requested only while its "list" is still unset, so a
                // group that has been loaded is not fetched again on later taps.
                List<XCJsonBean> listIsNull = groupbean.getListIsNull("list");
                if (listIsNull == null) {
                    requestPrescriptionDetail(groupPosition, groupbean.getString("id"));
                }
                // Returning false lets the list run its default expand and collapse; returning
                // true would swallow the tap.
                return false;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                XCJsonBean cbean = (XCJsonBean) myExpandAdapter.getChild(groupPosition, childPosition);
                Intent intent = new Intent(getActivity(), SK_MedicineDetailsActivity.class);
                intent.putExtra("pid", cbean.getString("id"));
                myStartActivity(intent);
                return false;
            }
        });
    }

    /**
     * Group beans from the last list response. requestPrescriptionDetail indexes into it by group
     * position and stores each group's medicines on these same beans.
     */
    List<XCJsonBean> dataList;

    /**
     * Replaces the adapter's group list and redraws; getChildrenCount then reads each group's
     * current "list".
     */
    public void updateDrugs(List<XCJsonBean> mlist) {
        myExpandAdapter.update(mlist);
        myExpandAdapter.notifyDataSetChanged();
    }

    @Override
    public void listeners() {
    }

    public void setCheckBoxOnClick(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Marks every medicine as unchecked so that getChildView can read "isCheck" on each of them.
     * An empty list changes nothing; a null list throws on list.size().
     */
    public void initData(List<XCJsonBean> list) {
        for (int i = 0; i < list.size(); i++) {
            XCJsonBean xcJsonBean = list.get(i);
            xcJsonBean.setBoolean("isCheck", false);
        }
    }

    public void initdata() {
    }

    public void requestPrescription() {
        RequestParams rp = new RequestParams();
        rp.put("doctorId", getUserId_2());
        rp.put("token", getUserToken());
        XCHttpAsyn.postAsyn(true, true, getActivity(), AppConfig.getUrl(AppConfig.medicationGroup_list), rp, new XCHttpResponseHandler(null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (result_boolean) {
                    dataList = result_bean.getList("data");
                    updateDrugs(dataList);
                }
            }
        });
    }

    /**
     * position is the group index in dataList and id is that group's "id". On success the returned
     * medicines are stored under that group's "list" and the whole list is redrawn.
     */
    public void requestPrescriptionDetail(final int position, String id) {
        RequestParams rp = new RequestParams();
        rp.put("id", id);
        rp.put("doctorId", getUserId_2());
        rp.put("token", getUserToken());
        printi("params:" + rp.toString());
        XCHttpAsyn.postAsyn(true, true, getActivity(), AppConfig.getUrl(AppConfig.medicationGroup_detail), rp, new XCHttpResponseHandler(null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (result_boolean) {
                    // Relies on dataList still being in the order it had when the group was
                    // tapped; a reload in between would attach the medicines to the wrong group.
                    XCJsonBean xcJsonBean = dataList.get(position);
                    List<XCJsonBean> list = result_bean.getList("data");
                    initData(list);
                    xcJsonBean.set("list", list);
                    updateDrugs(dataList);
                }
            }
        });
    }

    /**
     * Redraws the current rows, for example after the caller changes "isCheck" flags. Before
     * initWidgets has built the adapter it does nothing.
     */
    public void notifyChangeData() {
        if (myExpandAdapter != null) {
            myExpandAdapter.notifyDataSetChanged();
        }
    }
    public class MyExpandAdapter extends XLBaseExpandableListViewAdapter {
        public MyExpandAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
        }

        @Override
        public int getChildrenCount(int i) {
            if (list != null) {
                List<XCJsonBean> list = this.list.get(i).getList("list");
                if (list != null) {
                    return list.size();
                }
                return 0;
            }
            return 0;
        }


        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            bean = getGroup(groupPosition);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_points_expandable_group, null);
                vh = new ViewHolder();
                vh.group = (TextView) convertView.findViewById(R.id.group);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.group.setText(bean.getString("name"));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition,
                                 int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            ChildViewHolder viewHolder;

            XCJsonBean childBean = (XCJsonBean) getChild(groupPosition, childPosition);

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_choice_medicine_item, null);
                viewHolder = new ChildViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder) convertView.getTag();
            }
            if (onClickListener != null) {
                viewHolder.sk_id_medichine_cb.setOnClickListener(onClickListener);
            }
            // The bean is put on the checkbox and on the row layout, so the external listener and
            // the row click handler can tell which medicine was clicked.
            viewHolder.sk_id_medichine_cb.setTag(childBean);
            viewHolder.sk_id_medichine_item_ll.setTag(childBean);
            // The checked state is set from "isCheck" each time a row is bound, because reused
            // views still carry the state of the row they showed before.
            if (childBean.getBoolean("isCheck")) {
                viewHolder.sk_id_medichine_cb.setChecked(true);
            } else {
                viewHolder.sk_id_medichine_cb.setChecked(false);
            }
            // Keeps the checkbox from taking focus inside the row; a focusable child in a list row
            // can block the row's own clicks.
            viewHolder.sk_id_medichine_cb.setFocusable(false);
            displayImage(childBean.getString("image"), viewHolder.sk_id_medichine_item_img);
            viewHolder.sk_id_medichine_item_name.setText(childBean.getString("name"));
            viewHolder.sk_id_medichine_item_common_name.setText(childBean.getString("commonName"));
            viewHolder.sk_id_medichine_item_oprice.setText(childBean.getString("marketPrice"));
            viewHolder.sk_id_medichine_item_pprice.setText(childBean.getString("salePrice"));
            // Draws a line through the market price, so it reads as the price before the sale
            // price.
            viewHolder.sk_id_medichine_item_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            viewHolder.sk_id_medichine_item_oprice.getPaint().setAntiAlias(true);
            viewHolder.sk_id_medichine_cb.setTag(childBean);
            // Opening details from the row layout covers taps on the row body; these taps lead to
            // the same screen as the child click listener.
            viewHolder.sk_id_medichine_item_ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    XCJsonBean bean = (XCJsonBean) v.getTag();
                    Intent intent = new Intent(getActivity(), SK_MedicineDetailsActivity.class);
                    intent.putExtra("pid", bean.getString("id"));
                    myStartActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView group;
        }

        /**
         * Caches the child row's views so that reused views skip the findViewById lookups.
         */
        class ChildViewHolder {
            CheckBox sk_id_medichine_cb;
            ImageView sk_id_medichine_item_img;
            TextView sk_id_medichine_item_name;
            TextView sk_id_medichine_item_common_name;
            TextView sk_id_medichine_item_pprice;
            TextView sk_id_medichine_item_oprice;
            ImageView sk_id_medichine_item_arrow;
            LinearLayout sk_id_medichine_item_ll;

            ChildViewHolder(View convertView) {
                sk_id_medichine_cb = (CheckBox) convertView.findViewById(R.id.sk_id_medichine_cb);
                sk_id_medichine_item_img = (ImageView) convertView.findViewById(R.id.sk_id_medichine_item_img);
                sk_id_medichine_item_name = (TextView) convertView.findViewById(R.id.sk_id_medichine_item_name);
                sk_id_medichine_item_common_name = (TextView) convertView.findViewById(R.id.sk_id_medichine_item_common_name);
                sk_id_medichine_item_pprice = (TextView) convertView.findViewById(R.id.sk_id_medichine_item_pprice);
                sk_id_medichine_item_oprice = (TextView) convertView.findViewById(R.id.sk_id_medichine_item_oprice);
                sk_id_medichine_item_arrow = (ImageView) convertView.findViewById(R.id.sk_id_medichine_item_arrow);
                sk_id_medichine_item_ll = (LinearLayout) convertView.findViewById(R.id.sk_id_medichine_item_ll);
            }
        }
    }
}
