/*
 * Shows a paged two-level list: groups live in the base class's base_all_beans and children in
 * base_all_child_beans, and the adapter gets both through update(). Page 1 replaces the children
 * and later pages append to them, following the same page rule the base class uses for groups. The
 * adapter can be set before or after the view exists, since binding waits until both are there.
 */
package com.sytetix.android.fw.general.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.sytetix.android.fw.general.adapter.XLAbsBaseExpandableListViewAdapter;
import com.sytetix.android.fw.general.base.XLBaseAbsExpandListFragment;
import com.sytetix.android_fw_general.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页的二级列表：base_all_beans 为组，base_all_child_beans 为各组子项
 */
public class XLExpandListViewFragment extends XLBaseAbsExpandListFragment {

    public XLAbsBaseExpandableListViewAdapter base_adapter;
    /**
     * Raw list of child items, passed to the adapter together with base_all_beans; updateList
     * handles its paging.
     */
    public List base_all_child_beans = new ArrayList();
    /** 为 true 时点组不收起 */
    private boolean groupInterceptCollapsed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.xc_l_fragment_expand_listview);
    }

    @Override
    public void initWidgets() {
        base_abs_listview = getViewById(R.id.xc_id_listview_plus_listview);
        ((ExpandableListView) base_abs_listview).setGroupIndicator(null);
        super.initWidgets();
    }

    @Override
    public void listeners() {
        super.listeners();
        ((ExpandableListView) base_abs_listview).setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so the list's own expand and collapse step does
                // not run; false lets it run as usual.
                return groupInterceptCollapsed;
            }
        });
    }

    public void setAdapter(XLAbsBaseExpandableListViewAdapter adapter) {
        base_adapter = adapter;
        bindAdapter();
    }

    public void setGroupInterceptCollapsed(boolean intercept) {
        groupInterceptCollapsed = intercept;
    }

    @Override
    protected void bindAdapter() {
        // Does nothing until both the list view and an adapter exist; setAdapter calls it for the
        // case where the view came first.
        if (base_abs_listview != null && base_adapter != null) {
            ((ExpandableListView) base_abs_listview).setAdapter(base_adapter);
        }
    }

    @Override
    protected void notifyAdapter() {
        if (base_adapter != null) {
            base_adapter.update(base_all_beans, base_all_child_beans);
        }
    }

    /** 一页的组与子项：第1页替换，其后追加 */
    @SuppressWarnings("unchecked")
    public void updateList(List groups, List children) {
        // Example: with base_currentPage 1 the children are replaced; with 2 they are appended
        // after page 1's children.
        if (base_currentPage <= 1) {
            base_all_child_beans.clear();
        }
        if (children != null) {
            base_all_child_beans.addAll(children);
        }
        // Children are updated first, so any notifyAdapter call made during the group update
        // already passes the new children.
        updateList(groups);
    }

    /** 整体替换组与子项 */
    @SuppressWarnings("unchecked")
    public void updateSpecialList(List groups, List children) {
        base_all_child_beans.clear();
        if (children != null) {
            base_all_child_beans.addAll(children);
        }
        updateSpecialList(groups);
    }
}
