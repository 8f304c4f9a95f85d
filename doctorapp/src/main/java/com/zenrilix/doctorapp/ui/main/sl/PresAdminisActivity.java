/*
 * Hosts two pages in a ViewPager, the used-prescriptions list and a history list, under two tab
 * labels with a cursor image beneath them. Tapping a tab selects its page; selecting a page, by
 * tap or swipe, moves the cursor and recolours the labels in MyOnPageChangeListener. mOffset,
 * computed once from the screen width in initImageView, is the cursor's step per page, and
 * mCurrIndex remembers the page it last moved from. Entering and leaving the screen are reported
 * to PageEventManager in onResume and onPause.
 */
package com.zenrilix.doctorapp.ui.main.sl;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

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
 * 处方管理
 */
public class PresAdminisActivity extends BaseUiActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.nav_left_text)
    TextView bar_left_text;
    @BindView(R.id.iv_cursor)
    ImageView ivCursor;
    /**
     * Index of the selected page; the cursor animation starts from mCurrIndex*mOffset.
     */
    int mCurrIndex = 0;
    /**
     * Page fragments in tab order; MyPagerAdapter returns these same instances.
     */
    List<BaseFragment> mFragments;
    /**
     * Half the screen width in pixels, the cursor's horizontal distance between the two tabs.
     */
    int mOffset;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed ahead of super.onCreate, so it runs before the base activity's own setup.
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adminis);
        ButterKnife.bind(this);
        setFinishOnTouchOutside(true);
        // From API 21 the window paints its own status bar background, set to white, with dark
        // status icons and content laid out behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.WHITE);
        }
        initImageView();
        initToolBar("处方管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Routes clicks on the left nav text and both tabs to this activity's onClick.
        ListenerHelper.bindOnCLickListener(this, mNavLeftText,tvTab1,tvTab2);
        mNavRightTextBtn.setVisibility(View.INVISIBLE);
        // Fragments must exist before the pager adapter is set, because getItem reads mFragments.
        initFragments();
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_PRESCRIPTION_MANAGEMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_PRESCRIPTION_MANAGEMENT);
    }

    void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(PharmaUsedFragment.newInstance());
        mFragments.add(PresHistoryFragment.newInstance());
    }


    void initViewPager() {
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        viewpager.setCurrentItem(0);
    }

    /***
     * ViewPager的监听器
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Duration 0 makes the cursor jump instead of slide. Example: on a 1080-pixel-wide
            // screen mOffset is 540, so moving from page 0 to page 1 sets translationX from 0 to
            // 540.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivCursor,
                    "translationX", mCurrIndex*mOffset, mOffset*position);
            objectAnimator.setDuration(0);
            objectAnimator.start();

            mCurrIndex = position;
            // The selected tab gets the highlight colour and the other the dark colour; both stay
            // at 15sp.
            if(position==0){
                tvTab1.setTextColor(getActivity().getResources().getColor(R.color.color_FFF6255));
                tvTab2.setTextColor(getActivity().getResources().getColor(R.color.black_222222));
                tvTab1.setTextSize(15);
                tvTab2.setTextSize(15);
            }else if(position==1){
                tvTab1.setTextColor(getActivity().getResources().getColor(R.color.black_222222));
                tvTab2.setTextColor(getActivity().getResources().getColor(R.color.color_FFF6255));
                tvTab1.setTextSize(15);
                tvTab2.setTextSize(15);
            }
        }
    }
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Its length sets the page count, so it must match the number of entries in mFragments.
         */
        private final String[] TITLES = {"常用处方", "历史处方"};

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
            // Returns the prebuilt instance instead of creating a new fragment.
            return mFragments.get(position);
        }

    }

    @Override
    public void onClick(View view) {
        // Tab clicks are logged, then select the page; onPageSelected then updates the cursor and
        // labels.
        switch (view.getId()){
            case R.id.tv_tab1:
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_MANAGEMENT,"常用处方");
                viewpager.setCurrentItem(0);
                break;

            case R.id.tv_tab2:
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_MANAGEMENT,"历史处方");
                viewpager.setCurrentItem(1);
                break;
        }


    }
    /**
     * Sizes the cursor as half the screen width minus 120dp, 2dp high, with 58dp left and 10dp
     * right margins. It also sets mOffset, which onPageSelected needs, so it must run before any
     * page change.
     */
    void initImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        mOffset = screenW/2;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ivCursor.getLayoutParams();
        lp.width = mOffset - DensityUtil.dip2px(this.getActivity(),120);
        lp.height = DensityUtil.dip2px(this.getActivity(),2);
        lp.leftMargin = DensityUtil.dip2px(this.getActivity(),58);
        lp.rightMargin = DensityUtil.dip2px(this.getActivity(),10);

        ivCursor.setLayoutParams(lp);
    }

    /**
     * Receives posted events on the main thread and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(Object event) {

    }
}
