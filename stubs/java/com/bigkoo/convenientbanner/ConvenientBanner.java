// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written from the app's callers.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal pager of pages built by a CBViewHolderCreator, with a row of dot images at the
 * bottom. A looping banner repeats the list many times and starts in the middle, so it can be
 * swiped either way.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    /**
     * This stub has only CENTER_HORIZONTAL, while the library's PageIndicatorAlign also offers
     * ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT.
     */
    public enum PageIndicatorAlign { CENTER_HORIZONTAL }

    private static final int LOOP_COPIES = 1000;

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicatorRow;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> data = new ArrayList<>();
    private CBViewHolderCreator creator;
    private int[] indicatorRes;
    private boolean canLoop = true;
    private int current; // adapter position of the page on screen
    private OnPageChangeListener onPageChangeListener;
    private long turningTime;

    private final RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View page = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            return creator.createHolder(page);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.updateUI(data.get(position % data.size()));
        }

        @Override
        public int getItemCount() {
            return canLoop ? data.size() * LOOP_COPIES : data.size();
        }
    };

    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            int next = current + 1;
            if (next >= adapter.getItemCount()) {
                next = 0;
            }
            pager.smoothScrollToPosition(next);
            handler.postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        pager.setAdapter(adapter);
        snapHelper.attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View page = snapHelper.findSnapView(layoutManager);
                    if (page != null && layoutManager.getPosition(page) != current) {
                        current = layoutManager.getPosition(page);
                        updateIndicators();
                        if (onPageChangeListener != null) {
                            onPageChangeListener.onPageSelected(current % data.size());
                        }
                    }
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorRow = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(10);
        addView(indicatorRow, lp);
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        creator = holderCreator;
        data = datas;
        buildIndicators();
        resetPosition();
        return this;
    }

    /** res[0] is the dot of the other pages, res[1] the dot of the page shown. */
    public ConvenientBanner<T> setPageIndicator(int[] res) {
        indicatorRes = res;
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        // The align argument is ignored and the dots are always centred; the library applies
        // whichever alignment is passed.
        indicatorRow.setGravity(Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        indicatorRow.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean loop) {
        canLoop = loop;
        resetPosition();
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    /** Moves to the next page every autoTurningTime ms until stopTurning. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        turningTime = autoTurningTime;
        handler.removeCallbacks(turning);
        handler.postDelayed(turning, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        handler.removeCallbacks(turning);
    }

    private void resetPosition() {
        adapter.notifyDataSetChanged();
        current = canLoop ? data.size() * LOOP_COPIES / 2 : 0;
        layoutManager.scrollToPosition(current);
        updateIndicators();
    }

    private void buildIndicators() {
        indicatorRow.removeAllViews();
        if (indicatorRes == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            indicatorRow.addView(dot);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        for (int i = 0; i < indicatorRow.getChildCount(); i++) {
            boolean shown = i == current % data.size();
            ((ImageView) indicatorRow.getChildAt(i)).setImageResource(indicatorRes[shown ? 1 : 0]);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
