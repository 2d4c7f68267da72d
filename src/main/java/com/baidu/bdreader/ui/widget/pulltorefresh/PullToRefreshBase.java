package com.baidu.bdreader.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view that can be pulled past its start or its end: a header label, the refreshable view and a
 * footer label side by side. A drag that starts where the view can't scroll further and goes
 * farther than a threshold is a pull; letting go calls the listener, which ends the pull with
 * onRefreshComplete. Subclasses say which way the view scrolls and when it is at its start or end.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView mHeader;
    private final TextView mFooter;
    private final T mRefreshableView;
    private final float mThreshold;
    private OnRefreshListener2<T> mListener;
    private boolean mNeedEndPull = true;
    private float mDownPosition;
    private int mPulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(isHorizontal() ? HORIZONTAL : VERTICAL);
        mThreshold = 64 * getResources().getDisplayMetrics().density;
        mHeader = label(context);
        mFooter = label(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        addView(mFooter);
    }

    private static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isHorizontal();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void setHeaderText(CharSequence text) {
        mHeader.setText(text);
    }

    public void setFooterText(CharSequence text) {
        mFooter.setText(text);
    }

    /** Whether pulling past the end is offered at all. */
    public void setNeedEndPull(boolean needEndPull) {
        mNeedEndPull = needEndPull;
    }

    public void setNightModel(boolean night) {
        int color = night ? 0xFF8A8A8A : 0xFF555555;
        mHeader.setTextColor(color);
        mFooter.setTextColor(color);
    }

    public void onRefreshComplete() {
        mPulling = 0;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private float position(MotionEvent event) {
        return isHorizontal() ? event.getX() : event.getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownPosition = position(event);
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && mPulling == 0) {
            float moved = position(event) - mDownPosition;
            if (moved > mThreshold && isReadyForPullStart()) {
                mPulling = 1;
                mHeader.setVisibility(VISIBLE);
            } else if (-moved > mThreshold && mNeedEndPull && isReadyForPullEnd()) {
                mPulling = -1;
                mFooter.setVisibility(VISIBLE);
            }
        }
        return mPulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPulling != 0 && (event.getAction() == MotionEvent.ACTION_CANCEL
                || (event.getAction() == MotionEvent.ACTION_UP && mListener == null))) {
            onRefreshComplete();
            return true;
        }
        if (mPulling != 0 && event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            if (mPulling > 0) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
            return true;
        }
        return mPulling != 0 || super.onTouchEvent(event);
    }
}
