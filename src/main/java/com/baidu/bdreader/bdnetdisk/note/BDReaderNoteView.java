/*
 * Overlays the reading pages with the selection and note-editing layer: it inflates two drag
 * handles, a magnifier, its image wrapper and a selection toolbar, and turns touches on the
 * handles into calls on the LayoutManager. Touch coordinates in pixels are converted to dp,
 * shifted by the page's left and top padding, and sent with the current screen index read from
 * BDReaderActivity.mScreenIndex. While a handle is dragged near the top-left or bottom-right
 * corner, checkScreenEdge turns the page after repeated calls spaced at least a second apart.
 * State is shared through static fields: the screen index, BDReaderCloudSyncHelper.curData as the
 * current selection data, and the activity's canHighLight flag, which is cleared while a handle is
 * dragged. setInfo must run before any touch, edge check or page loop, since those use the pager
 * and layout manager it supplies.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.helper.BDReaderCloudSyncHelper;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.note.ui.BDReaderMagnifierWrapView;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.BDReaderRootView;
import com.baidu.bdreader.ui.BDReaderState;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

import java.util.Random;

/**
 * Passed as listener to the magnifier and select bar, and handed to both handle views during
 * inflation, so their callbacks route back here.
 */
public class BDReaderNoteView extends RelativeLayout implements IBDReaderNotationListener {

    /**
     * 上笔记点型控件
     */
    private BDReaderPointView mHeadBdReaderPointView;

    /**
     * 下笔记点型控件
     */
    private BDReaderPointView mTailBdReaderPointView;

    /**
     * 放大镜View
     */
    private BDReaderMagnifierView mBdReaderMagnifierView;

    /**
     * Pager holding the BDReaderRootView pages; set by setInfo, walked by every per-page loop
     * below and asked whether a scroll has settled.
     */
    private SlideFlipViewPager mBdReaderViewPager;

    /**
     * Converts page-relative dp points into note and selection operations; null until setInfo, and
     * onTouchEvent dereferences it first.
     */
    private LayoutManager mLayoutManager;

    /**
     * 上笔记或者下笔记
     */
    private boolean mHeadBeforeTailAfter = true;

    /**
     * Only stored and returned through setDrawFinish and isDrawFinish; nothing in this class reads
     * it otherwise.
     */
    private boolean mDrawFinish = true;

    /**
     * 笔记操作类型，0是长按操作。1是选择操作。
     */
    private int mOperationType = 0;
    /**
     * 当前笔记点型范围，id为0/1/2/3，其中2表示起点，3表示终点
     */
    private int mCurrentLayoutPoint = -1;

    /**
     * Touch type reported by getCurrentTouchType: 0 after startNoteWithPoint, 1 after
     * startSelectWithPoint. Separate from mOperationType, which the handle callbacks set and
     * setCurrentLayoutPoint reads.
     */
    private int mCurrentOprationType = 0;

    /**
     * Screen on which the current note or selection began; -1 until one starts. checkScreenEdge
     * compares it with the current screen to keep paging within one screen either side of it, and
     * showSelectFlowBar reads this screen's page frame.
     */
    private int startScreenIndex = -1;


    /**
     * 页边距V
     */
    private int pageTopPadding = 48;
    /**
     * 页边距
     */
    private int pageLeftPadding = 24;

    /**
     * Shows the magnified image at the rectangle computed by mBdReaderMagnifierView; hidden again
     * by endMagnifier.
     */
    private BDReaderMagnifierWrapView mBDReaderMagnifierWrapView;
    /**
     * 笔记工具栏
     */
    private BDReaderNoteFlowBar mBdReaderNoteFlowBar;

    /**
     * 笔记浮层
     */
    private BDReaderFlowNoteContent mBDReaderFlowNoteContent;
    /**
     * 选择工具栏
     */
    private BDReaderSelectFlowBar mBDReaderSelectFlowBar;
    /**
     * Time in ms when an edge page turn was armed, or 0 when none is armed; checkScreenEdge
     * compares the elapsed time with mDiffTime.
     */
    private long mInterval = 0;

    /**
     * Hosting activity, cast from the constructor's context; its canHighLight flag is touched only
     * when it is a BDReaderActivity.
     */
    private Activity activity;

    /**
     * Stores the type that getCurrentTouchType later returns.
     */
    public void setCurrentOprationType(int type) {
        mCurrentOprationType = type;
    }

