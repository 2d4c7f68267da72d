/*
 * Draws a checkbox frame with a check mark, scaled from a 38 by 38 grid, as two separate fills in
 * the same color. The first pass fills a rounded square frame 4.5238 units thick that is open at
 * the top right. The second pass rebuilds the shared path and matrix fields from scratch for the
 * check mark, so each pass must keep the order reset, build, scale, draw.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class CheckBoxIcon extends VectorIcon {

	public CheckBoxIcon(Context context) {
		super(context);

		this.mAlpha = 1.0f;
		this.mWidth = dip2px(14);
		this.mHeight = dip2px(14);
	}

	@Override
	public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
		// The constructor's intrinsic size is 14 dp, but the grid here is 38 units. For w = 19 the
		// factor is 0.5, so the corner (38, 38) maps to (19, 19).
		float scaleWidth = w / 38.0f;
		float scaleHeight = h / 38.0f;

		mPath.reset();
		mScaledPath.reset();
		mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		mScaleMatrix.postScale(scaleWidth, scaleHeight);
		// The frame starts on the right edge at y 21.7143 and runs around the bottom, left and
		// top. It stops with rounded ends at x 17.8419 on the top edge and at y 18.0952 on the
		// right edge, which leaves the top right corner open.
		mPath.moveTo(33.4762f, 21.7143f);
		mPath.lineTo(33.4762f, 20.3571f);
		mPath.cubicTo(33.4762f, 19.1079f, 34.4889f, 18.0952f, 35.7381f, 18.0952f);
		mPath.cubicTo(36.9873f, 18.0952f, 38.0f, 19.1079f, 38.0f, 20.3571f);
		mPath.lineTo(38.0f, 29.8571f);
		mPath.cubicTo(38.0f, 34.3543f, 34.3543f, 38.0f, 29.8571f, 38.0f);
		mPath.lineTo(8.1429f, 38.0f);
		mPath.cubicTo(3.6457f, 38.0f, 0.0f, 34.3543f, 0.0f, 29.8571f);
		mPath.lineTo(0.0f, 8.1429f);
		mPath.cubicTo(0.0f, 3.6457f, 3.6457f, 0.0f, 8.1429f, 0.0f);
		mPath.lineTo(17.8419f, 0.0f);
		mPath.cubicTo(19.0911f, 0.0f, 20.1038f, 1.0127f, 20.1038f, 2.2619f);
		mPath.cubicTo(20.1038f, 3.5111f, 19.0911f, 4.5238f, 17.8419f, 4.5238f);
		mPath.lineTo(8.1429f, 4.5238f);
		mPath.cubicTo(6.1441f, 4.5238f, 4.5238f, 6.1441f, 4.5238f, 8.1429f);
		mPath.lineTo(4.5238f, 29.8571f);
		mPath.cubicTo(4.5238f, 31.8559f, 6.1441f, 33.4762f, 8.1429f, 33.4762f);
		mPath.lineTo(29.8571f, 33.4762f);
		mPath.cubicTo(31.8559f, 33.4762f, 33.4762f, 31.8559f, 33.4762f, 29.8571f);
		mPath.lineTo(33.4762f, 21.7143f);
		mPath.close();
		mPath.moveTo(33.4762f, 21.7143f);

		mScaledPath.addPath(mPath, mScaleMatrix);
		mScaledPath.setFillType(Path.FillType.EVEN_ODD);
		// The paint is only created here, on the first call; the second pass below relies on it
		// already existing.
		if(mFillPaint == null){
			mFillPaint = new Paint();
			mFillPaint.setStyle(Paint.Style.FILL);
			mFillPaint.setAntiAlias(true);
		}
		mFillPaint.setColor(applyAlpha(0xff03081a, 1.0f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);

		// The check mark must not be added on top of the frame contour, so both paths and the
		// matrix are reset again.
		mPath.reset();
		mScaledPath.reset();
		mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		mScaleMatrix.postScale(scaleWidth, scaleHeight);
		mPath.moveTo(18.4628f, 19.3685f);
		mPath.lineTo(33.1035f, 4.6472f);
		mPath.cubicTo(34.0074f, 3.7717f, 35.4423f, 3.7863f, 36.3285f, 4.6798f);
		mPath.cubicTo(37.2147f, 5.5734f, 37.2251f, 7.0163f, 36.3519f, 7.9227f);
		mPath.lineTo(20.0916f, 24.328f);
		mPath.cubicTo(19.1885f, 25.224f, 17.737f, 25.224f, 16.834f, 24.328f);
		mPath.lineTo(9.6747f, 17.1293f);
		mPath.cubicTo(8.7751f, 16.2248f, 8.7751f, 14.7583f, 9.6747f, 13.8538f);
		mPath.cubicTo(10.5742f, 12.9493f, 12.0327f, 12.9493f, 12.9322f, 13.8538f);
		mPath.lineTo(18.4628f, 19.3685f);
		mPath.close();
		mPath.moveTo(18.4628f, 19.3685f);

		mScaledPath.addPath(mPath, mScaleMatrix);
		mScaledPath.setFillType(Path.FillType.EVEN_ODD);
		mFillPaint.setColor(applyAlpha(0xff03081a, 1.0f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);
	}

}
