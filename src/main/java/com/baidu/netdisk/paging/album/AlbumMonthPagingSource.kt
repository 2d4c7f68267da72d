/*
 * Supplies month-grouped album paging data from the content provider, scoped to the current
 * account's bduss. sections reads a per-month summary and lays out header and child view
 * positions. queryCursor pages file rows with LIMIT/OFFSET, and createItem wraps each row together
 * with its section. The media type given at construction picks the URI type code and the cache
 * key.
 */
package com.baidu.netdisk.paging.album

import android.content.Context
import android.database.Cursor
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.album.provider.AlbumContract
import com.baidu.netdisk.cloudimage.CloudImageFileWrapper
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.paging.SectionInfo
import com.baidu.netdisk.paging.SectionItem
import com.baidu.netdisk.paging.BasePagingSource
import com.baidu.netdisk.paging.CacheEntry
import com.baidu.netdisk.timeline.MediaTypes
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault

/**
 * <p>
 *      基于月的相册分页数据类
 * </p>
 */
class AlbumMonthPagingSource(
    val context: Context,
    private val mediaType: MediaTypes
) :
    BasePagingSource<SectionInfo, SectionItem>() {

    /**
     * Runs the query again on every read. Returns an empty list when the resolver or the query
     * gives null.
     */
    override val sections: List<SectionInfo>
        get() {
            val dataList = ArrayList<SectionInfo>()
            val url = CloudImageContract.SummaryQueryUris.buildSummarySortByMonthUri(
                AccountUtils.getInstance().bduss,
                getMediaType(), 3, 2
            )
            val summaryCursor = context.contentResolver?.query(
                url,
                CloudImageContract.CloudImageSimpleSummaryQuery.COLUMNS,
                null,
                null,
                AlbumContract.sortOrder()
            )
            if (summaryCursor != null) {
                // 解析出错时只记录日志，仍返回已解析的分组
                val result = try {
                    success(summaryCursor.use { cursor ->
                        val count = cursor.count
                        if (count > 0) {
                            // Each section takes one slot for its header plus one per child. With
                            // child counts 3 and 5, the sections span 0..3 and 4..9, and a next
                            // section would start at 10.
                            var startPosition = 0
                            for (item in cursor.asSequence()) {
                                // Year and month come as strings in columns 1 and 2 and are parsed
                                // with toInt. This throws on non-numeric text, which stops the
                                // loop and jumps to the catch below.
                                val year = item.getString(1).toInt()
                                val month = item.getString(2).toInt()
                                val childrenCount = item.getInt(4)
                                val sectionInfo = SectionInfo(
                                    startPosition,
                                    startPosition + childrenCount,
                                    childrenCount,
                                    year = year,
                                    month = month
                                )
                                startPosition += childrenCount + 1
                                dataList.add(sectionInfo)
                            }
                        }
                        count
                    })
                } catch (throwable: Throwable) {
                    throwable.e()
                    failure(throwable)
                }
                result.successOrDefault(-1)
            }
            summaryCursor?.close()
            return dataList
        }

    override fun queryCursor(uid: String, limit: Int, offset: Int): Cursor? {
        val url = CloudImageContract.SummaryQueryUris.buildAlbumFilesUri(
            AccountUtils.getInstance().bduss,
            getMediaType(),
            3,
            2
        )
        // Paging works by appending to the sort clause. For example, limit 50 and offset 100 give
        // the sort order followed by "  LIMIT 50 OFFSET 100".
        val sortOrder = (AlbumContract.sortOrder() + "  LIMIT " + limit + " OFFSET " + offset)
        return context.contentResolver.query(
            url,
            CloudImageContract.CloudAlbumFileQuery.COLUMNS,
            null,
            null,
            sortOrder
        )
    }

    override fun createItem(cursor: Cursor, section: SectionInfo, position: Int): SectionItem {
        // Reads the file from the cursor's current row, so the caller must move the cursor onto a
        // row first.
        val file = CloudImageFileWrapper.FACTORY.createFormCursor(cursor)
        return SectionItem(section, position, file)
    }

    override fun getCacheKey(): String {
        val mediaTypeStr = mediaType.mediaType
        val uid = AccountUtils.getInstance().uid
        // The media type string and uid are joined with no separator, giving one cache entry per
        // account and media type.
        return "album_month_$mediaTypeStr$uid"
    }

    override fun tryParseCacheJson(cacheJsonStr: String): CacheEntry {
        return super.tryParseCacheJson(cacheJsonStr)
    }

    /**
     * Maps each MediaTypes value to the integer code passed to both URI builders. The when has no
     * else branch, so a new enum value must be added here.
     */
    private fun getMediaType(): Int = when (mediaType) {
        MediaTypes.TYPE_ALL -> 1
        MediaTypes.TYPE_IMAGE -> 5
        MediaTypes.TYPE_VIDEO -> 6
    }


}
