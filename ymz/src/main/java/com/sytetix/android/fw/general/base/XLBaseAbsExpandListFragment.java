package com.sytetix.android.fw.general.base;

/**
 * 分页二级列表 fragment 的基类；监听接口（OnAbsListItemClickListener、OnBgZeroButtonClickToDoListener、
 * OnRefreshNextPageListener ...）与 XCBaseAbsListFragment 相同
 */
public abstract class XLBaseAbsExpandListFragment extends XCBaseAbsListFragment {
}
