/*
 * Runs a paged list as a small cycle: requestPage records the page and sets base_isLoading before
 * asking the listener for data, the caller returns rows through updateList and setTotalPage, and
 * doRefreshComplete clears the flag so the next page can be requested. Reaching the end of the
 * list and pulling to refresh both go through requestPage, and every data change switches between
 * the list and the empty hint. initWidgets must run before listeners, and base_abs_listview must
 * be assigned by then, because listeners uses both.
 */
package com.sytetix.android.fw.general.base;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android_fw_general.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表 fragment 的基类。
 * <p>
 * 模式（setMode）：0 不刷新不分页，1 下拉刷新第1页并在滑到底时加载下一页，2 只下拉刷新，3 只加载下一页。
 * 请求第 n 页时回调 OnRefreshNextPageListener(n)；数据回来后调用方 updateList（第1页替换，其后追加）、
 * setTotalPage，请求结束 doRefreshComplete。没有数据时显示空白提示（base_listview_zero_bg：
 * zero_imageview_hint、zero_text_hint、zero_button_hint），点按钮回调 OnBgZeroButtonClickToDoListener，
 * 没有设置时重新请求第1页。
 */
public abstract class XCBaseAbsListFragment extends XCBaseFragment {

    public static final int MODE_NOT_REFRESH = 0;
    public static final int MODE_BOTH = 1;
    public static final int MODE_PULL_DOWN = 2;
    public static final int MODE_PULL_UP = 3;

