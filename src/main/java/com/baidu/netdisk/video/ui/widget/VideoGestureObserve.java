package com.baidu.netdisk.video.ui.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.netdisk.media.video.VideoUbcLog;

/**
 * The player screen's touch observer: turns the touches on the player into its gestures. A vertical
 * drag on the left half of the view is brightness (up/down), on the right half volume; a
 * horizontal drag seeks (left/right) and a fling skips; a tap, a double tap and a long press are
 * passed on. Each gesture starts with onGestureBegin and ends with onGestureComplete (or
 * onGestureCancel); a horizontal drag also ends with onHorizontalScrollComplete.
 */
public class VideoGestureObserve implements View.OnTouchListener {

    /** Distance in pixels a drag moves before it reports one step. */
    private static final int STEP_DISTANCE = 10;

    private static final int NONE = 0;
    private static final int HORIZONTAL = 1;
    private static final int VERTICAL = 2;

    private final VideoGestureListener mListener;
    private final GestureDetector mDetector;
    private final VideoUbcLog mUbcLog;
    /** 1 in portrait, 0 in landscape, as the screen passes it. */
    private final int mOrientation;
    private int mScrollMode = NONE;
    private float mPendingX;
    private float mPendingY;
    private boolean mLeftHalf;

    public VideoGestureObserve(Context context, VideoGestureListener listener, int orientation, VideoUbcLog ubcLog) {
        mListener = listener;
        mOrientation = orientation;
        mUbcLog = ubcLog;
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                mListener.onSingleTapConfirmed();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mListener.onDoubleClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mListener.onLongPress();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                onDrag(distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mScrollMode == HORIZONTAL && Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        mListener.onFlingToLeft();
                    } else {
                        mListener.onFlingToRight();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScrollMode = NONE;
                mPendingX = 0;
                mPendingY = 0;
                mLeftHalf = event.getX() < v.getWidth() / 2f;
                mListener.onGestureBegin();
                break;
            case MotionEvent.ACTION_UP:
                mDetector.onTouchEvent(event);
                if (mScrollMode == HORIZONTAL) {
                    mListener.onHorizontalScrollComplete();
                }
                mListener.onGestureComplete();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDetector.onTouchEvent(event);
                mListener.onGestureCancel();
                return true;
            default:
                break;
        }
        return mDetector.onTouchEvent(event);
    }

    private void onDrag(float distanceX, float distanceY) {
        mPendingX += distanceX;
        mPendingY += distanceY;
        if (mScrollMode == NONE) {
            mScrollMode = Math.abs(mPendingX) >= Math.abs(mPendingY) ? HORIZONTAL : VERTICAL;
            if (mUbcLog != null) {
                try {
                    mUbcLog.writeUbcLog("gesture", "orientation=" + mOrientation + " mode=" + mScrollMode);
                } catch (org.json.JSONException e) {
                    // the log line is dropped; the gesture goes on
                }
            }
        }
        if (mScrollMode == HORIZONTAL) {
            while (Math.abs(mPendingX) >= STEP_DISTANCE) {
                if (mPendingX > 0) {
                    mListener.onScrollMoveToLeft();
                    mPendingX -= STEP_DISTANCE;
                } else {
                    mListener.onScrollMoveToRight();
                    mPendingX += STEP_DISTANCE;
                }
            }
        } else {
            while (Math.abs(mPendingY) >= STEP_DISTANCE) {
                boolean up = mPendingY > 0;
                if (mLeftHalf) {
                    if (up) {
                        mListener.onScrollMoveToUpLeftScreen();
                    } else {
                        mListener.onScrollMoveToDownLeftScreen();
                    }
                } else if (up) {
                    mListener.onScrollMoveToUpRightScreen();
                } else {
                    mListener.onScrollMoveToDownRightScreen();
                }
                mPendingY += up ? -STEP_DISTANCE : STEP_DISTANCE;
            }
        }
    }

    /**
     * What the player screen does for each gesture.
     */
    public interface VideoGestureListener {
        void onScrollMoveToUpLeftScreen();

        void onScrollMoveToDownLeftScreen();

        void onScrollMoveToUpRightScreen();

        void onScrollMoveToDownRightScreen();

        void onScrollMoveToLeft();

        void onScrollMoveToRight();

        void onFlingToLeft();

        void onFlingToRight();

        void onGestureComplete();

        void onGestureCancel();

        void onGestureBegin();

        void onHorizontalScrollComplete();

        void onDoubleClick();

        void onSingleTapConfirmed();

        void onLongPress();
    }
}
