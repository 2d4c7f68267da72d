/*
 * Static helpers for laying out and decorating ad views. They parse colors with fallbacks, load
 * and prefetch images, check how much of a view is visible, and turn a "|"-separated string into
 * RelativeLayout alignment rules. They also size views either to fixed or screen-fraction values
 * or by scaling to the screen width. Screen sizes come from the display metrics of the service
 * locator's runtime context, and dimension values are read from JSON style objects through
 * JsonUtils.
 */
package com.baidu.searchbox.ad.dazzle.tools;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.feed.ad.AdServiceLocator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Set;

import org.json.JSONObject;

public class DazzleUtils {
    public static Point sScreenPoint;
    private static final String RIGHT = "right";
    private static final String LEFT = "left";
    private static final String TOP = "top";
    private static final String BOTTOM = "bottom";

    public static DisplayMetrics getDisplayMetrics() {
        return AdServiceLocator.getRuntime().context().getResources().getDisplayMetrics();
    }

    public static int parseColor(String colorStr) {
        return parseColorOrDefault(colorStr, Color.TRANSPARENT);
    }

    /**
     * Any exception from parsing, such as one for a malformed string, returns defaultColor.
     */
    public static int parseColorOrDefault(String colorStr, int defaultColor){
        try {
            return  Color.parseColor(colorStr);
        } catch (Exception e) {
        }
        return defaultColor;
    }

    public static int parseColorWithFallback(String colorStr, String defaultColor) {
        int color = Color.TRANSPARENT;
        try {
            // defaultColor is parsed before colorStr. If defaultColor fails, the exception skips
            // colorStr and TRANSPARENT is returned; otherwise a bad colorStr yields the parsed
            // default.
            color = Color.parseColor(defaultColor);
            return  Color.parseColor(colorStr);
        } catch (Exception e) {
        }
        return color;
    }

