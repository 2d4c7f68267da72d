/*
 * Holds two string constants for reading-page statistics, a page source field name and a code,
 * exposed to Java as static fields.
 */
package com.baidu.netdisk.bdreader.stats

/**
 * @ClassName: NovelStats
 * @Description: 浏览指标
 */
class NovelStats {
    companion object {
        /**
         * 阅读页面来源字段
         */
        @JvmField
        val VIEW_DOCUMENT_PAGE = "view_document_page"

        @JvmField
        val VIEW_DOCUMENT_CODE = "4150"
    }
}
