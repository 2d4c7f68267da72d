/*
 * Downloads the segments of an M3U8 playlist block by block into local files, resumes after an
 * interruption, and appends lines to a local playlist file: each block's URL, then each segment's
 * md5, optional file name and local path. restoreRecord loads the saved block index into
 * blockRecord. downloadBlocks skips blocks until blockBreakPoint catches up, and downloadPiece
 * saves blockBreakPoint after each transferred segment. openVideoFile keeps a partly written file
 * only for the block at the resume point, and downloadPiece then asks for the rest through a Range
 * value that applyRange places on the connection. calculateVideoSize sums segment lengths into
 * block sizes and the task's size column.
 */
package com.baidu.netdisk.transfer.transmitter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.constant.TransmitterErrorMessages;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8Block;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8Segment;
import com.baidu.netdisk.transfer.transmitter.m3u8config.SmoothVideoConfig;
import com.baidu.netdisk.transfer.transmitter.throwable.Retry;
import com.baidu.netdisk.transfer.transmitter.throwable.RetryDownloadSmoothVideo;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;
import com.baidu.netdisk.utils.PathUtils;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * 按 byterange 方式下载 M3U8 的分片，支持断点续传
 */
class ByteRangeM3u8Downloader extends SegmentDownloader {

    /**
     * Range value for the current segment: "bytes=N-" when N bytes already exist locally,
     * otherwise null so that applyRange adds no header.
     */
    private String rangeHeader;

    /**
     * Resume point read back by restoreRecord; nonzero means earlier blocks are skipped and
     * hasRecord is true, and resetRecord sets it to 0 once a segment finishes.
     */
    private int blockRecord;
    /**
     * Index of the block being processed, advanced after each skipped or finished block;
     * saveRecord persists this value, so a restart resumes at the block that was in progress.
     */
    private int blockBreakPoint;

    private static final String TAG="M3u8ByterangeDownloader";

    ByteRangeM3u8Downloader(int id, M3u8ThreadDownloadTransmitter m3u8ThreadDownloadTransmitter, ContentResolver cr, Uri uri, String iconPath) {
        super(id, m3u8ThreadDownloadTransmitter, cr, uri, iconPath);
    }

    @Override
    public void restoreRecord(SmoothVideoConfig sm) {
        // Defaults of 0 mean no earlier progress: no block is skipped and the download size starts
        // from zero.
        blockRecord = sm.getIntWithDefault("m3u8file_block_point", 0);
        transferHelper.downloadFileSize = sm.getLong("m3u8file_download_file_size", 0);
        Logger2.debug(TAG, " BR DBG init mBlockRecord: " + blockRecord
                + " mDownloadFileSize: " + transferHelper.downloadFileSize);
    }
    @Override
    public void saveRecord(SmoothVideoConfig sm) {
        // Stores the current block index rather than blockRecord, so the value restored later
        // points at the block to resume.
        sm.putInt("m3u8file_block_point", blockBreakPoint);
        sm.putLong("m3u8file_download_file_size", transferHelper.downloadFileSize);
        sm.commit();
        Logger2.debug(TAG, " BR DBG save mBlockRecord: " + blockBreakPoint
                + " mDownloadFileSize: " + transferHelper.downloadFileSize);
    }
    @Override
    public void removeRecord(SmoothVideoConfig sm) {
        sm.remove("m3u8file_block_point");
        sm.remove("m3u8file_download_file_size");
        sm.commit();
        Logger2.debug(TAG, " BR DBG remove mBlockRecord");
    }
    @Override
    public void downloadBlocks(File m3u8FileLocal) throws StopRequestException, Retry,
            RetryDownloadSmoothVideo, IOException {
        // With no blocks, the playlist file is never opened and nothing is written.
        if (transferHelper.m3u8Blocks.size() == 0) {
            Logger2.debug(TAG, " BR DBG mBlocks.size() == 0");
            return;
        }

        BufferedWriter bw = null;
        try {
            // Append mode makes lines from a resumed run follow those already written.
            bw = new BufferedWriter(new FileWriter(m3u8FileLocal, true));
            for (M3u8Block uBlock : transferHelper.m3u8Blocks) {
// 1. 如果之前已经下载过了，那么就跳过
                if (blockRecord > blockBreakPoint) {
                    // E.g. with blockRecord 2, the first two blocks are skipped and
                    // blockBreakPoint reaches 2, equal to blockRecord, so the third block is
                    // processed and openVideoFile keeps its existing local file.
                    blockBreakPoint += 1;
                    continue;
                }

// 2. 如果没有下载则进行多段的下载
                if(!hasRecord()){
                    // The block URL line is written only on a fresh start or after the record was
                    // reset, so the block being resumed does not get it a second time.
                    bw.write(uBlock.remoteUrl);
                    bw.write("\n");
                    bw.flush();
                    Logger2.debug(TAG, uBlock.remoteUrl);
                }

                for (M3u8Segment uItem : uBlock.items) {
//尚无结束位置的分片需要下载
                    if (uItem.endOffset == 0) {
                        // Segments with a nonzero endOffset are not fetched, but their lines are
                        // still written below.
                        downloadPiece(uItem,uBlock.localPath);
                    }

                    // Each line is flushed right away, so lines for completed segments are kept if
                    // a later segment fails.
                    bw.write(uItem.md5);
                    bw.write("\n");
                    if(uItem.fileName!=null) {
                        bw.write(uItem.fileName);
                        bw.write("\n");
                    }
                    bw.write(uBlock.localPath);
                    bw.write("\n");
                    bw.flush();
                    Logger2.debug(TAG, " BR DBG  doDownBlockVideo localPath:" + uBlock.localPath);
                }
                // Advanced only after every segment of the block succeeds; an exception leaves it
                // at the block that failed.
                blockBreakPoint += 1;
            }
        } finally{
            if(null!=bw) {bw.close();}
        }
        Logger2.debug(TAG, "download BlockVideo done");
    }


