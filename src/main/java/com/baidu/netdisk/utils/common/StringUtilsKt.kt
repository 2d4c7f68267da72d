/*
 * String helpers for defaulting null to empty and for comparing dotted versions.
 */
package com.baidu.netdisk.utils.common

fun String?.emptyIfNullOrEmpty(): String = if (this.isNullOrEmpty()) "" else this!!

/**
 * True when both have the same number of parts and this one is not lower. For example, "1.2.3"
 * against "1.2.0" stops at 3>0 and returns true, and "1.1.9" against "1.2.0" returns false. A
 * non-numeric part ends the loop with true.
 */
fun String.isValidVersion(validVersion: String): Boolean {
    val this_split = split(".")
    val that_split = validVersion.split(".")
    if (this_split.size == that_split.size) {
        for (i in this_split.indices) {
            val this_i = this_split[i].toIntOrNull() ?: break;
            val that_i = that_split[i].toIntOrNull() ?: break;
            if (this_i > that_i) break;
            if (this_i < that_i) return false;
        }
        return true
    } else {
        return false;
    }
}