    public interface OnAbsListItemClickListener {
        void onAbsListItemClickListener(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnBgZeroButtonClickToDoListener {
        void onBgZeroButtonClickToDo();
    }

    public interface OnBgZeroTextClickToDoListener {
        void onBgZeroTextClickToDo();
    }

    public interface OnRefreshNextPageListener {
        void onRefreshNextPageListener(int current_page);
    }

    public ListView base_abs_listview;
    public View base_listview_zero_bg;
    public TextView zero_text_hint;
    public ImageView zero_imageview_hint;
    public Button zero_button_hint;
    public SwipeRefreshLayout base_refresh_layout;

    /** 已经显示的全部数据 */
    public List base_all_beans = new ArrayList();

    public int base_currentPage = 1;
    public int base_totalPage = 1;
    public int base_perPageNum = 20;
    public int base_mode = MODE_NOT_REFRESH;
    /** 正在请求，防止滑到底时重复请求 */
    public boolean base_isLoading;

    /**
     * The hint values are kept in fields so that a setter called before the views exist still
     * takes effect when applyZeroHint runs from initWidgets.
     */
    private CharSequence zeroText = "";
    private String zeroButtonText = "";
    private int zeroImage;

    /**
     * Stored for the same reason as the hint values; until styleSet is true, applyStyle leaves the
     * list's own divider and scroll bar untouched.
     */
    private Drawable divider;
    private int dividerHeight;
    private boolean isShowScrollBar;
    private boolean styleSet;

    protected OnAbsListItemClickListener onAbsListItemClickListener;
    protected OnBgZeroButtonClickToDoListener onBgZeroButtonClickToDoListener;
    protected OnBgZeroTextClickToDoListener onBgZeroTextClickToDoListener;
    protected OnRefreshNextPageListener onRefreshNextPageListener;

    /** 把列表和数据绑起来（子类实现） */
    protected abstract void bindAdapter();

    /** 数据变了，刷新列表（子类实现） */
    protected abstract void notifyAdapter();

    @Override
    public void initWidgets() {
        base_listview_zero_bg = getViewById(R.id.xc_id_listview_plus_zero_bg);
        zero_text_hint = getViewById(R.id.xc_id_data_zero_hint_textview);
        zero_imageview_hint = getViewById(R.id.xc_id_data_zero_imageview);
        zero_button_hint = getViewById(R.id.xc_id_data_zero_do_button);
        base_refresh_layout = getViewById(R.id.xc_id_listview_plus_refresh);
        // Hint, style and mode are applied here because setters called before the views existed
        // could only store their values.
        applyZeroHint();
        applyStyle();
        applyMode();
        bindAdapter();
        // The empty hint starts hidden until the first data or failure decides what to show.
        base_listview_zero_bg.setVisibility(View.GONE);
    }

    @Override
    public void listeners() {
        base_abs_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onAbsListItemClickListener != null) {
                    onAbsListItemClickListener.onAbsListItemClickListener(parent, view, position, id);
                }
            }
        });
        base_abs_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is at least partly visible; totalItemCount > 0 keeps an
                // empty list from asking for a page, and loadNextPage's own checks block repeat
                // requests while a load runs.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadNextPage();
                }
            }
        });
        base_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts at page 1, so the next updateList replaces the rows
                // instead of appending.
                requestPage(1);
            }
        });
        zero_button_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBgZeroButtonClickToDoListener != null) {
                    onBgZeroButtonClickToDoListener.onBgZeroButtonClickToDo();
                } else {
                    requestPage(1);
                }
            }
        });
        zero_text_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBgZeroTextClickToDoListener != null) {
                    onBgZeroTextClickToDoListener.onBgZeroTextClickToDo();
                }
            }
        });
    }

    /** 请求第 page 页（回调 OnRefreshNextPageListener） */
    public void requestPage(int page) {
        // With no page listener nothing can load, so the refresh indicator is stopped at once.
        if (onRefreshNextPageListener == null) {
            doRefreshComplete();
            return;
        }
        base_isLoading = true;
        // Set before the callback so that, when the data arrives, updateList knows whether it
        // holds page 1 (replace) or a later page (append).
        base_currentPage = page;
        onRefreshNextPageListener.onRefreshNextPageListener(page);
    }

    /** 模式允许、不在请求中、还有下一页时请求下一页 */
    public void loadNextPage() {
        // Example: in MODE_BOTH on page 2 of 5 with no load running, page 3 is requested;
        // MODE_PULL_DOWN, or a load still running, requests nothing.
        if ((base_mode == MODE_BOTH || base_mode == MODE_PULL_UP) && !base_isLoading && hasNextPage()) {
            requestPage(base_currentPage + 1);
        }
    }

    public boolean hasNextPage() {
        // Both page fields start at 1, so no next page exists until setTotalPage raises the total.
        return base_currentPage < base_totalPage;
    }

    public void setMode(int mode) {
        base_mode = mode;
        applyMode();
    }

    private void applyMode() {
        if (base_refresh_layout != null) {
            // The pull gesture is enabled only in modes 1 and 2; paging on scroll is decided
            // separately, in loadNextPage.
            base_refresh_layout.setEnabled(base_mode == MODE_BOTH || base_mode == MODE_PULL_DOWN);
        }
    }

    public void setTotalPage(String totalPage) {
        // The current total is passed to UtilString.toInt as its fallback value.
        base_totalPage = UtilString.toInt(totalPage, base_totalPage);
    }

    public void setPerPageNum(String perPageNum) {
        base_perPageNum = UtilString.toInt(perPageNum, base_perPageNum);
    }

    /** 是否还能往这个 fragment 填数据（还在界面上） */
    public boolean checkGoOn() {
        // True only while the fragment is attached to an activity that exists and is not
        // finishing, and the list view has been assigned.
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && base_abs_listview != null;
    }

    /** 一页数据：第1页替换已有数据，其后的页追加 */
    @SuppressWarnings("unchecked")
    public void updateList(List list) {
        // Example: after requestPage(1) the old rows are cleared; after requestPage(2), twenty new
        // rows join the first twenty to make forty.
        if (base_currentPage <= 1) {
            base_all_beans.clear();
        }
        if (list != null) {
            base_all_beans.addAll(list);
        }
        notifyAdapter();
        showListOrZero();
    }

    /** 整体替换数据（不分页的，或调用方自己把已取的各页合在一起的）；当前页不变 */
    @SuppressWarnings("unchecked")
    public void updateSpecialList(List list) {
        // Unlike updateList, this clears the rows whatever base_currentPage holds.
        base_all_beans.clear();
        if (list != null) {
            base_all_beans.addAll(list);
        }
        notifyAdapter();
        showListOrZero();
    }

    /** 请求结束：收起下拉刷新，允许下一次请求 */
    public void doRefreshComplete() {
        // While the flag stays set, loadNextPage requests nothing.
        base_isLoading = false;
        if (base_refresh_layout != null) {
            base_refresh_layout.setRefreshing(false);
        }
    }

    /** 请求失败：没有数据时显示空白提示 */
    public void showFail() {
        // The hint appears only if no rows were loaded before, so existing rows stay on screen
        // when a later page fails.
        doRefreshComplete();
        showListOrZero();
    }

    protected void showListOrZero() {
        whichShow(base_all_beans.size(), zero_text_hint, zero_imageview_hint, zero_button_hint);
    }

    /** size>0 时显示列表，否则显示空白提示（其中没有内容的提示控件隐藏） */
    public void whichShow(int size, View textHint, View imageHint, View buttonHint) {
        // Returns quietly before the views exist, so calls made before initWidgets have no effect.
        if (base_abs_listview == null || base_listview_zero_bg == null) {
            return;
        }
        boolean hasData = size > 0;
        setViewGone(hasData, base_abs_listview);
        setViewGone(!hasData, base_listview_zero_bg);
        if (!hasData) {
            // For example, hint text with no image id and blank button text leaves only the text
            // visible.
            setViewGone(zeroText != null && zeroText.length() > 0, textHint);
            setViewGone(zeroImage != 0, imageHint);
            setViewGone(!UtilString.isBlank(zeroButtonText), buttonHint);
        }
    }

    public void setBgZeroHintInfo(CharSequence text, String buttonText, int imageRes) {
        // Nulls become empty strings, so the length and blank checks in whichShow never see null.
        zeroText = text == null ? "" : text;
        zeroButtonText = buttonText == null ? "" : buttonText;
        zeroImage = imageRes;
        applyZeroHint();
    }

    private void applyZeroHint() {
        // Only the text view is checked because initWidgets finds all the hint views together.
        if (zero_text_hint == null) {
            return;
        }
        zero_text_hint.setText(zeroText);
        zero_text_hint.setMovementMethod(LinkMovementMethod.getInstance());
        zero_button_hint.setText(zeroButtonText);
        // An image id of 0 leaves the previous image in place, but whichShow then hides the image
        // view.
        if (zeroImage != 0) {
            zero_imageview_hint.setImageResource(zeroImage);
        }
    }

    /** divider 为 null 时不画分隔线 */
    public void setListViewStyleParam(Drawable divider, int dividerHeight, boolean isShowScrollBar) {
        this.divider = divider;
        this.dividerHeight = dividerHeight;
        this.isShowScrollBar = isShowScrollBar;
        styleSet = true;
        applyStyle();
    }

    private void applyStyle() {
        if (base_abs_listview == null || !styleSet) {
            return;
        }
        base_abs_listview.setVerticalScrollBarEnabled(isShowScrollBar);
        base_abs_listview.setDivider(divider);
        // With no divider the height is forced to 0, so no gap is left between rows.
        base_abs_listview.setDividerHeight(divider == null ? 0 : dividerHeight);
    }

    public void setOnListItemClickListener(OnAbsListItemClickListener listener) {
        this.onAbsListItemClickListener = listener;
    }

    public void setOnBgZeroButtonClickToDoListener(OnBgZeroButtonClickToDoListener listener) {
        this.onBgZeroButtonClickToDoListener = listener;
    }

    public void setOnBgZeroTextClickToDoListener(OnBgZeroTextClickToDoListener listener) {
        this.onBgZeroTextClickToDoListener = listener;
    }

    public void setOnRefreshNextPageListener(OnRefreshNextPageListener listener) {
        this.onRefreshNextPageListener = listener;
    }
}
