/*
 * Runs one video compression through the editor base class and can check the result with a
 * detector, mapping option values to encoder settings and relaying progress, results and
 * statistics to one client listener. A call to initCompressVideo configures the editor and creates
 * the detector, startCompressVideo starts encoding, and the editor listener either finishes
 * directly or hands the output to the detector, whose listener reports the final outcome. An
 * integer status field gates which start and stop calls are accepted. Statistics and stop notices
 * are posted through a Handler, so the listener receives them on that Handler's looper thread,
 * while other callbacks are forwarded directly on whatever thread raises them.
 */
package com.baidu.vast.compress.ffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.vast.ISettingConstant;
import com.baidu.vast.compress.CompressStats;
import com.baidu.vast.compress.ICompressListener;
import com.baidu.vast.compress.ICompressOpt;
import com.baidu.vast.compress.IVideoCompress;
import com.baidu.vast.detector.IDetectorListener;
import com.baidu.vast.detector.VastDetector;
import com.baidu.vast.edit.BaseEditor;
import com.baidu.vast.edit.IEditorListener;
import com.baidu.vast.edit.IVastEditor;
import com.baidu.vast.utils.VastLog;

import java.lang.ref.WeakReference;

/**
 * The status field moves IDLE to INITED through init, to STARTED on start, then to STOPPED,
 * FINISHED or ERROR; destroy returns it to IDLE. The exit type recorded in the statistics is 0 for
 * a user stop, 1 for any failure and 2 for success or when no compression is needed.
 */
public class FFmpegCompress extends BaseEditor implements IVideoCompress {

    private static final String TAG = "FFmpegCompress";

    private boolean mEnableDetectComressFile = true;
    private VastDetector mDetector = null;
    private CompressStats mCompressStats = null;

    private int mExitType = 0;

    private static final int COMPRESS_STATS_IDLE = 0x00;
    private static final int COMPRESS_STATS_INITED = 0x01;
    private static final int COMPRESS_STATS_STARTED = 0x02;
    private static final int COMPRESS_STATS_STOPPED = 0x03;
    private static final int COMPRESS_STATS_FINISHED = 0x04;
    private static final int COMPRESS_STATS_ERROR = -1;
    private int mStatus = COMPRESS_STATS_IDLE;

    private ICompressListener mListener;
    private ICompressOpt mOption;

    private EventHandler mEventHandler;

