/*
 * Uploads statistic record files in the background. enqueue puts a directory on a concurrent queue
 * and either starts a worker thread or wakes the one that is waiting. The worker drains the queue
 * and, for each directory, uploads every file the filter accepts. Each upload takes the client id
 * from the file name, wraps the file's JSON array in an envelope, gzips it, overwrites the first
 * two bytes with fixed markers, Base64-encodes the result and sends it through the transmitter.
 * Once the queue has stayed empty through a timed wait, the worker clears itself, so the next
 * enqueue starts a new one.
 */
package com.baidu.abtest.transmite;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.abtest.config.ExperimentConfigSaver;
import com.baidu.abtest.statistic.FileFilter;
import com.baidu.abtest.statistic.RecordFileFilter;
import com.baidu.abtest.transmite.response.TransmitResponse;
import com.baidu.abtest.util.FileUtils2;
import com.baidu.abtest.util.GzipUtil;
import com.baidu.abtest.util.AuncelLogger;
import com.baidu.abtest.util.AbTestPaths;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将统计记录文件上传到后台服务的投递器
 */
public class DataPoster {
    private static final String TAG = "AncelDataPoster";

    /**
     * These two bytes overwrite the first two bytes of each gzip stream, which are normally the
     * gzip magic bytes.
     */
    public static final byte GZIP_HEAD_1 = 'u';
    public static final byte GZIP_HEAD_2 = '{';

    private static final String DATA_VERSION = "v";
    private static final int VERSION = 1;

    /**
     * 应用版本号
     */
    private static final String APP_VERSION_KEY = "app_version";
    /**
     * 客户端ID
     */
    private static final String CLIENT_ID_KEY = "cid";
    /**
     * 数据日志列表
     */
    private static final String LOGS_KEY = "logs";

    /**
     * 等待新任务的超时时间
     */
    private static final int WAIT_TIMEOUT_MS = 10000;

    private static final int INVALID_VALUE = -1;
    
    private static final boolean FLAG_DISABLED = false;

    private Context mContext;

    private FileFilter fileFilter;

    private ConcurrentLinkedQueue<String> pendingDirs;

    private AuncelDataTransmitter transmitter;

    private TransferThread transferThread;

    private ExperimentConfigSaver configSaver;

    /**
     * A zero-length array used only as a monitor; it guards transferThread, so enqueue and the
     * worker agree on whether a worker exists.
     */
    private final Byte[] transferLock = new Byte[0];

    /**
     * The worker waits on this monitor, and enqueue notifies it to wake the worker before its
     * timeout.
     */
    private final Object waitLock = new Object();

    public DataPoster(Context aContext, com.baidu.abtest.ExperimentConfig aConfig, FileFilter aFileFilter) {
        this.mContext = aContext;
        this.fileFilter = aFileFilter;
        transmitter = new AuncelDataTransmitter(aConfig);
        pendingDirs = new ConcurrentLinkedQueue<String>();
    }

    public DataPoster(Context aContext, com.baidu.abtest.ExperimentConfig aConfig) {
        this(aContext, aConfig, new RecordFileFilter());
    }

    public void setConfigSaver(ExperimentConfigSaver aConfigSaver) {
        this.configSaver = aConfigSaver;
    }

    /**
     * Uploads the files one at a time on the worker thread. A file whose name, payload or reply is
     * unusable is skipped and stays on disk. lastUpdateTimeMs ends up as the time of the last
     * successful file, and it is saved once after the loop.
     */
    private void uploadRecordDateFiles(String aRecordDir) {
        List<String> dateFiles = FileUtils2.listFilePaths(aRecordDir, fileFilter);
        if (dateFiles == null || dateFiles.isEmpty()) {
            AuncelLogger.d(TAG, " get upload file paths null ");
            return;
        }
        long lastUpdateTimeMs = AbTestPaths.ZERO_LONG;
        boolean needUpdateTime = false;
        for (String filePath : dateFiles) {
            String fileName = FileUtils2.getFileName(filePath);
            if (TextUtils.isEmpty(fileName)) {
                continue;
            }
            // The client id is the text before the first underscore, e.g. "42_a_b" gives "42". A
            // name without any underscore is skipped and left on disk.
            int index = fileName.indexOf("_");
            if (index != -1) {
                String clientId = fileName.substring(0, index);
                File dataFile = new File(filePath);
                String recordData =
                        buildUploadPayload(FileUtils2.readFileToString(dataFile, true), clientId, fileName);
                AuncelLogger.d(TAG, " upload file data now : " + filePath + " clientId: " + clientId);
                if (TextUtils.isEmpty(recordData)) {
                    AuncelLogger.d(TAG, " get record data error, filePath: " + filePath);
                    continue;
                }
                transmitter.setData(recordData);
                TransmitResponse response = (TransmitResponse) transmitter.getData();
                boolean deleteFile = false;
                if (response != null) {
                    if (response.isSuccess()) {
                        deleteFile = true;
                        needUpdateTime = true;
                        lastUpdateTimeMs = System.currentTimeMillis();
                    } else {
                        // On a failed reply, the response itself decides whether the file is
                        // dropped anyway.
                        deleteFile = response.shouldDeleteFile();
                    }
                    if (deleteFile) {
                        // 删除已经成功发送到后台服务的文件
                        boolean deleteSuccess = FileUtils2.delete(filePath);
                        AuncelLogger.d(TAG, " delete file : " + filePath + " success: " + deleteSuccess);
                    }
                } else {
                    AuncelLogger.d(TAG, " error occure  response null ");
                }
            } else {
                AuncelLogger.d(TAG, "can not find clientId ");
            }
        }
        // The upload time is saved only when at least one file succeeded and a config saver has
        // been set.
        if (needUpdateTime && configSaver != null) {
            configSaver.setLastUploadTime(lastUpdateTimeMs);
        }
    }

