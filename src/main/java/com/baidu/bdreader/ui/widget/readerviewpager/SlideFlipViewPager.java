/*
 * Shows three reader pages stacked as previous, current and next, and turns them by sliding: it
 * follows the finger during a drag, then finishes the turn with a timer animation. onTouchEvent
 * turns drags into left offsets for the previous or current page and detects taps and long
 * presses. On release it starts a Timer whose task posts to updateHandler every 5 ms; gotoPrePage
 * and gotoNextPage drive updateHandlerClick the same way. Both handlers step the offsets with
 * moveLeft and moveRight, call addPrePage or addNextPage once a page is fully in or out, and stop
 * when mRight reaches 0 or the width. onLayout places the pages from these shared offsets, and
 * mState and mStateClicked mark which animation owns them.
 */
package com.baidu.bdreader.ui.widget.readerviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.baidu.bdreader.ui.BDReaderRootViewBase;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 滑动翻页控件，用以显示出上一页and下一页
 */
public class SlideFlipViewPager extends ViewPagerBase {

    /**
     * 触摸手势回调接口
     */
    public interface OnReaderGestureListener {

        /**
         * Called for every up event while sliding is allowed, after the pending long press is
         * removed and before tap or settle handling.
         */
        void onActionUp(MotionEvent e);

        void onActionDown(MotionEvent e);

        void onActionMove(MotionEvent e);

        /**
         * Receives the stored down event, not a current one, once the press has stayed inside the
         * touch slop for DEFAULT_LONG_PRESS ms.
         */
        void onLongPress(MotionEvent e);

        /**
         * The returned value is ignored at both call sites in this class.
         */
        boolean onSingleTapUp(MotionEvent e);

    }

    /**
     * Bridges the Timer thread to a handler: each run posts a fresh empty message to it, so the
     * animation steps run on the handler's thread rather than on the Timer thread.
     */
    class MyTimerTask extends TimerTask {
        Handler handler;
        Message msg;

        public MyTimerTask(Handler h) {
            this.handler = h;
        }

        public void setMessage(Message msg) {
            this.msg = msg;
        }

        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    private boolean mInit = true;
    /**
     * Direction lock for one drag. When a drag starts moving the previous page, mCurrMoving is
     * cleared so later leftward moves keep driving that page; the other branch clears mPreMoving
     * likewise. releaseMoving sets both back to true.
     */
    private boolean mPreMoving = true;
    private boolean mCurrMoving = true;
    
    private int mWidth;
    private int mHeight;
    /**
     * Left edges of the three pages. The previous page rests at -mWidth, hidden on the left, and
     * slides in to 0. The current page rests at 0 and slides out to -mWidth. The next page stays
     * at 0 beneath the current one.
     */
    private int mPrePageLeft = 0;
    private int mCurrPageLeft = 0;
    private int mNextPageLeft = 0;
    
    private MyTimerTask mTask;
    private MyTimerTask mTask2;
    private Timer timer;
    
    /**
     * 0 while a finger drag or its settle animation owns the pages, 1 when idle. mStateClicked
     * plays the same role for gotoPrePage and gotoNextPage, whose direction is carried by the sign
     * of mSpeedClicked.
     */
    private int mState = 1;
    private int mStateClicked = 1;
    private int mSpeedClicked = 0;
    /**
     * Horizontal velocity in pixels per second from the tracker; a positive value means the finger
     * moved right, which settles toward the previous page.
     */
    private int mSpeed;
    private int mMoveLength;
    /**
     * Right edge of the page being moved, mWidth plus its left offset; dispatchDraw shades beside
     * it and the animation handlers stop when it reaches 0 or mWidth.
     */
    private int mRight;
    /**
     * Step per timer tick, replaced in init by screen width / 32, e.g. 1080 / 32 = 33 px.
     */
    private int mMoveSpeed = 20;
    private static final int DEFAULT_MAXVELOCITY = 500;
    private static final int PRE = 2;
    private static final int CURR = 3;
    private int mLastX;
    private int mMaximumVelocity;
    /**
     * Release speeds below this many px/s count as zero; its sign also sets the direction of
     * programmatic flips.
     */
    private static final int SPEED_SHAKE = 10;
    private int mScreenWidth;
    private static final int SPEED_SENSITIVITY = 32;

