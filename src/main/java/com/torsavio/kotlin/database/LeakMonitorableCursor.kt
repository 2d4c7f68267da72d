package com.torsavio.kotlin.database

import android.database.Cursor
import android.database.CursorWrapper
import android.net.Uri
import com.torsavio.kotlin.extension.w

/**
 * A provider's cursor that logs, when it is collected, that its caller never closed it.
 */
class LeakMonitorableCursor(cursor: Cursor, private val uri: Uri) : CursorWrapper(cursor) {
    @Volatile
    private var closed = false

    override fun close() {
        closed = true
        super.close()
    }

    protected fun finalize() {
        if (!closed) w("cursor of $uri not closed")
    }
}
