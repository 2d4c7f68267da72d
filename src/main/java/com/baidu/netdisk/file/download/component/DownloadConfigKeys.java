/*
 * Two string constants: a prefix for m3u8 reset keys and the key for the basic speed setting.
 */
package com.baidu.netdisk.file.download.component;

public class DownloadConfigKeys {
    public static final String M3U8_RESET_PREFIX = "m3u8_reset_";

    public static final String BASIC_SPEED_KEY = "key_basic_speed";
}
