/*
 * Base section shape: a view position range plus a child count.
 */
package com.baidu.netdisk.paging

abstract class PagingSection(
    val viewStartPos: Int,
    val viewEndPos: Int,
    val childrenCount: Int
) : PagingItem
