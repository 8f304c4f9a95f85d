/*
 * Binds PullSwipeLayoutAdapter to DrugBean rows and leaves each row's content to subclasses.
 */
package com.talralin.ymz.view.SwipeLayout;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.talralin.ymz.model.DrugBean;

import java.util.List;

/**
 * 左滑出操作区的药品列表适配器（PullSwipeLayoutAdapter），行宽为屏宽
 */
public abstract class SwipeLayoutAdapter extends PullSwipeLayoutAdapter<DrugBean> {

    public SwipeLayoutAdapter(Activity context, int contentViewResourceId, int actionViewResourceId, List<DrugBean> list) {
        // The two zeros are fixed values passed to the parent for every subclass.
        super(context, contentViewResourceId, actionViewResourceId, 0, 0, list);
    }

    /**
     * Subclasses fill the row's content view for the given position, with the scroll view that
     * holds the row.
     */
    public abstract void setContentView(View contentView, int position, HorizontalScrollView parent);
}
