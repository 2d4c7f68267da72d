/*
 * Fills a single upward-pointing rounded triangle in a 20.57 by 15.18 design box, with each axis
 * scaled separately. Each call rebuilds the outline in mPath, copies it through the scale matrix
 * into combinedPath with EVEN_ODD filling and draws it. The fill paint is created the first time
 * it is needed.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class TagIcon extends VectorIcon {
    public TagIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(20.57f);
        mHeight = dip2px(15.18f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        // At 41.14 by 30.36 pixels both factors are 2, so the flat bottom edge at y 15.18 lands at
        // pixel row 30.36.
        float scaleX = width / 20.57f;
        float scaleY = height / 15.18f;
        final float alpha = 1.0f ;

        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        matrix.postScale(scaleX, scaleY);
        // The outline starts just right of the apex and runs clockwise: down the right side to
        // (19.93, 10.35), round the lower right corner and along the flat bottom. It then rounds
        // the lower left corner, climbs the left side and curves over the apex back to the start.
        mPath.moveTo(12.64F,1.18F);
        mPath.rLineTo(7.29F, 9.17F);
        mPath.cubicTo(20.386066f,10.942377f,20.604631f,11.684355f,20.542519f,12.429371f);
        mPath.cubicTo(20.480406f,13.174387f,20.141994f,13.869929f,19.594131f,14.378607f);
        mPath.cubicTo(19.046268f,14.887285f,18.32757f,15.173244f,17.58f,15.18f);
        mPath.lineTo(3.0f,15.18f);
        mPath.cubicTo(2.2429917f,15.181044f,1.512949f,14.895517f,0.9575152f,14.381167f);
        mPath.cubicTo(0.40208137f,13.866817f,0.06140652f,13.160823f,0.0043883394f,12.405964f);
        mPath.cubicTo(-0.052629843f,11.651106f,0.17813027f,10.901948f,0.65f,10.31f);
        mPath.lineTo(7.94f,1.18f);
        mPath.cubicTo(8.266921f,0.7660408f,8.69731f,0.44553483f,9.187587f,0.25093648f);
        mPath.cubicTo(9.677863f,0.056338113f,10.2109f,-0.0055548083f,10.732722f,0.07152499f);
        mPath.cubicTo(11.254544f,0.1486048f,11.746923f,0.36196473f,12.16f,0.68999994f);
        mPath.cubicTo(12.334827f,0.83811784f,12.495518f,1.0021563f,12.64f,1.18f);
        mPath.close();
        mPath.moveTo(12.64F,1.18F);
        combinedPath.addPath(mPath, matrix);
        combinedPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // Color and filter are reapplied on every draw because the paint is kept between calls.
        mFillPaint.setColor(applyAlpha(-16578534, 1.0f *alpha));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
