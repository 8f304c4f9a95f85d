/*
 * Makes isBodyFragment return true, so XCBaseMainTabActivity.hideBodyFragment hides fragments of
 * this type.
 */
package com.sytetix.android.fw.general.base;

/**
 * 主界面 tab 的主体 fragment，XCBaseMainTabActivity.hideBodyFragment 隐藏的就是它们
 */
public abstract class XCBodyFragment extends XCBaseFragment {

    @Override
    public boolean isBodyFragment() {
        return true;
    }
}
