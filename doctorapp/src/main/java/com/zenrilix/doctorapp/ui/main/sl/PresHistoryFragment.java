/*
 * Shows a paged, pull-to-refresh list of past prescriptions and lets the user flag or unflag each
 * row as a frequently used prescription. initItems binds the views and asks for page one. Refresh
 * resets to page one, and load-more moves currentPage forward until it reaches the server's total
 * page count; both go through getListData. Replies are routed by request code in onSuccess and
 * onFail: 1 fills listData, 2 flags a row through addOrder after the naming dialog, and 3 handles
 * a deleteUsd call. positionNo carries the tapped row from the click or dialog to the reply
 * handler, so each reply uses whatever row was tapped last.
 */
package com.zenrilix.doctorapp.ui.main.sl;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.common.util.URLConfig;
import com.zenrilix.doctorapp.event.RefreshHistryListEvent;
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.AddDrugsData;
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.HistoryDrugsListData;
import com.zenrilix.common.network.entiry.prescription.RecordsBean;
import com.zenrilix.doctorapp.ui.main.sl.adapter.PresHistoryAdapter;
import com.zenrilix.doctorapp.ui.main.sl.bean.AddUsedDrugsData;
import com.zenrilix.doctorapp.util.LengthListener;
import com.zenrilix.doctorapp.util.ZsInputFilter;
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

import org.greenrobot.eventbus.EventBus;

