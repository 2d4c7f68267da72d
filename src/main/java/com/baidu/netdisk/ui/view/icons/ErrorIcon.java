/*
 * Draws a round badge on a 48 by 48 unit grid in four layers, painted in order. They are a
 * backdrop rectangle, a filled circle, and then a white dot and a white tapered bar on top of the
 * circle. Every layer clears the shared inherited paths and matrix, builds its shape, scales it to
 * the canvas and fills it with the shared paint. Because later fills paint over earlier ones, the
 * white layers must come after the circle.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class ErrorIcon extends VectorIcon {

	public ErrorIcon(Context context) {
		super(context);
		mAlpha = 1.0f;
		mWidth = dip2px(48f);
		mHeight = dip2px(48f);
	}

	@Override
	public void draw(Canvas canvas, int width, int height,
			ColorFilter colorFilter) {
		// One unit is width/48 pixels. At width 96, sx is 2 and the circle's centre (24, 24.03)
		// maps to about (48, 48.06).
		float sx = width / 48f;
		float sy = height / 48f;

		mPath.reset();
		outlinePath.reset();
		scaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		scaleMatrix.postScale(sx, sy);
		// This rectangle covers the whole grid, so the backdrop spans the full canvas once scaled.
		mPath.moveTo(0, 0);
		mPath.rLineTo(48, 0);
		mPath.rLineTo(0, 48);
		mPath.rLineTo(-48, 0);
		mPath.close();
		mPath.moveTo(0, 0);
		outlinePath.addPath(mPath, scaleMatrix);
		outlinePath.setFillType(Path.FillType.EVEN_ODD);
		if (mFillPaint == null) {
			mFillPaint = new Paint();
			mFillPaint.setStyle(Paint.Style.FILL);
			mFillPaint.setAntiAlias(true);
		}
		// Here the second argument to colorWithAlpha is 0.000134537, whereas every other layer
		// passes 1.0.
		mFillPaint.setColor(colorWithAlpha(0xffffffff, 0.000134537f));
		mFillPaint.setColorFilter(colorFilter);
		canvas.drawPath(outlinePath, mFillPaint);

		mPath.reset();
		outlinePath.reset();
		scaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		scaleMatrix.postScale(sx, sy);
		// Four curves approximate a circle with its centre near (24, 24.03) and a radius of about
		// 18.7 units.
		mPath.moveTo(42.7077f, 24.0311f);
		mPath.cubicTo(42.7077f, 34.3616f, 34.3381f, 42.7387f,
				24.0f, 42.7387f);
		mPath.cubicTo(13.7275f, 42.7942f, 5.3537f, 34.4204f,
				5.2923f, 24.0311f);
		mPath.cubicTo(5.2923f, 13.7007f, 13.6619f, 5.3236f,
				24.0f, 5.3236f);
		mPath.cubicTo(34.3381f, 5.3236f, 42.7077f, 13.7007f,
				42.7077f, 24.0311f);
		mPath.close();
		mPath.moveTo(42.7077f, 24.0311f);
		outlinePath.addPath(mPath, scaleMatrix);
		// The first layer uses even-odd filling, but this layer and the rest use winding. For a
		// single closed contour like this one, both rules fill the same area.
		outlinePath.setFillType(Path.FillType.WINDING);
		mFillPaint.setColor(colorWithAlpha(0xffff436a, 1.0f));
		mFillPaint.setColorFilter(colorFilter);
		canvas.drawPath(outlinePath, mFillPaint);

		// These white layers have to stay after the circle layer; if they were drawn before it,
		// the circle would cover them.
		mPath.reset();
		outlinePath.reset();
		scaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		scaleMatrix.postScale(sx, sy);
		// The dot is a near-circle centred around (24, 32.26) with a radius of about 2.6 units. It
		// sits below the bar built next.
		mPath.moveTo(24.0021f, 29.6447f);
		mPath.cubicTo(25.4476f, 29.6447f, 26.6179f, 30.816f,
				26.6179f, 32.2604f);
		mPath.cubicTo(26.6179f, 33.7049f, 25.4476f, 34.8762f,
				24.0021f, 34.8762f);
		mPath.cubicTo(22.5658f, 34.8839f, 21.3949f, 33.7131f,
				21.3864f, 32.2604f);
		mPath.cubicTo(21.3864f, 30.816f, 22.5566f, 29.6447f,
				24.0021f, 29.6447f);
		mPath.lineTo(24.0021f, 29.6447f);
		mPath.close();
		mPath.moveTo(24.0021f, 29.6447f);
		outlinePath.addPath(mPath, scaleMatrix);
		outlinePath.setFillType(Path.FillType.WINDING);
		mFillPaint.setColor(colorWithAlpha(0xffffffff, 1.0f));
		mFillPaint.setColorFilter(colorFilter);
		canvas.drawPath(outlinePath, mFillPaint);

		mPath.reset();
		outlinePath.reset();
		scaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		scaleMatrix.postScale(sx, sy);
		// The bar narrows from about 4.7 units wide near y 15 to about 4 units near y 24.5. It
		// spans y 13.19 to 26.53.
		mPath.moveTo(26.3638f, 15.191f);
		mPath.cubicTo(26.3638f, 16.3601f, 26.2521f, 19.4727f,
				26.0289f, 24.5288f);
		mPath.cubicTo(26.0289f, 25.635f, 25.1344f, 26.5335f,
				24.0295f, 26.5335f);
		mPath.cubicTo(23.0106f, 26.5335f, 22.1691f, 25.7687f,
				22.0447f, 24.7802f);
		mPath.lineTo(22.0301f, 24.5288f);
		mPath.lineTo(21.6362f, 15.1897f);
		mPath.cubicTo(21.6362f, 14.0835f, 22.9246f, 13.1863f,
				24.0295f, 13.1863f);
		mPath.cubicTo(25.0484f, 13.1876f, 26.3555f, 13.9599f,
				26.3638f, 15.191f);
		mPath.close();
		mPath.moveTo(26.3638f, 15.191f);
		outlinePath.addPath(mPath, scaleMatrix);
		outlinePath.setFillType(Path.FillType.WINDING);
		mFillPaint.setColor(colorWithAlpha(0xffffffff, 1.0f));
		mFillPaint.setColorFilter(colorFilter);
		canvas.drawPath(outlinePath, mFillPaint);
	}

}
