/*
 * Default for syncVipThreshold, restored by resetSyncVipThreshold.
 */
package com.baidu.netdisk.account.model

internal const val SYNC_VIP_THRESHOLD = 360000L
