/*
 * Shows medication groups from a server as an expandable list, and loads each group's drugs only
 * when that group is tapped. requestPrescription fills dataList with the groups and hands it to
 * the adapter. A group click looks at the group's "list" entry: if it is absent,
 * requestPrescriptionDetail fetches the drugs, parses them into DrugBean objects, stores them
 * under "list" on the same bean in dataList and pushes dataList to the adapter again. A map from
 * drug id to checked flag, shared by reference with the adapter, decides how each drug row's
 * add/remove button looks, and a click listener supplied from outside is attached to those
 * buttons.
 */
package com.talralin.ymz.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.ViewHolder.SK_DrugViewHolder;
import com.talralin.ymz.base.DBFragment;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.parse.Parse2DrugBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtilNativeHtml5;
import com.sytetix.android.fw.general.adapter.XLBaseExpandableListViewAdapter;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class SK_PrescriptionFragment extends DBFragment {

    public SK_PrescriptionFragment() {
    }

    /**
     * Keyed by drug id. An absent or null value counts as unchecked in getChildView. The
     * constructor and setCheckDrugMap replace this reference and do not copy the map, so later
     * changes the caller makes to its map show up on the next redraw.
     */
    private Map<String, Boolean> mCheckDrugMap = new HashMap<>();
    /**
     * Group beans from the list request. Detail responses write their drugs into these same beans
     * by position, so this list and the adapter's data hold the same objects.
     */
    List<XCJsonBean> dataList;

    /**
     * A fragment the system recreates goes through the no-argument constructor, so it starts with
     * the empty map from the field initializer instead of this one.
     */
    @SuppressLint("ValidFragment")
    public SK_PrescriptionFragment(Map<String, Boolean> mCheckDrugMap) {
        this.mCheckDrugMap = mCheckDrugMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return init(inflater, R.layout.xl_fragment_prescription);
    }

    Parse2DrugBean parse2DrugBean = new Parse2DrugBean();


    @Override
    public void initWidgets() {
        requestPrescription();

        expandableListView = ((ExpandableListView) getViewById(R.id.expandableListView));

        // The adapter starts with a null list, and getChildrenCount returns 0 for it until
        // updateDrugs supplies the groups.
        myExpandAdapter = new MyExpandAdapter(getActivity(), null);
        myExpandAdapter.setCheckDrugMap(mCheckDrugMap);
        // Passing null removes the default expand/collapse arrow from the group rows.
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(myExpandAdapter);

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, final int groupPosition, long id) {
                XCJsonBean groupbean = myExpandAdapter.getGroup(groupPosition);
                printi("groupbean:" + groupbean.toString());
                printi("groupPosition:" + groupPosition);
                // The "list" entry has three states: null means the drugs were never requested, so
                // a request is sent; empty means the server returned no drugs, so a toast is
                // shown; non-empty expands normally. Returning false lets the list view handle
                // expansion itself.
                if (groupbean.getListIsNull("list") == null) {//没响应过,请求
                    requestPrescriptionDetail(groupPosition, groupbean.getString("id"));
                } else if (groupbean.getListIsNull("list").size() < 1) {//没有
                    XCApplication.base_log.shortToast("处方单为空");
                }
                return false;
            }
        });
    }

    /**
     * Uses myExpandAdapter, so initWidgets must already have run. No redraw happens here; rows
     * change on their next bind or after notifyChangeData.
     */
    public void setCheckDrugMap(Map<String, Boolean> mCheckDrugMap) {
        this.mCheckDrugMap = mCheckDrugMap;
        myExpandAdapter.setCheckDrugMap(mCheckDrugMap);
    }

    public void updateDrugs(List<XCJsonBean> beans) {
        myExpandAdapter.update(beans);
        myExpandAdapter.notifyDataSetChanged();
    }

    @Override
    public void listeners() {
    }

    /**
     * getChildView attaches this listener on every bind only when it is non-null, so rows bound
     * before it is set get it when they are next drawn. The button's tags give the listener the
     * DrugBean and the drug image view.
     */
    public void setCheckBoxOnClick(View.OnClickListener click) {
        this.onClickListener = click;
    }

    View.OnClickListener onClickListener;

    MyExpandAdapter myExpandAdapter;
    ExpandableListView expandableListView;

    public class MyExpandAdapter extends XLBaseExpandableListViewAdapter {

        /**
         * The adapter's own reference to the check map; it stays an empty map until
         * setCheckDrugMap replaces it.
         */
        private  Map<String,  Boolean>  mCheckDrugMap = new HashMap<>();


        public MyExpandAdapter(Context context, List<Object> list) {
            super(context, list);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            if (list != null) {
                // The drugs sit under "list" as List<DrugBean> once requestPrescriptionDetail has
                // stored them; before that the entry is null and the group reports 0 children.
                List<DrugBean> childList = (List<DrugBean>) ((XCJsonBean) list.get(groupPosition)).get("list");
                if (childList != null) {
                    return childList.size();
                }
            }
            return 0;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            bean = this.getGroup(groupPosition);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.xl_item_points_expandable_group, null);
                holder = new ViewHolder();

                holder.group = (TextView) convertView.findViewById(R.id.group);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The group header text comes from the group bean's "name" field.
            holder.group.setText(((XCJsonBean) bean).getString("name"));

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            childBean = this.getChild(groupPosition, childPosition);
            final DrugBean drugBean = (DrugBean) childBean;

            SK_DrugViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_choice_medicine_item, null);
                viewHolder = new SK_DrugViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SK_DrugViewHolder) convertView.getTag();
            }
            // The keyed tag carries the image view and the plain tag carries the bean, so a click
            // on the button can reach both without knowing the row.
            viewHolder.sk_id_medichine_cb.setTag(R.id.sk_id_medichine_img, viewHolder.sk_id_medichine_item_img);
            viewHolder.sk_id_medichine_cb.setTag(childBean);
            viewHolder.sk_id_medichine_item_rl.setTag(childBean);

            if (onClickListener != null) {
                viewHolder.sk_id_medichine_cb.setOnClickListener(onClickListener);
            }

            // The checked state is recomputed from the map on every bind and written back onto the
            // bean, so the map, not the bean, decides the button. An id missing from the map
            // resets it to false.
            if (mCheckDrugMap != null && mCheckDrugMap.get(drugBean.getId()) != null) {
                drugBean.setCheck(mCheckDrugMap.get(drugBean.getId()));
            } else {
                drugBean.setCheck(false);
            }
            if (drugBean.isCheck()) {
                viewHolder.sk_id_medichine_cb.setText("移出处方笺");
                viewHolder.sk_id_medichine_cb.setTextColor(context.getResources().getColor(R.color.c_gray_7b7b7b));
                viewHolder.sk_id_medichine_cb.setBackgroundResource(R.mipmap.sk_dd_added);
            } else {
                viewHolder.sk_id_medichine_cb.setText("加入处方笺");
                viewHolder.sk_id_medichine_cb.setTextColor(context.getResources().getColor(R.color.c_white_ffffff));
                viewHolder.sk_id_medichine_cb.setBackgroundResource(R.mipmap.sk_dd_add);
            }

            if ("1".equals(drugBean.getIsRecommend())) {
                viewHolder.sk_id_medichine_item_rl.setBackgroundResource(R.drawable.sk_dd_selector_img_red_fff4ee);
                viewHolder.sk_id_medichine_item_recommend.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sk_id_medichine_item_rl.setBackgroundResource(R.drawable.sk_dd_selector_img_gray_eeeeee);
                viewHolder.sk_id_medichine_item_recommend.setVisibility(View.GONE);
            }

            // 剩余库存
            viewHolder.sk_id_medichine_item_stock_num.setVisibility(View.VISIBLE);
            // A stock of "5" shows as 剩余5件 and "150" shows as 剩余99+件. A stock that does not parse
            // as an int throws; the exception is caught and the text keeps whatever the recycled
            // view last held.
            try {
                if (Integer.parseInt(drugBean.getStockNum()) <= 99)
                    viewHolder.sk_id_medichine_item_stock_num.setText("剩余" + drugBean.getStockNum() + "件");
                else
                    viewHolder.sk_id_medichine_item_stock_num.setText("剩余99+件");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 缺货
            if ("1".equals(drugBean.getIsShort())) {
                // The badge blocks below run in order, and each later block can hide what an
                // earlier one showed. A drug that is both short and presell shows only the presell
                // badge. A drug not for sale hides the short badge, the stock and the button.
                viewHolder.sk_id_medichine_item_short_iv.setVisibility(View.VISIBLE);
                viewHolder.sk_id_medichine_item_stock_num.setVisibility(View.GONE);
            } else {
                viewHolder.sk_id_medichine_item_short_iv.setVisibility(View.GONE);
            }

            // 预售
            if ("1".equals(drugBean.getIsPresell())) {
                // The click listener reads presellInfo from the drugBean captured at this bind,
                // and rebinding the view replaces it.
                viewHolder.sk_id_medichine_item_presell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XCApplication.base_log.shortToast(drugBean.getPresellInfo());
                    }
                });
                viewHolder.sk_id_medichine_item_short_iv.setVisibility(View.GONE);
                viewHolder.sk_id_medichine_item_presell.setVisibility(View.VISIBLE);
                viewHolder.sk_id_medichine_item_stock_num.setVisibility(View.GONE);
            } else {
                viewHolder.sk_id_medichine_item_presell.setVisibility(View.GONE);

            }

            // 是否代售
            if (drugBean.isSale()) {
                viewHolder.sk_id_medichine_item_sale_ll.setVisibility(View.GONE);
                viewHolder.sk_id_medichine_cb.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's space in the layout, so the row keeps its width
                // arrangement.
                viewHolder.sk_id_medichine_cb.setVisibility(View.INVISIBLE);
                viewHolder.sk_id_medichine_item_short_iv.setVisibility(View.GONE);
                viewHolder.sk_id_medichine_item_stock_num.setVisibility(View.GONE);
                viewHolder.sk_id_medichine_item_sale_ll.setVisibility(View.VISIBLE);
            }

            // 药品图片
            XCApplication.displayImage(drugBean.getImage(), viewHolder.sk_id_medichine_item_img);

            // 药品佣金
            if ("0".equals(UtilSP.getShowGoodsCommission())) {
                viewHolder.sk_id_medicine_drcommission_ll.setVisibility(View.GONE);
            } else {
                viewHolder.sk_id_medicine_drcommission_ll.setVisibility(View.VISIBLE);
                viewHolder.sk_id_medicine_drcommission.setText(drugBean.getDrCommission());
            }

            viewHolder.sk_id_medichine_item_name.setText(drugBean.getManufacturer());
            viewHolder.sk_id_medichine_item_common_name.setText(drugBean.getName());
            viewHolder.sk_id_medichine_item_oprice.setText("¥"+drugBean.getMarketPrice());
            viewHolder.sk_id_medichine_item_pprice.setText(drugBean.getSalePrice());
            // 原价删除线
            viewHolder.sk_id_medichine_item_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.sk_id_medichine_item_oprice.getPaint().setAntiAlias(true);

            viewHolder.sk_id_medichine_cb.setTag(childBean);
            // The row reads its bean from its own tag, set above for this bind, so a recycled row
            // opens the drug it currently shows.
            viewHolder.sk_id_medichine_item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrugBean bean = (DrugBean) v.getTag();
                    UtilNativeHtml5.toJumpDrugDetail(context, bean.getId());
                }
            });

            // Runs for every child row, so each bind checks whether this row is the very last one
            // in the list.
            showFooterView(viewHolder.sk_id_medichine_item_footerView, viewHolder.sk_id_medichine_item_line, drugBean);

            return convertView;
        }

        public void setCheckDrugMap(Map<String, Boolean> mCheckDrugMap) {
            this.mCheckDrugMap = mCheckDrugMap;
        }

        /**
         * 显示底部控件.如果走到本方法的,肯定存在对应的分组和子条目
         *
         * @param drugBean 当前子条目
         */
        public void showFooterView(View footerView, View line, DrugBean drugBean) {

            // Finds the last child of the last group and compares by identity. With groups holding
            // 2 and 3 drugs, only getChild(1, 2) gets the footer; every other row shows the
            // divider line.
            int lastGroupIndex = list.size() - 1;
            int lastItemIndex = this.getChildrenCount(list.size() - 1) - 1;
            DrugBean lastBean = (DrugBean) this.getChild(lastGroupIndex, lastItemIndex);

            if (drugBean == lastBean) {
                footerView.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
            }
        }

        public class ViewHolder {
            TextView group;
        }
    }


    /**
     * Appends into the caller's list in response order, one DrugBean per JSON item.
     */
    public void parseData(List<XCJsonBean> list, List<DrugBean> drugBeanList) {
        for (XCJsonBean xcJsonBean : list) {
            drugBeanList.add(parse2DrugBean.parse(new DrugBean(), xcJsonBean));
        }
    }

    public void requestPrescription() {
        RequestParams params = new RequestParams();

        // The group list request sends no parameters.
        XCHttpAsyn.postAsyn(getActivity(), AppConfig.getUrl(AppConfig.medicationGroup_list), params, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                // result_boolean and result_bean are filled by the base handler in
                // super.onSuccess, so they are read only after that call.
                if (result_boolean) {
                    dataList = result_bean.getList("data");
                    updateDrugs(dataList);
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (result_bean != null) {
                    // The call is made for whatever checkCode does with the code and message; its
                    // return value is not used.
                    if (GeneralReqExceptionProcess.checkCode(getActivity(), getCode(), getMsg())) {

                    }
                }
            }

        });
    }


    public void requestPrescriptionDetail(final int position, String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);

        printi("params:" + params.toString());

        XCHttpAsyn.postAsyn(getActivity(), AppConfig.getUrl(AppConfig.medicationGroup_detail), params, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                if (result_boolean) {
                    // position is the index of the clicked group. It matches dataList because the
                    // adapter's groups came from updateDrugs(dataList).
                    XCJsonBean bean = dataList.get(position);
                    List<XCJsonBean> list = result_bean.getList("data");
                    List<DrugBean> drugBeanList = new ArrayList<DrugBean>();

                    parseData(list, drugBeanList);
                    // Stores the drugs on the shared bean. Once they are stored, a click on this
                    // group no longer sends a request; an empty result leads to the empty-list
                    // toast instead.
                    bean.set("list", drugBeanList);

                    // Re-supplies the same list and notifies, so the expanded group now reports
                    // its children.
                    updateDrugs(dataList);

                    // Warns on the first load of an empty group; later clicks get the same toast
                    // from the group click listener.
                    if (drugBeanList.size() < 1) {
                        XCApplication.base_log.shortToast("处方单为空");
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (result_bean != null) {
                    if (GeneralReqExceptionProcess.checkCode(getActivity(), getCode(), getMsg())) {

                    }
                }
            }

        });
    }

    /**
     * Redraws the rows so that changes made to the shared check map show. Does nothing before
     * initWidgets has created the adapter.
     */
    public void notifyChangeData() {
        if (myExpandAdapter != null) {
            myExpandAdapter.notifyDataSetChanged();
        }
    }

}
