/*
 * Freezes a bound ListView on demand and tracks whether it is scrolling, all through one shared
 * instance. bindListView attaches two listeners: a touch listener that swallows touches while
 * touchBlocked is set, and a scroll listener that keeps the scrolling flag in step with the list's
 * scroll state. setTouchBlocked also toggles the list's focusability. Separately, isNewChapter
 * remembers the last chapter id it was given.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ListScrollGuard {

    private static ListScrollGuard sInstance;

    private ListView mListView;
    /**
     * While true, the touch listener reports each event as handled, so the list's own touch
     * handling, scrolling included, never runs.
     */
    private boolean touchBlocked;
    /**
     * The scroll listener sets this true on touch scroll or fling and false on idle; setScrolling
     * holds only until the next state change.
     */
    private boolean scrolling;

    private String chapterId;

    private ListScrollGuard() {
    }

    public boolean getScrolling() {
        return scrolling;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public static ListScrollGuard getInstance() {
        if (sInstance == null) {
            synchronized (ListScrollGuard.class) {
                if (sInstance == null) {
                    sInstance = new ListScrollGuard();
                }
            }
        }
        return sInstance;
    }

    public void setTouchBlocked(boolean touchBlocked) {
        this.touchBlocked = touchBlocked;
        // With no list bound, only the flag changes.
        if (touchBlocked) {
            if (mListView != null) {
                mListView.setFocusable(false);
            }
        } else {
            if (mListView != null) {
                mListView.setFocusable(true);
            }
        }
    }

    public void bindListView(ListView listView) {
        if (listView == null) {
            return;
        }
        // Rebinding the same list is skipped, so its listeners are not reinstalled.
        if (mListView == listView) {
            return;
        }
        mListView = listView;
        if (listView != null) {
            listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return touchBlocked;
                }
            });

            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    switch (i) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                            scrolling = false;
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            // 手指滑动
                            scrolling = true;
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                            // 滚动
                            scrolling = true;
                            break;
                        default: break;
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {

                }
            });
        }
    }

    /**
     * Empty or null ids count as new and leave the stored id alone. Otherwise the id is compared
     * and stored: calls with "a", "a", "b" return true, false, true.
     */
    public boolean isNewChapter(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return true;
        }
        boolean isNew = !cid.equals(chapterId);
        chapterId = cid;
        return isNew;
    }
}