    /**
     * FFmpeg compression constructor
     */
    public FFmpegCompress() {
        mCompressStats = new CompressStats();
        mStatus = COMPRESS_STATS_IDLE;

        // Events go to the calling thread's looper when it has one, otherwise to the main looper;
        // if neither exists the handler stays null and postEvent drops every event.
        Looper looper = Looper.myLooper();
        if (null != looper) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            looper = Looper.getMainLooper();
            if (null != looper) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }
        }
    }

    @Override
    public int initCompressVideo(ICompressOpt option, ICompressListener listener) {
        // A non-zero editor init result is returned as is, leaving status, option and listener
        // untouched from any earlier run.
        int ret = initEditor();
        if (ret != 0) {
            return ret;
        }

        mExitType = 0;
        mStatus = COMPRESS_STATS_IDLE;
        mOption = option;
        mListener = listener;

        // Both listeners are attached on every init, so init is needed before start for callbacks
        // to reach the new client listener.
        setEditorListener(mEditorListener);
        IVastEditor editor = getVastEditor();
        if (editor != null) {
            editor.addListener(mNoNeedCompressListener);
        }
        // Read from the options each time, so whether detection runs can change between runs even
        // though the detector itself is created only once.
        mEnableDetectComressFile = mOption.getEnableDetectComressFile();

        // set options
        addInputFile(option.getInputFilePath());
        addOutputFile(option.getOutputFilePath());
        // Width 1280 and height 720 give the string "1280*720"; all encoder settings are keyed by
        // the output file path.
        String framesize = String.valueOf(option.getVideoWidth()) + "*"
                + option.getVideoHeight();
        setFrameSize(framesize, option.getOutputFilePath());

        float framerate = option.getVideoFramePreSecond();
        setFrameRate(framerate, option.getOutputFilePath());

        int bitrate = option.getVideoBitRate();
        setVideoBitrate(bitrate, option.getOutputFilePath());

        // HEVC selects libx265; any other codec type selects vast264.
        String codecname = option.getVideoCodecType()
                == ISettingConstant.VideoCodecType.VIDEOCODEC_HEVC ? "libx265" : "vast264";
        setVideoCodecName(codecname, option.getOutputFilePath());

        int profile = option.getVideoCodecProfile();
        // for h.264
        String profileStr;
        // Profile 1 gives baseline, 2 gives main, and any other value, including 0 or negatives,
        // gives high.
        if (profile == 1) {
            profileStr = "baseline";
        } else if (profile == 2) {
            profileStr = "main";
        } else {
            profileStr = "high";
        }
        // for h.265
        if (codecname == "libx265") {
            // codecname always refers to one of the two literals above, so the reference
            // comparison is true exactly when HEVC was chosen, and HEVC then always uses main
            // whatever profile was passed.
            profileStr = "main";
        }
        setProfile(profileStr, option.getOutputFilePath());

        int level = option.getVideoCodecLevel();
        // for h.264
        float levelf = 4.0f;
        // Each listed value maps to one level, for example 512 gives 3.1 and 16384 gives 5.0; any
        // unlisted value keeps the default 4.0.
        if (level == 32) {
            levelf = 2.0f;
        } else if (level == 64) {
            levelf = 2.1f;
        } else if (level == 128) {
            levelf = 2.2f;
        } else if (level == 256) {
            levelf = 3.0f;
        } else if (level == 512) {
            levelf = 3.1f;
        } else if (level == 1024) {
            levelf = 3.2f;
        } else if (level == 2048) {
            levelf = 4.0f;
        } else if (level == 4096) {
            levelf = 4.1f;
        } else if (level == 8192) {
            levelf = 4.2f;
        } else if (level == 16384) {
            levelf = 5.0f;
        } else if (level == 32768) {
            levelf = 5.1f;
        } else if (level == 65536) {
            levelf = 5.2f;
        }
        setLevel(levelf, option.getOutputFilePath());

        int loglevel = option.getLogLevel();
        setLogLevel(loglevel);

        int encodeMode = option.getEncodeMode();
        setEncodeMode(encodeMode);

        boolean enableCompressJudge = option.isEnableCompressJudge();
        setEnableCompressJudge(enableCompressJudge);

        boolean enableClearFile = option.isEnableClearFile();
        setEnableClearFile(enableClearFile);

        // set editor mode be compress mode
        setEditorMode(ISettingConstant.EditorMode.COMPRESS_MODE);

        // The detector is created and given its listener only once and survives later inits until
        // destroy releases it.
        if (mDetector == null) {
            mDetector = new VastDetector();
            mDetector.initDetector(mDetectorListener);
        }

        // Statistics from an earlier run are cleared so that start timestamps and error keys do
        // not carry over.
        mCompressStats.resetContent();
        mStatus = COMPRESS_STATS_INITED;
        return 0;
    }

    @Override
    public int startCompressVideo() {
        // A start is refused with -1 while already started or before any successful init,
        // including after destroy.
        if (!checkCompressStart()) {
            return -1;
        }

        // The status is set before startEditor; if the editor fails to start, the status becomes
        // ERROR so a later start is allowed.
        mStatus = COMPRESS_STATS_STARTED;

        // compress start time
        mCompressStats.setKeyStr("compresssStart",
                String.valueOf(System.currentTimeMillis()));

        // An editor start failure returns its code unchanged and leaves the status at ERROR, which
        // still allows another start.
        int ret = startEditor();
        if (ret != 0) {
            mStatus = COMPRESS_STATS_ERROR;
            return ret;
        }

        return 0;
    }

    @Override
    public int stopCompressVideo() {
        // Only a running compression can be stopped; any other status returns -1 without touching
        // the editor.
        if (!checkCompressStop()) {
            return -1;
        }

        mStatus = COMPRESS_STATS_STOPPED;

        mExitType = 0;
        mCompressStats.setKeyStr("exitType", String.valueOf(mExitType));

        // stop time
        mCompressStats.setKeyStr("compresssStop",
                String.valueOf(System.currentTimeMillis()));
        // The statistics message is posted before the stop message on the same handler, so the
        // listener gets onReportStats before onStop.
        postEvent(EventHandler.COMPRESS_STATS, 0, 0, mCompressStats.getContent());

        // Stopping the detector too covers a stop that arrives while the output is being checked
        // after encoding.
        stopEditor();
        if (mDetector != null) {
            mDetector.stopDetect();
        }

        postEvent(EventHandler.COMPRESS_STOP, 0, 0, null);
        return 0;
    }

    @Override
    public void destroyCompressVideo() {
        // Setting IDLE first means any later start is rejected until init is called again.
        mStatus = COMPRESS_STATS_IDLE;
        destroyEditor();
        if (mDetector != null) {
            mDetector.unInitDetector();
            mDetector = null;
        }
    }


    private boolean checkCompressStart() {
        // INITED, STOPPED, FINISHED and ERROR all allow a start, so a stopped or failed run can be
        // restarted without a new init.
        if (mStatus == COMPRESS_STATS_STARTED || mStatus == COMPRESS_STATS_IDLE) {
            return false;
        }
        return true;
    }

    private boolean checkCompressStop() {
        // STARTED is the only status that accepts a stop, so stopping after success or failure
        // returns -1.
        if (mStatus == COMPRESS_STATS_STARTED) {
            return true;
        }
        return false;
    }

    /**
     * Invoked by the editor when it decides the input needs no compression; it tells the client
     * listener and records exit type 2 with a noNeedCompress flag.
     */
    private IVastEditor.INoNeedCompressListener mNoNeedCompressListener = new IVastEditor.INoNeedCompressListener() {

            @Override
            public void onNoNeedCompress(IVastEditor editor, int reason) {
                VastLog.d(TAG, "INoNeedCompressListener reason is" + reason);
                if (null != mListener) {
                    mListener.onNoNeedCompress();
                }

                // This does not change mStatus, so the status stays STARTED and a later stop is
                // still accepted.
                changeState(2);

                mExitType = 2;
                mCompressStats.setKeyStr("noNeedCompress", "true");
                mCompressStats.setKeyStr("exitType", String.valueOf(mExitType));
                // stop time
                mCompressStats.setKeyStr("compresssStop",
                        String.valueOf(System.currentTimeMillis()));

                postEvent(EventHandler.COMPRESS_STATS, 0, 0, mCompressStats.getContent());
            }
    };

    /**
     * Receives the editor's callbacks; success either hands off to the detector or finishes the
     * run, and failure ends it with exit type 1.
     */
    private IEditorListener mEditorListener = new IEditorListener() {
        @Override
        public void onStart() {
            Log.d(TAG, "mEditorListener onStart");
            if (null != mListener) {
                mListener.onStart();
            }
        }

        @Override
        public void onSuccess() {
            Log.d(TAG, "mEditorListener onSuccess");
            // With detection enabled, success is not reported here; the client hears onSuccess or
            // onFail only once the detector listener gets a result.
            if (mEnableDetectComressFile && null != mDetector) {
                Log.d(TAG, "mEditorListener onSuccess startDetect");
                mDetector.setFilename(mOption.getInputFilePath(), mOption.getOutputFilePath());
                mDetector.setDetectFrequency(5);
                mDetector.setDetectSeverity(5);
                mDetector.startDetect();

                // detect start time
                mCompressStats.setKeyStr("compresDetectStart",
                        String.valueOf(System.currentTimeMillis()));
            } else {
                // Without detection, exit type and stats are recorded only when a listener is set.
                // The status is set to FINISHED here on this path.
                mStatus = COMPRESS_STATS_FINISHED;
                if (null != mListener) {
                    mListener.onSuccess();

                    mExitType = 2;
                    mCompressStats.setKeyStr("exitType",
                            String.valueOf(mExitType));
                    mCompressStats.setKeyStr("compresssStop",
                            String.valueOf(System.currentTimeMillis()));
                    postEvent(EventHandler.COMPRESS_STATS, 0, 0, mCompressStats.getContent());
                }
            }
        }

        @Override
        public void onStop() {
            Log.d(TAG, "mEditorListener onStop");
        }

        @Override
        public void onFail(int error) {
            Log.d(TAG, "mEditorListener onFail error=" + error);
            // The ERROR status lets the client start again; the statistics are posted before
            // onFail is forwarded.
            mStatus = COMPRESS_STATS_ERROR;

            mExitType = 1;
            mCompressStats.setKeyStr("exitType", String.valueOf(mExitType));
            mCompressStats.setKeyStr("compresssError", String.valueOf(error));
            // compress finish time
            mCompressStats.setKeyStr("compresssStop",
                    String.valueOf(System.currentTimeMillis()));
            postEvent(EventHandler.COMPRESS_STATS, 0, 0, mCompressStats.getContent());

            if (null != mListener) {
                mListener.onFail(error);
            }
        }

        @Override
        public void onProgress(int percent) {
            if (null != mListener) {
                // With detection on, percent 100 becomes 95, leaving the detector's progress to
                // fill 95 to 100.
                int progress = percent;
                if (mEnableDetectComressFile && null != mDetector) {
                    // encoding covers the first 95 percent, detection the rest
                    progress = (int) (percent * 0.95);
                }
                Log.d(TAG, "mEditorListener onProgress percent=" + progress);
                mListener.onProgress(progress);
            }
        }

        @Override
        public void onReportStats(String stats) {
            if (null != mListener) {
                mListener.onReportStats(stats);
            }
        }
    };

    /**
     * Turns the detector's outcome into the final client result; a qualified result is a success
     * with exit type 2, and anything else or a detector error is a failure with exit type 1.
     */
    private IDetectorListener mDetectorListener = new IDetectorListener() {

        private static final int DETECT_QUALIFIED = 0;
        private static final int DETECT_META_ABNORMAL = 2;
        private static final int DELECT_META_FRAME_RATE_ABNORMAL = 2202;
        private static final int DELECT_META_O_BITRATE_ABNORMAL = 2204;
        private static final int DELECT_META_DURATION_ABNORMAL = 2203;
        private static final int DELECT_META_WH_ABNORMAL = 2201;
        private static final int DELECT_META_C_BITRATE_ABNORMAL = 2205;
        private static final int DETECT_TRACK_ABNORMAL = 1;
        private static final int DETECT_NOT_SIMILAR = 3;
        private static final int DETECT_PURE_COLOR = 4;

        @Override
        public void onError(int error) {
            mStatus = COMPRESS_STATS_ERROR;

            mExitType = 1;
            mCompressStats.setKeyStr("exitType", String.valueOf(mExitType));
            mCompressStats.setKeyStr("compresssError", String.valueOf(error));
            // compress finish time
            mCompressStats.setKeyStr("compresssStop",
                    String.valueOf(System.currentTimeMillis()));
            postEvent(EventHandler.COMPRESS_STATS, 0, 0, mCompressStats.getContent());

            if (null != mListener) {
                mListener.onFail(error);
            }
        }

        @Override
        public void onFinished(int resultType) {
            Log.d(TAG, "mDetectorListener onFinished resultType=" + resultType);
            if (resultType == DETECT_QUALIFIED) {
                mStatus = COMPRESS_STATS_FINISHED;

                mExitType = 2;
                mCompressStats.setKeyStr("exitType", String.valueOf(mExitType));
                mCompressStats.setKeyStr("compresssStop",
                        String.valueOf(System.currentTimeMillis()));
                postEvent(EventHandler.COMPRESS_STATS, 0, 0, mCompressStats.getContent());

                if (null != mListener) {
                    mListener.onSuccess();
                }
            } else {
                // Result types 1 to 4 map to 2101, 2102, 2103 and 2104, the metadata codes 2201 to
                // 2205 pass through unchanged, and any other result type keeps the default code 1.
                int errorCode = 1;
                switch (resultType) {
                case DETECT_TRACK_ABNORMAL:
                    errorCode = 2101;
                    break;

                case DETECT_META_ABNORMAL:
                    errorCode = 2102;
                    break;

                case DETECT_NOT_SIMILAR:
                    errorCode = 2103;
                    break;

                case DELECT_META_WH_ABNORMAL:
                    errorCode = 2201;
                    break;

                case DELECT_META_FRAME_RATE_ABNORMAL:
                    errorCode = 2202;
                    break;

                case DELECT_META_O_BITRATE_ABNORMAL:
                    errorCode = 2204;
                    break;

                case DELECT_META_DURATION_ABNORMAL:
                    errorCode = 2203;
                    break;

                case DELECT_META_C_BITRATE_ABNORMAL:
                    errorCode = 2205;
                    break;

                case DETECT_PURE_COLOR:
                    errorCode = 2104;
                    break;
                }

                // The same error code goes into the statistics and to onFail, so both report the
                // mapped value.
                mStatus = COMPRESS_STATS_ERROR;

                mExitType = 1;
                mCompressStats.setKeyStr("exitType", String.valueOf(mExitType));
                mCompressStats.setKeyStr("compresssError",
                        String.valueOf(errorCode));
                mCompressStats.setKeyStr("compresssStop",
                        String.valueOf(System.currentTimeMillis()));
                postEvent(EventHandler.COMPRESS_STATS, 0, 0, mCompressStats.getContent());

                if (null != mListener) {
                    mListener.onFail(errorCode);
                }
            }
        }

        @Override
        public void onProgerss(int progress) {
            if (null != mListener) {
                // Detector progress is scaled into the last five percent: 50 gives (int) 2.5 = 2
                // plus 95 = 97, and 100 gives 100.
                int nprogress = (int) (progress * 0.05) + 95;
                Log.d(TAG, "mDetectorListener onProgerss=" + nprogress);
                mListener.onProgress(nprogress);
            }
        }
    };

    private void postEvent(int what, int arg1, int arg2, Object obj) {
        // With no handler, statistics and stop events are dropped silently while direct callbacks
        // still reach the listener.
        if (null != mEventHandler) {
            Message msg = mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mEventHandler.sendMessage(msg);
        }
    }

    /**
     * Delivers stop and statistics events on the looper chosen in the constructor; other message
     * codes are ignored.
     */
    private class EventHandler extends Handler {

        private final static int COMPRESS_STOP = 2;
        private final static int COMPRESS_STATS = 3;
        private final WeakReference<FFmpegCompress> mWeakCompress;

        public EventHandler(FFmpegCompress compress, Looper looper) {
            super(looper);
            mWeakCompress = new WeakReference<FFmpegCompress>(compress);
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler holds the compressor only weakly, so once it has been collected, any
            // pending messages are discarded.
            FFmpegCompress compress = mWeakCompress.get();
            if (null == compress) {
                return;
            }

            // The listener is read when the message is handled, not when it is posted, so a
            // listener replaced by a later init gets the event.
            if (msg.what == COMPRESS_STOP) {
                if (null != compress.mListener) {
                    compress.mListener.onStop();
                }
            } else if (msg.what == COMPRESS_STATS) {
                if (null != compress.mListener) {
                    compress.mListener.onReportStats((String) msg.obj);
                }
            }
        }

    }
};
