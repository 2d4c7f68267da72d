/*
 * Fills a single closed outline in a 48 by 48 unit design space: an arch with a rounded block
 * hanging from each end. The outline is scaled to the target width and height through matrix and
 * combinedPath, then drawn with a fill paint that is created on first use.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class HeadsetIcon extends VectorIcon {


    public HeadsetIcon(Context context) {
        super(context);
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(48f);
        this.mHeight = dip2px(48f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        this
		.mPath.reset();
		this.combinedPath.reset();
		matrix.setValues(new float[]{
				1.0f, 0.0f, 0.0f,
				0.0f, 1.0f ,0.0f,
				0.0f, 0.0f, 1.0f,
		});
		// The two axes scale independently, so a non-square target distorts the arch. For example,
		// 96 by 48 doubles it horizontally only.
		matrix.postScale(width / 48.0f, height / 48.0f);

		// draw path
		this.
				mPath.moveTo(2.4f, 25.2f);
				// The outer edge rises from (2.4,25.2) to a top at y 3.6 and falls to (45.6,25.2).
				mPath.cubicTo(2.4f, 13.2706f, 12.0706f, 3.6f, 24.0f, 3.6f);
				mPath.cubicTo(35.9294f, 3.6f, 45.6f, 13.2706f, 45.6f, 25.2f);
				mPath.lineTo(45.6f, 39.0f);
				mPath.cubicTo(45.6f, 41.9823f, 43.1823f, 44.4f, 40.2f, 44.4f);
				mPath.cubicTo(37.2177f, 44.4f, 34.8f, 41.9823f, 34.8f, 39.0f);
				mPath.lineTo(34.8f, 30.6f);
				mPath.cubicTo(34.8f, 27.6177f, 37.2177f, 25.2f, 40.2f, 25.2f);
				mPath.cubicTo(40.3746f, 25.2f, 40.5474f, 25.2083f, 40.7178f, 25.2245f);
				// The inner edge returns from about x 40.7 to 7.1 with its top at y 8.4, which
				// leaves a band about 4.8 units thick.
				mPath.lineTo(40.7172f, 25.2f);
				mPath.cubicTo(40.7172f, 16.0295f, 33.3695f, 8.5752f, 24.2402f, 8.403f);
				mPath.lineTo(23.9172f, 8.4f);
				mPath.cubicTo(14.7467f, 8.4f, 7.2924f, 15.7477f, 7.1203f, 24.8771f);
				mPath.lineTo(7.1172f, 25.2f);
				mPath.lineTo(7.1171f, 25.2428f);
				// The left block spans x 2.4 to 13.2 and y 25.2 to 44.4, mirroring the right block
				// at x 34.8 to 45.6.
				mPath.cubicTo(7.3408f, 25.2145f, 7.5687f, 25.2f, 7.8f, 25.2f);
				mPath.cubicTo(10.7823f, 25.2f, 13.2f, 27.6177f, 13.2f, 30.6f);
				mPath.lineTo(13.2f, 39.0f);
				mPath.cubicTo(13.2f, 41.9823f, 10.7823f, 44.4f, 7.8f, 44.4f);
				mPath.cubicTo(4.8177f, 44.4f, 2.4f, 41.9823f, 2.4f, 39.0f);
				mPath.lineTo(2.4f, 25.2f);
				mPath.close();
				mPath.moveTo(2.4f, 25.2f);
		this.combinedPath.addPath(mPath, matrix);
		// The outline never crosses itself, so EVEN_ODD fills the whole band and both blocks.
		this.combinedPath.setFillType(Path.FillType.EVEN_ODD);
		if (this.mFillPaint == null) {
			this.mFillPaint = new Paint();
			this.mFillPaint.setStyle(Paint.Style.FILL);
			this.mFillPaint.setAntiAlias(true);
		}
		this.mFillPaint.setColor(withAlpha(-16578534, 1.0f));
		this.mFillPaint.setColorFilter(colorFilter);
		canvas.drawPath(this.combinedPath, this.mFillPaint);

    }
}
