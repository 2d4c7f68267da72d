/*
 * Applies a CharacterStyle span to part of a char sequence, returning the original unchanged when
 * the target is not found. Both functions search with lastIndexOf, so the last occurrence gets the
 * style.
 */
package com.baidu.netdisk.business.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import kotlin.math.min

/**
 * 给start和end之间的内容染色
 */
fun CharSequence.highLightRange(start: String, end: String, color: CharacterStyle): CharSequence {
    val sIndex: Int = this.lastIndexOf(start)
    val eIndex: Int = this.lastIndexOf(end)
    // Example: in "a[b]c[d]" with start "[" and end "]", sIndex is 5 and eIndex is 7, so the span
    // covers 5..8, which is "[d]" with both markers. If the last end comes before the last start,
    // the text is returned unchanged.
    if (sIndex == -1 || eIndex == -1 || eIndex < sIndex) {
        return this
    }
    return SpannableString(this).apply {
        // EXCLUSIVE_INCLUSIVE means text inserted at the span's end takes the style, while text
        // inserted at its start does not.
        setSpan(color, sIndex, eIndex + end.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
}


/**
 * 给text的部分文本染色
 */
fun CharSequence.highLightText(text: String?, color: CharacterStyle): CharSequence {
    if (text == null) {
        return this
    }
    val index = lastIndexOf(text)
    if (index == -1) {
        return this
    }
    val endIndex = min(index + text.length, length)
    return SpannableString(this).apply {
        setSpan(color, index, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
}
