/*
 * Draws a stroked circle with a small filled dot and a stroked open curve above it, over a 24 by
 * 25 unit design box. Path points are scaled per axis, while stroke widths use the smaller of the
 * two factors. Four layers are drawn in order through the shared path, draw path and matrix, each
 * resetting them first. The fill paint made in the first layer is reused for the dot, and the
 * stroke paint made for the circle is reused for the curve.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class HelpIcon extends VectorIcon {

    public HelpIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(24.0f);
        mHeight = dip2px(25.0f);
    }

    @Override
    public void draw(Canvas canvas, int wPx, int hPx, ColorFilter colorFilter) {
        float hProportion = wPx / 24.0f;
        float vProportion = hPx / 25.0f;
        // The smaller factor keeps strokes in step with the narrower axis: a 48 by 75 px box gives
        // 2.0 and 3.0, so strokes scale by 2.0.
        float proportion = Math.min(hProportion, vProportion);
        mPath.reset();
        mDrawPath.reset();
        mScaleMatrix.setValues(new float[] {
            1.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 1.0f,
        });
        mScaleMatrix.postScale(hProportion, vProportion);
        // This square is 24 units on a side and starts at y 0.3333, so it covers y 0.3333 to
        // 24.3333 of the 25 unit tall box; it is passed Color.WHITE with an alpha argument of 0.
        mPath.moveTo(0.0f, 0.3333f);
        mPath.rLineTo(24.0f, 0.0f);
        mPath.rLineTo(0.0f, 24.0f);
        mPath.rLineTo(-24.0f, 0.0f);
        mPath.close();
        mPath.moveTo(0.0f, 0.3333f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        mDrawPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(Color.WHITE, 0.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mDrawPath, mFillPaint);
        // stroke
        mPath.reset();
        mDrawPath.reset();
        mScaleMatrix.setValues(new float[] {
            1.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 1.0f,
        });
        mScaleMatrix.postScale(hProportion, vProportion);
        // The circle is centred at (12, 12.3333) with radius 9.2 and is built from four cubics.
        mPath.moveTo(12.0f, 21.5333f);
        mPath.cubicTo(17.0812f, 21.5333f, 21.2f, 17.4145f, 21.2f, 12.3333f);
        mPath.cubicTo(21.2f, 7.2521f, 17.0812f, 3.1333f, 12.0f, 3.1333f);
        mPath.cubicTo(6.9188f, 3.1333f, 2.8f, 7.2521f, 2.8f, 12.3333f);
        mPath.cubicTo(2.8f, 17.4145f, 6.9188f, 21.5333f, 12.0f, 21.5333f);
        mPath.close();
        mPath.moveTo(12.0f, 21.5333f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        mDrawPath.setFillType(Path.FillType.EVEN_ODD);
        // The stroke paint is created only during the first draw; the curve layer later uses it
        // without a null check.
        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
        }
        // Join, cap and miter are set on every draw because the paint persists and the curve layer
        // below leaves its cap at ROUND.
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.BUTT);
        mStrokePaint.setStrokeMiter(4.0f);
        mStrokePaint.setColor(colorWithAlpha(-16577766, 1.0f));
        mStrokePaint.setColorFilter(colorFilter);
        // The matrix transforms only the path points in addPath, not the paint, so the width is
        // given in pixels: 2 design units times proportion, which is 4 px in the example above.
        mStrokePaint.setStrokeWidth(proportion * 1f * 2.0f);
        canvas.drawPath(mDrawPath, mStrokePaint);
        mPath.reset();
        // fill
        mDrawPath.reset();
        mScaleMatrix.setValues(new float[] {
            1.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 1.0f,
        });
        mScaleMatrix.postScale(hProportion, vProportion);
        // The dot is centred near (12.0046, 16.4481) with a radius of about 1.12.
        mPath.moveTo(12.0048f, 17.5833f);
        mPath.cubicTo(12.6252f, 17.5833f, 13.1284f, 17.0753f, 13.1284f, 16.4481f);
        mPath.cubicTo(13.1284f, 15.8213f, 12.6252f, 15.3129f, 12.0044f, 15.3129f);
        mPath.cubicTo(11.384f, 15.3129f, 10.8808f, 15.8209f, 10.8808f, 16.4481f);
        mPath.cubicTo(10.8808f, 17.0749f, 11.384f, 17.5833f, 12.0048f, 17.5833f);
        mPath.close();
        mPath.moveTo(12.0048f, 17.5833f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        mDrawPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(colorWithAlpha(-16577766, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mDrawPath, mFillPaint);
        mPath.reset();
        // stroke
        mDrawPath.reset();
        mScaleMatrix.setValues(new float[] {
            1.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 1.0f,
        });
        mScaleMatrix.postScale(hProportion, vProportion);
        // This is an open path of three cubics with no close, so both of its ends get caps, and
        // ROUND rounds them.
        mPath.moveTo(10.0004f, 10.2137f);
        mPath.cubicTo(9.9776f, 9.3757f, 10.8152f, 8.3333f, 11.972f, 8.3333f);
        mPath.cubicTo(13.1284f, 8.3333f, 14.0064f, 9.3353f, 14.0f, 10.2137f);
        mPath.cubicTo(13.9612f, 12.3193f, 11.972f, 12.5337f, 11.972f, 13.9449f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        mDrawPath.setFillType(Path.FillType.EVEN_ODD);
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4.0f);
        mStrokePaint.setColor(colorWithAlpha(-16577766, 1.0f));
        mStrokePaint.setColorFilter(colorFilter);
        mStrokePaint.setStrokeWidth(proportion * 1f * 2.0f);
        canvas.drawPath(mDrawPath, mStrokePaint);
    }
}
