/*
 * A movable view that inflates a clock-and-time layout into itself, shows a time string through
 * setTime, and slides its inner row left with startAnim.
 */
package com.talralin.ymz.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralin.ymz.R;

public class TimeLayout extends XCMoveView {

	private TextView			pf_id_move_time;
	private TextView			pf_id_move_over;
	private ImageView			pf_id_move_clock;
	private LinearLayout		pf_id_move_view;

	public TimeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pf_move_view, this, true);
		pf_id_move_time = (TextView) findViewById(R.id.pf_id_move_time);
		pf_id_move_over = (TextView) findViewById(R.id.pf_id_move_over);
		pf_id_move_clock = (ImageView) findViewById(R.id.pf_id_move_clock);
		pf_id_move_view = (LinearLayout) findViewById(R.id.pf_id_move_view);
	}

	/**
	 * 起动画
	 */
	public void startAnim() {
		int count = pf_id_move_view.getChildCount();
		// getWidth is 0 before layout, so calling this before the view is measured moves nothing.
		int x = pf_id_move_over.getWidth();
		for (int i = 0; i < count; i++) {
			View v = pf_id_move_view.getChildAt(i);
			// translationX is set to an absolute target, so repeated calls over 1000 ms leave the
			// children at -x and do not move them further.
			ObjectAnimator.ofFloat(v, "translationX", (float) (-x)).setDuration(1000).start();
		}
	}

	/**
	 * 设置时间
	 */
	public void setTime(String timeStr) {
		pf_id_move_time.setText(timeStr);
	}
}