public class PresHistoryFragment extends BaseUiFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mPullToRefreshView;
    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;
    @BindView(R.id.ll_no_data_info)
    LinearLayout ll_no_data_info;

    /**
     * One-based page index sent as pageIndex; it is reset to 1 on refresh and raised only when the
     * last reply reports a further page.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Last parsed page reply. Load-more reads its total page count from here, and while it is null
     * (before the first successful page) load-more calls neither finish method.
     */
    private HistoryDrugsListData historyDrugsListData;
    private PresHistoryAdapter historyDrugsListAdapter;
    /**
     * Backing list shared with the adapter, so it is cleared and appended in place and never
     * replaced.
     */
    private List<HistoryDrugsListData.DataDTO.RecordsDTO> listData = new ArrayList<>();
    /**
     * Tells the request-code-1 handler whether to append the new page (true) or replace the list
     * (false).
     */
    private boolean isLoadMore = false;
    private String name = "";
    /**
     * Row index of the pending add or delete, read when that reply arrives.
     */
    int positionNo;


    public static PresHistoryFragment newInstance() {
        return new PresHistoryFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pharmacy_history;
    }

    @Override
    public void initItems(View container) {
        ButterKnife.bind(this, container);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first page is requested before the listeners are attached; its data arrives later
        // through onSuccess.
        getListData(name);
        mPullToRefreshView.setRefreshHeader(new ClassicsHeader(getContext()));
        mPullToRefreshView.setRefreshFooter(new ClassicsFooter(getContext()));
        mPullToRefreshView.setEnableScrollContentWhenLoaded(true);
        mPullToRefreshView.setEnableOverScrollBounce(true);
        mPullToRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                isLoadMore = false;
                getListData(name);
                // The spinner is finished after a short fixed delay rather than when the reply
                // arrives.
                refreshlayout.finishRefresh(10);

            }
        });

        mPullToRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoadMore = true;
                if (historyDrugsListData != null && historyDrugsListData.getData() != null) {
                    // With totalPages 3 and currentPage 2, page 3 is requested; with currentPage
                    // 3, the layout is marked as having no more data.
                    if (currentPage < historyDrugsListData.getData().getTotalPages()) {
                        currentPage++;
                        getListData(name);
                        refreshlayout.finishLoadMore(10);
                    } else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

    }

    /**
     * Sends the row's order number under key presctiptionNo to deleteUsd; the reply comes back as
     * request code 3.
     */
    void setPrescriptionDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("presctiptionNo", id);
        post(3, URLConfig.deleteUsd, map, Result.class, false);
    }

    public void getListData(String name) {
        //获得历史处方信息
        this.isShowDialog = false;
        Map<String, Object> map = new HashMap<String, Object>();
        // The keyword is sent empty, so every page is the unfiltered history for drug type "1".
        map.put("keyWord", "");
        map.put("drugType", "1");
        map.put("pageIndex", currentPage);
        map.put("pageSize", pageSize);
        // Request code 1 routes the reply to the list branch of onSuccess.
        post(1, URLConfig.historyDrugsList, map, HistoryDrugsListData.class, true, "records");
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }

    }


    @Override
    public void onSuccess(int what, Result result) throws UnsupportedEncodingException {
        super.onSuccess(what, result);
        if (what == 1) {
            Gson gson = new Gson();
            // A null result or empty JSON leaves the list and views as they were.
            if (result != null && !StringUtils.isEmpty(result.getResponseJson())) {
                historyDrugsListData = gson.fromJson(result.getResponseJson(), HistoryDrugsListData.class);
                if (historyDrugsListData != null) {
                    List<HistoryDrugsListData.DataDTO.RecordsDTO> records = historyDrugsListData.getData().getRecords();
                    // A non-empty page on refresh replaces the old rows, and on load-more appends
                    // to them. An empty page hides the list and shows the no-data view, even
                    // during load-more.
                    if (!CollectionUtils.isEmpty(records)) {
                        if (!isLoadMore) {
                            listData.clear();
                        }
                        for (int i = 0; i < records.size(); i++) {
                            listData.add(records.get(i));
                        }
                        ll_no_data_info.setVisibility(View.GONE);
                        mPullToRefreshView.setVisibility(View.VISIBLE);
                        // The adapter is built once around listData; later pages only notify it,
                        // because it holds the same list object.
                        if (historyDrugsListAdapter == null) {
                            LogUtils.d("historyDrugsListAdapter == null");
                            historyDrugsListAdapter = new PresHistoryAdapter(listData, getContext());
                            recyclerView.setAdapter(historyDrugsListAdapter);
                        } else {
                            historyDrugsListAdapter.notifyDataSetChanged();
                        }
                        // The listener is attached again after every page. With oftenUse true, the
                        // tap sends a delete for the row's order number; otherwise it logs a page
                        // event and opens the naming dialog.
                        historyDrugsListAdapter.setOnItemsClickListener(new PresHistoryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String prescriptionName, boolean oftenUse) {
                                if (oftenUse) {
                                    positionNo = position;
                                    String molecularId = listData.get(position).getOrderNo();
                                    setPrescriptionDetail(molecularId);
                                } else {
                                    PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_MANAGEMENT, "设为常用处方");
                                    showDialog(position, prescriptionName);
                                }
                            }
                        });
                    } else {
                        mPullToRefreshView.setVisibility(View.GONE);
                        ll_no_data_info.setVisibility(View.VISIBLE);

                    }

                }
            }
        }else if (what == 2) {
            if (result.getResponseJson() != null) {
                Gson gson = new Gson();
                if (!StringUtils.isEmpty(result.getResponseJson())) {
                    AddUsedDrugsData bean = gson.fromJson(result.getResponseJson(), AddUsedDrugsData.class);
                    // Code 0 counts as success: the row is flagged, EventBus subscribers get a
                    // refresh event, and the list redraws. Any other code shows the server's
                    // message.
                    if (bean.getCode() == 0) {
                        listData.get(positionNo).setAddOftenUse(true);
                        EventBus.getDefault().post(new RefreshHistryListEvent());
                        historyDrugsListAdapter.notifyDataSetChanged();
                        toast("添加成功");
                    } else {
                        toast(bean.getMessage());
                       }
               }
            }

        }else if(what==3) {
            // A successful delete reply only clears the row's flag; the row stays in the list.
            listData.get(positionNo).setAddOftenUse(false);
            historyDrugsListAdapter.notifyItemChanged(positionNo);
            historyDrugsListAdapter.notifyDataSetChanged();
            toast("删除成功");
        }
    }

    /**
     * Builds the naming dialog filled in with the row's current name. Both input filters get a
     * limit of 20, and the close icon dismisses the dialog without sending anything.
     */
    private void showDialog(final int position, String name) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.history_opinion_dialog_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(view).create();
        EditText et = (EditText) view.findViewById(R.id.et);
        et.setFilters(new InputFilter[]{new ZsInputFilter(20, getActivity()), new LengthListener(20, getActivity())});
        et.setText(name);
        TextView tvGiveUp = view.findViewById(R.id.btn_agree_high_opion);
        ImageView imgEvelete = view.findViewById(R.id.img_ev);
        imgEvelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowDialog = false;
                // An empty name shows a prompt asking for a prescription name and keeps the dialog
                // open.
                if (et.getText().toString().equals("")) {
                    toast("清输入处方名");
                } else {
                    positionNo = position;
                    String molecularId = listData.get(position).getOrderNo();
                    if (historyDrugsListData.getData() != null) {
                        String prescriptionName = et.getText().toString();
                        if (molecularId != null) {
                            // Long.parseLong throws NumberFormatException if the order number is
                            // not numeric. A null order number leaves the dialog open and sends
                            // nothing.
                            setPrescriptionDetail(Long.parseLong(molecularId), prescriptionName);
                            dialog.dismiss();
                        }
                    }
                }
            }
        });
        dialog.show();

    }

    /**
     * Posts the order number and chosen name to addOrder as request code 2, handled in onSuccess
     * or onFail.
     */
    void setPrescriptionDetail(Long molecularId, String prescriptionName) {
        this.isShowDialog = false;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderNo", molecularId);
        map.put("prescriptionName", prescriptionName);
        post(2, URLConfig.addOrder, map, AddUsedDrugsData.class, false);
    }

    @Override
    public void onFail(int what, Result result) {
        super.onFail(what, result);
        if (what == 2) {
            if (result.getResponseJson() != null) {
                Gson gson = new Gson();
                if (!StringUtils.isEmpty(result.getResponseJson())) {
                    AddUsedDrugsData bean = gson.fromJson(result.getResponseJson(), AddUsedDrugsData.class);
                    // In the failure path, a body with code 200 is handled like a code-0 reply in
                    // onSuccess: the row is flagged and a refresh event is posted.
                    if (bean.getCode() == 200) {
                        listData.get(positionNo).setAddOftenUse(true);
                        EventBus.getDefault().post(new RefreshHistryListEvent());
                        historyDrugsListAdapter.notifyDataSetChanged();
                        toast("添加成功");
                    } else {
                        toast(bean.getMessage());
                    }
                }
            }
        }else if(what==3){
            // Here the row is removed from listData, and the full notify redraws the rows that
            // shifted up after it.
            listData.remove(positionNo);
            historyDrugsListAdapter.notifyItemChanged(positionNo);
            historyDrugsListAdapter.notifyDataSetChanged();
            toast("删除成功");
        }else{
            // Failures for request code 1 and any other code only toast the result's description.
            toast(result.getDesc());

        }
    }

    public boolean getEqual(List<RecordsBean> list, AddDrugsData.DataBean.DrugInfoListBean caseDrugBean) {
        // List.contains checks each element with equals against the given bean.
        if (list.contains(caseDrugBean)) {
            return true;
        }
        return false;
    }


}
