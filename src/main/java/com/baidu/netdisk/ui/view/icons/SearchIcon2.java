/*
 * Fills one path in a 48 by 48 unit design space: a ring with a short diagonal handle running
 * toward the lower right. The path is scaled to the target size through matrix and combinedPath
 * and drawn with a lazily created fill paint. Unlike the sibling icons, the hole depends on the
 * direction of the contours, because the fill type is WINDING.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class SearchIcon2 extends VectorIcon {


    public SearchIcon2(Context context) {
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
		// The width and height factors are independent. A 24 by 48 target halves the shape
		// horizontally and leaves it unchanged vertically.
		matrix.postScale(width / 48.0f, height / 48.0f);

		// draw path
		this.
				mPath.moveTo(12.7892f, 12.6999f);
				mPath.cubicTo(18.1449f, 7.3441f, 26.8283f, 7.3441f, 32.1841f, 12.6999f);
				mPath.cubicTo(37.0196f, 17.5354f, 37.4893f, 25.0835f, 33.5932f, 30.446f);
				mPath.lineTo(37.3588f, 34.2119f);
				mPath.cubicTo(37.9326f, 34.7857f, 37.9326f, 35.7161f, 37.3588f, 36.2899f);
				mPath.cubicTo(36.7849f, 36.8637f, 35.8546f, 36.8637f, 35.2808f, 36.2899f);
				mPath.lineTo(31.619f, 32.6292f);
				mPath.cubicTo(26.234f, 37.4442f, 17.9604f, 37.2661f, 12.7892f, 32.0948f);
				mPath.cubicTo(7.4334f, 26.7391f, 7.4334f, 18.0556f, 12.7892f, 12.6999f);
				mPath.close();
				mPath.moveTo(12.7892f, 12.6999f);
				// The inner circle, centred near (22.49,22.40), is traced counterclockwise, down
				// its left side first.
				mPath.moveTo(14.8672f, 14.7779f);
				mPath.cubicTo(10.6591f, 18.986f, 10.6591f, 25.8087f, 14.8672f, 30.0168f);
				mPath.cubicTo(19.0753f, 34.2249f, 25.898f, 34.2249f, 30.1061f, 30.0168f);
				mPath.cubicTo(34.3142f, 25.8087f, 34.3142f, 18.986f, 30.1061f, 14.7779f);
				mPath.cubicTo(25.898f, 10.5698f, 19.0753f, 10.5698f, 14.8672f, 14.7779f);
				mPath.close();
				mPath.moveTo(14.8672f, 14.7779f);
		this.combinedPath.addPath(mPath, matrix);
		// With WINDING, the inner circle's opposite direction brings the count back to zero, so
		// its inside stays empty. Reversing the inner circle would fill the lens.
		this.combinedPath.setFillType(Path.FillType.WINDING);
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