    @Override
    public long calculateVideoSize() throws Retry{
        long videoSize = 0;
        /*
        for each block, sum up all segment
         */
        for (M3u8Block uBlock : transferHelper.m3u8Blocks) {
            int time = 0;
            long offset = 0;
            for (M3u8Segment uItem : uBlock.items) {
                // Block size is the sum of segment lengths, e.g. 100 and 250 give 350;
                // pieceCount likewise sums time.
                offset += uItem.offset;
                time += uItem.time;
                Logger2.debug(TAG, " BR DBG doCalVideoSize piece.len :" + uItem.offset);
            }
            uBlock.blockSize = offset;
            uBlock.pieceCount = time;

            videoSize += uBlock.blockSize;
            Logger2.info(TAG, " BR DBG doCalVideoSize index: " + uBlock.index
                    + " time: " + time + " size:" + offset);
        }

        Logger2.info(TAG, " BR DBG doCalVideoSize video size: " + videoSize);
        // A zero total is turned into a retryable failure with code -20010 and is not stored.
        if (0 == videoSize) {
            throw new Retry(-20010, "smooth size 0");
        }


        // Writes the total into the size column of this task's row, selected by _id.
        ContentValues values = new ContentValues(1);
        values.put("size", videoSize);
        final int update = resolver.update(uri, values,
                "_id=?", new String[]{String.valueOf(taskId)});
        // Observers of the processing URI are notified only when a row was actually updated.
        if (update > 0) {
            resolver.notifyChange(TransferContract.DownloadTasks.PROCESSING_URI, null, false);
        }

        return videoSize;
    }



