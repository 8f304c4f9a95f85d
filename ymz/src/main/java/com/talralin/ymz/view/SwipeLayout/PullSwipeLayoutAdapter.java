/*
 * Base list adapter that wraps each item in a horizontally scrolling row. A shell layout holds a
 * container, and a content view and an action view are inflated into it side by side. getView
 * builds or recycles the row, sizes the content view and attaches a new SwipeOnTouchListener. It
 * then hands the pieces to the abstract setContentView and setActionView for subclasses to bind.
 * The listener later finds the holder through the row's tag and the action view as the container's
 * second child.
 */
package com.talralin.ymz.view.SwipeLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.talralin.ymz.R;
import com.talralin.ymz.util.UtilScreen;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;

import java.util.List;

public abstract class PullSwipeLayoutAdapter<T> extends XCBaseAdapter<T> {

    int _contentViewResourceId;
    int _actionViewResourceId;
    private int _resourceId = R.layout.item_swipe;
    private int _contentWidth = 0;
    private int _itemWidth = 0;

    /**
     * itemWidth and contentWidth are pixel widths. A value of zero or less keeps the layout's own
     * width for the scroll view and the screen width for the content.
     */
    public PullSwipeLayoutAdapter(Context context, int contentId, int actionId, int itemWidth, int contentWidth, List<T> list) {
        super(context, list);
        _contentWidth=contentWidth;
        _itemWidth=itemWidth;
        _contentViewResourceId = contentId;
        _actionViewResourceId = actionId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup layout) {
        SwipeViewHolder vh;
        if (convertView != null) {
            vh = (SwipeViewHolder) convertView.getTag();
            // A recycled row may have been left open, so scrollTo resets it at once, without
            // animation, before new data is bound.
            vh.hSView.scrollTo(0, 0);
        } else {
            convertView = LayoutInflater.from(context).inflate(_resourceId, layout, false);

            View contentView = LayoutInflater.from(context).inflate(_contentViewResourceId, layout, false);

            View actionView = LayoutInflater.from(context).inflate(_actionViewResourceId, layout, false);

            vh = new SwipeViewHolder();
            vh.hSView = (HorizontalScrollView) convertView.findViewById(R.id.hsv);
            if(_itemWidth > 0) {
                ViewGroup.LayoutParams lpHsv = vh.hSView.getLayoutParams();
                lpHsv.width = _itemWidth;
            }
            vh.viewContainer = (LinearLayout) convertView.findViewById(R.id.item_view_container);
            // Order matters: the content is child 0 and the action view child 1, which is how the
            // touch listener finds the action width.
            vh.viewContainer.addView(contentView);
            vh.viewContainer.addView(actionView);
            convertView.setTag(vh);
        }

        ViewGroup.LayoutParams lpContent = vh.viewContainer.getChildAt(0).getLayoutParams();
        // The content fills the given width or the whole screen, which pushes the action view past
        // the visible edge until the row scrolls.
        if(_contentWidth > 0) {
            lpContent.width = _contentWidth;
        }else{
            lpContent.width = UtilScreen.getScreenWidthPx(context);
        }

        // Each call builds a new listener, but the record of the open row is static, so all rows
        // still share it.
        SwipeOnTouchListener swipeOnListener=new SwipeOnTouchListener();
        convertView.setOnTouchListener(swipeOnListener);

        this.setContentView(vh.viewContainer.getChildAt(0), position, vh.hSView,vh, swipeOnListener);

        this.setActionView(vh.viewContainer.getChildAt(1), position, vh.hSView);

        return convertView;
    }

    public abstract void setContentView(View contentView, int position, HorizontalScrollView hsv, SwipeViewHolder vh, SwipeOnTouchListener swipeOnListener);

    public abstract void setActionView(View contentView, int position, HorizontalScrollView hsv);

}
