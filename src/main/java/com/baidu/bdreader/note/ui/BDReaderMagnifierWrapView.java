/*
 * Magnifier frame that holds one transparent child view. show makes the frame visible and brings
 * it to the front, sets the day or night frame background unless revise is true, and sizes the
 * child. It then moves the frame so that the child's top-left corner, rather than the frame's,
 * lands on startX,startY.
 */
package com.baidu.bdreader.note.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.ui.BDReaderState;
import com.baidu.bdreader.utils.ViewHelperUtils;

public class BDReaderMagnifierWrapView extends RelativeLayout {

    private View mTranView; //透明的内容
    private int mTranViewWidth = 0;
    private int mTranViewHeight = 0;
    private float mTranViewXPX = 0;
    private float mTranViewYPX = 0;

    public BDReaderMagnifierWrapView(Context context) {
        super(context);
        init(context);
    }

    public BDReaderMagnifierWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BDReaderMagnifierWrapView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        mTranView = new View(context);
        addView(mTranView);
    }

    public void show(float startX, float startY, int width, int height, boolean revise) {
        setVisibility(View.VISIBLE);
        bringToFront();

        // When revise is true, whatever background the frame already has is kept, so repeated
        // calls during a drag can skip resetting the drawable.
        if (!revise) {
            if (BDReaderState.isNightMode)
                setBackgroundResource(R.drawable.bdreader_magnfier_night);
            else
                setBackgroundResource(R.drawable.bdreader_magnfier);
        }

        // Both stored sizes start at 0 and are not assigned in this class, so this block runs on
        // every call and re-applies width and height to the child.
        if (mTranViewHeight == 0 && mTranViewWidth == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    width, height);
            mTranView.setLayoutParams(params);
            invalidate(); //时时重绘
            // getX and getY give the child's offset inside the frame as of its last layout. The
            // new LayoutParams take effect only after the next layout pass.
            mTranViewXPX = mTranView.getX();
            mTranViewYPX = mTranView.getY();
        }
        // Example: startX=100 with the child at x=8 puts the frame at x=92, so the child's left
        // edge sits at 100.
        ViewHelperUtils.setX(this, startX - mTranViewXPX);
        ViewHelperUtils.setY(this, startY - mTranViewYPX);
    }
}
