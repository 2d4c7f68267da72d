/*
 * Loads face thumbnails into an ImageView and retries once when a load fails. loadPersonFace
 * caches in memory under the URL with its time parameter cut out, and on disk under the full URL.
 * On failure, reloadOnFailure reads the time parameter in seconds. If it is less than one day old
 * the image is requested again; otherwise there is no retry. Either way a failure count is
 * recorded with status fresh or expired.
 */
package com.baidu.netdisk.cloudimage.preview;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.TimeUtils2;

/**
 * 在预览界面加载人脸图片
 *
 */
public class PersonFaceImageLoader {
    private static final String TAG = "PersonFaceImageLoader";

    /**
     * 只加载人脸的缩略图，可设置定制的尺寸
     */
    public void loadPersonFace(final String url, final int size,
            final ImageView target) {
        // Dropping the time parameter lets the same face fetched with different timestamps share
        // one memory-cache entry.
        final String memoryKey = stripTimeParam(url);
        final String diskKey = url;// 磁盘缓存将url即包含时间戳的原串做为缓存的文件名
        ImageLoader
                .getInstance()
                .displayImage(diskKey, memoryKey, size, size,
                        size, true, target, new GlideLoadingListener() {

                            @Override
                            public void onResourceReady(View view, Object resource) {

                            }

                            @Override
                            public void onLoadStarted(View view, Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(View view, Drawable errorDrawable) {
                                // The retry logic runs only on failure; the other callbacks do
                                // nothing.
                                reloadOnFailure(url, size, target);
                            }

                            @Override
                            public void onLoadCleared(View view, Drawable placeholder) {

                            }
                        });
    }

    /**
     * Removes the span from &time= up to &cut_x=. Example: a?id=1&time=99&cut_x=5 becomes
     * a?id=1&cut_x=5. The URL comes back unchanged when it is empty, when &time= is missing or at
     * index 0, or when no &cut_x= follows it. Any other parameters between the two markers are
     * dropped as well.
     */
    private String stripTimeParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int timeStart = url.indexOf("&time=");// warning:后面什么时候用了time字段，这个地方要修改
        if (timeStart <= 0) {
            return url;
        }
        int timeEnd = url.indexOf("&cut_x=", timeStart + 1);// warning:后面什么时候用了cut_x字段，这个地方要修改
        if (timeEnd > 0) {
            return url.substring(0, timeStart) + url.substring(timeEnd);
        } else {
            return url;
        }
    }

    /**
     * 86400 seconds, compared against the age of the URL's time parameter.
     */
    private static final long ONE_DAY_SECONDS = 24 * 3600;
    private static final String QUERY_TIME = "time";
    private final static String STATUS_EXPIRED = "1";// url是否已经过期，1表示已过期，0表示未过期
    private final static String STATUS_FRESH = "0";

    /**
     * 加载人脸图片时，有可能是因为链接已经过期，
     * 如果一天内过期的，那么重新请求一次
     * 如果超过一天，只上报过期状态
     */
    private void reloadOnFailure(final String url, final int size,
            final ImageView target) {
        Uri uri = Uri.parse(url);
        try {
            String timeqs = uri.getQueryParameter(QUERY_TIME);
            // A URL without a time parameter is neither retried nor counted.
            if (TextUtils.isEmpty(timeqs)) {
                return;
            } else {
                long time = Long.parseLong(timeqs);
                // getTime is divided by 1000 to match the seconds in the time parameter.
                long currentTime = TimeUtils2.getTime() / 1000;
                // 过期时间是否超过一天
                boolean expireOver1Day = currentTime
                        - time >= ONE_DAY_SECONDS;
                String status = STATUS_FRESH;
                if (expireOver1Day) {
                    status = STATUS_EXPIRED;
                } else {
                    //重新去加载一次网络图片
                    ImageLoader
                            .getInstance()
                            .displayImage(url, url, size, size,
                                    size, true, target, new GlideLoadingListener() {
                                        @Override
                                        public void onResourceReady(View view, Object resource) {

                                        }

                                        @Override
                                        public void onLoadStarted(View view, Drawable placeholder) {

                                        }

                                        @Override
                                        public void onLoadFailed(View view, Drawable errorDrawable) {
                                            NetdiskStatisticsLogForMutilFields.getInstance().
                                                    updateCount("person_thumb_retry_load_failed");
                                        }

                                        @Override
                                        public void onLoadCleared(View view, Drawable placeholder) {

                                        }
                                    });
                }
                // Recorded for both outcomes, with status 1 when expired and 0 when a retry was
                // made.
                NetdiskStatisticsLogForMutilFields.getInstance().
                        updateCount("person_thumb_load_failed", status);
            }
        } catch (NumberFormatException e) {
            // A non-numeric time value ends here with only a log line, so there is no retry and no
            // count.
            Logger2.d(TAG, "number format exception");
        }
    }
}
