/*
 * Page identifiers passed to selection functions to pick page-specific behaviour.
 */
package com.baidu.netdisk.filelist.selectionfunction

const val PAGE_NORMAL = "page_normal"

// 安全防护区页面
const val PAGE_SAFE_BOX = "page_safe_box"
