/*
 * String keys that tell a normal page apart from a safe-box page.
 */
package com.baidu.netdisk.filelist.selectionfunction

object PageTypes {

    private const val PADDING = 14

    /**
     * 页面类型: 普通页面
     */
    const val PAGE_NORMAL = "page_normal"

    /**
     * 页面类型: 保险箱页面
     */
    const val PAGE_SAFE_BOX = "page_safe_box"
}
