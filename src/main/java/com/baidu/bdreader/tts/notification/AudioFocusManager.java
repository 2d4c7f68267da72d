/*
 * Ties the reader's speech playback to system audio focus and headset buttons. requestAudioFocus
 * registers this object as the focus listener. Focus callbacks are posted to a main-looper
 * handler, so handleAudioFocusChanged runs on the main thread and pauses, or later resumes,
 * PlayerController. The AudioManager is a static field set only by the constructor, so the static
 * headset checks used by MediaButtonReceiver return false until an instance exists. release
 * abandons focus and unregisters the component added by registerMediaButtonReceiver.
 */
package com.baidu.bdreader.tts.notification;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.bdreader.tts.notification.receiver.MediaButtonReceiver;
import com.baidu.netdisk.novel.basecomponent.BaseApplication;

/**
 * 音频焦点管理类
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    /**
     * 通过AudioManager来对音频焦点进行操作
     */
    private static AudioManager mAudioManager;

    /**
     * 接收媒体按键事件的MediaButtonReceiver
     */
    private ComponentName mMediaButtonReceiver;

    /**
     * 是否因暂时失去焦点而暂停
     */
    private boolean isPausedByFocusLossTransient;

    /**
     * Delivers focus changes to the main thread, with arg1 carrying the AudioManager focus code.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            handleAudioFocusChanged(msg.arg1);
        }
    };

    public AudioFocusManager() {

        mAudioManager = (AudioManager) BaseApplication.mContext.getSystemService(
                Context.AUDIO_SERVICE);

    }

    /**
     * True when audio goes to Bluetooth over either SCO or A2DP, and false while no instance has
     * set mAudioManager.
     */
    public static boolean isBluetoothScoOn() {
        return mAudioManager != null && (mAudioManager.isBluetoothScoOn()
                || mAudioManager.isBluetoothA2dpOn());
    }

    public static boolean isWiredHeadsetOn() {
        if (mAudioManager != null) {
            return mAudioManager.isWiredHeadsetOn();
        }
        return false;
    }

    /**
     * Request audio focus. Send a request to obtain the audio focus
     *
     * @return True if the focus was granted
     */
    public boolean requestAudioFocus() {
        // Asks for long-term focus on the music stream; later focus changes arrive at
        // onAudioFocusChange.
        int result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Abandon the focus
     */
    public void abandonAudioFocus() {

        mAudioManager.abandonAudioFocus(this);
    }

    /**
     * Register to receive media button events
     */
    public void registerMediaButtonReceiver() {
        // Builds the component from the app package name and MediaButtonReceiver, so button events
        // are routed to that receiver.
        mMediaButtonReceiver = new ComponentName(BaseApplication.mContext.getPackageName(),
                MediaButtonReceiver.class.getName());
        mAudioManager.registerMediaButtonEventReceiver(mMediaButtonReceiver);
    }

    /**
     * Remove receiving media button events
     */
    public void removeMediaButtonReceiver() {
        // Unregistering is skipped when registerMediaButtonReceiver was never called; the field is
        // not cleared afterwards.
        if (mMediaButtonReceiver != null) {
            mAudioManager.unregisterMediaButtonEventReceiver(mMediaButtonReceiver);
        }
    }

    /**
     * Release resources
     */
    public void release() {
        abandonAudioFocus();
        removeMediaButtonReceiver();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The callback only forwards the code, and the handler does the work on the main thread.
        Message msg = mHandler.obtainMessage();
        msg.arg1 = focusChange;
        msg.sendToTarget();
    }

    private void handleAudioFocusChanged(int focusChange) {
        switch (focusChange) {
            // On regain, playback resumes only if a transient loss paused it and it is not already
            // playing. The flag is cleared either way, so a later gain does not resume a book the
            // user paused.
            case AudioManager.AUDIOFOCUS_GAIN:
                if (!willPlay()) {
                    if (isPausedByFocusLossTransient) {
                        PlayerController.getInstance().playOrPause();
                    }
                }
                isPausedByFocusLossTransient = false;
                break;
            // A permanent loss pauses and saves progress but leaves the flag unset, so regaining
            // focus later does not resume playback.
            case AudioManager.AUDIOFOCUS_LOSS:
                if (willPlay()) {
                    forceStop();
                }
                break;
            // A transient loss pauses playback and sets the flag so the next AUDIOFOCUS_GAIN
            // resumes it; if nothing was playing, the flag is left as it was.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (willPlay()) {
                    forceStop();
                    isPausedByFocusLossTransient = true;
                }
                break;
            // Other codes, such as AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, change nothing.
            default:
                break;
        }
    }

    private boolean willPlay() {
        return PlayerController.getInstance().isPlaying();
    }

    /**
     * playOrPause toggles, so it is called only while playing, which makes it a pause; saveProcess
     * then records the position.
     */
    private void forceStop() {
        if (PlayerController.getInstance().isPlaying()) {
            PlayerController.getInstance().playOrPause();
            PlayerController.getInstance().saveProcess();
        }
    }
}