    /**
     * 下载单个分片到本地文件，本地已有部分时通过 Range 续传
     *
     * @param item      分片
     * @param localPath 本地文件路径
     */
    private void downloadPiece(M3u8Segment item, String localPath) throws StopRequestException,
            Retry, RetryDownloadSmoothVideo, IOException {
        if (item == null) {
            return;
        }
        RandomAccessFile file = null;
        BufferedInputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            transferHelper.checkStopRequest();

            // The file is positioned at its existing length, or at 0 for a new or discarded file.
            file = openVideoFile(localPath);
            long downLength = file.length();
            final String url = item.url;

            Logger2.debug(TAG, "download url: " + url);
            if (downLength > 0) {
                // item.offset is the segment length, as summed in calculateVideoSize; a file
                // already that long needs no request, and a pending resume record is cleared.
                if (downLength >= item.offset) { //文件已存在并下载完成
                    if (hasRecord()) {
                        resetRecord();
                    }
                    this.rangeHeader = null;
                    return;
                } else {
                    // E.g. 4096 bytes on disk for a 10000-byte segment gives "bytes=4096-", so the
                    // server sends only the remaining bytes.
                    rangeHeader = "bytes=" + downLength + "-";
                    Logger2.debug(TAG, " BR DBG downVideoByPiece rangeHeader:" + localPath + " Range:" + rangeHeader);
                }
            } else {
                this.rangeHeader = null;
            }

            // rangeHeader is set before the connection is opened and is held for applyRange to
            // place on the request.
            conn = transferHelper.openConnection3(url, false);
            transferHelper.handleVideoResponseCode(conn, url);
            transferHelper.checkPcsServerTag(conn);
            inputStream = transferHelper.openInputStream(conn);
            transferHelper.transferVideoData(file, inputStream, true);
            // After a successful segment the resume record is cleared so later blocks start fresh;
            // then the current block index is saved and the retry counter is reset.
            if(hasRecord())resetRecord();
            saveRecord(transferHelper.configStore);
            transferHelper.videoRetryCount = 0;

        } finally {
            try {
                if (file != null) {
                    file.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                Logger2.error(TAG, e.getLocalizedMessage(), e);
                // Any close failure becomes a Retry with code -10018; because it is thrown from
                // finally, it replaces any exception from the body.
                throw new Retry(-10018, "downVideoByPiece IOException:" + e.getMessage());
            }
        }
    }


    private RandomAccessFile openVideoFile(String filePath) throws Retry {
        Logger2.debug(TAG, " BR DBG setupVideoFile filePath:" + filePath);
        File lFile = new File(filePath);
        RandomAccessFile file = null;
        long downLength = 0;
        try {
            if (!lFile.exists()) {
                // Missing parent directories are created before the file is opened in read-write
                // mode.
                File path = new File(PathUtils.getFileDirectoryWithOutSlash(filePath));
                if (!path.exists()) {
                    path.mkdirs();
                }

                file = new RandomAccessFile(filePath, "rw");
                file.seek(0);
            } else {
                // An existing file is kept only for the block named by the resume record; for any
                // other block it is deleted and rewritten from offset 0.
                if(blockBreakPoint != blockRecord){
                    Logger2.debug(TAG, " BR DBG setupVideoFile filePath:" + filePath +" mBlockBreakPoint != mBlockRecord ");
                    lFile.delete();
                }else {
                    downLength = lFile.length();
                }

                Logger2.debug(TAG, " BR DBG setupVideoFile filePath:" + filePath + " exists size:" + downLength);
                file = new RandomAccessFile(filePath, "rw");
                file.seek(downLength);
            }
            return file;
        } catch (FileNotFoundException e) {
            Logger2.error(TAG, e.getMessage(), e);
            // Failing to open the file maps to retry code 1001; other I/O errors map to 1045 after
            // the file is closed.
            throw new Retry(1001, TransmitterErrorMessages.getErrorMessage(1001) + e.getMessage());
        } catch (IOException e1) {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    Logger2.warn(TAG, "file.seek异常", e);
                }
            }
            Logger2.error(TAG, e1.getMessage(), e1);
            throw new Retry(1045, TransmitterErrorMessages.getErrorMessage(1045) + e1.getMessage());
        }
    }


    private void resetRecord() {
        // With the record at 0, hasRecord becomes false and the later blocks get their URL lines;
        // openVideoFile deletes their existing files because their indexes differ from 0.
        blockRecord = 0;
        Logger2.debug(TAG, " BR DBG clear record");
    }
    @Override
    public boolean hasRecord() {
        // True only while a restored resume point has not been cleared.
        return blockRecord != 0;
    }

    @Override
    public String describeState(){
        return "mBlockRecord:"+blockRecord + "  mBlockBreakPoint:" +blockBreakPoint;
    }
    @Override
    public void applyRange(HttpURLConnection conn) {
        // When there is no partial file, no Range header is set and the whole segment is
        // requested.
        if(rangeHeader==null) return;
        conn.setRequestProperty("Range", rangeHeader);
    }
}