    private OnReaderGestureListener mListener;
    private MotionEvent mCurrentDownEvent;
    private Handler mHandler;

    private boolean mAlwaysInTapRegion;//是否仍在点击范围内
    private boolean mInLongPress; // 是否是长按
    private boolean mIsLongpressEnabled = true; // 是否可长按事件
    private int mX;
    private int mY;//触摸的坐标
    private boolean mIgnoreMultitouch = true;
    /**
     * Compared against squared distances so no square root is needed.
     */
    private int mTouchSlopSquare;//滑动阈值的平方
    private static final int MOVE_SENSITIVITY = 4;
    private boolean mForbitSlide = false;
    private boolean mForbitTouch = false;
    private static final int TAP = 3;
    private static final int LONG_PRESS = 2;
    private VelocityTracker mVelocityTracker;//用于计算滑动速度
    private static final int DEFAULT_LONG_PRESS = 200;//长按触发时间(毫秒)
    private boolean isSingleTapUp = true;
    private int mDownX = 0;
    private int mDownY = 0;

    public SlideFlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideFlipViewPager(Context context) {
        super(context);
        init(context);
    }

    public void setForbitSlide(boolean forbid) {
        mForbitSlide = forbid;
    }

    public void setForbitTouch(boolean forbit) {
        mForbitTouch = forbit;
        mForbitSlide = forbit;
    }

    public void reset() {
        if (this == findFocus()) {
            clearChildFocus(this);
        }
        removeAllViews();
    }

    public BDReaderRootViewBase getCurrentPage() {
        return currPage;
    }

    public void setListener(OnReaderGestureListener listener) {
        mListener = listener;
    }

    /**
     * Reads the touch slop and fling velocity limit, with a static slop and a fixed limit when no
     * context is given. The squared slop is divided by 4, which halves the radius: a slop of 16
     * gives 256 / 4 = 64, so a move beyond 8 px leaves the tap region.
     */
    private void init(Context context) {
        int touchSlop;
        if (context == null) {
            touchSlop = ViewConfiguration.getTouchSlop();
            mMaximumVelocity = DEFAULT_MAXVELOCITY;
        } else {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            mMaximumVelocity = configuration.getScaledMaximumFlingVelocity(); // 获得允许执行一个fling手势动作的最大速度值
        }
        mTouchSlopSquare = (touchSlop * touchSlop) / MOVE_SENSITIVITY;
        mHandler = new GestureHandler();
        index = 0;
        timer = new Timer();
        mTask = new MyTimerTask(updateHandler);
        mScreenWidth = DeviceUtils.getScreenWidthPx(context.getApplicationContext());
        mMoveSpeed = mScreenWidth / SPEED_SENSITIVITY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        mX = (int) ev.getX();
        mY = (int) ev.getY();
        // When sliding is forbidden only taps are reported: the down point is stored, and an up
        // within the slop radius of it calls onSingleTapUp. Every event is still consumed.
        if (mForbitSlide) {
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = mX;
                    mDownY = mY;
                    break;
                case MotionEvent.ACTION_UP:
                    if ((mX - mDownX) * (mX - mDownX) + (mY - mDownY) * (mY - mDownY) >= mTouchSlopSquare) {
                        isSingleTapUp = false;
                    }
                    if (mListener != null && isSingleTapUp) {
                        mListener.onSingleTapUp(ev);
                    }
                    // Reset so the next gesture starts as a possible tap.
                    isSingleTapUp = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_SCROLL:
                case MotionEvent.ACTION_MOVE:
                default:
                    break;
            }
            return true;
        }
        // The tracker is recycled on up and cancel, so it is obtained again lazily at the start of
        // the next gesture.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // MotionEvent.obtain makes a pooled copy that must outlive ev for onLongPress, so
                // the previous copy is recycled before it is replaced.
                if ((mCurrentDownEvent != null)) {
                    mCurrentDownEvent.recycle();
                }

