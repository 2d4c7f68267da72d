/*
 * Holds shared keys, sentinel and state codes, result codes and address strings for the album
 * import code. All members are compile-time constants, so Kotlin callers get their values inlined
 * at compile time.
 */
package com.baidu.netdisk.cloudimage.operation.viewmodel

/**
 * ImportConstants
 * 相册管理导入模块项目使用常量
 */
object ImportConstants {
    const val ALBUM_ID = "album_id"
    /**
     * A negative sentinel meaning no album, kept as an Int, while ALBUM_ID is a String key.
     */
    const val NO_ALBUM = -1

    const val IMPORT_STATE_ONE = 1
    const val IMPORT_STATE_TWO = 2
    const val IMPORT_STATE_THREE = 3

    const val IMPORT_STATE_FOUR = 4

    const val IMPORT_STATE_FIVE = 5

    const val IMPORT_STATE_SIX = 6

    const val MANUAL_IMPORT_URL = "youa://photos.example/manual_import_netdisk_image"
    const val UK_KEY = "uk"
    const val FIRST_IMPORT_KEY = "first_import"
    const val YIKE_PHOTOS_APK_URL =
        "https://downloads.example/issue/netdisk/yikexiangce/common/YIKEPHOTOSSetup_1023383_n.apk"
    const val IMPORT_NETDISK_URL = "youa://photos.example/import_netdisk"
    const val RESULT_ONE = 1
    const val RESULT_TWO = 2
    private const val LONG_TIMEOUT_MS = 15000L
    private const val MEDIUM_TIMEOUT_MS = 3000L
    private const val SHORT_TIMEOUT_MS = 300L
    const val ALBUM_YOUA_KEY = "album_youa"

    const val YINJI_YOUA_KEY = "yinji_youa"
}
