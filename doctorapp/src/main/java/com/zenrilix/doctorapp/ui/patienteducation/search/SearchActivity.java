/*
 * Lets the user search patient-education content by keyword. Past keywords show as tags until text
 * is entered, and then a two-page pager of results replaces them. Each change to non-empty text is
 * trimmed, saved into a comma-joined history string in shared preferences (mirrored in
 * mHistoryKeywords), pushed to both result fragments and broadcast over EventBus; the search key
 * does the same save and broadcast. Result counts and close requests come back as EventBus events
 * that update the tab labels or finish the screen. onCreate must build the fragment and history
 * lists before the pager and history tags are set up.
 */
package com.zenrilix.doctorapp.ui.patienteducation.search;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.common.storage.Constants;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.event.RefreshEduFinishEvent;
import com.zenrilix.doctorapp.event.RefreshSearchHistoryShowEvent;
import com.zenrilix.doctorapp.event.RefreshSearchMyCountEvent;
import com.zenrilix.doctorapp.event.RefreshSearchNameEvent;
import com.zenrilix.doctorapp.event.RefreshSearchSlCountEvent;
import com.zenrilix.doctorapp.ui.patienteducation.search.bean.SearchHot;
import com.zenrilix.doctorapp.ui.patienteducation.search.dialog.SearchDeleteDialog;
import com.zenrilix.doctorapp.util.DensityUtil;
import com.zenrilix.doctorapp.view.ClearEditText;
import com.zenrilix.doctorapp.view.FlowLayout;

import hbframe.BaseFragment;
import hbframe.BaseUiActivity;
import hbframe.appTools.ACache;
import hbframe.appTools.ListenerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索
 */
public class SearchActivity extends BaseUiActivity implements TextWatcher {

    /**
     * Preference key whose value holds every saved keyword, newest first, each followed by a
     * comma, for example "ab,x,".
     */
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";

    @BindView(R.id.nav_left_text)
    TextView bar_left_text;

    @BindView(R.id.search_flow_layout)
    FlowLayout search_flow_layout;

    @BindView(R.id.iv_icon_delete)
    TextView iv_icon_delete;

