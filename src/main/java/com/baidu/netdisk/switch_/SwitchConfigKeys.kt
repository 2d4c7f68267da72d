/*
 * Holds eleven string keys, each value being its own name in snake_case: eight end in _switch and
 * three in _config.
 */
package com.baidu.netdisk.switch_

object SwitchConfigKeys {
    /**
     * As const vals these are inlined where used, so changing a value needs the users recompiled.
     */
    const val appInitIncentiveVideoSwitch = "app_init_incentive_video_switch"
    const val walletSdkSwitch = "wallet_sdk_switch"
    const val pushSdkInitSwitch = "push_sdk_init_switch"
    const val videoDashSwitch = "video_dash_switch"
    const val defaultVideoAutoSwitch = "default_video_auto_switch"
    const val currentChaseListenSwitch = "current_chase_listen_switch"
    const val currentChaseReadSwitch = "current_chase_read_switch"
    const val settingRecentTabConfig = "setting_recent_tab_config"
    const val anrMonitorInitSwitch = "anr_monitor_init_switch"
    const val enterpriseBuyEnterConfig = "enterprise_buy_enter_config"
    const val homePageTitleGifCountConfig = "home_page_title_gif_count_config"
}
