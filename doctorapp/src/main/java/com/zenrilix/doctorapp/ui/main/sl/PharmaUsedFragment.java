/*
 * Shows a paged list of saved prescription records from the usedList endpoint and lets the user
 * remove entries from it. Requests go out through the inherited post with a request code: code 1
 * fetches a page of records and code 3 removes one prescription, and onSuccess branches on that
 * code. Pull-to-refresh, load-more and a refresh event each set currentPage and isLoadMore before
 * calling getListData, so the response handler knows whether to replace listData or append to it.
 * listData is the one list shared with the adapter, and the empty view is shown whenever it ends
 * up empty.
 */
package com.zenrilix.doctorapp.ui.main.sl;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.common.util.URLConfig;
import com.zenrilix.doctorapp.event.RefreshHistryListEvent;
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.AddDrugsData;
import com.zenrilix.common.network.entiry.prescription.RecordsBean;
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.UsedListData;
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.UsedRecordsData;
import com.zenrilix.doctorapp.ui.main.sl.adapter.PharmaUsedAdapter;
import com.zenrilix.doctorapp.util.FullyLinearLayoutManager;
import com.zenrilix.doctorapp.view.MaxRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import hbframe.BaseUiFragment;
import hbframe.http.Result;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 常用处方
 */
public class PharmaUsedFragment extends BaseUiFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mPullToRefreshView;
    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;
    @BindView(R.id.ll_no_data_info)
    LinearLayout ll_no_data_info;

    /**
     * Created on the first non-empty page response and reused afterwards; it stays null until
     * then, which is why the refresh event handler checks it.
     */
    private PharmaUsedAdapter usedDrugsListAdapter;
    /**
     * Last page response parsed in full from the raw JSON; its total page count decides whether
     * load-more requests another page. Null until the first response arrives.
     */
    private UsedListData usedListData;
    /**
     * 1-based page index sent as pageIndex; refresh and the refresh event reset it to 1.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Rows shown by the adapter; the same list instance is handed to it, so clearing or adding
     * here changes what it displays once it is notified.
     */
    private List<UsedRecordsData> listData =  new ArrayList<>();
    /**
     * Tells onSuccess whether the page just received is appended (true) or replaces the list
     * (false); it is set before each request.
     */
    private boolean isLoadMore = false;
    /**
     * Records of the latest page response only, read from the parsed result data.
     */
    private List<UsedRecordsData> listRecordsBean = new ArrayList<>();

    public static PharmaUsedFragment newInstance() {
        return new PharmaUsedFragment();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initItems(View view) {
        ButterKnife.bind(this,view);
        // Views are bound first because the response handler writes to them.
        getListData();
        mPullToRefreshView.setRefreshHeader(new ClassicsHeader(getContext()));
        mPullToRefreshView.setRefreshFooter(new ClassicsFooter(getContext()));
        //是否在加载完成时滚动列表显示新的内容
        mPullToRefreshView.setEnableScrollContentWhenLoaded(true);
        //回弹效果的开关
        mPullToRefreshView.setEnableOverScrollBounce(true);
        mPullToRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // A pull-down always restarts from page 1 and replaces the list.
                currentPage = 1;
                isLoadMore = false;
                getListData();
                // Ends the refresh animation after a short delay instead of waiting for the
                // response.
                refresh.finishRefresh(10);
            }
        });
        mPullToRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                isLoadMore = true;
                //加载下一页数据
                if(usedListData != null && usedListData.getData() != null) {
                    // Example: with totalPages 3, pages 1 and 2 lead to another request, while at
                    // page 3 the footer switches to its no-more-data state. Before any response
                    // usedListData is null and nothing is requested.
                    if(currentPage < usedListData.getData().getTotalPages()){
                        currentPage = currentPage + 1;
                        getListData();
                        refresh.finishLoadMore(10);
                    }else {
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                }

            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(Object event) {
        // Clears the rows and notifies the adapter at once, so old rows disappear before page 1 is
        // fetched again.
        if(event instanceof RefreshHistryListEvent) {
            currentPage = 1;
            listData.clear();
            if (usedDrugsListAdapter != null) {
                usedDrugsListAdapter.notifyDataSetChanged();
            }
            isLoadMore = false;
            getListData();
        }
    }
    @Override
    public int getLayout() {
        return R.layout.fragment_pharma_used;
    }

    /**
     * Builds the page request from currentPage and pageSize; the response comes back to onSuccess
     * with code 1, typed as UsedRecordsData.
     */
    public void getListData(){
        isShowDialog = false;
        Map<String, Object> param = new HashMap<>();
        param.put("drugType", "1");
        param.put("pageIndex", currentPage);
        param.put("pageSize", pageSize);
        post(1, URLConfig.usedList, param, UsedRecordsData.class, true,"records");
    }

    @OnClick({

    })
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
    /**
     * Position of the last tapped row; set on each item click.
     */
    int positionNo;
    /**
     * Prescription number sent in the last removal request; the code 3 response uses it to find
     * the row to drop.
     */
    private String removingPrescriptionNo;

    @Override
    public void onSuccess(int what, Result result) throws UnsupportedEncodingException {
        super.onSuccess(what, result);
        if (what == 1) {
            Gson gson =  new Gson();
            // Unchecked cast of the parsed result data to this page's records.
            listRecordsBean = (List) result.getDataFormat();
            if(!StringUtils.isEmpty(result.getResponseJson())){
                // The whole response body is parsed again to get paging info such as the total
                // page count; an empty body leaves the previous usedListData in place.
                usedListData = gson.fromJson(result.getResponseJson(), UsedListData.class);
            }
            if (listRecordsBean != null) {
                if (listRecordsBean.size() > 0) {
                    // Load-more appends the new page after the rows already shown.
                    if (isLoadMore) {//分页加载
                        for (int i = 0; i < listRecordsBean.size(); i++) {
                            UsedRecordsData recordsData = listRecordsBean.get(i);
                            listData.add(recordsData);
                        }
                    } else {
                        listData.clear();
                        for (UsedRecordsData bean: listRecordsBean){
                            listData.add(bean);
                        }
                    }
                } else {
                    // An empty page during load-more keeps the existing rows; on refresh it
                    // empties the list.
                    if (isLoadMore) {//分页加载
                    } else {
                        listData.clear();
                    }
                }
                if (listData != null && listData.size() > 0) {
                    ll_no_data_info.setVisibility(View.GONE);
                    mPullToRefreshView.setVisibility(View.VISIBLE);

                    mPullToRefreshView.setVisibility(View.VISIBLE);
                    // 设置布局管理器
                    FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getContext());
                    // A new layout manager is set on every list response.
                    recyclerView.setLayoutManager(manager);
                    // The adapter is created once around listData; later responses pass the same
                    // list back through setmData.
                    if (usedDrugsListAdapter == null) {
                        usedDrugsListAdapter = new PharmaUsedAdapter(listData, getContext());
                        recyclerView.setAdapter(usedDrugsListAdapter);
                    } else {
                        usedDrugsListAdapter.setmData(listData,getContext());
                    }
                    // The click listener is registered again on each response; tapping a row's
                    // action opens the removal confirmation for that position.
                    usedDrugsListAdapter.setOnItemsClickListener(new PharmaUsedAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_MANAGEMENT,"移除");
                            positionNo = position;
                            showDialog(position);
                        }
                    });
                } else {
                    mPullToRefreshView.setVisibility(View.GONE);
                    ll_no_data_info.setVisibility(View.VISIBLE);
                }
            } else {
                // A null record list hides the list and shows the empty view, even if rows were
                // shown before.
                ll_no_data_info.setVisibility(View.VISIBLE);
                mPullToRefreshView.setVisibility(View.GONE);
            }
        }else if (what==3){
            // Removal response: drops the row with the removed prescription number. When the last
            // row goes, the empty view replaces the list.
            int index = -1;
            // Matching by prescription number rather than by the tapped position finds the right
            // row even if the list was reloaded between the request and its response.
            for (int i = 0; i < listData.size(); i++) {
                if (removingPrescriptionNo != null && removingPrescriptionNo.equals(listData.get(i).getPrescriptionNo())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                listData.remove(index);
                usedDrugsListAdapter.notifyItemChanged(index);
            }
            usedDrugsListAdapter.notifyDataSetChanged();
            if (listData.size()==0){
                ll_no_data_info.setVisibility(View.VISIBLE);
                mPullToRefreshView.setVisibility(View.GONE);
            }
            toast("移除成功");
        }

    }

    /**
     * Builds a confirmation dialog from a custom layout; cancel only dismisses it, and confirm
     * starts the removal for the row at position.
     */
    private void showDialog(int position) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.high_opinion_dialog_layout, null, false);
        AlertDialog builder = new AlertDialog.Builder(getContext())
                .setView(inflate)
                .create();
        TextView tv_dialog_opinion = inflate.findViewById(R.id.tv_dialog_opinion);
        tv_dialog_opinion.setText("确认将该处方从常用中移除？");

        TextView btn_cancel_high_opion = inflate.findViewById(R.id.btn_cancel_high_opion);
        TextView btn_agree_high_opion = inflate.findViewById(R.id.btn_agree_high_opion);
        btn_agree_high_opion.setText("移除");

        btn_cancel_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        btn_agree_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowDialog = false;
                // The prescription number is read when confirm is pressed, from listData as it is
                // at that moment.
                String prescriptionNo = listData.get(position).getPrescriptionNo();
                setPrescriptionDetail(prescriptionNo);
                builder.dismiss();
            }
        });
        builder.show();
    }
    /**
     * Stores the number before posting so the code 3 response can match it; the response body is
     * parsed as a plain Result.
     */
    void setPrescriptionDetail(String prescriptionNo) {
        Map<String, Object> param = new HashMap<>();
        removingPrescriptionNo = prescriptionNo;
        param.put("presctiptionNo", prescriptionNo);
        post(3, URLConfig.deleteUsd, param, Result.class, false);
    }

    @Override
    public void onFail(int what, Result result) {
        super.onFail(what, result);
        toast(result.getDesc());
    }

    /**
     * Returns whether recordsBeans contains detailBean, which depends on how the element types
     * define equals.
     */
    public boolean getEqual(List<RecordsBean> recordsBeans, AddDrugsData.DataBean.DrugInfoListBean detailBean) {
        if (recordsBeans.contains(detailBean)) {
            return true;
        } else {
            return false;
        }
    }
}
