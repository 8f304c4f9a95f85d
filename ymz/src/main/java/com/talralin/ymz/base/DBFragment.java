package com.talralin.ymz.base;

import com.sytetix.android.fw.general.base.XCBaseFragment;

/**
 * 需要与数据库交互的Fragment
 */
public abstract class DBFragment extends XCBaseFragment {

}
