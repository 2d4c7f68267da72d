/*
 * Setters for selection, editing, sort type, view mode and paging of an Amis cloud file.
 */
package com.baidu.netdisk.amis

interface AmisCloudFile {
    fun setSelectable(selectable: Boolean)
    fun setEditable(artInputType: Boolean)
    fun setSortType(type: Int)
    fun setViewMode(viewMode: Int)
    fun setPageIndex(index: Int)
    fun setPageSize(size: Int)

}
