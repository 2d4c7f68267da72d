/*
 * Fills one closed outline in a 6 by 9 unit design space, shaped like two arms that meet at a
 * point on the right. The outline is scaled to the requested size and drawn with a lazily built
 * fill paint.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class ChevronRightIcon extends VectorIcon {


    public ChevronRightIcon(Context context) {
        super(context);
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(6f);
        this.mHeight = dip2px(9f);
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
		// Each axis scales on its own. A 12 by 18 target gives factors of 2 and 2, while a 12 by 9
		// target stretches the shape only horizontally.
		matrix.postScale(width / 6.0f, height / 9.0f);

		// draw path
		this.
				mPath.moveTo(1.66963f, 8.0583f);
				mPath.cubicTo(1.43382f, 8.29412f, 1.05148f, 8.29412f, 0.81564f, 8.05828f);
				mPath.lineTo(0.72684f, 7.96948f);
				mPath.cubicTo(0.491f, 7.73364f, 0.491f, 7.3513f, 0.72682f, 7.11548f);
				// The arms meet on the inner side at (3.5987, 4.24265). The outer tip sits near x
				// 5.06 to 5.29 at about the same height, so the shape points right.
				mPath.lineTo(3.5987f, 4.24265f);
				mPath.lineTo(0.72682f, 1.36981f);
				mPath.cubicTo(0.491f, 1.13399f, 0.491f, 0.75165f, 0.72684f, 0.51581f);
				mPath.lineTo(0.81564f, 0.42701f);
				mPath.cubicTo(1.05148f, 0.19117f, 1.43382f, 0.19117f, 1.66963f, 0.42699f);
				mPath.lineTo(4.96074f, 3.71827f);
				mPath.cubicTo(4.96367f, 3.72108f, 4.96659f, 3.72395f, 4.96948f, 3.72684f);
				mPath.lineTo(5.05828f, 3.81564f);
				mPath.cubicTo(5.27053f, 4.02789f, 5.29174f, 4.35881f, 5.12196f, 4.5948f);
				mPath.lineTo(5.05828f, 4.66965f);
				mPath.lineTo(5.05828f, 4.66965f);
				mPath.lineTo(1.66963f, 8.0583f);
				mPath.close();
				mPath.moveTo(1.66963f, 8.0583f);
		this.combinedPath.addPath(mPath, matrix);
		this.combinedPath.setFillType(Path.FillType.EVEN_ODD);
		// The paint is built only while the field is null and is then reused. Its colour and
		// filter are set on every call, so each caller's filter takes effect.
		if (this.mFillPaint == null) {
			this.mFillPaint = new Paint();
			this.mFillPaint.setStyle(Paint.Style.FILL);
			this.mFillPaint.setAntiAlias(true);
		}
		this.mFillPaint.setColor(withAlpha(-5262401, 1.0f));
		this.mFillPaint.setColorFilter(colorFilter);
		canvas.drawPath(this.combinedPath, this.mFillPaint);

    }
}
