/*
 * Loads advertisement images into BaseNovelImageView instances and tints them for night mode.
 * loadImage either hands the URL straight to the view or fetches it through the shared
 * BdImageLoader. In the fetch path, the callback records the bitmap in one static ViewBitmapCache
 * and then sets it on the view. In both paths the view's colour filter is then set or cleared from
 * the skin's night-mode state at the moment of the call.
 */
package com.baidu.searchbox.story.ad;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.baidu.browser.core.util.NightColorFilters;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.core.img.BdImageLoader;
import com.baidu.searchbox.novel.core.img.BdImageLoaderListener;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.skin.SkinManager;

public class AdImageLoader {

    /**
     * A single cache shared by every caller; getImageCache hands out this same instance.
     */
    private static ViewBitmapCache imageCacheHolder = new ViewBitmapCache();

    public static void loadImage(BaseNovelImageView view, String url, boolean justLoadImage) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (justLoadImage) {
            setImageDirect(view, url);
        } else {
            loadImageAsync(view, url);
        }
        // Runs right after the load is started, so in the async path the view's filter is set
        // before the bitmap arrives.
        if (SkinManager.isNightModeEnabled()) {
            view.setColorFilter(NightColorFilters.createNightColorFilter());
        } else {
            view.clearColorFilter();
        }
    }

    private static void loadImageAsync(final BaseNovelImageView view, String url) {
        try {
            // Night mode is read from the reader here, before the request, and captured by the
            // callback, so switching modes while the image loads does not change how the result is
            // tinted.
            final boolean isNightMode = ReaderManager.getInstance(NovelAppContext.getAppContext()).isNightMode();
            if (view == null || TextUtils.isEmpty(url)) {
                return;
            }
            BdImageLoader.getInstance().loadImage(url, new BdImageLoaderListener() {
                @Override
                public void onLoadingComplete(String s, Bitmap bitmap) {
                    try {
                        if (view == null || bitmap == null) {
                            return;
                        }
                        Bitmap ad = Bitmap.createBitmap(bitmap);
                        getImageCache().setViewBitmap(view, ad, true);
                        if (isNightMode) {
                            Drawable bd = new BitmapDrawable(ad);
                            bd.setColorFilter(NightColorFilters.createNightColorFilter());
                            view.setImageDrawable(bd);
                        } else {
                            view.setImageBitmap(ad);
                        }
                    } catch (Exception e) {
                        // Failures while displaying are printed and swallowed, so they never
                        // propagate back into the image loader.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
            NovelLog.e(e.getMessage());
        }
    }

    private static void setImageDirect(BaseNovelImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            view.setImage(url);
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
            NovelLog.e(e.getMessage());
        }
    }

    public static ViewBitmapCache getImageCache() {
        return imageCacheHolder;
    }
}
