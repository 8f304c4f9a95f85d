package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (package com.scwang.smartrefresh.layout; the 1.x artifact is not
 * served, and 2.x lives in another package). It wraps the one content view of its layout with a header
 * above and a footer below. Dragging down while the content is at its top, and letting go past the
 * threshold, refreshes; dragging up while the content is at its end loads more. Load more is on once a
 * load-more listener is set, unless setEnableLoadMore says otherwise. finishRefresh / finishLoadMore end
 * the work; finishLoadMoreWithNoMoreData stops further loads until the next refresh or resetNoMoreData.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
    /** How long the finished state stays in the header before it hides. */
    private static final int FINISH_SHOWN_MS = 300;

    private final int touchSlop;
    private final float threshold;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private Boolean enableLoadMore;
    private boolean noMoreData;
    private int state = IDLE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * context.getResources().getDisplayMetrics().density;
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
                content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
                break;
            }
        }
        // The inflated content came after the footer: the footer goes back to the end.
        removeView(footer);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** The content never moves with the header or footer here, so there is nothing to scroll after a load. */
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }

    /** The stand-in draws no bounce past the content's ends. */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (state != REFRESHING) {
                return;
            }
            state = IDLE;
            noMoreData = false;
            footer.setVisibility(GONE);
            header.setText(ClassicsHeader.REFRESH_HEADER_FINISH);
            postDelayed(() -> {
                if (state == IDLE) {
                    header.setVisibility(GONE);
                }
            }, FINISH_SHOWN_MS);
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            if (state == LOADING) {
                state = IDLE;
                footer.setVisibility(GONE);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        if (state == LOADING) {
            state = IDLE;
        }
        noMoreData = true;
        footer.setText(ClassicsFooter.REFRESH_FOOTER_NOTHING);
        footer.setVisibility(VISIBLE);
        return this;
    }

    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canRefresh() || canLoadMore();
            case MotionEvent.ACTION_MOVE:
                if (state == PULL_DOWN) {
                    // Only the header's text changes with the drag here; SmartRefreshLayout moves
                    // the header and content with the finger and springs them back.
                    header.setText(dy >= threshold ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLING);
                } else if (state == PULL_UP) {
                    footer.setText(-dy >= threshold ? ClassicsFooter.REFRESH_FOOTER_RELEASE : ClassicsFooter.REFRESH_FOOTER_PULLING);
                } else {
                    startPull(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (state == PULL_DOWN) {
                    if (release && dy >= threshold) {
                        state = REFRESHING;
                        header.setText(ClassicsHeader.REFRESH_HEADER_REFRESHING);
                        refreshListener.onRefresh(this);
                    } else {
                        state = IDLE;
                        header.setVisibility(GONE);
                    }
                } else if (state == PULL_UP) {
                    if (release && -dy >= threshold) {
                        state = LOADING;
                        footer.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
                        loadMoreListener.onLoadMore(this);
                    } else {
                        state = IDLE;
                        footer.setVisibility(GONE);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Starts a pull when the drag has gone past the slop towards an end the content cannot scroll to. */
    private boolean startPull(float dy) {
        if (state != IDLE) {
            return false;
        }
        if (dy > touchSlop && canRefresh() && (content == null || !content.canScrollVertically(-1))) {
            state = PULL_DOWN;
            header.setText(ClassicsHeader.REFRESH_HEADER_PULLING);
            header.setVisibility(VISIBLE);
            return true;
        }
        if (dy < -touchSlop && canLoadMore() && (content == null || !content.canScrollVertically(1))) {
            state = PULL_UP;
            footer.setText(ClassicsFooter.REFRESH_FOOTER_PULLING);
            footer.setVisibility(VISIBLE);
            return true;
        }
        return false;
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        boolean enabled = enableLoadMore != null ? enableLoadMore : loadMoreListener != null;
        return enabled && loadMoreListener != null && !noMoreData;
    }
}
