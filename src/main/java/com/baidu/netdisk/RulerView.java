package com.baidu.netdisk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ruler to pick a value between a minimum and a maximum in fixed steps: a drag across it moves
 * the value, one tick a step, and the listener hears each new value.
 */
public class RulerView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mValue;
    private float mMin;
    private float mMax = 1f;
    private float mStep = 0.1f;
    private OnValueChangeListener mListener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(2f);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /** The value shown, within min and max, moved in steps of step. */
    public void setValue(float value, float min, float max, float step) {
        mMin = min;
        mMax = max;
        mStep = step;
        mValue = Math.max(min, Math.min(value, max));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || mStep <= 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float fraction = Math.max(0f, Math.min(event.getX() / getWidth(), 1f));
            int steps = Math.round((mMax - mMin) * fraction / mStep);
            float value = Math.round((mMin + steps * mStep) * 100) / 100f;
            if (value != mValue) {
                mValue = value;
                invalidate();
                if (mListener != null) {
                    mListener.onValueChange(value);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int ticks = mStep > 0 ? Math.round((mMax - mMin) / mStep) : 0;
        float height = getHeight();
        for (int i = 0; i <= ticks && ticks > 0; i++) {
            float x = getWidth() * i / (float) ticks;
            canvas.drawLine(x, height * 0.6f, x, height, mPaint);
        }
        if (mMax > mMin) {
            float x = getWidth() * (mValue - mMin) / (mMax - mMin);
            canvas.drawLine(x, 0, x, height, mPaint);
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
