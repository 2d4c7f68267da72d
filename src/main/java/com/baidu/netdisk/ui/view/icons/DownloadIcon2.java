/*
 * Draws a 24-unit vector icon onto a Canvas in two filled layers: first a rectangle covering the
 * whole viewport, then a dark glyph made of a thick outlined frame and an inner zigzag stroke. The
 * constructor sets a default size, and draw scales the 24x24 viewport to the width and height it
 * is given. Each layer rebuilds the inherited mPath, mScaledPath and mScaleMatrix from scratch.
 * The second layer reuses the Paint that the first layer creates, so the layers must run in this
 * order.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class DownloadIcon2 extends VectorIcon {
	public DownloadIcon2(Context context) {
		super(context);

		mAlpha = 1.0f;
		// The default size is the viewport's 24 units passed through dip2px. draw never reads
		// mWidth or mHeight; it scales to its own iconWidth and iconHeight arguments.
		mWidth = dip2px(24.0f);
		mHeight = dip2px(24.0f);
	}

	@Override
	public void draw(Canvas canvas, int iconWidth, int iconHeight, ColorFilter filter) {
		// X and Y scale separately, so a non-square request stretches the glyph. For example, with
		// iconWidth 48 and iconHeight 24, scaleX is 2 and scaleY is 1, and the point (21.35,
		// 21.85) lands at (42.7, 21.85).
		float scaleX = 1.0f * iconWidth / 24.0f;
		float scaleY = 1.0f * iconHeight / 24.0f;

		//root, width=24.0, height=24.0, viewportWidth=24.0, viewportHeight=24.0

		//root->rect,
		mPath.reset();
		// The paths are shared fields, reused across layers and across calls. Without these
		// resets, the previous layer's contours would be appended again and repainted in this
		// layer's color.
		mScaledPath.reset();
		// Loading the identity before postScale makes the matrix a pure scale, with nothing left
		// over from an earlier draw.
		mScaleMatrix.setValues(new float[]{1.000000f, 0.0f, 0.0f, 0.0f, 1.000000f, 0.000000f, 0.0f, 0.0f, 1.000000f});
		mScaleMatrix.postScale(scaleX, scaleY);
		mPath.moveTo(0f, 0f);
		mPath.rLineTo(24.0f, 0f);
		mPath.rLineTo(0f, 24.0f);
		mPath.rLineTo(-24.0f, 0f);
		mPath.close();
		mPath.moveTo(0f, 0f);

		// addPath copies mPath through the matrix into mScaledPath. The coordinates above
		// therefore stay in viewport units, and only the copy is in pixels.
		mScaledPath.addPath(mPath, mScaleMatrix);
		mScaledPath.setFillType(Path.FillType.EVEN_ODD);
		// Only this first layer creates the Paint, lazily on the first draw. The second layer uses
		// mFillPaint without a null check and depends on this block having run.
		if (null == mFillPaint) {
			mFillPaint = new Paint();
			mFillPaint.setStyle(Paint.Style.FILL);
			mFillPaint.setAntiAlias(true);
		}
		// The rectangle spans the full icon bounds and is painted with an alpha argument of 0.0f.
		mFillPaint.setColor(colorWithAlpha(0xffd8d8d8, 0.0f));
		// The caller's filter is set again on each layer because every layer and every later draw
		// reuses the same Paint.
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);

		mPath.reset();
		mScaledPath.reset();
		mScaleMatrix.setValues(new float[]{1.000000f, 0.0f, 0.0f, 0.0f, 1.000000f, 0.000000f, 0.0f, 0.0f, 1.000000f});
		mScaleMatrix.postScale(scaleX, scaleY);
		// This contour is one closed band 1.7 units thick. Its outer edge runs at x 21.35 and at y
		// 2.15 and 21.85; its inner edge runs at x 19.65 and at y 3.85 and 20.15. The left side
		// stops near y 16.84, where a short diagonal arm reaches toward the bottom-left corner
		// instead.
		mPath.moveTo(18.2333f, 2.15f);
		mPath.cubicTo(19.8852f, 2.15f, 21.2493f, 3.3987f, 21.3447f, 4.9904f);
		mPath.lineTo(21.35f, 5.1687f);
		mPath.lineTo(21.35f, 18.8313f);
		mPath.cubicTo(21.35f, 20.4473f, 20.0449f, 21.7537f, 18.4156f, 21.8449f);
		mPath.lineTo(18.2333f, 21.85f);
		mPath.lineTo(4.1389f, 21.85f);
		mPath.cubicTo(3.4337f, 21.85f, 3.0504f, 21.0516f, 3.4469f, 20.5055f);
		mPath.lineTo(3.5161f, 20.4215f);
		mPath.lineTo(6.2728f, 17.4535f);
		mPath.cubicTo(6.5922f, 17.1095f, 7.1301f, 17.0897f, 7.474f, 17.4092f);
		mPath.cubicTo(7.7893f, 17.702f, 7.8323f, 18.1783f, 7.5912f, 18.5206f);
		mPath.lineTo(7.5184f, 18.6104f);
		mPath.lineTo(6.087f, 20.15f);
		mPath.lineTo(18.2333f, 20.15f);
		mPath.cubicTo(18.9774f, 20.15f, 19.5758f, 19.6194f, 19.6436f, 18.957f);
		mPath.lineTo(19.65f, 18.8313f);
		mPath.lineTo(19.65f, 5.1687f);
		mPath.cubicTo(19.65f, 4.4913f, 19.0954f, 3.9209f, 18.371f, 3.8561f);
		mPath.lineTo(18.2333f, 3.85f);
		mPath.lineTo(5.7667f, 3.85f);
		mPath.cubicTo(5.0226f, 3.85f, 4.4242f, 4.3806f, 4.3564f, 5.043f);
		mPath.lineTo(4.35f, 5.1687f);
		mPath.lineTo(4.35f, 15.9891f);
		mPath.cubicTo(4.35f, 16.4585f, 3.9694f, 16.8391f, 3.5f, 16.8391f);
		mPath.cubicTo(3.0667f, 16.8391f, 2.7091f, 16.5148f, 2.6566f, 16.0957f);
		mPath.lineTo(2.65f, 15.9891f);
		mPath.lineTo(2.65f, 5.1687f);
		mPath.cubicTo(2.65f, 3.5527f, 3.9551f, 2.2463f, 5.5844f, 2.1551f);
		mPath.lineTo(5.7667f, 2.15f);
		mPath.lineTo(18.2333f, 2.15f);
		mPath.close();
		// The moveTo after close starts an empty contour that adds no area; the next moveTo begins
		// the inner stroke as a separate contour.
		mPath.moveTo(18.2333f, 2.15f);
		// The inner stroke is another 1.7-unit band: two uprights at x 7.65–9.35 and x
		// 14.65–16.35, joined by two diagonals that meet near x 12.
		mPath.moveTo(15.5f, 8.15f);
		mPath.cubicTo(15.9333f, 8.15f, 16.2909f, 8.4743f, 16.3434f, 8.8934f);
		mPath.lineTo(16.35f, 9f);
		mPath.lineTo(16.35f, 15f);
		mPath.cubicTo(16.35f, 15.7233f, 15.5154f, 16.1008f, 14.9745f, 15.6687f);
		mPath.lineTo(14.8957f, 15.5978f);
		mPath.lineTo(11.926f, 12.596f);
		mPath.lineTo(9.1193f, 15.5822f);
		mPath.cubicTo(8.617f, 16.1165f, 7.7388f, 15.8034f, 7.6563f, 15.1072f);
		mPath.lineTo(7.65f, 15f);
		mPath.lineTo(7.65f, 9f);
		mPath.cubicTo(7.65f, 8.5306f, 8.0306f, 8.15f, 8.5f, 8.15f);
		mPath.cubicTo(8.9333f, 8.15f, 9.2909f, 8.4743f, 9.3434f, 8.8934f);
		mPath.lineTo(9.35f, 9f);
		mPath.lineTo(9.349f, 12.855f);
		mPath.lineTo(11.2917f, 10.7896f);
		mPath.cubicTo(11.5941f, 10.468f, 12.0857f, 10.4353f, 12.4264f, 10.6958f);
		mPath.lineTo(12.5153f, 10.7741f);
		mPath.lineTo(14.649f, 12.931f);
		mPath.lineTo(14.65f, 9f);
		mPath.cubicTo(14.65f, 8.5667f, 14.9743f, 8.2091f, 15.3934f, 8.1566f);
		mPath.lineTo(15.5f, 8.15f);
		mPath.close();
		mPath.moveTo(15.5f, 8.15f);

		mScaledPath.addPath(mPath, mScaleMatrix);
		// The stroke lies in the open middle of the frame, which the frame's band contour does not
		// enclose. Winding direction therefore decides no hole here.
		mScaledPath.setFillType(Path.FillType.WINDING);
		// Because the Paint is shared, this layer's color must be assigned before drawing.
		mFillPaint.setColor(colorWithAlpha(0xff03081a, 1.0f));
		mFillPaint.setColorFilter(filter);
		canvas.drawPath(mScaledPath, mFillPaint);

	}
}
