/*
 * Base class for M3U8 segment downloaders. It holds the shared transmitter, content resolver, task
 * URI and task id, and declares the hooks that subclasses such as ByteRangeM3u8Downloader
 * implement: resume records, block download, size calculation and the Range header.
 */
package com.baidu.netdisk.transfer.transmitter;

import android.content.ContentResolver;
import android.net.Uri;

import com.baidu.netdisk.transfer.transmitter.m3u8config.SmoothVideoConfig;
import com.baidu.netdisk.transfer.transmitter.throwable.Retry;
import com.baidu.netdisk.transfer.transmitter.throwable.RetryDownloadSmoothVideo;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * M3U8 分片下载器基类
 *
 * 子类负责：
 * 1. 断点记录的恢复、保存与删除
 * 2. 分片下载
 * 3. 计算视频大小并写入任务记录
 */
abstract class SegmentDownloader {
    /**
     * Shared transmitter that supplies the block list, connections, stop checks and the config
     * store that records are saved to.
     */
    final M3u8ThreadDownloadTransmitter transferHelper;
    /*
    Context
     */
    protected final ContentResolver resolver;
    final Uri uri;
    protected int taskId;

    SegmentDownloader(int id, M3u8ThreadDownloadTransmitter transferHelper, ContentResolver resolver, Uri uri, String m3u8LocalFilePath) {

        this.taskId = id;
        this.transferHelper = transferHelper;
        this.resolver = resolver;
        this.uri = uri;
    }

    /**
     * 恢复记录
     */
    public abstract void restoreRecord(SmoothVideoConfig sm);
    /**
     * 保存记录
     */
    public abstract void saveRecord(SmoothVideoConfig sm);

    /**
     * 删除记录
     */
    public abstract void removeRecord(SmoothVideoConfig sm);

    /**
     * 流式分片下载
     */
    public abstract void downloadBlocks(File m3u8FileLocal) throws StopRequestException, Retry,
            RetryDownloadSmoothVideo, IOException;


    /**
     * 计算视频总大小并写入任务记录
     */
    public abstract long calculateVideoSize() throws Retry;

    /**
     * Reports whether a restored resume point is still pending.
     */
    public abstract boolean hasRecord();

    public abstract String describeState();

    /**
     * Subclasses override this to add a Range header to the connection; by default none is added.
     */
    public void applyRange(HttpURLConnection conn) {
        // default, ignore range
    }
}
