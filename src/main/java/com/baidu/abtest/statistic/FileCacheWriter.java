/*
 * Serialises statistic file writes so that at most one WriteToFileTask thread runs at a time.
 * enqueueWrite adds a request to a concurrent queue and posts a request message. On the main
 * looper, the handler starts the next task only when mWriting is false. Each task reports back
 * with MSG_WRITE_DONE, which may ask the uploader to check for files and then either starts the
 * next queued write or clears mWriting.
 */
package com.baidu.abtest.statistic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.abtest.ExperimentStatisticPoster;
import com.baidu.abtest.statistic.event.EventRecord;
import com.baidu.abtest.util.AuncelLogger;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 处理数据写入文件
 *
 */
public class FileCacheWriter {

    private static final String TAG = "FileCacheWriter";

    private static final int MSG_WRITE_REQUEST = 5001;
    /**
     * Package-visible so WriteToFileTask can post its completion; msg.obj is a Boolean saying
     * whether an upload check is wanted.
     */
    static final int MSG_WRITE_DONE = 5002;

    /**
     * True while a write thread runs; writeNext and the done handler change it, and both execute
     * on the main looper.
     */
    private volatile boolean mWriting = false;
    private ExperimentStatisticPoster mUploader;
    private ConcurrentLinkedQueue<PendingWrite> mPendingQueue;
    private Handler mHandler;
    private Context mContext;

    public FileCacheWriter(Context context, ExperimentStatisticPoster uploader) {
        mContext = context;
        mUploader = uploader;
        mPendingQueue = new ConcurrentLinkedQueue<>();
        mHandler = new WriteHandler(this, Looper.getMainLooper());
    }

    private void writeNext() {
        PendingWrite request = mPendingQueue.poll();
        if (request != null) {
            AuncelLogger.d(TAG, "handle save data to file!");
            WriteToFileTask task = new WriteToFileTask(mContext, mHandler, request.mEvents, request.mForceUpload);
            task.start();
            // The flag stays true until this task's MSG_WRITE_DONE is handled, so requests
            // arriving meanwhile wait in the queue instead of starting a parallel thread.
            mWriting = true;
        } else {
            mWriting = false;
        }
    }

    public void enqueueWrite(Collection<EventRecord> events, boolean force) {
        AuncelLogger.d(TAG, "add staticstic to write queue, data = " + (events == null ? "null" : events.size()) +
                ", force upload = " + force);
        // A null events collection is accepted and asks the task to rotate and upload existing
        // file data without writing new records.
        mPendingQueue.offer(new PendingWrite(events, force));
        // Nothing starts here; the handler decides on the main looper, so calls from any thread
        // are applied in order.
        mHandler.sendEmptyMessage(MSG_WRITE_REQUEST);
    }

    private final static class WriteHandler extends Handler {

        private WeakReference<FileCacheWriter> mWriterRef;

        private WriteHandler(FileCacheWriter writer, Looper looper) {
            super(looper);
            mWriterRef = new WeakReference<>(writer);
        }

        @Override
        public void handleMessage(Message msg) {
            FileCacheWriter writer = mWriterRef.get();
            if (writer == null) {
                return;
            }
            switch (msg.what) {
                case MSG_WRITE_DONE:
                    // Unboxes the Boolean that WriteToFileTask places in msg.obj.
                    boolean forceUpload = (Boolean) msg.obj;
                    if (forceUpload) {
                        writer.mUploader.requestCheck();
                    }
                    //队列中存在时才进行执行
                    if (writer.mPendingQueue.peek() != null) {
                        writer.writeNext();
                    } else {
                        writer.mWriting = false;
                    }
                    break;
                case MSG_WRITE_REQUEST:
                    // While a write is running, the request stays queued and is taken when that
                    // write's done message arrives.
                    if (!writer.mWriting) {
                        writer.writeNext();
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    private static class PendingWrite {
        private Collection<EventRecord> mEvents;
        private boolean mForceUpload;

        private PendingWrite(Collection<EventRecord> events, boolean forceUpload) {
            mEvents = events;
            mForceUpload = forceUpload;
        }
    }

}
