/*
 * Counts a TextView from base to base + add over duration milliseconds, using a 0-to-1
 * ValueAnimator whose fraction scales add on every frame.
 */
package com.talralin.ymz.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * 数字动画：TextView 上的数从 base 数到 base + add
 */
public class NumAnim {

    public static void startAnim(final TextView textView, final long base, final long add, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // Math.round keeps each shown value whole: base 100 and add 50 show 125 at
                // fraction 0.5 and 150 on the last frame.
                textView.setText(String.valueOf(base + Math.round(add * f)));
            }
        });
        animator.start();
    }
}
