/*
 * Describes one guide page: optional image resource, title, content and optional image URL.
 */
package com.baidu.netdisk.ui.dialog

class GuideItem(private val resId: Int?, val title: String, val content: String, val url: String?) {
    fun getResId(): Int? {
        return resId
    }
}
