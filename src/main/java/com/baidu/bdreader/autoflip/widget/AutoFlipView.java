/*
 * Runs an auto-reading overlay that slides a marker view from the top of the screen down to a
 * point mMarginBottom above the bottom at a linear speed, and asks a PageCallback for the next
 * page whenever the marker arrives there. Public controls post start, stop and pause messages to a
 * Handler, which starts or cancels one ObjectAnimator; the animator listener tracks mNowStatus and
 * chains the next run. Touches pause the run: a horizontal swipe or a tap on the left or right
 * third turns the page, and a vertical drag moves the marker by hand, wrapping to the other end
 * with a page turn.
 */
package com.baidu.bdreader.autoflip.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.autoflip.utils.AllScreenUtils;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import com.baidu.bdreader.utils.ClickUtils;
import com.baidu.bdreader.utils.DeviceUtils;

public class AutoFlipView extends FrameLayout {

    //状态
    private static final int STATUS_IDEL = 0;
    private static final int STATUS_MOVING = 1;

    //底部边距 dp单位
    private static final int MARGIN_BOTTOM_DP = 86;

    /**
     * Delay in milliseconds before resetAutoFlip restarts the movement.
     */
    private static final int ANIM_DELAYED = 500;

    /**
     * Handler message codes; ACTION_PAUSE and ACTION_STOP are handled the same way.
     */
    private static final int ACTION_START = 3;
    private static final int ACTION_STOP = 4;

    /**
     * Passed to ClickUtils.clickInner; a page callback is skipped whenever that call returns true.
     */
    private static final int HAND_FORBIT_DB = 600;

    private static final int ACTION_PAUSE = 5;
    /**
     * Touch-gesture states, separate from the animation STATUS values: IDEL until a drag passes
     * the slop, then PAGE for a horizontal swipe or DURATION for a vertical drag.
     */
    private static final int STATE_IDEL = 0;
    private static final int STATE_PAGE = 1;
    private static final int STATE_DURATION = 2;

    /**
     * Horizontal distance from the down point a swipe must exceed to turn a page: twice the
     * platform touch slop.
     */
    private static final int NEXT_PAGE_GAP = ViewConfiguration.getTouchSlop() * 2;

    /**
     * 图片的view视图用于动画，可能是动的也可能是静止的
     */
    private View mMarkView;
    /**
     * 指示用户的箭头，小手
     */
    private ImageView mMarkImage;
    /**
     * 长条的view
     */
    private ImageView mMarkLine;

    /**
     * 触发滚动的最小单位，超过就认为是滚动了
     */
    private int mMinDistance = 5;

    /**
     * Replaced in init by 86dp in pixels; the marker travels from 0 to mHeight - mMarginBottom.
     */
    private int mMarginBottom = 10;

    //翻书的时间 环绕一周的时间，如果三秒就是3s一个圈
    private int mRoundTime = 27;

    //屏幕的高度
    private int mHeight = 0;

    /**
     * Screen width in pixels, split into thirds to pick the tap zone on ACTION_UP.
     */
    private int mWidth = 0;

    private Handler mHandler;

    private PageCallback mPageCallback;

    //手指点击的Y值
    private float mY, mX;

    /**
     * Set once a move passes mMinDistance from the down point; while false, ACTION_UP counts the
     * gesture as a tap.
     */
    private boolean isTouching = false;

    //当前的动画状态
    private int mNowStatus = STATUS_IDEL;

    /**
     * Non-null only while the movement animation runs and has not been cancelled; onAnimationEnd
     * reads it to tell a finished run from a cancelled one.
     */
    private ObjectAnimator mNowAnimator = null;
    private ObjectAnimator mLineHideAnim = null;

    /**
     * 夜间模式开关
     */
    private boolean mNightMode = false;

    //动画状态监听
    private Animator.AnimatorListener mAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // Fades out the guide line that a vertical drag made visible.
            mNowStatus = STATUS_MOVING;
            hideLine();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mNowStatus = STATUS_IDEL;
            // Animator.cancel calls onAnimationCancel before onAnimationEnd, and onAnimationCancel
            // has already nulled the field, so only a run that reached the bottom restarts. The
            // restart is a posted message, so the marker is still at the bottom when checkNextFlip
            // runs just below.
            if (mNowAnimator != null) {
                startAutoFlip();
            }
            mNowAnimator = null;

