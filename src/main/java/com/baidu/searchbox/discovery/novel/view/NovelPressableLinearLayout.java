/*
 * A LinearLayout that handles every touch itself, dims to 20% alpha while a finger is inside its
 * bounds, and calls its own stored click listener when the finger lifts inside. Because
 * onInterceptTouchEvent always returns true, the whole gesture reaches onTouchEvent here.
 * showPressedState and showNormalState are protected, so subclasses can replace the visual
 * feedback.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NovelPressableLinearLayout extends LinearLayout {
    private OnClickListener mOnClickListener;

    public NovelPressableLinearLayout(Context context) {
        super(context);
    }

    public NovelPressableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelPressableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showPressedState();
                // Returning true on DOWN claims the gesture, so the later MOVE, UP and CANCEL
                // events keep arriving here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The bounds test is strict at both ends, so a point exactly on an edge counts as
                // outside: x = 0 restores full alpha just as x = -5 does.
                if (event.getX() > 0 && event.getX() < getMeasuredWidth()
                        && event.getY() > 0 && event.getY() < getMeasuredHeight()) {
                    showPressedState();
                    return super.onTouchEvent(event);
                } else {
                    showNormalState();
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // CANCEL shares this path to restore full alpha, but only UP calls the
                // listener.
                showNormalState();
                // This uses the same strict test as MOVE, so sliding off and lifting at x = -5
                // restores alpha without a click.
                if (mOnClickListener != null && event.getAction() == MotionEvent.ACTION_UP
                        && event.getX() > 0 && event.getX() < getMeasuredWidth()
                        && event.getY() > 0 && event.getY() < getMeasuredHeight()) {
                    mOnClickListener.onClick(this);
                }
                return super.onTouchEvent(event);
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches away from child views, so presses anywhere in the
        // row act only on this layout.
        return true;
    }

    /**
     * The listener is kept here instead of passed to super, so clicks come only from the UP
     * check above.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    protected void showPressedState() {
        setAlpha(0.2f);
    }

    protected void showNormalState() {
        setAlpha(1f);
    }
}
