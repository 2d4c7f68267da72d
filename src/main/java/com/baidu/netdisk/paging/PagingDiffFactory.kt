/*
 * Builds AsyncDifferConfig objects for PagingItem lists, each with its own single-thread
 * background executor named after the from string. createMixedDiffConfig uses an inline callback
 * that matches sections by date and items by taken time. createPagingDiffConfig uses
 * PagingItemDiffCallback instead. In both executors at most one diff runs and one waits, and a
 * newer submission replaces the waiting one.
 */
package com.baidu.netdisk.paging

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import com.bralatec.library.threadscheduler.android.NamedThreadFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/*
 * 分页影像的差异实现
 */

private const val keepAliveMillis = 1000L

/**
 * 创建混合差异对比类
 * @param from 创建类的地方
 */
fun createMixedDiffConfig(from: String): AsyncDifferConfig<PagingItem> {
    // Two SectionInfo are the same item when their dates match, and two SectionItem when their
    // media taken times match. A mix of the two types, or any other PagingItem kind, never
    // matches.
    val mDiffCallback = object : DiffUtil.ItemCallback<PagingItem>() {
        override fun areItemsTheSame(oldItem: PagingItem, newItem: PagingItem): Boolean {
            return when {
                oldItem is SectionInfo && newItem is SectionInfo -> {
                    oldItem.date == newItem.date
                }
                oldItem is SectionItem && newItem is SectionItem -> {
                    oldItem.media.mDateTaken == newItem.media.mDateTaken
                }
                else -> false
            }
        }
        // Content is compared with each class's own equals. Any PagingItem that is not a
        // SectionInfo or SectionItem is always reported as changed.
        override fun areContentsTheSame(oldItem: PagingItem, newItem: PagingItem): Boolean {
            return if (oldItem is SectionInfo) {
                oldItem == newItem
            } else if (oldItem is SectionItem) {
                oldItem == newItem
            } else {
                false
            }
        }
    }
    // Core size 0 and max size 1 give one worker thread, which exits after 1000 ms idle. The queue
    // holds one task, so DiscardOldestPolicy drops a waiting diff when a newer one arrives while
    // the thread is busy.
    return AsyncDifferConfig.Builder<PagingItem>(mDiffCallback)
        .setBackgroundThreadExecutor(
            ThreadPoolExecutor(
                0,
                1,
                keepAliveMillis,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(1),
                NamedThreadFactory(from),
                ThreadPoolExecutor.DiscardOldestPolicy()
            )
        )
        .build()
}

/**
 * 创建泛型对比
 * @param from 创建类的地方
 */
fun createPagingDiffConfig(from: String): AsyncDifferConfig<PagingItem> {
    return AsyncDifferConfig.Builder<PagingItem>(PagingItemDiffCallback())
        .setBackgroundThreadExecutor(
            ThreadPoolExecutor(
                0,
                1,
                keepAliveMillis,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(1),
                NamedThreadFactory(from),
                ThreadPoolExecutor.DiscardOldestPolicy()
            )
        )
        .build()
}
