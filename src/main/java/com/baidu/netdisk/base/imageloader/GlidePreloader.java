/*
 * Preloads a list of image paths into Glide as bitmaps and reports back through IGlideLoadReady,
 * either when every load has finished with a final success or when a timeout fires. Each path is
 * mapped to a thumbnail key, through getThumbnailUrl for share-file paths or otherwise the
 * ThumbnailKeyProvider, and each is submitted with the same options. Successful keys are kept at
 * their input index. Counters live in one-element arrays shared by the callbacks, and one Handler
 * message enforces the deadline.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.netdisk.lib.imageloader.ImageloaderShareFileHolder;
import com.bralatec.glide.Glide;
import com.bralatec.glide.b;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.load.engine.a_2;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.RequestOptions;
import com.bralatec.glide.request.target.Target;

import java.util.ArrayList;

/**
 * 使用Glide 进行预加载的封装类
 */
public class GlidePreloader {

    public static final int MAX_CONCURRENT = 5;
    public static final int DEFAULT_TIMEOUT_MS = 5000;
    private static final int MSG_TIMEOUT = 20;

    public static void preload(
            final Context context,
            final ArrayList<String> urls,
            final ThumbnailSizeType type,
            final IGlideLoadReady readyListener,
            long timeoutMs,
            final int overrideWidth,
            final int overrideHeight,
            final boolean isCenter,
            final int readyCount) {

        // One-element arrays let the anonymous callbacks change counts that must be captured as
        // effectively final locals.
        final int finishedCount[] = new int[1];
        final int totalCount[] = new int[1];
        final int loadedCount[] = new int[1];
        totalCount[0] = urls.size();

        // Indexed by input position so results keep input order; failed loads leave null slots,
        // which toNonEmptyList drops.
        final String[] finalPathList = new String[urls.size()];

        if (totalCount[0] > 0) {
            // Handler(Callback) binds to the calling thread's Looper, so preload must be called on
            // a thread that has one. On timeout, fewer than readyCount successes means
            // onReadyToLoad; for example 4 paths, readyCount 3 and 2 loaded. With 3 loaded, the 3
            // are sent to onPathsLoaded.
            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == MSG_TIMEOUT) {
                        if (readyListener != null) {
                            if (loadedCount[0] < readyCount) {
                                readyListener.onReadyToLoad();
                                // Raising the total to Integer.MAX_VALUE stops any later success
                                // from meeting the completion test below.
                                totalCount[0] = Integer.MAX_VALUE;
                            } else {
                                readyListener.onPathsLoaded(toNonEmptyList(finalPathList));
                            }
                        }

                        return true;
                    }

                    return false;
                }
            });

            // The timer is started before any load is submitted, so the deadline counts from the
            // start of preloading.
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMs);

            for (int i = 0; i < urls.size(); ++i) {
                String preloadThumbnailPath;

                if (!TextUtils.isEmpty(urls.get(i)) &&
                        ImageloaderShareFileHolder.getShareFile().isShareFilePath(urls.get(i))) {
                    preloadThumbnailPath = ImageLoader.getInstance().getThumbnailUrl(
                            new ImageLoadRequest(urls.get(i), ""),
                            type
                    );
                } else {
                    preloadThumbnailPath = ImageLoader.getInstance()
                            .getThumbnailKeyProvider()
                            .getKey(new ImageLoadRequest(urls.get(i), ""), type);
                }

                RequestOptions requestOptions = new RequestOptions()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(a_2.uJJ)
                        .format(DecodeFormat.PREFER_ARGB_8888);

                // A size override is applied only when both dimensions are positive.
                if (overrideWidth > 0 && overrideHeight > 0) {
                    requestOptions = requestOptions.override(overrideWidth, overrideHeight);
                }

                if (isCenter) {
                    requestOptions = requestOptions.fhq();
                }

                final int position = i;
                final String finalPreloadThumbnailPath = preloadThumbnailPath;
                b builder = Glide.with(context)
                        .asBitmap()
                        .load(preloadThumbnailPath)
                        .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target,
                            boolean isFirstResource) {
                        // Failures count as finished, but completion is tested only on success, so
                        // if the last load to finish fails, the report comes from the timeout.
                        finishedCount[0]++;

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource,
                                        Object model,
                                        Target target, DataSource dataSource,
                                        boolean isFirstResource) {
                        // 通知第一张图片的路径
                        if (position == 0) {
                            if (readyListener != null) {
                                readyListener.onPathLoaded(finalPreloadThumbnailPath);
                            }
                        }

                        finalPathList[position] = finalPreloadThumbnailPath;
                        finishedCount[0]++;
                        loadedCount[0]++;

                        // Completion cancels the pending timeout before reporting, so the timeout
                        // branch does not run as well.
                        if (finishedCount[0] >= totalCount[0]) {
                            if (readyListener != null) {
                                handler.removeMessages(MSG_TIMEOUT);
                                readyListener.onPathsLoaded(toNonEmptyList(finalPathList));
                            }
                        }

                        return false;
                    }
                });

                // submit() starts the load with no view target, filling Glide's caches only.
                builder.apply(requestOptions).submit();
            }
        } else {
            // An empty list reports onReadyToLoad at once and starts no timer.
            if (readyListener != null) {
                readyListener.onReadyToLoad();
            }
        }
    }

    /**
     * Skips null and empty entries; a null array yields an empty list.
     */
    private static ArrayList<String> toNonEmptyList(String[] array) {
        ArrayList<String> result = new ArrayList<String>();

        if (array != null) {
            for (String string : array) {
                if (!TextUtils.isEmpty(string)) {
                    result.add(string);
                }
            }
        }

        return result;
    }

}
