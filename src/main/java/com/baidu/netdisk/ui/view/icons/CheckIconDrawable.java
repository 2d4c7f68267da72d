/*
 * Fills a shape made of two closed contours, given as coordinates on a 1024 by 1024 grid, into a w
 * by h area of the canvas in white. The constructor sets the alpha and size fields. Each draw call
 * resets the inherited mPath, resultPath and scaleMatrix, then rebuilds the contours in grid
 * units. It copies them through the scale matrix into resultPath and fills that with a paint
 * created on first use. Color and filter are set on every call, so each call's filter replaces the
 * previous one.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class CheckIconDrawable extends VectorIcon {
    public CheckIconDrawable(Context context) {
        super(context);
        mAlpha = 1.0f;
        // The size fields get the value dip2px returns for 200, while the other icons here use 60;
        // draw itself scales to the w and h it is passed, not to these fields.
        mWidth = dip2px(200);
        mHeight = dip2px(200);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        // mPath is rebuilt by appending and addPath appends to resultPath, so without these resets
        // each draw would stack another copy of the contours.
        mPath.reset();

        resultPath.reset();
        // postScale multiplies onto the current matrix, so it is set to identity first or the
        // scale would compound on every draw; with w = 48 the factor is 48/1024 = 0.046875 and
        // grid x 512 lands at 24.
        scaleMatrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        // path data is laid out on a 1024 x 1024 grid and scaled to w x h
        scaleMatrix.postScale(w / 1024f, h / 1024f);

        mPath.moveTo(607.57F, 559.22F);
        mPath.cubicTo(601.76013F, 553.4896F, 594.12714F, 549.965F, 585.99744F, 549.2586F);
        mPath.cubicTo(577.8677F, 548.55225F, 569.74115F, 550.70760F, 563.03F, 555.35F);
        // Relative segments start from the point the previous call left, here (563.03, 555.35) to
        // (558.19, 559.39), so removing or reordering an earlier segment shifts every later
        // relative one.
        mPath.rLineTo(-4.84F, 4.04F);
        mPath.cubicTo(551.67255F, 565.916140F, 548.00790F, 574.77170F, 548.00790F, 583.99493F);
        mPath.cubicTo(548.0079F, 593.2182F, 551.67255F, 602.07380F, 558.190F, 608.60F);
        mPath.rLineTo(133.86F, 132.27F);
        mPath.rLineTo(-102.46F, 0.0F);
        mPath.cubicTo(581.31323F, 740.8684700F, 573.29950F, 743.80870F, 566.98780F, 749.1628F);
        mPath.cubicTo(560.6760F, 754.5168500F, 556.4682600F, 761.943850F, 555.12F, 770.11F);
        mPath.rLineTo(-0.46F, 5.69F);

        // Starts at (554.66, 775.80), where the preceding rLineTo ended, and ends 34.93 right and
        // 34.87 down at (589.59, 810.67).
        mPath.rCubicTo(0, 19.230F, 15.640F, 34.870F, 34.930F, 34.87F);
        mPath.rLineTo(185.57F, 0.0F);
        mPath.cubicTo(784.0969F, 810.7613500F, 792.7149F, 807.30334F, 799.11F, 801.06F);
        mPath.cubicTo(802.7784F, 797.94860F, 805.7157600F, 794.06600F, 807.7121F, 789.68960F);
        mPath.cubicTo(809.7084F, 785.31323F, 810.7150F, 780.54987F, 810.660F, 775.74F);
        mPath.rLineTo(0, -186.14F);
        mPath.cubicTo(810.68340F, 582.21580F, 808.36273F, 575.0114F, 804.0338F, 569.02924F);
        mPath.cubicTo(799.704830F, 563.047100F, 793.587100F, 558.59040F, 786.5658F, 556.30414F);
        mPath.cubicTo(779.54450F, 554.01780F, 771.97546F, 554.01780F, 764.954160F, 556.30414F);
        mPath.cubicTo(757.93286F, 558.5904F, 751.81510F, 563.047100F, 747.48615F, 569.02924F);
        mPath.cubicTo(743.15720F, 575.01140F, 740.8365500F, 582.21580F, 740.860F, 589.600F);
        mPath.rLineTo(0.46F, 101.83F);
        mPath.close();

        // A contour made only of moves encloses nothing, so these calls add no filled area; the
        // second sets where the next contour begins.
        mPath.moveTo(607.57F, 559.22F);
        mPath.moveTo(248.83F, 213.33F);

        mPath.cubicTo(239.8930700F, 213.23865F, 231.2751000F, 216.6966200F, 224.880F, 222.940F);
        mPath.cubicTo(221.21158F, 226.05139F, 218.274250F, 229.9340200F, 216.27791F, 234.31040F);
        mPath.cubicTo(214.28157F, 238.68678F, 213.274960F, 243.4501200F, 213.3300F, 248.26001F);
        mPath.rLineTo(0.0F, 186.14F);
        mPath.cubicTo(213.30658F, 441.78415F, 215.62726F, 448.98860F, 219.95619F, 454.97073F);
        mPath.cubicTo(224.28511F, 460.95290F, 230.4029F, 465.40960F, 237.424210F, 467.69590F);
        mPath.cubicTo(244.44551F, 469.98218F, 252.01450F, 469.98218F, 259.0358F, 467.6959F);
        mPath.cubicTo(266.05710F, 465.4096F, 272.17490F, 460.95290F, 276.5038F, 454.97073F);
        mPath.cubicTo(280.8327300F, 448.98860F, 283.15340F, 441.78415F, 283.1300F, 434.40002F);
        mPath.rLineTo(-0.46F, -101.83F);
        mPath.rLineTo(133.69F, 132.21F);
        mPath.cubicTo(422.17368F, 470.5255F, 429.81833F, 474.0595700F, 437.96143F, 474.7661400F);
        mPath
                .cubicTo(446.10450F, 475.4727500F, 454.24362F, 473.30826F, 460.96002F, 468.65002F);
        mPath.rLineTo(4.84F, -4.04F);
        mPath.cubicTo(472.31747F, 458.08383F, 475.98212F, 449.22827F, 475.982120F, 440.005040F);
        mPath.cubicTo(475.98212F, 430.7817700F, 472.31747F, 421.9262F, 465.80002F, 415.40002F);
        mPath.lineTo(331.95F, 283.14F);
        mPath.rLineTo(102.46F, 0.0F);
        mPath.cubicTo(442.6867F, 283.141570F, 450.7005F, 280.2013F, 457.0122F, 274.847230F);
        mPath.cubicTo(463.3239400F, 269.4931600F, 467.5317400F, 262.0661600F, 468.8800F, 253.90001F);
        mPath.rLineTo(0.46F, -5.69F);
        mPath.cubicTo(469.34F, 242.082720F, 467.725F, 236.06230F, 464.6583300F, 230.7576800F);
        mPath.cubicTo(461.5916400F, 225.45303F, 457.1802700F, 221.04924F, 451.8703600F, 217.99168F);
        mPath.cubicTo(446.56046F, 214.934130F, 440.537300F, 213.3294700F, 434.4100F, 213.34001F);
        mPath.close();

        mPath.moveTo(248.83F, 213.33F);

        // Only this scaled copy is drawn; mPath keeps grid units until the next reset.
        resultPath.addPath(mPath, scaleMatrix);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(Color.WHITE, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(resultPath, mFillPaint);

    }
}
