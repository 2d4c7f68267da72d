/*
 * Runs content-resolver queries for the timeline and turns their cursors into sections or data
 * sources. loadDaySections and loadMonthSections read a summary cursor straight into SectionInfo
 * lists, where each section spans its items after one title slot. The create*Source methods
 * instead pair a cursor mapper with a lambda that issues the query, and leave the mapping to
 * SectionInfoResource. queryPagedCursor serves item pages by appending LIMIT and OFFSET to the
 * sort order. The summary and media queries look up AccountUtils.getInstance() each time they run.
 */
package com.baidu.netdisk.timeline.viewModel.repository

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.album.provider.AlbumContract
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.paging.SectionInfo
import com.baidu.netdisk.timeline.TimelineDisplayViewType
import com.baidu.netdisk.timeline.view.TimelineFilter
import com.baidu.netdisk.timeline.viewModel.SectionInfoResource
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.e

/**
 * 时间轴 cursor 数据源仓库：
 *
 * - 按年/月/日等维度查询摘要 cursor；
 * - 构建对应的 [SectionInfoResource]。
 */
class TimelineCursorRepository(
    val context: Context
) {

    private val countColumn: String = "count"

    /**
     * 按 LIMIT / OFFSET 分页查询 cursor。
     */
    fun queryPagedCursor(uri: Uri, limit: Int, offset: Int, sortOrder: String): Cursor? {
        // The paging clause travels inside the sort-order argument. For example, sortOrder
        // "date_taken DESC" with limit 50 and offset 100 gives "date_taken DESC  LIMIT 50 OFFSET
        // 100".
        val orderBuilder = StringBuilder()
        orderBuilder.append(sortOrder)
        orderBuilder.append(" ")
        orderBuilder.append(" LIMIT ")
        orderBuilder.append(limit)
        orderBuilder.append(" OFFSET ")
        orderBuilder.append(offset)
        return context.contentResolver.query(
            uri,
            CloudImageContract.CloudAlbumFileQuery.PROJECTION,
            null,
            null,
            orderBuilder.toString()
        )
    }

    /**
     * 查询日维度摘要，构建每个日期分区的 [SectionInfo] 列表。
     */
    fun loadDaySections(uid: String): List<SectionInfo> {
        // Returns an empty list when the query returns null, has no rows, or fails on the first
        // row. A failure part way through keeps the sections added so far.
        val sectionInfos = ArrayList<SectionInfo>()
        val accountUtils = AccountUtils.getInstance()
        val uri = CloudImageContract.SummaryQueryUris.summaryUri(
                accountUtils.bduss,
                1,
                2,
                2)
        val cursor = context.contentResolver?.query(
            uri,
            CloudImageContract.CloudImageSimpleSummaryQuery.PROJECTION,
            null,
            null,
            AlbumContract.sortOrder.defaultOrder()
        )
        if (cursor != null) {
            runCatching {
                cursor.use { c ->
                    val count = c.count
                    var offset = 0
                    if (count > 0) {
                        c.asSequence().forEach { row ->
                            val year = row.getString(1).toInt()
                            val month = row.getString(2).toInt()
                            val day = row.getString(3).toInt()
                            val itemCount = row.getInt(4)
                            // For example, item counts 3 then 5 give sections 0..3 and 4..9,
                            // because offset also steps past each section's title slot.
                            sectionInfos.add(SectionInfo(offset, offset + itemCount, itemCount, year = year, month = month, day = day))
                            // 每个分区占一个标题位加上其条目数
                            offset += itemCount + 1
                        }
                    }
                    count
                }
            }.onFailure {
                it.e()
            }.getOrDefault(-1)
        }
        cursor?.close()
        return sectionInfos
    }

    /**
     * 查询月维度摘要，构建每个月分区的 [SectionInfo] 列表。
     */
    fun loadMonthSections(uid: String, filter: TimelineFilter): List<SectionInfo> {
        // Follows the same flow as loadDaySections, but over the cloud URI ordered by date_taken
        // newest first. It reads only columns 1, 2 and 4, so its sections carry no day.
        val sectionInfos = ArrayList<SectionInfo>()
        val accountUtils = AccountUtils.getInstance()
        val uri = CloudImageContract.CloudImageContractUris.cloudUri(accountUtils.bduss, true)
        val cursor = context.contentResolver?.query(
            uri,
            CloudImageContract.CloudImageSimpleSummaryWithFilePathQuery.PROJECTION,
            null,
            null,
            "date_taken DESC "
        )
        if (cursor != null) {
            runCatching {
                cursor.use { c ->
                    val count = c.count
                    var offset = 0
                    if (count > 0) {
                        c.asSequence().forEach { row ->
                            val year = row.getString(1).toInt()
                            val month = row.getString(2).toInt()
                            val itemCount = row.getInt(4)
                            sectionInfos.add(SectionInfo(offset, offset + itemCount, itemCount, year = year, month = month))
                            offset += itemCount + 1
                        }
                    }
                    count
                }
            }.onFailure {
                it.e()
            }.getOrDefault(-1)
        }
        cursor?.close()
        return sectionInfos
    }

    /**
     * 按视图类型创建日期索引 Source。
     */
    fun createViewTypeSource(timelineDisplayViewType: TimelineDisplayViewType?): SectionInfoResource<Pair<Int, LinkedHashMap<Int, String>>> {
        // DateIndexBuilder gets the same view type, so DAY or null give year.month.day labels from
        // the day summary, while MONTH gives year.month labels from the month query.
        val strategy = DateIndexBuilder(timelineDisplayViewType)
        return SectionInfoResource(strategy) {
            when (timelineDisplayViewType) {
                TimelineDisplayViewType.DAY -> queryDaySummary()
                TimelineDisplayViewType.MONTH -> queryMonthSummary()
                else -> queryDaySummary()
            }
        }
    }

    private fun queryDaySummary(): Cursor? {
        val accountUtils = AccountUtils.getInstance()
        // Differs from the URI built in loadDaySections only in the third argument, 3 instead of
        // 2.
        val uri = CloudImageContract.SummaryQueryUris.summaryUri(
                accountUtils.bduss,
                1,
                3,
                2)
        return context.contentResolver?.query(
            uri,
            CloudImageContract.CloudImageSimpleSummaryQuery.PROJECTION,
            null,
            null,
            AlbumContract.sortOrder.defaultOrder()
        )
    }

    private fun queryMonthSummary(): Cursor? {
        val accountUtils = AccountUtils.getInstance()
        // Uses the same URI and projection as loadMonthSections, but the provider's default sort
        // order instead of date_taken DESC.
        val uri = CloudImageContract.CloudImageContractUris.cloudUri(accountUtils.bduss, true)
        return context.contentResolver?.query(
            uri,
            CloudImageContract.CloudImageSimpleSummaryWithFilePathQuery.PROJECTION,
            null,
            null,
            AlbumContract.sortOrder.defaultOrder()
        )
    }

    fun queryLocalMedia(uid: String, groupId: Int?, minSize: Int, filter: TimelineFilter): Cursor? {
        val accountUtils = AccountUtils.getInstance()
        // Queries the backup table URI for the current account with the local-media projection, in
        // the provider's default order.
        val uri = CloudImageContract.BackupTable.backupUri(accountUtils.bduss, 4)
        val projection = CloudImageContract.AlbumLocalMediaFileQuery.PROJECTION
        return context.contentResolver?.query(
            uri,
            projection,
            null,
            null,
            AlbumContract.sortOrder.defaultOrder()
        )
    }

    /**
     * 本地媒体 Source 创建策略。
     */
    fun createLocalMediaSource(uid: String, filter: TimelineFilter): SectionInfoResource<Pair<List<CloudFile>, Int>> {
        // The provider lambda calls queryLocalMedia with no group id and a minimum size of 0.
        val strategy = DefaultCursorMapper
        return SectionInfoResource(strategy) {
            queryLocalMedia(uid, null, 0, filter)
        }
    }

    /**
     * 分类数量 Source 创建策略。
     */
    fun createCategoryCountSource(uid: String, ownerLifecycle: LifecycleOwner): SectionInfoResource<Pair<Int, Int>> {
        // FileCategoryCounter reads file_category and COUNT from each row and closes the cursor
        // itself, so this lambda hands the cursor over without closing it.
        val strategy = FileCategoryCounter
        return SectionInfoResource(strategy) {
            val accountUtils = AccountUtils.getInstance()
            val uri = CloudImageContract.SummaryQueryUris.summaryUriVariant(
                    accountUtils.bduss,
                    1,
                    3,
                    2)
            // This six-argument query passes a null cancellation signal and applies no selection
            // and no sort order.
            context.contentResolver.query(
                uri,
                arrayOf("file_category"),
                null,
                null,
                null,
                null
            )
        }
    }

    /**
     * 年月日类型的 Source 创建策略。
     */
    fun createTypeTripleSource(type: TimelineDisplayViewType?): SectionInfoResource<Triple<Int, LinkedHashMap<Int, String>, LinkedHashMap<String, Int>>> {
        // Delegates to buildTypeTripleSource, so the result carries the same stale threshold and
        // per-type source key.
        return buildTypeTripleSource(type)
    }

    private fun buildTypeTripleSource(type: TimelineDisplayViewType?): SectionInfoResource<Triple<Int, LinkedHashMap<Int, String>, LinkedHashMap<String, Int>>> {
        val strategy = ViewTypeMapper(type)
        return SectionInfoResource(
            cursorMapper = strategy,
            tabViewSourceMaxStaleMs = CACHE_MAX_STALE_MS,
            // 用 TimelineDisplayViewType 区分 source_key。
            sourceKey = type.toString(),
            dataSourceProvider = {
                when (type) {
                    // A null or other type falls back to the day summary, but its source key is
                    // "null" or that type's own name, so it never shares the DAY key.
                    TimelineDisplayViewType.DAY -> queryDaySummary()
                    TimelineDisplayViewType.MONTH -> queryMonthSummary()
                    else -> queryDaySummary()
                }
            }
        )
    }

    /**
     * Holds the 10-second stale threshold passed to every source built by buildTypeTripleSource.
     */
    companion object {
        // type triple source 的缓存过期阈值。
        private const val CACHE_MAX_STALE_MS: Long = 10_000L
    }
}
