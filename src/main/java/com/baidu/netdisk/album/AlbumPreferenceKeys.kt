/*
 * Collects the string keys under which the album module stores preference values, such as the red
 * point type, whether tips were shown or reports were sent, and several last-display times. Stored
 * values are found by these literal strings, so the strings must stay the same between builds.
 */
package com.baidu.netdisk.album

/**
 * 相册服务偏好设置key
 */
object AlbumPreferenceKeys {

    /** 相册红点类型 **/
    const val RED_POINT_TYPE_KEY = "key_album_service_red_point_type"

    /** 是否已展示过忆刻新用户提示 **/
    const val YIKE_NEW_USER_TIP_SHOWN_KEY = "key_has_shown_yike_new_user_tip"

    /** 是否已上报相册服务激活 **/
    const val ALBUM_SERVICE_ACTIVE_REPORTED_KEY = "key_has_report_album_service_active"

    /**
     * Renaming a constant is harmless, but changing its string value leaves any value already
     * saved under the old string unread.
     */
    const val MEDIA_LIB_TOP_RED_SHOW_TIME_KEY = "key_media_lib_top_red_show_time"

    /** 相册更新是否关闭 **/
    const val ALBUM_UPDATE_CLOSE_KEY = "key_album_update_close"

    /** 记录普通资源h5展示控制时间 **/
    const val NORMAL_H5_LAST_TIME_KEY = "key_last_normal_h5_time"

    /** 记录宝宝h5展示控制时间 **/
    const val BABY_H5_LAST_TIME_KEY = "key_baby_h5_last_time"

    /** 记录旅行h5展示控制时间 **/
    const val TRAVEL_H5_LAST_TIME_KEY = "key_travel_h5_last_time"

    /** 记录忆刻社区展示时间 **/
    const val YIKE_COMMUNITY_SHOW_TIME_KEY = "key_yike_community_show_time"

    const val BACKUP_GUIDE_SHOW_TIME_KEY = "key_backup_guide_show_time"

    const val IMPRINT_RED_DOT_SHOW_TIME_KEY = "key_imprint_red_dot_show_time"

    /**
     * Unlike its neighbours, this key's name ends in SWITCH rather than a TIME suffix.
     */
    const val IMPRINT_PRIVACY_SWITCH_KEY = "key_imprint_privacy_switch"

    const val PREVIEW_TOP_STORY_SHOW_TIME_KEY = "key_preview_top_story_show_time"
}
