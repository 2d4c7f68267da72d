/*
 * Turns touch gestures on the reader's slide pager into reader actions, and passes the pager's
 * page-change callbacks on to the activity and the event listeners. The constructor registers this
 * object as both the pager's gesture listener and its page-state listener. While a note is
 * showing, down, move and up events drive text selection: a drag of at least 50 dp from the down
 * point starts a selection there, later moves extend its tail, and lifting posts the selection
 * bar. A long press starts a selection directly. A single tap is first offered to the current
 * page's tap listeners, then split into screen thirds: right goes forward, left goes back, and the
 * middle opens the menu, or calls the tap listener in speech mode.
 */
package com.baidu.bdreader.ui.widget.readerviewpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.bdreader.autoflip.AutoFlipManager;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.BDReaderRootView;
import com.baidu.bdreader.ui.BDReaderState;
import com.baidu.bdreader.ui.listener.IReaderEventListener;
import com.baidu.bdreader.utils.ClickUtils;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

import java.util.List;

public class BDReaderViewPagerHelper implements SlideFlipViewPager.OnReaderGestureListener, ViewPagerBase.PageStateChangedListener {

    private static final String TAG = "NetdiskNovel/BDReaderViewPagerHelper";

    private BDReaderActivity mActivity;
    private SlideFlipViewPager mViewPager;
    private BDReaderPagerAdapter mBDReaderViewPagerAdapter;
    private int mScreenWidth;

    private Context mContext;
    /** 阅读器事件回调 */
    private IReaderEventListener iReaderEventListener;

    /**
     * Middle-third tap handler for speech mode, set through setInSpeechMode together with the
     * speech listener.
     */
    View.OnClickListener mOnlyTapListener = null;
    ITTSListener mIListen;
    IBDListenBookListener mIListenBook;
    /**
     * Selects the single-tap branch; in speech mode a side tap that flips the page also stops and
     * restarts speaking.
     */
    private boolean mInSpeechMode = false;
    // 此值为true 时单击只退出全文搜索状态，不翻页也不弹出菜单
    private boolean interceptMenu = false;

    /**
     * Selection-tracking state: the down point and whether the drag from it has crossed the
     * selection threshold. It is reset on every down event.
     */
    private boolean noteHasStart = false;
    private float noteCheckLength = 0;
    private float noteCheckX = 0;
    private float noteCheckY = 0;

    private IViewPagerListener iViewPagerListener;

    /**
     * Debounce window in milliseconds, passed to ClickUtils for taps and flips in speech mode.
     */
    private static final int LISTEN_CLICK_DELAYED = 800;
    /**
     * 判断点是否在view的屏幕范围内
     *
     * @param rawX  x坐标点
     * @param rawY  y坐标点
     * @param view  待确认范围的view
     * @return boolean
     */
    public static boolean isPointInsideView(float rawX, float rawY, View view) {
        // Compares raw screen coordinates with the view's on-screen rectangle. The bounds are
        // exclusive, so for a view whose left edge is at x=0, a point at x=0 is outside, while
        // x=150 is inside if it lies within the width and height.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        //point is inside view bounds
        if (( rawX > viewX && rawX < (viewX + view.getWidth()))&&(( rawY > viewY && rawY < (viewY + view.getHeight())))) {
            return true;
        } else {
            return false;
        }
    }


    public BDReaderViewPagerHelper(BDReaderActivity activity, SlideFlipViewPager viewPager, BDReaderPagerAdapter pagerAdapter, IViewPagerListener iViewPagerListener, IReaderEventListener iReaderEventListener, IBDListenBookListener listener) {
        mActivity = activity;
        mViewPager = viewPager;
        mIListenBook = listener;
        this.iViewPagerListener = iViewPagerListener;
        this.iReaderEventListener = iReaderEventListener;
        mBDReaderViewPagerAdapter = pagerAdapter;
        mContext = activity;
        // Screen width in pixels, read once and used to split single taps into thirds.
        mScreenWidth = DeviceUtils.getScreenWidthPx(mActivity.getApplicationContext());

        // Registering here means the pager sends gestures and page-state events to this helper
        // from construction on.
        mViewPager.setPagerStatusListener(this);
        mViewPager.setListener(this);
    }

    @Override
    public void onActionDown(MotionEvent e) {
        if (mActivity != null && mActivity instanceof BDReaderActivity) {
            mActivity.canHighLight = true;
        }
        // Each new touch clears the previous selection attempt and records the down point, which
        // move and long press later use as the selection start.
        noteHasStart = false;
        noteCheckLength = 0;
        noteCheckX = e.getX();
        noteCheckY = e.getY();
    }

