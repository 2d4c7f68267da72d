/*
 * Feeds audio to an AudioEncoder from a private HandlerThread. Each public call posts a message,
 * and AudioHandler runs the matching encoder step on that thread in the order the messages were
 * posted. The expected sequence is setup, startRecording, writeFrame repeatedly, stopRecording,
 * then release, which ends the thread. The recording flag is shared with caller threads and
 * decides whether frames are posted. setup refuses to run again while the previous thread is still
 * alive.
 */
package com.baidu.mario.recorder.worker;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.mario.recorder.encoder.AudioEncoder;
import com.baidu.mario.recorder.encoder.EncodeParams;
import com.baidu.mario.recorder.encoder.EncoderCallback;
import com.baidu.mario.recorder.encoder.EncoderConfig;

import java.nio.ByteBuffer;

public class AudioRecorder {
    private static final String THREAD_NAME = "AudioRecorderThread";
    private static final String TAG = AudioRecorder.class.getSimpleName();

    /**
     * Runs the audio encoder work on the recorder thread
     */
    class AudioHandler extends Handler {
        /**
         * Message codes. handleMessage maps each one to a private step of the outer recorder, so
         * every encoder step runs on the recorder thread.
         */
        public static final int MSG_CONFIGURE = 1001;
        public static final int MSG_START = 1002;
        public static final int MSG_FRAME = 1003;
        public static final int MSG_SIGNAL_EOS = 1004;
        public static final int MSG_RELEASE = 1005;
        public static final int MSG_QUIT = 1006;

        public AudioHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_CONFIGURE:
                EncodeParams audioParams = (EncodeParams) msg.obj;
                configure(audioParams);
                break;

            case MSG_START:
                startEncoder();
                break;

            case MSG_FRAME:
                AudioFrame frame = (AudioFrame) msg.obj;
                encodeFrame(frame.buffer, frame.size, frame.timestamp);
                break;

            case MSG_SIGNAL_EOS:
                signalEndOfStream();
                break;

            case MSG_RELEASE:
                releaseEncoder();
                break;

            // After this the thread shuts down, and no later message on this handler is processed.
            case MSG_QUIT:
                quitThread();

            default:
                break;
            }
        }
    }

    /**
     * Carries one writeFrame call across threads. The buffer is held by reference, not copied, so
     * its contents at the time the message is handled are what gets encoded.
     */
    private class AudioFrame {
        ByteBuffer buffer;
        int size;
        long timestamp;

        public AudioFrame(ByteBuffer buffer, int size, long timestamp) {
            this.buffer = buffer;
            this.size = size;
            this.timestamp = timestamp;
        }
    }

    private Handler handler;
    private HandlerThread audioThread;

    private AudioEncoder encoder;
    private EncoderConfig config;
    
    /**
     * Volatile because writeFrame and stopRecording read it on caller threads. Once it is false,
     * new frames are dropped before they are queued.
     */
    private volatile boolean recording = false;

    /**
     * Starts a fresh thread and handler on every setup. If constructing the encoder throws
     * VerifyError, encoder stays null and neither config nor the callback is stored. The thread
     * still runs, and the steps guarded by a null check skip the encoder.
     */
    private void initEncoder(EncoderConfig config, EncoderCallback callback) {
        audioThread = new HandlerThread(THREAD_NAME);
        audioThread.start();
        handler = new AudioHandler(audioThread.getLooper());

        try {
            encoder = new AudioEncoder();
        } catch (VerifyError e) {
            Log.e(TAG, "initRecorder verifyError");
            if (encoder == null) {
                return;
            }
        }
        this.config = config;
        // The callback is registered only on API 18 and above, which matches the guard on every
        // encoder step below.
        if (Build.VERSION.SDK_INT >= 18) {
            encoder.setEncoderCallback(callback);
        }
    }

    /**
     * The thread stays alive until MSG_QUIT is handled, so a new setup succeeds only after an
     * earlier release has been fully processed.
     */
    public boolean isRunning() {
        return audioThread != null && audioThread.isAlive(); 
    }

    /**
     * Setup audio encoder
     */
    public boolean setup(EncodeParams params, EncoderConfig config,
            EncoderCallback callback) {
        if (isRunning()) {
            Log.e(TAG, "setupRecorder error! As last audio recorder thread is alive!"); 
            return false;
        }
        initEncoder(config, callback);
        // Configuration is queued before the flag is set, so any frame accepted afterwards lands
        // behind it in the queue.
        handler.sendMessage(handler.obtainMessage(AudioHandler.MSG_CONFIGURE, params));
        recording = true;
        return true;
    }

    /**
     * Start audio encoder
     */
    public void startRecording() {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(AudioHandler.MSG_START));
        }
    }

    /**
     * Encode audio frame
     */
    public void writeFrame(ByteBuffer buffer, int size, long timestamp) {
        // Null or empty input is ignored before anything is allocated.
        if (buffer == null || size <= 0) {
            return;
        }

        AudioFrame frame = new AudioFrame(buffer, size, timestamp);
        // The handler is read once into a local because quitThread sets the field to null on the
        // recorder thread.
        Handler h = handler;
        if (h != null && recording) {
            h.sendMessage(h.obtainMessage(AudioHandler.MSG_FRAME, frame));
        }
    }
    
    public void stopRecording() {
        if (handler != null && recording) {
            // Clearing the flag first stops writeFrame from posting frames after the end-of-stream
            // message. A second call does nothing.
            recording = false;
            handler.sendMessage(handler.obtainMessage(AudioHandler.MSG_SIGNAL_EOS));
        }
    }

    /**
     * Release audio encoder
     */
    public void release() {
        if (handler != null) {
            // Pending frames are discarded so that release and quit run after any queued
            // end-of-stream, on the recorder thread.
            handler.removeMessages(AudioHandler.MSG_FRAME);
            handler.sendMessage(handler.obtainMessage(AudioHandler.MSG_RELEASE));
            handler.sendMessage(handler.obtainMessage(AudioHandler.MSG_QUIT));
        }
    }

    private void configure(EncodeParams params) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (encoder != null) {
                encoder.setupEncoder(params, config);
            }
        }
    }

    private void startEncoder() {
        if (Build.VERSION.SDK_INT >= 18) {
            encoder.startEncoder();
        }
    }

    /**
     * Passes false for normal data. signalEndOfStream passes true with no buffer to mark the end
     * of the stream.
     */
    private void encodeFrame(ByteBuffer buffer, int size, long timestamp) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (encoder != null) {
                encoder.encodeAudio(false, buffer, size, timestamp);
            }
        }
    }

    private void signalEndOfStream() {
        if (Build.VERSION.SDK_INT >= 18) {
            if (encoder != null) {
                encoder.encodeAudio(true, null, 0, 0);
            }
        }
    }

    /**
     * The encoder is stopped before it is released. Both fields are cleared, so the guarded steps
     * skip the encoder until the next setup creates a new one.
     */
    private void releaseEncoder() {
        if (Build.VERSION.SDK_INT >= 18) {
            if (encoder != null) {
                encoder.stopEncoder();
                encoder.releaseEncoder();
            }
            encoder = null;
            config = null;
        }
    }

    /**
     * Runs on the recorder thread itself. It drops every remaining message, nulls the handler so
     * the public calls become no-ops, and quits the looper. isRunning reports false once the
     * thread has exited.
     */
    private void quitThread() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (audioThread != null) {
            audioThread.quit();
            audioThread = null;
        }
    }
}
