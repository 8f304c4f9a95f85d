/*
 * Callback contract that the refresh list layout checks before requesting a page and calls to
 * request it; refresh is always asked for page 1.
 */
package com.sytetix.ptrrefresh;

import android.view.View;

/**
 * XCMaterialListPinRefreshLayout 的刷新回调：canRefresh/canLoad 决定能否下拉刷新、滑到底加载，
 * refresh/load 请求 request_page 页
 */
public interface XCIRefreshHandler {

    boolean canRefresh();

    boolean canLoad();

    void refresh(View refreshView, int request_page);

    void load(View loadView, int request_page);
}
