/*
 * Shows a paged list of drug records and acts on rows through the server. loadList posts a page
 * request whose path and parameters come from listPath and listParams, which subclasses override,
 * and onSuccess handles each answer by its request code. After a successful add or delete it posts
 * RefreshUsedDrugsEvent, and onMessageEvent reloads from page 1, but only for the common list. All
 * row actions share positionNo, so each answer applies to the row tapped last.
 */
package com.zenrilix.doctorapp.ui.main.sl.pharmacy;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.URLConfig;
import com.zenrilix.doctorapp.event.RefreshUsedDrugsEvent;
import com.zenrilix.doctorapp.ui.main.sl.adapter.UsedDrugsAdapter;

import hbframe.BaseUiFragment;
import hbframe.http.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 常用药: the doctor's common drugs, a page at a time (pull down: again from page 1; pull up: the
 * next page while the last one was full). A row's "加入常用药" adds its drug to the common drugs,
 * its delete removes it; either way the common list is read again. A row's price adjustment (调价)
 * sends the new price, and the row then shows the price saved.
 */
public class UsedDrugsListFragment extends BaseUiFragment {
    /**
     * The request codes tell onSuccess and onFail which post has answered.
     */
    static final int REQUEST_LIST = 1;
    static final int REQUEST_ADD = 2;
    static final int REQUEST_DELETE = 3;
    static final int REQUEST_PRICE = 4;
    /**
     * Rows per page; the load-more listener also uses it to decide whether more pages exist.
     */
    static final int PAGE_SIZE = 10;

    SmartRefreshLayout refreshLayout;
    View llNoData;
    final List<BasicResponse.Record> listData = new ArrayList<>();
    UsedDrugsAdapter adapter;
    /**
     * loadList sets this before posting, so listParams and onSuccess both see the page being
     * requested.
     */
    int currentPage = 1;
    /** The row that an add, delete or price adjustment acts on. */
    int positionNo;
    /** The price that the adjustment sent. */
    String newPrice;

    @Override
    public int getLayout() {
        return R.layout.fragment_pharma_used;
    }

    /** The path of the list. */
    String listPath() {
        return URLConfig.usedDrugsList;
    }

    /** The parameters of a page of the list. */
    Map<String, Object> listParams() {
        Map<String, Object> map = new HashMap<>();
        // For page 2 this sends pageIndex 2 and pageSize 10.
        map.put("pageIndex", currentPage);
        map.put("pageSize", PAGE_SIZE);
        return map;
    }

    @Override
    public void initItems(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        llNoData = view.findViewById(R.id.ll_no_data_info);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UsedDrugsAdapter(getActivity(), listData, getContext());
        adapter.setOnAddClickListener((code, brand, position) -> {
            positionNo = position;
            Map<String, Object> map = new HashMap<>();
            // The listener's code and brand are sent as platformCode and specCode.
            map.put("platformCode", code);
            map.put("specCode", brand);
            post(REQUEST_ADD, URLConfig.addUsedDrug, map, Result.class, false);
        });
        adapter.setOnDeleteClickListener((code, position) -> {
            positionNo = position;
            Map<String, Object> map = new HashMap<>();
            map.put("specCode", code);
            post(REQUEST_DELETE, URLConfig.deleteUsedDrug, map, Result.class, false);
        });
        adapter.setOnChangeClickListener((price, code, brand, position) -> {
            positionNo = position;
            newPrice = price;
            Map<String, Object> map = new HashMap<>();
            map.put("spuCode", code);
            map.put("specCode", brand);
            map.put("clinicPrice", price);
            post(REQUEST_PRICE, URLConfig.updateUsedDrugPrice, map, Result.class, false);
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refresh -> {
            loadList(1);
            // The pull animation ends after 10 ms, without waiting for the answer.
            refresh.finishRefresh(10);
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            // A full last page suggests there are more: 20 rows after page 2 loads page 3, while
            // 17 rows ends paging.
            if (listData.size() >= currentPage * PAGE_SIZE) {
                loadList(currentPage + 1);
                refresh.finishLoadMore(10);
            } else {
                refresh.finishLoadMoreWithNoMoreData();
            }
        });
        loadList(1);
    }

    void loadList(int page) {
        isShowDialog = false;
        currentPage = page;
        // The "records" of the answer are read as BasicResponse.Record items.
        post(REQUEST_LIST, listPath(), listParams(), BasicResponse.Record.class, true, "records");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestCode, Result result) throws java.io.UnsupportedEncodingException {
        super.onSuccess(requestCode, result);
        if (requestCode == REQUEST_LIST) {
            // Page 1 replaces the list; later pages are appended to it.
            if (currentPage == 1) {
                listData.clear();
            }
            // An answer without a list adds nothing, so on page 1 the no-data view is shown.
            if (result.getDataFormat() instanceof List) {
                listData.addAll((List<BasicResponse.Record>) result.getDataFormat());
            }
            adapter.notifyDataSetChanged();
            llNoData.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
            refreshLayout.setVisibility(listData.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (requestCode == REQUEST_ADD) {
            // Only the row is marked here; the event then reloads any common list that is showing.
            listData.get(positionNo).setAddedOftenUseMedicine(true);
            adapter.notifyDataSetChanged();
            toast("已加入常用药");
            EventBus.getDefault().post(new RefreshUsedDrugsEvent());
        } else if (requestCode == REQUEST_DELETE) {
            onDeleted(positionNo);
            toast("移除成功");
            EventBus.getDefault().post(new RefreshUsedDrugsEvent());
        } else if (requestCode == REQUEST_PRICE) {
            // newPrice is the price text that was sent; for example "12.5" is stored as 12.5.
            listData.get(positionNo).setClinicPrice(Double.parseDouble(newPrice));
            adapter.notifyItemChanged(positionNo);
        }
    }

    /** The common list drops the deleted drug's row. */
    void onDeleted(int position) {
        // Removing a row shifts the rows after it up one position.
        listData.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int requestCode, Result result) {
        super.onFail(requestCode, result);
        toast(result.getDesc());
        if (requestCode == REQUEST_PRICE) {
            // the row goes back to the price still saved
            adapter.notifyItemChanged(positionNo);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // The path check keeps subclasses such as the history list from reloading on the event,
        // and a null getView() means the fragment's views are already gone.
        if (event instanceof RefreshUsedDrugsEvent && getView() != null && listPath().equals(URLConfig.usedDrugsList)) {
            loadList(1);
        }
    }
}
