/*
 * Collects statistic events and batches them into file writes, with all work done through a
 * handler on the main looper. dispatchEvent posts each event as a message, and the handler routes
 * it to handleEventMessage. That method adds the event to an in-memory cache, then scheduleSave
 * either saves at once (forced upload, or cache size at the configured maximum) or arms a single
 * delayed save. handleSaveEvent copies and clears the cache and hands the batch to
 * FileCacheWriter, which performs the actual writing and upload requests.
 */
package com.baidu.abtest.statistic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.abtest.ExperimentConfig;
import com.baidu.abtest.ExperimentStatisticPoster;
import com.baidu.abtest.statistic.event.CompositeEventMemCache;
import com.baidu.abtest.statistic.event.Event;
import com.baidu.abtest.statistic.event.EventRecord;
import com.baidu.abtest.statistic.event.IEventMemCache;
import com.baidu.abtest.util.AuncelLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 事件统计的时间调度
 */
public class EventStatisticDispatcher {

    private static final String TAG = "EventStatisticDispatcher";

    //---- 消息处理
    private static final int MSG_EVENT       = 5001;
    /**
     * Like MSG_EVENT, but the event triggers an immediate save that also asks for upload.
     */
    private static final int MSG_EVENT_FORCE = 5002;
    /**
     * Save message; arg1 holds ARG_TRUE or ARG_FALSE to say whether the saved batch should be
     * uploaded.
     */
    private static final int MSG_SAVE        = 5003;

    private static final int ARG_TRUE  = 1;
    private static final int ARG_FALSE = 0;
    private static final int DEFAULT_BATCH_SIZE = 1000;

    private ExperimentConfig mPolicy;
    private final DispatchHandler mHandler;
    private final FileCacheWriter mFileWriter;
    //记录增量的统计
    private IEventMemCache mMemCache;

    public EventStatisticDispatcher(Context context,
                                    ExperimentStatisticPoster statisticPoster,
                                    ExperimentConfig policy) {
        super();
        mPolicy = policy;

        mMemCache = new CompositeEventMemCache();
        mFileWriter = new FileCacheWriter(context, statisticPoster);
        // The handler is bound to the main looper whatever thread builds the dispatcher, so cache
        // reads and writes all happen there, one message at a time.
        mHandler = new DispatchHandler(this, Looper.getMainLooper());
    }

    /**
     * May be called from any thread; it only queues a message, carrying groupId and actionId in
     * arg1 and arg2 and the event in obj.
     */
    public void dispatchEvent(final int groupId, final int actionId, Event event, boolean forceUpload) {
        int arg = forceUpload ? MSG_EVENT_FORCE : MSG_EVENT;
        Message msg = mHandler.obtainMessage(arg, groupId, actionId, event);
        mHandler.sendMessage(msg);
    }

    public void requestForceUpload() {
        Message msg = mHandler.obtainMessage(MSG_SAVE);
        msg.arg1 = ARG_TRUE;
        // Removing pending save messages first folds any delayed periodic save into this immediate
        // forced one.
        mHandler.removeMessages(MSG_SAVE);
        mHandler.sendMessage(msg);
    }


    /**
     * 处理事件
     */
    private static class DispatchHandler extends Handler {

        private WeakReference<EventStatisticDispatcher> mDispatcher;

        private DispatchHandler(EventStatisticDispatcher dispatcher, Looper looper) {
            super(looper);
            mDispatcher = new WeakReference<>(dispatcher);
        }

        @Override
        public void handleMessage(final Message msg) {
            AuncelLogger.d(TAG, "event dispatch, message = " + msg.what);
            // The handler holds the dispatcher weakly, so messages that arrive after it has been
            // collected are dropped.
            EventStatisticDispatcher dispatcher = mDispatcher.get();
            if (dispatcher == null) {
                return;
            }
            switch (msg.what) {
                case MSG_EVENT:
                    dispatcher.handleEventMessage(msg, false);
                    break;
                case MSG_EVENT_FORCE:
                    dispatcher.handleEventMessage(msg, true);
                    break;
                case MSG_SAVE:
                    dispatcher.handleSaveEvent(msg.arg1 == ARG_TRUE);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * 处理保存事件, 仅仅将数据提交到写入队列
     */
    private void handleSaveEvent(final boolean forceUpload) {
        AuncelLogger.d(TAG, " handleSaveEvent forceUpload: " + forceUpload);
        if (mMemCache.size() > 0) {
            // The records are copied into a new list before recycle, so the batch passed to the
            // writer survives the cache being cleared.
            Collection<EventRecord> data = new ArrayList<>(mMemCache.getRecords());
            mMemCache.recycle();

            AuncelLogger.d(TAG, "save memory data, after clean size = " + data.size());
            mFileWriter.enqueueWrite(data, forceUpload);
        } else if (forceUpload) {
            //请求上传, 通过空队列进行请求提交
            mFileWriter.enqueueWrite(null, true);
        }
    }

    private void handleEventMessage(final Message msg, boolean forceUpload) {
        final int groupId = msg.arg1;
        final int actionId = msg.arg2;
        Event event = (Event) msg.obj;
        // The event is added before scheduling, so the size check in scheduleSave already counts
        // it.
        mMemCache.addEvent(groupId, actionId, event);
        scheduleSave(forceUpload);
    }

    private void scheduleSave(boolean forceUpload) {
        // Example: with getMaxEventCount() of 100, the event that brings the cache to 100 replaces
        // any pending delayed save with an immediate, non-forced one.
        if (forceUpload || mMemCache.size() >= mPolicy.getMaxEventCount()) {
            //如果请求强制上报, 或者已经超过了最大事件个数, 则进行提交
            mHandler.removeMessages(MSG_SAVE);

            Message message = mHandler.obtainMessage(MSG_SAVE);
            message.arg1 = forceUpload ? ARG_TRUE : ARG_FALSE;
            mHandler.sendMessage(message);
        } else if (!mHandler.hasMessages(MSG_SAVE)){
            //如果没有 保存 消息，则添加
            Message message = mHandler.obtainMessage(MSG_SAVE);
            message.arg1 = ARG_FALSE;
            // At most one delayed save is pending at a time, so events arriving within
            // getCheckInterval share one flush instead of pushing it back.
            mHandler.sendMessageDelayed(message, mPolicy.getCheckInterval());
        }
    }
}
