/*
 * Names the steps an older screen must supply: layout resource, view set-up, listeners and data,
 * plus click handling.
 */
package com.zenrilix.doctorapp.common.base;

import android.view.View;

/** The steps of an older screen: its layout, then its views, listeners and data; it hears its own clicks. */
public interface IUIOperation extends View.OnClickListener {
    int getLayoutRes();

    void initView();

    void initListener();

    void initData();
}
