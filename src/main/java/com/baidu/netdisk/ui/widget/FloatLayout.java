/*
 * Makes a RelativeLayout draggable within its parent and turns taps into clicks. The layout
 * registers itself as its own touch listener and records raw screen coordinates on each down. On
 * each move it shifts by the raw delta, clamped to the parent and the bottom reserve. Every event
 * also goes to a GestureDetector whose confirmed single tap invokes the stored click listener.
 * Before Honeycomb, position is read and written through RelativeLayout margins instead of the
 * view's X and Y properties.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 可移动的悬浮视图，使用者可直接添加该view，或者继承该view自行实现动画等<br>
 * 
 */
public class FloatLayout extends RelativeLayout implements View.OnTouchListener{
    /**
     * 最后一次事件的X坐标
     */
    private float mLastX;
    /**
     * 最后一次事件的Y坐标
     */
    private float mLastY;
    /**
     * 距离底部的距离，应对有底部菜单按钮的情况，默认为0
     */
    private float mDistanceToBottom = 0;
    /**
     * 简单的手势判断器，用于判断是否是单击
     */
    private GestureDetector mGestrueDetector;
    /**
     * 点击监听器
     */
    private OnClickListener mClickListener;
    
    public FloatLayout(Context context) {
        super(context);
        initTouch();
    }
    
    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouch();
    }
    
    public FloatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouch();
    }
    
    /**
     * Stores the listener instead of handing it to View: onTouch consumes every event, so clicks
     * arrive only through the gesture detector's single-tap callback.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mClickListener = l;
    }
    
    /**
     * 设置距离底部的距离
     * @param distance
     */
    public void setDistanceToBottom(float distance) {
        this.mDistanceToBottom = distance;
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
    
    /**
     * Sets up touch handling; called from every constructor, so it works with or without inflation.
     */
    private void initTouch() {
        setOnTouchListener(this);
        mGestrueDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            
            /**
             * 单击回调
             */
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if(mClickListener != null) {
                    mClickListener.onClick(FloatLayout.this);
                }
                return true;
            }
            
        });
    }
    
    /**
     * Returning true claims the whole gesture, so the view keeps receiving moves after the down.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {// 按下事件
            mLastX = event.getRawX();
            mLastY = event.getRawY();
            // 播放按下动画
            animatePressDown();
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {// 移动事件
            // updatePosition computes the delta from the previous mLastX and mLastY, so they are
            // updated only after it runs.
            updatePosition(event);
            mLastX = event.getRawX();
            mLastY = event.getRawY();
        } else if(event.getActionMasked() == MotionEvent.ACTION_UP) {// 松开事件
            // 播放按下抬起动画
            animatePressUp();
        }
        // A drag beyond the touch slop stops the detector from reporting a single tap, so dragging
        // does not trigger a click.
        mGestrueDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 通过移动事件更新位置，超出父view时限制在父view范围内
     * @param event
     */
    public void updatePosition(MotionEvent event) {
        // The new x and y are the current position plus the finger's raw movement since the last
        // event. With parent width 1000 and view width 200, an x of 900 is clamped to 800.
        View parent = (View)getParent();
        // 更新横向位置
        float x = getX() + (event.getRawX() - mLastX);
        // X is clamped to the range 0 to parent.getWidth() minus this view's width.
        if(x < 0) {
            x = 0;
        } else if(x > parent.getWidth() - getWidth()) {
            x = parent.getWidth() - getWidth();
        }
        setX(x);
        // 更新纵向位置
        float y = getY() + (event.getRawY() - mLastY);
        // The lower bound leaves mDistanceToBottom free: for parent height 1600, view height 200
        // and a reserve of 100, y stops at 1300.
        if(y < 0) {
            y = 0;
        } else if(y > parent.getHeight() - getHeight() - mDistanceToBottom) {
            y = parent.getHeight() - getHeight() - mDistanceToBottom;
        }
        setY(y);
    }
    
    private boolean aboveHoneyComb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
    
    @Override
    public void setX(float x) {
        if(aboveHoneyComb()) {
            super.setX(x);
        } else {
            // Before Honeycomb, x is stored as a right margin: parent right minus width minus x.
            // With parent right 1080 and width 200, an x of 100 gives a margin of 780. The layout
            // params must be RelativeLayout params.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getLayoutParams();
            lp.rightMargin = ((View)getParent()).getRight() - getWidth() - Math.round(x);
            setLayoutParams(lp);
        }
    }
    
    @Override
    public void setY(float y) {
        if(aboveHoneyComb()) {
            super.setY(y);
        } else {
            // Before Honeycomb, y is stored directly as the top margin.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getLayoutParams();
            lp.topMargin = Math.round(y);
            setLayoutParams(lp);
        }
    }
    
    @Override
    public float getX() {
        if(aboveHoneyComb()) {
            return super.getX();
        }
        // Inverse of setX: 1080 minus 200 minus a 780 margin gives back 100.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getLayoutParams();
        return ((View)getParent()).getRight() - getWidth() - lp.rightMargin;
    }
    
    @Override
    public float getY() {
        if(aboveHoneyComb()) {
            return super.getY();
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getLayoutParams();
        return lp.topMargin;
    }
    
    /**
     * 播放按下动画
     */
    private void animatePressDown() {
    }
    /**
     * 播放松开和抬起动画
     */
    private void animatePressUp() {
    }
}
