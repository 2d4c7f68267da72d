/*
 * Rethrows an IllegalStateException with diagnostics appended to its message: the fragment's
 * activity and class names, the fragment's view, the cursor's column count and every column name.
 */
package com.baidu.netdisk.ui.cloudfile

import android.database.Cursor
import android.view.View

class CursorErrorHandler(val fragment: BaseNetdiskFragment?, val view: View?, val cursor: Cursor?) {
    /**
     * 附加 fragment 与 cursor 信息后抛出异常
     */
    fun throwWithDetails(ex: IllegalStateException) {
        var details = ""
        if (fragment != null) {
            details += "\nactivity=${fragment.activity?.javaClass?.name}"
            details += "\nfragment=${fragment.javaClass.name}"
            details += "\nview=${fragment.view} "
        }
        if (cursor != null) {
            details += "\ncount=${cursor.columnCount}"
            details += "\n"
            // With no columns the range is empty, so only the count line is added.
            for (i in 0..cursor.columnCount - 1) {
                details += cursor.getColumnName(i) + "  "
            }
        }
        throw IllegalStateException(ex.message + details)
    }


}
