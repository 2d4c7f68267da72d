/*
 * Turns raw touches on a remote video view into two gestures: a single-finger tap, reported after
 * a 300 ms delay as a fixed 308x308 region centred on the tap point, and a two-finger pinch,
 * reported as whole zoom steps. onTouchEvent feeds each event into a small state machine kept in
 * fields. Those fields hold the down position, the pinch mode, the last finger spacing, and flags
 * for a pending tap and for whether any zoom was sent. The tap runs through a main-looper Handler,
 * so a later single-finger drag past the touch slop, or a newer tap, can remove it before it
 * fires. Every callback is skipped while no listener is set.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.helper;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.swan.apps.ioc.AppContextProvider;
import com.baidu.swan.apps.util.DisplayUtils;

/**
 * RTC触摸处理辅助类
 * <pre>
 * 用于处理RTC远端视频的手势操作：
 * - 单击：延迟后触发onRegionTap回调
 * - 双指缩放：触发onZoom回调
 * </pre>
 */
public class RtcItemTouchHelper {
    /**
     * MODE_PINCH is entered when a second finger lands and lasts until up or cancel; MODE_NONE
     * covers single-finger handling.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_PINCH = 1;

    /**
     * Largest pixel offset, checked on each axis, between down and up for a release to count as a
     * tap.
     */
    private static final int MIN_DISTANCE = 30;

    /**
     * Region size passed to onRegionTap; half of it (154 px) is also the clamp margin for the tap
     * centre.
     */
    private static final int VIDEO_WIDTH = 308;
    private static final int VIDEO_HEIGHT = 308;

    /**
     * Taps whose x is left of this margin, converted to pixels, are dropped.
     */
    private static final int EDGE_MARGIN_DP = 32;

    /**
     * Pixels of spacing change per zoom step: spacing growing from 100 to 125 gives (int)(25/10) =
     * 2.
     */
    private static final float PINCH_STEP = 10;

    private float mDownX;
    private float mDownY;
    private float mLastSpacing;
    private int mTouchMode = MODE_NONE;
    private int mTouchSlop;
    private int mScreenWidth;
    private int mScreenHeight;
    private Handler mHandler;
    private boolean mMoved = false;
    private boolean mPendingTap;
    private Runnable pendingTapRunnable;
    private OnGestureListener gestureListener;

    /**
     * 手势回调接口
     */
    public interface OnGestureListener {
        /**
         * 区域点击回调
         *
         * @param regionWidth  区域宽度
         * @param regionHeight 区域高度
         * @param centerX      中心点X坐标
         * @param centerY      中心点Y坐标
         */
        void onRegionTap(int regionWidth, int regionHeight, int centerX, int centerY);

        /**
         * 缩放回调
         *
         * @param delta 缩放增量
         */
        void onZoom(int delta);

        /**
         * 手势结束回调
         */
        void onGestureEnd();
    }

