/*
 * Builds a stack of guide images, one for each resource id, and shows only the first. Each tap
 * hides the current image and its bound sub-views, then shows the next image. A tap on the last
 * image, or on a skip-all sub-view, runs hadSeeGuide. That method stores true under the guide key,
 * removes this layout from its parent (or hides it if it has no parent) and then calls the
 * callback. Sub-views are bound with bindSubViews2GuideBg after construction. Background i is
 * always child i, because all backgrounds are added before any sub-view.
 */
package com.talralin.ymz.view.guideView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtilsGuide;

public class YY_GuideLayout extends RelativeLayout {
    /**
     * Index of the background that is showing now. It also counts how many backgrounds have been
     * dismissed, and viewClick uses it with getChildAt.
     */
    private int guidedIndex;
    private String spKey; // 记录指定item是否被引导的值
    private int guideCount; // 引导数量
    private ShowGuidedCallBack showGuidedCallBack; // 被引导后的回调
    /**
     * When false, viewClick ignores every tap. A skip-all sub-view still reaches hadSeeGuide,
     * because it does not go through viewClick.
     */
    public boolean canClick = true; // 最外层的布局是否可以点击

    public YY_GuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YY_GuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The number of varargs ids sets the number of guide steps. The key is turned into the stored
     * flag key by GlobalConfigSP.
     */
    public YY_GuideLayout(Context context, String key, int... bgResourceIds) {
        super(context, null);

        guideCount = bgResourceIds.length;
        spKey = GlobalConfigSP.getGuideKey(context, key);
        initData(context, bgResourceIds);
    }

    /**
     * Goes through the two-argument constructor, which builds no images, so guideCount stays 0 and
     * spKey stays null.
     */
    public YY_GuideLayout(Context context) {
        this(context, null);
    }

    /**
     * 初始化数据
     *
     * @param imgResIds 引导的背景资源
     */
    private void initData(Context context, int[] imgResIds) {
        // Only the first background starts visible, and later ones wait as GONE.
        boolean isFirstBg = true;
        for (int imgResId : imgResIds) {
            final YY_guideBgView bgIV = new YY_guideBgView(context);
            if (isFirstBg) {
                bgIV.setVisibility(View.VISIBLE);
                isFirstBg = false;
            } else {
                bgIV.setVisibility(View.GONE);
            }
            // A resource id of 0 leaves the image empty, but the view is still added and still
            // counts as a step.
            if (imgResId != 0) {
                Bitmap bitmap = UtilsGuide.readBitMap(context, imgResId);
                bgIV.setImageBitmap(bitmap);
            }
            bgIV.setScaleType(ImageView.ScaleType.FIT_XY);
            bgIV.setOnClickListener(new OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    viewClick((YY_guideBgView) v);
                }
            });
            addView(bgIV);
        }
    }

    /**
     * 引导图点击都播放下一张图片
     *
     */
    private void viewClick(YY_guideBgView bgView) {
        if (canClick) {
            try {
                bgView.setVisibility(View.GONE);
                bgView.showHideSubViews(false);
                // With 3 images, a tap on the third moves guidedIndex from 2 to 3. Since 3 is not
                // less than 3, hadSeeGuide runs.
                guidedIndex++;
                if (guidedIndex < guideCount) {
                    // Safe as a background lookup only because indexes below guideCount always
                    // hold the backgrounds added in initData.
                    YY_guideBgView nextBgView = (YY_guideBgView) getChildAt(guidedIndex);
                    nextBgView.setVisibility(View.VISIBLE);
                    nextBgView.showHideSubViews(true);
                } else {
                    hadSeeGuide();
                }
            } catch (Exception e) {
                // Any failure while switching images is printed and swallowed, so the tap does not
                // throw.
                e.printStackTrace();
            }
        }
    }

    /**
     * 引导图都看过后执行的操作
     */
    private void hadSeeGuide() {
        // The seen flag is written before the layout is detached and before the callback runs.
        UtilSP.put(spKey, true);
        if (this.getParent() != null) {

            ((ViewGroup) this.getParent()).removeView(this);
        } else {
            this.setVisibility(View.GONE);
        }
        if (showGuidedCallBack != null) {
            showGuidedCallBack.doAfterGuided();
        }
    }

    public void setShowGuidedCallBack(ShowGuidedCallBack showGuidedCallBack) {
        this.showGuidedCallBack = showGuidedCallBack;
    }

    /**
     * 添加子View到引导View及Layout
     *
     * @param index
     * @param guideSubViews
     */
    public void bindSubViews2GuideBg(int index, YY_guideSubView... guideSubViews) {
        // index must point at a background, that is, be in 0..guideCount-1, or the cast or lookup
        // fails.
        final YY_guideBgView guideBgView = (YY_guideBgView) getChildAt(index);
        for (YY_guideSubView subView : guideSubViews) {
            subView.setOnClickListener(new OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    boolean isClickSkipAll = ((YY_guideSubView) v).ismIsClickSkipAll();
                    if (isClickSkipAll) {
                        hadSeeGuide();
                    } else {
                        viewClick(guideBgView);
                    }
                }
            });
            // Only sub-views bound to the first background start visible, which matches the first
            // image showing at the start.
            if (index == 0) {
                subView.setVisibility(View.VISIBLE);
            } else {
                subView.setVisibility(View.GONE);
            }
            guideBgView.addSubViws(subView);
            // Added to this layout after the backgrounds, so RelativeLayout draws the sub-view on
            // top of its image.
            addView(subView);
        }
    }

    /**
     * 设置引导页是否可以点击
     */
    public void setCanClick(boolean clickFlag) {
        canClick = clickFlag;
    }

    public interface ShowGuidedCallBack {
        public void doAfterGuided();
    }
}
