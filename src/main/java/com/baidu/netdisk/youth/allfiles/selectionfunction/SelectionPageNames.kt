package com.baidu.netdisk.youth.allfiles.selectionfunction

/**
 学生版多选页面上下文标识。
 */
object SelectionPageNames {
    /** 普通文件页 */
    const val PAGE_NORMAL = "page_normal"

    /** 安全保险箱页 */
    const val PAGE_SAFE_BOX = "page_safe_box"

    /** 弹窗内容的内边距 */
    private const val PADDING = 14
}
