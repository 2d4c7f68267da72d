/*
 * Static helpers shared by the ad video layers. They read remaining time and duration from a
 * player, apply and toggle mute from the shared mute flag and the system volume, format countdown
 * text, and clamp counts. Each method that takes an IVideoPlayer returns zero or false for a null
 * player, or does nothing.
 */
package com.baidu.searchbox.novel.ad.video;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerAudioUtils;
import com.baidu.searchbox.novel.videoplayeradapter.utils.NovelAdPlayerControl;
import com.baidu.searchbox.novel.videoplayeradapter.utils.NovelAdVoicePrefs;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.AdVideoReporter;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;

public class NovelAdVideoUtils {

    /**
     * A remaining time of zero or less from the control helper becomes 0, so callers never see
     * negative values.
     */
    public static int getWrapperRemainTime(VideoPlayerWrapper wrapper) {
        int remainTime = NovelAdPlayerControl.getRemainTime(wrapper);
        if (remainTime <= 0) {
            remainTime = 0;
        }
        return remainTime;
    }

    public static int getRemainTime(IVideoPlayer iVideoPlayer) {
        return iVideoPlayer == null ? 0 : getWrapperRemainTime(iVideoPlayer.getPlayerWrapper());
    }

    public static int getWrapperDuration(VideoPlayerWrapper wrapper) {
        return NovelAdPlayerControl.getDuration(wrapper);
    }

    public static int getDuration(IVideoPlayer iVideoPlayer) {
        return iVideoPlayer == null ? 0 : getWrapperDuration(iVideoPlayer.getPlayerWrapper());
    }

    /**
     * 是否静音
     */
    public static boolean isMuted(IVideoPlayer iVideoPlayer) {
        return iVideoPlayer != null && iVideoPlayer.isMute();
    }

    /**
     * 根据保存的静音状态和系统音量设置静音
     */
    public static void applyAutoMute(IVideoPlayer iVideoPlayer) {
        if (iVideoPlayer == null) {
            return;
        }
        // The player is muted if the shared mute flag is set or the system volume is 0 or less;
        // otherwise sound is enabled.
        int systemVolume = NovelAdVoicePrefs.getCurrentVolume(NovelAppContext.getAppContext());
        iVideoPlayer.setMute(PlayerAudioUtils.isMute() || systemVolume <= 0);
    }

    public static void toggleMute(IVideoPlayer iVideoPlayer) {
        if (iVideoPlayer == null) {
            return;
        }
        boolean mute = iVideoPlayer.isMute();
        // Unmuting at system volume 0 would still be silent, so the volume is raised first. For
        // example, a maximum of 15 gives (int)(15 * 0.35) = 5.
        if (mute && NovelAdVoicePrefs.getCurrentVolume(NovelAppContext.getAppContext()) == 0) {
            // 由静音切换为有声音时，设置为35%的音量
            int maxVolume = NovelAdVoicePrefs.getMaxVolume(NovelAppContext.getAppContext());
            int newVolume = (int) (maxVolume * 0.35);
            NovelAdVoicePrefs.setVolume(NovelAppContext.getAppContext(), newVolume);
        }

        // The new state goes to the player and to the shared audio flag, which is then synced, so
        // a later applyAutoMute reads the same value back.
        boolean toMute = !mute;
        iVideoPlayer.setMute(toMute);
        PlayerAudioUtils.setMute(toMute);
        PlayerAudioUtils.syncMuteState();
    }

    public static String formatVideoRemainTime(int seconds) {
        // Zero padding applies only up to nine: 5 becomes "05s", and 12 becomes "12s".
        String format = seconds > NovelAdVideoConstant.REMAIN_TIME_SECOND_9 ? NovelAdVideoConstant.REMAIN_TIME_FORMAT_DEFAULT : NovelAdVideoConstant.REMAIN_TIME_FORMAT_WITH_PREFIX_0;
        return String.format(format, seconds);
    }

    /**
     * 设置广告组件静音按钮状态
     */
    public static void setVoiceIconState(boolean isMute) {
        AdVideoReporter.setVoiceMute(isMute);
    }

    /**
     * 开始下载广告
     */
    public static void startAdDownload(VideoPlayerWrapper playerWrapper) {
        // Requires a non-null wrapper whose video info is set, because both are dereferenced
        // directly.
        AdVideoReporter.startDownload(playerWrapper.getVideoInfo(), playerWrapper.getVideoInfo().getSourceUrl(),
                AppRuntime.getAppContext());
    }

    /**
     * Zero remaining time yields 0. A forceTime of 0 falls back to 30, and the result is then
     * capped by the remaining time. For example, force 0 with 12 left gives 12, and force 5 with
     * 12 left gives 5.
     */
    public static int clampForceTime(int forceTime, int remainTime) {
        if (remainTime == 0) {
            return 0;
        }
        return Math.min(forceTime == 0 ? 30 : forceTime, remainTime);
    }

    /**
     * A position past the duration returns 0 rather than a negative number. For example, 15 - 20
     * gives 0 and 15 - 4 gives 11.
     */
    public static int calcRemainSeconds(int duration, int position) {
        int videoRemainSeconds = duration - position;
        if (videoRemainSeconds < 0) {
            return 0;
        }
        return videoRemainSeconds;
    }

}
