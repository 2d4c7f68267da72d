/*
 * Adapts the light browser view to the linkage scroll framework so its web content scrolls
 * together with sibling views. A listener on the inner web view forwards each scroll change to the
 * registered LinkageChildrenEvent, and provideScrollHandler hands the container a handler that
 * moves the current web view directly. The event receiver is set separately through
 * setOnLinkageChildrenEvent, so scroll changes before that are not reported.
 */
package com.baidu.searchbox.novel.lightbrowser.mutilview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.linkagescroll.ILinkageScroll;
import com.baidu.linkagescroll.LinkageChildrenEvent;
import com.baidu.linkagescroll.LinkageScrollHandler;
import com.baidu.searchbox.novel.lightbrowser.common.ScrollListener;
import com.baidu.searchbox.novel.lightbrowser.listener.IUrlShare;
import com.baidu.searchbox.novel.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.novel.lightbrowser.view.LightBrowserWebView;

/**
 * 联动lightbrowser view
 */

public class LinkageLightBrowserView extends LightBrowserView implements ILinkageScroll {
    public static final String TAG = "LinkageLightBrowserView";
    /**
     * 滚动事件监听
     */
    private LinkageChildrenEvent mLinkageScrollEvent;
    private LightBrowserWebView mLightBrowserWebView;

    public LinkageLightBrowserView(Context context) {
        // Both shorter constructors end in the three-argument one with a null share handler and
        // dispatch type 0, so scroll wiring runs for every construction path.
        this(context, null);
    }

    public LinkageLightBrowserView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    public LinkageLightBrowserView(Context context, IUrlShare urlShare, int dispatchType) {
        super(context, urlShare, dispatchType);
        // Runs after super so the parent is set up before its web view is fetched and cached in
        // mLightBrowserWebView for all later calls.
        initContentScrollEvent();
    }

    /**
     * 初始化绑定scroll事件
     */
    private void initContentScrollEvent() {
        mLightBrowserWebView = getLightBrowserWebView();
        //隐藏实体滚动条
        mLightBrowserWebView.getWebView().getCurrentWebView().
                setVerticalScrollBarEnabled(false);

        mLightBrowserWebView.addWebViewScrollEvent(new ScrollListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY,
                                        int oldScrollX, int oldScrollY) {
                // Direction 1 means downward; once the content cannot move further down the bottom
                // event fires, and it fires again on every later scroll change while still at the
                // bottom.
                if (!mLightBrowserWebView.canScrollVertically(1)) {
                    if (mLinkageScrollEvent != null) {
                        mLinkageScrollEvent.onContentScrollToBottom();
                    }
                }

                // Reports visible extent, current offset and total range in that order, each read
                // fresh from the current web view on every change.
                if (mLinkageScrollEvent != null) {
                    mLinkageScrollEvent.onContentScroll(
                            mLightBrowserWebView.getWebView().getCurrentWebView().computeVerticalScrollExtent(),
                            mLightBrowserWebView.getWebView().getCurrentWebView().computeVerticalScrollOffset(),
                            mLightBrowserWebView.getWebView().getCurrentWebView().computeVerticalScrollRange());
                }
            }
        });

    }

    @Override
    public void setOnLinkageChildrenEvent(LinkageChildrenEvent childrenEvent) {
        mLinkageScrollEvent = childrenEvent;
    }

    @Override
    public LinkageScrollHandler provideScrollHandler() {
        return new LinkageScrollHandler() {
            @Override
            public void gotoTop() {
                mLightBrowserWebView.getWebView().getCurrentWebView().scrollTo(0,0);
            }

            @Override
            public void gotoBottom() {
                // Example: content height 1000 at scale 2.0 gives 2000; with view height 800 and
                // scrollY 500, dy = 2000 - 800 - 500 = 700, leaving scrollY at 1200, the last
                // position that still fills the view. Nothing happens when already at the bottom.
                if (mLightBrowserWebView.canScrollVertically(1)) {
                    int dy = getH5TotalHeight()
                            - mLightBrowserWebView.getWebView().getCurrentWebView().getHeight()
                            - mLightBrowserWebView.getWebView().getCurrentWebView().getScrollY();
                    mLightBrowserWebView.getWebView().getCurrentWebView().scrollBy(0,dy);
                }
            }

            @Override
            public boolean canScrollVertically(int direction) {
                return mLightBrowserWebView.canScrollVertically(direction);
            }

            @Override
            public int getScrollY() {
                return mLightBrowserWebView.getWebView().getCurrentWebView().getScrollY();
            }

            @Override
            public int getContentHeight() {
                // Unlike getH5TotalHeight, this returns the current web view's content height
                // without multiplying by the scale.
                return mLightBrowserWebView.getWebView().getCurrentWebView().getContentHeight();
            }

            @Override
            public void scrollContentBy(View target, int dy) {
                int currentY = getScrollY();
                // Only upward movement is clamped: with scrollY 100 and dy -250, trueDY becomes
                // -100 and the view stops at 0; downward deltas pass through unchanged.
                int trueDY = dy;
                // 不允许滚动到顶部之上
                if ((currentY + dy) < 0) {
                    trueDY = 0 - currentY;
                }
                mLightBrowserWebView.getWebView().getCurrentWebView().scrollBy(0,trueDY);
            }

            @Override
            public void flingContent(View target, int velocityY) {
                mLightBrowserWebView.getWebView().getCurrentWebView().flingScroll(0,velocityY);
            }

            @Override
            public void stopContentScroll(View target) {
                // A fling with zero velocity is used to halt any fling in progress.
                mLightBrowserWebView.getWebView().getCurrentWebView().flingScroll(0,0);
            }
        };
    }



    /**
     * 获取h5的全文总高度
     *
     * @return  H5高度
     */
    public int getH5TotalHeight() {
        // Content height times the web view's scale, truncated to int; gotoBottom subtracts the
        // view height and scroll position from this value.
        return (int) (mLightBrowserWebView.getWebView().getContentHeight()
                * mLightBrowserWebView.getWebView().getScale());
    }

    /**
     * 获取H5当前滚动位置
     *
     * @return 当前滚动位置
     */
    public int getH5ScrollY() {
        return mLightBrowserWebView.getWebView().getCurrentWebView().getScrollY();
    }
}
