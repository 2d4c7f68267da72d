/*
 * Horizontal bookshelf list that treats any adapter items beyond the book list as a trailing extra
 * view, found by comparing the layout manager's item count with getBookList().size(). When the
 * finger lifts with that extra item fully visible, the sliding-left listener fires 150 ms later.
 * When scrolling then settles with it still visible, the list smooth-scrolls back to push it past
 * the right edge. Both paths need the adapter passed through this class's setAdapter, a
 * LinearLayoutManager set before the view attaches, and a listener.
 */
package com.baidu.searchbox.discovery.novel.view.bookshelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.OnlineBookAdapter;

/**
 *
 * des: 书架列表，需要处理左右滑动事件
 */
public class BookShelfRecyclerView extends RecyclerView {

    private SlidingLeftListener mSlidingLeftListener;
    /**
     * Captured in onAttachedToWindow only if the layout manager is a LinearLayoutManager;
     * otherwise it stays null and both scroll and touch handling do nothing.
     */
    private LinearLayoutManager mLayoutManager;
    private OnlineBookAdapter mAdapter;

    public BookShelfRecyclerView(Context context) {
        super(context);
    }

    public BookShelfRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookShelfRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSlidLeftListener(SlidingLeftListener slidingLeftListener) {
        mSlidingLeftListener = slidingLeftListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setClickable(false);
        setFocusableInTouchMode(true);
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            mLayoutManager = (LinearLayoutManager) layoutManager;
        }
    }


    /**
     * Overloads rather than overrides the base setAdapter, so only adapters set through this
     * method are recorded for the extra-item check.
     */
    public void setAdapter(OnlineBookAdapter adapter) {
        super.setAdapter(adapter);
        this.mAdapter = adapter;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLayoutManager == null || mAdapter == null) {
            return;
        }
        // index in RecycleView from 0  while mLayoutManager from 1
        int oldItemCount = mLayoutManager.getItemCount();
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (mSlidingLeftListener != null && oldItemCount > mAdapter.getBookList().size()) {
                //idle?  && 超左边界? && 包含额外滑屏宣导view
                int lastCompletelyItem = mLayoutManager.findLastVisibleItemPosition();
                if (lastCompletelyItem == oldItemCount - 1) {
                    View view = mLayoutManager.findViewByPosition(lastCompletelyItem);
                    if (view != null && getScaleX() > 0) {
                        //当减速已经结束，如果再有滚动动画，重新矫正滚动
                        int delta = getRight() - getPaddingRight() - view.getLeft();
                        smoothScrollBy(-delta, 0);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mLayoutManager != null && mAdapter != null && mSlidingLeftListener != null) {
                // 超左边界
                int lastCompletelyItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
                int oldItemCount = mLayoutManager.getItemCount();
                if (oldItemCount > mAdapter.getBookList().size() && lastCompletelyItem == oldItemCount - 1) {
                    // The callback is posted after 150 ms rather than run here, and the event
                    // still goes on to the base onTouchEvent below.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSlidingLeftListener.onSlidingLeft();
                        }
                    }, 150);
                }
            }
        }
        return super.onTouchEvent(ev);
    }


    public interface SlidingLeftListener{
        void onSlidingLeft();
    }
}
