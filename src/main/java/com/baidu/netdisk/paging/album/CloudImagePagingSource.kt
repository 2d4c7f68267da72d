/*
 * Serves cloud album files to a sectioned pager. getSections reads a date summary to build day
 * sections with absolute positions, queryPage fetches one page of file rows using LIMIT and
 * OFFSET, and createItem wraps each row together with its section. Both queries are built from the
 * account credential and the integer code from getMediaType, and both use the same sort order, so
 * pages line up with sections. getCacheKey keeps cached data apart by media type and account.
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
import com.baidu.netdisk.paging.source.BasePagingSource
import com.baidu.netdisk.paging.source.CacheEntry
import com.baidu.netdisk.timeline.MediaTypes
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.e

/**
 * 云图的分页数据源
 */
class CloudImagePagingSource(val context: Context, private val mediaType: MediaTypes) :
    BasePagingSource<SectionInfo, SectionItem>() {

    /**
     * Paging works by appending LIMIT and OFFSET to the sort clause. For example, limit 50 at
     * offset 100 returns rows 100 to 149. Any failure is logged and null is returned.
     */
    override fun queryPage(uid: String, limit: Int, offset: Int): Cursor? {
        return try {
            val uri = CloudImageContract.SummaryQueryUris.buildFileUri(getBduss(), getMediaType(), 3, 2)
            context.contentResolver.query(uri, CloudImageContract.CloudAlbumFileQuery.PROJECTION, null, null, AlbumContract.QUERY_ORDER.sortOrder() + "  LIMIT $limit OFFSET $offset")
        } catch (e: Throwable) {
            e.e()
            null
        }
    }

    override fun getSections(): List<SectionInfo> {
        var totalCount = 0
        val sections = mutableListOf<SectionInfo>()
        val uri = CloudImageContract.SummaryQueryUris.buildSummaryUri(getBduss(), getMediaType(), 3, 2)
        val cursor = context.contentResolver?.query(
            uri,
            CloudImageContract.CloudImageSimpleSummaryQuery.PROJECTION,
            null,
            null,
            AlbumContract.QUERY_ORDER.sortOrder()
        )
        if (cursor != null) {
            try {
                cursor.use {
                    if (it.count > 0) {
                        for (row in it.asSequence()) {
                            // Year, month and day arrive as strings. A value that isn't numeric
                            // throws, and the outer catch logs it, so only the sections built
                            // before that row are returned.
                            val year = row.getString(1).toInt()
                            val month = row.getString(2).toInt()
                            val day = row.getString(3).toInt()
                            val countInSection = row.getInt(4)
                            sections.add(
                                SectionInfo(
                                    startPosition = totalCount,
                                    endPosition = totalCount + countInSection,
                                    itemCount = countInSection,
                                    year = year,
                                    month = month,
                                    day = day
                                )
                            )
                            // Each section spans countInSection positions, then the running total
                            // skips one more. For example, counts 3 then 2 give ranges 0–3 and 4–6
                            // and leave a total of 7.
                            totalCount += countInSection + 1
                        }
                    }
                    it.count
                }
            } catch (e: Throwable) {
                e.e()
            }
        }
        cursor?.close()

        return sections
    }

    override fun createItem(cursor: Cursor, section: SectionInfo, posInSection: Int): SectionItem {
        val file = CloudImageFileWrapper.FACTORY.createFormCursor(cursor)
        return SectionItem(section, posInSection, file)
    }

    override fun parseCache(cacheJsonStr: String): CacheEntry {
        return createCacheEntry(cacheJsonStr)
    }

    override fun getCacheKey(): String {
        // The three parts are joined with no separator between media type and uid.
        return "album_" + mediaType.mediaType + AccountUtils.getInstance().uid
    }

    private fun getBduss(): String {
        return AccountUtils.getInstance().bduss
    }

    // 区分文件类型用
    private fun getMediaType(): Int {
        // Maps each MediaTypes value to the integer code used in both query URIs.
        return when (mediaType) {
            MediaTypes.TYPE_ALL -> 1
            MediaTypes.TYPE_IMAGE -> 5
            MediaTypes.TYPE_VIDEO -> 6
        }
    }
}
