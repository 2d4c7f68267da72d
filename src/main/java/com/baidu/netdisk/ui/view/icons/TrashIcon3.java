/*
 * Fills a trash-can glyph in a 48 by 48 design box, scaled to the requested size on each draw. The
 * path holds five closed contours: the outer outline of lid and body, the body interior, two
 * vertical bars, and the strip under the lid's handle. Unlike the other icons here, it fills with
 * the winding rule. Which contours show as holes therefore depends on the direction each one is
 * traced.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class TrashIcon3 extends VectorIcon {
    public TrashIcon3(Context context) {
        super(context);
        mAlpha = 1f;

        mWidth = dip2px(48f);
        mHeight = dip2px(48f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        mPath.reset();
        outputPath.reset();
        matrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        // A width of 96 gives a factor of 2, so the lid's left end at x 4.2353 lands near 8.5
        // pixels.
        matrix.postScale(width / 48.0f, height / 48.0f);

            // This is the outer outline. It runs right along the handle top, down the right side,
            // left across the bottom and up the left side, which gives every area it encloses a
            // winding count of one.
            mPath.moveTo(30.3529f, 5.2941f);
            mPath.lineTo(30.5331f, 5.2968f);
            mPath.cubicTo(33.7634f, 5.392f, 36.3529f, 8.0407f, 36.3529f, 11.2941f);
            mPath.lineTo(36.3529f, 11.2941f);
            // The lid is a rounded bar from y 12 to about 15.53. Below it the body walls step in
            // to x 8.1173 and 39.8823.
            mPath.lineTo(36.3523f, 11.9991f);
            mPath.lineTo(42.0134f, 12.0f);
            mPath.cubicTo(42.9806f, 12.0f, 43.7647f, 12.7841f, 43.7647f, 13.7514f);
            mPath.lineTo(43.7647f, 13.7781f);
            mPath.cubicTo(43.7647f, 14.7453f, 42.9806f, 15.5294f, 42.0134f, 15.5294f);
            mPath.lineTo(39.8823f, 15.5291f);
            mPath.lineTo(39.8824f, 36.0f);
            mPath.cubicTo(39.8824f, 40.0263f, 36.6719f, 43.3028f, 32.6713f, 43.4091f);
            mPath.lineTo(32.4706f, 43.4118f);
            mPath.lineTo(15.5294f, 43.4118f);
            mPath.cubicTo(11.5031f, 43.4118f, 8.2267f, 40.2013f, 8.1203f, 36.2007f);
            mPath.lineTo(8.1176f, 36.0f);
            mPath.lineTo(8.1173f, 15.5291f);
            mPath.lineTo(5.9866f, 15.5294f);
            mPath.cubicTo(5.0194f, 15.5294f, 4.2353f, 14.7453f, 4.2353f, 13.7781f);
            mPath.lineTo(4.2353f, 13.7514f);
            mPath.cubicTo(4.2353f, 12.7841f, 5.0194f, 12.0f, 5.9866f, 12.0f);
            mPath.lineTo(11.6463f, 11.9991f);
            mPath.lineTo(11.6471f, 11.2941f);
            mPath.lineTo(11.6497f, 11.114f);
            mPath.cubicTo(11.7449f, 7.8836f, 14.3936f, 5.2941f, 17.6471f, 5.2941f);
            mPath.lineTo(17.6471f, 5.2941f);
            mPath.lineTo(30.3529f, 5.2941f);
            mPath.close();
            mPath.moveTo(30.3529f, 5.2941f);
            // The body interior is traced opposite to the outline, so the counts cancel to zero
            // and the inside of the can shows through.
            mPath.moveTo(36.3523f, 15.5291f);
            mPath.lineTo(11.6463f, 15.5291f);
            mPath.lineTo(11.6471f, 36.0f);
            mPath.cubicTo(11.6471f, 38.0919f, 13.3015f, 39.7973f, 15.3733f, 39.8793f);
            mPath.lineTo(15.5294f, 39.8824f);
            mPath.lineTo(32.4706f, 39.8824f);
            mPath.cubicTo(34.5625f, 39.8824f, 36.2679f, 38.2279f, 36.3499f, 36.1561f);
            mPath.lineTo(36.3529f, 36.0f);
            mPath.lineTo(36.3523f, 15.5291f);
            mPath.close();
            mPath.moveTo(36.3523f, 15.5291f);
            // The left bar spans x 17.6471 to 21.1765 and is traced the same way as the outer
            // outline. Inside the body hole its count goes back to one, so it fills.
            mPath.moveTo(19.4251f, 21.8824f);
            mPath.cubicTo(20.3924f, 21.8824f, 21.1765f, 22.6665f, 21.1765f, 23.6337f);
            mPath.lineTo(21.1765f, 32.8369f);
            mPath.cubicTo(21.1765f, 33.8041f, 20.3924f, 34.5882f, 19.4251f, 34.5882f);
            mPath.lineTo(19.3984f, 34.5882f);
            mPath.cubicTo(18.4312f, 34.5882f, 17.6471f, 33.8041f, 17.6471f, 32.8369f);
            mPath.lineTo(17.6471f, 23.6337f);
            mPath.cubicTo(17.6471f, 22.6665f, 18.4312f, 21.8824f, 19.3984f, 21.8824f);
            mPath.lineTo(19.4251f, 21.8824f);
            mPath.close();
            mPath.moveTo(19.4251f, 21.8824f);
            // The right bar mirrors the left one across x 24 and is traced in the same direction.
            mPath.moveTo(28.6016f, 21.8824f);
            mPath.cubicTo(29.5688f, 21.8824f, 30.3529f, 22.6665f, 30.3529f, 23.6337f);
            mPath.lineTo(30.3529f, 32.8369f);
            mPath.cubicTo(30.3529f, 33.8041f, 29.5688f, 34.5882f, 28.6016f, 34.5882f);
            mPath.lineTo(28.5749f, 34.5882f);
            mPath.cubicTo(27.6076f, 34.5882f, 26.8235f, 33.8041f, 26.8235f, 32.8369f);
            mPath.lineTo(26.8235f, 23.6337f);
            mPath.cubicTo(26.8235f, 22.6665f, 27.6076f, 21.8824f, 28.5749f, 21.8824f);
            mPath.lineTo(28.6016f, 21.8824f);
            mPath.close();
            mPath.moveTo(28.6016f, 21.8824f);
            // The space under the handle is traced opposite to the outline. This cuts a gap
            // between the handle's inner edge at y 8.8235 and the lid top at y 11.9991.
            mPath.moveTo(30.3529f, 8.8235f);
            mPath.lineTo(17.6471f, 8.8235f);
            mPath.lineTo(17.5115f, 8.8272f);
            mPath.cubicTo(16.2101f, 8.8976f, 15.1765f, 9.9751f, 15.1765f, 11.2941f);
            mPath.lineTo(15.1765f, 11.2941f);
            mPath.lineTo(15.1763f, 11.9991f);
            mPath.lineTo(32.8233f, 11.9991f);
            mPath.lineTo(32.8235f, 11.2941f);
            mPath.lineTo(32.8199f, 11.1586f);
            mPath.cubicTo(32.7495f, 9.8571f, 31.6719f, 8.8235f, 30.3529f, 8.8235f);
            mPath.lineTo(30.3529f, 8.8235f);
            mPath.close();
            mPath.moveTo(30.3529f, 8.8235f);

        outputPath.addPath(mPath, matrix);
        // Under this rule, a hole contour traced the same way as the outline would raise the count
        // to two and be filled instead of cut.
        outputPath.setFillType(Path.FillType.WINDING);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha( 0xFF03081A, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(outputPath, mFillPaint);
    }



}
