/*
 * An activity whose DBActivity hooks (initWidgets, listeners, onNetRefresh) all have empty bodies.
 * It sets up no widgets, registers no listeners and makes no network request.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 新增快捷回复。SK_BaseChoiceAllActivity 只按类名引用它（其添加行 sk_id_add_bank_card_rl 的点击）；
 * 树里没有它的界面与接口，这里是能注册、能打开的最小界面。
 */
public class SK_AddQuickReplyActivity extends DBActivity {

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
