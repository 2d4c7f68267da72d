/*
 * Holds the AppConfig3 keys under which UbcLogConfig stores each log space's write-enable flag.
 */
package com.baidu.netdisk.ubc

object MemoryConfigKeys {
    const val VIDEO_ENABLE_KEY = "memory_config_key_video_enable"
    const val NETWORK_ENABLE_KEY = "memory_config_key_network_enable"
    const val UPLOAD_ENABLE_KEY = "memory_config_key_upload_enable"
}