    @BindView(R.id.et_search_text)
    ClearEditText et_search_text;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.flow_scrollview)
    ScrollView flow_scrollview;

    @BindView(R.id.rl_search_no_data)
    RelativeLayout rl_search_no_data;

    @BindView(R.id.tv_market_cart)
    TextView tv_search_cancel;

    @BindView(R.id.tv_tab1)
    TextView tvTab1;

    @BindView(R.id.tv_tab2)
    TextView tvTab2;

    @BindView(R.id.iv_carmera)
    ImageView iv_carmera;

    @BindView(R.id.iv_cursor)
    ImageView ivCursor;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tv_no_search)
    TextView tv_no_search;

    /**
     * Created anew on each initData call and used there to inflate the history tags.
     */
    private LayoutInflater mInflater;
    /**
     * Opened on the private "input" preference file in initView; cleanHistory reopens the same
     * file.
     */
    private SharedPreferences mPref;// 搜索历史记录保存

    /**
     * Kept in the same order as the stored preference string; save removes index 0 on the
     * assumption that the last typed keyword sits there, so the two must stay in step.
     */
    private List<SearchHot.HotBean> mHistoryKeywords;//历史记录
    /**
     * The word that typing saved last. Letters typed on after it replace its entry, so typing "ab"
     * leaves "ab" in the history and not also "a". A search sent with the search key keeps its entry.
     */
    private String typedKeyword;
    private List<SearchHot.HotBean> hotData;

    /**
     * Created with the activity so onCreate can set isIm on both before the pager adds them;
     * mFragments lists them in page order, this one at page 0.
     */
    SearchPatientEducationSlFragment searchPatientEducationSlFragment = new SearchPatientEducationSlFragment();
    SearchPatientEducationMyFragment searchPatientEducationMyFragment = new SearchPatientEducationMyFragment();
    List<BaseFragment> mFragments;

    /**
     * Page last selected; the cursor animation starts from this page's offset.
     */
    int mCurrIndex = 0;
    /**
     * Read from the "isIm" intent extra (default 0) and handed to both fragments and to each
     * typed-search event.
     */
    int isIm = 0;
    /**
     * Width in pixels of one tab, half the screen width, set by initImageView before any page
     * change.
     */
    int mOffset;

    /**
     * Latest counts from EventBus; the pager adapter reads them once when it is built, so later
     * updates go to the tab TextViews directly.
     */
    private int myCount = 0;
    private int slCount = 0;

    //搜索内容
    private String searchStr = "";
    /**
     * 传递过来的搜索类型
     */
    public static final String EXTRA_KEY_TYPE = "extra_key_type";

    /**
     * 获取当前传递过来的关键字搜索
     */
    public static final String EXTRA_KEY_KEYWORD = "extra_key_keyword";
    /**
     * Compared with the "fromType" intent extra in onBackPressed and also returned as the result
     * code.
     */
    public static final int FROM_TYPE6 = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_activity);

        // Must run before initViewPager, whose adapter reads mFragments.
        initFragments();

        initToolBar("搜索患教", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist from API 21; the window
        // draws its own white status bar and content lays out beneath it.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.WHITE);
        }

        isIm = getIntent().getIntExtra("isIm", 0);

        // Set here, before initViewPager adds the fragments to the pager.
        searchPatientEducationSlFragment.isIm = isIm;
        searchPatientEducationMyFragment.isIm = isIm;

        // Views must be bound before setListener and initSearchHistory use them; initView must run
        // before initSearchHistory, which reads mPref and mHistoryKeywords.
        ButterKnife.bind(this);
        initView();
        setListener();
        initSearchHistory();
        initImageView();

        // Clicks on the left nav text and both tabs are routed to onClick below, which acts on the
        // two tabs.
        ListenerHelper.bindOnCLickListener(this, mNavLeftText, tvTab1, tvTab2);
        mNavRightTextBtn.setVisibility(View.INVISIBLE);
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each start is matched by an end for the same page
        // constant.
        PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_SEARCH_PATIENT_EDUCATION);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_SEARCH_PATIENT_EDUCATION);
    }

    /**
     * Rebuilds the tags from scratch, one inflated label per entry with text from getCategoryName.
     * With type 0 the tag holds the categoryId value cut from getRedirectParams:
     * "a=1&categoryId=42&b=2" splits on "categoryId=" into "a=1&" and "42&b=2", then on "&" to
     * give "42". Other types, or params without categoryId, get an empty tag.
     */
    private void initData(List<SearchHot.HotBean> holds, int type) {
        mInflater = LayoutInflater.from(this);
        search_flow_layout.removeAllViews();
        for (int i = 0; i < holds.size(); i++) {
            // Inflated with attachToRoot false so layout params come from the flow layout; the
            // view is added explicitly at the end of the loop.
            View searchView = mInflater.inflate(R.layout.search_hot_label, search_flow_layout, false);
            TextView tv = (TextView) searchView.findViewById(R.id.tv);
            tv.setText(holds.get(i).getCategoryName());

            if (type == 0) {
                if (holds.get(i).getRedirectParams() != null && !holds.get(i).getRedirectParams().equals("")) {

                    String redirectParams = holds.get(i).getRedirectParams();

                    if (redirectParams.contains("categoryId")) {
                        String[] towStr = holds.get(i).getRedirectParams().split("categoryId=");

                        if (towStr[1].contains("&")) {
                            String[] threeStr = towStr[1].split("&");
                            tv.setTag(threeStr[0]);
                        } else {
                            tv.setTag(towStr[1]);
                        }

                    } else {

                        tv.setTag("");
                    }
                } else {

                    tv.setTag("");
                }
            } else {

                tv.setTag("");
            }

            search_flow_layout.addView(searchView);
        }
    }

    //默认的一些控件
    private void initView() {
        // Both lists start empty so initSearchHistory and save can use them before any history is
        // loaded.
        mHistoryKeywords = new ArrayList<SearchHot.HotBean>();
        hotData = new ArrayList<SearchHot.HotBean>();

        mPref = getSharedPreferences("input", Context.MODE_PRIVATE);

    }

    /**
     * 设置事件
     */
    public void setListener() {
        // Clearing the field logs an analytics event and hides the results area.
        et_search_text.setOnClearListener(new ClearEditText.OnClearListener() {

            @Override
            public void onClearListener() {

                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_SEARCH_PATIENT_EDUCATION,
                        "搜索患教");

                ll_bottom.setVisibility(View.GONE);
            }
        });

        iv_icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog is offered only when there is history; choosing any item in
                // it wipes the history.
                if (mHistoryKeywords.size() > 0) {
                    SearchDeleteDialog mSearchDeleteDialog;
                    mSearchDeleteDialog = new SearchDeleteDialog(SearchActivity.this);
                    mSearchDeleteDialog.setOnSelectListener(new SearchDeleteDialog.onSelectListener() {
                        @Override
                        public void onSelect(String dialogItem) {
                            cleanHistory();
                        }
                    });
                    mSearchDeleteDialog.show();

                }
            }
        });

        et_search_text.addTextChangedListener(this);

        // Focus and the soft keyboard are requested 100 ms after setup rather than at once, so the
        // request comes once the window is showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search_text.requestFocus();
                // 打开键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_search_text, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

        et_search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Action id 0 is IME_NULL, sent for a hardware Enter, and 3 is IME_ACTION_SEARCH.
                // Only calls that carry a KeyEvent are handled and consumed; a null event falls
                // through to return false so default editor handling runs.
                if (actionId == 0 || actionId == 3) {

                    if (event != null) {

                        // Stores the string "search" in ACache under Constants.KENGWEIID, as
                        // afterTextChanged also does.
                        ACache.get(getActivity()).put(Constants.KENGWEIID, "search");

                        if (!TextUtils.isEmpty(v.getText().toString())) {

                            // Clearing typedKeyword afterwards makes further typing start a new
                            // history entry instead of replacing the one just sent.
                            save();
                            typedKeyword = null;

                            ll_bottom.setVisibility(View.VISIBLE);
                            searchStr = v.getText().toString().trim();

                            // Unlike the event from afterTextChanged, this one carries no isIm
                            // value.
                            RefreshSearchNameEvent event2 = new RefreshSearchNameEvent();
                            event2.setTitle(searchStr);

                            EventBus.getDefault().post(event2);

                            search_flow_layout.setVisibility(View.GONE);
                            flow_scrollview.setVisibility(View.GONE);
                            rl_search_no_data.setVisibility(View.GONE);
                        } else {

                            Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        }

                        // Returned for empty text too, so the key press is consumed after the
                        // toast.
                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * 初始化历史
     */
    public void initSearchHistory() {
        // Splits on commas; String.split drops the trailing empty piece, so "ab,x," yields the two
        // entries "ab" and "x". A missing or empty key leaves the list from initView as it is.
        String history = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        if (!TextUtils.isEmpty(history)) {
            List<SearchHot.HotBean> historyTemps = new ArrayList<>();
            for (String keyword : history.split(",")) {

                SearchHot.HotBean hotBean = new SearchHot.HotBean();
                hotBean.setCategoryName(keyword);
                historyTemps.add(hotBean);
            }

            mHistoryKeywords = historyTemps;

        }

        // History panels show only when at least one entry exists; type 1 gives every tag an empty
        // tag value.
        if (mHistoryKeywords.size() > 0) {

            search_flow_layout.setVisibility(View.VISIBLE);
            flow_scrollview.setVisibility(View.VISIBLE);
            rl_search_no_data.setVisibility(View.VISIBLE);

            initData(mHistoryKeywords, 1);
        } else {

            search_flow_layout.setVisibility(View.GONE);
            flow_scrollview.setVisibility(View.GONE);
            rl_search_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * 存储历史
     */
    public void save() {
        // Saves the raw, untrimmed field text, while callers trim their own copy for searchStr.
        String text = et_search_text.getText().toString();

        String history = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");

        if (!TextUtils.isEmpty(text)) {

            // A substring match on the whole string: with history "abc," the text "ab" is not
            // saved, and an entry already present is not moved to the front.
            if (!history.contains(text)) {
                // Replaces the previous typed entry when the new text extends it and it is still
                // first. Example: typedKeyword "a", history "a,x,", text "ab": history becomes
                // "x,", list index 0 is dropped, then "ab,x," is written and "ab" goes to index 0.
                if (typedKeyword != null && text.startsWith(typedKeyword) && history.startsWith(typedKeyword + ",")) {
                    history = history.substring(typedKeyword.length() + 1);
                    mHistoryKeywords.remove(0);
                }
                SharedPreferences.Editor editor = mPref.edit();
                editor.putString(KEY_SEARCH_HISTORY_KEYWORD, text + "," + history);
                // commit writes synchronously, so the new string is stored before the method
                // returns.
                editor.commit();

                SearchHot.HotBean hotBean = new SearchHot.HotBean();
                hotBean.setCategoryName(text);

                mHistoryKeywords.add(0, hotBean);
                typedKeyword = text;
            }

        }

        // Always redraws the tags, even when nothing was added; both callers hide these panels
        // right after.
        search_flow_layout.setVisibility(View.VISIBLE);
        flow_scrollview.setVisibility(View.VISIBLE);
        rl_search_no_data.setVisibility(View.VISIBLE);

        initData(mHistoryKeywords, 1);
    }

    public void cleanHistory() {
        // 清空所有此信息
        mPref = getSharedPreferences("input", Context.MODE_PRIVATE);
        // Removing the key and clearing the list together keeps the stored string and the
        // in-memory list in step.
        mPref.edit().remove(KEY_SEARCH_HISTORY_KEYWORD).commit();
        mHistoryKeywords.clear();

        search_flow_layout.setVisibility(View.GONE);
        flow_scrollview.setVisibility(View.GONE);
        rl_search_no_data.setVisibility(View.GONE);

        ll_bottom.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // With no "fromType" extra the default 1 leaves the result unset.
        if (getIntent().getIntExtra("fromType", 1) == FROM_TYPE6) {
            setResult(FROM_TYPE6);
        }
        super.onBackPressed();
    }

    void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(searchPatientEducationSlFragment);
        mFragments.add(searchPatientEducationMyFragment);
    }

    //初始化2个view
    void initViewPager() {
        // The adapter is built here, after initFragments; its titles use slCount and myCount as
        // they are at this moment.
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        viewpager.setCurrentItem(0);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
        }

        /**
         * Moves the cursor from the old page's offset to the new one with zero duration, so it
         * jumps: on a 1080 px wide screen mOffset is 540, and page 0 to 1 moves translationX from
         * 0 to 540. The selected tab then turns dark and the other grey; both sizes stay 14 sp.
         */
        @Override
        public void onPageSelected(int selecteditem) {
            ObjectAnimator animation;
            animation = ObjectAnimator.ofFloat(ivCursor, "translationX", mCurrIndex * (mOffset), mOffset * (selecteditem));
            animation.setDuration(0);

            animation.start();

            mCurrIndex = selecteditem;

            if (selecteditem == 0) {
                tvTab1.setTextColor(getActivity().getResources().getColor(R.color.black_3333));
                tvTab2.setTextColor(getActivity().getResources().getColor(R.color.color_999999));

                tvTab1.setTextSize(14);
                tvTab2.setTextSize(14);
            }
            if (selecteditem == 1) {
                tvTab1.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                tvTab2.setTextColor(getActivity().getResources().getColor(R.color.black_3333));

                tvTab1.setTextSize(14);
                tvTab2.setTextSize(14);
            }
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Built once per adapter, so these counts are those at construction; later counts change
         * the tab TextViews in onMessageEvent instead.
         */
        private final String[] TITLES = {"石榴云推荐(" + slCount + ")", "我的患教(" + myCount + ")"};

        public MyPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            // Two pages, matching the two fragments in mFragments.
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }

    }

    /**
     * Each tab click logs its label to analytics and switches the pager, which then calls
     * onPageSelected to move the cursor and recolour the tabs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_tab1:

                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_SEARCH_PATIENT_EDUCATION,
                        "石榴云推荐");

                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:

                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_SEARCH_PATIENT_EDUCATION,
                        "我的患教");

                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs on every edit. Non-empty trimmed text is saved to history, sent to both fragments
     * directly and broadcast over EventBus with isIm, and the results area replaces the history
     * tags. Empty text shows the history and hides the results.
     */
    @Override
    public void afterTextChanged(Editable s) {
        searchStr = et_search_text.getText().toString().trim();
        if (searchStr.length() > 0) {

            ACache.get(getActivity()).put(Constants.KENGWEIID, "search");

            ll_bottom.setVisibility(View.VISIBLE);
            // save runs on each keystroke; through typedKeyword, typing "a" then "ab" leaves only
            // "ab" stored.
            save();
            search_flow_layout.setVisibility(View.GONE);
            flow_scrollview.setVisibility(View.GONE);
            rl_search_no_data.setVisibility(View.GONE);
            searchPatientEducationSlFragment.setTitle(searchStr);
            searchPatientEducationMyFragment.setTitle(searchStr, isIm);

            RefreshSearchNameEvent event = new RefreshSearchNameEvent();
            event.setTitle(searchStr);
            event.setIsIm(isIm);

            EventBus.getDefault().post(event);

        } else {
            search_flow_layout.setVisibility(View.VISIBLE);
            flow_scrollview.setVisibility(View.VISIBLE);
            rl_search_no_data.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
        }

    }

    /**
     * The cursor width is half the screen less 100 dp, starting 50 dp in, so it sits centred under
     * one tab. On a 1080 px screen at density 3, mOffset is 540, the width is 540 − 300 = 240 and
     * the left margin is 150.
     */
    void initImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mOffset = dm.widthPixels / 2;
        LinearLayout.LayoutParams imagePara = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        imagePara.width = mOffset - DensityUtil.dip2px(getActivity(), 100);
        imagePara.height = DensityUtil.dip2px(getActivity(), 1);
        imagePara.leftMargin = DensityUtil.dip2px(getActivity(), 50);
        imagePara.rightMargin = DensityUtil.dip2px(getActivity(), 10);
        ivCursor.setLayoutParams(imagePara);
    }

    /**
     * Because the parameter type is Object, EventBus delivers every posted event type here on the
     * main thread; only the four types below are acted on.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof RefreshSearchMyCountEvent) {

            myCount = ((RefreshSearchMyCountEvent) event).getMyCount();
            tvTab2.setText("我的患教(" + myCount + ")");
        } else if (event instanceof RefreshSearchSlCountEvent) {

            slCount = ((RefreshSearchSlCountEvent) event).getSlCount();

            tvTab1.setText("石榴云推荐(" + slCount + ")");
        } else if (event instanceof RefreshSearchHistoryShowEvent) {

            // Hides the history tags, just as a search does.
            search_flow_layout.setVisibility(View.GONE);
            flow_scrollview.setVisibility(View.GONE);
            rl_search_no_data.setVisibility(View.GONE);

        } else if (event instanceof RefreshEduFinishEvent) {

            finish();
        }

    }

}