                mCurrentDownEvent = MotionEvent.obtain(ev);
                mAlwaysInTapRegion = true;
                mInLongPress = false;
                if (mIsLongpressEnabled) {
                    mHandler.removeMessages(LONG_PRESS);
                    // getDownTime uses the uptime clock that sendEmptyMessageAtTime expects, so
                    // the long press fires 200 ms after touch-down unless a move beyond the slop,
                    // an up or a cancel removes it.
                    mHandler.sendEmptyMessageAtTime(LONG_PRESS, mCurrentDownEvent.getDownTime() + DEFAULT_LONG_PRESS);//长按
                }
                if (mListener != null) {
                    mListener.onActionDown(ev);
                }
                mLastX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mListener != null) {
                    mListener.onActionMove(ev);
                }

                // Pages do not move during a long press, with a second pointer down, or while a
                // programmatic flip is running.
                if (mInLongPress
                        || (mIgnoreMultitouch && ev.getPointerCount() > 1)
                        || mStateClicked == 0) {
                    break;
                }
                // Until the finger leaves the slop radius around the down point, the gesture can
                // still be a tap and pages stay put; leaving the radius cancels the pending long
                // press.
                if (mAlwaysInTapRegion) {
                    final int deltaX = mX - (int) mCurrentDownEvent.getX();
                    final int deltaY = mY - (int) mCurrentDownEvent.getY();
                    int distance = (deltaX * deltaX) + (deltaY * deltaY);
                    if (distance > mTouchSlopSquare) {
                        mAlwaysInTapRegion = false;
                        mHandler.removeMessages(TAP);
                        mHandler.removeMessages(LONG_PRESS);
                    } else {
                        break;
                    }
                }
                // Any running settle or flip task is cancelled so the finger takes over the pages.
                quitMove(false);
                mMoveLength = (int) ev.getX() - mLastX;
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                mSpeed = (int) mVelocityTracker.getXVelocity();
                // A rightward move, or a drag already locked to the previous page, slides the
                // previous page in from the left. Clearing mCurrMoving keeps this branch in
                // control until the lock is released.
                if ((mMoveLength > 0 || !mCurrMoving) && mPreMoving) {
                    mCurrMoving = false;
                    // If the previous page's content is not ready, the drag is dropped without
                    // moving anything.
                    if (!isPrePageReady()) {
                        releaseMoving();
                        return true;
                    }
                    // At index 0 there is no previous page, so nothing moves and the pager stays
                    // idle.
                    if (index == 0) {
                        mState = 1;
                        releaseMoving();
                    } else {
                        // Small moves near the hidden position are damped so the edge creeps out.
                        // Within 4 px of -mWidth the step becomes 1, within 8 px it becomes 2, and
                        // within 24 px it is capped at 2 + (offset + 8) / 8. With width 1080 and
                        // mPrePageLeft -1064, the offset is 16 and the cap is 5. Larger moves
                        // within 8 px are halved.
                        if (mMoveLength <= mMoveSpeed) {
                            if (mPrePageLeft <= -mWidth + 4) {
                                mMoveLength = 1;
                            } else if (mPrePageLeft <= -mWidth + 8) {
                                mMoveLength = 2;
                            } else if (mPrePageLeft <= -mWidth + 3 * 8) {
                                int allowMove = 2 + (mPrePageLeft + mWidth + 8 ) / 8;
                                if (mMoveLength >= allowMove) {
                                    mMoveLength = allowMove;
                                }
                            }
                        } else if (mPrePageLeft <= -mWidth + 8) {
                            mMoveLength = mMoveLength / 2;
                        }
                        // Clamped to [-mWidth, 0]; pushing back past fully hidden releases the
                        // direction lock so the next move may go either way.
                        mPrePageLeft += mMoveLength;
                        if (mPrePageLeft > 0) {
                            mPrePageLeft = 0;
                        } else if (mPrePageLeft < -mWidth) {
                            mPrePageLeft = -mWidth;
                            releaseMoving();
                        }
                        mRight = mWidth + mPrePageLeft;
                        mState = 0;
                    }
                } else if (((mMoveLength < 0) || (!mPreMoving)) && mCurrMoving) {
                    mPreMoving = false;
                    if (!isNextPageReady()) {
                        releaseMoving();
                        return true;
                    }
                    // On the last page there is nothing to uncover.
                    if (index >= adapter.getCount() - 1) {
                        mState = 1;
                        releaseMoving();
                    } else {
                        // The same damping applies near the rest position 0: -1 within 4 px, -2
                        // within 8 px, and within 24 px a floor of -2 + (offset - 8) / 8. For
                        // example, mCurrPageLeft -16 gives -2 + (-24) / 8 = -5.
                        if (mMoveLength >= -mMoveSpeed) {
                            if (mCurrPageLeft >= -4) {
                                mMoveLength = -1;
                            } else if (mCurrPageLeft >= -8) {
                                mMoveLength = -2;
                            } else if (mCurrPageLeft >= -3 * 8) {
                                int allowMove = -2 + (mCurrPageLeft - 8) / 8;
                                if (mMoveLength <= allowMove) {
                                    mMoveLength = allowMove;
                                }
                            }
                        } else if (mCurrPageLeft >= -8) {
                            mMoveLength = mMoveLength / 2;
                        }
                        // Clamped to [-mWidth, 0]; moving back past 0 releases the lock.
                        mCurrPageLeft += mMoveLength;
                        if (mCurrPageLeft < -mWidth) {
                            mCurrPageLeft = -mWidth;
                        } else if (mCurrPageLeft > 0) {
                            mCurrPageLeft = 0;
                            releaseMoving();
                        }
                        mRight = mWidth + mCurrPageLeft;
                        mState = 0;
                    }
                }
                // Storing mLastX makes each move relative to the previous event rather than to the
                // down point.
                mLastX = (int) ev.getX();
                requestLayout();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag settles with speed 0. updateHandler then slides a shown
                // previous page back to -mWidth and a shifted current page back to 0, so no page
                // is turned.
                cancel();
                if (mState == 0) {
                    mSpeed = 0;
                    quitMove(false);
                    // quitMove(false) has just nulled mTask, so a fresh task is scheduled on a new
                    // Timer every 5 ms.
                    mTask = new MyTimerTask(updateHandler);
                    destoryTimer();
                    timer = new Timer();
                    timer.schedule(mTask, 0, 5);
                }
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.recycle();
                mVelocityTracker = null;

