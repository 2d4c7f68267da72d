@file:JvmName("QuickDiffCache")

package com.baidu.netdisk.cloudimage.job.quickdiff

// Quick-diff flags keyed by source plus uid; false once that source has fallen back
private val cache = HashMap<String, Boolean>()

/**
 * Returns the shared map itself, so writes through it are seen by every CloudImageQuickDiffer in
 * the process.
 */
fun getCache() = cache
