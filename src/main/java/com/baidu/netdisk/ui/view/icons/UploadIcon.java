/*
 * Draws an upload symbol, an open-topped tray with an arrow rising out of it, on a 24 by 24 unit
 * grid. Each block writes grid coordinates into the inherited mPath, copies them into mScaledPath
 * through mScaleMatrix to fit the requested size, and fills the result with mFillPaint under the
 * caller's color filter. A full-grid rectangle with an alpha argument of 0 is painted first, then
 * tray and arrow; both blocks reset the shared fields before use.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * 上传图标（托盘与向上箭头）
 */
public class UploadIcon extends VectorIcon {

    /**
     * Stored width and height both come from dip2px(24f), the same 24 units the grid in draw is
     * laid out on.
     */
    public UploadIcon(final Context context) {
        super(context);
        mAlpha = 1f;
        mWidth = dip2px(24f);
        mHeight = dip2px(24f);
    }

    @Override
    public void draw(final Canvas canvas, final int width, final int height, final ColorFilter colorFilter) {
        // For a 36 by 36 target both factors are 1.5, so the arrow tip (12, 2.2) lands at (18,
        // 3.3); unequal sides stretch the icon.
        float scaleX = width / 24f;
        float scaleY = height / 24f;

        // The paths are shared fields; clearing them keeps shapes from an earlier draw call out of
        // this one.
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{scaleX,0,0,0,scaleY,0,0,0,1});
        mPath.moveTo(0, 0);
        mPath.rLineTo(24, 0);
        mPath.rLineTo(0, 24);
        mPath.rLineTo(-24, 0);
        mPath.close();
        mPath.moveTo(0, 0);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        // Made on the first draw and kept; the second block uses mFillPaint unchecked, relying on
        // this block having run.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(0xffd8d8d8,0.0F));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{scaleX,0,0,0,scaleY,0,0,0,1});
        // Tray: a U-shaped band 1.7 units thick, walls between x 2.4 and 4.1 and between 19.9 and
        // 21.6, floor from y 20.1054 to 21.8.
        mPath.moveTo(19.5951F, 9.9748F);
        mPath.cubicTo(20.6520F, 9.9748F, 21.5180F, 10.7901F, 21.5945F, 11.8242F);
        mPath.lineTo(21.6000F, 11.9734F);
        mPath.lineTo(21.6000F, 18.7018F);
        mPath.cubicTo(21.6000F, 20.3539F, 20.3028F, 21.7040F, 18.6683F, 21.7951F);
        mPath.lineTo(18.4919F, 21.8000F);
        mPath.lineTo(5.5081F, 21.8000F);
        mPath.cubicTo(3.8507F, 21.8000F, 2.4964F, 20.5069F, 2.4049F, 18.8776F);
        mPath.lineTo(2.4000F, 18.7018F);
        mPath.lineTo(2.4000F, 12.0075F);
        // Each wall top ends in a rounded tab about 0.85 units in radius, reaching inward to x
        // 5.222 on the left and 18.7451 on the right.
        mPath.cubicTo(2.4000F, 10.9219F, 3.2829F, 10.0418F, 4.3720F, 10.0418F);
        mPath.cubicTo(4.8414F, 10.0418F, 5.2220F, 10.4212F, 5.2220F, 10.8891F);
        mPath.cubicTo(5.2220F, 11.3571F, 4.8414F, 11.7364F, 4.3720F, 11.7364F);
        mPath.cubicTo(4.2432F, 11.7364F, 4.1354F, 11.8256F, 4.1072F, 11.9454F);
        mPath.lineTo(4.1000F, 12.0075F);
        mPath.lineTo(4.1000F, 18.7018F);
        mPath.cubicTo(4.1000F, 19.4314F, 4.6584F, 20.0310F, 5.3725F, 20.0990F);
        mPath.lineTo(5.5081F, 20.1054F);
        mPath.lineTo(18.4919F, 20.1054F);
        mPath.cubicTo(19.2238F, 20.1054F, 19.8253F, 19.5487F, 19.8936F, 18.8370F);
        mPath.lineTo(19.9000F, 18.7018F);
        mPath.lineTo(19.9000F, 11.9734F);
        mPath.cubicTo(19.9000F, 11.8055F, 19.7635F, 11.6694F, 19.5951F, 11.6694F);
        mPath.cubicTo(19.1256F, 11.6694F, 18.7451F, 11.2901F, 18.7451F, 10.8221F);
        mPath.cubicTo(18.7451F, 10.3542F, 19.1256F, 9.9748F, 19.5951F, 9.9748F);
        mPath.close();
        mPath.moveTo(19.5951F, 9.9748F);
        // The arrow starts at its tip (12, 2.2) as a second subpath of the same mPath.
        mPath.moveTo(12.0000F, 2.2000F);
        // The short segments from here to the right barb, and those after the left barb, trace the
        // rounded tip within x 11.39 to 12.61 and y 2.20 to 2.46, about 1.2 pixels wide at a
        // 24-pixel size.
        mPath.lineTo(12.0365F, 2.2008F);
        mPath.cubicTo(12.0405F, 2.2009F, 12.0445F, 2.2011F, 12.0485F, 2.2014F);
        mPath.cubicTo(12.0596F, 2.2020F, 12.0709F, 2.2029F, 12.0822F, 2.2040F);
        mPath.cubicTo(12.0904F, 2.2047F, 12.0981F, 2.2056F, 12.1057F, 2.2065F);
        mPath.lineTo(12.0000F, 2.2000F);
        mPath.cubicTo(12.1032F, 2.2000F, 12.2021F, 2.2183F, 12.2935F, 2.2519F);
        mPath.cubicTo(12.2987F, 2.2538F, 12.3037F, 2.2557F, 12.3086F, 2.2576F);
        mPath.cubicTo(12.3170F, 2.2609F, 12.3215F, 2.2627F, 12.3259F, 2.2645F);
        mPath.cubicTo(12.3536F, 2.2760F, 12.3806F, 2.2889F, 12.4068F, 2.3032F);
        mPath.lineTo(12.4071F, 2.3032F);
        mPath.lineTo(12.4187F, 2.3097F);
        mPath.cubicTo(12.4260F, 2.3138F, 12.4332F, 2.3180F, 12.4404F, 2.3223F);
        mPath.cubicTo(12.4606F, 2.3347F, 12.4801F, 2.3476F, 12.4991F, 2.3614F);
        mPath.cubicTo(12.5019F, 2.3634F, 12.5048F, 2.3655F, 12.5077F, 2.3676F);
        mPath.lineTo(12.5171F, 2.3747F);
        mPath.cubicTo(12.5187F, 2.3759F, 12.5203F, 2.3771F, 12.5219F, 2.3784F);
        mPath.lineTo(12.5335F, 2.3876F);
        mPath.cubicTo(12.5503F, 2.4011F, 12.5665F, 2.4153F, 12.5823F, 2.4300F);
        mPath.cubicTo(12.5865F, 2.4340F, 12.5910F, 2.4383F, 12.5955F, 2.4427F);
        mPath.lineTo(12.6010F, 2.4490F);
        mPath.lineTo(12.6080F, 2.4552F);
        // Right barb: out to (16.6262, 6.5553), a rounded end, then back along the inner edge to
        // the shaft at (12.85, 5.127).
        mPath.lineTo(16.6262F, 6.5553F);
        mPath.cubicTo(16.9542F, 6.8901F, 16.9479F, 7.4265F, 16.6121F, 7.7535F);
        mPath.cubicTo(16.3043F, 8.0533F, 15.8265F, 8.0730F, 15.4963F, 7.8163F);
        mPath.lineTo(15.4101F, 7.7395F);
        mPath.lineTo(12.8500F, 5.1270F);
        // Shaft: edges at x 12.85 and 11.15, 1.7 units apart like the tray walls, down to a
        // rounded end at y 16.3453.
        mPath.lineTo(12.8500F, 15.4980F);
        mPath.cubicTo(12.8500F, 15.9659F, 12.4694F, 16.3453F, 12.0000F, 16.3453F);
        mPath.cubicTo(11.5667F, 16.3453F, 11.2091F, 16.0220F, 11.1566F, 15.6042F);
        mPath.lineTo(11.1500F, 15.4980F);
        mPath.lineTo(11.1500F, 5.1180F);
        // The left barb mirrors the right, from (11.15, 5.118) out to about (7.36, 6.55) and back
        // toward the tip.
        mPath.lineTo(8.5687F, 7.7410F);
        mPath.cubicTo(8.2399F, 8.0749F, 7.7017F, 8.0799F, 7.3667F, 7.7520F);
        mPath.cubicTo(7.0596F, 7.4515F, 7.0298F, 6.9757F, 7.2803F, 6.6413F);
        mPath.lineTo(7.3556F, 6.5538F);
        mPath.lineTo(11.3934F, 2.4537F);
        mPath.lineTo(11.4050F, 2.4422F);
        mPath.cubicTo(11.4054F, 2.4418F, 11.4057F, 2.4415F, 11.4060F, 2.4412F);
        mPath.cubicTo(11.4283F, 2.4199F, 11.4456F, 2.4046F, 11.4636F, 2.3900F);
        mPath.lineTo(11.3934F, 2.4537F);
        mPath.cubicTo(11.4252F, 2.4215F, 11.4589F, 2.3923F, 11.4943F, 2.3661F);
        mPath.lineTo(11.4937F, 2.3666F);
        mPath.lineTo(11.4060F, 2.4412F);
        mPath.cubicTo(11.4380F, 2.4101F, 11.4718F, 2.3820F, 11.5070F, 2.3569F);
        mPath.cubicTo(11.5219F, 2.3464F, 11.5371F, 2.3363F, 11.5526F, 2.3268F);
        mPath.cubicTo(11.5636F, 2.3199F, 11.5743F, 2.3136F, 11.5852F, 2.3075F);
        mPath.cubicTo(11.5901F, 2.3049F, 11.5952F, 2.3020F, 11.6004F, 2.2993F);
        mPath.cubicTo(11.6235F, 2.2872F, 11.6386F, 2.2800F, 11.6538F, 2.2732F);
        mPath.cubicTo(11.6605F, 2.2702F, 11.6667F, 2.2676F, 11.6729F, 2.2650F);
        mPath.lineTo(11.6928F, 2.2570F);
        mPath.lineTo(11.6928F, 2.2570F);
        mPath.lineTo(11.7021F, 2.2535F);
        mPath.cubicTo(11.7180F, 2.2476F, 11.7340F, 2.2422F, 11.7501F, 2.2373F);
        mPath.cubicTo(11.7608F, 2.2340F, 11.7713F, 2.2310F, 11.7817F, 2.2283F);
        mPath.cubicTo(11.7846F, 2.2274F, 11.7876F, 2.2267F, 11.7907F, 2.2259F);
        mPath.lineTo(11.8194F, 2.2192F);
        mPath.cubicTo(11.8308F, 2.2168F, 11.8421F, 2.2146F, 11.8536F, 2.2126F);
        mPath.cubicTo(11.8658F, 2.2105F, 11.8782F, 2.2086F, 11.8906F, 2.2070F);
        mPath.cubicTo(11.8913F, 2.2069F, 11.8924F, 2.2067F, 11.8934F, 2.2066F);
        mPath.lineTo(11.9255F, 2.2032F);
        mPath.cubicTo(11.9418F, 2.2018F, 11.9581F, 2.2009F, 11.9745F, 2.2004F);
        mPath.lineTo(11.9921F, 2.2000F);
        mPath.lineTo(11.9921F, 2.2000F);
        mPath.lineTo(12.0000F, 2.2000F);
        mPath.close();
        mPath.moveTo(12.0000F, 2.2000F);
        // Tray and arrow are scaled and filled in one call, so one color and filter apply to both.
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(colorWithAlpha(0xff03081a,1.0F));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

    }
}
