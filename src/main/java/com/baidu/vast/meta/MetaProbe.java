/*
 * Bridges a native metadata probe to Java: each lifecycle call goes straight to a native method,
 * and native code reports progress through postEventFromNative. Two handlers bound to the same
 * looper handle all listener work: ListenerHandler applies add, remove and clear requests to the
 * listener set, and EventHandler walks that set and dispatches each event through onNotify. Both
 * run on one looper thread, so the set is only touched there. A listener may add or remove
 * listeners from inside a callback, because that request is queued and runs after the current
 * iteration.
 */
package com.baidu.vast.meta;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.vast.utils.VastLog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MetaProbe implements IMetaProbe {
    private static final String TAG = "MetaProbe";

    private EventHandler mEventHandler;
    private ListenerHandler mListenerHandler;
    /**
     * Read and changed only on the handlers' looper thread; as a HashSet it keeps one entry for a
     * listener added twice, and callback order is unspecified.
     */
    private Set<IMetaListener> mListenerList = new HashSet<IMetaListener>();

    /**
     * Callbacks are delivered on the constructing thread when it has a looper, otherwise on the
     * main thread; with neither, both handlers stay null and listener changes and native events
     * are dropped without notice.
     */
    public MetaProbe() {
        // Create handlers on the current looper, falling back to the main looper
        Looper eventLooper = Looper.myLooper();
        if (eventLooper != null) {
            mEventHandler = new EventHandler(this, eventLooper);
            mListenerHandler = new ListenerHandler(this, eventLooper);
        } else {
            eventLooper = Looper.getMainLooper();
            if (eventLooper != null) {
                mEventHandler = new EventHandler(this, eventLooper);
                mListenerHandler = new ListenerHandler(this, eventLooper);
            } else {
                mEventHandler = null;
                mListenerHandler = null;
            }
        }
    }

    @Override
    public int init(String url) {
        return nativeInit(url);
    }

    @Override
    public int setFilePath(String url) {
        return nativeSetFilePath(url);
    }

    @Override
    public int start() {
        return nativeStart();
    }

    @Override
    public int stop() {
        return nativeStop();
    }

    @Override
    public int reset() {
        return nativeReset();
    }

    @Override
    public int destroy() {
        return nativeRelease();
    }

    @Override
    public void setLogLevel(int level) {
        nativeSetLogLevel(level);
    }

    @Override
    public String getMetaInfo() {
        return nativeGetMetaInfo();
    }

    @Override
    public void addListener(IMetaListener listener) {
        // Registration is queued rather than immediate, so an event posted before this call does
        // not reach the new listener.
        postListenerEvent(ListenerHandler.MSG_LISTENER_ADD, 0, listener);
    }

    @Override
    public void removeListener(IMetaListener listener) {
        postListenerEvent(ListenerHandler.MSG_LISTENER_REMOVE, 0, listener);
    }

    @Override
    public void clearListeners() {
        postListenerEvent(ListenerHandler.MSG_LISTENER_CLEAR, 0, null);
    }

    // called from native code
    private void postEventFromNative(int what, int arg1, int arg2, Object obj) {
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mEventHandler.sendMessage(m);
        }
    }

    private void postListenerEvent(int what, int arg1, Object obj) {
        if (mListenerHandler != null) {
            // For listener messages arg2 is always 0, and obj carries the listener, or null for
            // clear.
            Message m = mListenerHandler.obtainMessage(what, arg1, 0, obj);
            mListenerHandler.sendMessage(m);
        }
    }

    /**
     * native method
     */
    private native int nativeInit(String url);

    private native int nativeSetFilePath(String url);

    private native int nativeRelease();

    private native int nativeStart();

    private native int nativeStop();

    private native int nativeReset();

    private native void nativeSetLogLevel(int level);

    private native String nativeGetMetaInfo();

    private class ListenerHandler extends Handler {
        private final WeakReference<MetaProbe> mWeakMetaProbe;
        private static final int MSG_LISTENER_ADD = 0;
        private static final int MSG_LISTENER_REMOVE = 1;
        private static final int MSG_LISTENER_CLEAR = 2;

        public ListenerHandler(MetaProbe mp, Looper looper) {
            super(looper);
            mWeakMetaProbe = new WeakReference<MetaProbe>(mp);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the reference has been cleared, the message is discarded.
            MetaProbe mp = mWeakMetaProbe.get();
            if (mp == null) {
                return;
            }
            switch (msg.what) {
            case MSG_LISTENER_ADD:
                // An obj that is not a listener is ignored rather than cast.
                if (msg.obj instanceof IMetaListener) {
                    mp.mListenerList.add((IMetaListener)msg.obj);
                }
                break;
            case MSG_LISTENER_REMOVE:
                if (msg.obj instanceof IMetaListener) {
                    mp.mListenerList.remove((IMetaListener)msg.obj);
                }
                break;
            case MSG_LISTENER_CLEAR:
                mp.mListenerList.clear();
                break;
            }
        }
    }

    private class EventHandler extends Handler {
        private final WeakReference<MetaProbe> mWeakMetaProbe;
        // message type
        private static final int META_PROBE_NOP = 0;
        /**
         * Compared with msg.what of native events; only ERROR and COMPLETE reach listener
         * callbacks, and START, STOP and NOP fall to the logged default in onNotify.
         */
        private static final int META_PROBE_ERROR = -1;
        private static final int META_PROBE_START = 1;
        private static final int META_PROBE_STOP = 2;
        private static final int META_PROBE_COMPLETE = 3;

        public EventHandler(MetaProbe mp, Looper looper) {
            super(looper);
            mWeakMetaProbe = new WeakReference<MetaProbe>(mp);
        }

        @Override
        public void handleMessage(Message msg) {
            MetaProbe mp = mWeakMetaProbe.get();
            if (mp == null) {
                return;
            }
            // Every event goes to every registered listener; onNotify picks the callback by
            // interface, so one object that implements both gets the one matching the event.
            if (null != mp.mListenerList) {
                Iterator<IMetaListener> iter = mp.mListenerList.iterator();
                while (iter.hasNext()) {
                    IMetaListener l = iter.next();
                    mp.onNotify(l, msg);
                }
            }
        }
    };

    /**
     * For ERROR, arg1 becomes the error code; a listener that lacks the matching interface is
     * skipped.
     */
    private void onNotify(Object l, Message msg) {
        switch (msg.what) {
        case EventHandler.META_PROBE_ERROR:
            if (l instanceof IErrorListener) {
                ((IErrorListener) l).onError(this, msg.arg1);
            }
            break;
        case EventHandler.META_PROBE_COMPLETE:
            if (l instanceof IProbeCompletedListener) {
                ((IProbeCompletedListener) l).onProbeCompleted(this);
            }
            break;
        default:
            // Logged once per listener, so an unknown code with no listeners logs nothing.
            VastLog.e(TAG, "Unprocessed message type " + msg.what);
            break;
        }
    }
}
