/*
 * Holds timing, count, type and status constants for splash advertising. The public fetch delay,
 * cache TTL and expiry all alias the private two-second refresh interval, so changing that one
 * value moves all three together.
 */
package com.baidu.netdisk.advertise

/**
 *
 * @description 开屏广告相关常量
 *
 */
object AdvertiseConstants {

    const val SPLASH_CONFIG_KEY: String = "splash_advertise_config"
    const val AD_MIN_DISPLAY_MILLIS: Long = 1000
    const val SPLASH_AD_TIMEOUT_MILLIS: Long = 3500
    private const val SPLASH_LOAD_TIMEOUT_MILLIS: Long = 1500
    private const val AD_REFRESH_INTERVAL_MILLIS: Long = 2000
    const val AD_CONFIG_MAX_COUNT: Int = 120
    const val AD_TYPE_IMAGE: Int = 1
    const val AD_TYPE_NONE: Int = 0
    const val AD_STATUS_OFF = 0

    const val AD_FETCH_DELAY_MILLIS: Long = AD_REFRESH_INTERVAL_MILLIS
    const val AD_RETRY_DELAY_MILLIS: Long = 1000

    const val AD_CACHE_TTL_MILLIS: Long = AD_REFRESH_INTERVAL_MILLIS
    const val AD_EXPIRE_MILLIS: Long = AD_REFRESH_INTERVAL_MILLIS

    private const val AD_STATE_ENABLED: Int = 1
    private const val AD_STATE_DISABLED: Int = 0

}
