/*
 * String extensions that treat null as not a WP document, strip or append suffixes only for WP
 * names, and return "" for null or empty input.
 */
@file:JvmName("WpFileUtils")

package com.baidu.netdisk.wpfile

import com.baidu.netdisk.utils.file.FileUtils

fun String?.isWpDocument(): Boolean {
    return if (this == null) false else WpDocumentHelper(this).isWpDocument()
}

fun String?.removeSpecialSuffix(): String {
    return when {
        this == null || this.isEmpty() -> ""
        this.isWpDocument() -> FileUtils.getFileDirectoryWithOutSuffix(this)
        else -> this
    }
}

fun String?.appendWpSuffix(suffix: String): String {
    return when {
        this == null || this.isEmpty() -> ""
        // The WP check is applied to the suffix, not to the receiver string.
        suffix.isWpDocument() -> StringBuilder(this).append(suffix).toString()
        else -> this
    }
}
