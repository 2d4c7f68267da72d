/*
 * Reports scan-related UBC events, all under STATISTICS_ID with the action group "scanning". Each
 * public function routes by fromType: 0 goes to the time-page helpers, which send only tag_name
 * and an empty source, and every other value goes to the view-page helpers, which also put the raw
 * fromType under "from". Click events use the "clk" category and display events use "display".
 * JvmName makes Java callers see these as static methods on ScanStatistics.
 */
@file:JvmName("ScanStatistics")

package com.baidu.netdisk.ui

import com.baidu.netdisk.ubc.UBCStatistics

import org.json.JSONObject

// 扫描相关统计

private const val STATISTICS_ID = "5228"

//显示页的名称
private const val VIEW_PAGE = "PHOTO_VIEW_PAGE"
private const val TIME_PAGE = "PHOTO_TIME_PAGE"

//展示扫描
private const val DISPLAY_SCAN = "dis_scan"

//点击扫描
private const val CLICK_SCAN = "clk_scan"

//展示 downing 页
private const val DISPLAY_DOWNING = "dis_downing"

//关闭 downing 页
private const val CLOSE_DOWN = "close_down"

//来源: 云图
private const val SOURCE_CLOUD_IMAGE = "cloudimage"

//来源: 文件列表
private const val SOURCE_FILE_LIST = "filelist"

//来源: 合集
private const val SOURCE_COLLECTION = "collection"

//来源: 最近列表
private const val SOURCE_RECENT_LIST = "recentlist"

/**
 * 上报 downing 页展示
 *
 * @param fromType 来源: 0(云图), 1(最近列表), 4(文件列表)
 * @param tagId    tag id
 */
fun reportDowningDisplay(fromType: Int, tagId: String) {
    // Example: reportDowningDisplay(4, "t") sends display/PHOTO_VIEW_PAGE/dis_downing with source
    // "filelist" and JSON {tag_name: "t", from: 4}. With 0 it goes to PHOTO_TIME_PAGE with no from
    // field.
    if (fromType == 0) {
        reportDisplayOnTimePage(DISPLAY_DOWNING, tagId)
    } else {
        reportDisplayWithSource(DISPLAY_DOWNING, fromType, tagId)
    }
}

/**
 * 上报 downing 页关闭事件
 *
 * @param fromType 来源: 0(云图), 1(最近列表), 4(文件列表)
 * @param tagId    tag id
 */
fun reportCloseDown(fromType: Int, tagId: String) {
    if (fromType == 0) {
        reportClickOnTimePage(CLOSE_DOWN, tagId)
    } else {
        reportClickWithSource(CLOSE_DOWN, fromType, tagId)
    }
}

/**
 * 上报点击扫描事件
 *
 * @param fromType 来源：0(云图), 1(最近列表), 4(文件列表)
 * @param tagId    tag id
 */
fun reportClickScan(fromType: Int, tagId: String) {
    if (fromType == 0) {
        reportClickOnTimePage(CLICK_SCAN, tagId)
    } else {
        reportClickWithSource(CLICK_SCAN, fromType, tagId)
    }
}

/**
 * 上报扫描展示事件
 *
 * @param fromType 来源：0(云图), 1(最近列表), 4(文件列表)
 * @param tagId    tag id
 */
fun reportDisplayScan(fromType: Int, tagId: String) {
    if (fromType == 0) {
        reportDisplayOnTimePage(DISPLAY_SCAN, tagId)
    } else {
        reportDisplayWithSource(DISPLAY_SCAN, fromType, tagId)
    }
}

/**
 * Unlike the display variant, the click report passes an empty source string, so the origin
 * travels only in the JSON's from field.
 */
private fun reportClickWithSource(type: String, fromType: Int, tagId: String) {
    JSONObject().apply {
        put("tag_name", tagId)
        put("from", fromType)
        UBCStatistics.onEventStatistics(
                STATISTICS_ID,
                "scanning", "clk",
                VIEW_PAGE,
                type, "", this)
    }
}

private fun reportClickOnTimePage(type: String, tagId: String) {
    JSONObject().also {
        it.put("tag_name", tagId)
        UBCStatistics.onEventStatistics(
                STATISTICS_ID,
                "scanning", "clk",
                TIME_PAGE,
                type, "", it
        )
    }
}

/**
 * The only helper that fills the source argument, which it gets from sourceFromType.
 */
private fun reportDisplayWithSource(type: String, fromType: Int, tagId: String) {
    JSONObject().also {
        it.put("tag_name", tagId)
        it.put("from", fromType)
        UBCStatistics.onEventStatistics(
                STATISTICS_ID,
                "scanning", "display",
                VIEW_PAGE, type, sourceFromType(fromType), it
        )
    }
}

private fun reportDisplayOnTimePage(type: String, tagId: String) {
    JSONObject().also {
        it.put("tag_name", tagId)
        UBCStatistics.onEventStatistics(
                STATISTICS_ID,
                "scanning", "display",
                TIME_PAGE,
                type, "", it
        )
    }
}

/**
 * Maps 1 to recentlist and 4 to filelist; 0, 2 and any unlisted value fall back to cloudimage.
 * Callers here never pass 0, since that case goes to the time page instead.
 */
private fun sourceFromType(fromType: Int): String {
    var from = SOURCE_CLOUD_IMAGE
    when (fromType) {
        0 -> from = SOURCE_CLOUD_IMAGE
        1 -> from = SOURCE_RECENT_LIST
        4 -> from = SOURCE_FILE_LIST
        2 -> from = SOURCE_CLOUD_IMAGE
    }
    return from
}
