/*
 * Lookup of string parameters by key, reached through getParams.
 */
package com.baidu.netdisk.lib.imageloader

interface ImageloaderParams {
    fun getParam(key: String): String
}
