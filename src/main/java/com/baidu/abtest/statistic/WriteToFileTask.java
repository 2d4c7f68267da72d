/*
 * Background thread that turns a batch of event records into JSON rows and appends them to a
 * per-client file in the statistic directory. It then decides whether that file should be renamed
 * to a backup and uploaded. run builds the rows, calls saveAndUpload and finishes by posting
 * MSG_WRITE_DONE with the upload decision to the writer's handler. FileCacheWriter depends on that
 * message to start the next queued write.
 */
package com.baidu.abtest.statistic;

import android.content.Context;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;

import com.baidu.abtest.ExperimentManager;
import com.baidu.abtest.statistic.event.EventRecord;
import com.baidu.abtest.util.AbTestPaths;
import com.baidu.abtest.util.AuncelLogger;
import com.baidu.abtest.util.FileUtils2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *
 * 将事件写入到文件
 */
public class WriteToFileTask extends Thread {

    private static final String TAG = "WriteToFileTask";

    private WeakReference<Handler> mHandlerRef;
    private Collection<EventRecord> mEvents;
    private boolean mForceUpload;
    private Context mContext;
    private ExperimentManager mConfigManager;

    WriteToFileTask(Context context, Handler handler, Collection<EventRecord> events, boolean forceUpload) {
        mContext = context;
        mHandlerRef = new WeakReference<Handler>(handler);
        mEvents = events;
        mForceUpload = forceUpload;
        // The manager is looked up once here and used for the file size limit, while saveAndUpload
        // reads the client id from a fresh getInstance call.
        mConfigManager = ExperimentManager.getInstance(mContext);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        // Stays false when there are no rows and no forced upload, so the writer receives a
        // no-upload result.
        boolean success = false;
        ArrayList<JSONArray> data = null;
        if (mEvents != null && mEvents.size() > 0) {
            data = buildJsonItems();
        }
        //请求上报时, 如果没有数据, 则判断是否存在文件, 如果存在则请求上传
        if (mForceUpload || (data != null && data.size() > 0)) {
            success = saveAndUpload(data, mForceUpload);

            AuncelLogger.d(TAG, " has upload file: " + success);
        }
        notifyResult(success);
    }

    /**
     * 生成 Json 数组格式
     * @return item list
     */
    private ArrayList<JSONArray> buildJsonItems() {
        // Each record becomes a five-element array in the order id, group id, timestamp, event
        // name, count.
        ArrayList<JSONArray> data = new ArrayList<>(mEvents.size());
        try {
            for (EventRecord event : mEvents) {
                JSONArray item = new JSONArray();
                item.put(0, event.getId());
                item.put(1, event.getGroupId());
                item.put(2, event.getTimestamp());
                item.put(3, event.getEventName());
                item.put(4, event.getCount());
                data.add(item);
            }
        } catch (JSONException e) {
            AuncelLogger.w(TAG, "create save logItem failure!", e);
        }
        return data;
    }

    private boolean saveAndUpload(ArrayList<JSONArray> data, boolean forceUpload) {
        File dir = AbTestPaths.getStatisticDir(mContext);
        FileUtils2.ensureDirectory(dir);

        String name = ExperimentManager.getInstance(mContext).getClientId();
        // When no client id is stored, AbTestPaths.getDefaultCode() supplies the file name
        // instead.
        if (TextUtils.isEmpty(name)) {
            name = AbTestPaths.getDefaultCode();
        }
        File file = new File(dir, name);

        if (data != null && data.size() > 0) {
            appendToFile(data, file);
        }

        // Example: with a maximum file size of 1024, a file that has reached 1024 bytes after
        // appending is renamed even without a forced upload.
        boolean bakFile = file.length() >= mConfigManager.getConfig().getMaxFileSize();

        AuncelLogger.d(TAG, " save data to file forceUpload: " + forceUpload
                + " reach file size limit: " + bakFile);
        //强制上传且文件非空, 或者文件达到大小上限时, 进行重命名
        if ((forceUpload && file.length() > 0 || bakFile)) {
            boolean rename = FileUtils2.renameToBackup(dir, file, name);
            if (rename) {
                //重命名成功后请求上报
                forceUpload = true;
            }
        }
        // Returns true when the caller forced upload or the backup rename succeeded; a non-forced
        // save whose rename fails returns false.
        return forceUpload;
    }

    private void appendToFile(ArrayList<JSONArray> data, File file) {
        if (!FileUtils2.createFileIfAbsent(file)) {
            AuncelLogger.w(TAG, "create save file failure!");
            return;
        }

        AuncelLogger.d(TAG, "start write to file, file path = " + file.getAbsolutePath());
        // The whole file is read and rewritten as one JSON array, so every append costs time in
        // proportion to the full file size.
        String fileStr = FileUtils2.readFileToString(file, true);
        String contents = mergeJson(fileStr, data);

        FileUtils2.writeStringToFile(file, contents, true);
    }

    /**
     * 通过 Handler 传递到 CacheWriter, 通知状态
     */
    private void notifyResult(boolean forceUpload) {
        Handler handler = mHandlerRef.get();
        if (handler != null) {
            // The boolean is autoboxed into msg.obj, matching the Boolean cast in
            // FileCacheWriter's handler.
            handler.sendMessage(handler.obtainMessage(FileCacheWriter.MSG_WRITE_DONE, forceUpload));
        }
    }

    private String mergeJson(String savedData, ArrayList<JSONArray> data) {
        JSONArray savedJson = null;
        try {
            // If the saved content is null or fails to parse, an empty array replaces it, and the
            // file is rewritten with only the new rows.
            savedJson = savedData != null ? new JSONArray(savedData) : null;
        } catch (JSONException e) {
            AuncelLogger.w(TAG, "writeDataToFile, create savedData to Json, JSONException!", e);
        }

        if (savedJson == null) {
            savedJson = new JSONArray();
        }

        // New rows are placed after the saved ones, in the order the batch was iterated.
        for (JSONArray jsonArray : data) {
            savedJson.put(jsonArray);
        }
        return savedJson.toString();
    }
}
