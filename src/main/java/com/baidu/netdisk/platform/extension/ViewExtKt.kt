/*
 * View and TextView helpers for visibility, compound drawables, text colour and view ids.
 * setDataGone and setDataInvisible choose visibility from data through setGone or setInvisible: an
 * Int or Long <= 0, or an empty String, hides the view, and other types leave visibility
 * unchanged. They then always format the text. generateViewId uses the framework on API 17+ and
 * otherwise a shared AtomicInteger counter.
 */
package com.baidu.netdisk.platform.extension

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import java.util.concurrent.atomic.AtomicInteger

/**
 * 设置TextView的text
 * 1.如果text传入的data是数字，那么当数字小于等于0的时候，设置gone
 * 2.设置TextView，text为data拼接data2的格式
 */
fun <T> TextView.setDataGone(data: T, data2: String) {
    if (data is Int) {
        setGone(data <= 0)
    } else if (data is Long) {
        setGone(data <= 0)
    } else if (data is String){
        setGone(TextUtils.isEmpty(data))
    }
    // Text is set even when hidden, with data2 as the format string and data as its only argument;
    // e.g. 5 with "%d items" gives "5 items".
    text = String.format(data2, data)
}

/**
 * 设置TextView的text
 * 1.如果text传入的data是数字，那么当数字小于等于0的时候，设置invisible
 * 2.设置TextView，text为data拼接data2的格式
 */
fun <T> TextView.setDataInvisible(data: T, data2: String) {
    if (data is Int) {
        setInvisible(data <= 0)
    } else if (data is Long) {
        setInvisible(data <= 0)
    } else if (data is String){
        setInvisible(TextUtils.isEmpty(data))
    }
    // Same formatting as setDataGone, but an INVISIBLE view still keeps its space.
    text = String.format(data2, data)
}

/**
 * 放置前置drawable
 */
fun TextView.setDrawableLeft(drawableId: Int) {
    // Arguments are drawable resource ids, and 0 means none, so each of these setters clears the
    // other three sides.
    setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
}

/**
 * 放置后置drawable
 */
fun TextView.setDrawableRight(drawableId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
}

/**
 * 放置上方drawable
 */
fun TextView.setDrawableTop(drawableId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0)
}

/**
 * 放置底部drawable
 */
fun TextView.setDrawableBottom(drawableId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableId)
}

fun TextView.setTextColorRes(@ColorRes colorId: Int) {
    // Uses the theme-less Resources.getColor, so the colour is read without theme attributes.
    setTextColor(context.resources.getColor(colorId))
}

/**
 * 设置是否显示
 */
fun View.setGone(isGone: Boolean) {
    setVisibility(if (isGone) View.GONE else View.VISIBLE)
}

/**
 * 设置是否显示
 */
fun View.setShown(isShown: Boolean) {
    // setShown(x) gives the same result as setGone(!x).
    setVisibility(if (isShown) View.VISIBLE else View.GONE)
}

/**
 * 设置是否显示,false时占位
 */
fun View.setInvisible(isInvisible: Boolean) {
    setVisibility(if (isInvisible) View.INVISIBLE else View.VISIBLE)
}

/**
 * 设置不可见
 */
fun View.makeGone() {
    setVisibility(View.GONE)
}

/**
 * 设置可见
 */
fun View.show() {
    setVisibility(View.VISIBLE)
}

/**
 * 设置隐藏
 */
fun View.makeInvisible() {
    setVisibility(View.INVISIBLE)
}

/**
 * Starts at 1 and is shared by every call that takes the pre-17 branch.
 */
private val nextGeneratedId = AtomicInteger(1)

/**
 * v17(API 17)之前没有generateViewId方法
 */
fun View.generateViewId(): Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        return View.generateViewId()
    } else {
        while (true) {
            val result = nextGeneratedId.get()
            var newValue = result + 1
            // Keeping ids at or below 0x00FFFFFF keeps them apart from aapt resource ids, which
            // have a nonzero top byte.
            if (newValue > 0x00FFFFFF) newValue = 1 // Roll over to 1, not 0.
            // The compareAndSet loop retries if another thread moved the counter, so each caller
            // gets a distinct id; e.g. result 0x00FFFFFF stores 1 and returns 0x00FFFFFF.
            if (nextGeneratedId.compareAndSet(result, newValue)) {
                return result
            }
        }
    }
}
