/*
 * Keeps the row view passed to the constructor in a public field for subclasses.
 */
package com.talralin.ymz.adapter.ViewHolder;

import android.view.View;

/**
 * 聊天里患者一侧（左侧）消息的 Holder 的基类：持有该行的视图
 */
public class XC_ChatLeftBaseHolder {

    public View itemView;

    public XC_ChatLeftBaseHolder(View v) {
        this.itemView = v;
    }
}
