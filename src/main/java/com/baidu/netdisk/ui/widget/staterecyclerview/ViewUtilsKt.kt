/*
 * Kotlin extensions for common view chores: visibility toggles, compound drawables, color lookup,
 * formatted text that hides itself for empty or non-positive values, and id generation that also
 * works before API 17 through a file-level atomic counter.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import java.util.concurrent.atomic.AtomicInteger

/**
 * View相关拓展函数
 * 1，常用简单View的设置；2，Visibility的设置；3，ViewId的生成
 */

/** ---------------------------- 1、View 的常用设置 Start ---------------------------------------- */

/**
 * 1、如果是字符串，则为空时隐藏，否则显示。
 * 2、如果是数字，则小于等于0，隐藏。
 * 3、可以指定format，兼容数字、字符串、其他类型等等。
 */
fun<T> TextView.setFormattedTextOrGone(value: T, format: String) {
    // Only Int, Long and String change visibility; any other type, such as Double, leaves
    // visibility as it was. For example, an Int 0 makes the view GONE.
    when (value) {
        is Int -> setGoneIf(value <= 0)
        is Long -> setGoneIf(value <= 0)
        is String -> setGoneIf(TextUtils.isEmpty(value))
    }
    // Text is set even when the view was just hidden. String.format throws IllegalFormatException
    // when format does not match the value, such as "%d" with a String.
    text = String.format(format, value)
}

/**
 * 1、如果是字符串，则为空时Invisible，否则显示。
 * 2、如果是数字，则小于等于0，Invisible，否则显示
 * 3、可以指定format，兼容数字、字符串、其他类型等等。
 */
fun<T> TextView.setFormattedTextOrInvisible(value: T, format: String) {
    when (value) {
        is Int -> setInvisibleIf(value <= 0)
        is Long -> setInvisibleIf(value <= 0)
        is String -> setInvisibleIf(TextUtils.isEmpty(value))
    }
    text = String.format(format, value)
}

/**
 * 设置drawableLeft的图片
 */
fun TextView.setDrawableLeft(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
}

/**
 * 设置drawableRight的图片
 */
fun TextView.setDrawableRight(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
}

/**
 * 设置drawableTop的图片
 */
fun TextView.setDrawableTop(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
}

/**
 * 设置drawableBottom的图片
 */
fun TextView.setDrawableBottom(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId)
}

/**
 * 设置文字颜色
 */
fun TextView.setTextColorRes(@ColorRes id: Int) {
    setTextColor(context.resources.getColor(id))
}

/** ---------------------------- 1、View 的常用设置 End ------------------------------------------ */

/** ---------------------------- 2、View Visibility 的设置 Start ---------------------------------- */

// 即隐藏
fun View.setGoneIf(gone: Boolean){
    visibility = if (gone) View.GONE else View.VISIBLE
}

// 即显示
fun View.setShownIf(shown: Boolean){
    visibility = if (shown) View.VISIBLE else View.GONE
}

/**
 * INVISIBLE keeps the view's layout space, unlike GONE in setGoneIf.
 */
fun View.setInvisibleIf(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Returns false for INVISIBLE; only GONE counts.
 */
fun View.isGone(): Boolean {
    return visibility == View.GONE
}

/** ---------------------------- 2、View Visibility 的设置 End ------------------------------------ */

/** ---------------------------- 3、ViewId的生成 需要兼容低版本(小于17) Start -------------------- */

private val sViewIdCounter = AtomicInteger(1)

fun View.generateId(): Int {
    // On API 17 and above the platform generator is used, and the local counter below is left
    // untouched.
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
        View.generateViewId()
    } else {
        // View.NO_ID is 0: wrap around to 1 past the upper limit; retry until compareAndSet succeeds
        var result: Int
        // For example, when the counter holds 16777215, result + 1 passes the limit, so 16777215
        // is returned and the counter is reset to 1. This keeps generated ids within 1..16777215.
        do {
            result = sViewIdCounter.get()
        } while (!sViewIdCounter.compareAndSet (result, if (result + 1 > (1 shl 24) - 1) 1 else result + 1))

        // The value read before the increment is returned, so the first id handed out is 1.
        result
    }
}

/** ---------------------------- 3、ViewId的生成 需要兼容低版本(小于17) End ---------------------- */
