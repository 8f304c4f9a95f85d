/*
 * Base for paged expandable-list fragments that inherits all behaviour from XCBaseAbsListFragment.
 * It only redeclares that class's three listener interfaces as empty subinterfaces, so callers can
 * name them through this class and any implementation still satisfies the parent types.
 */
package com.sytetix.android.fw.general.base;

/**
 * 分页二级列表 fragment 的基类；监听接口（OnAbsListItemClickListener、OnBgZeroButtonClickToDoListener、
 * OnRefreshNextPageListener ...）与 XCBaseAbsListFragment 相同
 */
public abstract class XLBaseAbsExpandListFragment extends XCBaseAbsListFragment {

    /** 调用方按本类的名字引用的监听接口 */
    public interface OnAbsListItemClickListener extends XCBaseAbsListFragment.OnAbsListItemClickListener {
    }

    public interface OnBgZeroButtonClickToDoListener extends XCBaseAbsListFragment.OnBgZeroButtonClickToDoListener {
    }

    public interface OnRefreshNextPageListener extends XCBaseAbsListFragment.OnRefreshNextPageListener {
    }
}
