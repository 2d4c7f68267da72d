package com.bralatec.library.objectpersistence.utils

/**
 * Estimates the size of a string in bytes, counting two bytes (UTF-16) per char.
 */
internal fun byteSizeOf(text: String?): Long {
    // Example: "abc" gives 6; null gives 0.
    return (text?.length ?: 0) * 2L
}
