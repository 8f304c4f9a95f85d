/*
 * Supplies rows for a spinner-style list of strings, building a fresh TextView on every call
 * instead of reusing convertView.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.util.UtilImage;

import java.util.List;

public class SK_UsageSpnAdapter extends XCBaseAdapter<String> {

	public SK_UsageSpnAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String text = list.get(position);
		// Sizes are converted from dp: 8dp padding on every side except the right, and a 35dp row
		// height.
		int padding = UtilImage.dip2px(context, 8);

		TextView tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		tv.setText(text);

		// Only the first item is drawn in fake bold, and the flag is set explicitly either way on
		// each new view.
		if(position == 0)
		{
			tv.getPaint().setFakeBoldText(true);
		}
		else
		{
			tv.getPaint().setFakeBoldText(false);
		}

		tv.setHeight(UtilImage.dip2px(context, 35));
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setPadding(padding, padding, 0, padding);
		tv.setText(text);

		return tv;
	}
}
