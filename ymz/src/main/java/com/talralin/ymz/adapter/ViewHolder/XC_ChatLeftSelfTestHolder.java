/*
 * Caches a chat row's questionnaire title, content text and enclosing layout, found by id in the
 * given view after the base holder is built from it, so callers can fill and lay out the row
 * without searching again.
 */
package com.talralin.ymz.adapter.ViewHolder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralin.ymz.R;

/**
 *自测问卷的Holder
 */
public class XC_ChatLeftSelfTestHolder extends XC_ChatLeftBaseHolder {
    public TextView id_left_self_test_title;
    public TextView id_left_self_test_content;
    public RelativeLayout id_left_self_test_layout;
    /**
     * The three lookups below run once per row view, right after the superclass constructor.
     */
    public XC_ChatLeftSelfTestHolder(View v) {
        super(v);
        this.id_left_self_test_title = (TextView) v.findViewById(R.id.id_left_self_test_title);
        this.id_left_self_test_content = (TextView) v.findViewById(R.id.id_left_self_test_content);
        this.id_left_self_test_layout = (RelativeLayout) v.findViewById(R.id.id_left_self_test_layout);

    }
}