            checkNextFlip();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mNowAnimator = null;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Set only on ACTION_DOWN, so the dx and dy values in ACTION_MOVE measure from the gesture
     * start, not from the previous event.
     */
    private float mLastY = 0;

    private float mLastX = 0;

    private int mTouchState = STATE_IDEL;

    public AutoFlipView(Context context) {
        super(context);
        init(context);
    }

    public AutoFlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AutoFlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        // The scaled touch slop replaces the default of 5 pixels as the drag threshold.
        mMinDistance = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mMarginBottom = (int) DeviceUtils.dip2px(getContext(), MARGIN_BOTTOM_DP);
        LayoutInflater.from(context).inflate(R.layout.auto_page_view, this, true);
        mMarkView = findViewById(R.id.apv_mark);
        mMarkImage = findViewById(R.id.apv_mark_view);
        mMarkLine = findViewById(R.id.apv_mark_line);

        // Reads the full screen size once the view is attached. Until then mHeight is 0, and
        // generateDuration uses the whole round time.
        post(new Runnable() {
            @Override
            public void run() {
                //初始化当前的view的width和height
                if (mHeight == 0) {
                    mHeight = AllScreenUtils.getScreenAllHeightPx(getContext());
                }

                if (mWidth == 0) {
                    mWidth = DeviceUtils.getScreenWidthPx(getContext());
                }
            }
        });

