/*
 * Extension helpers, each of which runs a callback only when a possibly null ProductCluster meets
 * one condition. Each then returns the receiver unchanged so that calls can be chained.
 */
@file:JvmName("ProductClusterKt")

package com.baidu.netdisk.cloudfile.io.model

import com.baidu.netdisk.utils.TimeUtils2

inline fun ProductCluster?.inService(inService: (ProductCluster) -> Unit): ProductCluster? =
        apply {
            // startTime must be positive, and endTime times 1000 must exceed TimeUtils2.getTime().
            // A missing value counts as 0.
            if (this != null && (startTime ?: 0) > 0 && (endTime ?: 0) * 1000 > TimeUtils2.getTime()) {
                inService(this)
            }
        }

inline fun ProductCluster?.outService(outService: (ProductCluster) -> Unit): ProductCluster? =
        apply {
            if (this != null && this.outService == true) {
                outService(this)
            }
        }

inline fun ProductCluster?.neverBuyService(neverBuyService: () -> Unit): ProductCluster? =
        apply {
            // A null receiver runs nothing.
            if (this != null && firstBuyTime == null) {
                neverBuyService()
            }
        }
