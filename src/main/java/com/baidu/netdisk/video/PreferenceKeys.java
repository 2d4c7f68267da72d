package com.baidu.netdisk.video;

/**
 * 记录preference的key
 *
 */
public class PreferenceKeys {

    // 自动连播取消次数
    public static final String autoPlayNextCountKey = "key_user_close_auto_playnext_count";

    // 卡顿提示上次显示时间
    public static final String cartonTipLastShowTime = "carton_tip_last_show_time";

    // 卡顿提示今天是否显示
    public static final String videosTodayCartonTipShown = "videos_today_has_showed_carton_tip";

    // 超清画质提示上次显示时间
    public static final String superResolutionTime = "key_super_resolution_time";

    // 超清画质提示启动次数
    public static final String superResolutionStart = "key_super_resolutionn_start";

    // 视频标签标引导Flag
    public static final String userGuideVideoMarkFlag = "key_user_guide_video_mark_new";

    // 字幕开关按钮
    public static final String subtitleSwitchButton = "subtitle_switch_button";
}
