/*
 * Popup window that shows one piece of text: the constructor inflates its layout at the given
 * size, initViews locates the text view, and setContent stores the text and displays it.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.sytetix.android.fw.general.pop.XCBasePopupWindow;

public class SK_UsagePopupWindow extends XCBasePopupWindow {
	private TextView sk_id_pop_usage_content;
	private String content;

	public SK_UsagePopupWindow(Context context, int w, int h) {
		super(LayoutInflater.from(context).inflate(R.layout.sk_l_pop_usage, null), w, h);
	}

	@Override
	public void init() {
	}

	@Override
	public void initViews() {
		sk_id_pop_usage_content = (TextView) findViewById(R.id.sk_id_pop_usage_content);
	}

	/**
	 * Needs initViews to have run first, or the text view is still null.
	 */
	public void setContent(String text) {
		content = text;
		sk_id_pop_usage_content.setText(text);
	}

	@Override
	public void initEvents() {
	}

}
