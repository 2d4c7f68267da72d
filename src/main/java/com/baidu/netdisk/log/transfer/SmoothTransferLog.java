/*
 * Holds the extra state that an m3u8 streamed download reports: the ts segment URL, whether
 * byte-range requests were used, and the start and end times of the m3u8 configuration step.
 * Setters fill these fields while the download runs. SmoothTransferLogGenerator later reads them
 * through the getters when it builds the file log line. The file id is read from fidCache and
 * removed from it, keyed by the local path.
 */
package com.baidu.netdisk.log.transfer;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 闪传上报log
 */
public class SmoothTransferLog extends TransferLogBase {
    private static final String TAG = "SmoothTransferLog";
    private boolean byteRange;
    private String tsUrl; // 实际下载用的ts url
    private long m3u8ConfigStart; // m3u8文件配置设定开始时间
    private long m3u8ConfigEnd; // m3u8文件配置设定结束时间

    public SmoothTransferLog(String localPath) {
        super(localPath);
    }

    @Override
    public String getFileId() {
        return fidCache.getFid(mLocalPath, true);
    }

    @Override
    public void clear() {
        // Drops the cached fid for the same path and flag that getFileId reads.
        // TransferLogGenerator.cleanupIfDone calls this when the success state is 1 or 4.
        fidCache.removeFid(mLocalPath, true);
    }

    @Override
    public int getDownloadType() {
        return TransferFieldKey.FileTypeKey.DownloadType.SmoothDownload.getValue();
    }

    public void setTsUrl(String tsUrl) {
        this.tsUrl = tsUrl;
    }

    public void setByteRange(boolean isByteRange) {
        byteRange = isByteRange;
    }

    public void setM3u8ConfigStart(long m3u8ConfigStart) {
        this.m3u8ConfigStart = m3u8ConfigStart;
    }

    public void setM3u8ConfigEnd(long m3u8ConfigEnd) {
        this.m3u8ConfigEnd = m3u8ConfigEnd;
    }

    public String getTsUrl() {
        return tsUrl;
    }

    /**
     * 获取tsUrl的域名
     */
    public String getM3u8UrlHost() {
        // An empty or null URL returns null at once. A malformed URL is logged and also yields
        // null, so the generator omits m3u8_url_host in both cases.
        if (TextUtils.isEmpty(tsUrl)) {
            return null;
        }
        String host = null;
        try {
            URL url = new URL(tsUrl);
            host = url.getHost();
        } catch (MalformedURLException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return host;
    }

    public long getM3u8ConfigSpendTime() {
        // Milliseconds are rounded up to whole seconds. For example, start 1000 and end 3500 gives
        // 2.5, which becomes 3. If only the start was set, the result is negative, and the
        // generator drops any value that is not above zero.
        return (long)Math.ceil((m3u8ConfigEnd - m3u8ConfigStart) / 1000.0);
    }

    public String getByteRangeFlag() {
        return byteRange ? "1" : "0";
    }

    @Override
    public String getOpName() {
        return "DownloadFiles"; // 闪传只是下载
    }

    @Override
    public String getBytesKey() {
        return "recv_bytes";
    }

    @Override
    public String getTimesKey() {
        return "recv_times";
    }

    @Override
    public String getIsVideo() {
        return "1"; // 闪传默认为视频文件
    }
}
