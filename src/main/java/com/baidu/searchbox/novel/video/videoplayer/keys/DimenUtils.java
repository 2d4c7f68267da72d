/*
 * Converts dp to pixels through the device screen helper and the application context, offers
 * variants that first divide by 1.5 or 2, reads dimension resources as whole pixels, and hands
 * image loading to the video player manager singleton; every method is static and keeps no state
 * of its own.
 */
package com.baidu.searchbox.novel.video.videoplayer.keys;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.novel.base.BaseControllerListener;
import com.baidu.searchbox.novel.base.BaseImageInfo;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.video.videoplayer.VideoPlayerManager;

public class DimenUtils {

    private static final String TAG = "InvokerUtils";

    private static final boolean DEBUG = false;

    private static final String SCHEME_HTTP = "http";

    public static int dpToPx(float dp) {
        return DeviceUtil.ScreenInfo.dp2px(AppRuntime.getAppContext(), dp);
    }

    /**
     * Divides before converting and does not round first, so 30 becomes 20 dp and then pixels.
     */
    public static int scaledDpToPx(float dp) {
        return dpToPx(dp / 1.5f);
    }

    public static int roundScaledDp(float dp) {
        return Math.round(dp / 1.5f);
    }

    /**
     * Returns dp, not pixels; Math.round takes halves upward, so 25 gives 13 and -3 gives -1.
     */
    public static int roundHalfDp(float dp) {
        return Math.round(dp / 2);
    }

    public static int dpToPxAlt(float dp) {
        return DeviceUtil.ScreenInfo.dp2px(AppRuntime.getAppContext(), dp);
    }

    /**
     * Rounds to whole dp before converting, so 25 converts as 13 dp rather than 12.5.
     */
    public static int halfDpToPx(float dp) {
        return dpToPxAlt(roundHalfDp(dp));
    }

    /**
     * getDimension already scales to pixels; the int cast truncates, so 10.8 becomes 10.
     */
    public static int getDimenPx(int resId) {
        return (int) AppRuntime.getAppContext().getResources()
                .getDimension(resId);
    }

    public static void loadImage(String url, final BaseNovelImageView view, final BaseControllerListener<BaseImageInfo> listener){
        VideoPlayerManager.getInstance().loadImage(url,view,listener);
    }

}
