package com.baidu.netdisk.paging

import android.util.ArrayMap

/**
 * <p>
 *      分页影像位置转换之后的返回结果
 * </p>
 * @param dataStartPos 数据中开始位置
 * @param dataEndPos 数据中结束位置
 * @param dataIndexWithSection 分页的Item排列Map
 * @param sectionsWithDataIndex 以数据位置为key、分页分组为value的数据
 */
data class ViewPosToDataPosResult<T : PagingSection>(
    val dataStartPos: Int,
    val dataEndPos: Int,
    val dataIndexWithSection: ArrayMap<Int, T>,
    val sectionsWithDataIndex: ArrayMap<Int, T>
) {
    /**
     * Both bounds are inclusive, so a start of 10 and an end of 19 give 10.
     */
    val count: Int
        get() = dataEndPos - dataStartPos + 1
}
