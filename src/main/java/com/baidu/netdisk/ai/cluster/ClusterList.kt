/*
 * Extension helpers that move items off the front of an ArrayList into a new batch, shrinking the
 * receiver; one caps the batch by count, the other also by createTime gap.
 */
package com.baidu.netdisk.ai.cluster

import com.baidu.netdisk.similarity.io.model.SimilarityModel
import kotlin.math.abs

/**
 * 从列表头部取出最多count个元素并返回，同时从原列表中移除这些元素
 * 比如给定数组、数量为3时，则返回1，2，3的数据，并从原数据中移除掉1，2，3数据
 */
fun <T> ArrayList<T>.getSubList(count: Int): ArrayList<T> {
    val result = ArrayList<T>()
    var index = 0
    while (this.size > 0 && index < count) {
        index++
        result.add(this.removeAt(0))
    }
    return result
}

/**
 * 从列表头部取出最多count个与首个元素创建时间相差小于intervals的元素，并从原列表中移除
 */
fun ArrayList<SimilarityModel>.getFilterList(
    count: Int, intervals: Long): ArrayList<SimilarityModel> {
    val result = ArrayList<SimilarityModel>()
    if (this.size < 2) {
        result.addAll(this)
        this.clear()
        return result
    }
    var index = 0
    val startTime = this[0].createTime
    while (this.size > index && index < count) {
        val compareTime = this[index].createTime
        // Each time is compared with the first item's, not the previous one's, so with intervals
        // 1000 and times 0, 600, 1100 only the first two are taken.
        if (abs(compareTime - startTime) < intervals) {
            result.add(this[index])
        } else {
            // 超过间隔之后就不再比较了
            break
        }
        index++
    }
    this.removeAll(result)
    return result
}
