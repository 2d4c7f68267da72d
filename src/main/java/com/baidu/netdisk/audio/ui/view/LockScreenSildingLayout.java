package com.baidu.netdisk.audio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The lock screen's root: a swipe to the right across more than a third of its width slides it
 * away, and the listener hears that the sliding finished. The swipe is read on the touch view
 * it is given (the window's decor view), so it works over any child.
 */
public class LockScreenSildingLayout extends RelativeLayout {

    public interface OnSildingFinishListener {
        void onSlidingFinish();
    }

    private OnSildingFinishListener mListener;

    private float mDownX;

    public LockScreenSildingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSildingFinishListener(OnSildingFinishListener listener) {
        mListener = listener;
    }

    public void setTouchView(View touchView) {
        touchView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onSlide(event);
            }
        });
    }

    private boolean onSlide(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(Math.max(0, event.getRawX() - mDownX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean finished = event.getRawX() - mDownX > getWidth() / 3f;
                setTranslationX(finished ? getWidth() : 0);
                if (finished && mListener != null) {
                    mListener.onSlidingFinish();
                }
                return true;
            default:
                return false;
        }
    }
}
