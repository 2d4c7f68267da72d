/*
 * Draws a 48 by 48 unit icon in three passes: a stroked rounded rectangle, then a filled
 * horizontal bar and a filled vertical bar inside it. Each pass rebuilds mPath in design units,
 * resets matrix to a plain scale, copies the scaled path into combinedPath and draws it. The
 * paints are created lazily and kept for later calls, so the pass that creates mFillPaint must
 * stay ahead of the pass that only reuses it.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class CardFrameIcon extends VectorIcon {


    public CardFrameIcon(Context context) {
        super(context);
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(48f);
        this.mHeight = dip2px(48f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // The matrix scales the geometry but not the stroke width, so the stroke is scaled by hand
        // using the smaller axis factor. For a 96 by 48 target, scaleX is 2, scaleY is 1 and the
        // 4-unit border is 4 pixels wide.
        float scaleX = width / 48.0f;
		float scaleY = height / 48.0f;
		float strokeScale = Math.min(scaleX, scaleY);

		this
		.mPath.reset();
		this.combinedPath.reset();
		// The matrix is set back to identity before each postScale, so the scale from the previous
		// pass does not compound.
		matrix.setValues(new float[]{
				1.0f, 0.0f, 0.0f,
				0.0f, 1.0f ,0.0f,
				0.0f, 0.0f, 1.0f,
		});
		matrix.postScale(scaleX, scaleY);

		// draw path
		this.
				mPath.moveTo(12.25f, 12.0f);
				mPath.lineTo(36.75f, 12.0f);
				mPath.cubicTo(38.406967f, 12.0f, 39.997765f, 12.65893f, 41.16942f, 13.830583f);
				mPath.cubicTo(42.341072f, 15.002235f, 43.0f, 16.593033f, 43.0f, 18.25f);
				mPath.lineTo(43.0f, 29.75f);
				mPath.cubicTo(43.0f, 31.406967f, 42.341072f, 32.997765f, 41.16942f, 34.16942f);
				mPath.cubicTo(39.997765f, 35.341072f, 38.406967f, 36.0f, 36.75f, 36.0f);
				mPath.lineTo(12.25f, 36.0f);
				mPath.cubicTo(10.593033f, 36.0f, 9.002235f, 35.341072f, 7.8305826f, 34.16942f);
				mPath.cubicTo(6.65893f, 32.997765f, 6.0f, 31.406967f, 6.0f, 29.75f);
				mPath.lineTo(6.0f, 18.25f);
				mPath.cubicTo(6.0f, 16.593033f, 6.65893f, 15.002235f, 7.8305826f, 13.830583f);
				mPath.cubicTo(9.002235f, 12.65893f, 10.593033f, 12.0f, 12.25f, 12.0f);
				mPath.close();
				mPath.moveTo(12.25f, 12.0f);
		this.combinedPath.addPath(mPath, matrix);
		this.combinedPath.setFillType(Path.FillType.EVEN_ODD);
		if (this.strokePaint == null) {
			this.strokePaint = new Paint();
			this.strokePaint.setStyle(Paint.Style.STROKE);
			this.strokePaint.setAntiAlias(true);
		}
		this.strokePaint.setStrokeJoin(Paint.Join.MITER);
		this.strokePaint.setStrokeCap(Paint.Cap.BUTT);
		this.strokePaint.setStrokeMiter(4.0f);
		this.strokePaint.setColor(withAlpha(-7893860, 1.0f));
		this.strokePaint.setColorFilter(colorFilter);
		this.strokePaint.setStrokeWidth(1.0f * strokeScale * 4.0f);
		canvas.drawPath(this.combinedPath, this.strokePaint);

		this
				.mPath.reset();
		this.combinedPath.reset();
		matrix.setValues(new float[]{
				1.0f, 0.0f, 0.0f,
				0.0f, 1.0f ,0.0f,
				0.0f, 0.0f, 1.0f,
		});
		matrix.postScale(scaleX, scaleY);

		// draw path
		this.
				mPath.moveTo(7.0f, 21.0f);
				mPath.rLineTo(36.0f, 0.0f);
				mPath.rLineTo(0.0f, 4.0f);
				mPath.rLineTo(-36.0f, 0.0f);
				mPath.close();
				mPath.moveTo(7.0f, 21.0f);
		this.combinedPath.addPath(mPath, matrix);
		this.combinedPath.setFillType(Path.FillType.EVEN_ODD);
		if (this.mFillPaint == null) {
			this.mFillPaint = new Paint();
			this.mFillPaint.setStyle(Paint.Style.FILL);
			this.mFillPaint.setAntiAlias(true);
		}
		this.mFillPaint.setColor(withAlpha(-7893860, 1.0f));
		this.mFillPaint.setColorFilter(colorFilter);
		canvas.drawPath(this.combinedPath, this.mFillPaint);

		this
				.mPath.reset();
		this.combinedPath.reset();
		matrix.setValues(new float[]{
				1.0f, 0.0f, 0.0f,
				0.0f, 1.0f ,0.0f,
				0.0f, 0.0f, 1.0f,
		});
		matrix.postScale(scaleX, scaleY);

		// draw path
		this.
				mPath.moveTo(15.0f, 13.0f);
				mPath.rLineTo(4.0f, 0.0f);
				mPath.rLineTo(0.0f, 22.0f);
				mPath.rLineTo(-4.0f, 0.0f);
				mPath.close();
				mPath.moveTo(15.0f, 13.0f);
		this.combinedPath.addPath(mPath, matrix);
		this.combinedPath.setFillType(Path.FillType.EVEN_ODD);
		// There is no null check here, because the pass above creates mFillPaint whenever it is
		// missing.
		this.mFillPaint.setColor(withAlpha(-7893860, 1.0f));
		this.mFillPaint.setColorFilter(colorFilter);
		canvas.drawPath(this.combinedPath, this.mFillPaint);

    }
}
