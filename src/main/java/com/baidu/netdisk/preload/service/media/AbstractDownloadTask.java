/*
 * Downloads one m3u8 playlist over HTTP to a local file as a background preload job, checks the
 * file, and then tells a ResultReceiver that the job ended. The constructor reads the path and md5
 * from the first map entry and calls the onParamsSet and onInitialized hooks. The download URL and
 * local file path are assigned nowhere here, so they stay null unless a subclass sets them in
 * those hooks. performExecute always runs download, then validation, then notification, in that
 * order, and the onBeforeDownload and onVerified hooks fire around the written file.
 */
package com.baidu.netdisk.preload.service.media;

import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preload.service.PreloadJob;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * m3u8文件下载任务基类
 */
public class AbstractDownloadTask extends PreloadJob {
    /**
     * Also passed to the PreloadJob constructor as the job name, so every instance shares it.
     */
    private static final String TAG = "VideoM3u8DownloadJob";

    /**
     * Source URL opened by downloadM3u8File; nothing in this class assigns it.
     */
    protected String mDownloadUrl;
    /**
     * Destination file path. When it is empty, nothing is written or checked, but a connection is
     * still opened first.
     */
    protected String localM3u8Path;
    protected String mPath;
    protected String mMd5;
    protected ResultReceiver mResultReceiver;

    /**
     * The hooks run inside the constructor chain, so a subclass's own field initializers execute
     * after onParamsSet and onInitialized and can overwrite values set there. onInitialized is
     * skipped when mMd5 stays null: the map is null or empty, or its first value is null.
     */
    public AbstractDownloadTask(ResultReceiver resultReceiver, ArrayMap<String, String> mParams) {
        super(TAG);
        this.mResultReceiver = resultReceiver;
        setupParams(mParams);
        if (mMd5 == null) return;
        onInitialized();
    }

