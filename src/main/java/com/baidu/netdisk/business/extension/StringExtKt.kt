/*
 * String extensions for URLs and styled text. They append query parameters without overwriting
 * existing ones, strike text through and enlarge the digits in a string. JvmName keeps StringExtKt
 * as the class name Java callers see.
 */
@file:JvmName("StringExtKt")

package com.baidu.netdisk.business.extension

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import com.baidu.netdisk.utils.SizeUtils
import java.util.regex.Pattern

fun String.addUrlParam(paramsName: String, value: String?): String {
    // A null or empty value leaves the URL unchanged.
    if (value.isNullOrEmpty()) {
        return this
    }
    val uri = Uri.parse(this)
    // Any exception from parsing or building falls back to the original string.
    return runCatching {
        // An existing parameter with the same name is kept. For example, adding from=b to a URL
        // with from=a returns it unchanged.
        if (!uri.queryParameterNames.contains(paramsName)) {
            uri.buildUpon().appendQueryParameter(paramsName, value).toString()
        } else {
            this
        }
    }.getOrDefault(this)
}

fun String.addUrlParams(vararg data: Pair<String, String?>): String {
    var url = this
    // Pairs are applied in order, so a repeated name keeps only its first non-empty value.
    data.forEach {
        url = url.addUrlParam(it.first, it.second)
    }
    return url
}

fun String?.strikeThrough(): SpannableString? {
    // Null or empty input returns null rather than an empty span.
    if (this.isNullOrEmpty()) return null

    return SpannableString(this).apply {
        setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun String.makeNumberBigger(dp: Int): CharSequence {
    val spannableString = SpannableString(this)
    // Each run of digits gets its own size span, so in "12GB for 30 days" both 12 and 30 are
    // enlarged.
    val pattern = Pattern.compile("\\d+")
    val matcher = pattern.matcher(spannableString)

    val pixelSize = SizeUtils.dp2px(dp.toFloat())
    while (matcher.find()) {
        spannableString.setSpan(AbsoluteSizeSpan(pixelSize), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}
