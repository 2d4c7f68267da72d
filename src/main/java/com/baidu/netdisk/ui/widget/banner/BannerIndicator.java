package com.baidu.netdisk.ui.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a banner: one a page, the current one filled white, the others grey.
 */
public class BannerIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mPosition;

    private int mCount;

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updatePos(int position, int count) {
        mPosition = position;
        mCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        float step = radius * 4;
        float start = (getWidth() - step * (mCount - 1)) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mPosition ? 0xFFFFFFFF : 0xFF9E9E9E);
            canvas.drawCircle(start + step * i, radius, radius, mPaint);
        }
    }
}