                mHandler.removeMessages(LONG_PRESS);
                if (mListener != null) {
                    mListener.onActionUp(ev);
                }

                // A finished long press is neither a tap nor a drag, so only its flag is cleared.
                if (mInLongPress) {
                    mHandler.removeMessages(TAP);
                    mInLongPress = false;
                } else if ((mAlwaysInTapRegion)) {
                    if (mListener != null) {
                        // A tap is reported only when no drag settle or programmatic flip is
                        // running.
                        if (mStateClicked != 0 && mState != 0) {
                            mListener.onSingleTapUp(ev);
                        }
                    }
                } else if (!mInLongPress) {
                    // Below 10 px/s the release counts as no fling and the settle returns the
                    // pages to rest; otherwise the sign of mSpeed picks which turn to finish.
                    if (Math.abs(mSpeed) < SPEED_SHAKE) {
                        mSpeed = 0;
                    }
                    quitMove(false);
                    if (mTask == null) {
                        mTask = new MyTimerTask(updateHandler);
                    }
                    destoryTimer();
                    timer = new Timer();
                    timer.schedule(mTask, 0, 5);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends the gesture's pending tap, long press and velocity
                // tracking.
                if (mIgnoreMultitouch) {
                    cancel();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the second of two pointers lifts, tracking restarts so the velocity ignores
                // the multi-finger phase.
                if (mIgnoreMultitouch && ev.getPointerCount() == 2) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = VelocityTracker.obtain();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Requires a non-null tracker. That holds in onTouchEvent, because each event is added to a
     * tracker before the switch.
     */
    private void cancel() {
        mHandler.removeMessages(LONG_PRESS);
        mHandler.removeMessages(TAP);
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        if (mInLongPress) {
            mInLongPress = false;
        }
    }

    /**
     * Runs from GestureHandler when the delayed LONG_PRESS message arrives. The flag it sets makes
     * later moves ignored and keeps the up from counting as a tap or a settle.
     */
    private void dispatchLongPress() {
        mHandler.removeMessages(TAP);
        mInLongPress = true;
        if (mListener != null) {
            mListener.onLongPress(mCurrentDownEvent);//mCurrentDownEvent 处理长按事件，此处接收到的事件为down
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the shadow lies over the uncovered page. The gradient fades
        // from translucent black at mRight to clear 28 px further right, and CLAMP keeps the rest
        // of the rectangle clear. Edges within 4 px of either side get no shadow.
        if (mRight > 4 && mRight < mWidth - 4) {
            RectF r = new RectF(mRight,0,mWidth,mHeight);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new LinearGradient(mRight,0,mRight + 28,0,0x44000000,0x00000000, Shader.TileMode.CLAMP));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(r, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The width and the rest offsets are taken once, at the first measure whose width differs
        // from 0; later width changes do not update mWidth.
        if (mInit && (width != mWidth)) {
            mWidth = width;
            mPrePageLeft = -width;
            mCurrPageLeft = 0;
            mNextPageLeft = 0;
            mInit = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        // Every page is laid out full width at its stored offset; invalidate makes dispatchDraw
        // redraw the shadow for the new mRight.
        prePage.layout(mPrePageLeft, 0, mPrePageLeft + mWidth, mHeight);
        currPage.layout(mCurrPageLeft, 0, mCurrPageLeft + mWidth, mHeight);
        nextPage.layout(mNextPageLeft, 0, mNextPageLeft + mWidth, mHeight);
        invalidate();
    }

    /**
     * One animation tick to the left, for the previous page (retracting it) or the current page
     * (sliding it out). The default step is mMoveSpeed, cut to 4, 2 and 1 px in bands near the end
     * stop, then clamped at -mWidth. For CURR with width 1080 and step 33, the page moves in 33 px
     * steps until mCurrPageLeft <= -1014, then in 4, 2 and 1 px steps to -1080.
     */
    private void moveLeft(int pager) {
        mMoveLength = -mMoveSpeed;
        int prePageRealLeft = mPrePageLeft;
        switch (pager) {
            case PRE:
                if (prePageRealLeft <= -mWidth * 2 + 4) {
                    mMoveLength = -1;
                } else if (prePageRealLeft <= -mWidth * 2 + 8) {
                    mMoveLength = -2;
                } else if (prePageRealLeft <= -mWidth * 2 + 2 * mMoveSpeed) {
                    mMoveLength = -4;
                }
                mPrePageLeft += mMoveLength;
                if (mPrePageLeft < -mWidth) {
                    mPrePageLeft = -mWidth;
                }
                mRight = mWidth + mPrePageLeft;
                break;
            case CURR:
                if (mCurrPageLeft <= -mWidth + 4) {
                    mMoveLength = -1;
                } else if (mCurrPageLeft <= -mWidth + 8) {
                    mMoveLength = -2;
                } else if (mCurrPageLeft <= -mWidth + 2 * mMoveSpeed) {
                    mMoveLength = -4;
                }
                mCurrPageLeft += mMoveLength;
                if (mCurrPageLeft < -mWidth) {
                    mCurrPageLeft = -mWidth;
                }
                mRight = mWidth + mCurrPageLeft;
                break;
        }
    }

    /**
     * Mirror of moveLeft: one tick to the right, for the previous page (sliding it in) or the
     * current page (restoring it), clamped at 0. The previous page slows to 4, 2 and 1 px within 2
     * * mMoveSpeed, 8 and 4 px of 0.
     */
    private void moveRight(int pager) {

        mMoveLength = mMoveSpeed;
        final int currPageRealLeft = mCurrPageLeft;
        switch (pager) {
            case PRE:
                if (mPrePageLeft >= -4) {
                    mMoveLength = 1;
                } else if (mPrePageLeft >= -8) {
                    mMoveLength = 2;
                } else if (mPrePageLeft >= -2 * mMoveSpeed) {
                    mMoveLength = 4;
                }
                mPrePageLeft += mMoveLength;
                if (mPrePageLeft > 0) {
                    mPrePageLeft = 0;
                }
                mRight = mWidth + mPrePageLeft;
                break;
            case CURR:
                if (currPageRealLeft >= mWidth - 4) {
                    mMoveLength = 1;
                } else if (currPageRealLeft >= mWidth - 8) {
                    mMoveLength = 2;
                } else if (currPageRealLeft >= mWidth - 2 * mMoveSpeed) {
                    mMoveLength = 4;
                }
                mCurrPageLeft += mMoveLength;
                if (mCurrPageLeft > 0) {
                    mCurrPageLeft = 0;
                }
                mRight = mWidth + mCurrPageLeft;
                break;
        }
    }

    @Override
    public void addPrePage() {
        // index moves before the base class runs, and the previous slot then returns to -mWidth,
        // its hidden rest position.
        index--;
        super.addPrePage();
        mPrePageLeft = -mWidth;
    }

    @Override
    public void addNextPage() {
        // index moves before the base class runs, and the current slot then returns to 0, its rest
        // position over the next page.
        index++;
        super.addNextPage();
        mCurrPageLeft = 0;
    }

    /**
     * Cancels both timer tasks; the Timer itself stays until destoryTimer replaces it. With star
     * set, a running animation is first jumped to its end by forceQuitMove, using the drag speed
     * if a drag settle is running and the click speed otherwise, and both states become idle.
     */
    public void quitMove(boolean star) {
        if (star) {
            if (mState == 0) {
                forceQuitMove(mSpeed);
            } else if (mStateClicked == 0) {
                forceQuitMove(mSpeedClicked);
            }
            mState = 1;
            mStateClicked = 1;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTask2 != null) {
            mTask2.cancel();
            mTask2 = null;
        }
    }

    /**
     * Jumps to the end position the animation was heading for. With a non-positive speed, a shown
     * previous page is hidden; otherwise a negative speed with a next page moves the current page
     * fully out. With a positive speed, a shifted current page is restored; otherwise, if there is
     * a previous page, it is placed fully in.
     */
    private void forceQuitMove(int speed) {
        if (speed <= 0) {
            if (mPrePageLeft > -mWidth) {
                mPrePageLeft = -mWidth;
                mRight = mWidth + mPrePageLeft;
            } else {
                if (speed < 0) {
                    if (index < adapter.getCount() - 1) {
                        mCurrPageLeft = -mWidth;
                        mRight = mWidth + mCurrPageLeft;
                    }
                }
            }
        } else {
            if (mCurrPageLeft < 0) {
                mCurrPageLeft = 0;
                mRight = mWidth + mCurrPageLeft;
            } else {
                if (speed > 0) {
                    if (index > 0) {
                        mPrePageLeft = 0;
                        mRight = mWidth + mPrePageLeft;
                    }
                }
            }
        }
        requestLayout();
    }

    /**
     * Settle animation after a drag, one step per timer tick while mState is 0. A leftward speed
     * slides the current page out if the previous page is hidden, and otherwise retracts the
     * previous page. A rightward speed slides the previous page in if the current page is at rest,
     * and otherwise restores the current page. Zero speed only retracts and restores.
     */
    Handler updateHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (mState != 0) {
                return;
            }
            if (mSpeed <= 0) {
                if (mSpeed < 0 && index < adapter.getCount() - 1 && mPrePageLeft <= -mWidth) {
                    moveLeft(CURR);
                    if (mCurrPageLeft == -mWidth) {
                        addNextPage();
                    }
                } else if (mPrePageLeft > -mWidth) {
                    moveLeft(PRE);
                }
            }
            if (mSpeed >= 0) {
                if (mSpeed > 0 && index > 0 && mCurrPageLeft == 0) {
                    moveRight(PRE);
                    if (mPrePageLeft == 0) {
                        addPrePage();
                    }
                } else if (mCurrPageLeft < 0) {
                    moveRight(CURR);
                }
            }
            // After addNextPage, mRight is still 0 from the last move; after addPrePage it is
            // mWidth. So both a finished turn and a return to rest end here.
            if ((mRight == 0) || (mRight == mWidth)) {
                releaseMoving();
                mState = 1;
                quitMove(false);
            }
            requestLayout();
        }

    };
    /**
     * Programmatic flip animation, one step per tick while mStateClicked is 0. Only the sign of
     * mSpeedClicked matters, and it only slides the current page out or the previous page in.
     */
    Handler updateHandlerClick = new Handler() {
        public void handleMessage(Message msg) {
            if (mStateClicked != 0) {
                return;
            }
            if (mSpeedClicked < 0) {
                if (index < adapter.getCount() - 1) {
                    moveLeft(CURR);
                    if (mCurrPageLeft == -mWidth) {
                        addNextPage();
                    }
                }
            }
            if (mSpeedClicked > 0) {
                if (index > 0) {
                    moveRight(PRE);
                    if (mPrePageLeft == 0) {
                        addPrePage();
                    }
                }
            }
            if ((mRight == 0) || (mRight == mWidth)) {
                releaseMoving();
                mStateClicked = 1;
                quitMove(false);
            }
            requestLayout();
        }

    };

    /**
     * Clears the direction lock so the next drag may move either page.
     */
    private void releaseMoving() {
        mPreMoving = true;
        mCurrMoving = true;
    }

    private void destoryTimer() {
        if ( timer != null ) {
            // Cancelling the Timer stops its thread once any running task ends; purge drops the
            // cancelled tasks from its queue.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * index is set before quitMove(true), so forceQuitMove checks page bounds against the new
     * index. Only with smoothScroll are the page views refreshed through the base class.
     */
    public void setCurrentItem(int aIndex, boolean smoothScroll) {
        mCurrMoving = true;
        index = aIndex;
        quitMove(true);
        if (smoothScroll) {
            super.setCurrentItem();
            updateViews();
        }
    }

    /**
     * Same reset as setCurrentItem, followed by reInitNextView.
     */
    public void refreshLastView(int aIndex) {
        mCurrMoving = true;
        index = aIndex;
        quitMove(true);
        reInitNextView();
    }

    /**
     * Starts an animated turn to the previous page unless this is the first page, touch is
     * forbidden or a drag owns the pages. It returns false when the previous page is not ready,
     * and true even if scheduling throws; in that case quitMove(true) jumps the flip to its end.
     */
    public boolean gotoPrePage() {
        if (index > 0 && !mForbitTouch && mState != 0) {
            if (!isPrePageReady()) {//上一页数据未准备完成
                return false;
            }
            mSpeedClicked = SPEED_SHAKE;
            mStateClicked = 0;
            mTask2 = null;
            if (mTask2 == null) {
                mTask2 = new MyTimerTask(updateHandlerClick);
            }
            destoryTimer();
            timer = new Timer();
            try {
                timer.schedule(mTask2, 0, 5);
            } catch (Exception e) {
                quitMove(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Mirror of gotoPrePage for the next page, using a negative click speed; each call logs the
     * caller's stack.
     */
    public boolean gotoNextPage() {
        LogUtil.i("mViewPager.gotoNextPage()"+LogUtil.getStackTrace(""));
        if (index < adapter.getCount() - 1 && !mForbitTouch && mState != 0) {
            if (!isNextPageReady()) {//下一页数据未准备完成
                return false;
            }
            mSpeedClicked = -SPEED_SHAKE;
            mStateClicked = 0;
            mTask2 = null;
            mTask2 = new MyTimerTask(updateHandlerClick);
            destoryTimer();
            if ( timer != null ) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            try {
                timer.schedule(mTask2, 0, 5);
            } catch (Exception e) {
                quitMove(true);
            }
            return true;
        }
        return false;
    }

    /**
     * True only when neither a drag settle nor a programmatic flip is running.
     */
    public boolean isScrollFinish() {
        return ((mStateClicked == 1) && (mState == 1));
    }

    private boolean isPrePageReady() {
        // The flag passed is false for the previous page and true for the next page.
        return prePage.isPageReadey(false);
    }

    private boolean isNextPageReady() {
        return nextPage.isPageReadey(true);
    }

    /**
     * Handles the delayed LONG_PRESS message posted by onTouchEvent; TAP is accepted and ignored,
     * and any other code throws.
     */
    private class GestureHandler extends Handler {

        GestureHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TAP:
                    break;
                case LONG_PRESS:
                    dispatchLongPress();
                    break;
                default:
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    }

}
