/*
 * Supplies fixed key names under which media code records the last time a video or audio guide
 * entry was shown, plus one fixed integer SVIP strategy code each for audio and video. Every
 * method returns a constant and the class holds no state.
 */
package com.baidu.netdisk.media.provider;

/**
 * Media模块对外提供的ConfigKey
 *
 *
 */
public class MediaConfigKeyApi {

    /**
     * 视频上次显示SVIP推荐入口的时间，单位毫秒
     * @return  key
     */
    public String getKeyVideoSvipGuideLastShowTime() {
        return "video_svip_guide_last_show_time";
    }

    /**
     * 音频上次显示SVIP推荐入口的时间，单位毫秒
     * @return
     */
    public String getKeyAudioSvipGuideLastShowTime() {
        return "audio_svip_guide_last_show_time";
    }

    /**
     * 视频上次显示超出空间主动资源包推荐入口的时间戳
     * @return
     */
    public String getKeyVideoEnjoyGuideLastShowTime() {
        return "video_enjoy_card_guide_last_show_time";
    }

    /**
     * 音频上次显示超出空间主动资源包推荐入口的时间戳
     * @return
     */
    public String getKeyAudioEnjoyGuideLastShowTime() {
        return "audio_enjoy_card_guide_last_show_time";
    }

    /**
     * Key for the video overdue guide's last show time, with the abbreviated r_g kept as it
     * stands. Unlike the SVIP and enjoy-card keys above, no audio counterpart is defined here.
     */
    public String getKeyVideoOverdueResidentGuideLastShowTime() {
        return "video_overdue_r_g_last_show_time";
    }

    /**
     * 音频SVIP策略
     * @return
     */
    public int getAvSvipStrategyAudio() {
        return 2;
    }

    /**
     * 视频SVIP策略
     * @return
     */
    public int getAvSvipStrategyVideo() {
        return 1;
    }
}
