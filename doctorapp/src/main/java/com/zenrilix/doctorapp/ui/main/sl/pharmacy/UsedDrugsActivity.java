/*
 * Shows two swipeable drug lists. Page 0 is a UsedDrugsListFragment and page 1 a
 * HistoryDrugsListFragment; both are created once in initFragments and handed out by
 * MyPagerAdapter. Tapping a tab header and swiping both move the ViewPager. MyOnPageChangeListener
 * then shifts the underline cursor by half the screen width per page and bolds the selected tab.
 * initImageView runs before initViewPager, so mOffset is set before any page change moves the
 * cursor, and PageEventManager gets a page start in onResume and a page end in onPause.
 */
package com.zenrilix.doctorapp.ui.main.sl.pharmacy;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.main.medicineprescription.ActivityHook;
import com.zenrilix.doctorapp.util.DensityUtil;

import hbframe.BaseFragment;
import hbframe.BaseUiActivity;
import hbframe.appTools.ListenerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 常用药品
 */
public class UsedDrugsActivity extends BaseUiActivity {
    @BindView(R.id.nav_left_text)
    TextView bar_left_text;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_cursor)
    ImageView ivCursor;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.ll_left)
    LinearLayout ll_close;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;

    /**
     * 顶部提示文案
     */

    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;

    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.ll_notice_info)
    LinearLayout ll_notice_info;

    /**
     * Filled in initFragments. Index 0 and 1 must line up with TITLES in MyPagerAdapter and with
     * the page numbers that onClick passes to setCurrentItem.
     */
    List<BaseFragment> mFragments;

    /**
     * Page the cursor currently sits on. onPageSelected animates from this page and then
     * overwrites it.
     */
    int mCurrIndex = 0;
    /**
     * Horizontal pixel distance between the two cursor positions, equal to half the screen width.
     */
    int mOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_uesd_durg_list_new);
        ButterKnife.bind(this);
        // Only matters when the window is floating (dialog style); a touch outside it then
        // finishes the activity.
        setFinishOnTouchOutside(true);
        BarUtils.setStatusBarColor(getWindow(), Color.WHITE);
        // Must come before initViewPager, because the page listener multiplies by mOffset.
        initImageView();
        ListenerHelper.bindOnCLickListener(this, mNavLeftText, tvTab1, tvTab2, ll_close, ll_notice, ll_notice_info, ll_right, ll_search);
        mNavRightTextBtn.setVisibility(View.INVISIBLE);
        initFragments();
        initViewPager();
        // A View keeps a single click listener, so this lambda replaces any listener the earlier
        // binding put on ll_close, and a tap here only finishes.
        ll_close.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_COMMON_MEDICATION);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_COMMON_MEDICATION);
    }

    void initFragments() {
        mFragments = new ArrayList<>();
        BaseFragment fragment = new UsedDrugsListFragment();
        mFragments.add(fragment);

        BaseFragment fragment2 = new HistoryDrugsListFragment();
        mFragments.add(fragment2);
    }

    void initViewPager() {
        // The adapter reads mFragments in getItem, so initFragments has to run first.
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        viewpager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), SearchDrugActivity.class);
                intent.putExtra("business", 1);
                startActivity(intent);
                break;
            case R.id.tv_tab1://常用药
                // The tab label is logged as an event before switching. setCurrentItem fires
                // onPageSelected only when the page actually changes, and that call restyles the
                // tabs.
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_COMMON_MEDICATION, "常用药");
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_tab2://历史用药
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_COMMON_MEDICATION, "历史用药");
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }


    void initImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080 px wide screen gives mOffset 540, so page 1 puts the cursor 540 px
        // right of page 0.
        mOffset = dm.widthPixels / 2;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        // The cursor is half the screen minus 120dp wide. If 120dp is 360 px on a 1080 px screen,
        // the cursor is 540 − 360 = 180 px.
        layoutParams.width = mOffset - DensityUtil.dip2px(getActivity(), 120);
        layoutParams.height = DensityUtil.dip2px(getActivity(), 2);
        // Fixed margins place the cursor under the first tab; translationX then moves it for page
        // 1.
        layoutParams.leftMargin = DensityUtil.dip2px(getActivity(), 58f);
        layoutParams.rightMargin = DensityUtil.dip2px(getActivity(), 10f);
        ivCursor.setLayoutParams(layoutParams);
    }


    @Override
    public void onBackPressed() {
        // super is not called; the screen hides the keyboard and closes itself directly.
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object eventMessage) {

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Animates from the old page's offset to the new one, e.g. from 0 to 540 when going
            // from page 0 to page 1. Duration 0 makes the cursor jump with no visible motion.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivCursor, "translationX", mCurrIndex * mOffset, position * mOffset);
            animator.setDuration(0);
            animator.start();
            // Updated only after the animator is built, since the start value needs the previous
            // index.
            mCurrIndex = position;

            // Only positions 0 and 1 are styled; any other position leaves the tab text as it was.
            if (position == 0) {
                tvTab1.setTextColor(getActivity().getResources().getColor(R.color.text_5F6163));
                tvTab2.setTextColor(getActivity().getResources().getColor(R.color.color_8B8D8F));
                tvTab1.setTextSize(15);
                tvTab2.setTextSize(15);
                tvTab1.setTypeface(null, Typeface.BOLD);
                tvTab2.setTypeface(null, Typeface.NORMAL);
            } else if (position == 1) {
                tvTab1.setTextColor(getActivity().getResources().getColor(R.color.color_8B8D8F));
                tvTab2.setTextColor(getActivity().getResources().getColor(R.color.text_5F6163));
                tvTab1.setTextSize(15);
                tvTab2.setTextSize(15);
                tvTab1.setTypeface(null, Typeface.NORMAL);
                tvTab2.setTypeface(null, Typeface.BOLD);
            }
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Its length sets getCount, so the pager shows two pages and mFragments needs at least two
         * entries.
         */
        private final String[] TITLES = {"常用药", "历史用药"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. FragmentPagerAdapter calls getItem only when its
            // FragmentManager holds no fragment for that position yet.
            return mFragments.get(position);
        }
    }
}
