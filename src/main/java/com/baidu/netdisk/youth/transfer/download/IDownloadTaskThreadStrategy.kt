/*
 * Two-call lifecycle contract implemented by download thread-count strategies such as
 * DownloadTaskThreadStrategy.
 */
package com.baidu.netdisk.youth.transfer.download

interface IDownloadTaskThreadStrategy {
    fun init()
    fun destroy()
}
