/*
 * Shows a paged bill list in an expandable list, grouping bill entries under their stage string.
 * initWidgets builds the list fragment and adapter and requests page 1, and the fragment's
 * empty-view button and next-page callback call requestData again with a page number. For each
 * successful response, the first data block supplies the total page count and a list of stage
 * results. mergeBillLists folds those results into the shared groupData and childData lists,
 * clearing them first on page 1, and they are then handed back to the fragment. The adapter reads
 * the same parallel lists, expands every group after each update, and opens a bill detail screen
 * when a child row is tapped.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.XL_BillListBean;
import com.talralin.ymz.model.XL_BillListBean.DataEntity;
import com.talralin.ymz.model.XL_BillListBean.DataEntity.ResultEntity;
import com.talralin.ymz.model.XL_BillListBean.DataEntity.ResultEntity.ListEntity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.UtilSP;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.adapter.XLAbsBaseExpandableListViewAdapter;
import com.sytetix.android.fw.general.base.XLBaseAbsExpandListFragment.OnAbsListItemClickListener;
import com.sytetix.android.fw.general.base.XLBaseAbsExpandListFragment.OnBgZeroButtonClickToDoListener;
import com.sytetix.android.fw.general.base.XLBaseAbsExpandListFragment.OnRefreshNextPageListener;
import com.sytetix.android.fw.general.fragment.XLExpandListViewFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class XL_BillListActivity extends DBActivity {

    private XCTitleCommonLayout titlebar;
    private MyExpandAdapter myAdapter;
    /**
     * Group titles, one per distinct stage string; index j here pairs with index j of childData.
     * The adapter is built over this same list object.
     */
    private List<String> groupData = new ArrayList<String>();
    /**
     * Child rows per group, parallel to groupData. Each inner list is either taken directly from a
     * response or extended in place when a later result repeats the same stage.
     */
    private List<List<ListEntity>> childData = new ArrayList<List<ListEntity>>();
    private XLExpandListViewFragment expandListViewFragment;
    /**
     * Hint text whose trailing phrase is styled below; the bill list's own empty hint is set
     * separately on the fragment.
     */
    public static final String TIPS = "无积分记录，请查看积分规则";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_billlist);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initWidgets() {
        titlebar = getViewById(R.id.xc_id_model_titlebar);
        titlebar.setTitleCenter(true, getString(R.string.bill));
        titlebar.setTitleLeft(true, "");
        titlebar.getXc_id_titlebar_left_imageview().setImageResource(R.mipmap.sx_d_title_back_v2);
        titlebar.getXc_id_titlebar_right2_textview().setTextColor(getResources().getColor(R.color.c_7b7b7b));
        titlebar.getXc_id_titlebar_center_textview().setTextColor(getResources().getColor(R.color.c_444444));
        SpannableString ss = new SpannableString(TIPS);
        // The span starts at the phrase's index inside TIPS and runs to the end of the string. The
        // phrase is present in the constant, so the index is never -1 here.
        int start = TIPS.indexOf("积分规则");

        int end = TIPS.length();
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_blue_288de5)), start
                , end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        expandListViewFragment = new XLExpandListViewFragment();
        // Hint text, button text and image shown by the fragment when the list is empty; its
        // button is wired to a page-1 reload in listeners.
        expandListViewFragment.setBgZeroHintInfo("无账单记录!", "点击刷新", R.mipmap.xl_no_data_default);

        expandListViewFragment.setGroupInterceptCollapsed(true);
        expandListViewFragment.setMode(1);

        // groupData is still empty at this point, so the constructor's expandAll loop runs zero
        // times and never touches the fragment's list view.
        myAdapter = new MyExpandAdapter(groupData, childData, this);

        expandListViewFragment.setAdapter(myAdapter);

        addFragment(R.id.content, expandListViewFragment);

        // The first load is always page 1, which makes mergeBillLists start from cleared lists.
        requestData(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BiUtil.savePid(XL_BillListActivity.class);
    }

    @Override
    public void listeners() {
        expandListViewFragment
                .setOnListItemClickListener(new OnAbsListItemClickListener() {

                    @Override
                    public void onAbsListItemClickListener(
                            AdapterView<?> parent, View view, int position, long id) {

                        // Looks up the item through the view's own adapter and shows its toString
                        // in a short toast.
                        Object ob = parent.getAdapter().getItem(position);
                        dShortToast(ob.toString());
                    }
                });

        expandListViewFragment
                .setOnBgZeroButtonClickToDoListener(new OnBgZeroButtonClickToDoListener() {
                    @Override
                    public void onBgZeroButtonClickToDo() {
                        // Retrying from the empty view reloads page 1, so any existing groups are
                        // cleared before the new results are added.
                        requestData(1);
                    }
                });

        expandListViewFragment.setOnRefreshNextPageListener(new OnRefreshNextPageListener() {
            @Override
            public void onRefreshNextPageListener(int current_page) {
                // The fragment supplies the page number to load; any page other than 1 is appended
                // to the current groups.
                requestData(current_page);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNetRefresh() {
    }

    /**
     * Sends doctorId, token and the page number to the bill list URL. The page value is also
     * captured by the handler so mergeBillLists knows whether to replace or append.
     */
    private void requestData(int pages) {
        RequestParams params = new RequestParams();
        params.put("doctorId", UtilSP.getUserId());
        params.put("token", UtilSP.getUserToken());
        params.put("page", pages);
        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl(AppConfig.bill_list), params,
                new XCHttpResponseHandler<XL_BillListBean>(this, expandListViewFragment,
                        XL_BillListBean.class) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                        super.onSuccess(code, headers, responseBody);
                        // result_boolean and mResultModel are read only after the base handler's
                        // onSuccess has run on the response.
                        if (result_boolean) {
                            if (expandListViewFragment.checkGoOn()) {

                                XL_BillListBean bill = (XL_BillListBean) mResultModel;
                                List<DataEntity> dataList = bill.getData();
                                if (dataList != null && dataList.size() > 0) {
                                    // Only the first data block is used. An empty or null data
                                    // list leaves the lists and the total page count unchanged.
                                    DataEntity dataEntity = dataList.get(0);
                                    int totalPages = dataEntity.getTotalPages();
                                    // The fragment takes the total page count as a string, so the
                                    // int is concatenated with an empty string.
                                    expandListViewFragment.setTotalPage(totalPages + "");
                                    List<ResultEntity> resultEntityList = dataEntity.getResult();
                                    mergeBillLists(resultEntityList, pages);
                                    // The same groupData and childData objects are passed each
                                    // time, so the adapter keeps seeing the lists this activity
                                    // mutates.
                                    expandListViewFragment.updateSpecialList(groupData,
                                            childData);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (result_bean != null) {
                            // The result of checkCode is not branched on here, so only whatever
                            // checkCode itself does with the code and message takes effect.
                            if (GeneralReqExceptionProcess.checkCode(XL_BillListActivity.this,
                                    result_bean.getString(XCJsonBean.CODE), result_bean.getString(XCJsonBean.MSG))) {
                            }
                        }
                    }
                });


    }

    private void mergeBillLists(List<ResultEntity> resultEntityList, int page) {
        // A null result list changes nothing, not even on page 1, so the previous groups stay in
        // place.
        if (resultEntityList != null) {
            // Page 1 replaces the list. For example, page 1 with stages [A] followed by a later
            // page 1 with [B] gives groups [B], not [A, B].
            if (page == 1) {
                groupData.clear();
                childData.clear();

            }
            renewGroupDataAndChildData(resultEntityList);
        }
    }


    /**
     * Merges results into the groups by stage. For example, existing groups [A, B] and incoming
     * stages [B, C] give groups [A, B, C], with B's entries appended to the existing B child list.
     */
    private void renewGroupDataAndChildData(List<ResultEntity> resultEntityList) {
        if (resultEntityList != null) {
            int size = resultEntityList.size();

            for (int i = 0; i < size; i++) {
                boolean bHasStage = false;
                ResultEntity resultEntity = resultEntityList.get(i);
                String stage = resultEntity.getStage();
                // The group count is reread on every outer pass, so a stage repeated within the
                // same page merges into the group added a moment earlier. Incoming [A, A] yields
                // one group A.
                int groupSize = groupData.size();
                for (int j = 0; j < groupSize; j++) {
                    if (bHasStage) {
                        break;
                    }
                    String groupStage = groupData.get(j);
                    // A null stage never matches, so each result with a null stage becomes its own
                    // new group.
                    if (stage != null && groupStage != null && groupStage.equals(stage)) {
                        bHasStage = true;
                        //多加个记录到childdata里
                        childData.get(j).addAll(resultEntity.getList());
                    }
                }

                if (!bHasStage) {
                    // Group title and child list are added together so the two lists keep the same
                    // length and indexing.
                    groupData.add(resultEntity.getStage());
                    childData.add(resultEntity.getList());
                }

            }
        }
    }


    public class MyExpandAdapter extends XLAbsBaseExpandableListViewAdapter {
        private List<String> groupData;
        private List<List<ListEntity>> childData;
        private Context context;

        /**
         * @param groupData 用来填充group里的数据，如果不填充，则显示的group里的对应数据是空的
         */
        public MyExpandAdapter(List<String> groupData, List<List<ListEntity>> childData,
                               Context context) {
            // The base class's list field is pointed at the same group list that this adapter's
            // own groupData reads from.
            this.list = groupData;

            this.groupData = groupData;
            this.childData = childData;
            this.context = context;

            expandAll();
        }

        /**
         * Expands each group index from 0 to size-1 through the fragment's list view, cast to
         * ExpandableListView. A null group list counts as zero groups.
         */
        private void expandAll() {
            int size = 0;

            if (groupData == null) {
                size = 0;
            } else {
                size = groupData.size();
            }

            printi("expandAll: size==" + size);
            // 控制expandableListView默认展开
            for (int i = 0; i < size; i++) {
                ((ExpandableListView) expandListViewFragment.base_abs_listview).expandGroup(i);
            }

        }

        @Override
        public void update(List list) {
            this.list = list;
            // Only the group list is replaced here; childData keeps its previous object and must
            // still line up with the new groups.
            this.groupData = list;
            notifyDataSetChanged();
            // 修改数据后，要控制expandableListView显示的展开
            expandAll();
        }

        /**
         * 更新group标题数组， childData数据
         * 包括列表的 更新全新数据，或追加数据
         */
        @Override
        public void update(List list, List childList) {
            this.list = list;
            this.childList = childList;
            this.groupData = list;
            // Both the base class fields and this adapter's own fields are repointed, so counts
            // and lookups use the new lists.
            this.childData = childList;
            notifyDataSetChanged();
            // 修改数据后，要控制expandableListView显示的展开
            expandAll();
        }

        // ============================二级列表适配器=================================
        @Override
        public int getGroupCount() {
            return groupData != null ? groupData.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            int size = 0;

            if (childData != null) {
                // childData must hold an entry for each group position the list asks about; it
                // does when it is filled by renewGroupDataAndChildData.
                size = ((List<ListEntity>) childData.get(groupPosition)).size();
            }

            printi("getChildrenCount:" + size);

            return size;
        }

        @Override
        public String getGroup(int groupPosition) {
            return groupData != null ? groupData.get(groupPosition) : "";
        }

        @Override
        public ListEntity getChild(int groupPosition, int childPosition) {
            // A null child data list yields an empty ListEntity rather than null.
            return childData != null ? childData.get(groupPosition).get(childPosition) : new ListEntity();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, so a group's id changes when groups before it shift.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // The child id is only the position within its group, so children at the same index in
            // different groups share an id.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {

            final String group = getGroup(groupPosition);

            ParentViewHolder viewHolder = null;
            if (convertView == null) {
                // A view is inflated only when none is available to recycle. The holder stored as
                // its tag avoids repeated findViewById calls on reuse.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.xl_item_points_expandable_group, null);
                viewHolder = new ParentViewHolder();
                convertView.setTag(viewHolder);
                viewHolder.group = (TextView) convertView.findViewById(R.id.group);
            } else {
                viewHolder = (ParentViewHolder) convertView.getTag();
            }
            viewHolder.group.setText(group);

            printi("getGroupView:" + group);

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            final ListEntity listEntity = getChild(groupPosition, childPosition);
            ChildViewHolder childViewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_billlist_child,
                        null);
                childViewHolder = new ChildViewHolder();
                childViewHolder.child_acount = (TextView) convertView.findViewById(R.id.child_acount);
                childViewHolder.child_createTime = (TextView) convertView.findViewById(R.id.child_createTime);
                childViewHolder.child_name = (TextView) convertView.findViewById(R.id.child_name);
                childViewHolder.child_ll = (LinearLayout) convertView.findViewById(R.id.child_ll);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }

            String acount = listEntity.getAcountText();
            String createTime = listEntity.getCreateTime();
            String name = listEntity.getName();
            // The amount text is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            childViewHolder.child_acount.setText(Html.fromHtml(acount));
            childViewHolder.child_createTime.setText(createTime);
            childViewHolder.child_name.setText(name);
            // The entity bound to this row is stored on the layout's tag, and the click handler
            // reads it from there, so a recycled view always opens the entry it currently shows.
            childViewHolder.child_ll.setTag(listEntity);
            childViewHolder.child_ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ListEntity listEntity1 = (ListEntity) v.getTag();
                    dShortToast("listEntity:" + listEntity1.toString());
                    int orderId = listEntity1.getId();
                    Intent intent = new Intent(XL_BillListActivity.this, XL_BillDetailActivity.class);
                    // The detail screen receives the entry's id under the key "id".
                    intent.putExtra("id", orderId);
                    myStartActivity(intent);
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class ParentViewHolder {
            TextView group;
        }

        class ChildViewHolder {
            TextView child_acount;
            TextView child_createTime;
            TextView child_name;

            LinearLayout child_ll;
        }

    }
}
