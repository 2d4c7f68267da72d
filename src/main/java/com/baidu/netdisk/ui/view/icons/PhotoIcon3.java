/*
 * Draws a 24-unit vector icon in two filled layers: first a full-viewport rectangle with a 0.0f
 * alpha argument, then a dark layer holding a rounded frame and a curved glyph with small cut-outs
 * inside it. Each layer resets and rebuilds the inherited mPath, mScaledPath and mScaleMatrix,
 * scales them to the requested size, and fills through mFillPaint. Only the first layer creates
 * mFillPaint. The constructor sets a 24 dip default size that draw itself never reads.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class PhotoIcon3 extends VectorIcon {
	public PhotoIcon3(Context context) {
		super(context);

		mAlpha = 1.0f;
		mWidth = dip2px(24.0f);
		mHeight = dip2px(24.0f);
	}

	@Override
	public void draw(Canvas canvas, int iconWidth, int iconHeight, ColorFilter filter) {
		// Width and height scale separately. For example, an iconWidth of 36 gives scaleX 1.5, so
		// the frame's right edge at x 20.9 lands at x 31.35.
		float scaleX = 1.0f * iconWidth / 24.0f;
		float scaleY = 1.0f * iconHeight / 24.0f;

		//root, width=24.0, height=24.0, viewportWidth=24.0, viewportHeight=24.0

		//root->rect,
		mPath.reset();
		// Both paths are reused across layers and calls. Without the resets, earlier contours
		// would be appended again.
		mScaledPath.reset();
		// Setting the identity before postScale leaves a pure scale, whatever the matrix held
		// before.
		mScaleMatrix.setValues(new float[]{1.000000f, 0.0f, 0.0f, 0.0f, 1.000000f, 0.000000f, 0.0f, 0.0f, 1.000000f});
		mScaleMatrix.postScale(scaleX, scaleY);
		mPath.moveTo(0f, 0f);
		mPath.rLineTo(24.0f, 0f);
		mPath.rLineTo(0f, 24.0f);
		mPath.rLineTo(-24.0f, 0f);
		mPath.close();
		mPath.moveTo(0f, 0f);

		mScaledPath.addPath(mPath, mScaleMatrix);
		mScaledPath.setFillType(Path.FillType.EVEN_ODD);
		// Only this first layer creates the Paint; the second layer relies on it already existing.
		if (null == mFillPaint) {
			mFillPaint = new Paint();
			mFillPaint.setStyle(Paint.Style.FILL);
			mFillPaint.setAntiAlias(true);
		}
		// The rectangle covers the whole icon bounds and uses an alpha argument of 0.0f.
		mFillPaint.setColor(colorWithAlpha(0xffd8d8d8, 0.0f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);

		mPath.reset();
		mScaledPath.reset();
		mScaleMatrix.setValues(new float[]{1.000000f, 0.0f, 0.0f, 0.0f, 1.000000f, 0.000000f, 0.0f, 0.0f, 1.000000f});
		mScaleMatrix.postScale(scaleX, scaleY);
		// This is the frame's outer edge: a rounded rectangle spanning x 3.1–20.9 and y 2.3–21.7,
		// with corner radius about 2.8. It is traced down the right side, leftward along the
		// bottom, then up the left side.
		mPath.moveTo(18.0972f, 2.3f);
		mPath.cubicTo(19.6452f, 2.3f, 20.9f, 3.5566f, 20.9f, 5.1066f);
		mPath.lineTo(20.9f, 5.1066f);
		mPath.lineTo(20.9f, 18.8934f);
		mPath.cubicTo(20.9f, 20.4434f, 19.6452f, 21.7f, 18.0972f, 21.7f);
		mPath.lineTo(18.0972f, 21.7f);
		mPath.lineTo(5.9028f, 21.7f);
		mPath.cubicTo(4.3548f, 21.7f, 3.1f, 20.4434f, 3.1f, 18.8934f);
		mPath.lineTo(3.1f, 18.8934f);
		mPath.lineTo(3.1f, 5.1066f);
		mPath.cubicTo(3.1f, 3.5566f, 4.3548f, 2.3f, 5.9028f, 2.3f);
		mPath.lineTo(5.9028f, 2.3f);
		mPath.close();
		mPath.moveTo(18.0972f, 2.3f);
		// The inner edge runs the opposite way, leftward along the top first. Under the WINDING
		// rule set below, the two edges therefore cancel in the middle, leaving a band about 1.67
		// units thick (x 3.1 to 4.7718 on the left).
		mPath.moveTo(18.0972f, 3.9741f);
		mPath.lineTo(5.9028f, 3.9741f);
		mPath.cubicTo(5.2782f, 3.9741f, 4.7718f, 4.4811f, 4.7718f, 5.1066f);
		mPath.lineTo(4.7718f, 5.1066f);
		mPath.lineTo(4.7718f, 18.8934f);
		mPath.cubicTo(4.7718f, 19.5189f, 5.2782f, 20.0259f, 5.9028f, 20.0259f);
		mPath.lineTo(5.9028f, 20.0259f);
		mPath.lineTo(18.0972f, 20.0259f);
		mPath.cubicTo(18.7218f, 20.0259f, 19.2282f, 19.5189f, 19.2282f, 18.8934f);
		mPath.lineTo(19.2282f, 18.8934f);
		mPath.lineTo(19.2282f, 5.1066f);
		mPath.cubicTo(19.2282f, 4.4811f, 18.7218f, 3.9741f, 18.0972f, 3.9741f);
		mPath.lineTo(18.0972f, 3.9741f);
		mPath.close();
		mPath.moveTo(18.0972f, 3.9741f);
		// The glyph contour turns the same way as the frame's outer edge: down its right side,
		// then back left along its bottom. WINDING therefore fills it solid.
		mPath.moveTo(12.7849f, 7.7016f);
		mPath.cubicTo(12.8236f, 8.4576f, 12.6458f, 9.4926f, 12.296f, 10.6884f);
		mPath.lineTo(12.239f, 10.876f);
		mPath.lineTo(12.483f, 11.2486f);
		mPath.cubicTo(12.8194f, 11.7458f, 13.1932f, 12.2312f, 13.5788f, 12.6713f);
		mPath.lineTo(13.7018f, 12.8076f);
		mPath.cubicTo(16.1159f, 12.4705f, 17.7759f, 12.8931f, 17.7388f, 14.4993f);
		mPath.lineTo(17.7303f, 14.6534f);
		mPath.lineTo(17.691f, 14.8361f);
		mPath.cubicTo(17.3149f, 15.9028f, 16.4012f, 16.2708f, 15.3606f, 15.9099f);
		mPath.cubicTo(14.6911f, 15.6776f, 13.9455f, 15.1475f, 13.1778f, 14.3955f);
		mPath.cubicTo(12.384f, 14.5488f, 11.5368f, 14.7817f, 10.7369f, 15.0631f);
		mPath.lineTo(10.4464f, 15.1713f);
		mPath.cubicTo(9.9284f, 16.1152f, 9.406f, 16.8609f, 8.9085f, 17.3336f);
		mPath.cubicTo(8.1541f, 18.0503f, 7.3005f, 18.2456f, 6.6553f, 17.5669f);
		mPath.cubicTo(5.9414f, 16.8616f, 6.2221f, 16.0009f, 7.0352f, 15.3108f);
		mPath.cubicTo(7.5354f, 14.8863f, 8.2899f, 14.4621f, 9.208f, 14.0718f);
		mPath.lineTo(9.401f, 13.991f);
		mPath.lineTo(9.6126f, 13.5636f);
		mPath.cubicTo(9.9638f, 12.8309f, 10.2917f, 12.0358f, 10.5639f, 11.2572f);
		mPath.lineTo(10.6306f, 11.0603f);
		mPath.cubicTo(9.2995f, 8.7055f, 9.0823f, 6.7336f, 10.8002f, 6.1416f);
		mPath.cubicTo(11.9743f, 5.7212f, 12.7216f, 6.4661f, 12.7849f, 7.7016f);
		mPath.close();
		mPath.moveTo(12.7849f, 7.7016f);
		// This small contour and the two that follow wind opposite to the glyph around them. Under
		// WINDING, each is left unfilled as a hole inside the glyph.
		mPath.moveTo(15.2227f, 14.1852f);
		mPath.lineTo(15.3067f, 14.241f);
		mPath.cubicTo(15.5025f, 14.3663f, 15.6833f, 14.4585f, 15.8435f, 14.5141f);
		mPath.cubicTo(16.062f, 14.5899f, 16.154f, 14.602f, 16.2205f, 14.5145f);
		mPath.lineTo(16.2478f, 14.4708f);
		mPath.lineTo(16.2553f, 14.4531f);
		mPath.cubicTo(16.2386f, 14.395f, 16.1856f, 14.3531f, 16.0586f, 14.3107f);
		mPath.lineTo(15.9732f, 14.2851f);
		mPath.lineTo(15.8683f, 14.2585f);
		mPath.cubicTo(15.7696f, 14.2352f, 15.6596f, 14.2172f, 15.5392f, 14.2045f);
		mPath.lineTo(15.3511f, 14.1894f);
		mPath.lineTo(15.2227f, 14.1852f);
		mPath.close();
		mPath.moveTo(15.2227f, 14.1852f);
		// This cut-out uses only short straight segments, forming a small jagged hole near the
		// glyph's middle.
		mPath.moveTo(11.6745f, 12.6578f);
		mPath.lineTo(11.6401f, 12.7663f);
		mPath.lineTo(11.5988f, 12.6962f);
		mPath.lineTo(11.5519f, 12.818f);
		mPath.lineTo(11.3952f, 13.1935f);
		mPath.lineTo(11.4949f, 13.1544f);
		mPath.lineTo(11.4188f, 13.2999f);
		mPath.lineTo(11.7133f, 13.2172f);
		mPath.lineTo(11.9872f, 13.1473f);
		mPath.lineTo(11.9256f, 13.0826f);
		mPath.lineTo(11.9931f, 13.0714f);
		mPath.lineTo(11.9064f, 12.9632f);
		mPath.lineTo(11.6745f, 12.6578f);
		mPath.close();
		mPath.moveTo(11.6745f, 12.6578f);
		mPath.moveTo(11.3283f, 7.5075f);
		mPath.lineTo(11.3103f, 7.5245f);
		mPath.lineTo(11.2886f, 7.5355f);
		mPath.cubicTo(11.0549f, 7.616f, 10.9978f, 7.9993f, 11.163f, 8.6142f);
		mPath.lineTo(11.2241f, 8.8221f);
		mPath.lineTo(11.2532f, 8.6466f);
		mPath.cubicTo(11.2834f, 8.443f, 11.3027f, 8.2557f, 11.3108f, 8.0875f);
		mPath.lineTo(11.3151f, 7.9257f);
		mPath.lineTo(11.3117f, 7.7772f);
		mPath.cubicTo(11.3049f, 7.6453f, 11.3123f, 7.573f, 11.3199f, 7.536f);
		mPath.lineTo(11.3283f, 7.5075f);
		mPath.close();
		mPath.moveTo(11.3283f, 7.5075f);

		mScaledPath.addPath(mPath, mScaleMatrix);
		// Here holes come from contour direction, not from EVEN_ODD. Reversing the point order of
		// any inner contour would fill its hole.
		mScaledPath.setFillType(Path.FillType.WINDING);
		// The Paint still holds the first layer's color, so this layer's color must be set again
		// before drawing.
		mFillPaint.setColor(colorWithAlpha(0xff03081a, 1.0f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);

	}
}
