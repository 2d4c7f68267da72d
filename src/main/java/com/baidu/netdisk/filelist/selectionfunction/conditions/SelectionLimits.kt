/*
 * Holds the cap on how many selected files a per-file scan examines.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

internal object SelectionLimits {
    const val maxBatchSize = 2000
}
