/*
 * Wraps a Cursor as an AbstractCursorList: get moves to the position and lets parse build the
 * item. Once the cursor is closed, get skips moving and close skips closing.
 */
package com.baidu.netdisk.platform.lifecycle

import android.database.Cursor

class CursorList<U>(
    cursor: Cursor,
    val parse: (Cursor) -> U
) : AbstractCursorList<U>() {
    var cursor: Cursor = cursor
        private set

    override fun get(position: Int): U {
        if (!isClosed) {
            cursor.moveToPosition(position)
        }
        return parse(cursor)
    }

    override fun count(): Int {
        return cursor.count
    }

    override fun close() {
        if (!isClosed) {
            cursor.close()
        }
    }

    private val isClosed: Boolean
        get() = cursor.isClosed
}
