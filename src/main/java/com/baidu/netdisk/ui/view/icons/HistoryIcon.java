/*
 * Draws a clock outline with a curved arrow at its upper left as three filled shapes on a 24 by 24
 * unit grid. Each shape is built in grid units in the inherited mPath, copied into mScaledPath
 * through mScaleMatrix to fit the requested size, then filled with mFillPaint under the caller's
 * color filter. The three blocks share those fields and run in order, each resetting them first.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * 历史图标（带逆时针箭头的时钟）
 */
public class HistoryIcon extends VectorIcon {

    /**
     * Stored width and height both come from dip2px(24f), matching the 24-unit grid that draw
     * scales from.
     */
    public HistoryIcon(final Context context) {
        super(context);
        mAlpha = 1f;
        mWidth = dip2px(24f);
        mHeight = dip2px(24f);
    }

    @Override
    public void draw(final Canvas canvas, final int width, final int height, final ColorFilter colorFilter) {
        // For width and height 48 both factors are 2, so the ring's top point (12.5643, 2.4462)
        // lands at (25.13, 4.89); unequal width and height stretch the icon.
        float scaleX = width / 24f;
        float scaleY = height / 24f;

        // Without these resets, shapes from earlier blocks or earlier draw calls would be added
        // again and redrawn.
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{scaleX,0,0,0,scaleY,0,0,0,1});
        // Arrowhead: a bent bar with its rounded corner near (3.35, 7.91), one arm reaching about
        // (9.14, 7.38) and the other about (4.46, 3.14).
        mPath.moveTo(3.3508F, 7.9149F);
        mPath.cubicTo(3.3241F, 8.4012F, 3.7081F, 8.8012F, 4.1795F, 8.8114F);
        mPath.lineTo(4.2989F, 8.8056F);
        mPath.lineTo(8.3970F, 8.3231F);
        mPath.cubicTo(8.8632F, 8.2682F, 9.1967F, 7.8458F, 9.1418F, 7.3796F);
        mPath.cubicTo(9.0915F, 6.9522F, 8.7323F, 6.6364F, 8.3137F, 6.629F);
        mPath.lineTo(8.1982F, 6.6348F);
        mPath.lineTo(5.1035F, 6.9991F);
        mPath.lineTo(5.2664F, 4.0320F);
        mPath.cubicTo(5.29F, 3.6024F, 4.9902F, 3.2298F, 4.5790F, 3.1508F);
        mPath.lineTo(4.4643F, 3.1368F);
        mPath.cubicTo(4.0346F, 3.1132F, 3.662F, 3.4130F, 3.5830F, 3.8242F);
        mPath.lineTo(3.5690F, 3.9389F);
        mPath.lineTo(3.3508F, 7.9149F);
        mPath.close();
        mPath.moveTo(3.3508F, 7.9149F);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.WINDING);
        // Created once and kept; the two later blocks use mFillPaint with no null check, so this
        // block must stay first.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(0xff030b1a,1.0F));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{scaleX,0,0,0,scaleY,0,0,0,1});
        // Clock ring: a band 1.7 units thick (22.5071 minus 20.8071) around (12.5643, 11.9998),
        // open between a rounded end at the left near y 12 and another near (5, 6.5) beside the
        // arrowhead.
        mPath.moveTo(12.5643F, 2.4462F);
        mPath.cubicTo(18.0472F, 2.4462F, 22.5071F, 6.7151F, 22.5071F, 11.9998F);
        mPath.cubicTo(22.5071F, 17.2846F, 18.0472F, 21.5538F, 12.5643F, 21.5538F);
        mPath.cubicTo(7.0811F, 21.5538F, 2.6215F, 17.2847F, 2.6215F, 11.9998F);
        mPath.cubicTo(2.6215F, 11.5304F, 3.0020F, 11.1498F, 3.4715F, 11.1498F);
        mPath.cubicTo(3.9409F, 11.1498F, 4.3215F, 11.5304F, 4.3215F, 11.9998F);
        mPath.cubicTo(4.3215F, 16.3288F, 8.0038F, 19.8538F, 12.5643F, 19.8538F);
        mPath.cubicTo(17.1245F, 19.8538F, 20.8071F, 16.3287F, 20.8071F, 11.9998F);
        mPath.cubicTo(20.8071F, 7.6710F, 17.1246F, 4.1462F, 12.5643F, 4.1462F);
        mPath.cubicTo(10.0355F, 4.1462F, 7.6988F, 5.2367F, 6.1435F, 7.0745F);
        mPath.cubicTo(5.8402F, 7.4328F, 5.3039F, 7.4775F, 4.9456F, 7.1742F);
        mPath.cubicTo(4.5872F, 6.8710F, 4.5426F, 6.3346F, 4.8458F, 5.9763F);
        mPath.cubicTo(6.7232F, 3.7580F, 9.5339F, 2.4462F, 12.5643F, 2.4462F);
        mPath.close();
        mPath.moveTo(12.5643F, 2.4462F);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(colorWithAlpha(0xff030b1a,1.0F));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{scaleX,0,0,0,scaleY,0,0,0,1});
        // Clock hands: a bar 1.7 units wide (x 11.7143 to 13.4143) from y 7.603 down to about
        // 12.6, then a leg angling down and right to a rounded end near (15, 15.6).
        mPath.moveTo(12.5643F, 7.6030F);
        mPath.cubicTo(12.9976F, 7.6030F, 13.3552F, 7.9273F, 13.4076F, 8.3464F);
        mPath.lineTo(13.4143F, 8.4530F);
        mPath.lineTo(13.4140F, 12.4560F);
        mPath.lineTo(15.5140F, 14.9412F);
        mPath.cubicTo(15.7917F, 15.2700F, 15.7769F, 15.7480F, 15.4963F, 16.0587F);
        mPath.lineTo(15.4132F, 16.1391F);
        mPath.cubicTo(15.0845F, 16.4168F, 14.6065F, 16.4021F, 14.2957F, 16.1215F);
        mPath.lineTo(14.2154F, 16.0384F);
        mPath.lineTo(12.0108F, 13.4289F);
        mPath.cubicTo(11.8511F, 13.2395F, 11.7516F, 13.0084F, 11.7229F, 12.7646F);
        mPath.lineTo(11.7143F, 12.6170F);
        mPath.lineTo(11.7143F, 8.4530F);
        mPath.cubicTo(11.7143F, 7.9836F, 12.0948F, 7.6030F, 12.5643F, 7.6030F);
        mPath.close();
        mPath.moveTo(12.5643F, 7.6030F);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(colorWithAlpha(0xff030b1a,1.0F));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

    }
}
