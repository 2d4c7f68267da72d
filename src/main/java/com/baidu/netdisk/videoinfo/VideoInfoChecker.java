/*
 * Decides whether the cloud-image media table has caught up on video information. It does this by
 * comparing how many videos that table holds with the video category of the cloud-file table. A
 * true result is cached in AppConfig4 and short-circuits later calls. A cached false does not, so
 * both counts are taken again on each call until the check passes.
 */
package com.baidu.netdisk.videoinfo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;

public class VideoInfoChecker {

    public boolean isVideoInfoComplete(Context context) {
        AppConfig4 appConfig = AppConfig4.getInstance();
        boolean isComplete = appConfig.getBoolean("cloud_image_video_info_complete", false);
        if (isComplete) {
            return true;
        }
        // The account's getBduss value serves as the uk for both content URIs.
        String uk = AccountUtils.getInstance().getBduss();
        int cloudFileVideoCount = countCloudFileVideos(context, uk);
        // With no cloud-file videos the method returns false without caching anything, which also
        // keeps the ratio below from dividing by zero.
        if (cloudFileVideoCount == 0) {
            return false;
        }
        int cloudImageVideoCount = countCloudImageVideos(context, uk);
        // Requires strictly more than 80 percent: 80 of 100 gives 0.8 and stays false, while 81 of
        // 100 passes.
        isComplete = (((float) cloudImageVideoCount) / cloudFileVideoCount) > 0.8f;
        AppConfig4.getInstance().putBoolean("cloud_image_video_info_complete", isComplete);
        AppConfig4.getInstance().asyncCommit();
        return isComplete;
    }

    private int countCloudFileVideos(Context context, String uk) {
        Cursor cursor = null;
        try {
            // 1 为视频分类
            Uri uri = CloudFileContract.CloudFileSelection.getCategoryUri(1, uk);
            cursor = context.getContentResolver().query(uri, CloudFileContract.Query.COLUMNS, null, null, null);
            if (cursor == null) {
                return 0;
            }
            return cursor.getCount();
        } catch (Exception e) {
            KernelLog.d("VideoInfoIsComplete", "getVideoCountFromCloudFile ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    private int countCloudImageVideos(Context context, String uk) {
        Cursor cursor = null;
        try {
            Uri uri = BaseCloudImageContract.BaseCloudImageFileTable.buildCloudMediaUri(uk);
            // Any exception here is logged and counted as zero videos.
            cursor = context.getContentResolver().query(uri, CloudImageContract.CloudAlbumFileQuery.COLUMNS, "file_category=?", new String[]{Integer.toString(1)}, null);
            return cursor.getCount();
        } catch (Exception e) {
            KernelLog.d("VideoInfoIsComplete", "getVideoCountFromCloudImage ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }
}
