/*
 * Wraps a Cursor with a row parser: get moves to a position and parses that row, skipping the move
 * on a closed cursor. close closes the cursor only if it is open and logs failures.
 */
package com.baidu.netdisk.livedata

import android.database.Cursor
import com.torsavio.kotlin.extension.e

class ParsedCursor<U>(val cursor: Cursor, val parser:(Cursor) -> U) {
    fun count() = this.cursor.count

    operator fun get(position: Int): U {
        if (!isClosed()) {
            cursor.moveToPosition(position)
        }
        return parser(cursor)
    }

    fun close() {
        if (!isClosed()) {
            runCatching {
                cursor.close()
            }.onFailure {
                e(it)
            }
        }
    }

    private fun isClosed() = this.cursor.isClosed
}
