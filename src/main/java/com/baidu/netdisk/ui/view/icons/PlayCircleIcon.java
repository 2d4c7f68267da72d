/*
 * Draws one translucent disc with a rounded triangle cut out of it onto a Canvas. The shape is
 * built in a 39-unit viewport and scaled to the requested size, and the default size is 13 dip.
 * The inherited path, scaled path and matrix are reset before use, and mFillPaint is created on
 * the first draw.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class PlayCircleIcon extends VectorIcon {
	public PlayCircleIcon(Context context) {
		super(context);

		mAlpha = 1.0f;
		mWidth = dip2px(13.0f);
		mHeight = dip2px(13.0f);
	}

	@Override
	public void draw(Canvas canvas, int iconWidth, int iconHeight, ColorFilter filter) {
		// The viewport is three times the 13-unit default size. For example, an iconWidth of 26
		// gives a factor of about 0.667 and puts the center (19.5, 19.5) at (13, 13).
		float scaleX = 1.0f * iconWidth / 39.0f;
		float scaleY = 1.0f * iconHeight / 39.0f;

		//root, width=13.0, height=13.0, viewportWidth=39.0, viewportHeight=39.0

		mPath.reset();
		mScaledPath.reset();
		mScaleMatrix.setValues(new float[]{1.000000f, 0.0f, 0.0f, 0.0f, 1.000000f, 0.000000f, 0.0f, 0.0f, 1.000000f});
		mScaleMatrix.postScale(scaleX, scaleY);
		// The circle has radius 19.5 and is built from four cubic arcs. Their control points sit
		// 10.7696 units from each end, 0.5523 times the radius, which is the usual cubic
		// approximation of a quarter circle.
		mPath.moveTo(19.5f, 0f);
		mPath.cubicTo(30.2696f, 0f, 39f, 8.7304f, 39f, 19.5f);
		mPath.cubicTo(39f, 30.2696f, 30.2696f, 39f, 19.5f, 39f);
		mPath.cubicTo(8.7304f, 39f, 0f, 30.2696f, 0f, 19.5f);
		mPath.cubicTo(0f, 8.7304f, 8.7304f, 0f, 19.5f, 0f);
		mPath.close();
		mPath.moveTo(19.5f, 0f);
		// This is a rounded triangle with its flat side at x 13.861 and its tip near x 28,
		// pointing right.
		mPath.moveTo(16.0276f, 11.1893f);
		mPath.cubicTo(14.8310f, 11.1893f, 13.8610f, 12.1594f, 13.8610f, 13.3560f);
		mPath.lineTo(13.8610f, 13.3560f);
		mPath.lineTo(13.8610f, 25.2467f);
		mPath.cubicTo(13.8610f, 25.6490f, 13.9729f, 26.0433f, 14.1844f, 26.3856f);
		mPath.cubicTo(14.8133f, 27.4036f, 16.1484f, 27.7189f, 17.1664f, 27.0900f);
		mPath.lineTo(17.1664f, 27.0900f);
		mPath.lineTo(26.7893f, 21.1446f);
		mPath.cubicTo(27.0756f, 20.9677f, 27.3168f, 20.7265f, 27.4937f, 20.4402f);
		mPath.cubicTo(28.1227f, 19.4222f, 27.8073f, 18.0871f, 26.7893f, 17.4581f);
		mPath.lineTo(26.7893f, 17.4581f);
		mPath.lineTo(17.1664f, 11.5128f);
		mPath.cubicTo(16.8242f, 11.3013f, 16.4299f, 11.1893f, 16.0276f, 11.1893f);
		mPath.close();
		mPath.moveTo(16.0276f, 11.1893f);

		mScaledPath.addPath(mPath, mScaleMatrix);
		// EVEN_ODD makes the triangle a hole inside the disc, whichever way the triangle is
		// traced.
		mScaledPath.setFillType(Path.FillType.EVEN_ODD);
		if (null == mFillPaint) {
			mFillPaint = new Paint();
			mFillPaint.setStyle(Paint.Style.FILL);
			mFillPaint.setAntiAlias(true);
		}
		// This single layer is painted with an alpha argument of 0.6f.
		mFillPaint.setColor(colorWithAlpha(0xffafb3bf, 0.6f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);

	}
}
