/*
 * Cursor extension functions that find a column by the string form of a Column. If that column is
 * missing or the cursor is closed, they return a fallback instead of reading: -1 for int and long,
 * "" for text and for a stored null, false for boolean, and 0.0 for double.
 */
package com.baidu.netdisk.platform.extension

import android.database.Cursor
import com.torsavio.kotlin.database.Column

/**
 * 安全地获取Cursor中某列的int型的值
 */
fun Cursor.getInt(column: Column): Int {
    // getColumnIndex returns -1 for an unknown name, so index < 0 selects the fallback.
    val index = getColumnIndex(column.toString())
    return if (index < 0 || isClosed) {
        -1
    } else {
        // A stored -1 reads the same as a missing column.
        getInt(index)
    }
}

/**
 * 获取Cursor中某列的long型的值
 */
fun Cursor.getLong(column: Column): Long {
    val index = getColumnIndex(column.toString())
    return if (index < 0 || isClosed) {
        -1
    } else {
        getLong(index)
    }
}

/**
 * 获取Cursor中某列的String型的值
 */
fun Cursor.getString(column: Column): String {
    val index = getColumnIndex(column.toString())
    return if (index < 0 || isClosed) {
        ""
    } else {
        getString(index) ?: ""
    }
}

/**
 * 获取Cursor中某列的boolean型的值
 */
fun Cursor.getBoolean(column: Column): Boolean {
    val index = getColumnIndex(column.toString())
    return if (index < 0 || isClosed) {
        false
    } else {
        // Only values above zero count as true; 0 and negatives give false.
        getInt(index) > 0
    }
}

/**
 * 获取Cursor中某列的double型的值
 */
fun Cursor.getDouble(column: Column): Double {
    val index = getColumnIndex(column.toString())
    return if (index < 0 || isClosed) {
        0.0
    } else {
        getDouble(index)
    }
}
