package com.baidu.netdisk.cloudimage

object CloudImageSettingsKeys {
    // Cloud image module related settings.
    // Key of is first imported to cloud image module.
    const val IS_FIRST_IMPORTED: String = "key_is_first_imported"

    const val IS_CLOUD_IMAGE_USER: String = "key_is_cloud_image_user"

    /**
     * 运营系统：最后提示时间的存储key的前缀，对应存储弹框的最后一次弹出时间
     */
    const val OPERATIONAL_ACTIVITY_SHOW_TIME_KEY_PREFIX: String =
        "key_operational_activity_show_last_time_position_"

    /**
     * 运营系统：触发条件时间的存储key的前缀，对应点击关闭按钮那一刻的时间
     */
    const val OPERATIONAL_ACTIVITY_CLOSE_TIME_KEY_PREFIX: String =
        "key_operational_activity_close_last_time_position_"
}
