/*
 * Downloads an M3U8 video whose blocks and segments are already held on the transmitter, fetching
 * each segment into its own .ts file and appending playlist text to a local file.
 * computeSmoothSize first sums segment sizes and durations per block and stores the total on the
 * task row. doDownBlockVideo walks blocks and segments and hands each segment to
 * downVideoByPieces, which streams it through the transmitter's connection helpers. After every
 * downloaded piece the live breakpoints are saved. restoreRecord loads them into the record
 * fields, which skip finished work until the first new piece is downloaded and clearRecord zeroes
 * them.
 */
package com.baidu.netdisk.transfer.transmitter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.config.SmoothVideoConfig;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8Block;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8Segment;
import com.baidu.netdisk.transfer.transmitter.constant.TransmitterErrorMessages;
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
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 下载M3u8普通视频
 */
class NormalM3u8Downloader extends SegmentDownloader {
    private static final String TAG = "M3u8NormalDownloader";

    // 当前下载进度：块、块内文件、文件内片段及文件偏移
    private int mBlockBreakPoint = 0;
    private int mFileBreakPoint = 0;
    private int mPieceBreakPoint = 0;
    /**
     * Length of the current .ts file after its last completed piece, saved so a resumed run can
     * seek to it.
     */
    private long mOffsetBreakPoint = 0;

    // 断点续传时恢复的记录
    private int mBlockRecord = 0;
    private int mFileRecord = 0;
    private int mPieceRecord = 0;
    /**
     * Any nonzero record makes hasRecord true, which suppresses block headers and lets
     * openPieceFile seek into an existing .ts file.
     */
    private long mOffsetRecord = 0;

    NormalM3u8Downloader(final int taskId, final M3u8ThreadDownloadTransmitter transmitter,
                                 final ContentResolver contentResolver,
                                 final Uri dlink, final String downloadTaskUri) {
        super(taskId, transmitter, contentResolver, dlink, downloadTaskUri);
    }

    @Override
    public long computeSmoothSize() throws Retry {
        // Each block's segment sizes and durations are summed into blockSize and blockTime, and
        // the sizes are also totalled across blocks.
        long smoothFileSize = 0;
        for (M3u8Block block : transmitter.m3u8Blocks) {
            int blockTime = 0;
            long size = 0;
            for (M3u8Segment segment : block.items) {
                size += segment.size;
                blockTime += segment.time;
            }
            block.blockSize = size;
            block.blockTime = blockTime;
            smoothFileSize += block.blockSize;
            KernelLog.i(TAG, "block video index: " + block.index + " time: " + blockTime);
        }
        KernelLog.i(TAG, "smooth video size: " + smoothFileSize);
        // A zero total, including the case of no blocks, is raised as a Retry and is not written
        // to the task row.
        if (smoothFileSize == 0) {
            throw new Retry(-20010, "smooth size 0");
        }
        // update db;
        ContentValues values = new ContentValues(1);
        values.put("size", smoothFileSize);
        int changeCount = contentResolver.update(downloadTaskUri, values, "_id=?",
                new String[]{String.valueOf(taskId)});
        if (changeCount > 0) {
            contentResolver.notifyChange(TransferContract.DownloadTasks.DOWNLOAD_TASKS_CONTENT_URI, null, false);
        }
        return smoothFileSize;
    }