    /**
     * Only the first entry is read: its key becomes mPath and its value mMd5, and any further
     * entries are ignored. A null or empty map nulls all three fields and never calls onParamsSet.
     * The second log line prints mDownloadUrl as onParamsSet left it.
     */
    private void setupParams(ArrayMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            mDownloadUrl = null;
            mPath = null;
            mMd5 = null;
            return;
        }
        mPath = params.keyAt(0);
        mMd5 = params.valueAt(0);
        onParamsSet();
        KernelLog.d(TAG, "VideoM3u8DownloadJob mPath:" + mPath);
        KernelLog.d(TAG, "VideoM3u8DownloadJob mDownloadUrl:" + mDownloadUrl);
    }

    protected void onParamsSet() {
    }

    protected void onInitialized() {
    }

    @Override
    protected void performExecute() throws Exception {
        doExecute();
    }

    protected void onBeforeDownload(File file) {
    }

    protected void onVerified(File file) {
    }

    /**
     * downloadM3u8File swallows its own errors, so validation and the finish notification still
     * run after a failed download. notifyFinished sits in finally so the receiver hears back even
     * if validation throws.
     */
    private void doExecute() {
        KernelLog.d(TAG, "url:" + mDownloadUrl);
        downloadM3u8File(mDownloadUrl);
        try {
            checkM3u8File();
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } finally {
            notifyFinished();
        }
    }

    private void downloadM3u8File(String url) {
        HttpURLConnection httpURLConnection = null;
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            httpURLConnection = openConnection4(url, false, 0, 0);
            // A null connection ends the download with nothing written; the finally block still
            // runs.
            if (httpURLConnection == null) return;
            if (!TextUtils.isEmpty(localM3u8Path)) {
                int respondCode = httpURLConnection.getResponseCode();
                KernelLog.d(TAG, "response code:" + respondCode);
                // Any status other than 200 leaves an existing local file untouched, and
                // checkM3u8File then judges whatever is already on disk.
                if (respondCode == 200) {
                    inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                    File localFile = new File(localM3u8Path);
                    // Called before FileOutputStream opens and truncates the file, so any earlier
                    // file is still intact when the hook runs.
                    onBeforeDownload(localFile);
                    fileOutputStream = new FileOutputStream(localFile);
                    outputStream = new BufferedOutputStream(fileOutputStream);
                    KernelLog.d(TAG, "开始从输入流中读取数据");
                    // Copies in 32768-byte chunks, flushing after each chunk so the file on disk
                    // keeps pace with the network stream.
                    byte[] transReadBytes = new byte[32 * 1024];
                    int readCount;
                    while ((readCount = inputStream.read(transReadBytes)) != -1) {
                        outputStream.write(transReadBytes, 0, readCount);
                        outputStream.flush();
                    }
                    try {
                        fileOutputStream.close();
                        outputStream.close();
                    } catch (IOException e) {
                        KernelLog.e(TAG, e.getMessage(), e);
                    }
                    KernelLog.i(TAG, "transferM3u8Data done");
                }
            }
        } catch (Exception e) {
            KernelLog.d(TAG, "IOException");
            KernelLog.e(TAG, e.getMessage(), e);
        } finally {
            // Releases the input stream, connection and file handles on every exit path, including
            // the early return and an exception mid-copy.
            KernelLog.i(TAG, "downloadM3u8File get finally.");

            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }

                if (outputStream != null) {
                    outputStream.close();
                }

                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                KernelLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * A file passes only when some line starts with #EXTM3U and, scanning from the end, some line
     * starts with #EXT-X-ENDLIST. The second scan runs only if the first one passes. A failing
     * file is deleted, while an empty path or a missing file leaves everything as is and skips
     * onVerified.
     */
    private void checkM3u8File() {
        if (TextUtils.isEmpty(localM3u8Path)) return;
        File localM3u8File = new File(localM3u8Path);
        if (!localM3u8File.exists()) return;
        boolean result1 = fileStartsWith(localM3u8File, "#EXTM3U");
        boolean result2 = false;
        if (result1) result2 = hasEndTag(localM3u8Path, "#EXT-X-ENDLIST");
        KernelLog.d(TAG, "checkM3u8File finally");
        if (result1 && result2) {
            KernelLog.d(TAG, "m3u8文件校验，正确");

            onVerified(localM3u8File);
        } else {
            KernelLog.d(TAG, "m3u8文件校验，错误");
            localM3u8File.delete();
        }
        KernelLog.d(TAG, "完成m3u8文件校验");
    }

    private void notifyFinished() {
        if (mResultReceiver != null) {
            // Result code 1 with no bundle is sent whether or not the file downloaded or verified,
            // so the receiver learns only that the job ended.
            mResultReceiver.send(1, null);
        }
    }


    /**
     * Returns true when any line, not only the first, starts with prefix, and stops at the first
     * match. An open failure returns false, and a read error returns false unless a match was
     * already found.
     */
    private boolean fileStartsWith(File localM3u8File, String prefix) {
        BufferedReader bufferedReader;
        FileReader reader = null;
        String line;
        boolean hasEndTag = false;
        try {
            reader = new FileReader(localM3u8File);
            bufferedReader = new BufferedReader(reader);
        } catch (Exception e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception iOException) {
                    iOException.printStackTrace();
                    return false;
                }
            }
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        }
        try {
            while ((line = bufferedReader.readLine()) != null) {
                if (line.startsWith(prefix)) {
                    hasEndTag = true;
                    KernelLog.d(TAG, "以\"#EXTM3U\"开头");
                    break;
                }
            }
        } catch (Exception i) {
            KernelLog.d(TAG, "IOException");
            KernelLog.e(TAG, i.getMessage(), i);
        } finally {
            try {
                bufferedReader.close();
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasEndTag;
    }

    // 判断m3u8文件是否包含结束标志
    private boolean hasEndTag(String m3u8FilePath, String prefix) {
        RandomAccessFile rf = null;
        String line = null;
        boolean hasEndTag = false;
        try {
            rf = new RandomAccessFile(m3u8FilePath, "r");
            long len = rf.length();
            long start = rf.getFilePointer();
            // Scans backwards from the last byte. Each newline byte hit triggers a read of the
            // line after it, so the last lines are tested first. Example: for #EXTM3U, newline,
            // #EXT-X-ENDLIST, newline (23 bytes), the newline at 22 reads null, and the newline at
            // 7 reads #EXT-X-ENDLIST, which matches and returns true. An empty file gives nextEnd
            // -1, and seeking there throws; the exception is caught and the method returns false.
            long nextEnd = start + len - 1;
            rf.seek(nextEnd);
            int c = -1;
            while (nextEnd > start) {
                c = rf.read();
                if (c == '\n' || c == '\r') {
                    line = rf.readLine();
                    if (line != null) {
                        // RandomAccessFile.readLine maps each byte to one char, so encoding as
                        // ISO-8859-1 restores the raw bytes, which are then decoded with the
                        // platform default charset.
                        line = new String(line.getBytes("ISO-8859-1"));
                    } else {
                        System.out.println("read line : " + line);
                    }
                    // Together with the decrement below, this steps back two bytes after a
                    // newline. In a carriage return plus line feed pair, the carriage return is
                    // therefore skipped instead of causing a read of an empty line.
                    nextEnd--;
                }
                nextEnd--;
                rf.seek(nextEnd);
                if (nextEnd == 0) {// 当文件指针退至文件开始处，读取第一行
                    line = rf.readLine();
                }
                if ((line != null) && (line.startsWith(prefix))) {
                    hasEndTag = true;
                    KernelLog.d(TAG, "以\"#EXT-X-ENDLIST\"开头");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rf != null) {
                try {
                    rf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return hasEndTag;
    }
}
