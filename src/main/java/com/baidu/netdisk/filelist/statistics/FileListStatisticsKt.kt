/*
 * Builds and sends file-list analytics events through UBCStatistics under event id "2230" and page
 * "file_list". Each public extension reads the view model's state, view-type and cursor live data
 * at call time, fills a JSONObject of attributes, and sends it. Private helpers turn sort config,
 * view type, click type and smart-sort names into string labels. An unknown code gives a null
 * label, and org.json's put with a null value leaves that key out of the attributes.
 */
package com.baidu.netdisk.filelist.statistics

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.smartsort.model.FrequentlyUsedSorter
import com.baidu.netdisk.cloudfile.smartsort.model.LatestUsedSorter
import com.baidu.netdisk.cloudfile.smartsort.model.RecentModifiedRule
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.sort.config.ISortConfig
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.utils.TimeUtils2 as TimeUtils
import org.json.JSONObject

/** 埋点公用常量/辅助方法 */
private const val displayTypeAll = "all_display"
private const val pageName = "file_list"

/** 上报点击事件埋点 */
fun FileListViewModel<CloudFile>.reportItemClick(
    target: CloudFile,
    clickPos: Int,
    smartSortName: String?,
) {
    // Directories report DIR_CLK and everything else FILE_CLK. The chosen type's value becomes the
    // event's type argument and also selects the area type and area name below.
    val clickType = if (target.isDirectory()) ClickType.DIR_CLK else ClickType.FILE_CLK
    val attrBuilder = JSONObject().apply {
        put("time_stamp", TimeUtils.getTime())
        // If the state live data has no value yet, path is null and the key is left out.
        put("path", stateLiveData().value?.path())
        put("click_file_mtime", target.serverMTime)
        put("sort_type", sortTypeLabel(stateLiveData().value?.sortConfig()))
        put("view_type", viewTypeLabel(viewTypeLiveData().value))
        // The count of the current cursor is the number of rows loaded when the click is reported.
        put("num", cursorLiveData().value?.count)
        put("click_area_type", clickAreaType(clickType))
        put("click_area_name", clickAreaName(clickType))
        put("click_name", target.filename)
        put("click_file_pos", clickPos)
        put("click_file_label", smartSortLabel(smartSortName))
    }
    UBCStatistics.onEventStatistics("2230", "file", "clk", pageName, clickType.value, "", attrBuilder)
}

/** 上报选择事件埋点 */
fun FileListViewModel<CloudFile>.reportItemSelect(
    target: CloudFile,
    selectPos: Int,
    smartSortName: String?,
) {
    // Selection always reports EDIT_CLK, so area type is "result" and area name is "edit". The
    // other attributes match reportItemClick, with selectPos as the position.
    val clickType = ClickType.EDIT_CLK
    val attrBuilder = JSONObject().apply {
        put("time_stamp", TimeUtils.getTime())
        put("path", stateLiveData().value?.path())
        put("click_file_mtime", target.serverMTime)
        put("sort_type", sortTypeLabel(stateLiveData().value?.sortConfig()))
        put("view_type", viewTypeLabel(viewTypeLiveData().value))
        put("num", cursorLiveData().value?.count)
        put("click_area_type", clickAreaType(clickType))
        put("click_area_name", clickAreaName(clickType))
        put("click_name", target.filename)
        put("click_file_pos", selectPos)
        put("click_file_label", smartSortLabel(smartSortName))
    }
    UBCStatistics.onEventStatistics("2230", "file", "clk", pageName, clickType.value, "", attrBuilder)
}

/** 上报功能点击事件埋点 */
fun FileListViewModel<CloudFile>.reportFunctionClick(
    clickType: ClickType
) {
    val attrBuilder = JSONObject().apply {
        put("time_stamp", TimeUtils.getTime())
        put("path", stateLiveData().value?.path())
        put("sort_type", sortTypeLabel(stateLiveData().value?.sortConfig()))
        put("view_type", viewTypeLabel(viewTypeLiveData().value))
        put("num", cursorLiveData().value?.count)
        put("click_area_type", clickAreaType(clickType))
        put("click_area_name", clickAreaName(clickType))
        // For sort, view and filter clicks, click_name reflects the list state at report time, so
        // reporting after the state changes records the new option.
        put("click_name", clickName(clickType, stateLiveData().value, viewTypeLiveData().value))
    }
    UBCStatistics.onEventStatistics("2230", "file", "clk", pageName, clickType.value, "", attrBuilder)
}

