/*
 * Reads a string extra, or the default when it is null.
 */
package com.baidu.netdisk.extension

import android.content.Intent

fun Intent.getStringExtraOrDefault(name: String, default: String = "") =
    getStringExtra(name) ?: default
