/*
 * Runs the patient education screen: three pager pages of fragments with a sliding tab cursor, a
 * drawer of categories loaded from the network, and two buttons that filter by article or video
 * type. onCreate reads the optional PapersBus extra for busId and patientId, sizes the cursor,
 * requests the category list and builds the fragments before the pager, because the adapter reads
 * that list. The response arrives in onSuccess with request code 1, which picks the entry named
 * "全部分类" as the starting category and fills the drawer grid. Picking a category or a type posts a
 * RefreshCategoryEvent with the shared selectType, categoryId, categoryName and busId on the
 * default EventBus. Tab taps and page swipes both keep mCurrIndex and tabType in step.
 */
package com.zenrilix.doctorapp.ui.patienteducation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.zenrilix.common.SearchBusinessEnum;
import com.zenrilix.common.business.BasicBus;
import com.zenrilix.common.business.PapersBus;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.common.extensions.ActivityExtensionsKt;
import com.zenrilix.common.log.LogCUtils;
import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.common.util.URLConfig;
import com.zenrilix.doctorapp.event.RefreshCategoryEvent;
import com.zenrilix.doctorapp.event.RefreshEduCollectionNoDataEvent;
import com.zenrilix.doctorapp.event.RefreshEduFinishEvent;
import com.zenrilix.doctorapp.event.RefreshEduMyNoDataEvent;
import com.zenrilix.doctorapp.event.RefreshEduNoDataEvent;
import com.zenrilix.doctorapp.ui.main.patientList.SearchBasicActivity;
import com.zenrilix.doctorapp.ui.patienteducation.adapter.CategoryNewAdapter;
import com.zenrilix.doctorapp.ui.patienteducation.addeducation.AddEducationActivity;
import com.zenrilix.doctorapp.ui.patienteducation.bean.CategoryData;
import com.zenrilix.doctorapp.ui.patienteducation.fragment.AllPropagandaFragment;
import com.zenrilix.doctorapp.ui.patienteducation.fragment.CommonPropagandaFragment;
import com.zenrilix.doctorapp.ui.patienteducation.fragment.MyPropagandaFragment;
import com.zenrilix.doctorapp.util.DensityUtil;

import hbframe.BaseUiActivity;
import hbframe.appTools.ListenerHelper;
import hbframe.http.Result;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:健康宣教管理
 */
public class PatientEducationActivity extends BaseUiActivity {

    /**
     * Parsed category response. It is null until onSuccess gets a non-empty body for request code
     * 1, and selectItem reads it.
     */
    CategoryData categoryData;
    /**
     * Created on the first successful load only; later loads call notifyDataSetChanged on it
     * instead.
     */
    private CategoryNewAdapter categoryAdapter;


    /**
     * Puts the PapersBus under the "busData" key that onCreate reads back.
     */
    public static void start(Context context, PapersBus busData) {
        Intent intent = new Intent(context.getApplicationContext(), PatientEducationActivity.class);
        intent.putExtra("busData", busData);
        // started from the application's context, so in a task of its own (Android refuses it otherwise)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.iv_cursor)
    ImageView ivCursor;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;

    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_video)
    TextView tvVideo;


    /**
     * tv_article and tv_video each toggle between their own value and 5, and every category event
     * sends this value as eduType.
     */
    private int selectType = 5; // 0 图文 1 视频 5 不限

    /**
     * Set by onSuccess to the entry named "全部分类" and then by selectItem. They stay 0 and null if
     * the list has no such entry and nothing is picked.
     */
    public long categoryId;
    public String categoryName;

