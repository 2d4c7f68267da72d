/*
 * Keeps three recycled page views (previous, current, next) as full-size children of one
 * RelativeLayout and turns pages by rotating them instead of building new ones. setAdapter fills
 * all three through updateViews around index. addNextPage and addPrePage refill the view that
 * leaves the window with its new page, rotate the three references and then notify the listener.
 * The listener must be set before any page turn or reset, because those calls use it without a
 * null check.
 */
package com.baidu.bdreader.ui.widget.readerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.BDReaderRootViewBase;

/**
 * 最核心的部分 负责View的关闭和打开
 */
public class ViewPagerBase extends RelativeLayout {
    /**
     * Only the first adapter given to setAdapter is kept; every page view after that is created or
     * refilled through it.
     */
    public PageAdapterBase adapter;

    private PageStateChangedListener mStatusListener;

    public ViewPagerBase(Context context) {
        super(context);
    }

    public ViewPagerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Page number shown by currPage; prePage and nextPage are loaded for index - 1 and index + 1.
     */
    public int index = 0; // 当前页

    /**
     * tempPage serves only as the swap slot while addPrePage and addNextPage rotate the three
     * references.
     */
    public BDReaderRootViewBase prePage = null, currPage = null, nextPage = null, tempPage = null;

    public static final int STATE_MOVE = 0, STATE_STOP = 1;

    /**
     * A second call returns without change while an adapter is held, so the first adapter stays in
     * use.
     */
    public void setAdapter(PageAdapterBase adapter) {
        if (this.adapter != null) {
            return;
        }
        this.adapter = adapter;
        updateViews();
    }

    public void setPagerStatusListener(PageStateChangedListener listener) {
        this.mStatusListener = listener;
    }

    /**
     * Needs a non-null adapter. Each view is created on first use and refilled afterwards. Every
     * addView inserts at position 0, so the child order ends as next, curr, pre: prePage draws on
     * top and nextPage at the bottom.
     */
    public void updateViews() {
        removeAllViews();
        if (prePage == null) {
            prePage = adapter.getNormalView(index - 1);
        } else {
            adapter.reUseNormalView(prePage, index - 1);
        }
        addView(prePage, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (currPage == null) {
            currPage = adapter.getNormalView(index);
        } else {
            adapter.reUseNormalView(currPage, index);
        }
        addView(currPage, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (nextPage == null) {
            nextPage = adapter.getNormalView(index + 1);
        } else {
            adapter.reUseNormalView(nextPage, index + 1);
        }
        addView(nextPage, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Only the current page is set non-transparent to touch; the next page, lying beneath it,
        // is set transparent.
        currPage.setTransparentTouch(false);
        nextPage.setTransparentTouch(true);
    }

    /**
     * Refreshes only the next slot for index + 1 and puts it back at position 0, the bottom of the
     * drawing order, as updateViews does.
     */
    public void reInitNextView() {
        removeView(nextPage);
        if (nextPage == null) {
            nextPage = adapter.getNormalView(index + 1);
        } else {
            adapter.reUseNormalView(nextPage, index + 1);
        }
        addView(nextPage, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        currPage.setTransparentTouch(false);
        nextPage.setTransparentTouch(true);
    }

    public void addPrePage() {
        // Publishes index to the activity's static field before the rotation.
        BDReaderActivity.mScreenIndex = index;
        removeView(nextPage);
        // getView with FLIP_RIGHT is used only when the slot is empty; an existing view is
        // refilled as a normal view.
        if (nextPage == null) {
            nextPage = adapter.getView(index - 1, PageAdapterBase.MoveDirection.FLIP_RIGHT);
        } else {
            adapter.reUseNormalView(nextPage, index - 1);
        }
        // Position -1 appends the view, so it lands on top of the drawing order, where updateViews
        // places prePage.
        addView(nextPage, -1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Rotates backward. For example, when index has moved from 5 to 4, the old pre (page 4)
        // becomes curr, the old curr (5) becomes next and the refilled view (3) becomes pre. So
        // index must already name the new current page.
        tempPage = nextPage;
        nextPage = currPage;
        currPage = prePage;
        prePage = tempPage;
        currPage.setTransparentTouch(false);
        nextPage.setTransparentTouch(true);
        mStatusListener.onPrePageAdded();
        onPageChanged();
    }

    public void addNextPage( ) {
        BDReaderActivity.mScreenIndex = index;
        // Mirror of addPrePage: the view leaving at the back is refilled for index + 1 and goes to
        // position 0, the bottom slot used for nextPage.
        removeView(prePage);
        if (prePage == null) {
            prePage = adapter.getView(index + 1, PageAdapterBase.MoveDirection.FLIP_LEFT);
        } else {
            adapter.reUseNormalView(prePage, index + 1);
        }
        addView(prePage, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Rotates forward. For example, when index has moved from 5 to 6, the old next (6) becomes
        // curr, the old curr (5) becomes pre and the refilled view (7) becomes next.
        tempPage = currPage;
        currPage = nextPage;
        nextPage = prePage;
        prePage = tempPage;
        currPage.setTransparentTouch(false);
        nextPage.setTransparentTouch(true);
        mStatusListener.onNextPageAdded();
        onPageChanged();
    }

    public void resetLastPage() {
        mStatusListener.onResetLastPage();
    }

    /**
     * Leaves index and the views unchanged and only sends the page-change notification.
     */
    public void setCurrentItem() {
        onPageChanged();
    }

    public void onPageChanged() {
        mStatusListener.onPageChange();
    }

    public int getCurrentItem() {
        return index;
    }

    public PageAdapterBase getAdapter() {
        return adapter;
    }

    /**
     * Callbacks fired after page turns and resets; onPageChange follows each add-page callback.
     */
    public interface PageStateChangedListener {
        void onPageChange();

        void onResetLastPage();

        void onPrePageAdded();

        void onNextPageAdded();

    }
}