        // A Handler made with no looper argument handles messages on the thread that built the
        // view, so start and stop run later, one at a time, not inside the caller.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case ACTION_START:
                        autoMoving();
                        break;
                    case ACTION_STOP:
                        stopAutoMoving();
                        break;
                    case ACTION_PAUSE:
                        stopAutoMoving();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending messages are cleared at detach time whether or not an animator exists.
        if (mNowAnimator != null) {
            // Cancelling also runs the listener, which sets the status back to idle.
            mNowAnimator.cancel();
        }
        mHandler.removeMessages(ACTION_PAUSE);
        mHandler.removeMessages(ACTION_START);
        mHandler.removeMessages(ACTION_STOP);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        //当可见状态发生改变的时候，进行处理
        if (visibility == GONE) {
            //如果变为不可见，就停止
            stopAutoFlip();
        }
    }

    //设置动画时间
    public void setRoundTime(int time) {
        mRoundTime = time;
        // A running animation is replaced: autoMoving cancels it and starts again from the
        // marker's current y, with a duration computed from the new time.
        if (STATUS_MOVING == mNowStatus) {
            //执行动画
            startAutoFlip();
        }
    }

    public void resetAutoFlip() {
        // Stops the animation at once rather than through a message, so the marker can be moved to
        // the top before the delayed restart.
        stopAutoMoving();
        if (mMarkView != null) {
            mMarkView.setY(0);
        }
        // The restart is sent through the handler, so onDetachedFromWindow removes it.
        mHandler.sendEmptyMessageDelayed(ACTION_START, ANIM_DELAYED);
    }

    public void setPageCallback(PageCallback callback) {
        mPageCallback = callback;
    }

    public void stopAutoFlip() {
        //停止自动滚书
        sendMsg(ACTION_STOP);
    }

    public void startAutoFlip() {
        sendMsg(ACTION_START);
    }

    public void setNightMode(boolean isNightMode) {
        // Drawables are swapped only when the mode changes; if the views are missing, the flag
        // still changes.
        if (mNightMode != isNightMode) {
            if (mMarkImage != null && mMarkLine != null) {
                if (isNightMode) {
                    mMarkImage.setImageResource(R.drawable.ic_auto_flip_start_night);
                    mMarkLine.setImageResource(R.drawable.ic_auto_flip_shadow_night);
                } else {
                    mMarkImage.setImageResource(R.drawable.ic_auto_flip_start);
                    mMarkLine.setImageResource(R.drawable.ic_auto_flip_shadow);
                }
            }
            mNightMode = isNightMode;
        }

    }

    public void exitAutoFlip() {
        // Resets the marker to the top so a later start begins a full pass.
        if (mMarkView != null) {
            mMarkView.setY(0);
        }
        setVisibility(GONE);
        stopAutoFlip();
    }

    public void onActivityPause() {
        stopAutoFlip();
    }

    public void onActivityResume() {
        startAutoFlip();
    }

    private void sendMsg(int msgNum) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(msgNum);
        }
    }

    /**
     * Cancelling runs onAnimationCancel and then onAnimationEnd, which leaves mNowStatus idle and
     * starts no new run.
     */
    private void stopAutoMoving() {
        //停止动画
        if (mNowAnimator != null) {
            try {
                mNowAnimator.cancel();
            } catch (Exception e) {

            }
            mNowAnimator = null;
        }
    }

    private void autoMoving() {
        if (mMarkView != null) {
            //取消正在进行的动画
            if (mNowAnimator != null) {
                mNowAnimator.cancel();
                mNowAnimator = null;
            }

            // The cast to int means any y less than one pixel from the target counts as the
            // bottom. With mHeight 2000 and margin 258, y 1741.6 gives 0.4, which truncates to 0,
            // so the run starts again from 0.
            float nowPos = mMarkView.getY();
            //已经到达底部就从顶部重新开始
            if ((int) Math.abs(nowPos - mHeight + mMarginBottom) == 0) {
                nowPos = 0;
            }

            ObjectAnimator translation = ObjectAnimator.ofFloat(mMarkView, "y", nowPos, mHeight - mMarginBottom);

            mNowAnimator = translation;

            // The duration is scaled by the distance left, so the speed stays the same wherever
            // the run starts.
            Long duration = generateDuration(nowPos);

            translation.setDuration(duration);
            translation.setInterpolator(new LinearInterpolator());
            translation.addListener(mAnimationListener);
            translation.start();

        }
    }


    private void showLine() {
        if (mMarkLine != null) {
            // The fade is cancelled before the visibility check because its end callback, which
            // also runs on cancel, sets the line INVISIBLE.
            if (mLineHideAnim != null) {
                mLineHideAnim.cancel();
                mLineHideAnim = null;
            }
            if (mMarkLine.getVisibility() != VISIBLE) {
                mMarkLine.setVisibility(VISIBLE);
            }
            mMarkLine.setAlpha(1.0f);
        }
    }

    private void hideLine() {
        if (mMarkLine != null) {
            if (mLineHideAnim != null) {
                mLineHideAnim.cancel();
                mLineHideAnim = null;
            }
            // If an earlier fade was just cancelled, its end callback has already hidden the line,
            // so no new fade starts.
            if (mMarkLine.getVisibility() == VISIBLE) {
                mLineHideAnim = ObjectAnimator.ofFloat(mMarkLine, "alpha", 1.0f, 0f);
                mLineHideAnim.setDuration(LINE_HIDE_DURATION);
                mLineHideAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mMarkLine.getVisibility() != INVISIBLE) {
                            mMarkLine.setVisibility(INVISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                mLineHideAnim.start();
            }
        }
    }

    private static final long LINE_HIDE_DURATION = 1500;

    private long generateDuration(float pos) {
        // mRoundTime is the number of seconds for a full pass. With mRoundTime 27, mHeight 2000
        // and margin 258, the pass is 1742 px; from pos 871 the result is 27 * 871 / 1742 * 1000 =
        // 13500 ms.
        long duration = (long) (mRoundTime * 1000f);
        if (mHeight != 0) {
            duration = (long) (mRoundTime * (mHeight - mMarginBottom - pos) / (mHeight - mMarginBottom) * 1000f);
        }
        return duration;
    }

    private boolean checkNextFlip() {
        if (mMarkView != null) {
            if (mHeight != 0) {
                // Uses the same under-one-pixel test as autoMoving, so a run cancelled partway
                // down turns no page.
                int nowPos = (int) Math.abs(mMarkView.getY() - mHeight + mMarginBottom);
                if (nowPos == 0) {
                    gotoNextPage();
                    return true;
                }
            }
        }
        return false;
    }

    private void gotoNextPage() {
        if (!ClickUtils.clickInner(HAND_FORBIT_DB)) {
            if (mPageCallback != null) {
                mPageCallback.onNextPage();
            }
        }
    }

    private void gotoPrePage() {
        if (!ClickUtils.clickInner(HAND_FORBIT_DB)) {
            if (mPageCallback != null) {
                mPageCallback.onPrePage();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event during a run sends a pause. The animation stops when the handler processes
        // the message, not within this call.
        if (STATUS_MOVING == mNowStatus) {
            //停止自动滚书
            sendMsg(ACTION_PAUSE);
        }

        float nowY = event.getY();
        float nowX = event.getX();
        int eventType = event.getAction();
        // Both values hold the masked action in their low bits, so the result equals the masked
        // action.
        int maskType = event.getActionMasked() & eventType;

        switch (maskType) {

            case MotionEvent.ACTION_DOWN:
                mY = nowY;
                mLastY = nowY;
                mLastX = nowX;
                isTouching = false;
                mTouchState = STATE_IDEL;
                break;
            case MotionEvent.ACTION_MOVE:
                final float dy = mLastY - nowY;
                final float dx = mLastX - nowX;

                if (!isTouching) {
                    //当移动距离大于最小距离的时候，就定性为滚动操作了
                    if (isTouching || Math.abs(dy) > mMinDistance || Math.abs(dx) > mMinDistance) {
                        isTouching = true;
                    }
                }

                if (isTouching) {
                    //根据状态选择处理方案
                    switch (mTouchState) {
                        case STATE_IDEL:
                            // Ties go to the vertical drag state; the axis is fixed for the rest
                            // of the gesture.
                            if ((Math.abs(dx) - Math.abs(dy)) > 0) {
                                mTouchState = STATE_PAGE;
                            } else {
                                mTouchState = STATE_DURATION;
                            }
                            mY = nowY;
                            mX = nowX;
                            break;
                        case STATE_PAGE:
                            // mLastX is not updated while moving, so the distance keeps growing
                            // from the down point, and each later move past the gap fires again.
                            if (Math.abs(mLastX - nowX) > NEXT_PAGE_GAP) {
                                if (mLastX < nowX) {
                                    //来自左边
                                    gotoPrePage();
                                } else {
                                    //来自右边
                                    gotoNextPage();
                                }
                                resetAutoFlip();
                            }

                            break;
                        case STATE_DURATION:
                            //阅读滑动操作
                            showLine();
                            float deltaY = mY - nowY;
                            // A finger moving down 20 px gives deltaY -20, so the marker moves
                            // down 17 px. Only 85 percent of the finger's movement is applied.
                            float nPosY = mMarkView.getY() - deltaY * 0.85f;
                            // Dragging past either end wraps: past the top gives the previous page
                            // and moves the marker to the bottom, and past the bottom gives the
                            // next page and moves it to the top.
                            if (nPosY <= 0) {
                                gotoPrePage();
                                nPosY = mHeight - mMarginBottom;
                            } else if (nPosY >= mHeight - mMarginBottom) {
                                gotoNextPage();
                                nPosY = 0;
                            }
                            mMarkView.setY(nPosY);
                            mY = nowY;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // With mWidth 1080, gap is 360: x ≤ 360 turns back, x ≥ 720 turns forward, and
                // anything between is a plain click.
                int gap = mWidth / 3;
                if (!isTouching) {

                    if (nowX <= gap) {
                        //上一页
                        gotoPrePage();
                        resetAutoFlip();
                    } else if (nowX >= 2 * gap) {
                        //下一页
                        gotoNextPage();
                        resetAutoFlip();
                    } else {
                        //中间区域点击
                        performClick();
                    }

                } else {
                    // After a drag, the run paused at touch start resumes from wherever the marker
                    // was left.
                    if (mNowStatus == STATUS_IDEL) {
                        sendMsg(ACTION_START);
                    }
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so views below never get touches while this view receives them.
        return true;
    }

    /**
     * 开启广告view
     */
    public void enableAdView() {
        // Both ad methods only restart the run from the top after the delay.
        resetAutoFlip();
    }

    /**
     * 关闭广告view
     */
    public void disableAdView() {
        resetAutoFlip();
    }

    /**
     * 翻页回调
     */
    public interface PageCallback {

        /**
         * 左侧向右翻页执行方法
         */
        void onPrePage();

        /**
         * 右侧向左翻页执行方法
         */
        void onNextPage();
    }
}
