/*
 * Downloads ts segments of a video from a requested position through MediaTsDownloadJob. The
 * playlist, the cache root and the registration of cached files are all resolved by the item's md5
 * through VideoCacheManager.
 */
package com.baidu.netdisk.preload.service;

import android.content.Context;

import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.service.media.MediaTsDownloadJob;
import com.baidu.netdisk.preload.video.VideoCacheManager;

import java.io.File;

/**
 * 拉取视频ts文件的下载任务
 *
 */
public class VideoTsDataDownloadJob extends MediaTsDownloadJob {

    private static final String TAG = "VideoTsDataDownloadJob";

    private Context mContext;
    // 请求的ts文件位置
    private int mTargetPosition;

    public VideoTsDataDownloadJob(Context context, PreloadFileInfo tsItem, int targetPosition) {
        super(tsItem, TAG);
        mContext = context;

        mTargetPosition = targetPosition;
    }

    @Override
    protected boolean isM3u8Valid(String fileCacheRelativePath) {
        // Ignores the relative path, so only the md5 decides.
        return VideoCacheManager.getInstance().isM3u8Valid(item.mMd5);
    }

    @Override
    protected String getM3u8Path(String fileCacheRelativePath) {
        return VideoCacheManager.getInstance().getM3u8Url(item.mMd5);
    }

    /**
     * Registers the "<cacheDir><md5>_hd/" directory for any block, so md5 "abc" gives
     * "<cacheDir>abc_hd/".
     */
    @Override
    protected void onBlockCached(String relativeCacheName) {
        // 将ts缓存文件信息保存至缓存队列中
        VideoCacheManager.getInstance().putTsFile(new File(VideoCacheManager.getInstance().getCacheDir() + item.mMd5 +
                "_hd" + File.separator));
    }


    @Override
    protected String getCacheRootDir() {
        return VideoCacheManager.getInstance().getCacheDir();
    }

    /**
     * Hands the position given to the constructor back to the base class unchanged, as the
     * requested ts position.
     */
    @Override
    protected int getTargetPosition() {
        return mTargetPosition;
    }

    /**
     * A fixed value of 9 handed to the base class, the same for every job.
     */
    @Override
    protected int getMaxDuration() {
        return 9;
    }
}
