/*
 * Defines router paths as constants, and builds each matching URL at compile time by putting the
 * router scheme prefix in front of the path.
 */
package com.baidu.netdisk.router

object RouterPaths2 {
    const val OCR_TAKE_PHOTO_PATH = "/docscan/native/OCRTakePhotoActivity"
    /**
     * Unlike the other URLs, this one adds an initTab=pdf query parameter.
     */
    const val OCR_TAKE_PHOTO_URL = "bdnetdisk://router$OCR_TAKE_PHOTO_PATH?initTab=pdf"
    // 设置相关路由
    const val SETTINGS_PATH = "/mysettings/native/SettingsActivity"
    const val SETTINGS_URL = "bdnetdisk://router$SETTINGS_PATH"
    const val PERSONAL_INFO_PATH = "/mysettings/native/personinfo/PersonalInfoActivity"
    const val PERSONAL_INFO_URL = "bdnetdisk://router$PERSONAL_INFO_PATH"
}
