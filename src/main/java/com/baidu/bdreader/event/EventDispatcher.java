package com.baidu.bdreader.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventDispatcher {
    /**
     * Static and bound to the main looper, so every posted dispatch from any instance runs on the
     * UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private List<ListenerInfo> mListeners = new ArrayList<ListenerInfo>();

    /**
     * 添加事件接收监听器.
     * 
     * @param type
     *            事件类型.
     * @param handler
     *            回调接口.
     */
    public void addEventHandler(int type, EventHandler handler) {
        // Null handlers are ignored, and a pair of type and handler already registered (by equals)
        // is not added again.
        if (null == handler) {
            return;
        }

        synchronized (mListeners) {
            Iterator<ListenerInfo> it = mListeners.iterator();
            while (it.hasNext()) {
                ListenerInfo info = it.next();
                if ((type == info.mType) && (handler.equals(info.mHandler))) {
                    return;
                }
            }

            ListenerInfo info = new ListenerInfo(type, handler);
            mListeners.add(info);
        }
    }

    /**
     * 删除指定类型及其回调接口.
     * 
     * @param type
     *            事件类型.
     * @param handler
     *            回调接口.
     */
    public void removeEventHandler(int type, EventHandler handler) {
        if (null == handler) {
            return;
        }

        synchronized (mListeners) {
            Iterator<ListenerInfo> it = mListeners.iterator();
            while (it.hasNext()) {
                ListenerInfo info = it.next();
                if ((type == info.mType) && (handler.equals(info.mHandler))) {
                    // Removing through the list while iterating is allowed only because the loop
                    // breaks right after.
                    mListeners.remove(info);
                    break;
                }
            }
        }

    }

    /**
     * 删除所有监听器.
     */
    public void removeAll() {
        synchronized (mListeners) {
            mListeners.clear();
        }
    }

    /**
     * 事件响应派发方法.
     * 
     * @param type
     *            事件类型.
     * @param data
     *            事件携带的参数.
     * @param posted
     *            是否发送至主线程运行.
     */
    public void dispatchEvent(int type, Object data, boolean posted) {
        synchronized (mListeners) {
            if (posted) {
                // The type and data are captured through config, so the runnable sees the values
                // from the time of the call.
                mHandler.post(new Runnable() {
                    private Object mData;
                    private int mEventType;

                    public Runnable config(int type, Object data) {
                        mEventType = type;
                        mData = data;
                        return this;
                    }

                    @Override
                    public void run() {
                        // This runs later on the main thread; a copy is taken under the mListeners
                        // lock so a concurrent add or remove does not disturb the iteration.
                        List<ListenerInfo> snapshot;
                        synchronized (mListeners) {
                            snapshot = new ArrayList<ListenerInfo>(mListeners);
                        }
                        Iterator<ListenerInfo> it = snapshot.iterator();
                        while (it.hasNext()) {
                            ListenerInfo i = it.next();
                            if (mEventType == i.mType) {
                                i.mHandler.onEvent(mEventType, mData);
                            }
                        }
                    }
                }.config(type, data));
            } else {
                Iterator<ListenerInfo> it = new ArrayList<ListenerInfo>(mListeners).iterator();
                while (it.hasNext()) {
                    ListenerInfo i = it.next();
                    if (type == i.mType) {
                        // Handlers run while the lock is held; iteration is over a copy, so a
                        // handler may add or remove listeners on this dispatcher.
                        i.mHandler.onEvent(type, data);
                    }
                }
            }
        }
    }
    
    /**
     * 事件响应派发方法.
     * 
     * @param type
     *            事件类型.
     * @param data
     *            事件携带的参数.
     */
    public void dispatchEvent(int type, Object data) {
        dispatchEvent(type, data, false);
    }

    private class ListenerInfo {
        int mType;
        EventHandler mHandler;

        public ListenerInfo(int type, EventHandler handler) {
            mType = type;
            mHandler = handler;
        }
    }
}