/** 上报列表展现埋点 */
fun FileListViewModel<CloudFile>.reportListDisplay() {
    val attrBuilder = JSONObject().apply {
        put("time_stamp", TimeUtils.getTime())
        put("path", stateLiveData().value?.path())
        put("sort_type", sortTypeLabel(stateLiveData().value?.sortConfig()))
        put("view_type", viewTypeLabel(viewTypeLiveData().value))
    }
    // Display events use action "display" and the fixed type displayTypeAll instead of a click
    // type value.
    UBCStatistics.onEventStatistics("2230", "file", "display", pageName, displayTypeAll, "", attrBuilder)
}

/**
 * Joins sort type and order labels. For example, sort type 1 with order 2 gives "modify_descend".
 * The `return null` inside let exits sortTypeLabel itself, so an unknown type or order yields null
 * rather than a partial label.
 */
private fun sortTypeLabel(fileSortOption: ISortConfig?): String? {
    return fileSortOption?.let {
        val sortName = when (it.getSortType()) {
            0 -> "name"
            1 -> "modify"
            2 -> "type"
            3 -> "size"
            4 -> "access"
            else -> null
        } ?: return null
        val sortWay = when (it.getSortOrder()) {
            1 -> "ascend"
            2 -> "descend"
            else -> null
        } ?: return null
        "${sortName}_${sortWay}"
    }
}

/**
 * Only 0 and 1 have labels; any other or null view type gives null.
 */
private fun viewTypeLabel(viewType: Int?): String? {
    return when (viewType) {
        0 -> "list_view"
        1 -> "pic_view"
        else -> null
    }
}

/**
 * Because this when has no else branch, it must cover every ClickType. Adding an entry fails
 * compilation until it is mapped here and in clickAreaName. Item clicks map to "result" and the
 * rest to "function".
 */
private fun clickAreaType(clickType: ClickType): String {
    return when (clickType) {
        ClickType.DIR_CLK,
        ClickType.FILE_CLK,
        ClickType.EDIT_CLK -> "result"
        ClickType.SORT_FUN_CLK,
        ClickType.SORT_OPTION_CLK,
        ClickType.VIEW_FUN_CLK,
        ClickType.FILTER_FUN_CLK,
        ClickType.FILTER_OPTION_CLK,
        ClickType.BACK_CLK,
        ClickType.ADD_CLK,
        ClickType.SEARCH_CLK -> "function"
    }
}

private fun clickAreaName(clickType: ClickType): String {
    return when (clickType) {
        ClickType.DIR_CLK -> "dir"
        ClickType.FILE_CLK -> "file"
        ClickType.EDIT_CLK -> "edit"
        ClickType.SORT_FUN_CLK,
        ClickType.SORT_OPTION_CLK -> "sort"
        ClickType.VIEW_FUN_CLK -> "view"
        ClickType.FILTER_FUN_CLK,
        ClickType.FILTER_OPTION_CLK -> "filter"
        ClickType.BACK_CLK -> "back"
        ClickType.ADD_CLK -> "add"
        ClickType.SEARCH_CLK -> "search"
    }
}

/**
 * DIR_CLK and FILE_CLK fall to the else branch and give null; item clicks use the filename
 * instead. For example, SORT_FUN_CLK with sort type 0 and order 1 gives "name_ascend_sort".
 */
private fun clickName(clickType: ClickType, listState: FileListState<CloudFile>?, viewType: Int?): String? {
    val sortName = sortTypeLabel(listState?.sortConfig())
    val filterName = listState?.fileFilter()?.filterName()
    val viewName = viewTypeLabel(viewType)
    return when (clickType) {
        ClickType.EDIT_CLK -> "edit"
        // A missing sort label yields null instead of producing the text "null_sort".
        ClickType.SORT_FUN_CLK -> if (sortName.isNullOrEmpty()) null else "${sortName}_sort"
        ClickType.SORT_OPTION_CLK -> "sort_fun"
        ClickType.VIEW_FUN_CLK -> viewName
        ClickType.FILTER_FUN_CLK -> "filter_fun"
        ClickType.FILTER_OPTION_CLK -> filterName
        ClickType.BACK_CLK -> "back"
        ClickType.ADD_CLK -> "add"
        ClickType.SEARCH_CLK -> "search"
        else -> null
    }
}

/**
 * Matches by comparing against name() of freshly built sorter instances, so the labels follow
 * whatever those classes return. A name that matches none of them yields null.
 */
private fun smartSortLabel(smartSortName: String?): String? {
    if (smartSortName == null) {
        return null
    }
    return if (smartSortName == FrequentlyUsedSorter(1).name()) {
        "often"
    } else if (smartSortName == RecentModifiedRule().name()) {
        "new"
    } else if (smartSortName == LatestUsedSorter().name()) {
        "last_used"
    } else {
        null
    }
}
