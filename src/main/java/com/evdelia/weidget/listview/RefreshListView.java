/*
 * Drives the header from raw touch moves and the footer from clicks and idle scroll states. A
 * refresh or load runs until the listener calls stopRefresh or stopLoadMore, and until then the
 * refreshing or loading flag blocks another one.
 */
package com.evdelia.weidget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with an optional pull-down refresh header and a "加载更多" footer.
 * <ul>
 * <li>setFreish(true) adds the header, so onItemClick positions are shifted by one (isFreish()).</li>
 * <li>setPullLoadEnable(true) adds the footer; tapping it calls onLoadMore.</li>
 * <li>setLoad(true) also loads more when the user scrolls to the end while the footer is shown.</li>
 * </ul>
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    /** Set by some screens; not read here. */
    public boolean flag;

    private final TextView header;
    private final TextView footer;
    /**
     * 50dp in pixels, so 150px at density 3. It is the pull distance that arms a refresh, the
     * height the header holds while refreshing and the footer's minimum height.
     */
    private final int refreshHeight;
    private IRefreshListViewListener listener;
    private boolean freish, load, pullLoad;
    private boolean refreshing, loading;
    /**
     * -1 means no drag start is recorded; it is reset after each release.
     */
    private float downY = -1;
    private int pull;

    public interface IRefreshListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        // The header starts at height 0, so it stays invisible until dragged.
        header.setHeight(0);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText("加载更多");
        footer.setMinHeight(refreshHeight);
        footer.setOnClickListener(v -> loadMore());
        // Registering itself as the scroll listener drives the automatic load enabled by setLoad.
        super.setOnScrollListener(this);
    }

    public boolean isFreish() {
        return freish;
    }

    public void setFreish(boolean freish) {
        // Only real transitions add or remove the header, so repeated calls never add it twice.
        if (freish && !this.freish) {
            addHeaderView(header, null, false);
        } else if (!freish && this.freish) {
            removeHeaderView(header);
        }
        this.freish = freish;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    public void setPullLoadEnable(boolean enable) {
        if (enable && !pullLoad) {
            addFooterView(footer, null, false);
        } else if (!enable && pullLoad) {
            removeFooterView(footer);
        }
        pullLoad = enable;
    }

    public void setRefreshListViewListener(IRefreshListViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
        header.setHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("加载更多");
    }

    private void loadMore() {
        // Needs the footer enabled and a listener, and blocks a second call until stopLoadMore
        // clears loading.
        if (pullLoad && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (freish && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // If the down event was not seen here, the first move becomes the start point.
                    if (downY < 0) {
                        downY = ev.getRawY();
                    }
                    // Pull is half the finger travel and grows only while the first row is
                    // visible. With refreshHeight 150, a 260px move gives 130 ("下拉刷新") and a 320px
                    // move gives 160 ("松开刷新").
                    pull = getFirstVisiblePosition() == 0 ? (int) Math.max(0, (ev.getRawY() - downY) / 2) : 0;
                    header.setHeight(pull);
                    header.setText(pull > refreshHeight ? "松开刷新" : "下拉刷新");
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release past the threshold holds the header at refreshHeight and calls
                    // onRefresh; otherwise the header collapses.
                    if (pull > refreshHeight && listener != null) {
                        refreshing = true;
                        header.setHeight(refreshHeight);
                        header.setText("正在刷新...");
                        listener.onRefresh();
                    } else {
                        header.setHeight(0);
                    }
                    downY = -1;
                    pull = 0;
                    break;
            }
        }
        // Every event still reaches ListView, so normal scrolling keeps working during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this fires when the last row, the footer if
        // present, is on screen. loadMore still requires setPullLoadEnable(true).
        if (scrollState == SCROLL_STATE_IDLE && load && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
