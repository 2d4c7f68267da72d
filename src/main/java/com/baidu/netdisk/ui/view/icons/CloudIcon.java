/*
 * Strokes a cloud outline with a horizontal arrow inside, all in a 51 by 43 unit design space.
 * Three shapes are drawn in order through the inherited path, matrix and stroke paint: the closed
 * cloud contour with mitered joins, the arrow shaft, and a two-segment head with round joins and
 * caps. The stroke paint is created only while drawing the first shape. Every shape reapplies
 * join, cap, color and width, because the paint's settings carry over from the previous shape and
 * from the previous draw.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * 云图标
 *
 */
public class CloudIcon extends VectorIcon {

    public CloudIcon(Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(51);
        mHeight = dip2px(43);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        float sx = w / 51.0f;
        float sy = h / 43.0f;
        // The stroke width is applied in pixels after the path is already scaled, so it needs its
        // own factor; taking the smaller axis keeps lines from thickening when the box is
        // stretched. For w = 102 and h = 43, sx = 2, sy = 1 and scale = 1, giving a 4.5 px stroke.
        float scale = Math.min(sx, sy);

        mPath.reset();
        mDrawPath.reset();
        mMatrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        mMatrix.postScale(sx, sy);

        {//Shape 1
            // The closed cloud contour starts at the top centre and passes the right bump, the
            // flat base from (36.6259, 39.8963) to (14.4236, 39.8987), and then the left bump.
            mPath.moveTo(25.639f, 2.75f);
            mPath.cubicTo(29.4266f, 2.75f, 32.8557f, 4.2852f, 35.3378f, 6.7674f);
            mPath.cubicTo(37.6487f, 9.0783f, 39.1389f, 12.2101f, 39.3334f, 15.6878f);
            mPath.lineTo(39.341f, 15.887f);
            mPath.lineTo(39.6687f, 15.9736f);
            mPath.cubicTo(41.73f, 16.5495f, 43.5709f, 17.6535f, 45.0359f, 19.1312f);
            mPath.lineTo(45.2766f, 19.3809f);
            mPath.cubicTo(47.3181f, 21.56f, 48.5683f, 24.4897f, 48.5683f, 27.7114f);
            mPath.cubicTo(48.5683f, 31.0278f, 47.2437f, 34.0347f, 45.0947f, 36.2321f);
            mPath.cubicTo(42.9351f, 38.4404f, 39.9429f, 39.8307f, 36.6259f, 39.8963f);
            mPath.lineTo(36.6259f, 39.8963f);
            mPath.lineTo(14.4236f, 39.8987f);
            mPath.cubicTo(13.611f, 39.8987f, 12.826f, 39.7808f, 12.084f, 39.5619f);
            mPath.cubicTo(9.3924f, 38.9159f, 7.0473f, 37.3779f, 5.3816f, 35.2762f);
            mPath.cubicTo(3.7343f, 33.1978f, 2.75f, 30.5696f, 2.75f, 27.7114f);
            mPath.cubicTo(2.75f, 24.4984f, 3.9934f, 21.5759f, 6.0251f, 19.3985f);
            mPath.cubicTo(7.5203f, 17.7961f, 9.4426f, 16.5979f, 11.6104f, 15.9841f);
            mPath.lineTo(11.935f, 15.897f);
            mPath.lineTo(11.9446f, 15.6878f);
            mPath.cubicTo(12.132f, 12.3389f, 13.5207f, 9.3108f, 15.6869f, 7.0275f);
            mPath.lineTo(15.9403f, 6.7674f);
            mPath.cubicTo(18.4224f, 4.2852f, 21.8514f, 2.75f, 25.639f, 2.75f);
            mPath.lineTo(25.639f, 2.75f);
            mPath.close();
            mPath.moveTo(25.639f, 2.75f);

            mDrawPath.addPath(mPath, mMatrix);
            mDrawPath.setFillType(Path.FillType.EVEN_ODD);
            if(mStrokePaint == null) {
                mStrokePaint = new Paint();
                mStrokePaint.setStyle(Paint.Style.STROKE);
                mStrokePaint.setAntiAlias(true);
            }
            // MITER and BUTT must be set here, because Shapes 2 and 3 leave the shared paint on
            // ROUND; otherwise the cloud would pick up round joins from the previous draw.
            mStrokePaint.setStrokeJoin(Paint.Join.MITER);
            mStrokePaint.setStrokeCap(Paint.Cap.BUTT);
            mStrokePaint.setStrokeMiter(4);
            mStrokePaint.setColor(colorWithAlpha(0xFF03081A, 1));
            mStrokePaint.setColorFilter(filter);
            // The width is 4.5 design units times the smaller-axis scale, and the same value is
            // repeated for every shape.
            mStrokePaint.setStrokeWidth(scale * 1 * 4.5f);
            canvas.drawPath(mDrawPath, mStrokePaint);
        }
        {//Shape 2
            mPath.reset();
            mDrawPath.reset();
            mMatrix.setValues(new float[]{
                    1, 0, 0,
                    0, 1, 0,
                    0, 0, 1
            });
            mMatrix.postScale(sx, sy);

            // An open shaft from x 17.1366 to 34.9362 at y 25.4808; the round cap set below forms
            // both of its ends.
            mPath.moveTo(17.1366f, 25.4808f);
            mPath.lineTo(34.9362f, 25.4808f);

            mDrawPath.addPath(mPath, mMatrix);
            mDrawPath.setFillType(Path.FillType.EVEN_ODD);
            // The round join and cap replace the MITER and BUTT that the cloud left on the shared
            // paint.
            mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
            mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
            mStrokePaint.setStrokeMiter(4);
            mStrokePaint.setColor(colorWithAlpha(0xFF03081A, 1));
            mStrokePaint.setColorFilter(filter);
            mStrokePaint.setStrokeWidth(scale * 1 * 4.5f);
            canvas.drawPath(mDrawPath, mStrokePaint);
        }
        {//Shape 3
            mPath.reset();
            mDrawPath.reset();
            mMatrix.setValues(new float[]{
                    1, 0, 0,
                    0, 1, 0,
                    0, 0, 1
            });
            mMatrix.postScale(sx, sy);

            // Relative steps trace the head. (29.9766, 20.4495) plus (4.9596, 5.0312) reaches
            // (34.9362, 25.4807), the shaft's tip. Minus 4.9596 and plus 4.8831 then ends at
            // (29.9766, 30.3638), giving a right-pointing arrowhead.
            mPath.moveTo(29.9766f, 20.4495f);
            mPath.rLineTo(4.9596f, 5.0312f);
            mPath.rLineTo(-4.9596f, 4.8831f);

            mDrawPath.addPath(mPath, mMatrix);
            mDrawPath.setFillType(Path.FillType.EVEN_ODD);
            mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
            mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
            mStrokePaint.setStrokeMiter(4);
            mStrokePaint.setColor(colorWithAlpha(0xFF03081A, 1));
            mStrokePaint.setColorFilter(filter);
            mStrokePaint.setStrokeWidth(scale * 1 * 4.5f);
            canvas.drawPath(mDrawPath, mStrokePaint);
        }
    }
}
