package com.baidu.netdisk.filelist.misc

/**
 * As a data class it gets equals and copy. Only fromPage is required; every other field has a
 * default.
 */
data class FileListFragmentConfig(
    /**
     * 来源页
     */
    val fromPage: Int,
    /**
     * 显示全宽排序Header的排序项
     */
    val fullWidthHeaderOrder: List<String> = emptyList(),
    /**
     * 自适应显示排序Header的排序项
     */
    val layoutAdaptiveHeaderOrder: List<String> = emptyList(),
    /**
     * 是否允许下拉刷新
     */
    val allowPullDown: Boolean = true,
    /**
     * 是否允许切换选择状态
     */
    val allowSwitchSelectState: Boolean = true,
    /**
     * 是否单选
     */
    val isSingleSelect: Boolean = false,
    /**
     * 初始选择状态
     */
    val isDefaultSelectMode: Boolean = false,
    /**
     * list的margin
     */
    val listBottomMarginDp: Int = 0,
    /**
     * The page type that tags the list's statistics.
     */
    val pageType: Int = 0
)

/** The list configurators' name for the list's configuration. */
typealias FileListConfig = FileListFragmentConfig
