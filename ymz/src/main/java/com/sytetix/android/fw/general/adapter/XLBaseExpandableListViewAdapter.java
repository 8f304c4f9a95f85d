/*
 * Base for expandable lists built from JSON beans. Groups come from list, children are looked up
 * on demand under CHILD_KEY in each group, and update swaps the group list and redraws.
 */
package com.sytetix.android.fw.general.adapter;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

/**
 * 二级列表适配器：组是 list 里的 XCJsonBean，组的子项是组里 "list" 键下的列表（元素可以是 XCJsonBean
 * 或调用方自己的 model）。子类实现 getChildrenCount、getGroupView、getChildView、isChildSelectable。
 */
public abstract class XLBaseExpandableListViewAdapter extends BaseExpandableListAdapter {

    public static final String CHILD_KEY = "list";

    public List<XCJsonBean> list;
    public Context context;
    /** 当前组 */
    public XCJsonBean bean;
    /** 当前子项 */
    public Object childBean;
    public DisplayImageOptions options;

    /**
     * The raw list is stored as List<XCJsonBean> without checking its elements, so a
     * non-XCJsonBean element fails only when getGroup returns it.
     */
    @SuppressWarnings("unchecked")
    public XLBaseExpandableListViewAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
        this.options = XCImageLoaderHelper.getDisplayImageOptions();
    }

    @SuppressWarnings("unchecked")
    public void update(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as empty, but getGroup and getChild read list directly and must
        // not be called in that state.
        return list == null ? 0 : list.size();
    }

    @Override
    public XCJsonBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object children = getGroup(groupPosition).get(CHILD_KEY);
        // When a group has no CHILD_KEY entry, or the entry is not a List, the child is null;
        // positions inside a list go straight to get.
        return children instanceof List ? ((List<?>) children).get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; hasStableIds returns false, so the view does not keep
        // ids across data changes.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public void displayImage(String url, ImageView imageView) {
        XCApplication.displayImage(url, imageView, options);
    }
}
