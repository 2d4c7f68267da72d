package com.torsavio.kotlin.database.extension

import android.content.Context
import android.database.Cursor
import com.torsavio.kotlin.database.Query
import com.torsavio.kotlin.extension.e

/**
 * The query's rows, or null when the query fails.
 */
fun Query.toCursor(context: Context): Cursor? = try {
    context.contentResolver.query(uri, projection(), selection(), selectionArgs(), sortOrder())
} catch (t: Throwable) {
    e(t)
    null
}

/**
 * Each row mapped (the mapper sees the cursor as this and as it); the cursor is closed after. Null
 * when there is no cursor.
 */
fun <T> Query.toList(context: Context, mapper: Cursor.(Cursor) -> T): List<T>? =
    toCursor(context)?.use { cursor ->
        val list = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) {
            list.add(cursor.mapper(cursor))
        }
        list
    }

/**
 * The first row mapped, or null when there is none.
 */
fun <T> Query.toOne(context: Context, mapper: Cursor.(Cursor) -> T): T? =
    toCursor(context)?.use { cursor -> if (cursor.moveToFirst()) cursor.mapper(cursor) else null }
