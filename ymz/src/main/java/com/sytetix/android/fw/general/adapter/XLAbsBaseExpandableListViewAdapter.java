/*
 * Declares group and child list fields and two update forms; each subclass decides how an update
 * replaces the data and refreshes the view.
 */
package com.sytetix.android.fw.general.adapter;

import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * 二级列表适配器：list 为组，childList 为各组的子项列表。子类实现全部 BaseExpandableListAdapter 方法。
 */
public abstract class XLAbsBaseExpandableListViewAdapter extends BaseExpandableListAdapter {

    public List list;
    public List childList;

    /** 换组数据 */
    public abstract void update(List list);

    /** 换组数据与子项数据 */
    public abstract void update(List list, List childList);
}
