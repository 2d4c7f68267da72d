/*
 * Warms the grid-size thumbnail cache once both the image and the video sync have finished. It
 * hands the image loader four queries over the account's cloud image data: the newest photos, the
 * person list, the city summary and the tag list. Each query is a PreloadTarget that combines a
 * content URI, an order clause and the column to read.
 */
package com.baidu.netdisk.cloudimage;

import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.PreloadTarget;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * Thumbnail预加载的逻辑入口
 */
public class ThumbnailPreLoadHelper {
    private static final String TAG = "ThumbnailPreLoadHelper";

    /**
     * 图片和视频全量diff完成后预缓存缩略图
     */
    public static void preloadThumbnails() {
        // The image and video diff tasks set these two flags in onDiffSuccess, and a server reset
        // removes the image flag. Nothing is preloaded until both syncs have succeeded since then.
        if (AppConfig4.getInstance().getBoolean("is_diff_cloud_image_success")
                && AppConfig4.getInstance().getBoolean("is_diff_cloud_video_success")) {
            KernelLog.d(TAG, "全量diff完成，可以缓存缩略图");
            final String bduss = AccountUtils.getInstance().getBduss();
            Uri uri = CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri(bduss);
            String[] projection = new String[]{"server_path"};
            // The order string carries the limit, so only the 40 most recently taken files are
            // preloaded.
            PreloadTarget target = new PreloadTarget(uri, "date_taken DESC LIMIT 40", projection, null, null, false);
            ImageLoader.getInstance().preload(null, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, target);

            // 预缓存Person列表
            uri = CloudImageContract.CloudImageContractExtras.buildPersonsUri(bduss);
            String[] personProjection = new String[]{"cover_url"};
            // The user's own entry is ranked first, then named persons, then the rest by count,
            // and only the top 15 covers are preloaded.
            target = new PreloadTarget(uri,
                    "(CASE WHEN relation='myself' THEN 1 ELSE 0 END) DESC,(CASE WHEN person_name IS NOT NULL THEN 1 ELSE 0 END) DESC,count DESC LIMIT 15",
                    personProjection, null, null, true);
            ImageLoader.getInstance().preload(null, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, target);

            // 预缓存Location首页
            uri = CloudImageContract.CloudImageContractUris.buildCitySummaryUri(bduss);
            // The location query reuses the server_path projection from the photo query.
            target = new PreloadTarget(uri, "date_taken DESC ,MAX(date_taken)", projection, null, null, false);
            ImageLoader.getInstance().preload(null, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, target);

            // 预缓存Tag首页
            uri = CloudImageContract.ImageTagContentUris.buildTagsUri(AccountUtils.getInstance().getBduss());
            // One specific tag_name is sorted after all the others, and the remaining tags go by
            // count, highest first.
            target = new PreloadTarget(uri, "(CASE WHEN tag_name='\u5176\u5b83' THEN 0 ELSE 1 END) DESC,count DESC ",
                    projection, null, null, false);
            ImageLoader.getInstance().preload(null, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, target);
        }
    }

    public static void release() {
    }

}
