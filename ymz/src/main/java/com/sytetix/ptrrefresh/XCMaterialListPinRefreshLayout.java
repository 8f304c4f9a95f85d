/*
 * Paged list built from an inflated layout: a SwipeRefreshLayout around a ListView, plus an
 * empty-state panel. A swipe or the empty-state button asks the handler for page 1. Scrolling the
 * last row into view asks for base_currentPage + 1, but only while base_currentPage <
 * base_totalPage and no load is running. requestPage remembers the requested page, so
 * updateListAdd can advance base_currentPage when the data arrives, and completeRefresh clears
 * isLoading so the next load can start. All pages collect in base_all_beans, which showList gives
 * to an XCBaseAdapter and whose size decides between the list and the empty panel.
 */
package com.sytetix.ptrrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android_fw_general.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、滑到底加载下一页的列表控件（SwipeRefreshLayout 里一个 ListView，没有数据时显示空白提示）。
 * 刷新请求第1页，加载请求 base_currentPage+1 页（由 XCIRefreshHandler 决定能否、如何请求）；数据回来后调用
 * updateListAdd（追加）或 updateListNoAdd（替换）、setTotalPage，请求结束 completeRefresh(是否成功)。
 */
public class XCMaterialListPinRefreshLayout extends FrameLayout {

    public int base_currentPage = 1;
    public int base_totalPage = 1;

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private View zeroBg;
    private TextView zeroText;
    private ImageView zeroImage;
    private Button zeroButton;
    private XCIRefreshHandler handler;
    /**
     * Set when a refresh or load starts and cleared only by completeRefresh. While it is true,
     * scroll-triggered loads are ignored, so completeRefresh has to follow every request, whether
     * it succeeded or failed.
     */
    private boolean isLoading;
    private boolean lastRequestResult = true;
    /**
     * Page of the request in flight; updateListAdd copies it into base_currentPage.
     */
    private int requestPage = 1;
    /** 列表的全部数据（各页依次追加）；适配器是 XCBaseAdapter 时它的数据就是这张表 */
    private final List base_all_beans = new ArrayList();

    public XCMaterialListPinRefreshLayout(Context context) {
        this(context, null);
    }

    public XCMaterialListPinRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.xc_l_view_pin_refresh_list, this, true);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.xc_id_listview_plus_refresh);
        listView = (ListView) findViewById(R.id.xc_id_listview_plus_listview);
        zeroBg = findViewById(R.id.xc_id_listview_plus_zero_bg);
        zeroText = (TextView) findViewById(R.id.xc_id_data_zero_hint_textview);
        zeroImage = (ImageView) findViewById(R.id.xc_id_data_zero_imageview);
        zeroButton = (Button) findViewById(R.id.xc_id_data_zero_do_button);
        zeroBg.setVisibility(View.GONE);
        // Pull-to-refresh stays off until setHandler supplies a handler that allows refreshing.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (handler != null && handler.canRefresh()) {
                    isLoading = true;
                    requestPage = 1;
                    handler.refresh(refreshLayout, 1);
                } else {
                    // Stops the spinner that the swipe just started when refreshing is not
                    // allowed.
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires on every scroll callback while the last row is visible, and load() filters
                // out repeats. An empty list (totalItemCount 0) never triggers a load.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    load();
                }
            }
        });
        zeroButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null && handler.canRefresh()) {
                    // Requests page 1 like a swipe does, but does not set isLoading or show the
                    // spinner.
                    requestPage = 1;
                    handler.refresh(refreshLayout, 1);
                }
            }
        });
    }

    private void load() {
        // Example: with base_currentPage 2, base_totalPage 3 and no load running, page 3 is
        // requested. Once page 3 has been added, 3 < 3 is false and no further load starts.
        if (handler != null && handler.canLoad() && !isLoading && base_currentPage < base_totalPage) {
            isLoading = true;
            requestPage = base_currentPage + 1;
            handler.load(listView, requestPage);
        }
    }

    public void setHandler(XCIRefreshHandler handler) {
        this.handler = handler;
        // canRefresh is read only here for the swipe gesture; onRefresh still checks it again on
        // every swipe.
        refreshLayout.setEnabled(handler != null && handler.canRefresh());
    }

    public AbsListView getListView() {
        return listView;
    }

    public void setBgZeroHintInfo(String text, String buttonText, int imageRes) {
        zeroText.setText(text);
        zeroButton.setText(buttonText);
        zeroButton.setVisibility(UtilString.isBlank(buttonText) ? View.GONE : View.VISIBLE);
        if (imageRes != 0) {
            zeroImage.setImageResource(imageRes);
        }
    }

    public void setTotalPage(String totalPage) {
        // The current total is passed as the fallback value for the conversion.
        base_totalPage = UtilString.toInt(totalPage, base_totalPage);
    }

    public void setBase_currentPage(int page) {
        base_currentPage = page;
    }

    /** 回到第1页并清空列表 */
    public void resetCurrentPageAndList(BaseAdapter adapter) {
        // Also resets base_totalPage to 1, so no load starts until setTotalPage is called again.
        base_currentPage = 1;
        base_totalPage = 1;
        requestPage = 1;
        base_all_beans.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** 追加一页：list 是这一页的数据 */
    @SuppressWarnings("unchecked")
    public void updateListAdd(List list, BaseAdapter adapter) {
        // Page numbers below 1 are raised to 1. A refresh sets requestPage to 1, and its result
        // passed here is added after whatever base_all_beans already holds; call
        // resetCurrentPageAndList first to replace the list instead.
        base_currentPage = Math.max(requestPage, 1);
        if (list != null) {
            base_all_beans.addAll(list);
        }
        showList(adapter);
    }

    /** 数据变了（不改页码）：list 是全部数据，刷新列表，没有数据时显示空白提示 */
    @SuppressWarnings("unchecked")
    public void updateListNoAdd(List list, BaseAdapter adapter) {
        // When base_all_beans itself is passed, the copy is skipped, because clearing it first
        // would empty the source before it is read.
        if (list != base_all_beans) {
            base_all_beans.clear();
            if (list != null) {
                base_all_beans.addAll(list);
            }
        }
        showList(adapter);
    }

    @SuppressWarnings("unchecked")
    private void showList(BaseAdapter adapter) {
        // Points the adapter at base_all_beans itself, so later additions to this list appear
        // after notifyDataSetChanged without giving the adapter new data.
        if (adapter instanceof XCBaseAdapter) {
            ((XCBaseAdapter) adapter).list = base_all_beans;
        }
        // A different adapter is set so the ListView reads it from scratch; for the same adapter,
        // a notify is enough. A null adapter detaches the list.
        if (listView.getAdapter() != adapter) {
            listView.setAdapter(adapter);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        whichShow(base_all_beans.size());
    }

    /** 请求结束；success 为 false 时 isLastRequestResult() 为 false */
    public void completeRefresh(boolean success) {
        isLoading = false;
        lastRequestResult = success;
        // Stops the spinner after both refreshes and loads.
        refreshLayout.setRefreshing(false);
    }

    public boolean isLastRequestResult() {
        return lastRequestResult;
    }

    /** size>0 显示列表，否则显示空白提示 */
    public void whichShow(int size) {
        // Zero items hides the list and shows the empty panel in its place.
        listView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        zeroBg.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
    }
}