    /**
     * 根据当前的操作类型和笔记点型id，设置当前笔记点型范围
     *
     * @param id BDReaderPointView的id(0/1)
     */
    public void setCurrentLayoutPoint(int id) {
        // Long-press mode maps handle ids directly: 0 to 2 (start) and 1 to 3 (end). Any other id
        // gives -1, meaning no handle is being dragged.
        if (mOperationType == 0) {
            // 如果操作类型为长按
            switch (id) {
                case 0:
                    mCurrentLayoutPoint = 2;
                    break;
                case 1:
                    mCurrentLayoutPoint = 3;
                    break;
                default:
                    mCurrentLayoutPoint = -1;
                    break;
            }
        } else {
            // 其他
            switch (id) {
                // In select mode the handles can cross; mHeadBeforeTailAfter, set by the
                // point-view callbacks, says whether the head is still before the tail. Example:
                // with it false, touching handle 0 gives 3, so the drag moves the selection end.
                case 0:
                    if (mHeadBeforeTailAfter) {
                        mCurrentLayoutPoint = 2;
                    } else {
                        mCurrentLayoutPoint = 3;
                    }
                    break;
                case 1:
                    if (!mHeadBeforeTailAfter) {
                        mCurrentLayoutPoint = 2;
                    } else {
                        mCurrentLayoutPoint = 3;
                    }
                    break;
                default:
                    mCurrentLayoutPoint = -1;
                    break;
            }
        }
    }

    /**
     * Read by onTouchEvent to route each event: 2 drags the selection head, 3 the tail, anything
     * else closes the note layer.
     */
    public int getCurrentLayoutPoint() {
        return mCurrentLayoutPoint;
    }

    /**
     * Called after each gesture ends so the next ACTION_DOWN that misses both handles closes the
     * note layer.
     */
    public void resetCurrentLayoutPoint() {
        mCurrentLayoutPoint = -1;
    }

    /**
     * Wires in the pager, note toolbar, note content overlay and layout manager; must run before
     * any touch reaches this view. Also registers this view as the magnifier's listener.
     */
    public void setInfo(SlideFlipViewPager slideFlipViewPager, BDReaderNoteFlowBar bdReaderNoteFlowBar,
                        BDReaderFlowNoteContent bdReaderFlowNoteContent, LayoutManager layoutManager) {
        mBdReaderViewPager = slideFlipViewPager;
        mLayoutManager = layoutManager;
        mBdReaderNoteFlowBar = bdReaderNoteFlowBar;
        mBDReaderFlowNoteContent = bdReaderFlowNoteContent;
        //放大镜设置监听
        mBdReaderMagnifierView.setBDReaderNotationListener(this);
    }

    /**
     * Each constructor inflates the layout and caches the context as an Activity; a context that
     * is not an Activity makes the cast throw ClassCastException.
     */
    public BDReaderNoteView(Context context) {
        super(context);
        spent = System.currentTimeMillis() - mInterval;
        init(context);
        activity = (Activity) context;
    }

