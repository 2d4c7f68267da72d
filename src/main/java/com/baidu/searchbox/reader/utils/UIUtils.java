/*
 * Provides display-size lookups, dp/px conversion, text measurement and color-matrix filters for
 * night and banner rendering. The size getters share one cached DisplayMetrics, filled lazily from
 * the first non-null context. The screen-size helpers combine that cache with the reader's
 * orientation option. Each filter method returns a new ColorMatrixColorFilter built from a 4x5
 * matrix.
 */
package com.baidu.searchbox.reader.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import org.geometerplus.zlibrary.core.library.ZLibrary;

public class UIUtils {

    public static final int TOUCH_SLOP = 8;
    /**
     * Filled from the first non-null context passed to any getter and never refreshed, so later
     * contexts and display changes are not picked up; until it is filled, the getters return 0.
     */
    private static DisplayMetrics displayMetrics;

    private static void initDisplayMetrics(Context ctx) {
        if (displayMetrics == null) {
            if (ctx == null) {
                return;
            } else {
                displayMetrics = ctx.getResources().getDisplayMetrics();
            }
        }
    }

    /**
     * Each 4x5 row computes one output channel as a weighted sum of R, G, B, A plus an offset,
     * clamped to 0..255. Here R, G and B are doubled and alpha is kept: a channel of 100 becomes
     * 200, and 200 clamps to 255.
     */
    public static ColorMatrixColorFilter create2MultipleNightColorFilter() {
        float[] newColorFilter;
        newColorFilter = new float[]{
                2, 0, 0, 0, 0, //r
                0, 2, 0, 0, 0, //g
                0, 0, 2, 0, 0, //b
                0, 0, 0, 1, 0};
        return new ColorMatrixColorFilter(newColorFilter);
    }

    /**
     * 广告banner夜间模式滤镜
     */
    public static ColorMatrixColorFilter createBannerNightColorFilter(){
        float[] newColorFilter;
        // Each colour channel becomes alpha + 255, which always clamps to 255, so every pixel
        // turns white while keeping its alpha.
        newColorFilter = new float[]{
                    0, 0, 0, 1, 255, //r
                    0, 0, 0, 1, 255, //g
                    0, 0, 0, 1, 255, //b
                    0, 0, 0, 1, 0};
        return new ColorMatrixColorFilter(newColorFilter);
    }

    public static ColorMatrixColorFilter createDarkerColorFilter() {
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps every colour to its grey luminance.
        cm.setSaturation(0);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
        return  colorMatrixColorFilter;
    }


    public static ColorMatrixColorFilter createMenuNightColorFilter(float nightScale) {
        float[] newColorFilter;
        // R, G and B are replaced by nightScale times alpha, discarding the original colour: with
        // scale 0.5 an opaque pixel becomes grey 127.
        newColorFilter = new float[]{
                0, 0, 0, nightScale, 0,//r
                0, 0, 0, nightScale, 0,//g
                0, 0, 0, nightScale, 0,//b
                0, 0, 0, 1, 0};
        return new ColorMatrixColorFilter(newColorFilter);
    }

    public static ColorMatrixColorFilter createNightColorFilter(float r, float g, float b) {
        float[] newColorFilter;
        // Scales each colour channel independently, so r=0.5 halves red; alpha is unchanged.
        newColorFilter = new float[]{
                r, 0, 0, 0, 0,
                0, g, 0, 0, 0,
                0, 0, b, 0, 0,
                0, 0, 0, 1, 0};
        return new ColorMatrixColorFilter(newColorFilter);
    }

    /**
     * 书架夜间模式滤镜
     */
    public static ColorMatrixColorFilter createShelfNightColorFilter(){
        float[] newColorFilter;

        // Colours become half the alpha, and alpha grows by 1.25 with clamping: alpha 200 gives
        // grey 100 at alpha 250.
        newColorFilter = new float[]{
                    0, 0, 0, 0.5f, 0, //r
                    0, 0, 0, 0.5f, 0, //g
                    0, 0, 0, 0.5f, 0, //b
                    0, 0, 0, 1.25f, 0};//a

        return new ColorMatrixColorFilter(newColorFilter);
    }

