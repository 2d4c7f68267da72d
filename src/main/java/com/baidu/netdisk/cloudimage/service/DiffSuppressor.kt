/*
 * Keeps two process-wide flags: whether diffs are being held back, and whether one was skipped
 * while they were held. Each flag is volatile, so single reads and writes are seen across threads,
 * but no pair of calls is atomic.
 */
package com.baidu.netdisk.cloudimage.service

import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("GlobalDiffSuppressor")
object DiffSuppressor {
    /**
     * 是否在抑制Diff
     */
    @Volatile
    @JvmStatic
    private var suppressingDiff = false

    /**
     * 是否有被暂停执行的diff
     */
    @Volatile
    @JvmStatic
    private var suspendedDiff = false

    @JvmStatic
    fun suppressDiff() {
        // Starting a new suppression drops any earlier skipped-diff record. allowDiff keeps that
        // record, so callers can still check hasSuspendedDiff after allowing diffs again.
        suspendedDiff = false
        suppressingDiff = true
        d("Diff suppressed")
    }

    @JvmStatic
    fun allowDiff() {
        suppressingDiff = false
        d("Diff allowed")
    }

    @JvmStatic
    fun recordSuspendedDiff() {
        suspendedDiff = true
        d("Diff suspended recorded")
    }

    @JvmStatic
    fun clearSuspendedDiffRecord() {
        suspendedDiff = false
        d("Clear diff suspended record")
    }

    @JvmStatic
    fun hasSuspendedDiff() = suspendedDiff.also {
        d("Has suspended diff: $it")
    }

    @JvmStatic
    fun isSuppressingDiff() = suppressingDiff.also {
        d("Is suppressing diff: $it")
    }
}
