/*
 * DBActivity whose widget, listener and network-refresh hooks are empty, so it adds nothing to the
 * base class.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 编辑身份证照片与号码（附加数据 frontImage、reverseImage、idCardNum），由 ToJumpHelp 按请求码 0 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class LT_IDCardEditorActivity extends DBActivity {

    @Override
    public void initWidgets() {
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