    @Override
    public void onActionMove(MotionEvent e) {
        // Text is selected by dragging only while a note is showing; otherwise a move just
        // re-enables highlighting.
        if (mActivity != null && mActivity.getBDReaderNotationListener().isShowingNote()) {
            if (!noteHasStart) {
                noteCheckLength = getMoveLength(noteCheckX, noteCheckY, e.getX(), e.getY());
                // The selection starts once the finger is at least 50 dp from the down point. If
                // 50 dp is 150 px, moving from (100,100) to (190,220) gives a length of 150 and
                // starts it.
                if (noteCheckLength >= DeviceUtils.dip2px(mActivity, 50)) {
                    noteHasStart = true;
                    mActivity.getBDReaderNotationListener().startSelectWithPoint(noteCheckX, noteCheckY);
                }
            }
            if (noteHasStart) {
                mActivity.getBDReaderNotationListener().changeSelectTail(e.getX(), e.getY());
            }
            // The magnifier follows every move while a note is showing, even before the threshold
            // is crossed.
            mActivity.getBDReaderNotationListener().changeMagnifier(e.getX(), e.getY());
        } else {
            if (mActivity != null && mActivity instanceof BDReaderActivity) {
                mActivity.canHighLight = true;
            }
        }
    }

    @Override
    public void onActionUp(MotionEvent e) {
        if (mActivity != null && mActivity.getBDReaderNotationListener().isShowingNote()) {
            // The selection bar is posted whether or not a drag selection started; only a started
            // selection first has its tail moved to the lift point.
            noteCheckLength = 0;
            if (noteHasStart) {
                mActivity.getBDReaderNotationListener().changeSelectTail(e.getX(), e.getY());
                mActivity.getBDReaderNotationListener().postShowSelectFlowBar();
            } else {
                mActivity.getBDReaderNotationListener().postShowSelectFlowBar();
            }
            mActivity.getBDReaderNotationListener().endMagnifier();
        } else  {
            if (mActivity != null && mActivity instanceof BDReaderActivity) {
                mActivity.canHighLight = true;
            }
        }
        // 处于全文搜索状态时退出该状态
        if (null != mActivity && mActivity.getFullTextSearchMode()) {
            mActivity.exitSearchMode();
            interceptMenu = true;
        } else {
            interceptMenu = false;
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // 长按事件，开启划线
        if (BDReaderActivity.getNoteAllowType() != -1 && !isFullScreen(BDReaderActivity.mScreenIndex) && !isADViewScreen()) {
            if (mActivity != null && mActivity instanceof BDReaderActivity) {
                mActivity.canHighLight = true;
            }
            // Nothing starts while the pager is still scrolling. Otherwise the selection starts at
            // the recorded down point, the magnifier starts at the press point, and highlighting
            // is then switched off.
            if (mActivity !=null &&mActivity.getBDReaderNotationListener().isScrollFinish()) {
                mActivity.getBDReaderNotationListener().startSelectWithPoint(noteCheckX, noteCheckY);
                mActivity.getBDReaderNotationListener().showNoteView(false);
                mActivity.getBDReaderNotationListener().startMagnifier(e.getX(), e.getY());
                if (mActivity != null && mActivity instanceof BDReaderActivity) {
                    mActivity.canHighLight = false;
                }
            }
        } else  {
            if (mActivity != null && mActivity instanceof BDReaderActivity) {
                mActivity.canHighLight = true;
            }
        }

    }

    /**
     * Switches tap handling between reading mode and speech mode. A null tap listener skips the
     * middle-third action, and a null speech listener skips clearing highlights.
     */
    public void setInSpeechMode(boolean inSpeechMode, View.OnClickListener ome, ITTSListener itl) {
        mInSpeechMode = inSpeechMode;
        mOnlyTapListener = ome;
        mIListen = itl;
    }

    private boolean gotoNextPage() {
        // Flips only when ClickUtils.clickInner with the 800 ms window returns false and the pager
        // has finished scrolling. It returns the pager's result, so the caller restarts speech
        // only after a real flip.
        if (!ClickUtils.clickInner(LISTEN_CLICK_DELAYED) && mViewPager != null && mViewPager.isScrollFinish()) {
            LogUtil.e("BDReaderViewPagerHelper", "#gotoNextPage，下一页" + System.currentTimeMillis());
            return mViewPager.gotoNextPage();
        }
        return false;
    }

    private boolean gotoPrePage() {
        if (!ClickUtils.clickInner(LISTEN_CLICK_DELAYED) && mViewPager != null && mViewPager.isScrollFinish()) {
            LogUtil.e("BDReaderViewPagerHelper", "#gotoPrePage，上一页" + System.currentTimeMillis());
            // Same checks as gotoNextPage, for the backward direction.
            return mViewPager.gotoPrePage();
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        LogUtil.i(TAG, "onSingleTapUp mInSpeechMode = " + mInSpeechMode);
        if (mActivity != null && mActivity instanceof BDReaderActivity) {
            mActivity.canHighLight = true;
        }
        // The cast requires the pager's current page to be a BDReaderRootView.
        BDReaderRootView bdReaderRootView = (BDReaderRootView) mViewPager.getCurrentPage();
        List<OnReaderTapListener> listners = bdReaderRootView.getEventList();
        // 当前页上的监听优先处理单击，已处理则不再翻页
        for (OnReaderTapListener l : listners) {
            if (l.onSingleTapUp(e)) {
                return true;
            }
        }
        // 处于全文搜索状态时退出该状态
        if ((null != mActivity && mActivity.getFullTextSearchMode()) || interceptMenu) {
            mActivity.exitSearchMode();
            return true;
        }
        //为true时在朗读页面点击翻页
        if (mInSpeechMode) {
            // Integer division sets the thirds: on a 1080 px wide screen, x above 720 goes forward
            // and x below 360 goes back.
            if (e.getX() > mScreenWidth * 2 / 3) {
                AutoFlipManager.setByHand(true);
                // A speech-mode flip needs a listen-book listener and a tap outside the debounce
                // window. The auto-sleep timer is reset even when the flip itself does not happen.
                if (mIListenBook != null && !ClickUtils.tryInner(LISTEN_CLICK_DELAYED)) {
                    if (gotoNextPage()) {
                        mIListenBook.stopSpeak(mActivity, false, false);
                        mIListenBook.startSpeak(mActivity);
                    }
                    if (mActivity != null) {
                        mActivity.resetAutoSleep();
                    }
                }
            } else if (e.getX() < mScreenWidth * 1 / 3) {
                AutoFlipManager.setByHand(true);
                if (mIListenBook != null && !ClickUtils.tryInner(LISTEN_CLICK_DELAYED)) {
                    if (gotoPrePage()) {
                        mIListenBook.stopSpeak(mActivity, false, false);
                        mIListenBook.startSpeak(mActivity);
                    }
                    if (mActivity != null) {
                        mActivity.resetAutoSleep();
                    }
                }
            } else if(mOnlyTapListener!=null){
                // If a global event listener is set, the middle tap reports an event to it before
                // calling the tap listener with the pager as the clicked view.
                if(NetDiskEvent.ibdReaderEventListener != null){
                    NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(21, -1));
                }
                mOnlyTapListener.onClick(mViewPager);
            }
        } else {
            if (e.getX() > mScreenWidth * 2 / 3) {
                // Outside speech mode, flips go straight to the pager with no debounce or scroll
                // check.
                mViewPager.gotoNextPage();
                // 翻页后清除朗读高亮
                if (mIListen != null) {
                    mIListen.clearHighLight();
                }
            } else if (e.getX() < mScreenWidth * 1 / 3) {
                mViewPager.gotoPrePage();
                if (mIListen != null) {
                    mIListen.clearHighLight();
                }
            } else if (null != mActivity) {
                mActivity.showMenuDialog();
            }
        }
        return true;
    }

    /**
     * Straight-line distance between the two points, used for the selection threshold.
     */
    private float getMoveLength(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Searches the pager's children from last to first for the root view showing the given screen
     * index and returns its full-screen state; returns false when none matches.
     */
    private boolean isFullScreen(int globalIndex) {
        int child = mViewPager.getChildCount();
        for (int i = child - 1; i >= 0; i--) {
            BDReaderRootView rRootView = getReaderRootView(i);
            if (rRootView != null && rRootView.getScreenIndex() == globalIndex) {
                return rRootView.isFullScreen();
            }
        }

        return false;
    }

    /**
     * Returns null for children that are not reader root views, and callers skip those.
     */
    private BDReaderRootView getReaderRootView(int index) {
        View view = mViewPager.getChildAt(index);
        if (view instanceof BDReaderRootView) {
            return (BDReaderRootView) view;
        }
        return null;
    }

    /**
     * Reports the screen to ChargeManeger, then compares the index with the adapter's count. Below
     * 0 signals loading toward the start; at or past the count (for example 100 of 100) fires the
     * last-page listener and loading toward the end. Both start and end callbacks are skipped
     * while BDReaderState.isCalculating is set, but onLoadToScreen is reported for any index
     * whenever the context is the activity.
     */
    private void chargeStatistic(int current) {
        ChargeManeger.instance().chargeScreen(current, mContext);
        BDReaderPagerAdapter bdrPagerAdapter = mBDReaderViewPagerAdapter;
        if (bdrPagerAdapter == null) {
            return;
        }
        int length = bdrPagerAdapter.getCount();
        if (mContext != null && mContext instanceof BDReaderActivity) {
            BDReaderActivity bdreaderActivity = (BDReaderActivity) mContext;
            if (current < 0) {
                if (iReaderEventListener != null && !BDReaderState.isCalculating) {
                    iReaderEventListener.onLoadToStart(bdreaderActivity);
                }
            } else if (current >= length) {
                // 页面到最后一页时，调用在viewpager中注册的监听接口
                if (iViewPagerListener != null) {
                    iViewPagerListener.onReaderLastPage();
                }
                if (iReaderEventListener != null && !BDReaderState.isCalculating) {
                    iReaderEventListener.onLoadToEnd(bdreaderActivity);
                }
            }
            if (iReaderEventListener != null) {
                iReaderEventListener.onLoadToScreen((BDReaderActivity) mContext, current, BDReaderActivity.mScreenCount, true, 2);
            }
        }
    }

    // 新增一页至当前页之前
    @Override
    public void onPrePageAdded() {
        // Reports a backward move with current-1 as the target screen, then runs chargeStatistic
        // with the unadjusted current index.
        int current = mViewPager.getCurrentItem();
        if (iReaderEventListener != null && mContext != null && mContext instanceof BDReaderActivity) {
            iReaderEventListener.onGotoPreScreen((BDReaderActivity) mContext, true,
                    current - 1, BDReaderActivity.mScreenCount);
        }
        chargeStatistic(current);
    }

    // 新增一页至当前页之后
    @Override
    public void onNextPageAdded() {
        // Reports a forward move with current+1 as the target screen, then runs chargeStatistic
        // with the unadjusted current index.
        int current = mViewPager.getCurrentItem();
        if (iReaderEventListener != null && mContext != null && mContext instanceof BDReaderActivity) {
            iReaderEventListener.onGotoNextScreen((BDReaderActivity) mContext, true,
                    current + 1, BDReaderActivity.mScreenCount);
        }
        chargeStatistic(current);
    }

    @Override
    public void onPageChange() {
        LogUtil.i(TAG, " onPageChange " + LogUtil.getStackTrace("onPageChange"));
        if (mActivity == null || mViewPager == null) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        // Reading progress is updated before the activity's own page-change handling, and both use
        // the pager's current index.
        mActivity.setReadingProgressCurrent(current, true);
        mActivity.onPageChanged(current, mViewPager.getCurrentPage());
    }

    @Override
    public void onResetLastPage() {
        if (mActivity == null) {
            return;
        }
        // Only when the current item is the last one does resetLastScreen run, with currentPage+1,
        // which equals the page count; for example, with 100 pages and current item 99 it receives
        // 100.
        int pageCount = mViewPager.getAdapter().getCount();
        int currentPage = mViewPager.getCurrentItem();
        if (currentPage >= 0) {
            if (currentPage + 1 == pageCount) {
                mActivity.resetLastScreen(currentPage + 1);
            }
        }
    }

    // IViewPagerListener，可对ViewPager注册监听，比如在onReaderLastPage()中实现翻到最后一页时的逻辑
    public interface IViewPagerListener {
        /**
         * Called from chargeStatistic when the current index reaches or passes the adapter's
         * count.
         */
        void onReaderLastPage();
    }

    /**
     * Replaces the listener passed to the constructor.
     */
    public void setIViewPagerListener(IViewPagerListener listener) {
        this.iViewPagerListener = listener;
    }

    private boolean isADViewScreen() {
        return false;
    }

    public static interface OnReaderTapListener {
        /**
         * Returning true claims the tap, so onSingleTapUp stops before any later listener, page
         * flip or menu.
         */
        public boolean onSingleTapUp(MotionEvent e);
    }
}
