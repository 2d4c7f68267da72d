/*
 * Shows a selection handle, a 4 dp line with a 12 dp circle, at the head or tail of a selection in
 * a BDReaderNoteView. setupUpPoint or setupDownPoint must run first: they set the handle type and
 * link the note view, which setUI and the touch handlers use. setUI shows the handle only when its
 * layer is the current screen, the note view has finished scrolling and its touch type is 1. When
 * shown, setUI sizes and places the handle and its two children from dp values computed by the
 * type-specific helpers. A touch down on a visible handle tells the note view which end is active.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.bdreader.utils.ViewHelperUtils;

public class BDReaderPointView extends RelativeLayout {

    /**
     * Only HEADPOINTVIEW, TAILPOINTVIEW and DEFAULTPOINT change behaviour here; with any other
     * type the position helpers return 0 and touches are ignored.
     */
    public final static int HEADPOINTVIEW = 0;
    public final static int TAILPOINTVIEW = 1;
    public final static int HEADLAYOUTPOINT = 2;
    public final static int TAILLAYOUTPOINT = 3;
    public final static int DEFAULTPOINT = -1;

    public BDReaderNoteView mBdReaderEditNoteView;

    private View mCircleView, mLineView;

    /**
     * Stays DEFAULTPOINT until a setup method runs, and while it does, onTouchEvent returns false.
     */
    private int mType = DEFAULTPOINT;

    /**
     * Width and height are in dp: 40 + lineHeight wide and 40 + lineHeight + 2*point high, so the
     * handle grows with the highlighted line.
     */
    private float getWidthPx(int lineHeight){
        return DeviceUtils.dip2px(getContext(), 40 + lineHeight);
    }

    private float getHeightPx(int lineHeight , int point) {
        return DeviceUtils.dip2px(getContext(),
                20 * 2 + lineHeight + point * 2);
    }

    /**
     * Integer arithmetic in dp. Example: head with x 100 and point 10 gives 100 + 5 - 30 = 75;
     * tail with x 100, point 10 and lineHeight 20 gives 100 + 12 - 10 = 102.
     */
    private int getXPx(int EditNoteViewX , int lineHeight , int point){
        switch (mType){
            case HEADPOINTVIEW :
                return (int) DeviceUtils.dip2px(getContext(),
                        EditNoteViewX + point / 2 - 20 - 10);
            case TAILPOINTVIEW :

                return (int) DeviceUtils.dip2px(getContext(), EditNoteViewX + point * 6 / 5 - lineHeight / 2);
            default:
                return 0;
        }
    }

    /**
     * Both types sit 20 dp above y + point, matching the 20 dp gap above the line in getLineYPx.
     */
    private int getYPx(int EditNoteViewY,int lineHeight , int point) {
        switch (mType){
            case HEADPOINTVIEW :
                return (int) DeviceUtils.dip2px(getContext(),
                        EditNoteViewY  + point - 20);
            case TAILPOINTVIEW :

                return (int) DeviceUtils.dip2px(getContext(),  EditNoteViewY  + point - 20);
            default:
                return 0;
        }
    }

    private float getCircleWidthPx(){
        return DeviceUtils.dip2px(getContext(),12);
    }

    private float getCircleHeightPx(){
        return DeviceUtils.dip2px(getContext(),12);
    }
    
    /**
     * Head: circle x is point/2 + 22 and line x is point/2 + 26, so both centres land at point/2 +
     * 28. Tail: lineHeight/2 - 4 - point/5 and lineHeight/2 - point/5 both centre on lineHeight/2
     * + 2 - point/5.
     */
    private float getCircleXPx(int lineHeight , int point){
        switch (mType){
            case HEADPOINTVIEW :
                return DeviceUtils.dip2px(getContext(),  point / 2 + 12 + 10);
            case TAILPOINTVIEW :
                return DeviceUtils.dip2px(getContext(),  lineHeight / 2 - 6 + 2 - point / 5);
            default:
                return 0;
        }
    }
    /**
     * Head circle spans 10 to 22 dp and overlaps the top of the line, which starts at 20. Tail
     * circle starts at lineHeight + 18 and overlaps the line's bottom end at lineHeight + 20.
     */
    private float getCircleYPx(int lineHeight , int point){
        switch (mType){
            case HEADPOINTVIEW :
                return DeviceUtils.dip2px(getContext(), 10);
            case TAILPOINTVIEW :
                return DeviceUtils.dip2px(getContext(), lineHeight + 20 - 2);
            default:
                return 0;
        }
    }
    
    private float getLineWidthPx(){
        return DeviceUtils.dip2px(getContext(),4);
    }

    private float getLineHeightPx(int lineHeight){
        return DeviceUtils.dip2px(getContext(),lineHeight);
    }

    private float getLineXPx(int lineHeight , int point){
        switch (mType){
            case HEADPOINTVIEW :
                return DeviceUtils.dip2px(getContext(),  point / 2 + 16 + 10);
            case TAILPOINTVIEW :
                return DeviceUtils.dip2px(getContext(),  lineHeight / 2   - point / 5);
            default:
                return 0;
        }
    }
    private float getLineYPx(int lineHeight , int point){
        switch (mType){
            case HEADPOINTVIEW :
                return DeviceUtils.dip2px(getContext(), 10 + 10);
            case TAILPOINTVIEW :
                return DeviceUtils.dip2px(getContext(), 10 + 10);
            default:
                return 0;
        }
    }


    public BDReaderPointView(Context context) {
        super(context);
        init(context);
    }

    public BDReaderPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BDReaderPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root puts the layout's children directly under this view, so
        // findViewById can reach the line and circle.
        LayoutInflater.from(context).inflate(R.layout.bdreader_select_point_view, this);
        mLineView = findViewById(R.id.bdreader_select_point_line);
        mCircleView = findViewById(R.id.bdreader_select_point_circle);
    }

    /**
     * The context argument is not read; only the type and the note view reference are stored.
     */
    public void setupUpPoint(Context mContext, BDReaderNoteView bdReaderEditNoteView) {
        mType = HEADPOINTVIEW;
        this.mBdReaderEditNoteView = bdReaderEditNoteView;
    }

    public void setupDownPoint(Context mContext, BDReaderNoteView bdReaderEditNoteView) {
        mType = TAILPOINTVIEW;
        this.mBdReaderEditNoteView = bdReaderEditNoteView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Each handle routes to its own handler. Both return false, so the handle records the
        // touch but does not keep the gesture.
        switch (mType){
            case HEADPOINTVIEW :
                return onUpPointTouchEvent(ev);
            case TAILPOINTVIEW :
                return onDownPiontTouchEvent(ev);
            default:
                return false;
        }
    }

    public boolean isShow(){
        return getVisibility() == VISIBLE;
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    public void hide(){
        setVisibility(GONE);
    }

    public boolean onUpPointTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (getVisibility() != VISIBLE) {
                    return false;
                }
                // Tells the note view which end of the selection is being moved; the event itself
                // is not consumed.
                mBdReaderEditNoteView.setCurrentLayoutPoint(HEADPOINTVIEW);
                return false;
            default:
                return false;
        }
    }

    /**
     * 设置大小，位置和可见性
     * @param layoutIndex    所在的section
     * @param EditNoteViewX
     * @param EditNoteViewY
     * @param lineHeight 该pointView高亮的线段的高度
     * @param point
     * @param isMarkView
     */
    public void setUI(int layoutIndex, int EditNoteViewX, int EditNoteViewY, int lineHeight , int point , boolean isMarkView , int readerSceenIndex , int screenOffset) {
        //只在有选中状态，滚动结束的时候，以及可见性设为可见
        boolean isShow = checkPointViewShouldShow(layoutIndex);
        // isMarkView forces the handle hidden even when the screen check passes, and a hidden
        // handle keeps its previous size and position.
        setVisibility(isShow && !isMarkView ? VISIBLE : GONE);

        LayoutParams layoutParams;
        if (isShow && !isMarkView) {
            //设置笔记定位view大小
            float width = getWidthPx(lineHeight);
            float height = getHeightPx(lineHeight , point);
            layoutParams = new LayoutParams((int) width, (int) height);
            setLayoutParams(layoutParams);

            //设置所在位置
            ViewHelperUtils.setX(this, getXPx(EditNoteViewX ,lineHeight ,screenOffset));
            // setUI passes screenOffset as the point argument for x values and readerSceenIndex
            // for y values, while the own point parameter is used only for the height.
            ViewHelperUtils.setY(this, getYPx(EditNoteViewY ,lineHeight ,readerSceenIndex));

            //mCircle
            layoutParams = new LayoutParams((int) getCircleWidthPx(), (int) getCircleHeightPx());
            mCircleView.setLayoutParams(layoutParams);
            ViewHelperUtils.setX(mCircleView, getCircleXPx( lineHeight , screenOffset));
            ViewHelperUtils.setY(mCircleView, getCircleYPx( lineHeight , readerSceenIndex));

            //mLineView
            layoutParams = new LayoutParams((int) getLineWidthPx(), (int) getLineHeightPx(lineHeight));
            mLineView.setLayoutParams(layoutParams);
            ViewHelperUtils.setX(mLineView, getLineXPx( lineHeight , screenOffset));
            ViewHelperUtils.setY(mLineView, getLineYPx( lineHeight , readerSceenIndex));
            // The line colour is set again on every visible update.
            mLineView.setBackgroundColor(Color.parseColor("#755b46"));
        }
    }


    private boolean checkPointViewShouldShow(int layerIndex){
        // The layer check runs first, so the note view is touched only for the current screen
        // (mScreenIndex - mScreenOffset). There it must be non-null, have finished scrolling and
        // report touch type 1.
        boolean isShow = layerIndex == BDReaderActivity.mScreenIndex - BDReaderActivity.mScreenOffset
                && mBdReaderEditNoteView.isScrollFinish()
                && mBdReaderEditNoteView.getCurrentTouchType() == 1;
        return isShow;
    }

    public boolean onDownPiontTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (getVisibility() != VISIBLE) {
                    return false;
                }
                mBdReaderEditNoteView.setCurrentLayoutPoint(TAILPOINTVIEW);
                return false;
            default:
                return false;
        }
    }

}
