/*
 * Draws an icon on a 1024 by 1024 grid in two passes that share the inherited path, matrix and
 * paint fields. The first pass fills the whole grid square, passing white and a factor of 0.014 to
 * applyAlpha. The second pass draws four contours in one path with a single color: a rounded bar
 * along the bottom, a long slanted outline from top right to lower left, and two four-sided
 * contours. Each pass resets the paths and matrix before building, so the second pass does not
 * repeat the first pass's square.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class FileIcon extends VectorIcon {

	public FileIcon(Context context) {
		super(context);

		this.mAlpha = 1.0f;
		this.mWidth = dip2px(32);
		this.mHeight = dip2px(32);
	}

	@Override
	public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
		// The intrinsic size is 32 dp, but the grid is 1024 units. For w = 64 the factor is
		// 0.0625, so the bar's right end at x 937.497 lands near 58.6.
		float scaleWidth = w / 1024.0f;
		float scaleHeight = h / 1024.0f;

		mPath.reset();
		mScaledPath.reset();
		mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		mScaleMatrix.postScale(scaleWidth, scaleHeight);
		// This square covers the whole grid, so the first pass paints the full icon area with the
		// faint color set below.
		mPath.moveTo(0, 0);
		mPath.rLineTo(1024.0f, 0.0f);
		mPath.rLineTo(0.0f, 1024.0f);
		mPath.lineTo(0.0f, 1024.0f);
		mPath.close();
		mPath.moveTo(0, 0);

		mScaledPath.addPath(mPath, mScaleMatrix);
		// This is the only place the paint is created. The second pass uses it without a null
		// check, so this block must stay before that pass.
		if(mFillPaint == null){
			mFillPaint = new Paint();
			mFillPaint.setStyle(Paint.Style.FILL);
			mFillPaint.setAntiAlias(true);
		}
		mFillPaint.setColor(applyAlpha(0xffffffff, 0.014f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);

		mPath.reset();
		mScaledPath.reset();
		mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		mScaleMatrix.postScale(scaleWidth, scaleHeight);
		// The bar spans x from about 83.4 to 937.5 and y from 875.43 to 967.10, with half-round
		// ends.
		mPath.moveTo(892.820f, 875.430f);
		mPath.cubicTo(904.76886f, 875.7358f, 916.1369f, 880.7022f, 924.48f,
				889.26154f);
		mPath.cubicTo(932.823f, 897.82086f, 937.497f, 909.31226f, 937.497f,
				921.265f);
		mPath.cubicTo(937.497f, 933.2177f, 932.823f, 944.7091f, 924.48f,
				953.26843f);
		mPath.cubicTo(916.1369f, 961.82776f, 904.76886f, 966.7942f, 892.820f,
				967.10f);
		mPath.lineTo(131.20f, 967.10f);
		mPath.cubicTo(121.36188f, 967.35175f, 111.699326f, 964.42944f, 103.64965f,
				958.76776f);
		mPath.cubicTo(95.599976f, 953.1061f, 89.58313f, 945.00037f, 86.49413f,
				935.6564f);
		mPath.cubicTo(83.405136f, 926.3124f, 83.405136f, 916.2176f, 86.49413f,
				906.8736f);
		mPath.cubicTo(89.58313f, 897.5296f, 95.599976f, 889.4239f, 103.64965f,
				883.7622f);
		mPath.cubicTo(111.699326f, 878.1005f, 121.36188f, 875.1782f, 131.2f,
				875.43f);
		mPath.lineTo(892.80f, 875.43f);
		mPath.close();// path 1
		mPath.moveTo(892.820f, 875.430f);
		// The slanted contour mixes absolute and relative commands. Each relative step is measured
		// from the point just reached, so moving one point shifts every relative step after it.
		mPath.moveTo(672.790f, 71.170f);
		mPath.rLineTo(144.320f, 140.310f);
		mPath.cubicTo(
				824.7444f,
				218.90398f,
				830.2476f,
				228.24312f,
				833.0428f,
				238.51866f);
		mPath.cubicTo(
				835.838f,
				248.79419f,
				835.82404f,
				259.63416f,
				833.0024f,
				269.90247f);
		mPath.cubicTo(
				830.1807f,
				280.17075f,
				824.6535f,
				289.4957f,
				817.0f,
				296.90f);
		mPath.rLineTo(-18.560f, 17.920f);
		mPath.rLineTo(0.110f, 0.130f);
		mPath.lineTo(348.160f, 750.290f);
		mPath.cubicTo(
				327.40814f,
				770.3424f,
				300.05353f,
				782.176f,
				271.23f,
				783.56995f);
		mPath.rLineTo(-5.760f, 0.150f);
		mPath.lineTo(129.960f, 783.720f);
		mPath.cubicTo(118.68008f, 783.7212f, 107.80869f, 779.446f, 99.551155f,
				771.7616f);
		mPath.cubicTo(91.293625f, 764.0772f, 86.24878f, 753.5409f, 85.44f,
				742.29f);
		mPath.lineTo(85.33f, 739.110f);
		mPath.rLineTo(0.0f, -125.890f);
		mPath.rCubicTo(0.0f, -30.190f, 11.480f, -59.18f, 31.980f, -81.170f);
		mPath.rLineTo(3.950f, -4.03f);
		mPath.lineTo(
				564.50f,
				95.910f);
		mPath.rLineTo(-0.110f, -0.110f);
		mPath.rLineTo(25.580f, -24.750f);
		mPath.cubicTo(601.0832f, 60.312744f, 615.9535f, 54.31614f,
				631.4064f, 54.340393f);
		mPath.cubicTo(646.8592f, 54.36465f, 661.71063f, 60.40791f, 672.79004f,
				71.18f);
		mPath.close();// path 2
		mPath.moveTo(672.790f, 71.170f);
		mPath.moveTo(482.750f, 304.550f);
		mPath.lineTo(181.70f, 601.75f);
		mPath.rLineTo(-0.020f, 0.130f);
		mPath.rLineTo(91.730f, 88.70f);
		mPath.rLineTo(0.150f, 0.0f);
		mPath.rLineTo(
				304.09f,
				-294.23f);
		mPath.rLineTo(-94.890f, -91.750f);
		mPath.close();// path 3
		mPath.moveTo(482.750f, 304.550f);
		// The four relative steps nearly return to the start. In x, -80.73 + 95.57 + 81.26 - 96.11
		// = -0.01, and in y, 79.66 + 92.37 - 78.61 - 93.44 = -0.02; close joins the small
		// remainder.
		mPath.moveTo(629.820f, 159.420f);
		mPath.rLineTo(-80.730f, 79.660f);
		mPath.rLineTo(95.570f, 92.370f);
		mPath.rLineTo(81.260f, -78.610f);
		mPath.rLineTo(-96.110f, -93.440f);
		mPath.close();// path 4
		mPath.moveTo(629.820f, 159.420f);
		// All four contours go into one scaled path, so a single drawPath paints them together
		// with the color set below.
		mScaledPath.addPath(mPath, mScaleMatrix);
		mFillPaint.setColor(applyAlpha(0xff03081a, 1.0f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);
	}

}
