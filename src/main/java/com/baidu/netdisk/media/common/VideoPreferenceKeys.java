/*
 * String keys for saved video and audio settings and one-time markers. They cover the screen
 * brightness while locked, the last ad token, whether gesture hints, new tags or buttons were
 * already seen or clicked, and when various guide bubbles and cards were last shown. Only the
 * string values identify stored entries, and they follow no single pattern: some are upper case,
 * some start with key_, and some name differs from its field. The strings therefore cannot be
 * rebuilt from the field names. Changing a value leaves entries saved under the old string
 * unreachable.
 */
package com.baidu.netdisk.media.common;

public class VideoPreferenceKeys {
    /**
     * Preferences中保存视频锁定屏幕对应的亮度
     */
    public static final String screenBrightnessKey = "KEY_SCREEN_BRITNESS";

    /**
     * 上次视频广告ad token
     */
    public static final String lastVideoAdTokenKey = "LAST_VIDEO_AD_TOKEN";

    /**
     * 是否已经展示过了用户长按手势说明的key
     */
    public static final String longPressGestureShownKey = "key_video_long_press_gesture_show";

    /**
     * 上一次进入视频播放页面的时间
     */
    public static final String lastEnterVideoPlayTimeKey = "key_last_time_enter_video_play_activity";

    /**
     * 视频在线画中画播放模式设置的key
     */
    public static final String picInPicModeKey = "key_is_pic_in_pic_mode";

    /**
     * 记录视频倍数播放提示活动是否显示给用户的key
     */
    public static final String doubleSpeedExplainKey = "key_double_speed_playing_explain";

    /**
     * 记录上次显示svip播放引导气泡时间的key
     */
    public static final String videoSvipGuideLastShowTimeKey = "video_svip_guide_last_show_time";

    /**
     * 记录上次显示音频svip播放引导气泡时间的key
     */
    public static final String audioSvipGuideLastShowTimeKey = "audio_svip_guide_last_show_time";

    /**
     * 记录音频上次显示畅听卡引导气泡时间的key
     */
    public static final String audioEnjoyCardGuideLastShowTimeKey = "audio_enjoy_card_guide_last_show_time";

    /**
     * 记录视频广告按钮是否点击过
     */
    public static final String videoPlayAdBtnClickKey = "video_play_ad_btn_click";

    /**
     * 记录视频播放页流量版svip标签是否点击过
     */
    public static final String videoPlayNetworkWeekSvipClickKey = "video_play_network_week_svip_click";
    /**
     * 记录上次显示视频播放畅听卡引导气泡时间的key
     */
    public static final String videoEnjoyCardGuideLastShowTimeKey = "video_enjoy_card_guide_last_show_time";

    /**
     * 记录上次显示视频播放过期续费卡时间的key
     */
    public static final String videoOverdueRgLastShowTimeKey = "video_overdue_r_g_last_show_time";

    /**
     * 视频在线播放时，锁屏，点击下方播放按钮进入音频播放的key
     */
    public static final String userGuideVideoToAudioKey = "key_user_guide_video_to_audio_new";

    /**
     * 记录视频清晰度new标签是否点击过
     */
    public static final String videoPlayerResolutionClickedKey = "video_player_resolution_new_has_clicked";

    /**
     * 记录音频后台播放时，通知栏显示主题样式的key
     */
    public static final String audioNotificationThemeKey = "key_audio_notification_theme";

    /**
     * 记录自定义new标签是否点击过
     */
    public static final String customNewTagKey = "key_custom_new_tag";

    /**
     * 记录倍速new标签是否点击过
     */
    public static final String speedNewTagKey = "key_speed_new_tag";
}
