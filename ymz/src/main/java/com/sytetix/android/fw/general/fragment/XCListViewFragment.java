/*
 * Paged ListView fragment whose adapter always renders the shared base_all_beans list from
 * XCBaseAbsListFragment. setAdapter copies the adapter's existing rows into base_all_beans, and
 * bindAdapter then points the adapter at that same list. Later paging changes reach the screen
 * through notifyAdapter.
 */
package com.sytetix.android.fw.general.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android_fw_general.R;

/**
 * 分页的 ListView（见 XCBaseAbsListFragment），适配器为 XCBaseAdapter，数据是 base_all_beans；
 * 列表带一个空的头（下拉刷新的位置），故点击的 position 比数据下标大 1
 */
public class XCListViewFragment extends XCBaseAbsListFragment {

    public XCBaseAdapter base_adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.xc_l_fragment_listview);
    }

    @Override
    public void initWidgets() {
        // The header is added here, before bindAdapter can set an adapter, because older Android
        // versions refuse addHeaderView after setAdapter.
        base_abs_listview = getViewById(R.id.xc_id_listview_plus_listview);
        // 下拉刷新的头：列表第一行是它，点击的 position 从 1 起（getItemAtPosition 已计入）
        base_abs_listview.addHeaderView(new View(getActivity()), null, false);
        super.initWidgets();
    }

    /** 设置适配器；适配器已有的数据成为 base_all_beans 的初始内容 */
    @SuppressWarnings("unchecked")
    public void setAdapter(XCBaseAdapter adapter) {
        base_adapter = adapter;
        // The identity check skips the copy when the adapter already holds base_all_beans;
        // clearing that same list and then adding it to itself would leave it empty.
        if (adapter != null && adapter.list != null && adapter.list != base_all_beans) {
            base_all_beans.clear();
            base_all_beans.addAll(adapter.list);
        }
        bindAdapter();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void bindAdapter() {
        if (base_abs_listview != null && base_adapter != null) {
            // Replaces the adapter's list reference with base_all_beans, so the adapter and the
            // base class share one list from here on.
            base_adapter.list = base_all_beans;
            base_abs_listview.setAdapter(base_adapter);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void notifyAdapter() {
        // Before setAdapter has been called there is no adapter, so a notify does nothing.
        if (base_adapter != null) {
            base_adapter.update(base_all_beans);
        }
    }
}
