/*
 * Draws a keyword run over a filled rectangle in one color and redraws its characters in a second
 * color. getSize reserves exactly the run's measured width and leaves fm untouched, so the
 * surrounding text decides the line height; draw then fills the rectangle and paints the glyphs on
 * the line's baseline.
 */
package com.baidu.bdreader.bdnetdisk.fulltextsearch.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/*
修改标红的文字
 */
public class KeyWordSpan extends ReplacementSpan{
    private RectF mRect = new RectF();//矩形区域对象

    private final static float PADDING = 5f;//矩形在文字高度之外额外增加的高度

    private int mBackgroundColor;//矩形区域颜色
    private int mForegroundColor;//文字颜色
    private float textSize;

    public KeyWordSpan(int backgroundColor, int foregroundColor,float textSize){
        this.textSize = textSize;
        this.mBackgroundColor = backgroundColor;
        this.mForegroundColor = foregroundColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The height comes from the constructor's textSize, not the line metrics: with textSize 40
        // the rectangle spans top to top + 45, whatever the line's height.
        mRect.set(x, top, paint.measureText(text, start, end) + x, top + textSize + PADDING);
        paint.setColor(mBackgroundColor);
        //绘制矩形区域
        canvas.drawRect(mRect, paint);
        paint.setColor(mForegroundColor);
        //绘制文字
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Rounds the float width, so a run measuring 52.6 px reserves 53.
        return Math.round(paint.measureText(text, start, end));
    }
}
