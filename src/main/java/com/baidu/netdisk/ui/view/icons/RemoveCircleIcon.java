/*
 * Draws a filled disc with a horizontal bar cut out of it, on a 42 by 42 grid that matches the 42
 * dp intrinsic size. The circle contour is built first and the bar second. Even-odd fill turns
 * their overlap into a hole. Each draw call rebuilds everything in the inherited fields.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class RemoveCircleIcon extends VectorIcon {

	public RemoveCircleIcon(Context context) {
		super(context);

		this.mAlpha = 1.0f;
		this.mWidth = dip2px(42);
		this.mHeight = dip2px(42);
	}

	@Override
	public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
		// For w = 21 the factor is 0.5, so the circle's centre (21, 21) lands at (10.5, 10.5).
		float scaleWidth = w / 42.0f;
		float scaleHeight = h / 42.0f;

		// The paths and matrix are shared fields, so they are cleared and reset to the identity
		// before each build; otherwise contours and scale would pile up.
		mPath.reset();
		mScaledPath.reset();
		mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		mScaleMatrix.postScale(scaleWidth, scaleHeight);
		// This is the circle of radius 21 centred at (21, 21), made of eight cubic arcs. The E-16
		// values are zero for drawing purposes.
		mPath.moveTo(21.0f, 42.0f);
		mPath.cubicTo(
				15.43259f,
				42.0f,
				10.087511f,
				39.785995f,
				6.150758f,
				35.849243f);
		mPath.cubicTo(
				2.214004f,
				31.912489f,
				6.818111E-16f,
				26.56741f,
				0.0f,
				21.0f);
		mPath.cubicTo(
				-6.818111E-16f,
				15.43259f,
				2.214004f,
				10.087511f,
				6.150758f,
				6.150758f);
		mPath.cubicTo(
				10.087511f,
				2.214004f,
				15.43259f,
				1.0227167E-15f,
				21.0f,
				0.0f);
		mPath.cubicTo(
				26.56741f,
				-1.0227167E-15f,
				31.912489f,
				2.214004f,
				35.849243f,
				6.150758f);
		mPath.cubicTo(
				39.785995f,
				10.087511f,
				42.0f,
				15.43259f,
				42.0f,
				21.0f);
		mPath.cubicTo(
				42.0f,
				26.56741f,
				39.785995f,
				31.912489f,
				35.849243f,
				35.849243f);
		mPath.cubicTo(
				31.912489f,
				39.785995f,
				26.56741f,
				42.0f,
				21.0f,
				42.0f);
		mPath.close();
		mPath.moveTo(21.0f, 42.0f);
		// The bar spans x 11 to 31 and y 19 to 23, with ends rounded by curves of radius 2. It
		// lies fully inside the circle, which is what lets even-odd fill leave it unpainted.
		mPath.moveTo(13.0f, 19.0f);
		mPath.cubicTo(
				12.46977f,
				19.0f,
				11.960715f,
				19.210857f,
				11.585787f,
				19.585787f);
		mPath.cubicTo(
				11.210857f,
				19.960716f,
				11.0f,
				20.46977f,
				11.0f,
				21.0f);
		mPath.cubicTo(
				11.0f,
				21.53023f,
				11.210857f,
				22.039284f,
				11.585787f,
				22.414213f);
		mPath.cubicTo(
				11.960715f,
				22.789143f,
				12.46977f,
				23.0f,
				13.0f,
				23.0f);
		mPath.lineTo(29.0f, 23.0f);
		mPath.cubicTo(
				29.53023f,
				23.0f,
				30.039284f,
				22.789143f,
				30.414213f,
				22.414213f);
		mPath.cubicTo(
				30.789143f,
				22.039284f,
				31.0f,
				21.53023f,
				31.0f,
				21.0f);
		mPath.cubicTo(
				31.0f,
				20.46977f,
				30.789143f,
				19.960716f,
				30.414213f,
				19.585787f);
		mPath.cubicTo(
				30.039284f,
				19.210857f,
				29.53023f,
				19.0f,
				29.0f,
				19.0f);
		mPath.close();
		mPath.moveTo(13.0f, 19.0f);

		mScaledPath.addPath(mPath, mScaleMatrix);
		mScaledPath.setFillType(Path.FillType.EVEN_ODD);
		// The paint is created once; color and filter are set again on every call because the
		// object is shared.
		if(mFillPaint == null){
			mFillPaint = new Paint();
			mFillPaint.setStyle(Paint.Style.FILL);
			mFillPaint.setAntiAlias(true);
		}
		mFillPaint.setColor(applyAlpha(0xffff436a, 1.0f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);
	}

}
