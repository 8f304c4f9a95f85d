/*
 * FrameLayout wrapping a SliderLayout created in code and filled from a map of caption to image
 * address. setScale and setIsNeedDes only affect slides built by later setMap calls, so set them
 * first. setAnim is passed straight to the slider, and onStop halts auto-cycling.
 */
package com.sytetix.viewpagerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.Map;
import java.util.TreeMap;

/**
 * 图片轮播（AndroidImageSlider 的 SliderLayout）：setMap 的每一项是 说明 -> 图片地址，按键排序显示；
 * setIsNeedDes 决定是否显示说明文字，setScale 为图片缩放方式，setAnim 为切换动画（null 为默认）。
 */
public class XCViewPagerLayout extends FrameLayout {

    private final SliderLayout slider;
    private BaseSliderView.ScaleType scale = BaseSliderView.ScaleType.CenterInside;
    private boolean isNeedDes = true;

    public XCViewPagerLayout(Context context) {
        this(context, null);
    }

    public XCViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slider = new SliderLayout(context);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SliderLayout getSlider() {
        return slider;
    }

    public void setScale(BaseSliderView.ScaleType scale) {
        this.scale = scale;
    }

    public void setIsNeedDes(boolean isNeedDes) {
        this.isNeedDes = isNeedDes;
    }

    public void setAnim(BaseAnimationInterface anim) {
        slider.setCustomAnimation(anim);
    }

    public void setMap(Map<String, ?> map) {
        // Old slides are removed even when map is null, which leaves the slider empty.
        slider.removeAllSliders();
        if (map == null) {
            return;
        }
        // Copying into a TreeMap orders the slides by caption in natural String order, whatever
        // the input map's order. A null caption makes this copy throw NullPointerException.
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(map).entrySet()) {
            BaseSliderView view = isNeedDes ? new TextSliderView(getContext()).description(e.getKey()) : new DefaultSliderView(getContext());
            // String.valueOf turns any value into the image address; a null value becomes the text
            // "null".
            view.image(String.valueOf(e.getValue())).setScaleType(scale);
            slider.addSlider(view);
        }
    }

    public void onStop() {
        slider.stopAutoCycle();
    }
}
