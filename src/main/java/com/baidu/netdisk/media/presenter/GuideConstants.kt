/*
 * Groups the guide delays, the near-expiry day count and the cluster key, all private to this
 * object.
 */
package com.baidu.netdisk.media.presenter

object GuideConstants {
    private const val SHOW_DELAY_MS = 3000L
    private const val HIDE_DELAY_MS = 7000L
    private const val NEAR_OUT_SERVICE_DAYS = 7
    private const val CLUSTER_KEY = "cluster"
}
