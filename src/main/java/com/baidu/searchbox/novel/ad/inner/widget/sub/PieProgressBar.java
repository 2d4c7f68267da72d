/*
 * Draws a round progress indicator in three layers: a disc filled with the round color, a ring in
 * the pie color along its edge, and a pie-colored wedge that grows clockwise from the top as
 * progress rises toward 100. setProgress clamps the value, replaces both colors in the same call
 * and calls invalidate so onDraw repaints.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieProgressBar extends View {

    private Paint paint;
    private int roundColor = ROUND_COLOR_DAY;
    private int pieColor = PIE_COLOR_DAY;

    private static final int ROUND_COLOR_DAY = 0xff06a7ff;
    private static final int PIE_COLOR_DAY = 0xffffffff;

    private int progress = 0;
    private final int maxProgress = 100;

    public PieProgressBar(Context context) {
        this(context, null);
    }

    public PieProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieProgressBar(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used, with the center at (centerX, centerX), so the drawing fits a
        // width-by-width square at the top left. For width 120: centerX 60, stroke 10, radius 50,
        // and the ring, centered on the radius, spans 45 to 55.
        final int centerX = getWidth() / 2;
        final float lineStrokeWidth = centerX / 6F;
        final float radius = centerX - lineStrokeWidth;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(roundColor);
        paint.setAntiAlias(true);
        canvas.drawCircle(centerX, centerX, radius, paint);

        paint.setColor(pieColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineStrokeWidth);
        canvas.drawCircle(centerX, centerX, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pieColor);
        final RectF rect = new RectF(centerX - radius, centerX - radius, centerX + radius, centerX + radius);

        // The sweep uses integer math: progress 37 gives 37*360/100 = 133 degrees. Start angle -90
        // is twelve o'clock, and useCenter true closes the arc into a wedge.
        canvas.drawArc(rect, -90, (progress * 360) / maxProgress, true, paint);
    }

    public void setProgress(final int progress, int roundColor, int progresscolor) {
        this.roundColor = roundColor;
        this.pieColor = progresscolor;
        int _progress = progress;
        // Clamping to 0..100 keeps the sweep within 0..360 degrees; 150 becomes 100 and -5 becomes
        // 0.
        _progress = _progress > maxProgress ? maxProgress : _progress;
        _progress = _progress < 0 ? 0 : _progress;
        this.progress = _progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }
}
