/*
 * Holds the storage key name for the face setting config.
 */
package com.baidu.netdisk.account.data

object FaceSettingKeys {
    /**
     * key of face_setting_config
     */
    const val faceSettingConfigKey = "face_setting_config"
}
