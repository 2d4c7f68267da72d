package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.baidu.netdisk.component.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage bar: a track in the background colour with one coloured segment for each fraction
 * of the total that updateView is given (red when over quota), and a line of text that says that
 * the space is being read, that reading it failed, or how much is free or over. The text is also
 * the view's content description.
 */
public class ColorfulProgressView extends View {

    private static final int[] SEGMENT_COLORS = {0xFF3C8CFF, 0xFFFFA033, 0xFF33C07A};
    private static final int OVER_QUOTA_COLOR = 0xFFE53935;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> mPercents = new ArrayList<>();
    private int mHeight;
    private int mBgColor = Color.LTGRAY;
    private boolean mGettingSpace;
    private boolean mGetSpaceFailed;
    private boolean mOverRunning;
    private long mRemain;
    private boolean mHasQuota;
    private String mText = "";

    public ColorfulProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setHeight(int height) {
        mHeight = height;
        requestLayout();
    }

    public void setBgColor(int color) {
        mBgColor = color;
        invalidate();
    }

    public void setIsStatusGettingSapce(boolean gettingSpace) {
        mGettingSpace = gettingSpace;
        updateText();
    }

    public void setIsStatusGetSpaceFailed(boolean failed) {
        mGetSpaceFailed = failed;
        updateText();
    }

    /**
     * Shows percents (used fractions of the total) and the space that remains, negative when over
     * quota. The bar is drawn at once; animate is not used.
     */
    public void updateView(List<Float> percents, boolean overRunning, long remain, boolean animate) {
        mPercents.clear();
        mPercents.addAll(percents);
        mOverRunning = overRunning;
        mRemain = remain;
        mHasQuota = true;
        mGetSpaceFailed = false;
        updateText();
    }

    private void updateText() {
        Context context = getContext();
        if (mGettingSpace) {
            mText = context.getString(R.string.quota_getting_space);
        } else if (mGetSpaceFailed) {
            mText = context.getString(R.string.quota_get_space_failed);
        } else if (!mHasQuota) {
            mText = "";
        } else if (mOverRunning) {
            mText = context.getString(R.string.quota_over_running, Formatter.formatFileSize(context, -mRemain));
        } else {
            mText = context.getString(R.string.quota_remain, Formatter.formatFileSize(context, mRemain));
        }
        setContentDescription(mText);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mHeight > 0 ? mHeight : (int) (mPaint.getTextSize() * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        mPaint.setColor(mBgColor);
        canvas.drawRect(0, 0, width, height, mPaint);
        float left = 0;
        for (int i = 0; i < mPercents.size() && left < width; i++) {
            float percent = mPercents.get(i);
            float right = Float.isNaN(percent) ? left : Math.min(width, left + width * percent);
            mPaint.setColor(mOverRunning ? OVER_QUOTA_COLOR : SEGMENT_COLORS[i % SEGMENT_COLORS.length]);
            canvas.drawRect(left, 0, right, height, mPaint);
            left = right;
        }
        mPaint.setColor(Color.BLACK);
        canvas.drawText(mText, getPaddingLeft() + mPaint.getTextSize() / 2,
                (height - mPaint.ascent() - mPaint.descent()) / 2, mPaint);
    }
}
