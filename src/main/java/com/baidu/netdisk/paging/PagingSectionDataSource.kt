/*
 * Loads a sectioned list for a positional pager. View positions count one header per section plus
 * its children, while the database is queried by data position, which leaves out headers.
 * PagingUtils maps a requested view range to data offsets and header slots, the loader supplies a
 * cursor and builds the items, and fillPositions splices the section headers back in. The first
 * page can be served from a JSON cache in AppConfig, which loadInitial rewrites after its database
 * read when a cache key is set. Any database page whose size differs from the requested size makes
 * the factory invalidate instead of delivering it.
 */
package com.baidu.netdisk.paging

import android.content.Context
import android.database.Cursor
import com.baidu.netdisk.config.AppConfig
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.united.pagingx.PositionalDataSource

@Tag("PagingSectionDataSource")
class PagingSectionDataSource<S : PagingSection, D : SectionPagingItem<out S>>(
    val context: Context,
    private val uid: String,
    private val factory: PagingDataSourceFactory<PagingItem>,
    private val dataSourceSectionLoader: BasePagingSource<S, D>,
    private val typeName: String = ""
) : PositionalDataSource<PagingItem>() {
    /**
     * Null or blank disables both the cache restore and the cache write.
     */
    private val cacheKey: String? = dataSourceSectionLoader.cacheKey

    private val pagingUtils = PagingUtils()
    /**
     * The loader's sections getter is read once, on first use, and that list is kept for every
     * later load of this instance.
     */
    private val sections by lazy { dataSourceSectionLoader.sections }

    /**
     * Caps how many items are written to the first-page cache.
     */
    private val pageSizeLimit = 500

    /**
     * Serialized with Gson into AppConfig. It holds a header map keyed by relative insertion
     * index, the items without headers, and a count no higher than pageSizeLimit.
     */
    data class Cache(
        val section: Map<Int, SectionInfo>?,
        val media: List<SectionItem>?,
        val totalCount: Int
    )

    abstract class BasePagingSource<S : PagingSection, D : SectionPagingItem<out S>> {

        open val cacheKey: String?
            get() = null

        abstract val sections: List<S>

        /**
         * limit and offset are in data positions, which exclude headers.
         */
        abstract fun queryCursor(uid: String, limit: Int, offset: Int): Cursor?

        abstract fun createItem(cursor: Cursor, section: S, index: Int): D

        /**
         * The default returns null, which turns cache restore off; an override can call
         * parseCacheJson.
         */
        open fun tryParseCacheJson(cacheJsonStr: String): Cache? = null

        internal fun parseCacheJson(cacheJsonStr: String): Cache {
            val type = object : TypeToken<Cache>() {}.type
            return Gson().fromJson(cacheJsonStr, type)
        }
    }


    override fun loadInitial(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<PagingItem>
    ) {
        val st = System.currentTimeMillis()
        //尝试从缓存之中恢复首页数据
        if (restoreFromCache(params, callback)) {
            // After a restore, onContentChanged is called unconditionally, whereas the database
            // path below calls it only when the state previously held 2.
            factory.getInvalidateState().set(1)
            factory.onContentChanged()
            //cache
            NetdiskStatisticsLogForMutilFields.getInstance()
                .recordEvent("paging_load_time", "cache", (System.currentTimeMillis() - st).toString())
            return
        }

        val st2 = System.currentTimeMillis() //load from db

        //总的数据条数
        val count = pagingUtils.countTotalItems(sections)
        if (count == 0) {
            // Writes an empty string so that the next restore rejects it in its isBlank check
            // instead of replaying stale items.
            cacheKey?.takeIf { it.isNotBlank() } ?.also { AppConfig.getInstance().putString(it, "") }
            callback.onResult(emptyList(), 0, 0)
            if (factory.getInvalidateState().getAndSet(1) == 2) {
                factory.onContentChanged()
            }
            return
        }

        //开始位置
        val pos = PositionalDataSource.computeInitialLoadPosition(params, count)
        val loadSize = PositionalDataSource.computeInitialLoadSize(params, pos, count)

        d("${typeName},loadInitial:${pos},${loadSize}，${System.currentTimeMillis()}")

        val mapping = pagingUtils.buildViewMapping(pos, pos + loadSize - 1, sections)

        val list = loadItemsFromCursor(mapping)
        // Copied before fillPositions inserts headers into list, so the cache stores only items
        // while the headers go into the section map.
        val newList = list.toMutableList()
        val realList = fillPositions(mapping, list)

        // Only an exactly sized page is delivered; otherwise the factory is invalidated instead.
        if (realList.size == loadSize) {
            callback.onResult(realList, pos, count)
            val state = factory.getInvalidateState().getAndSet(1)

            if (state == 2) {
                factory.onContentChanged()
            }
            d("${typeName},loadInitial.onResult,${System.currentTimeMillis()}")
            d("list.size == pLoadSize   ${realList.size}")
        } else {
            factory.invalidateNow()
            d("${typeName},loadInitial.startUpdateNow")
            d("list.size != pLoadSize   ${realList.size}")
        }

        //load from db
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
            "paging_load_time",
            "first_page",
            (System.currentTimeMillis() - st2).toString(),
            "${count}"
        )

        //cache data
        if (!cacheKey.isNullOrBlank()) {
            // Keys are the relative insertion indexes, which restoreFromCache replays the same way
            // fillPositions does.
            val sectionMap = mapping.sectionsWithDataIndex as? Map<Int, SectionInfo>
            val mediaList = newList.let {
                if (it.size > pageSizeLimit) {
                    it.subList(0, pageSizeLimit)
                } else {
                    it
                }
            } as? List<SectionItem>
            //这里需要 过滤一下，超过一定量的数据不在首页呈现
            val entry = Cache(sectionMap, mediaList, newList.size.coerceAtMost(pageSizeLimit))
            AppConfig.getInstance().putString(cacheKey, Gson().toJson(entry))
        }
    }

    override fun loadRange(
        params: PositionalDataSource.LoadRangeParams,
        callback: PositionalDataSource.LoadRangeCallback<PagingItem>
    ) {
        val st = System.currentTimeMillis()
        val mapping = pagingUtils.buildViewMapping(
            params.startPosition,
            params.startPosition + params.loadSize - 1, sections
        )

        val list = loadItemsFromCursor(mapping)
        val realList = fillPositions(mapping, list)

        d("${typeName},loadRange:${params.startPosition},${params.loadSize}")

        if (params.loadSize == realList.size) {
            callback.onResult(realList)
            d("${typeName},loadRange.onResult")
        } else {
            factory.invalidateNow()
            d("${typeName},loadRange.startUpdateNow")
        }
        NetdiskStatisticsLogForMutilFields.getInstance()
            .recordEvent("paging_load_time", "not_first_page", (System.currentTimeMillis() - st).toString())
    }

    // Inserts the section headers into the loaded list in place
    private fun fillPositions(dataPosMap: ViewPosToDataPosResult<S>, list: MutableList<PagingItem>): List<PagingItem> {
        var ii = 0
        val map = dataPosMap.sectionsWithDataIndex
        for (entry in map) {
            if (entry.key + ii in 0..list.size) {
                list.add(entry.key + ii, entry.value)
                ii++
            } else {
                break
            }
        }
        return list
    }

    /**
     * 查询分组区间的item数据
     */

    private fun loadItemsFromCursor(sectionsViewPosMapping: ViewPosToDataPosResult<S>): MutableList<PagingItem> {
        return runCatching {
            //查询的数据
            dataSourceSectionLoader.queryCursor(
                uid,
                sectionsViewPosMapping.getCount(),
                sectionsViewPosMapping.dataStartPos
            )?.use { cursor ->
                val itemList = ArrayList<PagingItem>()
                cursor.moveToPrevious()
                var inc = 0
                while (cursor.moveToNext()) {
                    // inc is the row index relative to dataStartPos. A row with no mapped section
                    // ends the reading, so extra cursor rows are dropped.
                    val sectionItem = sectionsViewPosMapping.dataIndexWithSection[inc] ?: break

                    val item = dataSourceSectionLoader.createItem(cursor, sectionItem, sectionsViewPosMapping.dataStartPos + inc)
                    itemList.add(item)
                    inc++
                }

                itemList
            } ?: arrayListOf()
        }.getOrElse {
            e(it)
            arrayListOf()
        }
    }


    private fun restoreFromCache(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<PagingItem>
    ): Boolean {
        // Restore is tried only while autoInvalidate is set. The flag is cleared before the cache
        // is read, so a failed restore still uses up the attempt.
        if (factory.autoInvalidate) {
            if (cacheKey.isNullOrBlank()) return false
            factory.autoInvalidate = false
            val cache = AppConfig.getInstance().getString(cacheKey) ?: return false
            if (cache.isBlank()) return false
            val cacheEntry = kotlin.runCatching { dataSourceSectionLoader.tryParseCacheJson(cache) }.getOrElse {
                e(it)
                null
            } ?: return false

            val sectionsInfoMapping = cacheEntry.section

            if (sectionsInfoMapping.isNullOrEmpty()) {
                return false
            }

            val list = cacheEntry.media
            if (list.isNullOrEmpty()) {
                return false
            }

            val cacheCount = cacheEntry.totalCount
            // Positions are computed against the cached count, not the live database count.
            val pLoadPos = PositionalDataSource.computeInitialLoadPosition(params, cacheCount)
            val pLoadSize = PositionalDataSource.computeInitialLoadSize(params, pLoadPos, cacheCount)


            val tempList = list.toMutableList<PagingItem>()

            var ii = 0
            for (entry in sectionsInfoMapping) {
                // Same header insertion as fillPositions, with ii shifting each later key.
                if (entry.key + ii in 0..tempList.size) {
                    tempList.add(entry.key + ii, entry.value)
                    ii++
                } else {
                    break
                }
            }

            // A longer list is trimmed to pLoadSize; a shorter one rejects the cache, so
            // loadInitial reads the database instead.
            val realList = when {
                tempList.size == pLoadSize -> {
                    tempList
                }
                tempList.size > pLoadSize -> {
                    tempList.subList(0, pLoadSize)
                }
                else -> {
                    return false
                }
            }

            callback.onResult(realList, pLoadPos, cacheCount)

            return true
        }
        return false
    }
}
