/*
 * Named values for useNewHostType; VideoExperimentConfig defaults to NOT_USE_NEW_HOST.
 */
package com.baidu.netdisk.base.storage.config

object VideoHostTypes {
    //不使用新域名
    const val NOT_USE_NEW_HOST = 0
    //采用新域名
    const val USE_NEW_HOST = 2
}
