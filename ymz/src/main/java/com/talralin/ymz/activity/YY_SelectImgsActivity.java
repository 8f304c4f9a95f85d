/*
 * An activity whose widget, listener and refresh hooks are all empty, so it opens with only
 * DBActivity's own setup.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 选图片（附加数据 MaxSelectNum、SelectMode、ShowCamera、EnablePreview、EnableCrop、showFolders），由 ToJumpHelp.toJumpSelctImgsActivity 按请求码 66 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class YY_SelectImgsActivity extends DBActivity {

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
