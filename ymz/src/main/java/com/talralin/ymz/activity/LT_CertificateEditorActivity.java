/*
 * DBActivity whose widget, listener and network-refresh hooks are empty, so it adds nothing to the
 * base class.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 编辑执业证书照片（附加数据 cfefile：已选的文件），由 ToJumpHelp.toJumpCertificateEditorActivity 按请求码 1 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class LT_CertificateEditorActivity extends DBActivity {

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
