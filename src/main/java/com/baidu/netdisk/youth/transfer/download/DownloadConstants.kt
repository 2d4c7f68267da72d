/*
 * Defines a constant default download thread count of three.
 */
package com.baidu.netdisk.youth.transfer.download

object DownloadConstants {

    const val DEFAULT_THREAD_COUNT = 3
}
