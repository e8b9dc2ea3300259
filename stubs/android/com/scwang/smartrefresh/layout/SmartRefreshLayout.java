// Stand-in for the SmartRefreshLayout 1.x library, which no registry here serves: a FrameLayout
// inflated from XML around one scrolling child. A vertical drag is taken over once it passes the
// touch slop in a direction the child can no longer scroll. Dragged down a further 50dp while the
// child is at its top (!canScrollVertically(-1)) it calls onRefresh once; dragged up the same while
// the child is at its bottom (!canScrollVertically(1)) it calls onLoadMore once. While a refresh or
// a load-more runs no new one starts; finishRefresh() / finishLoadMore() end it. setEnableRefresh /
// setEnableLoadMore switch each gesture off. The child follows the finger at half the distance.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int PULL_DP = 50;

    private final int touchSlop;
    private final int pullDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int dragDirection; // 1 = pulling down (refresh), -1 = pulling up (load more), 0 = none
    private boolean firedThisDrag;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (PULL_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev.getY());
                return false;
            case MotionEvent.ACTION_MOVE:
                dragDirection = directionFor(ev.getY() - downY);
                if (dragDirection == 0) {
                    return false;
                }
                drag(ev.getY() - downY); // this event is not passed on to onTouchEvent
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev.getY());
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dragDirection == 0) {
                    dragDirection = directionFor(dy);
                }
                if (dragDirection != 0) {
                    drag(dy);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    endDrag();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private void startDrag(float y) {
        downY = y;
        dragDirection = 0;
        firedThisDrag = false;
    }

    /** Moves the child with the finger and starts the gesture once the drag is long enough. */
    private void drag(float dy) {
        View child = getChildAt(0);
        if (child != null) {
            child.setTranslationY(dragDirection > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
        }
        if (!firedThisDrag && Math.abs(dy) >= touchSlop + pullDistance) {
            fire();
        }
    }

    private void endDrag() {
        dragDirection = 0;
        View child = getChildAt(0);
        if (child != null) {
            child.setTranslationY(0);
        }
    }

    /** The gesture a vertical drag of dy may start now, or 0 when none may. */
    private int directionFor(float dy) {
        if (refreshing || loading) {
            return 0;
        }
        View child = getChildAt(0);
        if (dy > touchSlop && enableRefresh && refreshListener != null
                && (child == null || !child.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && loadMoreListener != null
                && (child == null || !child.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    private void fire() {
        firedThisDrag = true;
        if (dragDirection > 0 && !refreshing && !loading) {
            refreshing = true;
            refreshListener.onRefresh(this);
        } else if (dragDirection < 0 && !refreshing && !loading) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }
}
