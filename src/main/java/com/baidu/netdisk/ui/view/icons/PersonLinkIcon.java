/*
 * Draws a person outline with a hexagonal badge on a 25x24 design grid in three passes: the badge
 * outline is stroked, the dot inside it is filled, then the head and shoulder are stroked. Each
 * pass clears the inherited mPath, combinedPath and matrix, builds its shape in grid units and
 * copies it through the scale matrix into combinedPath before painting. strokePaint is created in
 * the first pass and reused in the third without a null check, so the first pass must stay ahead
 * of the third.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

/**
 * Person outline with a small hexagon badge holding a dot, drawn on a 25x24 grid.
 */
public class PersonLinkIcon extends VectorIcon {

    public PersonLinkIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        this.mWidth = dip2px(25);
        this.mHeight = dip2px(24);
    }

    @Override
    public void draw(Canvas canvas, int canvasWidth, int canvasHeight, ColorFilter colorFilter) {
        float widthScale = (float) canvasWidth / (float) 25;
        float heightScale = (float) canvasHeight / (float) 24;
        // The path is scaled into pixels before drawing but stroke width is not, so the width is
        // scaled by hand with the smaller axis factor. A 50x48 canvas gives factors 2 and 2 and a
        // 3.4 px line, while 50x24 gives 2 and 1 and a 1.7 px line.
        float density = Math.min(widthScale, heightScale);
        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(widthScale, heightScale);
        // The badge is a hexagon with rounded corners spanning x 14.43 to 21.77 and y 13.8 to
        // 20.2. It starts on its bottom edge and is closed so the stroke meets itself.
        mPath.moveTo((float) 17.0688, (float) 20.2);
        mPath.lineTo((float) 19.1309, (float) 20.2);
        mPath.cubicTo((float) 19.6812, (float) 20.1987, (float) 20.1888, (float) 19.9167, (float) 20.4622, (float) 19.4605);
        mPath.lineTo((float) 21.495, (float) 17.7391);
        mPath.cubicTo((float) 21.7683, (float) 17.2811, (float) 21.7683, (float) 16.7193, (float) 21.495, (float) 16.2612);
        mPath.lineTo((float) 20.4619, (float) 14.5395);
        mPath.cubicTo((float) 20.1884, (float) 14.0837, (float) 19.6812, (float) 13.8019, (float) 19.1312, (float) 13.8);
        mPath.lineTo((float) 17.0691, (float) 13.8);
        mPath.cubicTo((float) 16.5188, (float) 13.8014, (float) 16.0112, (float) 14.0834, (float) 15.7378, (float) 14.5395);
        mPath.lineTo((float) 14.705, (float) 16.2612);
        mPath.cubicTo((float) 14.4317, (float) 16.7193, (float) 14.4317, (float) 17.2811, (float) 14.705, (float) 17.7391);
        mPath.lineTo((float) 15.7381, (float) 19.4608);
        mPath.cubicTo((float) 16.0112, (float) 19.9165, (float) 16.5186, (float) 20.1984, (float) 17.0688, (float) 20.2);
        mPath.close();
        mPath.moveTo((float) 17.0688, (float) 20.2);
        combinedPath.addPath(mPath, matrix);
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
        }
        // Join and cap are set on every draw because the third pass switches the shared paint to
        // MITER joins.
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeMiter(4);
        strokePaint.setColor(colorWithAlpha(0xFF030B1A, (float) 1));
        strokePaint.setColorFilter(colorFilter);
        strokePaint.setStrokeWidth(density * 1 * (float) 1.7);
        canvas.drawPath(combinedPath, strokePaint);
        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(widthScale, heightScale);
        // The dot is a filled circle of radius 0.8 centred at (18.1, 17), the middle of the badge.
        mPath.moveTo((float) 18.1, (float) 17.8);
        mPath.cubicTo((float) 17.659, (float) 17.8, (float) 17.3, (float) 17.441, (float) 17.3, (float) 17.0);
        mPath.cubicTo((float) 17.3, (float) 16.5589, (float) 17.659, (float) 16.2, (float) 18.1, (float) 16.2);
        mPath.cubicTo((float) 18.5411, (float) 16.2, (float) 18.9, (float) 16.5589, (float) 18.9, (float) 17.0);
        mPath.cubicTo((float) 18.9, (float) 17.441, (float) 18.5411, (float) 17.8, (float) 18.1, (float) 17.8);
        mPath.close();
        mPath.moveTo((float) 18.1, (float) 17.8);
        combinedPath.addPath(mPath, matrix);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(0xFF030B1A, (float) 1));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);
        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(widthScale, heightScale);
        // The head is a closed circle of radius 4.5 centred at (12.5, 7.5). The shoulder is a
        // second, open contour from (12.5, 12) down to (4.5, 19.62), round a small corner and
        // straight to (10.5, 20), stopping short of the badge at x 14.43. Because it is open and
        // stroked, only a line down the left side is drawn.
        mPath.moveTo((float) 12.5, (float) 12.0);
        mPath.cubicTo((float) 14.9853, (float) 12.0, (float) 17.0, (float) 9.9853, (float) 17.0, (float) 7.5);
        mPath.cubicTo((float) 17.0, (float) 5.0147, (float) 14.9853, (float) 3.0, (float) 12.5, (float) 3.0);
        mPath.cubicTo((float) 10.0147, (float) 3.0, (float) 8.0, (float) 5.0147, (float) 8.0, (float) 7.5);
        mPath.cubicTo((float) 8.0, (float) 9.9853, (float) 10.0147, (float) 12.0, (float) 12.5, (float) 12.0);
        mPath.close();
        mPath.moveTo((float) 12.5, (float) 12.0);
        mPath.moveTo((float) 12.5, (float) 12.0);
        mPath.cubicTo((float) 8.0742, (float) 12.0, (float) 4.5, (float) 15.6394, (float) 4.5, (float) 19.6206);
        mPath.cubicTo((float) 4.5, (float) 19.8337, (float) 4.6778, (float) 20.0, (float) 4.8909, (float) 20.0);
        mPath.cubicTo((float) 7.1812, (float) 20.0, (float) 8.9447, (float) 20.0, (float) 10.5, (float) 20.0);
        combinedPath.addPath(mPath, matrix);
        // strokePaint is not null here only because the first pass created it.
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeMiter(4);
        strokePaint.setColor(colorWithAlpha(0xFF030B1A, (float) 1));
        strokePaint.setColorFilter(colorFilter);
        strokePaint.setStrokeWidth(density * 1 * (float) 1.7);
        canvas.drawPath(combinedPath, strokePaint);
    }
}
