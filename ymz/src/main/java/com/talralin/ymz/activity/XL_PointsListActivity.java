/*
 * Shows the logged-in doctor's points history as a paged list grouped by stage. requestData
 * fetches ten records per page, and addPointList merges each page's groups into pointList, joining
 * entries that share a stage. The merged groups are then flattened into header rows and item rows
 * for the list fragment, and MyAdapter draws each row as a header or an item depending on whether
 * it has a stage. Any request for page 1 clears pointList first; it is triggered by the first
 * load, a refresh, the empty-state button, onNetRefresh or an ACTION broadcast. Rows of type 4 or
 * 6 open a detail web page.
 */
package com.talralin.ymz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.XL_PointListBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.UtilSP;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class XL_PointsListActivity extends DBActivity {

    /**
     * Groups merged from every page loaded so far. Each entry holds a stage and its list of
     * records, and merged groups are extended in place as later pages arrive.
     */
    private List<XCJsonBean> pointList = new ArrayList<XCJsonBean>();
    /**
     * Used only for its field values, which serve as the JSON key names when reading the response
     * and building rows.
     */
    private XL_PointListBean pointListBeanFlag = new XL_PointListBean();
    /**
     * Empty-state hint; the part starting at the rules phrase is styled as a link in initWidgets.
     */
    public static final String TIPS = "无积分记录，请查看积分规则";
    private static final String KEY = "key";
    private XCListViewFragment listViewFragment;
    /**
     * Broadcast action that makes this screen reload from page 1; the receiver is registered in
     * initWidgets and removed in onDestroy.
     */
    public static final String ACTION = "com.talralin.ymz.POINTLIST_ACTIION";
    private String id;
    private MyAdapter myAdapter;
    private XCTitleCommonLayout xcTitleCommonFragment;
    private MyBroadcastReceiver myBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_pointlist);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BiUtil.savePid(XL_PointsListActivity.class);
    }

    @Override
    public void initWidgets() {
        xcTitleCommonFragment = getViewById(R.id.xc_id_model_titlebar);
        xcTitleCommonFragment.setTitleLeft(true, "");
        xcTitleCommonFragment.setTitleCenter(true, getString(R.string.points_history_titile));
        xcTitleCommonFragment.getXc_id_titlebar_center_textview().setTextColor(getResources().getColor(R.color.c_444444));

        // Colors and underlines from the start of the rules phrase to the end of TIPS, and the
        // whole range stays exclusive at both ends. Clicking this empty-state text opens the rules
        // page through the listener set in listeners().
        SpannableString ss = new SpannableString(TIPS);
        int start = TIPS.indexOf("积分规则");
        int end = TIPS.length();
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_blue_288de5)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        listViewFragment = new XCListViewFragment();

        List<XCJsonBean> list = new ArrayList<>();
        myAdapter = new MyAdapter(this, list);
        listViewFragment.setAdapter(myAdapter);

        // Shows the styled hint, a refresh button and an image when the list has no rows.
        listViewFragment.setBgZeroHintInfo(ss, "点击刷新", R.mipmap.xl_no_data_point_list_default);
        listViewFragment.setMode(1);
        addFragment(R.id.xc_id_model_content, listViewFragment);

        // The first page is requested here as soon as the fragment is added.
        requestData(1);

        // Lets a broadcast from elsewhere refresh the list while this activity is alive.
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        registerReceiver(myBroadcastReceiver, filter);



    }

    @Override
    public void listeners() {

        listViewFragment.setOnBgZeroTextClickToDoListener(new XCBaseAbsListFragment.OnBgZeroTextClickToDoListener() {
            @Override
            public void onBgZeroTextClickToDo() {
                JS_WebViewActivity.launch(XL_PointsListActivity.this, AppConfig.doctor_integral_rule, getString(R.string.point_rule_titile));
            }

        });

        // The empty-state button reloads from the first page.
        listViewFragment.setOnBgZeroButtonClickToDoListener(new XCBaseAbsListFragment.OnBgZeroButtonClickToDoListener() {
            @Override
            public void onBgZeroButtonClickToDo() {
                requestData(1);
            }

        });
        // The fragment reports which page it wants; for page 1 the merged groups are dropped, so a
        // pull-to-refresh rebuilds the list from nothing.
        listViewFragment.setOnRefreshNextPageListener(new XCBaseAbsListFragment.OnRefreshNextPageListener() {
            @Override
            public void onRefreshNextPageListener(int current_page) {
                if (current_page == 1) {
                    pointList.clear();
                }
                requestData(current_page);
            }
        });

        listViewFragment.setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {
            @Override
            public void onAbsListItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from the adapter's flattened list. Group header rows built in
                // requestData hold only a stage and a count, so only item rows whose type is 4 or
                // 6 open the detail page, with the record's id added to the URL.
                XCJsonBean bean = (XCJsonBean) parent.getAdapter().getItem(position);
                String type = bean.getString("type");
                String orderId = bean.getString("id");
                if ("4".equals(type) || "6".equals(type)){
                    JS_WebViewActivity.launch(XL_PointsListActivity.this, AppConfig.doctor_integral_detail + orderId, "积分详情");
                }
            }

        });

        xcTitleCommonFragment.getXc_id_titlebar_left_imageview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initWidgets.
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
        }
    }

    @Override
    public void onNetRefresh() {
        requestData(1);
    }


    /**
     * Fetches one page, ten records, for the stored user id and token. The fragment is passed to
     * the handler, and the merged groups are pushed back to it after a successful reply. Page 1
     * resets pointList, so each reload starts from an empty merge.
     */
    private void requestData(int pages) {
        // 请求第一页时重新收集分组数据，避免重复累加
        if (pages == 1) {
            pointList.clear();
        }
        RequestParams params = new RequestParams();
        params.put("doctorId", UtilSP.getUserId());
        params.put("token", UtilSP.getUserToken());
        params.put("page", pages);
        params.put("num", 10);
        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl(AppConfig.pointHistory), params, new XCHttpResponseHandler(this, listViewFragment) {

            @Override
            public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                super.onSuccess(code, headers, responseBody);

                // Rows are only handled when the reply counts as successful and the fragment's
                // checkGoOn allows it.
                if (result_boolean && listViewFragment.checkGoOn()) {

                    List<XCJsonBean> result_list = result_bean.getList(pointListBeanFlag.data);
                    List<XCJsonBean> result_list_convert = new ArrayList<>();

                    if (result_list != null && result_list.size() > 0) {
                        // Only the first element of data is read. It carries totalPages for the
                        // fragment's paging and the result list of stage groups for this page.
                        XCJsonBean pointListsbean = result_list.get(0);

                        String totalPages = pointListsbean.getString(pointListBeanFlag.totalPages);
                        listViewFragment.setTotalPage(totalPages);
                        List<XCJsonBean> point_list = pointListsbean.getList(pointListBeanFlag.result);
                        if (pointList != null) {
                            addPointList(point_list);
                        }
                        //处理主界面的数据
                        if (pointList != null && pointList.size() > 0) {
                            int size = pointList.size();
                            for (int i = 0; i < size; i++) {
                                XCJsonBean bb_month = pointList.get(i);
                                if (bb_month != null) {
                                    XCJsonBean group = new XCJsonBean();
                                    group.set(pointListBeanFlag.stage, bb_month.get(pointListBeanFlag.stage));
                                    result_list_convert.add(group);
                                    List<XCJsonBean> month_list = bb_month.getList(pointListBeanFlag.list);
                                    if (month_list != null) {
                                        int month_size = month_list.size();
                                        // On the header, the list key is set to the item count (an
                                        // int) rather than the items; MyAdapter only uses the
                                        // stage of a header.
                                        group.set(pointListBeanFlag.list, month_size);
                                        for (int j = 0; j < month_size; j++) {
                                            XCJsonBean b = month_list.get(j);
                                            result_list_convert.add(b);

                                        }
                                    }
                                }
                            }
                        }

                        // The converted list always covers every page loaded so far, not just the
                        // newest one, so the fragment receives the whole list each time.
                        listViewFragment.updateSpecialList(result_list_convert);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Passes the reply's code and message to GeneralReqExceptionProcess.checkCode once
                // the request ends; nothing else is done here with its return value.
                if (result_bean != null && GeneralReqExceptionProcess.checkCode(XL_PointsListActivity.this, result_bean.getString(XCJsonBean.CODE), result_bean.getString(XCJsonBean.MSG))) {
                }
            }
        });
    }

    /**
     * Merges one page's groups into pointList. A new group whose non-empty stage equals an
     * existing group's stage has its records added to the end of that group's list; any other
     * group is added as a new entry. listSize is read before the loop, so only groups from earlier
     * calls can take records. Two groups with the same stage in one response stay separate, and a
     * group with an empty stage is always added on its own.
     */
    private void addPointList(List<XCJsonBean> point_list) {
        printi("point_list:" + point_list);
        printi("pointList:" + pointList);
        if (point_list != null && pointList != null) {
            int newListSize = point_list.size();
            int listSize = pointList.size();
            for (int i = 0; i < newListSize; i++) {
                XCJsonBean newBean = point_list.get(i);
                String newBeanStage = newBean.getString(pointListBeanFlag.stage);
                boolean hasStageflag = false;
                for (int j = 0; j < listSize; j++) {
                    if (hasStageflag) {
                        break;
                    }
                    XCJsonBean bean = pointList.get(j);
                    String beanStage = bean.getString(pointListBeanFlag.stage);
                    // Both stages must be non-empty; rows missing a stage are never joined to
                    // another group.
                    if (!TextUtils.isEmpty(newBeanStage) && !TextUtils.isEmpty(beanStage) && newBeanStage.equals(beanStage)) {
                        List<XCJsonBean> beanList = bean.getList(pointListBeanFlag.list);
                        beanList.addAll(newBean.getList(pointListBeanFlag.list));
                        hasStageflag = true;
                        printi("stage same:" + newBeanStage);
                        printi("stage add element:" + newBean.getList(pointListBeanFlag.list));
                    }
                }
                // No existing group matched, so the whole bean, with its list, becomes a new group
                // at the end.
                if (!hasStageflag) {
                    pointList.add(newBean);
                }
            }
        }
    }

    /**
     * Draws the flattened rows from requestData. Each row uses a layout that holds both a header
     * part and an item part, and one of them is hidden according to whether the row has a stage.
     */
    public class MyAdapter extends XCBaseAdapter<XCJsonBean> {

        public MyAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
        }

        class ViewHolder {
            TextView child_income;
            TextView child_name;
            TextView child_state;
            TextView child_time;
            TextView group;
            TextView line;
            RelativeLayout ll_child;
            LinearLayout ll_group;
            ImageView pf_right_image;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // bean is assigned fresh for every position before its fields are read.
            bean = list.get(position);

            String stage = bean.getString(pointListBeanFlag.stage);

            ViewHolder childViewHolder;
            // Inflates once for each recycled view and stores the looked-up children in a
            // ViewHolder tag, so reused views skip the findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_points_expandable_all, null);
                childViewHolder = new ViewHolder();
                childViewHolder.child_name = (TextView) convertView.findViewById(R.id.child_name);
                childViewHolder.child_income = (TextView) convertView.findViewById(R.id.child_income);
                childViewHolder.child_time = (TextView) convertView.findViewById(R.id.child_time);
                childViewHolder.child_state = (TextView) convertView.findViewById(R.id.child_state);
                childViewHolder.line = (TextView) convertView.findViewById(R.id.line);
                childViewHolder.ll_child = (RelativeLayout) convertView.findViewById(R.id.ll_child);
                childViewHolder.ll_group = (LinearLayout) convertView.findViewById(R.id.ll_group);
                childViewHolder.group = (TextView) convertView.findViewById(R.id.group);
                childViewHolder.pf_right_image = (ImageView) convertView.findViewById(R.id.pf_right_image);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ViewHolder) convertView.getTag();

            }

            // A row without a stage is a point record; a row with a stage is a group header built
            // in requestData.
            if (TextUtils.isEmpty(stage)) {
                childViewHolder.ll_group.setVisibility(View.GONE);
                childViewHolder.ll_child.setVisibility(View.VISIBLE);

                String pointLog = bean.getString(pointListBeanFlag.pointLog);
                String integralNum = bean.getString(pointListBeanFlag.integralNum);
                String createTime = bean.getString(pointListBeanFlag.createTime);
                String status = bean.getString(pointListBeanFlag.status);
                String remark = bean.getString(pointListBeanFlag.remark);
                String type = bean.getString(pointListBeanFlag.type);

                childViewHolder.child_name.setText(pointLog);
                childViewHolder.child_time.setText(createTime);
                childViewHolder.child_state.setText(remark);

                // Only types 4 and 6 show the arrow, the same types that open a detail page in the
                // item click listener.
                if ("4".equals(type) || "6".equals(type)){
                    childViewHolder.pf_right_image.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.pf_right_image.setVisibility(View.GONE);
                }
                // A missing status grays the amount text instead. Status 0 and any unlisted value
                // make the remark red, and 1, 2 and 3 make it blue.
                if (TextUtils.isEmpty(status)) {
                    childViewHolder.child_income.setTextColor(getResources().getColor(R.color.c_gray_6a6a6a));
                } else if ("0".equals(status)) {
                    childViewHolder.child_state.setTextColor(getResources().getColor(R.color.c_red_ff3b30));
                } else if ("1".equals(status)) {
                    childViewHolder.child_state.setTextColor(getResources().getColor(R.color.c_blue_2d98f6));
                } else if ("2".equals(status)) {
                    childViewHolder.child_state.setTextColor(getResources().getColor(R.color.c_blue_2d98f6));
                } else if ("3".equals(status)) {
                    childViewHolder.child_state.setTextColor(getResources().getColor(R.color.c_blue_2d98f6));
                } else {
                    childViewHolder.child_state.setTextColor(getResources().getColor(R.color.c_red_ff3b30));
                }

                //处理积分前面的符号
                if (!TextUtils.isEmpty(integralNum) && !integralNum.startsWith("-")) {
                    integralNum = "+" + integralNum;
                }
                childViewHolder.child_income.setText(integralNum);
            } else {
                // A header row shows only its stage text, and its item part is hidden.
                childViewHolder.ll_group.setVisibility(View.VISIBLE);
                childViewHolder.ll_child.setVisibility(View.GONE);

                stage = bean.getString(pointListBeanFlag.stage);
                childViewHolder.group.setText(stage);

            }

            return convertView;
        }
    }


    /**
     * Only the ACTION broadcast is handled. It stores the "link_id" extra in id and reloads from
     * page 1, which also clears the merged groups.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION.equals(action)) {
                id = intent.getStringExtra("link_id");
                requestData(1);
            }
        }
    }

}
