/*
 * Runs the registered smart-sort rules over a cursor of cloud files and returns the file IDs each
 * rule matched. Rules are stored with their result limits in a priority queue. The constructor
 * reads optional limits from a persisted config and registers three rules. matchRules copies every
 * cursor row into a list and hands that shrinking list to each rule, so a file claimed by one rule
 * is removed before the next rule runs. Both public methods are synchronized on the instance, so
 * adding rules and matching cannot interleave.
 */
package com.baidu.netdisk.cloudfile.smartsort.model

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.amis.config.SmartSortArea
import com.torsavio.amis.config.SmartSortAreaItem
import com.torsavio.amis.key.AmisKey
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.v
import com.bralatec.library.objectpersistence.PersistentStoreCompat
import java.util.PriorityQueue

@Tag("SmartSortTagMatcher")
class SmartSortMatcher {
    /**
     * The comparator compares rule-and-limit pairs by the rule's priority, in ascending order; 5
     * is only the queue's initial capacity.
     */
    private val rulesQueue = PriorityQueue(5, Comparator<Pair<SmartSortRule, Int>> { o1, o2 ->
        o1.first.priority.compareTo(o2.first.priority)
    })

    /**
     * This is null when no SmartSortArea is stored or no item has that nodeKey; the defaults in
     * init apply in that case.
     */
    private val config: SmartSortAreaItem? = PersistentStoreCompat(BaseApplication.mContext).get(
        AmisKey.SMART_SORT_AREA.value,
        SmartSortArea::class.java
    )?.smartSortAreaItems?.firstOrNull { it.nodeKey == "smart_sort_tag_configs" }.also {
        v("Smart sort tag config: $it")
    }

    /**
     * The recent-modified limit defaults to 3 and the frequently-used limit to 2; the latest-used
     * limit is always 1, and a missing query limit is passed on as null.
     */
    init {
        // 最近修改
        addRule(RecentModifiedRule(), config?.recentModifiedLimit?.toInt() ?: 3)

        val frequentlyUsedQueryLimit = config?.frequentlyUsedQueryLimit?.toInt()
        // 最常使用
        addRule(FrequentlyUsedSorter(frequentlyUsedQueryLimit), config?.frequentlyUsedLimit?.toInt() ?: 2)

        // 最近使用
        addRule(LatestUsedSorter(), 1)
    }

    @Synchronized
    fun addRule(tag: SmartSortRule, count: Int) = apply {
        rulesQueue.add(tag to count)
    }

    @Synchronized
    fun matchRules(cursor: ObjectCursor<CloudFile>): Map<SmartSortRule, Set<Long>> {
        if (!PathHelper.featureFlag.isEnabled()) return emptyMap()

        // 数量大于1000直接返回空集合
        if (cursor.count > 1000L) return emptyMap()

        val result = HashMap<SmartSortRule, Set<Long>>()
        // An empty cursor returns here before any row is read.
        if (!cursor.moveToFirst()) return emptyMap()

        val list = ArrayList<CloudFile>()
        // 读取cursor出现异常时返回空结果
        try {
            // An exception on any row discards the rows already read and gives an empty map.
            for (i in 0 until cursor.count) {
                cursor.moveToPosition(i)
                list.add(cursor.createObject())
            }
        } catch (e: Exception) {
            return emptyMap()
        }

        // 依次匹配规则，已匹配的文件不再参与后续规则
        for (r in rulesQueue) {
            d("Start match rule ${r.first.name()}, input count: ${list.size}")
            // Each rule sees only the files that earlier rules did not claim.
            val matchedItems = r.first.matchFiles(list, r.second)
            // Rules that match nothing get no entry, so the map holds only rules with results.
            if (matchedItems.isNotEmpty()) {
                result[r.first] = matchedItems
                // 排除
                list.removeAll { it.fileId in matchedItems }
            }
            d("Rule ${r.first.name()} match finished, results: $matchedItems")
        }
        return result
    }
}