    public RtcItemTouchHelper() {
        Application application = AppContextProvider.getAppContext();
        // A single-finger move beyond this slop on either axis removes the queued tap.
        mTouchSlop = ViewConfiguration.get(application).getScaledPagingTouchSlop();

        mScreenWidth = DisplayUtils.getDisplayWidth(application);
        mScreenHeight = DisplayUtils.getDisplayHeight(application);

        // Delayed taps are posted here, so they run on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns true for every event, whatever the gesture turns out to be.
     */
    public boolean onTouchEvent(MotionEvent event) {
        handleTouchEvent(event);
        return true;
    }

    public void setGestureListener(OnGestureListener listener) {
        this.gestureListener = listener;
    }

    private void handleTouchEvent(MotionEvent event) {
        // Masking strips the pointer-index bits, so ACTION_POINTER_DOWN matches for any extra
        // finger.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Resets per-gesture state; mPendingTap stays true while this gesture can still
                // become a tap.
                mTouchMode = MODE_NONE;
                mPendingTap = true;
                mMoved = false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                mTouchMode = MODE_PINCH;
                // Baseline for zoom deltas, taken again each time another finger lands.
                mLastSpacing = getPointerSpacing(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == MODE_PINCH) {
                    handleMove(event);
                } else {
                    if (Math.abs(mDownX - event.getX()) > mTouchSlop || Math.abs(mDownY - event.getY()) > mTouchSlop) {
                        cancelPendingTap();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release is considered as a tap only if no zoom step was delivered during this
                // gesture.
                if (!mMoved && mPendingTap) {
                    handleUp(event);
                }
                // onGestureEnd fires only after at least one zoom step was sent.
                if (gestureListener != null && mMoved) {
                    gestureListener.onGestureEnd();
                }
                mPendingTap = false;
                mMoved = false;
                mTouchMode = MODE_NONE;
                break;
            default:
                break;
        }
    }

    private void handleMove(MotionEvent event) {
        // Moves with fewer than two pointers, such as after one finger lifts, are ignored.
        if (event.getPointerCount() < 2) {
            return;
        }
        float newSpacing = getPointerSpacing(event);
        // Truncation toward zero makes changes under 10 px give 0. The baseline is then kept, so
        // slow spreads build up until a full step is reached.
        int delta = (int) ((newSpacing - mLastSpacing) / PINCH_STEP);

        if (gestureListener != null && Math.abs(delta) >= 1) {
            mMoved = true;
            gestureListener.onZoom(delta);
            // The baseline jumps to the new spacing, dropping the remainder: 100 to 125 sends 2
            // but moves the baseline by 25.
            mLastSpacing = newSpacing;
        }
    }

    private void handleUp(MotionEvent event) {
        // ACTION_CANCEL also reaches handleUp but never schedules a tap.
        if (event.getAction() != MotionEvent.ACTION_UP) return;

        // Both axes must move less than 30 px: down at (100,100) and up at (120,135) fails on y.
        if (Math.abs(mDownX - event.getX()) < MIN_DISTANCE && Math.abs(mDownY - event.getY()) < MIN_DISTANCE) {
            // Removes any earlier tap still queued, so two quick taps report only the later one.
            cancelPendingTap();
            // The event is copied because the framework may reuse the original after dispatch; the
            // copy is recycled after the tap runs.
            final MotionEvent tapEvent = MotionEvent.obtain(event);
            pendingTapRunnable = new Runnable() {
                @Override
                public void run() {
                    dispatchTapAt(tapEvent);
                    tapEvent.recycle();
                }
            };
            mHandler.postDelayed(pendingTapRunnable, 300);
        }
    }

    private void dispatchTapAt(MotionEvent event) {
        int tapCenterX = (int) event.getX();
        int tapCenterY = (int) event.getY();

        // Taps below the screen height are ignored.
        if (tapCenterY > mScreenHeight) return;

        int minTapX = DisplayUtils.dp2px(EDGE_MARGIN_DP);
        if (tapCenterX < minTapX) return;

        // The centre is clamped to [154, size - 154] on each axis: on a 1080 px wide screen, x =
        // 1000 becomes 926.
        int safeWidth = VIDEO_WIDTH / 2;
        int safeHeight = VIDEO_HEIGHT / 2;
        tapCenterX = clamp(tapCenterX, safeWidth, mScreenWidth - safeWidth);
        tapCenterY = clamp(tapCenterY, safeHeight, mScreenHeight - safeHeight);

        if (gestureListener != null) {
            gestureListener.onRegionTap(VIDEO_WIDTH, VIDEO_HEIGHT, tapCenterX, tapCenterY);
        }
    }

    private void cancelPendingTap() {
        mHandler.removeCallbacks(pendingTapRunnable);
    }

    private float getPointerSpacing(MotionEvent event) {
        // Returns 0 when there are fewer than two pointers or no event.
        if (event == null || event.getPointerCount() < 2) return 0;
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Max is checked first, so if min exceeds max (screen narrower than 308 px) the result is max.
     */
    private int clamp(int value, int min, int max) {
        if (value > max) return max;
        if (value < min) return min;
        return value;
    }
}
