/*
 * Downloads the first ts segment of a video through MediaTsDownloadJob, finding the cached
 * playlist and the cache root by the item's md5 through VideoCacheManager.
 */
package com.baidu.netdisk.preload.service;

import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.service.media.MediaTsDownloadJob;
import com.baidu.netdisk.preload.video.VideoCacheManager;

import java.io.File;

/**
 * 拉取视频第一个ts文件的下载任务
 *
 */
public class VideoFirstTsDataDownloadJob extends MediaTsDownloadJob {

	private static final String TAG = "VideoFirstTsDataDownloadJob";

	public VideoFirstTsDataDownloadJob(PreloadFileInfo item) {
		super(item, TAG);
	}

	@Override
	protected boolean isM3u8Valid(String fileCacheRelativePath) {
		// The relative path argument is ignored, and validity is decided by the md5 alone.
		return VideoCacheManager.getInstance().isM3u8Valid(item.mMd5);
	}

	@Override
	protected String getM3u8Path(String fileCacheRelativePath) {
		return VideoCacheManager.getInstance().getM3u8Url(item.mMd5);
	}

    /**
     * Registers the whole "<cacheDir><md5>_hd/" directory, for example "<cacheDir>abc_hd/" for md5
     * "abc", whatever block name arrives.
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
}
