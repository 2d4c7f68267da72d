/*
 * Wraps a native video editing and compression engine: configuration and lifecycle calls pass
 * straight through to native methods, while native code calls back into private Java helpers to
 * choose encoder profile and color format and to post events. Native events land on EventHandler,
 * bound to the constructing thread's looper or else the main looper; it resets the native editor
 * on terminal events, then fans each message out to every registered listener by interface type.
 * Listener add, remove and clear are posted as messages to ListenerHandler on the same looper, so
 * the listener set is only changed and iterated on that one thread, in posting order.
 */
package com.baidu.vast.edit;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.vast.CodecInfo;
import com.baidu.vast.utils.VastLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * VastEditor包括视频压缩
 */
public class VastEditor implements IVastEditor {
    private static final String TAG = "editor";

    /**
     * A HashSet, so adding the same listener twice keeps one entry and notification order is
     * unspecified; it is read and written only inside the two handlers' handleMessage.
     */
    private Set<IEditorListener> mListenerList = new HashSet<IEditorListener>();

    private ListenerHandler mListenerHandler;
    private EventHandler mEventHandler;

    /**
     * Prefers the calling thread's looper so callbacks run on the thread that built the editor; if
     * neither that nor the main looper exists, both handlers stay null, and then listener changes
     * and native events are silently dropped.
     */
    public VastEditor() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
            mListenerHandler = new ListenerHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
            mListenerHandler = new ListenerHandler(this, looper);
        } else {
            mEventHandler = null;
            mListenerHandler = null;
        }
    }

    /**
     * The lifecycle methods return the native result code unchanged; its meaning is defined on the
     * native side.
     */
    @Override
    public int init() {
        return nativeInit();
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
    public int release() {
        return nativeRelease();
    }

    @Override
    public int reset() {
        return nativeReset();
    }

    @Override
    public void addInputFile(String filePath) {
        nativeAddInputFile(filePath);
    }

    @Override
    public void addOutputFile(String filePath) {
        nativeAddOutputFile(filePath);
    }

    @Override
    public void setFrameSize(String frameWidth, String frameHeight) {
        nativeSetFrameSize(frameWidth, frameHeight);
    }

    @Override
    public void setFrameRate(int frameRate, String frameRateFactor) {
        nativeSetFrameRate(frameRate, frameRateFactor);
    }

    @Override
    public void setVideoBitrate(int bitrate, String bitrateBps) {
        nativeSetVideoBitrate(bitrate, bitrateBps);
    }

    @Override
    public void setVideoCodecName(String videoCodecName, String videoCodecNameValue) {
        nativeSetVideoCodecName(videoCodecName, videoCodecNameValue);
    }

    @Override
    public void setAudioCodecName(String audioCodecName, String audioCodecNameValue) {
        nativeSetAudioCodecName(audioCodecName, audioCodecNameValue);
    }

    @Override
    public void setProfile(String profile, String profileValue) {
        nativeSetProfile(profile, profileValue);
    }

    @Override
    public void setLevel(float level, String levelValue) {
        nativeSetLevel(level, levelValue);
    }

    @Override
    public void setFormat(String format, String formatValue) {
        nativeSetFormat(format, formatValue);
    }

    @Override
    public void setEnableCompressJudge(boolean compressJudged) {
        nativeSetEnableCompressJudge(compressJudged);
    }

    @Override
    public void setEnableClearFile(boolean enableClearFile) {
        nativeSetEnableClearFile(enableClearFile);
    }

    @Override
    public void setEditorMode(int mode) {
        nativeSetEditorMode(mode);
    }

    @Override
    public void setEncodeMode(int mode) {
        nativeSetEncodeMode(mode);
    }

    @Override
    public void setLogLevel(int logLevel) {
        nativeSetLogLevel(logLevel);
    }

    /**
     * Asynchronous: the listener joins the set only when ListenerHandler handles this message, so
     * an event already queued on the looper before this call will not reach it.
     */
    @Override
    public void addListener(IEditorListener listener) {
        postListenerEvent(ListenerHandler.MSG_LISTENER_ADD, 0, listener);
    }

    @Override
    public void removeListener(IEditorListener listener) {
        postListenerEvent(ListenerHandler.MSG_LISTENER_REMOVE, 0, listener);
    }

    @Override
    public void clearListeners() {
        // Posts a null object; the clear case ignores msg.obj and empties the set anyway.
        postListenerEvent(ListenerHandler.MSG_LISTENER_CLEAR, 0, null);
    }

    @SuppressWarnings("deprecation")
    private String selectCodec(String mime) {
        int major = android.os.Build.VERSION.SDK_INT;
        if (major < Build.VERSION_CODES.JELLY_BEAN) {
            return null;
        }

        if (TextUtils.isEmpty(mime)) {
            return null;
        }

        ArrayList<CodecInfo> candidateList = new ArrayList<CodecInfo>();
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; ++i) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            if (types == null) {
                continue;
            }

            for (String type : types) {
                // Blank type entries are skipped so equalsIgnoreCase is only run against real MIME
                // strings.
                if (TextUtils.isEmpty(type)) {
                    continue;
                }

                // we found.
                if (type.equalsIgnoreCase(mime)) {
                    // setupCandidate may yield null for a matching encoder, in which case that
                    // encoder is simply not considered.
                    CodecInfo newCandidate = CodecInfo.setupCandidate(codecInfo, mime);
                    if (newCandidate != null) {
                        candidateList.add(newCandidate);
                        newCandidate.dumpProfileLevels(mime);
                    }
                }
            }
        }

        // no codec.
        if (candidateList.isEmpty()) {
            return null;
        }

        CodecInfo bestCandidate = candidateList.get(0);
        // Strict greater-than keeps the earliest of equal ranks: ranks 500, 700, 700 select the
        // first 700 entry in MediaCodecList order.
        for (CodecInfo candidate : candidateList) {
            if (candidate.mRank > bestCandidate.mRank) {
                bestCandidate = candidate;
            }
        }

        // The threshold is applied only to the winner, so if the best is 599 no codec is returned
        // at all, even though candidates exist.
        if (bestCandidate.mRank < 600) {
            VastLog.w(TAG,
                    String.format(Locale.US, "unaccetable codec: %s", bestCandidate.mCodecInfo.getName()));
            return null;
        }

        VastLog.i(TAG,
                String.format(Locale.US, "selected codec: %s rank=%d", bestCandidate.mCodecInfo.getName(),
                        bestCandidate.mRank));

        return bestCandidate.mCodecInfo.getName();
    }

    @SuppressWarnings({"deprecation", "unused"}) // used by native code
    private int checkProfileIsSupport(MediaCodec mediaCodec, String mimeType, int requestProfile) {
        int major = android.os.Build.VERSION.SDK_INT;
        if (major < Build.VERSION_CODES.JELLY_BEAN) {
            return -1;
        } else if (major < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (requestProfile == MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline) {
                return 0;
            } else {
                return -1;
            }
        } else {
            MediaCodecInfo.CodecCapabilities capabilities = mediaCodec.getCodecInfo().getCapabilitiesForType(mimeType);
            if (capabilities == null) {
                return -1;
            }
            // Any one profile-level entry with a matching profile is enough; the level in that
            // entry is not compared.
            for (MediaCodecInfo.CodecProfileLevel profileLevel : capabilities.profileLevels) {
                if (profileLevel.profile == requestProfile) {
                    return 0;
                }
            }
            return -1;
        }
    }

    @SuppressWarnings({"deprecation", "unused"}) // used by native code
    private int getBestProfile(MediaCodec mediaCodec, String mimeType) {
        int major = android.os.Build.VERSION.SDK_INT;
        if (major < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return -1;
        }
        MediaCodecInfo.CodecCapabilities capabilities = mediaCodec.getCodecInfo().getCapabilitiesForType(mimeType);
        if (capabilities == null) {
            return -1;
        }

        boolean hasAVCProfileBaseline = false;
        boolean hasAVCProfileHigh = false;
        boolean hasAVCProfileMain = false;

        // Records presence first so the choice does not depend on listing order; entries Baseline
        // then Main yield Main, and other profiles are ignored.
        for (MediaCodecInfo.CodecProfileLevel profileLevel : capabilities.profileLevels) {
            if (profileLevel.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline) {
                hasAVCProfileBaseline = true;
            } else if (profileLevel.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileMain) {
                hasAVCProfileMain = true;
            } else if (profileLevel.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileHigh) {
                hasAVCProfileHigh = true;
            }
        }

        // Preference order is High, then Main, then Baseline.
        if (hasAVCProfileHigh)
            return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        if (hasAVCProfileMain)
            return MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
        if (hasAVCProfileBaseline)
            return MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;

        return -1;
    }

    @SuppressWarnings({"deprecation", "unused"}) // used by native code
    private int getBestColorFormat(MediaCodec mediaCodec, String mimeType) {
        int major = android.os.Build.VERSION.SDK_INT;
        if (major < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return -1;
        }
        MediaCodecInfo.CodecCapabilities capabilities = mediaCodec.getCodecInfo().getCapabilitiesForType(mimeType);
        if (capabilities == null) {
            return -1;
        }

        boolean hasCOLOR_FormatYUV420Planar = false;
        boolean hasCOLOR_FormatYUV420SemiPlanar = false;
        for (int colorFormat : capabilities.colorFormats) {
            if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                hasCOLOR_FormatYUV420Planar = true;
            } else if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                hasCOLOR_FormatYUV420SemiPlanar = true;
            }
        }

        if (hasCOLOR_FormatYUV420SemiPlanar) {
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        } else if (hasCOLOR_FormatYUV420Planar) {
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        } else {
            return -1;
        }
    }

    @SuppressWarnings("unused") // used by native code
    private void postEventFromNative(int what, int arg1, int arg2, Object obj) {
        if (mEventHandler != null) {
            Message msg = mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mEventHandler.sendMessage(msg);
        }
    }

    /**
     * arg2 is always 0 here; only what and obj are read by ListenerHandler.
     */
    private void postListenerEvent(int what, int arg1, Object obj) {
        if (mListenerHandler != null) {
            Message msg = mListenerHandler.obtainMessage(what, arg1, 0, obj);
            mListenerHandler.sendMessage(msg);
        }
    }

    /**
     * Invoked once per listener per event; a listener receives only the callback whose interface
     * matches the event, so one object implementing several interfaces is called at most once per
     * message.
     */
    private void onNotify(Object obj, Message msg) {
        switch (msg.what) {
            case EventHandler.EDITOR_PREPARED:
                if (obj instanceof IStartListener) {
                    ((IStartListener) obj).onStart(this);
                }
                break;
            case EventHandler.EDITOR_STOPED:
                if (obj instanceof IStopListener) {
                    ((IStopListener) obj).onStop(this);
                }
                break;
            case EventHandler.EDITOR_ERROR:
                // Error, progress and no-need-compress events pass their number in msg.arg1 as the
                // native side posted it.
                if (obj instanceof IErrorListener) {
                    ((IErrorListener) obj).onError(this, msg.arg1);
                }
                break;
            case EventHandler.EDITOR_PROGRESS:
                if (obj instanceof IProgressListener) {
                    ((IProgressListener) obj).onProgress(this, msg.arg1);
                }
                break;
            case EventHandler.EDITOR_COMPLETE:
                if (obj instanceof ICompleteListener) {
                    ((ICompleteListener) obj).onComplete(this);
                }
                break;
            case EventHandler.EDITOR_NONEEDCOMPRESS:
                if (obj instanceof INoNeedCompressListener) {
                    ((INoNeedCompressListener) obj).onNoNeedCompress(this, msg.arg1);
                }
                break;
            case EventHandler.EDITOR_REPORT_STATS:
                // The stats payload is cast from msg.obj to String, so native code must post a
                // string object for this event.
                if (obj instanceof IEditorStatsListener) {
                    ((IEditorStatsListener) obj).onEditorStats(this, (String) msg.obj);
                }
                break;
            // Unknown codes are logged once for each listener that receives them.
            default:
                VastLog.e(TAG, "Unprocessed message type " + msg.what);
                return;
        }
    }

    /*
     * event handler
     */

    private class EventHandler extends Handler {
        /**
         * These values must match the codes native code passes to postEventFromNative; progress is
         * 3, between stopped and complete.
         */
        private static final int EDITOR_NOP = 0;
        private static final int EDITOR_PREPARED = 1;
        private static final int EDITOR_STOPED = 2;
        private static final int EDITOR_COMPLETE = 4;
        private static final int EDITOR_NONEEDCOMPRESS = 5;
        private static final int EDITOR_PROGRESS = 3;
        private static final int EDITOR_REPORT_STATS = 6;
        private static final int EDITOR_ERROR = -1;

        /**
         * A weak reference lets the editor be collected while messages are still queued; such
         * messages are then dropped.
         */
        private final WeakReference<VastEditor> mWeakEditor;

        public EventHandler(VastEditor editor, Looper looper) {
            super(looper);
            mWeakEditor = new WeakReference<VastEditor>(editor);
        }

        @Override
        public void handleMessage(Message msg) {
            final VastEditor editor = mWeakEditor.get();
            if (editor == null) {
                return;
            }

            // Error, complete, stopped and no-need-compress end a run, so the native editor is
            // reset before listeners hear of it; a listener calling reset again or reconfiguring
            // does so on an already reset editor.
            switch (msg.what) {
                case EDITOR_ERROR:
                case EDITOR_COMPLETE:
                case EDITOR_STOPED:
                case EDITOR_NONEEDCOMPRESS:
                    editor.reset();
                    break;
                case EDITOR_PREPARED:
                    break;
            }

            if (editor.mListenerList != null) {
                // Listener callbacks that call addListener or removeListener only post a message,
                // so the set is not changed during this loop; the change applies after the current
                // event is fully delivered.
                for (Iterator<IEditorListener> iterator = editor.mListenerList.iterator(); iterator.hasNext();) {
                    final IEditorListener listener = iterator.next();
                    editor.onNotify(listener, msg);
                }
            }
        }
    }

    /*
     * listener handler
     */

    private class ListenerHandler extends Handler {
        private static final int MSG_LISTENER_ADD = 0;
        private static final int MSG_LISTENER_REMOVE = 1;
        private static final int MSG_LISTENER_CLEAR = 2;

        private final WeakReference<VastEditor> mWeakEditor;

        public ListenerHandler(VastEditor editor, Looper looper) {
            super(looper);
            mWeakEditor = new WeakReference<VastEditor>(editor);
        }

        @Override
        public void handleMessage(Message msg) {
            final VastEditor editor = mWeakEditor.get();
            if (editor == null) {
                return;
            }

            // Objects that are not IEditorListener are ignored, and removing a listener that was
            // never added does nothing.
            switch (msg.what) {
                case MSG_LISTENER_ADD:
                    if (msg.obj instanceof IEditorListener) {
                        editor.mListenerList.add((IEditorListener) msg.obj);
                    }
                    break;
                case MSG_LISTENER_REMOVE:
                    if (msg.obj instanceof IEditorListener) {
                        editor.mListenerList.remove((IEditorListener) msg.obj);
                    }
                    break;
                case MSG_LISTENER_CLEAR:
                    editor.mListenerList.clear();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Implemented in a native library; calling any of these before that library is loaded throws
     * UnsatisfiedLinkError.
     */
    private native int nativeInit();

    private native int nativeStart();

    private native int nativeStop();

    private native int nativeRelease();

    private native int nativeReset();

    private native void nativeAddInputFile(String filePath);

    private native void nativeAddOutputFile(String filePath);

    /**
     * Arguments are bound by position, so setFrameSize's width and height arrive as the first and
     * second values.
     */
    private native void nativeSetFrameSize(String frameSize, String frameWidth);

    private native void nativeSetFrameRate(int frameRate, String frameRateFactor);

    private native void nativeSetVideoBitrate(int bitrate, String bitrateBps);

    private native void nativeSetVideoCodecName(String videoCodecName, String videoCodecNameValue);

    private native void nativeSetAudioCodecName(String audioCodecName, String audioCodecNameValue);

    private native void nativeSetProfile(String profile, String profileValue);

    private native void nativeSetLevel(float level, String levelValue);

    private native void nativeSetFormat(String format, String formatValue);

    private native void nativeSetEnableCompressJudge(boolean compressJudged);

    private native void nativeSetEnableClearFile(boolean enableClearFile);

    private native void nativeSetEditorMode(int mode);

    private native void nativeSetEncodeMode(int mode);

    private native void nativeSetLogLevel(int log_level);

    /**
     * Takes a whole command array in one call and returns a native status code.
     */
    private native int nativeSetCommand(String[] commands);
}
