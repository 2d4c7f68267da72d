package com.baidu.netdisk.document.ui.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.netdisk.document.util.DocumentStaticUtils;

/**
 * The document web view's scroll bar: a thumb on the container's right edge that follows the
 * view's scrolling, and that the user drags to scroll the view (the drag is logged).
 */
public class DocumentWebScrollBar extends View {

    private static final int THUMB_HEIGHT_DP = 48;

    private DocumentWebView mWebView;

    private DocumentStaticUtils mStaticUtils;

    private float mDragOffset;

    public DocumentWebScrollBar(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    /** Puts the thumb on the right edge of container. */
    public void setupLayout(ViewGroup container) {
        float density = getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Math.round(6 * density),
                Math.round(THUMB_HEIGHT_DP * density));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.addView(this, params);
    }

    public void setStaticUtils(DocumentStaticUtils staticUtils) {
        mStaticUtils = staticUtils;
    }

    void attach(DocumentWebView webView) {
        mWebView = webView;
    }

    /** The view scrolled to top, of range in all, showing height of it. */
    void onScrolled(int top, int range, int height) {
        View parent = (View) getParent();
        int track = (parent == null ? height : parent.getHeight()) - getHeight();
        setTranslationY(range <= height ? 0 : track * top / (float) (range - height));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mWebView == null) {
            return false;
        }
        View parent = (View) getParent();
        int track = parent.getHeight() - getHeight();
        int range = mWebView.scrollRange() - mWebView.getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragOffset = event.getRawY() - getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = Math.max(0, Math.min(track, event.getRawY() - mDragOffset));
                if (track > 0 && range > 0) {
                    mWebView.scrollTo(mWebView.getScrollX(), Math.round(range * y / track));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mStaticUtils != null) {
                    mStaticUtils.onScrollBarDragged();
                }
                return true;
            default:
                return false;
        }
    }
}
