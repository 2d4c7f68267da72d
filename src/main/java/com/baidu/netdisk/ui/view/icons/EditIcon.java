/*
 * Draws an edit glyph, a pencil above a baseline, by building contours in a 24-by-24 unit space
 * and scaling them to the target size. Two passes share the inherited path, scaled path, matrix
 * and paint. The first fills the full square with tint argument 0.0f, and the second fills the
 * glyph with tint argument 1.0f. The pencil's hollow parts come from the direction each contour is
 * traced under the WINDING rule, not from separate draw calls.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class EditIcon extends VectorIcon {

    /**
     * Intrinsic width and height both use dip2px(24.0f), matching the unit space, and alpha is
     * 1.0f.
     */
    public EditIcon(Context context) {
        super(context);
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(24.0f);
        this.mHeight = dip2px(24.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter filter) {
        // The scale factors are independent, so a 48-by-72 target gives sx 2 and sy 3.
        float sx = (float) width / 24.0f;
        float sy = (float) height / 24.0f;


        this.mPath.reset();
        this.scaledPath.reset();
        // The matrix returns to identity first, so postScale applies (sx, sy) exactly once.
        this.scaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.scaleMatrix.postScale(sx, sy);
        this.mPath.moveTo(0.0f, 0.0f);
        this.mPath.rLineTo(24.0f, 0.0f);
        this.mPath.rLineTo(0.0f, 24.0f);
        this.mPath.rLineTo(-24.0f, 0.0f);
        this.mPath.close();
        this.mPath.moveTo(0.0f, 0.0f);
        this.scaledPath.addPath(this.mPath, this.scaleMatrix);
        this.scaledPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is created only on the first draw; the colour and filter set after this block
        // are refreshed on every pass.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        this.mFillPaint.setColor(tintColor(-2565928, 0.0f));
        this.mFillPaint.setColorFilter(filter);
        canvas.drawPath(this.scaledPath, this.mFillPaint);

        this.mPath.reset();
        this.scaledPath.reset();
        this.scaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.scaleMatrix.postScale(sx, sy);
        // Baseline bar with rounded ends, spanning x 2.9 to 21.1 and y 19.78 to 21.5.
        this.mPath.moveTo(20.2421f, 19.7836f);
        this.mPath.cubicTo(20.7159f, 19.7836f, 21.1f, 20.1678f, 21.1f, 20.6418f);
        this.mPath.cubicTo(21.1f, 21.0793f, 20.7727f, 21.4404f, 20.3498f, 21.4933f);
        this.mPath.lineTo(20.2421f, 21.5f);
        this.mPath.lineTo(3.7579f, 21.5f);
        this.mPath.cubicTo(3.2841f, 21.5f, 2.9f, 21.1158f, 2.9f, 20.6418f);
        this.mPath.cubicTo(2.9f, 20.2043f, 3.2273f, 19.8432f, 3.6502f, 19.7903f);
        this.mPath.lineTo(3.7579f, 19.7836f);
        this.mPath.lineTo(20.2421f, 19.7836f);
        this.mPath.close();
        this.mPath.moveTo(20.2421f, 19.7836f);
        // Pencil outline, running clockwise on screen from the upper corner near (14.9, 2.7) down
        // to the tip near (4.6, 17.5).
        this.mPath.moveTo(14.8769f, 2.6896f);
        this.mPath.lineTo(14.9641f, 2.767f);
        this.mPath.lineTo(18.3942f, 6.1971f);
        this.mPath.cubicTo(18.7013f, 6.5042f, 18.7506f, 6.9624f, 18.5255f, 7.2678f);
        this.mPath.lineTo(18.4573f, 7.3471f);
        this.mPath.lineTo(8.6349f, 17.1695f);
        this.mPath.cubicTo(8.5347f, 17.2697f, 8.4061f, 17.3365f, 8.2638f, 17.3637f);
        this.mPath.lineTo(8.1547f, 17.3765f);
        this.mPath.lineTo(4.5565f, 17.5446f);
        this.mPath.cubicTo(4.0812f, 17.5669f, 3.6536f, 17.1724f, 3.618f, 16.7057f);
        this.mPath.lineTo(3.6165f, 16.6047f);
        this.mPath.lineTo(3.7847f, 13.0065f);
        this.mPath.cubicTo(3.7916f, 12.8582f, 3.8398f, 12.72f, 3.9229f, 12.6065f);
        this.mPath.lineTo(3.9916f, 12.5263f);
        this.mPath.lineTo(13.8141f, 2.7039f);
        this.mPath.cubicTo(14.0892f, 2.4287f, 14.5448f, 2.4296f, 14.8769f, 2.6896f);
        this.mPath.close();
        this.mPath.moveTo(14.8769f, 2.6896f);
        // Body cut-out, traced counterclockwise so WINDING leaves it empty inside the pencil
        // outline.
        this.mPath.moveTo(11.7212f, 7.222f);
        this.mPath.lineTo(5.3987f, 13.5456f);
        this.mPath.lineTo(5.2896f, 15.8713f);
        this.mPath.lineTo(7.6159f, 15.7616f);
        this.mPath.lineTo(13.9382f, 9.439f);
        this.mPath.lineTo(11.7212f, 7.222f);
        this.mPath.close();
        this.mPath.moveTo(11.7212f, 7.222f);
        // Second counterclockwise cut-out, near the top end. The strip between it and the body
        // cut-out stays filled; flipping either contour's point order would fill that cut-out in.
        this.mPath.moveTo(14.4838f, 4.4606f);
        this.mPath.lineTo(12.9352f, 6.009f);
        this.mPath.lineTo(15.1512f, 8.225f);
        this.mPath.lineTo(16.7003f, 6.6771f);
        this.mPath.lineTo(14.4838f, 4.4606f);
        this.mPath.close();
        this.mPath.moveTo(14.4838f, 4.4606f);
        // scaledPath was reset above, so only the baseline and pencil contours are scaled into it.
        this.scaledPath.addPath(this.mPath, this.scaleMatrix);
        this.scaledPath.setFillType(Path.FillType.WINDING);

        this.mFillPaint.setColor(tintColor(-16578534, 1.0f));
        this.mFillPaint.setColorFilter(filter);
        canvas.drawPath(this.scaledPath, this.mFillPaint);

    }
}
