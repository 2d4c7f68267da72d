/*
 * Runs a block, then closes the cursor; on failure it closes quietly and rethrows the original
 * exception.
 */
package com.baidu.netdisk.platform.lifecycle

import android.database.Cursor

inline fun <R> Cursor.keep(block: Cursor.() -> R): R {
    val result = try {
        block()
    } catch (e: Throwable) {
        try {
            close()
        } catch (ignored: Throwable) {
        }
        throw e
    }
    close()
    return result
}
