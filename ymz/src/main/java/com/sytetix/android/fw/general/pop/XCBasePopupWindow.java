package com.sytetix.android.fw.general.pop;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出窗口的基类：构造时依次调用 initViews()、initEvents()、init()
 */
public abstract class XCBasePopupWindow extends PopupWindow {

    protected View contentView;

    public XCBasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        this.contentView = contentView;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        initViews();
        initEvents();
        init();
    }

    public abstract void initViews();

    public abstract void initEvents();

    public abstract void init();

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }
}
