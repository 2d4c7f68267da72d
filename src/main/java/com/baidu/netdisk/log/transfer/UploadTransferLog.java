/*
 * Upload report data. It maps its upload kind to a log type string, tracks the block index for
 * block logs, and can write a finished log line to the upload log file. It reports no file id and
 * has nothing to clear.
 */
package com.baidu.netdisk.log.transfer;

import android.text.TextUtils;

import com.baidu.netdisk.LogFileWriter;
import com.baidu.netdisk.utils.SpanUtils;

/**
 * 上传文件日志上报
 */
public class UploadTransferLog extends TransferLog {
    public static final String UPLOAD_KEY = "upload";
    protected int blockIndex;

    public UploadTransferLog(String localPath) {
        super(localPath);
    }

    /**
     * FILE maps to file, BLOCK_SUCCESS to block_speed, and every other kind to block_fail. Only
     * file is routed to buildFileLog.
     */
    @Override
    public String getLogType() {
        // file block status
        return logUploadType == LogUploadType.FILE ? "file" :
            (logUploadType == LogUploadType.BLOCK_SUCCESS ? "block_speed" : "block_fail");
    }

    public static void saveUploadLog(String uploadLog) {
        if (TextUtils.isEmpty(uploadLog)) {
            return;
        }

        // When no span id is available, the current time in milliseconds is used as the id, so the
        // line is still written under the upload key.
        String logId = SpanUtils.getLogId();
        if (TextUtils.isEmpty(logId)) {
            logId = System.currentTimeMillis() + "";
        }

        LogFileWriter.writeLog(UPLOAD_KEY, logId, uploadLog);
    }

    public void setBlockIndex(int blockIndex) {
        this.blockIndex = blockIndex;
    }

    public int getBlockIndex() {
        return blockIndex;
    }

    @Override
    public String getOpName() {
        return "UploadFiles";
    }

    @Override
    public String getFileId() {
        // Returns empty, so the generators skip the fid field for a plain upload log.
        return "";
    }

    /**
     * With nothing to clear, cleanupIfDone has no effect on upload logs.
     */
    @Override
    public void clear() {
        // do nothing
    }

    @Override
    public String getBytesKey() {
        return "send_bytes";
    }

    @Override
    public String getTimesKey() {
        return "send_times";
    }

    @Override
    public int getDownloadType() {
        return 0;
    }
}