    @Override
    public void doDownBlockVideo(File file) throws StopRequestException, Retry, RetryDownloadSmoothVideo, IOException {
        // With no blocks, the method returns before the output file is even opened.
        if (transmitter.m3u8Blocks.size() == 0) {
            KernelLog.d(TAG, " BR DBG mBlocks.size() == 0");
            return;
        }
        BufferedWriter out = null;
        try {
            // Append mode keeps text written by an interrupted run, so new entries follow it.
            out = new BufferedWriter(new FileWriter(file, true));
            int blockIndex = 0;
            for (Iterator<M3u8Block> iterator = transmitter.m3u8Blocks.iterator();
                 iterator.hasNext(); ) {
                M3u8Block block = iterator.next();
                KernelLog.d(TAG, " BR DBG doDownBlockVideo mBlockRecord:" + mBlockRecord + "  mBlockBreakPoint:"
                        + mBlockBreakPoint + "   blockIndex:" + blockIndex);
                // Blocks before the restored block index are skipped; for example, mBlockRecord 2
                // skips blocks 0 and 1 and leaves mBlockBreakPoint at 2, so a save made now still
                // points at block 2.
                if (mBlockRecord > blockIndex) {
                    ++blockIndex;
                    mBlockBreakPoint = blockIndex;
                    continue;
                } else {
                    // The file counter restarts for each block that is actually processed.
                    mFileBreakPoint = 0;
                }
                // While a restored record is still set, the block header is not written again.
                if (!hasRecord()) {
                    out.write(block.blockHeader);
                    out.write("\n");
                    out.flush();
                    KernelLog.d(TAG, block.blockHeader);
                }
                int childIndex = 0;
                // The list holds at most one segment, because it is cleared after every segment,
                // so each .ts file receives exactly one segment.
                ArrayList<M3u8Segment> pieces = new ArrayList<M3u8Segment>();
                for (Iterator<M3u8Segment> subIterator = block.items.iterator(); subIterator.hasNext(); ) {
                    M3u8Segment segment = subIterator.next();
                    ++childIndex;
                    // Skips segments finished in an earlier run; with mFileRecord 3, the first
                    // three segments are skipped and mFileBreakPoint reaches 3.
                    if (mFileRecord > mFileBreakPoint) {
                        ++mFileBreakPoint;
                        pieces.clear();
                        continue;
                    }
                    pieces.add(segment);
                    // The path is built from PathUtils applied to the block's local path, an
                    // underscore, the 1-based segment index and .ts.
                    String filePath = PathUtils.getFileDirectoryWithOutSuffix(block.localPath) + "_"
                            + childIndex + ".ts";
                    boolean ret = downVideoByPieces(pieces, filePath);
                    // True means the restored piece record already covers this file, so no
                    // playlist entry is written and only the breakpoint advances.
                    if (ret) {
                        mFileBreakPoint = childIndex;
                        pieces.clear();
                        continue;
                    }
                    // The EXTINF line and path are written only after the download returns, so a
                    // segment whose download throws gets no playlist entry.
                    out.write(segment.extInf);
                    out.write("\n");
                    out.write(filePath);
                    out.write("\n");
                    out.flush();
                    KernelLog.d(TAG, "#EXTINF: " + filePath);
                    mFileBreakPoint = childIndex;
                    pieces.clear();
                }
                ++blockIndex;
                mBlockBreakPoint = blockIndex;
            }
        } finally {
            if (out != null) {
                out.close();
            }
        }
        KernelLog.d(TAG, "download BlockVideo done");
    }

    @Override
    public void restoreRecord(final SmoothVideoConfig sConfig) {
        // Missing keys default to zero, so on a first run hasRecord is false.
        mBlockRecord = sConfig.getInt("m3u8file_block_point", 0);
        mFileRecord = sConfig.getInt("m3u8file_file_point", 0);
        mPieceRecord = sConfig.getInt("m3u8file_piece_point", 0);
        mOffsetRecord = sConfig.getLong("m3u8file_offset_point", 0L);
        // The byte count downloaded so far is restored onto the transmitter, not kept in this
        // class.
        transmitter.downloadFileSize = sConfig.getLong("m3u8file_download_file_size", 0L);
        KernelLog.d(TAG, " BR DBG init mBlockRecord: " + mBlockRecord + " mFileRecord: " + mFileRecord
                + " mPieceRecord: " + mPieceRecord + " mOffsetRecord: " + mOffsetRecord + " mDownloadFileSize: "
                + transmitter.downloadFileSize);
    }

    @Override
    public void saveRecord(final SmoothVideoConfig sConfig) {
        // Saves the live breakpoints under the same keys restoreRecord reads, so the next run's
        // record equals this run's progress; commit persists them.
        sConfig.putInt("m3u8file_block_point", mBlockBreakPoint);
        sConfig.putInt("m3u8file_file_point", mFileBreakPoint);
        sConfig.putInt("m3u8file_piece_point", mPieceBreakPoint);
        sConfig.putLong("m3u8file_offset_point", mOffsetBreakPoint);
        sConfig.putLong("m3u8file_download_file_size", transmitter.downloadFileSize);
        sConfig.commit();
        KernelLog.d(TAG, " BR DBG save mBlockRecord: " + mBlockBreakPoint + " mFileRecord: " + mFileBreakPoint
                + " mPieceRecord: " + mPieceBreakPoint + " mOffseRecord: "
                + mOffsetBreakPoint + " mDownloadFileSize: " + transmitter.downloadFileSize);
    }

    @Override
    public void removeRecord(final SmoothVideoConfig sConfig) {
        // Dropping these keys makes a later restoreRecord yield all zeros and a fresh start.
        sConfig.remove("m3u8file_block_point");
        sConfig.remove("m3u8file_file_point");
        sConfig.remove("m3u8file_piece_point");
        sConfig.remove("m3u8file_offset_point");
        sConfig.remove("m3u8file_download_file_size");
        sConfig.commit();
        KernelLog.d(TAG, " BR DBG remove mBlockRecord");
    }

    @Override
    public boolean hasRecord() {
        // True while any restored value is nonzero; clearRecord makes it false.
        return !(mBlockRecord == 0 && mFileRecord == 0 && mPieceRecord == 0 && mOffsetRecord == 0);
    }

    @Override
    public String describeRecord() {
        return "mBlockRecord:" + mBlockRecord + "  mBlockBreakPoint:" + mBlockBreakPoint;
    }

