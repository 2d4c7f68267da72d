/*
 * Draws a filled triangular arrow inside the view's padding. It points down by default and is
 * rotated about the view's centre for the other directions. onDraw builds the path each time,
 * draws it with the shared fill paint, then resets it. The drawing is wrapped in save and restore
 * so the rotation does not carry over to later drawing. The colour and direction setters store the
 * value and invalidate, so the next draw uses it.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class PluginArrowView extends View {

    /**
     * Direction codes for setDirection; any other value draws like DOWN, since the rotation switch
     * has no case for it.
     */
    public static final int LEFT = 1;

    public static final int UP = 2;

    public static final int RIGHT = 3;

    public static final int DOWN = 4;

    /**
     * 箭头的颜色
     */
    private int arrowColor = Color.argb(204, 0, 0, 0);

    /**
     * 设置箭头的方向，默认为Down
     */
    private int direction = DOWN;

    /**
     * 绘制箭头的画笔
     */
    private Paint fillPaint;

    /**
     * 箭头路径
     */
    private Path arrowPath;

    public PluginArrowView(Context context) {
        this(context, null);
    }

    public PluginArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PluginArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PluginArrowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        arrowPath = new Path();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(arrowColor);
    }

    /**
     * Rotates the down-pointing triangle around the measured centre. 90 degrees clockwise points
     * it left, 180 points it up and -90 points it right. The centre uses integer division, so a
     * width of 21 gives a pivot x of 10.
     */
    private void rotateForDirection(Canvas canvas) {
        float px = 0, py = 0;
        float degree = 0;
        switch (direction) {
            case LEFT:
                px = getMeasuredWidth() / 2;
                py = getMeasuredHeight() / 2;
                degree = 90;
                break;
            case UP:
                px = getMeasuredWidth() / 2;
                py = getMeasuredHeight() / 2;
                degree = 180;
                break;
            case RIGHT:
                px = getMeasuredWidth() / 2;
                py = getMeasuredHeight() / 2;
                degree = -90;
                break;

            default:
                return;
        }
        canvas.rotate(degree, px, py);
    }

    public int getDirection() {
        return direction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        canvas.save();
        rotateForDirection(canvas);
        // The triangle runs from the padded top-left to the padded top-right, then down to the
        // padded bottom at the middle of the padded width. Example: width 40, left padding 4 and
        // right padding 6 give an apex x of (40 - 4 - 6) / 2 + 4 = 19, halfway between 4 and 34.
        arrowPath
                .moveTo(paddingLeft, paddingTop);
        arrowPath.lineTo(getMeasuredWidth() - paddingRight, paddingTop);
        arrowPath
                .lineTo((getMeasuredWidth() - paddingLeft - paddingRight) / 2
                        + paddingLeft, getMeasuredHeight() - paddingBottom);
        arrowPath.close();
        canvas.drawPath(arrowPath, fillPaint);
        // Reset after drawing so the next onDraw does not add to the old triangle.
        arrowPath.reset();
        canvas.restore();
    }

    /**
     * The paint is updated here as well, because init copied the colour into it only once.
     */
    public void setArrowViewColor(int color) {
        arrowColor = color;
        fillPaint.setColor(arrowColor);
        invalidate();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

}
