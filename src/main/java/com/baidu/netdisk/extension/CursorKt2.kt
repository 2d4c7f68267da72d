package com.baidu.netdisk.extension

import android.database.Cursor

// The receiver's type picks the cursor getter; result is returned when the column is missing or the type is unsupported
inline fun <reified T> T.readColumn(
    cursor: Cursor,
    keyString: String,
    result: T = this
): T {

    // getColumnIndex returns -1 for an unknown column, which falls back to result.
    val columnIndex = cursor.getColumnIndex(keyString)
    if (columnIndex < 0) {
        return result
    }

    // A null receiver matches the first branch, String?, so a null of any type reads the column as
    // a string.
    return when (this) {
        is String?      -> cursor.getString     (columnIndex) as T
        is Long?        -> cursor.getLong       (columnIndex) as T
        is Int?         -> cursor.getInt        (columnIndex) as T
        is Float?       -> cursor.getFloat      (columnIndex) as T
        is Double?      -> cursor.getDouble     (columnIndex) as T
        is Short?       -> cursor.getShort      (columnIndex) as T
        is ByteArray?   -> cursor.getBlob       (columnIndex) as T
        else            -> result
    }
}
