/*
 * A LinearLayout whose children may size themselves as percentages of the parent, using the
 * support PercentLayoutHelper. Its LayoutParams parse the percent attributes from XML. Before each
 * measure the helper rewrites child sizes from those percentages, and after layout it restores the
 * originals so the next pass starts fresh.
 */
package com.branerio.sdk.casign.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentLayoutHelper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * The field initializer runs before the constructor body, so the helper exists before the
     * first measure.
     */
    private PercentLayoutHelper percentHelper = new PercentLayoutHelper(this);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run before super.onMeasure so the children are measured with the percentage-derived
        // sizes.
        percentHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The helper reports children that came out smaller than requested under wrap_content; a
        // second measure lets them take their content size.
        if (percentHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Undoes the rewritten sizes; without it the next onMeasure would compute from
        // already-adjusted values.
        percentHelper.restoreOriginalParams();
    }

    /**
     * Returning this class's LayoutParams for inflated children is what lets the percent
     * attributes be read at all.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {

        private PercentLayoutHelper.PercentLayoutInfo percentInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            percentInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }

        /**
         * Constructors that take no attributes leave percentInfo null, so such children carry no
         * percentage info.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
