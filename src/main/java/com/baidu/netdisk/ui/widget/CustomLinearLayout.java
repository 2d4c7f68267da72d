package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A linear layout that tells its listener of a fling to the right, with the distance the finger
 * travelled, while its children still take their clicks.
 */
public class CustomLinearLayout extends LinearLayout {

    private Fling2RightListenner mListener;

    private final GestureDetector mGestureDetector;

    public CustomLinearLayout(Context context) {
        this(context, null);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mListener != null && e1 != null && e2.getX() > e1.getX()) {
                    mListener.onFling2Right((int) (e2.getX() - e1.getX()));
                }
                return false;
            }
        });
    }

    public void setFling2RightListenner(Fling2RightListenner listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public interface Fling2RightListenner {
        void onFling2Right(int distance);
    }
}