    public static int dip2px(Context ctx, float dpValue) {
        // Truncates toward zero: 10dp at density 2.75 is 27.5, returned as 27. The result is 0
        // when no metrics are cached.
        return (int) (dpValue * getDensity(ctx));
    }

    public static float getDensity(Context ctx) {
        initDisplayMetrics(ctx);
        return displayMetrics != null ? displayMetrics.density : 0;
    }

    public static int getDensityDpi(Context ctx) {
        initDisplayMetrics(ctx);
        return displayMetrics != null ? displayMetrics.densityDpi : 0;
    }

    public static int getDisplayHeight(Context ctx) {
        initDisplayMetrics(ctx);
        return displayMetrics != null ? displayMetrics.heightPixels : 0;
    }

    public static int getDisplayWidth(Context ctx) {
        initDisplayMetrics(ctx);
        return displayMetrics != null ? displayMetrics.widthPixels : 0;
    }
    /**
     * Resolves resName of type defType in hostContext's own package; getIdentifier yields 0 when
     * nothing matches, and a null context also returns 0.
     */
    public static int getHostResourcesId(Context hostContext,String hostPackageName,String resName,String defType) {
        if(hostContext!=null){
            Resources resources=hostContext.getResources();
            int resId=resources.getIdentifier(resName, defType,hostContext.getPackageName());
            return resId;
        }
        return 0;
    }

    /**
     * The orientation option, portrait by default, decides which display side counts as height:
     * the longer side in portrait, the shorter side for any other value. Example 1080x2340:
     * portrait gives 2340, otherwise 1080.
     */
    public static int getRealScreenHeight(Context ctx){
        String oritation = "portrait";
        ZLibrary zLibrary = ZLibrary.Instance();
        if (zLibrary != null){
            oritation = zLibrary.getOrientationOption().getValue();
        }
        int widthPixels = getDisplayWidth(ctx);
        int heightPixels = getDisplayHeight(ctx);
        return oritation.equals("portrait") ? Math.max(widthPixels, heightPixels) : Math.min(widthPixels, heightPixels);

    }

    /**
     * Mirror of getRealScreenHeight: in portrait the shorter side is the width.
     */
    public static int getRealScreenWidth(Context ctx){
        String oritation = "portrait";
        ZLibrary zLibrary = ZLibrary.Instance();
        if (zLibrary != null){
            oritation = zLibrary.getOrientationOption().getValue();
        }
        int widthPixels = getDisplayWidth(ctx);
        int heightPixels = getDisplayHeight(ctx);
        return oritation.equals("portrait") ? Math.min(widthPixels, heightPixels) : Math.max(widthPixels, heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();

        // Reads the platform status_bar_height dimension; 0 when the resource is not found.
        int resourceID = resources.getIdentifier("status_bar_height", "dimen", "android");

        if (resourceID > 0) {
            result = resources.getDimensionPixelSize(resourceID);
        }
        return result;
    }

    public static int getTextViewHeight(TextView textView) {
        if (textView == null) {
            return 0;
        }
        // A fresh Paint with only the view's text size measures the line, so typeface and padding
        // are ignored. Height is descent minus ascent, rounded up, plus 2 px: ascent -30.2 and
        // descent 7.9 give 39 + 2 = 41. Empty text gives 0.
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = 0;
        if (!TextUtils.isEmpty(textView.getText())) {
            height+=((int) (Math.ceil(fm.descent - fm.ascent) + 2));
        }
        return height;
    }

    public static int getTextViewWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        // Measures the whole text as one line at the view's text size and truncates the width;
        // empty text gives 0.
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        int width = 0;
        if (!TextUtils.isEmpty(textView.getText())) {
            width+=((int) paint.measureText(textView.getText().toString()));
        }
        return width;
    }

    public static int px2dip(Context ctx, float pxValue) {
        // Inverse of dip2px and also truncated: 27 px at density 2.75 gives 9.
        return (int) (pxValue / getDensity(ctx));
    }

}
