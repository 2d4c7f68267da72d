/*
 * Renders a reader bottom-banner view into an off-screen bitmap and decides whether the banner's
 * close button is shown. captureViewBitmap picks a size and allocates the bitmap. It passes the
 * view and bitmap to a lazily created shared ViewBitmapCache, then has drawViewToBitmap measure,
 * lay out and draw the view into that bitmap.
 */
package com.baidu.searchbox.novel.ad.banner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.story.AdAuthRuleManager;
import com.baidu.searchbox.story.ad.ViewBitmapCache;
import com.baidu.searchbox.story.reader.ReaderViewFactory;

public class AdBannerUtils {

    /**
     * Process-wide cache, created on the first getInstance call and then reused.
     */
    private static ViewBitmapCache instance;

    public static ViewBitmapCache getInstance() {
        if (instance == null) {
            instance = new ViewBitmapCache();
        }
        return instance;
    }

    /**
     * 获取底栏View的Bitmap
     */
    public static Bitmap captureViewBitmap(View readerBottomBanner) {
        if (readerBottomBanner == null) {
            return null;
        }
        int containerWidthToMeasure;
        int containerHeightToMeasure;
        Bitmap bannerBitmap = null;
        try {
            containerWidthToMeasure = readerBottomBanner.getMeasuredWidth();
            // A view that has not been measured yet reports 0, so the screen width is used
            // instead.
            if (containerWidthToMeasure <= 0) {
                containerWidthToMeasure = ReaderViewFactory.getScreenWidth();
            }
            containerHeightToMeasure = readerBottomBanner.getMeasuredHeight();
            if (containerHeightToMeasure <= 0) {
                // Fallback banner height of 52.5 dp; on a density of 2.0 this is about 105 pixels.
                containerHeightToMeasure = DeviceUtil.ScreenInfo.dp2px(
                        NovelAppContext.getAppContext(),
                        52.5F);
            }
            // RGB_565 stores 2 bytes per pixel and has no alpha, so a 1080 by 105 bitmap takes
            // 226,800 bytes and transparent parts draw opaque.
            bannerBitmap = Bitmap.createBitmap(containerWidthToMeasure, containerHeightToMeasure,
                    Bitmap.Config.RGB_565);
            getInstance().setViewBitmap(readerBottomBanner, bannerBitmap, true);
            bannerBitmap =
                    drawViewToBitmap(bannerBitmap, readerBottomBanner, containerWidthToMeasure,
                            containerHeightToMeasure);
        } catch (Exception e) {
            NovelLog.e(e.toString());
            // Any exception while sizing, allocating, caching or drawing yields null.
            return null;
        }
        return bannerBitmap;
    }

    /**
     * 按给定宽高测量、布局view，并绘制到bitmap上。
     */
    private static Bitmap drawViewToBitmap(Bitmap bitmap, View view, int width, int height) {
        if (view != null) {
            try {
                // EXACTLY specs force the view to the chosen size so its layout matches the
                // bitmap. An exception here is only logged, and the bitmap is returned as far as
                // it was drawn.
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, view.getMeasuredWidth(),
                        view.getMeasuredHeight());
                view.draw(new Canvas(bitmap));
            } catch (Exception e) {
                NovelLog.e(e.toString());
            }
        }
        return bitmap;
    }

    /**
     * 是否展示关闭底栏按钮
     */
    public static boolean shouldShowCloseButton(boolean isCoverMode) {
        // True only when the passed flag is set and the ad-auth rules allow closing; the listeners
        // pass their isLegal flag here.
        return isCoverMode && AdAuthRuleManager.getInstance().isAdCloseEnabled();
    }
}
