/*
 * Wraps a ListView with a text header and a text footer whose visibility and text show the refresh
 * and load-more states. Touch handling tracks the raw y of the press: a downward drag at the top
 * shows the header, and a release past PULL_DISTANCE sets refreshing and calls onRefresh; reaching
 * the last row at rest, or tapping the footer, sets loading and calls onLoadMore. These flags
 * block repeat requests until the owner calls stopRefreshAndLoading, and the view stays its own
 * scroll listener, passing events on to a listener set from outside.
 */
package com.dallerio.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh (pull the top of the list down and let go) and load-more (scroll to the
 * end or tap the footer). The owner gets onRefresh/onLoadMore and calls stopRefreshAndLoading() when its
 * data has come.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Distance of finger travel in raw screen pixels.
     */
    private static final int PULL_DISTANCE = 60;

    private IXListViewListener listener;
    private OnScrollListener outerScrollListener;
    private final TextView header;
    private final TextView footer;
    private boolean canRefreshing;
    private boolean canLoading;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no press is being tracked; otherwise the raw y of the last ACTION_DOWN.
     */
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = label(context);
        footer = label(context);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Header and footer are non-selectable list rows, hidden with GONE rather than removed, so
        // getCount() always includes both.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        // super is needed because this class's setOnScrollListener only stores the outer listener.
        super.setOnScrollListener(this);
    }

    private static TextView label(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setCanRefreshing(boolean canRefreshing) {
        this.canRefreshing = canRefreshing;
    }

    /** Shows the load-more footer while there is more to load. */
    public void setCanLoading(boolean canLoading) {
        this.canLoading = canLoading;
        // The footer is shown only while there is more to load; startLoadMore also checks
        // canLoading, so reaching the end does nothing when it is false.
        footer.setVisibility(canLoading ? VISIBLE : GONE);
    }

    /**
     * Ends whichever request is running; the footer goes back to its idle text, but its visibility
     * stays as setCanLoading left it.
     */
    public void stopRefreshAndLoading() {
        refreshing = false;
        loading = false;
        header.setVisibility(GONE);
        footer.setText("查看更多");
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Replaces only the listener that events are passed to; this view stays the ListView's own
        // scroll listener.
        outerScrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture whose press this view did not see keeps downY at -1 and cannot start a
                // refresh.
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (canRefreshing && !refreshing && downY >= 0 && getFirstVisiblePosition() == 0
                        && ev.getRawY() - downY > 0) {
                    header.setVisibility(VISIBLE);
                    // The text switches to the release prompt once the drag passes 60 px: a press
                    // at y=300 with the finger at 370 gives 70 > 60.
                    header.setText(ev.getRawY() - downY > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
                }
                break;
            // UP, CANCEL and any other action end the gesture in the same way.
            default:
                if (canRefreshing && !refreshing && downY >= 0 && getFirstVisiblePosition() == 0
                        && ev.getRawY() - downY > PULL_DISTANCE) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                // Clearing downY makes the next gesture start from a fresh press.
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // The flags make this one request until stopRefreshAndLoading, so repeated idle scrolls at
        // the end or repeated footer taps call onLoadMore only once.
        if (canLoading && !loading && !refreshing) {
            loading = true;
            footer.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount() includes the header and footer rows, so the last position is the footer's.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        // The outer listener hears every state change, after the load check.
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
