/*
 * Concrete PagingSection whose id is fixed at 0 for every instance.
 */
package com.baidu.netdisk.paging

class PlaceholderSection(viewStartPos: Int, viewEndPos: Int, childrenCount: Int) :
    PagingSection(viewStartPos, viewEndPos, childrenCount) {
    override val id: Long
        get() = 0L
}
