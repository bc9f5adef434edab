// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), written from the app's calls.
// Children are found by the ids swipe_refresh_header, swipe_target and swipe_load_more_footer
// (looked up by name in the app's resources). The target fills the layout; the header sits just
// above it and the footer just below, both out of sight. setRefreshing(true) / setLoadingMore(true)
// show the header / footer and call the listener as a finished pull would; false hides them again.
// There is no pull gesture.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private final int headerId, targetId, footerId;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing, loadingMore;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerId = idOf("swipe_refresh_header");
        targetId = idOf("swipe_target");
        footerId = idOf("swipe_load_more_footer");
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private View child(int id) {
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) {
            return;
        }
        refreshing = refresh;
        requestLayout();
        View header = child(headerId);
        SwipeRefreshHeaderLayout h = header instanceof SwipeRefreshHeaderLayout ? (SwipeRefreshHeaderLayout) header : null;
        if (refresh) {
            if (h != null) {
                h.onRefresh();
            }
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (h != null) {
            h.onReset();
        }
    }

    public void setLoadingMore(boolean loadMore) {
        if (loadMore == loadingMore) {
            return;
        }
        loadingMore = loadMore;
        requestLayout();
        View footer = child(footerId);
        SwipeLoadMoreFooterLayout f = footer instanceof SwipeLoadMoreFooterLayout ? (SwipeLoadMoreFooterLayout) footer : null;
        if (loadMore) {
            if (f != null) {
                f.onLoadMore();
            }
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        } else if (f != null) {
            f.onReset();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View header = child(headerId), target = child(targetId), footer = child(footerId);
        int headerH = header == null ? 0 : header.getMeasuredHeight();
        int footerH = footer == null ? 0 : footer.getMeasuredHeight();
        int shift = refreshing ? headerH : loadingMore ? -footerH : 0;
        int x = getPaddingLeft(), y = getPaddingTop() + shift;
        int end = bottom - top - getPaddingBottom() + shift;
        if (target != null) {
            target.layout(x, y, x + target.getMeasuredWidth(), y + target.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(x, y - headerH, x + header.getMeasuredWidth(), y);
        }
        if (footer != null) {
            footer.layout(x, end, x + footer.getMeasuredWidth(), end + footerH);
        }
    }
}
