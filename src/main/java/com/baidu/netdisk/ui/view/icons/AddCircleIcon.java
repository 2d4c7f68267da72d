/*
 * Draws a filled disc with a plus sign cut out of it, scaled from a 42 by 42 design grid. The
 * constructor sets the intrinsic size to 42 dp, which matches that grid. Each draw call rebuilds
 * the shape in the path, matrix and paint fields inherited from VectorIcon. Those fields are
 * overwritten every time, and only the lazily created paint carries over between calls.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class AddCircleIcon extends VectorIcon {

	public AddCircleIcon(Context context) {
		super(context);

		this.mAlpha = 1.0f;
		this.mWidth = dip2px(42);
		this.mHeight = dip2px(42);
	}

	@Override
	public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
		// Maps grid units to pixels on each axis. For w = 84 the factor is 2, so the grid point
		// (21, 42) lands at (42, 84). The axes scale independently, so a non-square size stretches
		// the disc into an ellipse.
		float scaleWidth = w / 42.0f;
		float scaleHeight = h / 42.0f;

		// Both paths are reused fields, so they must be cleared first; otherwise every draw would
		// add another copy of the contours.
		mPath.reset();
		mScaledPath.reset();
		// Setting the identity before postScale stops the scale from compounding over repeated
		// calls.
		mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		mScaleMatrix.postScale(scaleWidth, scaleHeight);
		// First contour is a plus with arms 4 units thick, spanning 12 to 30 on each axis. The end
		// of each arm is rounded by curves of radius 2.
		mPath.moveTo(19.0f, 19.0f);
		mPath.lineTo(14.0f, 19.0f);
		mPath.cubicTo(
				13.46977f,
				19.0f,
				12.960715f,
				19.210857f,
				12.585787f,
				19.585787f);
		mPath.cubicTo(
				12.210857f,
				19.960716f,
				12.0f,
				20.46977f,
				12.0f,
				21.0f);
		mPath.cubicTo(
				12.0f,
				21.53023f,
				12.210857f,
				22.039284f,
				12.585787f,
				22.414213f);
		mPath.cubicTo(
				12.960715f,
				22.789143f,
				13.46977f,
				23.0f,
				14.0f,
				23.0f);
		mPath.rLineTo(5.0f, 0.0f);
		mPath.rLineTo(0.0f, 5.0f);
		mPath.cubicTo(
				19.0f,
				28.53023f,
				19.210857f,
				29.039284f,
				19.585787f,
				29.414213f);
		mPath.cubicTo(
				19.960716f,
				29.789143f,
				20.46977f,
				30.0f,
				21.0f,
				30.0f);
		mPath.cubicTo(
				21.53023f,
				30.0f,
				22.039284f,
				29.789143f,
				22.414213f,
				29.414213f);
		mPath.cubicTo(
				22.789143f,
				29.039284f,
				23.0f,
				28.53023f,
				23.0f,
				28.0f);
		mPath.lineTo(23.0f, 23.0f);
		mPath.rLineTo(5.0f, 0.0f);
		mPath.cubicTo(
				28.53023f,
				23.0f,
				29.039284f,
				22.789143f,
				29.414213f,
				22.414213f);
		mPath.cubicTo(
				29.789143f,
				22.039284f,
				30.0f,
				21.53023f,
				30.0f,
				21.0f);
		mPath.cubicTo(
				30.0f,
				20.46977f,
				29.789143f,
				19.960716f,
				29.414213f,
				19.585787f);
		mPath.cubicTo(
				29.039284f,
				19.210857f,
				28.53023f,
				19.0f,
				28.0f,
				19.0f);
		mPath.lineTo(23.0f, 19.0f);
		mPath.lineTo(23.0f, 14.0f);
		mPath.cubicTo(
				23.0f,
				13.46977f,
				22.789143f,
				12.960715f,
				22.414213f,
				12.585787f);
		mPath.cubicTo(
				22.039284f,
				12.210857f,
				21.53023f,
				12.0f,
				21.0f,
				12.0f);
		mPath.cubicTo(
				20.46977f,
				12.0f,
				19.960716f,
				12.210857f,
				19.585787f,
				12.585787f);
		mPath.cubicTo(
				19.210857f,
				12.960715f,
				19.0f,
				13.46977f,
				19.0f,
				14.0f);
		mPath.close();
		mPath.moveTo(19.0f, 19.0f);
		// Second contour is the full circle of radius 21 centred at (21, 21), built from eight
		// cubic arcs. The values near E-16 are zero for drawing purposes.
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

		mScaledPath.addPath(mPath, mScaleMatrix);
		// With even-odd fill, the plus lies inside the circle and is covered twice, so it becomes
		// a hole and only the area around it is painted.
		mScaledPath.setFillType(Path.FillType.EVEN_ODD);
		// The paint is created once and kept. Color and filter are set on every call because the
		// same object is shared.
		if(mFillPaint == null){
			mFillPaint = new Paint();
			mFillPaint.setStyle(Paint.Style.FILL);
			mFillPaint.setAntiAlias(true);
		}
		mFillPaint.setColor(applyAlpha(0xff06a7ff, 1.0f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);
	}

}
