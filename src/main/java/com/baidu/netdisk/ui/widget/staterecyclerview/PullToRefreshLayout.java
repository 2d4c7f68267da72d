package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one scrolling child. Pulled down at its top, a header shows above it and, let go past the
 * header's height, refreshes; pushed up at its end, a footer shows below it and, let go past the
 * footer's height, loads more. The listeners hear the distances and whether a release would fire.
 */
public class PullToRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    /** A drag moves the content half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private View mHeaderView;
    private View mFooterView;
    private OnPullRefreshListener mPullListener;
    private OnPushLoadMoreListener mPushListener;
    private boolean mEnablePullEvent = true;
    private boolean mEnablePushEvent = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /** Positive while the content is pulled down, negative while it is pushed up. */
    private int mOffset;
    private boolean mPulling;
    private boolean mPushing;
    private boolean mPastTrigger;
    private float mDownY;
    private final int mTouchSlop;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mPushListener = listener;
    }

    public boolean getEnablePullEvent() {
        return mEnablePullEvent;
    }

    public void setEnablePullEvent(boolean enable) {
        mEnablePullEvent = enable;
    }

    public boolean getEnablePushEvent() {
        return mEnablePushEvent;
    }

    public void setEnablePushEvent(boolean enable) {
        mEnablePushEvent = enable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows the header held open while refreshing; false closes it. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (refreshing) {
            moveTo(triggerHeight(mHeaderView));
        } else if (mOffset > 0) {
            moveTo(0);
        }
    }

    /** Shows the footer held open while more loads; false closes it. */
    public void setLoadMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
        if (loadingMore) {
            moveTo(-triggerHeight(mFooterView));
        } else if (mOffset < 0) {
            moveTo(0);
        }
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    /** How far the content must move to fire: the view's height, or 64dp while it has none. */
    private int triggerHeight(View view) {
        int height = view == null ? 0 : view.getMeasuredHeight();
        return height > 0 ? height : (int) (64 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int offset) {
        mOffset = offset;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (target == null || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                mPushing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnablePullEvent && mHeaderView != null
                        && !target.canScrollVertically(-1)) {
                    mPulling = true;
                    mDownY += mTouchSlop;
                } else if (-dy > mTouchSlop && mEnablePushEvent && mFooterView != null
                        && !target.canScrollVertically(1)) {
                    mPushing = true;
                    mDownY -= mTouchSlop;
                }
                break;
            default:
                break;
        }
        return mPulling || mPushing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling && !mPushing) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && getTarget() != null;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int distance = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                if (mPulling) {
                    distance = Math.max(distance, 0);
                    moveTo(distance);
                    if (mPullListener != null) {
                        mPullListener.onPullDistance(distance);
                    }
                    firePastTrigger(distance >= triggerHeight(mHeaderView));
                } else {
                    distance = Math.max(-distance, 0);
                    moveTo(-distance);
                    if (mPushListener != null) {
                        mPushListener.onPushDistance(distance);
                    }
                    firePastTrigger(distance >= triggerHeight(mFooterView));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean fire = mPastTrigger && ev.getActionMasked() == MotionEvent.ACTION_UP;
                boolean pulled = mPulling;
                mPulling = false;
                mPushing = false;
                mPastTrigger = false;
                if (!fire) {
                    moveTo(0);
                } else if (pulled) {
                    setRefreshing(true);
                    if (mPullListener != null) {
                        mPullListener.onRefresh();
                    }
                } else {
                    setLoadMore(true);
                    if (mPushListener != null) {
                        mPushListener.onLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void firePastTrigger(boolean past) {
        if (past == mPastTrigger) {
            return;
        }
        mPastTrigger = past;
        if (mPulling && mPullListener != null) {
            mPullListener.onPullEnable(past);
        } else if (mPushing && mPushListener != null) {
            mPushListener.onPushEnable(past);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            if (child == mHeaderView || child == mFooterView) {
                child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        View target = getTarget();
        int bottom = top;
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
            bottom = top + target.getMeasuredHeight();
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(),
                    left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(),
                    bottom + mFooterView.getMeasuredHeight());
        }
    }
}
