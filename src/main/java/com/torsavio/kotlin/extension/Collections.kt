package com.torsavio.kotlin.extension

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri

fun <T> Sequence<T>.toArrayList(): ArrayList<T> = toCollection(ArrayList())

fun <T> Iterable<T>.toArrayList(): ArrayList<T> = toCollection(ArrayList())

/**
 * The uri of the row with this id.
 */
fun Uri.contentId(id: Long): Uri = ContentUris.withAppendedId(this, id)

/**
 * Walks the cursor's rows from its current position, mapping each.
 */
class CursorIterator<T>(private val cursor: Cursor, private val mapper: (Cursor) -> T) : Iterator<T> {
    override fun hasNext(): Boolean = !cursor.isClosed && !cursor.isLast && !cursor.isAfterLast && cursor.count > 0

    override fun next(): T {
        if (!cursor.moveToNext()) throw NoSuchElementException()
        return mapper(cursor)
    }
}
