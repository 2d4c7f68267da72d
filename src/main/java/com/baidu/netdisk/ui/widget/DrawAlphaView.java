/*
 * Full-view black overlay whose darkness is set through setAlpha; it starts fully transparent.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 处理透明度绘制
 */
public class DrawAlphaView extends View {

    Paint paint;

    public DrawAlphaView(Context context) {
        super(context);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAlpha(0);
    }

    public DrawAlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAlpha(0);
    }

    public DrawAlphaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAlpha(0);
    }

    @Override
    public void setAlpha(float v) {
        // Changes the paint rather than the view's own alpha, scaling 0 to 1 into 0 to 255 with
        // truncation, e.g. 0.5 gives 127; invalidate then redraws with it.
        paint.setAlpha((int)(v * 255));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawPaint fills the whole canvas with the current paint.
        canvas.drawPaint(paint);
    }

}