    @BindView(R.id.left_drawer_recycle)
    RecyclerView left_drawer_recycle;
    @BindView(R.id.tv_all_classification)
    TextView tvAllClassification;
    @BindView(R.id.et_searh)
    TextView etSearh;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.ll_top_catory)
    LinearLayout ll_top_catory;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;


    /**
     * Start of the cursor animation in onPageSelected, in pages; it is updated only after the
     * animator is built.
     */
    int mCurrIndex = 0;//游标索引
    /**
     * Index order is the page order: 0 my, 1 common, 2 all, the same numbering tabType uses.
     */
    List<Fragment> mFragments;//我的、常用、全部患教切换

    @BindView(R.id.ll_clear)
    LinearLayout llClear;

    private PapersBus papersBus;

    /**
     * It stays 0 when no PapersBus was passed. A value of 1 hides the add button, and it is sent
     * as the level-two bus id of a search and as isIm in every category event.
     */
    private int busId = 0;
    private String patientId = "";
    boolean isSLShow = true;
    boolean isMyShow = true;
    boolean isCollectionShow = true;
    /**
     * Sent to search as the third-level bus id. The tab taps in onClick and page changes through
     * onPageSelected both set it.
     */
    private int tabType = 0; // 0 我的 1 常用 2 全部


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_patienteducation);

        ButterKnife.bind(this);

        // The extra may be absent; then busId stays 0, patientId stays empty and the fragments
        // receive a null bus.
        papersBus = getIntent().getParcelableExtra("busData");
        if (papersBus != null) {
            patientId = papersBus.getPatientId();
            busId = papersBus.getBusId();
        }

        ActivityExtensionsKt.addActivity(this, this);
        LogCUtils.d("busId = " + busId);
        if (busId != 1) {
            //添加文教
            titleBar.getRightView().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightView().setVisibility(View.INVISIBLE);
        }

        //设置状态栏背景白色
        BarUtils.setStatusBarColor(getWindow(), Color.parseColor("#FFFFFF"));

        // Page 0 is shown first, and the category bar only appears on page 2.
        ll_top_catory.setVisibility(View.GONE);

        // Must run before the pager can report a page change, since onPageSelected multiplies by
        // mOffset.
        initImageView();
        // The ids of these views are the cases handled in onClick below.
        ListenerHelper.bindOnCLickListener(this, tvAllClassification, llSearch, tvTab1, tvTab2, tvTab3, tvArticle, tvVideo);

        titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The drawer stays empty until onSuccess handles this request.
        getListData();

        // Must come before initViewPager, because MyPagerAdapter.getItem reads mFragments.
        initFragments();
        initViewPager();

        // The add button is visible only when busId is not 1.
        titleBar.getRightView().setOnClickListener(v -> {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_EDUCATION_MANAGEMENT, "新增");
            startActivity(new Intent(PatientEducationActivity.this, AddEducationActivity.class));
        });


        // Both drawer callbacks only defer to the toggle's base behaviour.
        mDrawerLayout.addDrawerListener(new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View drawerView) {
                // 抽屉关闭的监听，左侧侧滑栏关闭
                super.onDrawerClosed(drawerView);

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // 抽屉打开的监听，左侧侧滑栏打开
                super.onDrawerOpened(drawerView);


            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause for the same page constant.
        PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_PATIENT_EDUCATION_MANAGEMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_PATIENT_EDUCATION_MANAGEMENT);
    }

    /**
     * The order of adding fixes the page positions: 0 my, 1 common, 2 all. Each fragment gets the
     * same PapersBus, which may be null.
     */
    void initFragments() {
        AllPropagandaFragment allPropagandaFragment = AllPropagandaFragment.Companion.newInstance(papersBus);
        CommonPropagandaFragment commonPropagandaFragment = CommonPropagandaFragment.Companion.newInstance(papersBus);
        MyPropagandaFragment myPropagandaFragment = MyPropagandaFragment.Companion.newInstance(papersBus);


        mFragments = new ArrayList<Fragment>();
        mFragments.add(myPropagandaFragment);
        mFragments.add(commonPropagandaFragment);
        mFragments.add(allPropagandaFragment);

    }

    //初始化ViewPager
    void initViewPager() {

        // ViewPager treats any limit below 1 as 1, so one page on each side is still kept.
        viewpager.setOffscreenPageLimit(0);//左右预加载页面数量
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        // The pager already starts at 0, so this fires no onPageSelected. The first tab styles and
        // the hidden category bar come from the layout and onCreate.
        viewpager.setCurrentItem(0);
    }

    /**
     * The page count is the length of TITLES, three. It must not exceed the size of mFragments, or
     * getItem indexes past the list.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private final String[] TITLES = {"全部", "我的科普", "我的收藏"};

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
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }
    }

    /**
     * Called both for swipes and for setCurrentItem from tab taps, so tab styling and tabType live
     * here.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {

            // The cursor moves by whole thirds of the screen. For example, on a 1080-pixel-wide
            // screen mOffset is 360, so going from page 0 to page 2 animates translationX from 0
            // to 720.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivCursor, "translationX", mCurrIndex * mOffset, mOffset * position);
            // A zero duration makes the cursor jump rather than slide.
            animator.setDuration(0);
            animator.start();
            mCurrIndex = position;
            // Keeps the search scope in step with swipes, not only with tab taps.
            tabType = position;
            // The chosen tab turns dark and bold and the other two turn grey and normal. Only page
            // 2 shows the category bar.
            if (position == 0) {
                ll_top_catory.setVisibility(View.GONE);
                tvTab1.setTextColor(Color.parseColor("#313131"));
                tvTab1.setTextAppearance(PatientEducationActivity.this, R.style.textBold);

                tvTab2.setTextColor(Color.parseColor("#8B8D8F"));
                tvTab3.setTextColor(Color.parseColor("#8B8D8F"));
                tvTab2.setTextAppearance(PatientEducationActivity.this, R.style.textNormal);
                tvTab3.setTextAppearance(PatientEducationActivity.this, R.style.textNormal);

            } else if (position == 1) {
                ll_top_catory.setVisibility(View.GONE);
                tvTab2.setTextColor(Color.parseColor("#313131"));
                tvTab2.setTextAppearance(PatientEducationActivity.this, R.style.textBold);

                tvTab1.setTextColor(Color.parseColor("#8B8D8F"));
                tvTab3.setTextColor(Color.parseColor("#8B8D8F"));
                tvTab1.setTextAppearance(PatientEducationActivity.this, R.style.textNormal);
                tvTab3.setTextAppearance(PatientEducationActivity.this, R.style.textNormal);

            } else if (position == 2) {
                ll_top_catory.setVisibility(View.VISIBLE);
                tvTab3.setTextColor(Color.parseColor("#313131"));
                tvTab3.setTextAppearance(PatientEducationActivity.this, R.style.textBold);

                tvTab1.setTextColor(Color.parseColor("#8B8D8F"));
                tvTab2.setTextColor(Color.parseColor("#8B8D8F"));
                tvTab1.setTextAppearance(PatientEducationActivity.this, R.style.textNormal);
                tvTab2.setTextAppearance(PatientEducationActivity.this, R.style.textNormal);
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.llSearch:
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_EDUCATION_MANAGEMENT, "搜索患教");

                // The search gets the paper search business as its level-one id, busId as level
                // two and the current tab as level three.
                BasicBus basicBus = new BasicBus();
                basicBus.setBusId(SearchBusinessEnum.SEARCH_PAPER.ordinal());
                basicBus.setL2BusId(busId);
                basicBus.setL3BusId(tabType);

                SearchBasicActivity.newInstance(this, basicBus);
                break;
            case R.id.tv_all_classification://全部分类

                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_EDUCATION_MANAGEMENT, "全部分类");

                // The category RecyclerView is the drawer's child, so it is the view that opens.
                mDrawerLayout.openDrawer(left_drawer_recycle);
                break;

            case R.id.tv_tab1:
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_EDUCATION_MANAGEMENT, "我的患教");
                // When the page changes, onPageSelected also sets the bar and tabType. The lines
                // below cover a tap on the tab already shown, which fires no page change.
                viewpager.setCurrentItem(0);

                ll_top_catory.setVisibility(View.GONE);

                tabType = 0;
                break;
            case R.id.tv_tab2:
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_EDUCATION_MANAGEMENT, "常用患教");
                viewpager.setCurrentItem(1);

                ll_top_catory.setVisibility(View.GONE);

                tabType = 1;

                break;
            case R.id.tv_tab3:
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_EDUCATION_MANAGEMENT, "全部患教");
                viewpager.setCurrentItem(2);

                ll_top_catory.setVisibility(View.VISIBLE);


                tabType = 2;
                break;

            case R.id.tv_article:
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_EDUCATION_MANAGEMENT, "图文类型");
                // Toggle rule: if video was on, tapping article selects article and resets video.
                // Tapping article again sets selectType to 5, with neither type on.
                if (selectType != 0) {
                    selectType = 0;
                    tvVideo.setTextColor(Color.parseColor("#5F6163"));
                    tvVideo.setBackgroundResource(R.drawable.bg_white_r15);
                    tvArticle.setTextColor(Color.parseColor("#FF4D4D"));
                    tvArticle.setBackgroundResource(R.drawable.bg_red_round_38_education);
                } else {
                    selectType = 5;
                    tvArticle.setTextColor(Color.parseColor("#5F6163"));
                    tvArticle.setBackgroundResource(R.drawable.bg_white_r15);
                }

                // Posted on every tap, clearing included, and it carries the current category so
                // the filter keeps both.
                RefreshCategoryEvent refreshCategoryEvent = new RefreshCategoryEvent();
                refreshCategoryEvent.setEduType(selectType);
                refreshCategoryEvent.setCategoryId(categoryId);
                refreshCategoryEvent.setCategoryName(categoryName);
                refreshCategoryEvent.setIsIm(busId);
                EventBus.getDefault().post(refreshCategoryEvent);

                break;
            case R.id.tv_video:
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_EDUCATION_MANAGEMENT, "视频类型");
                // Mirror of the article case. From 0 a tap selects video and resets article; from
                // 1 a tap sets selectType back to 5.
                if (selectType != 1) {
                    selectType = 1;
                    tvVideo.setTextColor(Color.parseColor("#FF4D4D"));
                    tvVideo.setBackgroundResource(R.drawable.bg_red_round_38_education);
                    tvArticle.setTextColor(Color.parseColor("#5F6163"));
                    tvArticle.setBackgroundResource(R.drawable.bg_white_r15);
                } else {
                    selectType = 5;
                    tvVideo.setTextColor(Color.parseColor("#5F6163"));
                    tvVideo.setBackgroundResource(R.drawable.bg_white_r15);
                }

                RefreshCategoryEvent refreshCategoryEventVideo = new RefreshCategoryEvent();
                refreshCategoryEventVideo.setEduType(selectType);
                refreshCategoryEventVideo.setCategoryId(categoryId);
                refreshCategoryEventVideo.setCategoryName(categoryName);
                refreshCategoryEventVideo.setIsIm(busId);

                EventBus.getDefault().post(refreshCategoryEventVideo);
                break;
        }

    }

    /**
     * Sends no parameters. Request code 1 is the one onSuccess matches for parsing CategoryData.
     */
    public void getListData() {

        isShowDialog = false;
        HashMap<String, Object> map1 = new HashMap<>();
        post(1, URLConfig.categoryPatientEducationList, map1, CategoryData.class);


    }

    /**
     * Reached only from the adapter's click listener, which onSuccess sets up. By then
     * categoryData and categoryAdapter exist, and position indexes categoryData's list.
     */
    private void selectItem(int position) {

        categoryData.getData().get(position).setChoice(true);
        // Entries are compared by categoryId, so entries sharing the chosen id keep whatever flag
        // they had.
        for (CategoryData.DataBean data : categoryData.getData()) {
            if (data.getCategoryId() != categoryData.getData().get(position).getCategoryId()) {
                data.setChoice(false);
            }
        }
        categoryId = categoryData.getData().get(position).getCategoryId();
        categoryName = categoryData.getData().get(position).getCategoryName();
        LogCUtils.d("categoryName = " + categoryName);
        PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_EDUCATION_MANAGEMENT, categoryName);

        // Sends the new category together with the current type filter.
        RefreshCategoryEvent refreshCategoryEventVideo = new RefreshCategoryEvent();
        refreshCategoryEventVideo.setEduType(selectType);
        refreshCategoryEventVideo.setCategoryId(categoryId);
        refreshCategoryEventVideo.setCategoryName(categoryName);
        refreshCategoryEventVideo.setIsIm(busId);

        EventBus.getDefault().post(refreshCategoryEventVideo);

        mDrawerLayout.closeDrawer(left_drawer_recycle);

        // The drawer's opening button now shows the chosen name instead of its default text.
        tvAllClassification.setText(categoryData.getData().get(position).getCategoryName());

        // Redraws the choice flags set above.
        categoryAdapter.notifyDataSetChanged();

    }

    /**
     * Pixels per page step, a third of the screen width. It is 0 until initImageView runs.
     */
    int mOffset;/*动画图片偏移量*/

    void initImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // One third of the screen width is both the cursor's step per page and the base of its
        // width, which is that third minus 84 dp: with its 42 dp left margin it sits in the middle
        // of its tab.
        mOffset = dm.widthPixels / 3;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        // On a 1080-pixel screen at 3 pixels per dp, the width is 360 - 252 = 108 px, the height 9
        // px and the left margin 126 px.
        layoutParams.width = mOffset - DensityUtil.dip2px(getActivity(), 84);
        layoutParams.height = DensityUtil.dip2px(getActivity(), 3);
        layoutParams.leftMargin = DensityUtil.dip2px(getActivity(), 42);
        layoutParams.rightMargin = DensityUtil.dip2px(getActivity(), 10);

        ivCursor.setLayoutParams(layoutParams);
    }

    /**
     * Handled on the main thread. RefreshEduFinishEvent closes the screen, the three no-data
     * events only store their isShow flag, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(Object eventBus) {

        if (eventBus instanceof RefreshEduFinishEvent) {
            finish();
        } else if (eventBus instanceof RefreshEduNoDataEvent) {
            isSLShow = ((RefreshEduNoDataEvent) eventBus).isShow;
        } else if (eventBus instanceof RefreshEduMyNoDataEvent) {
            isMyShow = ((RefreshEduMyNoDataEvent) eventBus).isShow;
        } else if (eventBus instanceof RefreshEduCollectionNoDataEvent) {
            isCollectionShow = ((RefreshEduCollectionNoDataEvent) eventBus).isShow;
        }


    }

    @Override
    public void onSuccess(int requestCode, Result result) throws UnsupportedEncodingException {
        super.onSuccess(requestCode, result);

        Gson gson = null;
        // Only the category request is parsed here; an empty body leaves the earlier data and
        // drawer as they were.
        if (requestCode == 1) {
            gson = new Gson();
            if (!StringUtils.isEmpty(result.getResponseJson())) {
                categoryData = gson.fromJson(result.getResponseJson(), CategoryData.class);

                // Marks the entry named "全部分类" as chosen and all others as not chosen. If several
                // entries carry that name, all are marked and the last one supplies categoryId and
                // categoryName.
                for (CategoryData.DataBean data : categoryData.getData()) {
                    if (data.getCategoryName().equals("全部分类")) {
                        categoryId = data.getCategoryId();
                        categoryName = data.getCategoryName();
                        data.setChoice(true);
                    } else {
                        data.setChoice(false);
                    }
                }

                // The grid has two columns and scrolls vertically.
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }
                };
                mLayoutManager.setAutoMeasureEnabled(true);
                left_drawer_recycle.setLayoutManager(mLayoutManager);
                if (null == categoryAdapter) {
                    categoryAdapter = new CategoryNewAdapter(categoryData.getData(), this);
                    left_drawer_recycle.setAdapter(categoryAdapter);
                } else {
                    categoryAdapter.notifyDataSetChanged();
                }


                // Set again on every successful load. Only the position is used; selectItem looks
                // the category up in categoryData.
                categoryAdapter.setOnItemClickListener(new CategoryNewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(long categoryId, int position) {
                        selectItem(position);
                    }
                });

            }
        }
    }

    /**
     * Adds nothing to the base handling, so a failed load leaves the drawer as it was.
     */
    @Override
    public void onFail(int requestCode, Result result) {
        super.onFail(requestCode, result);
    }
}
