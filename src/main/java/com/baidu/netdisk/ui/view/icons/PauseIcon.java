/*
 * Draws two vertical capsule-shaped bars onto a Canvas from a 24-unit viewport. Each bar gets its
 * own pass: the pass resets the inherited path, scaled-path and matrix fields, scales them to the
 * requested size, and fills through the shared mFillPaint. The first pass creates that Paint, so
 * the second pass must come after it.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class PauseIcon extends VectorIcon {
	public PauseIcon(Context context) {
		super(context);

		mAlpha = 1.0f;
		mWidth = dip2px(24.0f);
		mHeight = dip2px(24.0f);
	}

	@Override
	public void draw(Canvas canvas, int iconWidth, int iconHeight, ColorFilter filter) {
		// For a 48 by 48 request both factors are 2. The bars at x 2–8 and x 16–22 then land at
		// 4–16 px and 32–44 px, leaving a 16 px gap between them.
		float scaleX = 1.0f * iconWidth / 24.0f;
		float scaleY = 1.0f * iconHeight / 24.0f;

		//root, width=24.0, height=24.0, viewportWidth=24.0, viewportHeight=24.0

		mPath.reset();
		mScaledPath.reset();
		mScaleMatrix.setValues(new float[]{1.000000f, 0.0f, 0.0f, 0.0f, 1.000000f, 0.000000f, 0.0f, 0.0f, 1.000000f});
		mScaleMatrix.postScale(scaleX, scaleY);
		// Each bar is 6 units wide and spans the full height from 0 to 24. Each rounded corner has
		// radius 3 and is split into two 45-degree cubic arcs meeting at (7.1213, 0.8787). The
		// ends are therefore fully round, and the straight sides run from y 3 to y 21.
		mPath.moveTo(5f, 0f);
		mPath.lineTo(5f, 0f);
		// The coordinates written with e-16 are zero up to float rounding.
		mPath.cubicTo(5.7953444f, 2.2530272e-16f, 6.558927f, 0.3162863f, 7.1213202f, 0.87867963f);
		mPath.cubicTo(7.683714f, 1.4410731f, 8f, 2.2046556f, 8f, 3f);
		mPath.lineTo(8f, 21f);
		mPath.cubicTo(8f, 21.795343f, 7.683714f, 22.558928f, 7.1213202f, 23.12132f);
		mPath.cubicTo(6.558927f, 23.683714f, 5.7953444f, 24f, 5f, 24f);
		mPath.lineTo(5f, 24f);
		mPath.cubicTo(4.2046556f, 24f, 3.441073f, 23.683714f, 2.8786798f, 23.12132f);
		mPath.cubicTo(2.3162863f, 22.558928f, 2f, 21.795343f, 2f, 21f);
		mPath.lineTo(2f, 3f);
		mPath.cubicTo(2f, 2.2046556f, 2.3162863f, 1.4410731f, 2.8786798f, 0.87867963f);
		mPath.cubicTo(3.441073f, 0.3162863f, 4.2046556f, 1.4610238e-16f, 5f, 0f);
		mPath.close();
		mPath.moveTo(5f, 0f);

		mScaledPath.addPath(mPath, mScaleMatrix);
		mScaledPath.setFillType(Path.FillType.EVEN_ODD);
		// Only this first pass creates the Paint; the second pass below uses it without a null
		// check.
		if (null == mFillPaint) {
			mFillPaint = new Paint();
			mFillPaint.setStyle(Paint.Style.FILL);
			mFillPaint.setAntiAlias(true);
		}
		mFillPaint.setColor(colorWithAlpha(0xff06a7ff, 1.0f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);

		// The second bar is the first one shifted 14 units to the right. The reset of mScaledPath
		// keeps the first bar from being added to this pass again.
		mPath.reset();
		mScaledPath.reset();
		mScaleMatrix.setValues(new float[]{1.000000f, 0.0f, 0.0f, 0.0f, 1.000000f, 0.000000f, 0.0f, 0.0f, 1.000000f});
		mScaleMatrix.postScale(scaleX, scaleY);
		mPath.moveTo(19f, 0f);
		mPath.lineTo(19f, 0f);
		mPath.cubicTo(19.795343f, 4.8700795e-17f, 20.558928f, 0.3162863f, 21.12132f, 0.87867963f);
		mPath.cubicTo(21.683714f, 1.4410731f, 22f, 2.2046556f, 22f, 3f);
		mPath.lineTo(22f, 21f);
		mPath.cubicTo(22f, 21.795343f, 21.683714f, 22.558928f, 21.12132f, 23.12132f);
		mPath.cubicTo(20.558928f, 23.683714f, 19.795343f, 24f, 19f, 24f);
		mPath.lineTo(19f, 24f);
		mPath.cubicTo(18.204657f, 24f, 17.441072f, 23.683714f, 16.87868f, 23.12132f);
		mPath.cubicTo(16.316286f, 22.558928f, 16f, 21.795343f, 16f, 21f);
		mPath.lineTo(16f, 3f);
		mPath.cubicTo(16f, 2.2046556f, 16.316286f, 1.4410731f, 16.87868f, 0.87867963f);
		mPath.cubicTo(17.441072f, 0.3162863f, 18.204657f, 1.4610238e-16f, 19f, 0f);
		mPath.close();
		mPath.moveTo(19f, 0f);

		mScaledPath.addPath(mPath, mScaleMatrix);
		// The two bars do not overlap, and each is one simple contour, so EVEN_ODD fills each one
		// solid.
		mScaledPath.setFillType(Path.FillType.EVEN_ODD);
		mFillPaint.setColor(colorWithAlpha(0xff06a7ff, 1.0f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);

	}
}
