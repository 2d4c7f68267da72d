package com.baidu.netdisk.document.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The spreadsheet's web view: tells its scale callback when a pinch begins and ends and when a
 * double tap is done (the sheet zooms then), and moves its scroll bar as it scrolls.
 */
public class ExcelWebView extends DocumentWebView {

    private IWebViewScaleCallback mScaleCallback;

    private DocumentWebScrollBar mScrollBar;

    private final ScaleGestureDetector mScaleDetector;

    private final GestureDetector mTapDetector;

    public ExcelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (mScaleCallback != null) {
                    mScaleCallback.scaleBegin();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (mScaleCallback != null) {
                    mScaleCallback.scaleEnd();
                }
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mScaleCallback != null) {
                    mScaleCallback.doubleTabEnd();
                }
                return true;
            }
        });
    }

    public void setScaleCallback(IWebViewScaleCallback callback) {
        mScaleCallback = callback;
    }

    public void setScrollBar(DocumentWebScrollBar scrollBar) {
        mScrollBar = scrollBar;
        scrollBar.attach(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mTapDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (mScrollBar != null) {
            mScrollBar.onScrolled(top, scrollRange(), getHeight());
        }
    }
}
