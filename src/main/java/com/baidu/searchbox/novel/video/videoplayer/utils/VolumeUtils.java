/*
 * Reads and sets the music stream volume through the AudioManager that getAudioManager looks up.
 * The lookup returns null for a null context or a failed service call. In that case the getters
 * report -1 and the setters do nothing.
 */
package com.baidu.searchbox.novel.video.videoplayer.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音量调节相关的Utils
 */
public class VolumeUtils {

    /**
     * 获取可用的最大音量
     */
    public static int getMaxVolume(Context context) {
        int max = -1;            // 音量最大值

        AudioManager am = getAudioManager(context);
        if (null != am) {
            max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        return max;
    }

    /**
     * 用于获取当前音量
     */
    public static int getVolume(Context context) {
        int volume = -1;

        AudioManager am = getAudioManager(context);
        if (null != am) {
            volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return volume;
    }

    /**
     * 设置当前音量。
     *
     * @param nowVolume 设置的音量[0,max]
     */
    public static void setVolume(Context context, int nowVolume) {

        AudioManager am = getAudioManager(context);
        if (null != am) {
            // FLAG_REMOVE_SOUND_AND_VIBRATE drops any sound or vibration queued for the volume
            // change. No flag to show the volume UI is passed.
            am.setStreamVolume(AudioManager.STREAM_MUSIC, nowVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }

    public static void setVolumeRatio(Context context, float volumeVatio) {

        AudioManager am = getAudioManager(context);
        if (null != am) {
            // The ratio is multiplied by the stream maximum and truncated, so a maximum of 15 with
            // a ratio of 0.5 gives 7. A ratio outside 0 to 1 is passed to AudioManager without a
            // range check.
            am.setStreamVolume(AudioManager.STREAM_MUSIC,
                    (int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volumeVatio),
                    0);
        }
    }

    /**
     * 获取音频管理器
     */
    public static AudioManager getAudioManager(Context ctx) {
        AudioManager audioManager = null;
        if (null == ctx) {
            return null;
        }
        try {
            audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audioManager;
    }
}
