/*
 * Adds Column-keyed reads to an Android Cursor. Each read finds the index by the column's string
 * name and reads the current row. It falls back to a fixed value when the column is missing or the
 * cursor is closed: -1 for Int and Long, an empty string, false, or 0.0. A stored value equal to
 * that fallback therefore looks the same as a missing column.
 */
package com.baidu.netdisk.album.util

import android.database.Cursor

import com.torsavio.kotlin.database.Column

/**
 * 从Cursor中读值
 */

fun Cursor.getInt(column: Column) : Int {
    val columnIndex = getColumnIndex(column.toString())
    // getColumnIndex gives -1 for an unknown name, and the isClosed check keeps the read away from
    // a closed cursor.
    return if(columnIndex >= 0 && !isClosed) {
        // With an Int argument this calls Cursor's own member, not this Column overload, so it
        // does not recurse.
        getInt(columnIndex)
    } else {
        -1
    }
}

fun Cursor.getLong(column: Column) : Long {
    val columnIndex = getColumnIndex(column.toString())
    return if(columnIndex >= 0 && !isClosed) {
        getLong(columnIndex)
    } else {
        -1
    }
}

fun Cursor.getString(column: Column) : String {
    val columnIndex = getColumnIndex(column.toString())
    return if (columnIndex >= 0 && !isClosed) {
        // A SQL NULL that reads as a null string also becomes "", the same as a missing column.
        getString(columnIndex) ?: ""
    } else {
        ""
    }
}

fun Cursor.getBoolean(column: Column) : Boolean {
    val columnIndex = getColumnIndex(column.toString())
    return if(columnIndex >= 0 && !isClosed) {
        // Only positive values read as true, so 2 gives true while 0 and -1 give false.
        getInt(columnIndex) > 0
    } else {
        false
    }
}

fun Cursor.getDouble(column: Column) : Double {
    val columnIndex = getColumnIndex(column.toString())
    return if(columnIndex >= 0 && !isClosed) {
        getDouble(columnIndex)
    } else {
        0.0
    }
}
