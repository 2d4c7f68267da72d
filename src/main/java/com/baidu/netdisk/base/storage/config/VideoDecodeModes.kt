/*
 * Named values for VideoDecodeConfig.decodeMode: hardware or software decoding.
 */
package com.baidu.netdisk.base.storage.config

object VideoDecodeModes {

    //硬解
    const val MODE_HARDWARE = 1

    //软解
    const val MODE_SOFTWARE = 2
}
