/*
 * Draws filtered frames into a VideoEncoder's input surface from a private HandlerThread. Public
 * calls post messages, and VideoHandler turns them into private steps on that thread, so encoder
 * setup, drawing and teardown run in posting order. Configuration builds a FilterRenderer on the
 * encoder's input surface. Each queued frame first drains pending encoder output and then renders
 * with its timestamp. stopRecording sends end of stream, and release tears down the encoder, the
 * renderer and the thread. On the caller side, queueFrame waits briefly on the renderer to pace
 * how fast frames are submitted.
 */
package com.baidu.mario.recorder.worker;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.mario.gldraw2d.FilterRenderer;
import com.baidu.mario.gldraw2d.filter.IFilter;
import com.baidu.mario.gldraw2d.params.FilterParam;
import com.baidu.mario.recorder.encoder.EncodeParams;
import com.baidu.mario.recorder.encoder.EncoderCallback;
import com.baidu.mario.recorder.encoder.EncoderConfig;
import com.baidu.mario.recorder.encoder.VideoEncoder;

import java.util.ArrayList;

public class VideoRecorder {
    private static final String THREAD_NAME = "VideoRecorderThread";
    private static final String TAG = VideoRecorder.class.getSimpleName();

    /**
     * Bundles the filter list and the encode settings from setup into the single object that
     * MSG_CONFIGURE carries.
     */
    class VideoParams {
        ArrayList<FilterParam> params;
        EncodeParams encodeParams;
        public VideoParams(ArrayList<FilterParam> params, EncodeParams encodeParams) {
            this.params = params;
            this.encodeParams = encodeParams;
        }
    }

    class VideoHandler extends Handler {
        public static final int MSG_CONFIGURE = 1001;
        public static final int MSG_START = 1002;
        public static final int MSG_PARAMS = 1003;
        public static final int MSG_FILTER = 1004;
        public static final int MSG_FRAME = 1005;
        public static final int MSG_SIGNAL_EOS = 1006;
        public static final int MSG_RELEASE = 1007;
        public static final int MSG_QUIT = 1008;

        public VideoHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_CONFIGURE:
                VideoParams videoParams = (VideoParams) msg.obj;
                configure(videoParams.params, videoParams.encodeParams);
                break;

            case MSG_START:
                startEncoder();
                break;
                
            case MSG_PARAMS:
                ArrayList<FilterParam> params = (ArrayList<FilterParam>) msg.obj;
                applyParams(params);
                break;

            case MSG_FILTER:
                IFilter filter = (IFilter) msg.obj;
                applyFilter(filter);
                break;

            case MSG_FRAME:
                // Rebuilds the 64-bit timestamp that queueFrame split in two. The mask stops a
                // negative low half from sign-extending over the high bits. For example, with
                // 3000000000, arg1 is 0 and arg2 is -1294967296. Masked, the low half becomes
                // 3000000000 again, while unmasked the OR would give -1294967296.
                long timestamp = (((long) msg.arg1) << 32) | ((long) msg.arg2 & 0xffffffffL);
                drawFrame(timestamp);
                break;

            case MSG_SIGNAL_EOS:
                signalEndOfStream();
                break;

            case MSG_RELEASE:
                releaseEncoder();
                break;

            case MSG_QUIT:
                quitThread();
                break;

