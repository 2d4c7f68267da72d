package com.baidu.bdreader.bdnetdisk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A screen that can be swiped away to the right: a drag that starts at the left edge moves the
 * content with the finger and reports how far it went (0 to 1); letting go past the middle
 * reports it open, else the content springs back. Behind the content the fade colour shows.
 */
public class SlidingLayout extends FrameLayout {

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }

    private PanelSlideListener mListener;
    private boolean mValidSlide = true;
    private float mDownX;
    private boolean mDragging;

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderFadeColor(int color) {
        setBackgroundColor(color);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        mListener = listener;
    }

    public void setValidSlide(boolean valid) {
        mValidSlide = valid;
    }

    private View panel() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mValidSlide
                && mDownX < getWidth() / 10f && event.getX() - mDownX > getWidth() / 20f) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragging || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        float offset = Math.max(0, event.getX() - mDownX) / getWidth();
        View panel = panel();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            panel.setTranslationX(offset * getWidth());
            if (mListener != null) {
                mListener.onPanelSlide(panel, offset);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            boolean open = offset > 0.5f;
            panel.setTranslationX(open ? getWidth() : 0);
            if (mListener != null) {
                if (open) {
                    mListener.onPanelSlide(panel, 1f);
                    mListener.onPanelOpened(panel);
                } else {
                    mListener.onPanelClosed(panel);
                }
            }
        }
        return true;
    }
}
