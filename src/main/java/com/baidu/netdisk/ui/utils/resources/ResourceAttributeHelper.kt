package com.baidu.netdisk.ui.utils.resources

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

/**
 * Reads colour and drawable attributes, inline values or resource references alike.
 */
object ResourceAttributeHelper {
    fun getColor(a: TypedArray, index: Int, defValue: Int): Int = a.getColor(index, defValue)

    fun getDrawable(a: TypedArray, index: Int): Drawable? = a.getDrawable(index)
}