            default:
                break;
            }
        }
    }

    /**
     * Upper bounds, in milliseconds, on the pause queueFrame takes after posting a frame.
     */
    private static final int WAIT_MS = 2;
    private static final int KIRIN_WAIT_MS = 12;

    private Handler handler;
    private HandlerThread videoThread;
    private FilterRenderer renderer;

    private VideoEncoder encoder;
    private EncoderConfig config;

    private volatile boolean recording = false;
    private boolean kirin = false; // Kirin hardware gets a longer frame wait

    /**
     * Drops frames that are queued but not yet drawn. The encoder and renderer are left untouched.
     */
    public void cancelPendingFrame() {
        if (handler != null) {
            handler.removeMessages(VideoHandler.MSG_FRAME);
        }
    }

    /**
     * Starts a new thread on each setup. The encoder is created only on API 18 and above. If its
     * constructor throws VerifyError, the method returns early, leaving encoder null and skipping
     * the hardware check, so kirin keeps its previous value.
     */
    private void initEncoder(EncoderConfig config, EncoderCallback callback) {
        videoThread = new HandlerThread(THREAD_NAME);
        videoThread.start();
        handler = new VideoHandler(videoThread.getLooper());

        if (Build.VERSION.SDK_INT >= 18) {
            try {
                encoder = new VideoEncoder();
            } catch (VerifyError e) {
                Log.e(TAG, "initRecorder videorecorder verifyError");
                if (encoder == null) {
                    return;
                }
            }
            encoder.setEncoderCallback(callback);
            this.config = config;
        }

        // Case-insensitive prefix match on the board name. For example, "Kirin970" sets kirin to
        // true.
        String hardware = Build.HARDWARE;
        String prefix = "kirin";
        String lowercase = hardware.toLowerCase();
        if (lowercase.startsWith(prefix)) {
            kirin = true;
        } else {
            kirin = false;
        }
    }

    /**
     * Reads the encoder on the calling thread and returns 0 when there is none, such as before
     * setup or after release.
     */
    public long getPresentationTimeUs() {
        return encoder != null ? encoder.getPresentationTimeUs() : 0;
    }

    public boolean isRunning() {
        return videoThread != null && videoThread.isAlive();
    }

    /**
     * Setup video encoder
     */
    public boolean setup(ArrayList<FilterParam> params, EncodeParams encodeParams,
            EncoderConfig config, EncoderCallback callback) {
        if (isRunning()) {
            Log.e(TAG, "setupRecorder error! As last video recorder thread is alive!");
            return false;
        }
        initEncoder(config, callback);
        VideoParams videoParams = new VideoParams(params, encodeParams);
        // Configuration is queued before recording becomes true, so every accepted frame queues
        // behind it.
        handler.sendMessage(handler.obtainMessage(VideoHandler.MSG_CONFIGURE, videoParams));
        recording = true;
        return true;
    }

    /**
     * Start video encoder
     */
    public void startRecording() {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(VideoHandler.MSG_START));
        }
    }

    /**
     * The list itself is posted, not a copy, and is applied to the renderer only when the message
     * is handled.
     */
    public void setParams(ArrayList<FilterParam> params) {
        Handler h = handler;
        if (h != null) {
            h.sendMessage(h.obtainMessage(VideoHandler.MSG_PARAMS, params));
        }
    }

    public void setFilter(IFilter filter) {
        Handler h = handler;
        if (h != null) {
            h.sendMessage(h.obtainMessage(VideoHandler.MSG_FILTER, filter));
        }
    }

    /**
     * Draw texture to video encoder input surface
     */
    public void queueFrame(long timestamp) {
        // Message arguments are ints, so the timestamp travels as its high and low 32-bit halves.
        int tsHigh = (int) (timestamp >> 32);
        int tsLow = (int) timestamp;
        Handler h = handler;
        if (h != null && recording) {
            h.sendMessage(h.obtainMessage(VideoHandler.MSG_FRAME, tsHigh, tsLow));
            // After posting, the caller waits on the renderer's monitor for up to 2 ms, or 12 ms
            // on Kirin hardware, which limits how fast frames are submitted. It returns sooner
            // only if that monitor is notified. There is no wait before configure has created the
            // renderer.
            FilterRenderer lock = renderer;
            if (lock != null) synchronized (lock) {
                try {
                    if (kirin) {
                        lock.wait(KIRIN_WAIT_MS);
                    } else {
                        lock.wait(WAIT_MS);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller can still see it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Unlike stopRecording, this leaves recording true, so later queueFrame calls post frames
     * again.
     */
    public void pauseRecording() {
        if (handler != null && recording) {
            handler.removeMessages(VideoHandler.MSG_FRAME);
        }
    }

    public void stopRecording() {
        if (handler != null && recording) {
            recording = false;
            // Pending frames are removed before the end-of-stream message is posted, so none is
            // drawn after it.
            handler.removeMessages(VideoHandler.MSG_FRAME);
            handler.sendMessage(handler.obtainMessage(VideoHandler.MSG_SIGNAL_EOS));
        }
    }

    /**
     * Release video encoder
     */
    public void release() {
        if (handler != null) {
            // Frames are removed so release and quit follow any queued end-of-stream message
            // without drawing more.
            handler.removeMessages(VideoHandler.MSG_FRAME);
            handler.sendMessage(handler.obtainMessage(VideoHandler.MSG_RELEASE));
            handler.sendMessage(handler.obtainMessage(VideoHandler.MSG_QUIT));
        }
    }

    /**
     * The renderer is built only when none exists, on the input surface read after setupEncoder
     * has run.
     */
    private void configure(ArrayList<FilterParam> params, EncodeParams encodeParams) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (encoder == null) {
                return;
            }
            encoder.setupEncoder(encodeParams, config);
            if (renderer == null) {
                renderer = new FilterRenderer(encoder.getInputSurface(), params);
            }
        }
    }

    private void startEncoder() {
        if (Build.VERSION.SDK_INT >= 18) {
            if (encoder == null) {
                return;
            }
            encoder.startEncoder();
        }
    }

    /**
     * Assumes configure has already created the renderer. Because the update shares the queue with
     * frames, it takes effect between two draws.
     */
    private void applyParams(ArrayList<FilterParam> params) {
        if (Build.VERSION.SDK_INT >= 18) {
            renderer.updateFilterParams(params);
        }
    }

    private void applyFilter(IFilter filter) {
        if (Build.VERSION.SDK_INT >= 18) {
            renderer.updateFilter(filter);
        }
    }

    /**
     * Collects output the encoder has already produced, without ending the stream, before drawing
     * the next input frame.
     */
    private void drawFrame(long timestamp) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (encoder == null) {
                return;
            }
            encoder.drainEncoder(false);
            renderer.drawFrame(timestamp);
        }
    }

    /**
     * Calls the same drain that drawFrame uses, but with true as the end-of-stream variant.
     */
    private void signalEndOfStream() {
        if (Build.VERSION.SDK_INT >= 18) {
            if (encoder == null) {
                return;
            }
            encoder.drainEncoder(true);
        }
    }

    /**
     * Returns without touching the renderer when there is no encoder. Otherwise the encoder is
     * stopped and released before the renderer that draws into its surface.
     */
    private void releaseEncoder() {
        if (Build.VERSION.SDK_INT >= 18) {
            if (encoder == null) {
                return;
            }
            encoder.stopEncoder();
            encoder.releaseEncoder();
            encoder = null;
            config = null;
            renderer.release();
            renderer = null;
        }
    }

    /**
     * Runs on the recorder thread. It drops any remaining messages, nulls the handler so the
     * public calls become no-ops, and quits the looper, so isRunning turns false and a new setup
     * is allowed.
     */
    private void quitThread() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (videoThread != null) {
            videoThread.quit();
            videoThread = null;
        }
    }
}