    public BDReaderNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spent = System.currentTimeMillis() - mInterval;
        init(context);
        activity = (Activity) context;
    }

    public BDReaderNoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spent = System.currentTimeMillis() - mInterval;
        init(context);
        activity = (Activity) context;
    }

    private void init(Context context) {
        initView(context);
    }

    private void initView(Context context) {

        // Inflates into this layout so the findViewById calls below resolve the children; each
        // handle is then set up as the up or down handle with this view.
        LayoutInflater.from(context).inflate(R.layout.bdreader_editnote_view, this);
        mBdReaderMagnifierView = (BDReaderMagnifierView) findViewById(R.id.bdreader_note_magnifier);
        mBDReaderMagnifierWrapView = (BDReaderMagnifierWrapView) findViewById(R.id.bdreader_note_magnifier_imageview);
        mHeadBdReaderPointView = (BDReaderPointView) findViewById(R.id.bdreader_note_up_point);
        mHeadBdReaderPointView.setupUpPoint(context, this);
        mTailBdReaderPointView = (BDReaderPointView) findViewById(R.id.bdreader_note_down_point);
        mTailBdReaderPointView.setupDownPoint(context, this);
        mBDReaderSelectFlowBar = (BDReaderSelectFlowBar) findViewById(R.id.bdreader_note_flow);
        mBDReaderSelectFlowBar.setBDReaderNotationListener(this);
    }


    /**
     * Converts a touch x in px into the page-relative dp x the layout manager expects: px2dip,
     * then minus pageLeftPadding, clamped at 0. Example: if px2dip gives 30 and the padding is 24,
     * the result is 6; if it gives 20, the raw -4 becomes 0.
     */
    private int getLayoutX_DP(float x) {
        float fixX = getDrawX_Fix_PX(x);
        int i = (int) DeviceUtils.px2dip(getContext(), fixX);
        //减去左边框的padding
        i = i - pageLeftPadding;
        if (i <= 0) {
            i = 0;
        }
        return i;
    }

    /**
     * Returns x unchanged; both the magnifier calls and getLayoutX_DP pass x through it.
     */
    private float getDrawX_Fix_PX(float x) {
        return x;
    }

    /**
     * Offsets y by DeviceUtils.dip2px of 0 dp; the branch picked by mCurrentLayoutPoint only
     * decides the sign, adding for 0 and subtracting for -1, 2, 3 and any other value.
     */
    private float getDrawY_Fix_PX(float y) {
        float fixY = y;
        int point = getCurrentLayoutPoint();
        switch (point) {
            case 0:
                fixY = y + DeviceUtils.dip2px(getContext(), 0);
                break;
            case -1:
            case 2:
                fixY = y - DeviceUtils.dip2px(getContext(), 0);
                break;
            case 3:
                fixY = y - DeviceUtils.dip2px(getContext(), 0);
                break;
            default:
                fixY = y - DeviceUtils.dip2px(getContext(), 0);
        }
        return fixY;
    }

    /**
     * Same scheme as getLayoutX_DP on the y axis with pageTopPadding: with the default 48, a
     * converted value of 60 gives 12 and anything at or below 48 gives 0.
     */
    private int getLayoutY_DP(float y) {
        float fixY = getDrawY_Fix_PX(y);
        int i = (int) DeviceUtils.px2dip(getContext(), fixY);
        //减去上边框的padding
        i = i - pageTopPadding;
        if (i <= 0) {
            i = 0;
        }
        return i;
    }

    /**
     * Minimum time in ms between arming an edge page turn and performing it.
     */
    private long mDiffTime = 1000;
    /**
     * True once a finger at a page edge has armed a turn; the next qualifying checkScreenEdge call
     * at least mDiffTime later turns the page and clears it.
     */
    private boolean firstJump = false;
    long spent;

    /**
     * Consumes every event. On a screen for which chapterBuyPageScreen returns true it does
     * nothing else. Otherwise mCurrentLayoutPoint picks the action: 2 moves the selection head, 3
     * the tail, and any other value closes the note layer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = BDReaderActivity.mScreenIndex;
        boolean chapterBuyPageScreen = mLayoutManager.chapterBuyPageScreen(index);
        if (chapterBuyPageScreen) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            // The selection toolbar is hidden first; it is shown again when the gesture ends or is
            // cancelled.
            case MotionEvent.ACTION_DOWN:

                if (activity != null && activity instanceof BDReaderActivity) {
                    ((BDReaderActivity) activity).canHighLight = true;
                }
                mBDReaderSelectFlowBar.hide();
                switch (getCurrentLayoutPoint()) {
                    case 2:
                        if (activity != null && activity instanceof BDReaderActivity) {
                            ((BDReaderActivity) activity).canHighLight = false;
                        }
                        // The magnifier starts before the head moves, at the same raw touch point.
                        startMagnifier(x, y);
                        changeSelectHead(x, y);
                        break;
                    case 3:
                        if (activity != null && activity instanceof BDReaderActivity) {
                            ((BDReaderActivity) activity).canHighLight = false;
                        }
                        startMagnifier(x, y);
                        changeSelectTail(x, y);
                        break;
                    default:
                        if (activity != null && activity instanceof BDReaderActivity) {
                            ((BDReaderActivity) activity).canHighLight = true;
                        }
                        hideNoteView();
                        break;
                }
                break;
            // The magnifier follows the finger, and each head or tail change may also turn the
            // page through checkScreenEdge.
            case MotionEvent.ACTION_MOVE:
                switch (getCurrentLayoutPoint()) {
                    case 2:
                        changeMagnifier(x, y);
                        changeSelectHead(x, y);
                        if (activity != null && activity instanceof BDReaderActivity) {
                            ((BDReaderActivity) activity).canHighLight = false;
                        }
                        break;
                    case 3:
                        changeMagnifier(x, y);
                        changeSelectTail(x, y);
                        if (activity != null && activity instanceof BDReaderActivity) {
                            ((BDReaderActivity) activity).canHighLight = false;
                        }
                        break;
                    default:
                        hideNoteView();
                        if (activity != null && activity instanceof BDReaderActivity) {
                            ((BDReaderActivity) activity).canHighLight = true;
                        }
                        break;
                }
                break;
            // The final position is applied without moving the magnifier; a release outside the
            // handles ends and clears the selection.
            case MotionEvent.ACTION_UP:
                switch (getCurrentLayoutPoint()) {
                    case 2:
                        changeSelectHead(x, y);
                        if (activity != null && activity instanceof BDReaderActivity) {
                            ((BDReaderActivity) activity).canHighLight = false;
                        }
                        break;
                    case 3:
                        changeSelectTail(x, y);
                        if (activity != null && activity instanceof BDReaderActivity) {
                            ((BDReaderActivity) activity).canHighLight = false;
                        }
                        break;
                    default:
                        hideAndClear();
                        if (activity != null && activity instanceof BDReaderActivity) {
                            ((BDReaderActivity) activity).canHighLight = true;
                        }
                        break;
                }
                // Posted so it runs after this event returns: the toolbar is shown for the screen
                // current at that time, which an edge turn may have changed, then the magnifier
                // closes and the handle choice resets.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSelectFlowBar(BDReaderActivity.mScreenIndex);
                        endMagnifier();
                        resetCurrentLayoutPoint();
                    }
                }, 0);

                break;
            // Cancel does the same cleanup immediately, without a final head or tail update.
            case MotionEvent.ACTION_CANCEL:
                showSelectFlowBar(BDReaderActivity.mScreenIndex);
                endMagnifier();
                resetCurrentLayoutPoint();
                break;
        }
        return true;
    }

    /**
     * Closes the whole note layer: hides this view, ends the selection in the layout manager,
     * re-renders notes on every page and hides the note content overlay.
     */
    public void hideAndClear() {
        hideNoteView();
        endSelect();
        startRenderingNote();
        mBDReaderFlowNoteContent.setVisibility(View.GONE);
        if (activity != null && activity instanceof BDReaderActivity) {
            ((BDReaderActivity) activity).canHighLight = true;
        }
    }

    /**
     * True if this view, the note content overlay or the note toolbar is visible. Any exception,
     * such as a null overlay before setInfo, also counts as showing.
     */
    @Override
    public boolean isShowingNote() {
        try {
            if (getVisibility() == View.VISIBLE || mBDReaderFlowNoteContent.getVisibility() == View.VISIBLE ||
                    mBdReaderNoteFlowBar.getVisibility() == View.VISIBLE) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when no page turn happened, 1 after turning to the previous screen and 2 after
     * turning to the next. Nothing happens while the pager is still scrolling.
     */
    @Override
    public int checkScreenEdge(float x, float y) {
        boolean scrollFinish = this.isScrollFinish();
        if (!scrollFinish) {
            return 0;
        } else {
            // The top zone is pageTopPadding dp tall and the bottom zone is the last 48 dp of the
            // screen; horizontally the left fifth and the right fifth count as edges. Example: on
            // a 1080 px wide screen, x below 216 is the left edge and x above 864 the right.
            float topArea = DeviceUtils.dip2px(getContext(), pageTopPadding * 1.0f);
            float bottomArea = DeviceUtils.getScreenHeightPx(getContext()) - DeviceUtils.dip2px(getContext(), 48);

            float screenLeftLimit = DeviceUtils.getScreenWidthPx(getContext()) * 1.0f / 5f;
            float screenRightLimit = screenLeftLimit * 4f;
            // A back turn needs the top-left corner, a current screen not before startScreenIndex,
            // and a previous screen for which isFullScreen is false.
            if (x < screenLeftLimit && y < topArea && (this.startScreenIndex - BDReaderActivity.mScreenIndex) + 1 <= 1 && !isFullScreen(BDReaderActivity.mScreenIndex - 1)) {
                // Two-step timing: a first qualifying call only arms the turn and records the
                // time; a later one at least mDiffTime after it performs the turn. Example: arm at
                // 5000 ms, a call at 5400 ms returns 0, a call at 6100 ms turns the page.
                long temp = System.currentTimeMillis() - mInterval;
                if (temp < mDiffTime) {
                    return 0;
                } else {
                    if (!firstJump) {
                        firstJump = true;
                        mInterval = System.currentTimeMillis();
                        return 0;
                    } else {
                        // While BDReaderState.isCalculating is set, InLDFSwap decides whether the
                        // previous screen can be shown; otherwise chapterBuyPageScreen blocks the
                        // turn. A blocked turn stays armed.
                        if (BDReaderState.isCalculating) {
                            boolean changeContent = mLayoutManager.InLDFSwap(BDReaderActivity.mScreenIndex - 1);
                            if (!changeContent) {
                                //不能切页
                                return 0;
                            }
                        } else {
                            boolean buy = mLayoutManager.chapterBuyPageScreen(BDReaderActivity.mScreenIndex - 1);
                            if (buy) {
                                //不能切页
                                return 0;
                            }
                        }
                        // Resetting mInterval to 0 and firstJump lets the next edge dwell arm
                        // again at once.
                        mBdReaderViewPager.gotoPrePage();
                        mInterval = 0;
                        firstJump = false;
                        return 1;
                    }
                }
            } else if (x > screenRightLimit && y > bottomArea && (BDReaderActivity.mScreenIndex - this.startScreenIndex) + 1 <= 1 && !isFullScreen(BDReaderActivity.mScreenIndex + 1)) {
                // The forward turn mirrors the back turn: bottom-right corner, current screen not
                // after startScreenIndex, next screen not full screen, same arm-then-turn timing.
                long temp = System.currentTimeMillis() - mInterval;
                if (temp < mDiffTime) {
                    return 0;
                } else {
                    if (!firstJump) {
                        firstJump = true;
                        mInterval = System.currentTimeMillis();
                        return 0;
                    } else {
                        boolean changeContent = false;
                        // changeContent becomes true only when InLDFSwap allows it or, outside
                        // calculation, when chapterBuyPageScreen is false for the next screen; a
                        // blocked turn falls through to return 0 and stays armed.
                        if (BDReaderState.isCalculating) {
                            changeContent = mLayoutManager.InLDFSwap(BDReaderActivity.mScreenIndex + 1);
                        } else {
                            boolean buy = mLayoutManager.chapterBuyPageScreen(BDReaderActivity.mScreenIndex + 1);
                            if (buy) {
                                changeContent = false;
                            } else {
                                changeContent = true;
                            }
                        }
                        if (changeContent) {
                            mBdReaderViewPager.gotoNextPage();
                            mInterval = 0;
                            firstJump = false;
                            return 2;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Ignores its argument: makes this layer visible, raises it above its siblings and hides both
     * handles until their positions are set again.
     */
    @Override
    public void showNoteView(boolean show) {
        setVisibility(VISIBLE);

        bringToFront();
        mHeadBdReaderPointView.hide();
        mTailBdReaderPointView.hide();
    }

    /**
     * Clears the shared selection data and re-enables highlighting at once, while the view changes
     * go into two tasks queued on the main thread through FunctionalThread: one hides the pages'
     * note paint views and resets their note caches when a pager is set, the other hides this view
     * and the select bar.
     */
    @Override
    public void hideNoteView() {
        BDReaderCloudSyncHelper.curData = null;
        if (mBdReaderViewPager != null) {
            FunctionalThread.start().submit(new Runnable() {
                @Override
                public void run() {
                    hideNotePaintView();
                    resetCacheNoteData();
                }
            }).onMainThread().execute();
        }
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
                if (mBDReaderSelectFlowBar != null)
                    mBDReaderSelectFlowBar.hide();
            }
        }).onMainThread().execute();
        if (activity != null && activity instanceof BDReaderActivity) {
            ((BDReaderActivity) activity).canHighLight = true;
        }
    }

    /**
     * Called as the head handle moves; it updates the ordering flag and operation type that
     * setCurrentLayoutPoint reads, then repositions the head view.
     */
    @Override
    public void onHeadPointViewChange(int l, int t, int offsetTop, int offsetDown, int diffTime, boolean headBeforeTailAfter,
                                      int operationType, boolean isAlpha, int touchCircle, int touchLine) {
        mHeadBeforeTailAfter = headBeforeTailAfter;
        mOperationType = operationType;
        mHeadBdReaderPointView.setUI(l, t, offsetTop, offsetDown, diffTime, isAlpha, touchCircle, touchLine);
    }

    /**
     * Tail counterpart; both callbacks write the same two fields, so the most recent call wins.
     */
    @Override
    public void onTailPointViewChange(int l, int t, int offsetTop, int offsetDown, int diffTime, boolean headBeforeTailAfter,
                                      int operationType, boolean isAlpha, int touchCircle, int touchLine) {
        mHeadBeforeTailAfter = headBeforeTailAfter;
        mOperationType = operationType;
        mTailBdReaderPointView.setUI(l, t, offsetTop, offsetDown, diffTime, isAlpha, touchCircle, touchLine);
    }


    @Override
    public BDReaderPointView getUpPointView() {
        return mHeadBdReaderPointView;
    }

    @Override
    public BDReaderPointView getDownPointView() {
        return mTailBdReaderPointView;
    }

    @Override
    public void setDrawFinish(boolean finish) {
        mDrawFinish = finish;
    }

    @Override
    public boolean isDrawFinish() {
        return mDrawFinish;
    }

    /**
     * Hides the selection toolbar, starts the magnifier at the corrected point, shows its image
     * and reports 0 to the reader event listener when one is registered.
     */
    @Override
    public void startMagnifier(float x, float y) {
        mBDReaderSelectFlowBar.hide();
        mBdReaderMagnifierView.start(getDrawX_Fix_PX(x), getDrawY_Fix_PX(y));
        showMagnifierImageView(x, y, false);
        //流量统计逻辑
        if (BDReaderActivity.getIReaderEventListener() != null) {
            BDReaderActivity.getIReaderEventListener().flowDisplayStatistics(0);
        }
    }

    /**
     * Ignores x and y: the image is placed from the magnifier's own px position and size, so it
     * must run after the magnifier's start or change. isChange is false from startMagnifier and
     * true from changeMagnifier.
     */
    private void showMagnifierImageView(float x, float y, boolean isChange) {
        mBDReaderMagnifierWrapView.show(mBdReaderMagnifierView.getXPX(), mBdReaderMagnifierView.getYPX(),
                mBdReaderMagnifierView.getWidthPX(), mBdReaderMagnifierView.getHeightPX(), isChange);
    }

    @Override
    public void changeMagnifier(float x, float y) {
        mBDReaderSelectFlowBar.hide();
        mBdReaderMagnifierView.change(getDrawX_Fix_PX(x), getDrawY_Fix_PX(y));
        showMagnifierImageView(x, y, true);
    }

    /**
     * Stops the magnifier and hides its image; runs when each gesture ends or is cancelled.
     */
    @Override
    public void endMagnifier() {
        mBdReaderMagnifierView.end();
        mBDReaderMagnifierWrapView.setVisibility(GONE);
    }

    /**
     * Starts a long-press note: records the start screen, sets touch type 0, and passes a random
     * id in [0, Integer.MAX_VALUE) with the page-relative dp point to the layout manager. The
     * magnifier starts at the corrected px point.
     */
    @Override
    public void startNoteWithPoint(float x, float y) {
        startScreenIndex = BDReaderActivity.mScreenIndex;
        setCurrentOprationType(0);
        Random random = new Random();
        int nextInt = random.nextInt(Integer.MAX_VALUE);
        int index = BDReaderActivity.mScreenIndex;
        int layoutX_DP = getLayoutX_DP(x);
        int layoutY_DP = getLayoutY_DP(y);
        mLayoutManager.startNoteWithPoint(index, layoutX_DP, layoutY_DP, nextInt);
        mBdReaderMagnifierView.start(getDrawX_Fix_PX(x), getDrawY_Fix_PX(y));
    }

    @Override
    public void changeNoteTail(float x, float y) {
        // The edge check comes first because it may turn the page; the screen index is read after
        // it, so the tail lands on the screen now shown.
        checkScreenEdge(x, y);
        int index = BDReaderActivity.mScreenIndex;
        int layoutX_DP = getLayoutX_DP(x);
        int layoutY_DP = getLayoutY_DP(y);
        mLayoutManager.changeNoteTail(index, layoutX_DP, layoutY_DP);
    }

    @Override
    public void endNote(boolean determine) {
        // Finishes the note on the current screen, passing determine through, and drops the shared
        // selection data.
        mLayoutManager.endNoteTail(determine, BDReaderActivity.mScreenIndex);
        BDReaderCloudSyncHelper.curData = null;
    }

    @Override
    public void startSelectWithPoint(float x, float y) {
        startScreenIndex = BDReaderActivity.mScreenIndex;
        setCurrentOprationType(1);
        // Refreshes the page paddings from the start screen's frame, frame[0] as left and frame[1]
        // as top, before converting the point, because the dp conversions subtract them. With no
        // frame the previous paddings stay. Reports 2 to the event listener afterwards.
        int[] frame = mLayoutManager.getPageFrame(startScreenIndex);
        if (frame != null) {
            pageLeftPadding = frame[0];
            pageTopPadding = frame[1];
            mBDReaderSelectFlowBar.setPagePadding(pageTopPadding, pageLeftPadding);
        }
        int index = BDReaderActivity.mScreenIndex;
        int layoutX_DP = getLayoutX_DP(x);
        int layoutY_DP = getLayoutY_DP(y);
        mLayoutManager.startSelectWithPoint(index, layoutX_DP, layoutY_DP);
        //流量统计逻辑
        if (BDReaderActivity.getIReaderEventListener() != null) {
            BDReaderActivity.getIReaderEventListener().flowDisplayStatistics(2);
        }
    }

    @Override
    public void postShowSelectFlowBar() {
        // Posted so the toolbar appears after the current message finishes, for the screen current
        // at that time.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showSelectFlowBar(BDReaderActivity.mScreenIndex);
            }
        }, 0);

    }

    @Override
    public void changeSelectTail(float x, float y) {
        // Same order as changeNoteTail: edge check and possible page turn first, then the index
        // and dp point.
        checkScreenEdge(x, y);
        int index = BDReaderActivity.mScreenIndex;
        int layoutX_DP = getLayoutX_DP(x);
        int layoutY_DP = getLayoutY_DP(y);
        mLayoutManager.changeSelectTail(index, layoutX_DP, layoutY_DP);
    }

    @Override
    public void changeSelectHead(float x, float y) {
        // Head counterpart of changeSelectTail with the same ordering.
        checkScreenEdge(x, y);
        int index = BDReaderActivity.mScreenIndex;
        int layoutX_DP = getLayoutX_DP(x);
        int layoutY_DP = getLayoutY_DP(y);
        mLayoutManager.changeSelectHead(index, layoutX_DP, layoutY_DP);
    }

    @Override
    public void endSelect() {
        // Ends the selection on the current screen and drops the shared selection data, so a later
        // showSelectFlowBar only re-enables highlighting.
        mLayoutManager.endSelect(BDReaderActivity.mScreenIndex);
        BDReaderCloudSyncHelper.curData = null;
    }

    @Override
    public int getCurrentTouchType() {
        return mCurrentOprationType;
    }

    @Override
    public void deleteNote(BDReaderNotationOffsetInfo notationOffsetInfo) {
        // A null info is logged and ignored; otherwise the note is deleted by its local id on the
        // current screen and every page re-renders.
        if (notationOffsetInfo == null) {
            LogUtil.e("deleteNote note is null");
            return;
        }
        mLayoutManager.deleteNote(notationOffsetInfo.noteLocalId, BDReaderActivity.mScreenIndex);
        startRenderingNote();
    }

    @Override
    public boolean isScrollFinish() {
        // Needs setInfo first; checkScreenEdge calls this before anything else.
        return mBdReaderViewPager.isScrollFinish();
    }

    @Override
    public void shareNote(int notationTag) {
    }

    @Override
    public String getSelectionContent() {
        return mLayoutManager.getSelectionContent();
    }

    @Override
    public void createNoteFromSelect(int type, boolean isPublic) {
        mLayoutManager.createNoteFromSelect(type, isPublic);
    }

    @Override
    public void showEditNoteView(int notationTag, boolean copyContent) {
    }

    @Override
    public void showSelectFlowBar(int screenIndex) {
        // The toolbar appears only when BDReaderCloudSyncHelper.curData holds selection data; a
        // null or empty array just re-enables highlighting.
        if (BDReaderCloudSyncHelper.curData == null || BDReaderCloudSyncHelper.curData.length == 0) {
            if (activity != null && activity instanceof BDReaderActivity) {
                ((BDReaderActivity) activity).canHighLight = true;
            }
            return;
        }
        if (activity != null && activity instanceof BDReaderActivity) {
            ((BDReaderActivity) activity).canHighLight = false;
        }

        // Paddings come from the start screen's frame while the bar is shown for screenIndex, then
        // setPosition receives 1 and the paddings.
        int[] frame = mLayoutManager.getPageFrame(startScreenIndex);
        if (frame != null) {
            pageLeftPadding = frame[0];
            pageTopPadding = frame[1];
            mBDReaderSelectFlowBar.setPagePadding(pageTopPadding, pageLeftPadding);
        }
        mBDReaderSelectFlowBar.show(screenIndex);
        mBDReaderSelectFlowBar.setPosition(1, pageTopPadding, pageLeftPadding);
    }

    @Override
    public void changeHasCustomStr(boolean hasCustomStr, int l, int r) {
        mLayoutManager.changeHasCustomStr(hasCustomStr, l, r);
    }

    @Override
    public void showNoteFlowBar(int screenIndex, int tag, int[][] buttonRect) {
        mBdReaderNoteFlowBar.show(screenIndex, tag, buttonRect);
    }

    @Override
    public void onChangeNoteStyle(int style, int noteBackgroundColor) {
        //切换样式
        refreshNoteStyle(style, noteBackgroundColor);
        mBdReaderNoteFlowBar.onSelectColor(noteBackgroundColor);
        //存储背景色
        BDReaderPreferenceHelper.getInstance().putInt("bdreader_note_background", noteBackgroundColor);
    }

    @Override
    public void showFlowNoteContent(int notationTag, int screenIndex, boolean refresh) {
        // Hands this view to the overlay with the note tag, screen and refresh flag.
        mBDReaderFlowNoteContent.show(notationTag, screenIndex, refresh, this);
    }

    /**
     * 设置选择浮层状态
     *
     * @param type default type
     */
    @Override
    public void selectFlowBarCallback(int type) {
        mBDReaderSelectFlowBar.callback(type);
    }

    @Override
    public void onChangeNoteContent(final int tag, final int index, boolean isChange, int index1, final boolean isFlowLayer) {
        // When content changed, every page re-renders its notes now; the note content overlay is
        // reopened with refresh on a posted task only when isFlowLayer is true.
        if (isChange) {
            //重新渲染笔记Canvas
            startRenderingNote();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isFlowLayer){
                    showFlowNoteContent(tag, index, true);
                }
            }
        }, 0);
    }

    /**
     * 跳转到书签位置
     */
    @Override
    public void jumpToBookMark(WKBookmark mark) {
        // Only a BDReaderActivity context can move the reading position; otherwise the call is
        // dropped.
        if (getContext() instanceof BDReaderActivity) {
            ((BDReaderActivity) getContext()).onBookPositionSelected(mark);
        }
    }

    private BDReaderRootView getReaderRootView(int index) {
        // Returns null when the child cannot be cast or read, for example a child that is not a
        // BDReaderRootView, so every caller checks for null.
        try {
            return (BDReaderRootView) mBdReaderViewPager.getChildAt(index);
        } catch (Exception e) {
        }
        return null;
    }

    private int getReaderChildCount() {
        return mBdReaderViewPager.getChildCount();
    }

    @Override
    public void refreshScreenCache(int index) {
        // Walks pager children from last to first and refreshes only those showing the given
        // screen index.
        for (int i = getReaderChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null && readerRootView.getScreenIndex() == index) {
                readerRootView.refreshScreenCache();
            }
        }
    }

    public void resetCacheNoteData() {
        // Resets note caches on every page view in the pager, whatever screen it shows.
        for (int i = getReaderChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null) {
                readerRootView.resetCacheNoteData();
            }
        }
    }

    @Override
    public SparseArray<BDReaderNoteRectButton> getBDReaderNoteRectButtons(int index, int type) {
        // Returns the buttons of the first child, scanning from the last, that shows the given
        // screen; an empty SparseArray when none does, so a miss never yields null.
        for (int i = getReaderChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null && readerRootView.getScreenIndex() == index) {
                return readerRootView.getBDReaderNoteRectButton(type);
            }
        }
        return new SparseArray<>();
    }

    @Override
    public void refreshManifierCache(Canvas canvas, Rect rect, Paint mPaint) {
        // Lets every page draw into the magnifier's canvas with the given rect and paint.
        for (int i = getReaderChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null) {
                readerRootView.refreshManifierCache(canvas, rect, mPaint);
            }
        }
    }

    @Override
    public void startRenderingNote() {
        // Asks every page to start a delayed note render; used after deletes, content changes and
        // hideAndClear.
        for (int i = getReaderChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null) {
                readerRootView.startRenderingNoteDelay();
            }
        }
    }

    @Override
    public void onStartCloudSync() {
        // Forwards the sync start to every page view.
        for (int i = getReaderChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null) {
                readerRootView.onStartCloudSync();
            }
        }
    }

    @Override
    public void onStopCloudSync() {
        // Forwards the sync stop to every page view.
        for (int i = getReaderChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null) {
                readerRootView.onStopCloudSync();
            }
        }
    }

    private void refreshNoteStyle(int style, int background) {
        // Applies the new note style and background colour to every page.
        for (int i = getReaderChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null) {
                readerRootView.refreshNoteStyle(style, background);
            }
        }

    }

    private void hideNotePaintView() {
        // Runs inside hideNoteView's queued main-thread task.
        for (int i = getReaderChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null) {
                readerRootView.hideNoteView();
            }
        }
    }

    public void hideNotePaintViewSync() {
        // Public copy of hideNotePaintView that runs on the caller's thread at once rather than
        // through a queued task.
        for (int i = getReaderChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null) {
                readerRootView.hideNoteView();
            }
        }
    }

    private boolean isFullScreen(int index) {
        // False when no child shows the index, which lets checkScreenEdge allow the turn.
        for (int i = getReaderChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null && readerRootView.getScreenIndex() == index) {
                return readerRootView.isFullScreen();
            }
        }
        return false;
    }

}
