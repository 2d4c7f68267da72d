/*
 * Draws a 48 by 48 unit icon in three passes: a rounded frame, a small ring, and a bent line that
 * peaks near the middle. Every pass rebuilds mPath in design units, scales it into combinedPath
 * through a freshly reset matrix, and fills it. The second and third passes also stroke the same
 * path, which thickens those shapes. Both paints are created lazily inside earlier passes and
 * reused by later ones, so the passes must keep their order.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class PictureIcon extends VectorIcon {


    public PictureIcon(Context context) {
        super(context);
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(48f);
        this.mHeight = dip2px(48f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // The stroke width is scaled by the smaller axis factor because the matrix transforms only
        // the path geometry. For a 48 by 96 target, strokeScale is 1.
        float scaleX = width / 48.0f;
		float scaleY = height / 48.0f;
		float strokeScale = Math.min(scaleX, scaleY);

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
				mPath.moveTo(38.0f, 8.0f);
				mPath.cubicTo(39.6569f, 8.0f, 41.0f, 9.3431f, 41.0f, 11.0f);
				mPath.lineTo(41.0f, 37.0f);
				mPath.cubicTo(41.0f, 38.6569f, 39.6569f, 40.0f, 38.0f, 40.0f);
				mPath.lineTo(10.0f, 40.0f);
				mPath.cubicTo(8.3431f, 40.0f, 7.0f, 38.6569f, 7.0f, 37.0f);
				mPath.lineTo(7.0f, 11.0f);
				mPath.cubicTo(7.0f, 9.3431f, 8.3431f, 8.0f, 10.0f, 8.0f);
				mPath.lineTo(38.0f, 8.0f);
				mPath.close();
				mPath.moveTo(38.0f, 8.0f);
				// The inner rectangle spans x 11 to 37 and y 12 to 36. Under EVEN_ODD it becomes a
				// hole, leaving a frame 4 units thick on every side.
				mPath.moveTo(36.0f, 12.0f);
				mPath.lineTo(12.0f, 12.0f);
				mPath.cubicTo(11.4477f, 12.0f, 11.0f, 12.4477f, 11.0f, 13.0f);
				mPath.lineTo(11.0f, 13.0f);
				mPath.lineTo(11.0f, 35.0f);
				mPath.cubicTo(11.0f, 35.5523f, 11.4477f, 36.0f, 12.0f, 36.0f);
				mPath.lineTo(12.0f, 36.0f);
				mPath.lineTo(36.0f, 36.0f);
				mPath.cubicTo(36.5523f, 36.0f, 37.0f, 35.5523f, 37.0f, 35.0f);
				mPath.lineTo(37.0f, 35.0f);
				mPath.lineTo(37.0f, 13.0f);
				mPath.cubicTo(37.0f, 12.4477f, 36.5523f, 12.0f, 36.0f, 12.0f);
				mPath.lineTo(36.0f, 12.0f);
				mPath.close();
				mPath.moveTo(36.0f, 12.0f);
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
				mPath.moveTo(19.0f, 24.0f);
				mPath.cubicTo(16.7951f, 24.0f, 15.0f, 22.2049f, 15.0f, 20.0f);
				mPath.cubicTo(15.0f, 17.7951f, 16.7951f, 16.0f, 19.0f, 16.0f);
				mPath.cubicTo(21.2049f, 16.0f, 23.0f, 17.7951f, 23.0f, 20.0f);
				mPath.cubicTo(23.0f, 22.2049f, 21.2049f, 24.0f, 19.0f, 24.0f);
				mPath.close();
				mPath.moveTo(19.0f, 24.0f);
				// The inner circle has radius about 2.24. Under EVEN_ODD it is cut out, leaving a
				// ring about 1.76 units thick.
				mPath.moveTo(19.0f, 17.7561f);
				mPath.cubicTo(17.7629f, 17.7561f, 16.7561f, 18.7629f, 16.7561f, 20.0f);
				mPath.cubicTo(16.7561f, 21.2371f, 17.7629f, 22.2439f, 19.0f, 22.2439f);
				mPath.cubicTo(20.2371f, 22.2439f, 21.2439f, 21.2371f, 21.2439f, 20.0f);
				mPath.cubicTo(21.2439f, 18.7629f, 20.2371f, 17.7561f, 19.0f, 17.7561f);
				mPath.lineTo(19.0f, 17.7561f);
				mPath.close();
				mPath.moveTo(19.0f, 17.7561f);
		this.combinedPath.addPath(mPath, matrix);
		this.combinedPath.setFillType(Path.FillType.EVEN_ODD);
		this.mFillPaint.setColor(withAlpha(-7893860, 1.0f));
		this.mFillPaint.setColorFilter(colorFilter);
		canvas.drawPath(this.combinedPath, this.mFillPaint);
		// The ring is stroked as well as filled, on the same combinedPath. The stroke adds half
		// its width on each edge.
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
		// The stroke is 1 design unit wide. On a 96 by 96 target, strokeScale is 2 and the stroke
		// is 2 pixels.
		this.strokePaint.setStrokeWidth(1.0f * strokeScale * 1.0f);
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
				mPath.moveTo(16.1837f, 38.0f);
				mPath.lineTo(15.0f, 36.7943f);
				mPath.lineTo(29.2787f, 22.2502f);
				mPath.cubicTo(29.6062f, 21.9166f, 30.1348f, 21.9166f, 30.4624f, 22.2502f);
				mPath.lineTo(38.0f, 29.928f);
				mPath.lineTo(36.8163f, 31.1336f);
				mPath.lineTo(29.8705f, 24.0588f);
				mPath.lineTo(16.1837f, 38.0f);
				mPath.close();
				mPath.moveTo(16.1837f, 38.0f);
		this.combinedPath.addPath(mPath, matrix);
		this.combinedPath.setFillType(Path.FillType.EVEN_ODD);
		this.mFillPaint.setColor(withAlpha(-7893860, 1.0f));
		this.mFillPaint.setColorFilter(colorFilter);
		canvas.drawPath(this.combinedPath, this.mFillPaint);
		// strokePaint has no null check here; the ring pass above creates it if missing. The wider
		// 2-unit stroke thickens the strip.
		this.strokePaint.setStrokeJoin(Paint.Join.MITER);
		this.strokePaint.setStrokeCap(Paint.Cap.BUTT);
		this.strokePaint.setStrokeMiter(4.0f);
		this.strokePaint.setColor(withAlpha(-7893860, 1.0f));
		this.strokePaint.setColorFilter(colorFilter);
		this.strokePaint.setStrokeWidth(1.0f * strokeScale * 2.0f);
		canvas.drawPath(this.combinedPath, this.strokePaint);

    }
}
