/*
 * Draws a plus sign made of two bars about 1.23 units thick with rounded ends, as one filled
 * contour. It uses an 8 by 8 grid that matches the 8 dp intrinsic size.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class CloseIcon extends VectorIcon {

	public CloseIcon(Context context) {
		super(context);

		this.mAlpha = 1.0f;
		this.mWidth = dip2px(8);
		this.mHeight = dip2px(8);
	}

	@Override
	public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
		// For w = 16 the factor is 2, so the bottom tip near (4, 7.98) lands near (8, 16).
		float scaleWidth = w / 8.0f;
		float scaleHeight = h / 8.0f;

		mPath.reset();
		mScaledPath.reset();
		mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		mScaleMatrix.postScale(scaleWidth, scaleHeight);
		// A single contour traces the whole outline, starting at the lower end of the vertical bar
		// and going around all four arms.
		mPath.moveTo(3.38130f, 7.37035f);
		mPath.lineTo(3.38383f, 4.61626f);
		mPath.lineTo(0.62974f, 4.61861f);
		mPath.cubicTo(0.41106f, 4.61878f, 0.20908f, 4.5023f, 0.09991f, 4.31303f);
		mPath.cubicTo(-0.00926f, 4.12371f, -0.00907f, 3.89038f, 0.10043f, 3.70091f);
		mPath.cubicTo(0.20994f, 3.51143f, 0.41211f, 3.39462f, 0.63078f, 3.39442f);
		mPath.lineTo(3.38489f, 3.39222f);
		mPath.lineTo(3.38724f, 0.63814f);
		mPath.cubicTo(3.38217f, 0.41606f, 3.49781f, 0.20845f, 3.68939f, 0.09572f);
		mPath.cubicTo(3.88099f, -0.01703f, 4.11845f, -0.01725f, 4.30986f, 0.09518f);
		mPath.cubicTo(4.50126f, 0.20761f, 4.61654f, 0.41503f, 4.61108f, 0.63710f);
		mPath.lineTo(4.60890f, 3.39119f);
		mPath.lineTo(7.36299f, 3.38883f);
		mPath.cubicTo(7.58506f, 3.38337f, 7.79248f, 3.49865f, 7.90490f, 3.69006f);
		mPath.cubicTo(8.01733f, 3.88147f, 8.01712f, 4.11892f, 7.90437f, 4.31052f);
		mPath.cubicTo(7.79161f, 4.50213f, 7.58402f, 4.61775f, 7.36195f, 4.61268f);
		mPath.lineTo(4.60786f, 4.61520f);
		mPath.lineTo(4.60549f, 7.36931f);
		mPath.cubicTo(4.60510f, 7.70728f, 4.33085f, 7.98145f, 3.99288f, 7.98175f);
		mPath.cubicTo(3.65488f, 7.98203f, 3.38111f, 7.70834f, 3.38130f, 7.37035f);
		mPath.close();
		mPath.moveTo(3.38130f, 7.37035f);

		mScaledPath.addPath(mPath, mScaleMatrix);
		// Winding fill is enough here because there is only one contour and no hole.
		mScaledPath.setFillType(Path.FillType.WINDING);
		// The paint is created once and reused; only its color and filter change on each call.
		if(mFillPaint == null){
			mFillPaint = new Paint();
			mFillPaint.setStyle(Paint.Style.FILL);
			mFillPaint.setAntiAlias(true);
		}
		mFillPaint.setColor(applyAlpha(0xffafb3bf, 1.0f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);
	}

}
