/*
 * Shared charset for served responses and the prefetch pool size.
 */
package com.baidu.neidisk.interceptor

object WebConstants {
    const val ENCODING = "UTF-8"
    const val MAX_THREADS = 5
}
