/*
 * Widens the seek bar's thumb to hold a current/total time label and paints that label on it.
 * setMax formats the total once and picks a long or short text width, depending on whether max /
 * 3600 is nonzero. onDraw then resizes the thumb and clamps it to the view before the base class
 * draws. Last, it writes the label over the thumb's final bounds.
 */
package com.baidu.netdisk.audio.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.audio.ui.AudioPlayerActivity;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;

/**
 * @describe 带有多文本的seekbar
 */
public class CustomSeekBar extends SeekBar {

    private String mTotalPos = "00:00"; // 总时间

    private int maxWidth;
    private int minWidth;
    private int lastWidth;
    private int height;

    private int leftPadding;
    /**
     * Offset that centres a label with a short current time inside a thumb sized for the long
     * label.
     */
    private int detlaPadding;

    private boolean isLong = false;

    private final Paint mTextPaint;

    public CustomSeekBar(Context context) {
        super(context);
        detlaPadding = 0;
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        detlaPadding = 0;
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        detlaPadding = 0;
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        detlaPadding = 0;
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    private void init() {
        height = DimensionUtils.dip2px(getContext(), 17);
        leftPadding = DimensionUtils.dip2px(getContext(), 7);
        mTextPaint.setColor(getContext().getResources().getColor(R.color.white));
        mTextPaint.setTextSize(DimensionUtils.dip2px(getContext(),9));
        maxWidth = (int) mTextPaint.measureText("00:00:00" + "/" + "00:00:00");
        minWidth = (int) mTextPaint.measureText("00:00" + "/" + "00:00");

        int tmpWidth = (int) mTextPaint.measureText("00:00" + "/" + "00:00:00");
        // Half the width gap between the long template and the short-current/long-total one, e.g.
        // widths of 80 and 66 give 7.
        detlaPadding = (maxWidth - tmpWidth) / 2;
    }

    @Override
    public synchronized void setMax(int max) {
        mTotalPos = AudioPlayerActivity.formatTime(max);
        // Nonzero for a max of 3600 or more, which picks the wide layout sized for two 00:00:00
        // values.
        if (max / 3600 != 0) {
            isLong = true;
        } else {
            isLong = false;
        }
        super.setMax(max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int progress = getProgress();

        final String currentPos = AudioPlayerActivity.formatTime(progress);
        String mMarktext = currentPos + "/" + mTotalPos;
        Rect rect = getThumb().getBounds();
        int current = progress / 3600;

        // The thumb must be a GradientDrawable for this cast; mutate keeps the size change from
        // altering drawables that share its state.
        GradientDrawable th = (GradientDrawable) getThumb();
        if (th == null) {
            return;
        }
        th.mutate();

        int textWidth = isLong ? maxWidth : minWidth;
        int thumbWidth = textWidth + 2 * leftPadding;
        // Resizing only when the width changes avoids resetting the bounds on every frame.
        if (lastWidth != thumbWidth) {
            th.setSize(thumbWidth, th.getIntrinsicHeight());
            // If the widened thumb would pass the right edge, its left moves back by one and a
            // half times the overflow and its right is clamped, e.g. left 300, width 120, view 400
            // gives overflow 20 and bounds 270 to 400.
            if (rect.left + thumbWidth > getWidth()) {
                int widthDetla = rect.left + thumbWidth - getWidth();
                th.setBounds(rect.left - 3 * widthDetla / 2, rect.top, getWidth(), rect.bottom);
            } else {
                th.setBounds(rect.left, rect.top, rect.left + thumbWidth, rect.bottom);
            }
            lastWidth = thumbWidth;
        }

        super.onDraw(canvas);
        // Read again because the base draw can move the thumb.
        rect = getThumb().getBounds();
        // Only a long total with a current value below 3600 gets the centring offset; the baseline
        // sits halfway between the 17dp height and the view height.
        if (isLong && current == 0) {
            canvas.drawText(mMarktext, rect.left + leftPadding + detlaPadding, (height + getHeight()) / 2, mTextPaint);
        } else {
            canvas.drawText(mMarktext, rect.left + leftPadding, (height + getHeight()) / 2, mTextPaint);
        }
    }


}
