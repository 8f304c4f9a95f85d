/*
 * Base for list adapters that hold a data list and image options. The list supplies counts and
 * items, update swaps it and redraws, and the displayImage helpers pass images to the
 * application's shared loader.
 */
package com.sytetix.android.fw.general.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;

import java.util.List;

/**
 * 列表适配器的基类：list 为数据，子类实现 getView（bean 放当前行的数据，options 为图片选项）
 */
public abstract class XCBaseAdapter<T> extends BaseAdapter {

    /**
     * The caller's list object is stored as given, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    public List<T> list;
    public Context context;
    public T bean;
    public DisplayImageOptions options;

    public XCBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        // The options are fetched once per adapter and reused for every image shown through the
        // two-argument displayImage.
        this.options = XCImageLoaderHelper.getDisplayImageOptions();
    }

    /** 换成新的数据并刷新 */
    public void update(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem passes positions straight to list.get, so they
        // must lie between 0 and size - 1.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void displayImage(String url, ImageView imageView) {
        XCApplication.displayImage(url, imageView, options);
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        XCApplication.displayImage(url, imageView, options);
    }
}