    private boolean downVideoByPieces(ArrayList<M3u8Segment> pieces, String filePath)
            throws StopRequestException, Retry, RetryDownloadSmoothVideo, IOException {
        KernelLog.d(TAG, " BR DBG downVideoByPieces filePath:" + filePath + " pieces:"
                + pieces);
        // An empty or null list returns false, which the caller treats like a finished download.
        if (pieces == null || pieces.size() == 0) {
            return false;
        }
        // Piece and offset breakpoints start from zero for each new .ts file.
        mPieceBreakPoint = 0;
        mOffsetBreakPoint = 0;
        int childIndex = 0;
        final int bSize = pieces.size();
        // If the restored piece count covers every piece, the file is already complete; for
        // example, mPieceRecord 1 with one piece clears the record and returns true so the caller
        // skips the entry.
        if (mPieceRecord >= bSize) {
            if (hasRecord()) {
                clearRecord();
            }
            return true;
        }
        RandomAccessFile file = null;
        BufferedInputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            transmitter.prepareDownload();
            // The file is opened at the restored offset, or at zero for a new or discarded file.
            file = openPieceFile(filePath);
            for (Iterator<M3u8Segment> iterator = pieces.iterator(); iterator.hasNext(); ) {
                M3u8Segment piece = iterator.next();
                ++childIndex;
                // Pieces counted in the restored record are skipped without any network request.
                if (mPieceRecord > mPieceBreakPoint) {
                    ++mPieceBreakPoint;
                    continue;
                }
                KernelLog.d(TAG, "download url: " + piece.url);

                // Each piece gets its own connection, and the response code and server tag are
                // checked before any bytes are written.
                conn = transmitter.openConnection3(piece.url, false);
                transmitter.handleVideoResponseCode(conn, piece.url);
                transmitter.checkPcsServerTag(conn);
                inputStream = transmitter.openInputStream(conn);
                transmitter.transferVideoData(file, inputStream, false);
                // The offset is the file length after the transfer, and openPieceFile seeks to it
                // on resume.
                mOffsetBreakPoint = file.length();
                mPieceBreakPoint = childIndex;
                KernelLog.d(TAG, "download mBlockBreakPoint: " + mBlockBreakPoint
                        + " mFileBreakPoint: " + mFileBreakPoint + " mPieceBreakPoint: " + mPieceBreakPoint
                        + " mOffsetBreakPoint: " + mOffsetBreakPoint);
                // The first freshly downloaded piece clears the restored record, so later segments
                // are no longer skipped and block headers are written again.
                if (hasRecord()) {
                    clearRecord();
                }
                // Progress is persisted after every piece, and the video retry count is reset
                // because this piece succeeded.
                saveRecord(transmitter.configStore);
                transmitter.videoRetryCount = 0;
            }
        } finally {
            // All resources are closed in one try; an IOException here becomes a Retry, which in
            // Java replaces any exception already propagating from the loop.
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
                KernelLog.e(TAG, e.getLocalizedMessage(), e);
                throw new Retry(-20013, "IOException " + e.getMessage());
            }
        }
        // False tells the caller to write the playlist entry for this file.
        return false;
    }

    private RandomAccessFile openPieceFile(String filePath) throws Retry {
        RandomAccessFile file = null;
        final File f = new File(filePath);
        try {
            // For a new file, missing parent directories are created and writing starts at zero.
            if (!f.exists()) {
                final File fatherFile = new File(PathUtils.getFileDirectoryWithOutSlash(filePath));
                if (!fatherFile.exists()) {
                    fatherFile.mkdirs();
                }
                file = new RandomAccessFile(filePath, "rw");
                file.seek(0);
            } else {
                // An existing file with no saved offset is deleted and recreated empty; otherwise
                // it is reopened at the saved offset so bytes follow the last complete piece.
                if (mOffsetRecord == 0) {
                    f.delete();
                }
                file = new RandomAccessFile(filePath, "rw");
                file.seek(mOffsetRecord);
            }
        } catch (FileNotFoundException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            throw new Retry(1001,
                    TransmitterErrorMessages.getErrorMessage(1001) + e.getMessage());
        } catch (IOException e) {
            // Other IOExceptions, such as from seek, close the handle before being mapped to a
            // Retry.
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e1) {
                    KernelLog.w(TAG, "file.seek异常", e1);
                }
            }
            KernelLog.e(TAG, e.getMessage(), e);
            throw new Retry(1045,
                    TransmitterErrorMessages.getErrorMessage(1045) + e.getMessage());
        }
        return file;
    }

    /**
     * Only the restored values are zeroed; the live breakpoints stay, so saved progress is kept.
     */
    private void clearRecord() {
        mBlockRecord = 0;
        mFileRecord = 0;
        mPieceRecord = 0;
        mOffsetRecord = 0;
        KernelLog.d(TAG, " clear record");
    }
}
