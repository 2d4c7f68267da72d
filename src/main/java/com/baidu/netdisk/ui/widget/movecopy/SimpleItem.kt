/*
 * Row data for the bottom dialog; as a data class, only the constructor's clickListener takes part
 * in equals, hashCode and copy.
 */
package com.baidu.netdisk.ui.widget.movecopy

import android.graphics.drawable.Drawable
import android.view.View

/**
 * 用于 BottomDialog 的 Item 数据实体
 */
data class SimpleItem(var clickListener: View.OnClickListener?) {
    var name: String? = null
    var desc: String? = null
    private var icon: Drawable? = null


    fun setIcon(icon: Drawable?) {
        this.icon = icon
    }

    fun getIcon(): Drawable? {
        return icon
    }
}
