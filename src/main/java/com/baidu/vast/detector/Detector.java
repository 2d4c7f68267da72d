/*
 * Java side of a native detector: each IDetector method forwards to a native method and returns
 * its code unchanged. Native code reports events through postEventFromNative, which queues them as
 * Messages on an EventHandler bound to the constructing thread's looper, or the main looper when
 * that thread has none, so listener callbacks run on that looper's thread. The handler keeps only
 * a weak reference to the Detector, calls reset after an error or finished event, and then routes
 * the message through onNotify to the listener. Without a looper no handler exists and every
 * native event is dropped.
 */
package com.baidu.vast.detector;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.vast.utils.VastLog;

import java.lang.ref.WeakReference;

public class Detector implements IDetector {

    private static final String TAG = "detector";
    private EventHandler mEventHandler;
    private IDetectorListener mListener;

    @Override
    public int init() {
        return nativeInitDetector();
    }

    @Override
    public int release() {
        return nativeReleaseDetector();
    }

    @Override
    public int reset() {
        return nativeResetDetector();
    }

    @Override
    public int startDetect() {
        return nativeStartDetect();
    }

    @Override
    public int stopDetect() {
        return nativeStopDetect();
    }

    @Override
    public void setFilename(String inputFile, String outputFile) {
        nativeSetFilename(inputFile, outputFile);
    }

    @Override
    public void setDetectFrequency(int frequency) {
        nativeSetDetectFrequency(frequency);
    }

    @Override
    public void setDetectSeverity(int severity) {
        nativeSetDetectSeverity(severity);
    }

    @Override
    public void setLimitBitRate(int limitBitRate) {
        nativeSetLimitBitRate(limitBitRate);
    }

    public Detector(IDetectorListener listener) {
        Looper looper;
        // The looper is chosen once here, so the thread that constructs the detector decides where
        // callbacks are delivered.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        mListener = listener;
    }

    private class EventHandler extends Handler {
        /**
         * These values must match the message types native code passes to postEventFromNative,
         * since that type becomes Message.what.
         */
        private static final int DETECTOR_NOP = 0;
        private static final int DETECTOR_ERROR = -1;
        private static final int DETECTOR_PROGRESS = 2;
        private static final int DETECTOR_FINISHED = 3;

        private final WeakReference<Detector> mWeakDetector;

        public EventHandler(Detector detecotr, Looper looper) {
            super(looper);
            mWeakDetector = new WeakReference<>(detecotr);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the Detector has already been collected, the event is discarded without reset or
            // notification.
            Detector detector = mWeakDetector.get();
            if (detector == null) {
                return;
            }

            // Reset runs before the listener is told, so an onError or onFinished callback sees a
            // detector that has already been reset.
            if (msg.what == DETECTOR_ERROR || msg.what == DETECTOR_FINISHED) {
                detector.reset();
            }

            if (detector.mListener != null) {
                detector.onNotify(msg);
            }
        }
    }

    // Called from native code
    @SuppressWarnings("unused")
    private void postEventFromNative(int MsgType, int arg1, int arg2, Object obj) {
        // MsgType, arg1, arg2 and obj are copied into a Message; sendMessage queues it, so the
        // caller returns at once and the listener runs later on the handler's thread.
        if (mEventHandler != null) {
            Message message = mEventHandler.obtainMessage(MsgType, arg1, arg2, obj);
            mEventHandler.sendMessage(message);
        }
    }

    /**
     * Only arg1 reaches the listener; arg2 and obj are ignored for every type.
     */
    private void onNotify(Message msg) {
        switch (msg.what) {
            case EventHandler.DETECTOR_ERROR:
                if (mListener != null) {
                    mListener.onError(msg.arg1);
                }
                break;
            case EventHandler.DETECTOR_PROGRESS:
                if (mListener != null) {
                    mListener.onProgerss(msg.arg1);
                }
                break;
            case EventHandler.DETECTOR_FINISHED:
                if (mListener != null) {
                    mListener.onFinished(msg.arg1);
                }
                break;
            case EventHandler.DETECTOR_NOP:
                break;
            default:
                // Unknown types are logged and not forwarded; the reset step in handleMessage has
                // already been skipped for them.
                VastLog.e(TAG, "Unprocessed message type " + msg.what);
                break;
        }
    }

    /**
     * Bound by name through JNI; calling any of these before the implementing library is loaded
     * throws UnsatisfiedLinkError.
     */
    private native int nativeInitDetector();

    private native int nativeReleaseDetector();

    private native int nativeResetDetector();

    private native int nativeStartDetect();

    private native int nativeStopDetect();

    private native void nativeSetFilename(String inputFile, String outputFile);

    private native void nativeSetDetectFrequency(int frequency);

    private native void nativeSetDetectSeverity(int severity);

    private native void nativeSetLimitBitRate(int bitRate);
}
