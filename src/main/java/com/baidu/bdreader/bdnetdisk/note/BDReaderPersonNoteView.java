/*
 * Wraps one inflated layout in a scroll view to show a note's thought bubble. Padding, size, click
 * listener and background all go to the inner root view, while position goes to the scroll view
 * itself. refresh switches the background between day and night drawables and records the mode.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.utils.ViewHelperUtils;

/**
 * 想法的实现
 */
public class BDReaderPersonNoteView extends ScrollView {

    private View mRootView;

    private int mShowHeight;

    /**
     * Recorded by refresh; this class does not read it.
     */
    private boolean mIsNightMode;

    public enum TEXTPOSITION {
        CENTER, BOTTOM, TOP
    }

    public BDReaderPersonNoteView(Context context) {
        super(context);
        init(context);
    }

    public BDReaderPersonNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BDReaderPersonNoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot false and then calling addView makes the root the scroll
        // view's single child.
        mRootView = LayoutInflater.from(context).inflate(R.layout.bdreader_linemark_public_think_pop_item_layout, this, false);
        addView(mRootView);
    }

    public void setText(String content,
                        String from, int like, String infoFrom) {

    }

    /**
     * Only the padding arguments are applied to the inner root view.
     */
    public void setUI(TEXTPOSITION textposition, float textSize, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        mRootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setVerticalMaxLine(int verticalMaxLine){
        // The argument is not read. The posted task sets this view's height to wrap content on a
        // later pass of the message queue, and layout params must exist by then or
        // getLayoutParams() returns null and the access fails.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mShowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                getLayoutParams().height = mShowHeight;
                setLayoutParams(getLayoutParams());
            }
        }, 0);
    }

    public int getShowWidth() {
        // Falls back to WRAP_CONTENT when no layout params have been set yet.
        return getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : getLayoutParams().width;
    }

    public void setTextColor(int color) {
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes to the inner view, so clicks register only on the content area and not
        // on the rest of the scroll view.
        mRootView.setOnClickListener(l);
    }

    public void setPosition(float x, float y) {
        ViewHelperUtils.setX(this, x);
        ViewHelperUtils.setY(this, y);
    }

    public void setSize(int width, int height) {
        // FrameLayout params are used because ScrollView lays out its child as a FrameLayout does.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height);
        mRootView.setLayoutParams(param);
    }


    private void updateLikeState(String text){
    }

    public void refresh(boolean isNightMode){
        mIsNightMode = isNightMode;
        if (isNightMode){
            mRootView.setBackgroundResource(R.drawable.think_flow_bar_night_bg_radius);
        }else{
            mRootView.setBackgroundResource(R.drawable.think_flow_bar_bg_radius);
        }
    }

    public View getInnerView() {
        return mRootView;
    }
}