    /**
     * 加载图片
     */
    public static void loadImage(ImageView image, String url, int defaultRes, int defaultBg) {
        // An empty URL leaves the view's current image unchanged rather than clearing it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try{
            image.setImageURI(Uri.parse(url));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 判断view在屏幕中的可见区域宽高是否都不小于其测量宽高的输入比例，view为空时返回false
     */
    public static boolean isVisibleEnough(View view, float percent) {

        if (view == null) {
            return false;
        }
        // Example: a 200x100 view with percent 0.5 needs a visible rectangle of at least 100x50;
        // the products are truncated to int.
        int overlapWidth = (int) (view.getMeasuredWidth() * percent);
        int overlapHeight = (int) (view.getMeasuredHeight() * percent);
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen; otherwise it
        // fills rect with the clipped visible area.
        boolean isVisibleAtAll = view.getGlobalVisibleRect(rect);
        if (!isVisibleAtAll) {
            return false;
        } else {
            return rect.width() >= overlapWidth && rect.height() >= overlapHeight;
        }
    }

    public static void addRules(RelativeLayout.LayoutParams layoutParams, String align) {
        if (TextUtils.isEmpty(align) || layoutParams == null) {
            return;
        }
        String[] aligns = align.split("\\|");
        // A string made only of separators splits into an empty array; the whole string is then
        // passed on, matches no keyword, and centers the view.
        if (aligns.length < 1) {
            applyRule(layoutParams, align);
        } else {
            // Example: "left|top" adds ALIGN_PARENT_LEFT and ALIGN_PARENT_TOP, while an unknown
            // token such as "middle" adds CENTER_IN_PARENT.
            for (String s : aligns) {
                applyRule(layoutParams, s);
            }
        }
    }

    private static void applyRule(RelativeLayout.LayoutParams layoutParams, String align) {
        if (TextUtils.equals(align, LEFT)) {
            // -1 is RelativeLayout.TRUE, the value that switches a parent-alignment rule on.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        } else if (TextUtils.equals(align, RIGHT)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        } else if (TextUtils.equals(align, TOP)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        } else if (TextUtils.equals(align, BOTTOM)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        }
    }

    public static void setSize(boolean compress, View target, float width, float height) {
        // compress scales the view to the screen width; otherwise the values are taken as pixels,
        // screen fractions or layout constants.
        if (compress) {
            setRatioSize(target, width, height);
        } else {
            setFixedSize(target, width, height);
        }
    }

    /**
     * 如果非压缩模式传入了不大于1的值，强制使用百分比
     */
    public static void setFixedSize(View target, float width, float height) {
        if (target == null) {
            return;
        }
        ViewGroup.LayoutParams originParams = target.getLayoutParams();
        if (originParams == null) {
            // A view without params gets match-parent by wrap-content params, which are then
            // overwritten below.
            originParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            target.setLayoutParams(originParams);
        }
        // A width in [0, 1] is a fraction of the screen width, so 0.5 on a 1080-pixel screen gives
        // 540. A height of 0 stays 0 because its range excludes zero. Negative values such as -1
        // or -2 pass through as MATCH_PARENT or WRAP_CONTENT.
        if (width >= 0 && width <= 1) {
            width =  width * getDisplayMetrics().widthPixels;
        }
        if (height > 0 && height <= 1) {
            height = height * getDisplayMetrics().heightPixels;
        }
        // Values above 1 are pixel sizes truncated by the int cast, so 1.5 becomes 1.
        originParams.width = (int) width;
        originParams.height = (int) height;
    }

    /**
     * 如果压缩模式传入了-1，就按照match_parent， wrap_content来处理
     */
    private static void setRatioSize(View target, float width, float height) {
        if (target == null) {
            return;
        }
        ViewGroup.LayoutParams originParams = target.getLayoutParams();
        if (originParams == null) {
            originParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            target.setLayoutParams(originParams);
        }
        float w = -1;
        float h = -1;
        // Example: on a 1080-pixel-wide screen, width 360 and height 200 give a ratio of 3, so the
        // view becomes 1080x600 and keeps its aspect ratio.
        if (width > 0 && height > 0) {
            float ratio = getDisplayMetrics().widthPixels / width;
            w = getDisplayMetrics().widthPixels;
            h = (int) (ratio * height);
        } else if (width == -1 && height == -1) {
            w = -1;
            h = -1;
        } else {
            w = -1;
            h = -2;
        }
        originParams.width = (int) w;
        originParams.height = (int) h;
    }

    public static void prefetchImages(Set<String> prefetchs) {
        if (prefetchs == null || prefetchs.isEmpty()) return;
        for (String prefetch : prefetchs) {
            ImageRequest img = ImageRequest.fromUri(prefetch);
            Fresco.getImagePipeline().b(img, AdServiceLocator.getRuntime());
        }
    }

    /**
     * 解析 dimension，同时支持 xxdp 或者 数字
     */
    public static float getDimension(JSONObject style, String key, float defaultValue) {
        String dim = JsonUtils.getString(style, key);
        try {
            // Example: "16dp" has its suffix cut and 16 is converted to pixels. "dp" alone leaves
            // an empty number and falls through to defaultValue. "16" is read as a plain float
            // with no conversion.
            if (!TextUtils.isEmpty(dim) && dim.trim().endsWith("dp")) {
                String substring = dim.substring(0, dim.length() - 2);
                if (!TextUtils.isEmpty(substring)) {
                    return DeviceUtil.ScreenInfo.dp2pxf(AppRuntime.getAppContext(), Float.valueOf(substring));
                }
            } else {
                return JsonUtils.getFloat(style, key, defaultValue);
            }
        } catch (NumberFormatException e) {
            // A malformed number in front of "dp" lands here and yields defaultValue.
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * 解析一些长度单位
     */
    public static float computeRatio(float measure, float ratio, float fallback) {
        // Example with measure 360: ratio 0.5 and fallback 1080 give 1080*0.5/360 = 1.5, and ratio
        // 720 gives 2. A ratio of exactly 1, zero or a negative ratio is returned unchanged.
        if (ratio < 1 && ratio > 0) {
            return fallback * ratio / measure;
        } else if (ratio > 1) {
            return ratio / measure;
        }
        return ratio;
    }
}