    /**
     * Builds the envelope from the file text, which must parse as a JSON array. For example,
     * [{"a":1}] with client id "42" becomes v=1, cid="42", logs=[{"a":1}], plus app_version when a
     * config saver is set. Empty text or invalid JSON returns null, and the caller then skips the
     * file.
     */
    private String buildUploadPayload(String aDataString, String aClientId, String aDataFileName) {
        if (TextUtils.isEmpty(aDataString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            JSONArray recordArray = new JSONArray(aDataString);
            if (configSaver != null) {
                json.put(APP_VERSION_KEY, configSaver.getAppVersion());
            }
            json.put(DATA_VERSION, VERSION);
            json.put(CLIENT_ID_KEY, aClientId);
            json.put(LOGS_KEY, recordArray);
            String recordData = json.toString();
            AuncelLogger.d(TAG, "orignal record string : " + recordData);
            // The JSON text is UTF-8 encoded before it is compressed.
            byte[] compressedData = GzipUtil.gZip(recordData.getBytes("utf-8"));
            // 用自定义的两个字节替换gzip头
            compressedData[0] = GZIP_HEAD_1;
            compressedData[1] = GZIP_HEAD_2;
            // Base64.DEFAULT output is padded and broken into lines, and this text becomes the
            // records parameter.
            return Base64.encodeToString(compressedData, Base64.DEFAULT);
        } catch (JSONException e) {
            AuncelLogger.e(TAG, " parse recordData error " + e);
        } catch (UnsupportedEncodingException e) {
            AuncelLogger.e(TAG, " parse recordData error " + e);
        }
        return null;
    }

    /**
     * Writes the data over the named file in the statistic directory, creating the directory
     * first.
     */
    private void saveRecord(String aFileName, String aData) {
        File recordDir = AbTestPaths.getStatisticDir(mContext);
        FileUtils2.ensureDirectory(recordDir);
        File recordFile = new File(recordDir, aFileName);
        FileUtils2.writeStringToFile(recordFile, aData, false);
    }

    /**
     * The directory is queued before the lock, so a worker that is still draining picks it up.
     * Under transferLock, either a new worker starts or the waiting one is woken before its
     * 10-second timeout.
     */
    public void enqueue(String aRecordDir) {
        pendingDirs.offer(aRecordDir);
        synchronized (transferLock) {
            if (transferThread == null) {
                transferThread = new TransferThread();
                transferThread.start();
            } else {
                synchronized (waitLock) {
                    waitLock.notifyAll();
                }
            }
        }
    }

    /**
     * The worker loop: drain the queue, wait up to WAIT_TIMEOUT_MS, then stop only if the queue is
     * still empty.
     */
    class TransferThread extends Thread {
        private boolean running = true;

        public TransferThread() {

        }

        @Override
        public void run() {
            AuncelLogger.d(TAG, " transfer thread start: " + running);
            while (running) {
                while (pendingDirs.peek() != null) {
                    String recordDir = pendingDirs.poll();
                    // Empty directory names are logged and dropped.
                    if (!TextUtils.isEmpty(recordDir)) {
                        uploadRecordDateFiles(recordDir);
                    } else {
                        AuncelLogger.d(TAG, "recordDir is Empty");
                    }
                }

                synchronized (waitLock) {
                    try {
                        // A notify from enqueue ends the wait early; otherwise the wait ends after
                        // 10 seconds.
                        waitLock.wait(WAIT_TIMEOUT_MS);
                    } catch (InterruptedException e) {
                        // On interrupt the worker clears transferThread and returns. Anything
                        // still queued waits until the next enqueue starts a new worker.
                        AuncelLogger.e(TAG, "TransferThread exception ", e);
                        synchronized (transferLock) {
                            transferThread = null;
                        }
                        waitLock.notifyAll();
                        return;
                    }
                }

                // 等待后队列仍为空时结束线程，下次入队时重新创建
                synchronized (transferLock) {
                    if (pendingDirs.peek() == null) {
                        // The queue is checked under transferLock, so an enqueue after this check
                        // sees transferThread cleared and starts a new thread.
                        transferThread = null;
                        running = false;
                    }
                }
                // When running is false the outer loop ends after this log, and the thread
                // finishes.
                if (!running) {
                    AuncelLogger.d(TAG, " task is emptey");
                } else {
                    AuncelLogger.d(TAG, " task is not empty, go on working");
                }
            }
        }
    }
}
