/*
 * Marker view that sits at the right edge of its parent beside an underlined line and reports taps
 * on it. bindData stores the screen index, notation id and selected text, then initUI sizes the
 * inner image from the given line height and positions the outer touch area. The image height
 * follows its width through RATIO, and the outer view adds touch padding around the image.
 * onTouchEvent passes DOWN, UP and CANCEL to whichever runnables are set, but only while
 * BDReaderActivity.mScreenIndex equals the bound screen index.
 */
package com.baidu.bdreader.note.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.BDReaderState;
import com.baidu.bdreader.utils.DeviceUtils;

/**
 * 划线链接点
 *
 */
public class BDReaderLinemarkPoint extends RelativeLayout {

    private ImageView mInnerImageView; //图片显示的imageview

    /**
     * Applied both ways: width is derived from the line height by dividing by RATIO, and image
     * height is derived back from that width by multiplying.
     */
    private static final float RATIO = 1.0689656F; //图片的高宽比

    //触摸区域的大小，各个对齐的区域
    private final int padding_touch = (int) DeviceUtils.dip2px(getContext(), 10);

    /**
     * Holds the startY passed to bindData after conversion from dip to pixels; it becomes the top
     * margin of the touch area.
     */
    private float mYPX; //触摸区域的y（起点）
    /**
     * Pixel height of the image, which is width2X times RATIO; the touch area adds padding_touch
     * above and below it.
     */
    private float mHPX; //触摸区域的高

    /**
     * Set by bindData; touches are ignored unless it matches BDReaderActivity.mScreenIndex.
     */
    private int mScreenIndex; //屏幕序号，多屏时区分
    private int mNotationTag; //注释ID
    private String mSelectString;

    private Runnable mUpRunnable;  //事件触发
    private Runnable mDownRunnable;
    private Runnable mCancelRunnable;

    public BDReaderLinemarkPoint(Context context) {
        super(context);
        init(context);
    }

    /**
     * The day or night drawable is chosen once, from BDReaderState.isNightMode at construction
     * time.
     */
    private void init(Context context) {

        mInnerImageView = new ImageView(context);
        if (BDReaderState.isNightMode)
            mInnerImageView
                    .setBackgroundResource(R.drawable.bdreader_note_mark_night);
        else
            mInnerImageView.setBackgroundResource(R.drawable.bdreader_note_mark);
        // FIT_XY stretches the background to exactly the width and height that initUI later
        // assigns.
        mInnerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mInnerImageView);
    }

    /**
     * 设置数据
     * @param screenIndex
     * @param id
     * @param selectString
     * @param startY
     * @param h
     * @param alignmentType 0时额外留出右边距
     */
    public void bindData(int screenIndex, int id, String selectString, int startY, int h, int alignmentType) {

        mScreenIndex = screenIndex;
        mNotationTag = id;
        mSelectString = selectString;
        // Size and position are recomputed on every bind, so one view can be rebound to another
        // line.
        initUI(startY, h, alignmentType);

    }

    /**
     * Example at density 2: h=30 gives (int)(30/1.0689656)=28, which is capped at 18 dp and
     * becomes 36 px wide; the image height is then 36*1.0689656, about 38.5, truncated to 38 px.
     */
    private void initUI(int startY, int h, int alignmentType) {
        //图片的宽度
        int width2 = getWidthDP(h);
        int width2X = (int) DeviceUtils.dip2px(getContext(), width2);
        //图片的显示区域
        mHPX = width2X * RATIO;
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                width2X, (int) mHPX);
        mInnerImageView.setLayoutParams(params3);


        // The width adds padding_touch on one side only, and the dip2px(0) term contributes
        // nothing.
        int width = width2X + padding_touch + (int) DeviceUtils.dip2px(getContext(), 0);
        //触摸区域
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                width, (int) mHPX + padding_touch *2);
        int rightWidth = DeviceUtils.getScreenWidthPx(getContext());
        int margin = (int) DeviceUtils.dip2px(getContext(), 18);
        mYPX = startY;
        mYPX = DeviceUtils.dip2px(getContext(), mYPX);
        // Despite its name, this value is passed as the right margin. At density 2 it is
        // -(36+20)=-56 px; with alignmentType 0, adding 48 px (24 dp) shrinks the overhang to -8
        // px.
        int leftMargin = -(width2X + padding_touch);
        if(alignmentType == 0) {
            //右对齐留边距
            leftMargin += (int) DeviceUtils.dip2px(getContext(), 24);
        }
        //负的右边距，使触摸区域伸出父布局右侧
        params.setMargins(0, (int) (mYPX), leftMargin, 0);

        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        setLayoutParams(params);
    }

    public void setUpRunnable(Runnable upRunnable) {
        mUpRunnable = upRunnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false lets the event reach other views; returning true for every other case
        // consumes the gesture, so the UP and CANCEL events that follow arrive here.
        if (BDReaderActivity.mScreenIndex != mScreenIndex)
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mDownRunnable != null)
                    mDownRunnable.run();
                break;

            case MotionEvent.ACTION_UP:
                if (mUpRunnable != null)
                    mUpRunnable.run();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (mCancelRunnable != null)
                    mCancelRunnable.run();
                break;

        }
        return true;
    }

    /**
     * The argument is divided by RATIO, but the result is used as dp and capped at 18, so tall
     * lines all give an 18 dp marker.
     */
    private int getWidthDP(int heightPX) {
        int width2 = (int) (heightPX / RATIO);
        if(width2 > 18)
            width2 = 18;
        return width2;
    }
}
