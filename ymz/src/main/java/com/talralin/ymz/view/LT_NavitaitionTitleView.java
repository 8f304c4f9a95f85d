/*
 * Shows a horizontally scrolling row of tab labels built from a list of Parse2PublictyTabBean and
 * tracks which tab is selected. setTitleAdapter stores the context, colours and starting index,
 * then setTitles creates one TextView per bean into the inner row and into textViews. A tab click
 * recolours the old and new tabs, updates defaultIndex, scrolls the tab fully into view with
 * setCurrent, then calls the Ontabonclick listener. A touch listener on the scroll view reports
 * drag direction and finger lift to OnHsLitener. updateTitle only rebuilds once setTitleAdapter
 * has supplied a non-empty list.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.parse.Parse2PublictyTabBean;

import java.util.ArrayList;

public class LT_NavitaitionTitleView extends LinearLayout {
    private Context context;
    private HorizontalScrollView hs_view;
    private LinearLayout ll_veiw;
    /**
     * Starts empty, so updateTitle ignores calls until setTitleAdapter has stored a non-empty
     * list.
     */
    private ArrayList<Parse2PublictyTabBean> titleList = new ArrayList<>();
    private int defaultlTextColor = Color.parseColor("#999999");
    private int selectTextColor = Color.parseColor("#F84B62");
    /**
     * Index of the selected tab, or -1 when no tab is selected; every tab's click listener reads
     * and writes this shared value.
     */
    private int defaultIndex = 0;
    private Ontabonclick ontabonlick;
    private int marginLeft = 20;
    /**
     * Kept in the same order as the children of ll_veiw, so a tab index maps directly to its
     * TextView here.
     */
    private ArrayList<TextView> textViews = new ArrayList<>();

    private OnHsLitener onHsListener;

    public LT_NavitaitionTitleView(Context context) {
        super(context, null);
        setOrientation(HORIZONTAL);
        initView(context);
    }

    public LT_NavitaitionTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Every constructor builds hs_view and ll_veiw, which setTitles and setCurrent work
        // on.
        initView(context);
    }

    public LT_NavitaitionTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        initView(context);
    }


    /**
     * Only ll_veiw holds the tabs; hs_view wraps it so the whole row scrolls together, and the
     * touch listener is attached to the scroll view itself.
     */
    private void initView(Context mContext) {
        hs_view = new HorizontalScrollView(mContext);
        hs_view.setHorizontalScrollBarEnabled(false);
        hs_view.setHorizontalFadingEdgeEnabled(false);
        hs_view.setOverScrollMode(View.OVER_SCROLL_NEVER);//不开启回弹效果
        hs_view.setOnTouchListener(onTouchListener);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hs_view.setLayoutParams(layoutParams);
        ll_veiw = new LinearLayout(mContext);
        RelativeLayout.LayoutParams layoutParams1 =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_veiw.setOrientation(HORIZONTAL);
        ll_veiw.setGravity(Gravity.CENTER_VERTICAL);
        // A HorizontalScrollView hosts a single child, which is why tabs are added to ll_veiw
        // rather than to hs_view.
        hs_view.addView(ll_veiw, layoutParams1);
        addView(hs_view);
    }


    /**
     * 设置 View 适配器
     */
    public void setTitleAdapter(Context context, final ArrayList<Parse2PublictyTabBean> titleList,
                                int defaultlTextColor, int selectTextColor, int defaultIndex) {

        // setTitles builds its TextViews and dp margins from this context, so this method has to
        // run before updateTitle can rebuild anything.
        this.context = context;
        this.titleList = titleList ;
        this.defaultIndex = defaultIndex;
        this.defaultlTextColor = defaultlTextColor;
        this.selectTextColor = selectTextColor;
        // With a null or empty list the existing tabs stay on screen, although the colours and
        // index above are already replaced.
        if (titleList != null && titleList.size() > 0) {
            ll_veiw.removeAllViews();
            setTitles(titleList, defaultIndex);
        }
    }


    /**
     * 动态计算 ，对 TextView 进行设置
     */
    private void setTitles(final ArrayList<Parse2PublictyTabBean> titleList, int mDefaultIndex) {
        defaultIndex = mDefaultIndex;
        // Cleared together with the row's views, so indexes in textViews restart at 0 and match
        // the new children.
        textViews.clear();
        for (int i = 0; i < titleList.size(); i++) {
            final TextView tab = new TextView(context);
            final int index = i;
            LinearLayout.LayoutParams layoutParams =
                    new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only gaps between tabs get a margin; e.g. marginLeft 20 dp on a density-2 screen
            // gives a 40 px gap before every tab after the first.
            if (i != 0)
                layoutParams.leftMargin = dip2px(context, marginLeft);
            tab.setTextSize(17);
            tab.setLayoutParams(layoutParams);
            tab.setGravity(Gravity.CENTER);
            tab.setText(titleList.get(i).getLabel());

            /**
             * 初始化刷新时，如果 defaultIndex = -1，表示什么都没选中，颜色的恢复初始状态
             */

            if (defaultIndex == -1) {
                tab.setTextColor(defaultlTextColor);
            } else {
                if (i == defaultIndex) {
                    tab.setTextColor(selectTextColor);
                } else {
                    tab.setTextColor(defaultlTextColor);
                }
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Clicking the selected tab skips recolouring but still scrolls and notifies;
                    // e.g. selected 2, click 4: tab 4 gets selectTextColor, tab 2
                    // defaultlTextColor, defaultIndex becomes 4.
                    if (index != defaultIndex) {
                        textViews.get(index).setTextColor(selectTextColor);
                        if (defaultIndex != -1) {
                            textViews.get(defaultIndex).setTextColor(defaultlTextColor);
                        }
                        defaultIndex = index;
                    }
                    // Scrolling happens before the callback, so the listener runs with the new
                    // selection already set.
                    setCurrent(index);
                    if (ontabonlick != null)
                        ontabonlick.tabView(view, titleList.get(index), index);
                }
            });
            ll_veiw.addView(tab);
            textViews.add(tab);
        }
    }

    public void setOnHsListener(OnHsLitener onHsListener) {
        this.onHsListener = onHsListener;

    }

    /**
     * 滚动使选中的 TextView 完整显示在可见区域内
     **/
    private void setCurrent(int index) {
        // Compares the tab's screen x with this view's screen x and scrolls by the overhang plus
        // 20 px; e.g. view at 0, tab at -50 scrolls by -70.
        int[] TabScreen = new int[2];
        int[] ll_ViewScreen = new int[2];
        textViews.get(index).getLocationOnScreen(TabScreen); // 这里获取
        // 当前控件的坐标
        getLocationOnScreen(ll_ViewScreen);
        int width = textViews.get(index).getWidth();
//            左边 ：
        if (TabScreen[0] < ll_ViewScreen[0]) {
            hs_view.smoothScrollBy(TabScreen[0] - ll_ViewScreen[0] - 20,
                    0);
        }
//            右边 ：
        int parentViewWidth = this.getWidth();
        // Right overhang example: view at 0 with width 360, tab at 300 with width 100 ends at 400,
        // so it scrolls by 400 - 360 + 20 = 60.
        if ((TabScreen[0] + width) > (ll_ViewScreen[0] + parentViewWidth)) {
            hs_view.smoothScrollBy((TabScreen[0] + width)
                    - (ll_ViewScreen[0] + parentViewWidth) + 20, 0);
        }

    }

    /**
     * Tab 监听
     **/
    public void setTabOnlickListener(Ontabonclick ontabonlick) {
        this.ontabonlick = ontabonlick;

    }


    /**
     * Compares the current x with the x saved at ACTION_DOWN: a rightward drag reports true, a
     * leftward drag false, and an unchanged x reports nothing.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        private float mPosX, mMoveX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mPosX = event.getX();
            }
            if (MotionEvent.ACTION_MOVE == event.getAction()) {
                mMoveX = event.getX();
                if (mMoveX > mPosX) {
                    onHsListener.onClick(true);
                } else if (mMoveX < mPosX) {
                    onHsListener.onClick(false);
                }
            }
            if (MotionEvent.ACTION_UP == event.getAction()) {
                onHsListener.up();
            }
            // Returning false leaves the event to the scroll view, so it still scrolls normally.
            return false;
        }
    };


    public interface OnHsLitener {
        void onClick(boolean endOrHead);

        void up();
    }

    public interface Ontabonclick {
        void tabView(View view, Parse2PublictyTabBean title, int index);
    }

    /**
     * dp单位转化
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * flag 0 selects the first tab and scrolls back to the start; flag 1 rebuilds with nothing
     * selected and no scroll; any other flag leaves the row empty, because views are removed
     * before the flag is checked.
     */
    public void updateTitle(ArrayList<Parse2PublictyTabBean> updateList, int flag) {
        if (titleList != null && titleList.size() > 0) {
            titleList = updateList;
            ll_veiw.removeAllViews();
            if (flag == 0) {
                setTitles(titleList, 0);
                hs_view.smoothScrollTo(0, 0);
            } else if (1 == flag) {
                setTitles(titleList, -1);
            }
        }
    }

}
