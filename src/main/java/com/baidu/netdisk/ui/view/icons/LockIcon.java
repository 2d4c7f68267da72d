/*
 * Fills a padlock in two passes over a 24 by 29 design box: first the arched shackle, then the
 * body with a keyhole cut out. Each pass resets mPath, mOutputPath and mMatrix and builds its
 * contours in design units. It then scales them by w/24 and h/29 into mOutputPath and fills them
 * with the lazily created mFillPaint, using white passed to withAlpha at 1.0f.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class LockIcon extends VectorIcon {

    public LockIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(8f);
        // 8 by 9.666667 has the same 24 to 29 ratio as the design box, a third of it on each axis,
        // so drawing at the intrinsic aspect scales both axes equally.
        mHeight = dip2px(9.666667f);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        // For w=48 and h=58 both factors are 2, which maps the body's right edge at 23.35 to 46.7.
        float scaleX = w / 24f;
        float scaleY = h / 29f;
        mPath.reset();
        mOutputPath.reset();
        mMatrix.setValues(new float[] {
                1.0f,0.0f,0.0f,
                0.0f,1.0f,0.0f,
                0.0f,0.0f,1.0f
        });
        mMatrix.postScale(scaleX, scaleY);
        {
            // The outer edge of the arch goes from the left foot over the top to the right foot,
            // clockwise. It is left open and closed implicitly for filling.
            mPath.moveTo(4.2886f, 11.5504f);
            mPath.lineTo(4.2886f, 6.9888f);
            mPath.cubicTo(4.2886f, 3.129f, 7.4176f, 0f, 11.2774f, 0f);
            mPath.lineTo(12.5481f, 0f);
            mPath.cubicTo(16.4079f, 0f, 19.5369f, 3.129f, 19.5369f, 6.9888f);
            mPath.lineTo(19.5369f, 11.5504f);
            // The inner edge runs from the right foot to the left foot, so under WINDING it
            // cancels the outer fill and leaves an arch band.
            mPath.moveTo(16.9161f, 11.5504f);
            mPath.lineTo(16.9161f, 6.9888f);
            mPath.cubicTo(16.9161f, 4.6474f, 15.0738f, 2.7362f, 12.7597f, 2.6258f);
            mPath.lineTo(12.5481f, 2.6208f);
            mPath.lineTo(11.2774f, 2.6208f);
            mPath.cubicTo(8.936f, 2.6208f, 7.0248f, 4.4631f, 6.9144f, 6.7772f);
            mPath.lineTo(6.9094f, 6.9888f);
            // The feet end at y 11.55, below the body's top at 10.72, so the body drawn next
            // overlaps them and the two parts join.
            mPath.lineTo(6.9094f, 11.5504f);
        }
        mOutputPath.addPath(mPath, mMatrix);
        mOutputPath.setFillType(Path.FillType.WINDING);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(withAlpha(0xffffffff, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mOutputPath, mFillPaint);
        mPath.reset();
        mOutputPath.reset();
        mMatrix.setValues(new float[] {
                1.0f,0.0f,0.0f,
                0.0f,1.0f,0.0f,
                0.0f,0.0f,1.0f
        });
        mMatrix.postScale(scaleX, scaleY);
        {
            // The rounded body spans from (0.48,10.72) to (23.35,28.26).
            mPath.moveTo(21.6017f, 10.7184f);
            mPath.cubicTo(22.5667f, 10.7184f, 23.3489f, 11.5006f, 23.3489f, 12.4656f);
            mPath.lineTo(23.3489f, 21.2688f);
            mPath.cubicTo(23.3489f, 25.1286f, 20.22f, 28.2576f, 16.3601f, 28.2576f);
            mPath.lineTo(7.4653f, 28.2576f);
            mPath.cubicTo(3.6055f, 28.2576f, 0.4765f, 25.1286f, 0.4765f, 21.2688f);
            mPath.lineTo(0.4765f, 12.4656f);
            mPath.cubicTo(0.4765f, 11.5006f, 1.2588f, 10.7184f, 2.2237f, 10.7184f);
            mPath.lineTo(21.6017f, 10.7184f);
            mPath.close();
            mPath.moveTo(21.6017f, 10.7184f);
            // The keyhole is a circle about 2.9 units in radius with a stem down to y 24.36, lying
            // wholly inside the body.
            mPath.moveTo(11.9127f, 14.616f);
            mPath.cubicTo(10.3337f, 14.616f, 9.0537f, 15.9248f, 9.0537f, 17.5392f);
            mPath.cubicTo(9.0537f, 18.8122f, 9.8495f, 19.8952f, 10.9603f, 20.2963f);
            mPath.lineTo(10.9603f, 20.2963f);
            mPath.lineTo(10.9597f, 23.4864f);
            mPath.cubicTo(10.9597f, 23.9689f, 11.3508f, 24.36f, 11.8333f, 24.36f);
            mPath.lineTo(11.8333f, 24.36f);
            mPath.lineTo(11.9921f, 24.36f);
            mPath.cubicTo(12.4746f, 24.36f, 12.8657f, 23.9689f, 12.8657f, 23.4864f);
            mPath.lineTo(12.8657f, 23.4864f);
            mPath.lineTo(12.8661f, 20.2959f);
            mPath.cubicTo(13.9764f, 19.8945f, 14.7718f, 18.8118f, 14.7718f, 17.5392f);
            mPath.cubicTo(14.7718f, 15.9248f, 13.4917f, 14.616f, 11.9127f, 14.616f);
            mPath.close();
            mPath.moveTo(11.9127f, 14.616f);
        }
        mOutputPath.addPath(mPath, mMatrix);
        // EVEN_ODD cuts the keyhole out whatever its direction, since it is nested once inside the
        // body. Reset keeps the earlier WINDING, so the fill type must be set here.
        mOutputPath.setFillType(Path.FillType.EVEN_ODD);
        mFillPaint.setColor(withAlpha(0xffffffff, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mOutputPath, mFillPaint);
    }
}
