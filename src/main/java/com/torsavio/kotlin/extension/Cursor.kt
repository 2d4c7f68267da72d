/*
 * Turns an Android Cursor into a sequence, list, set, map, single value or per-row callback. The
 * collecting functions run inside catch and use, so the cursor ends up closed and cannot be read
 * again.
 */
package com.torsavio.kotlin.extension

import android.database.Cursor

// Each hasNext() advances the cursor by one row; next() hands back the cursor itself
fun Cursor.asSequence(): Sequence<Cursor> = Sequence {
    object : Iterator<Cursor> {
        private val target = this@asSequence

        /**
         * The cursor moves here rather than in next(), so calling hasNext() twice without next()
         * skips a row. A closed or empty cursor reports no rows without moving.
         */
        override fun hasNext(): Boolean {
            val either = catch<Boolean> {
                !target.isClosed && target.count > 0 && target.moveToNext()
            }
            return either.successOrDefault(false)
        }

        /**
         * Every element is the same cursor object, so its columns must be read before the next
         * hasNext() moves it.
         */
        override fun next() = target
    }
}

fun <T> Cursor.toList(something: (Cursor) -> T): List<T>? = toCollection(ArrayList(), something)

/**
 * The LinkedHashSet drops repeated mapped values and keeps them in first-seen order.
 */
fun <T> Cursor.toSet(something: (Cursor) -> T): Set<T>? = toCollection(LinkedHashSet(), something)

// The cursor is closed afterwards; any failure is logged and yields null
fun <T, C : MutableCollection<in T>> Cursor.toCollection(destination: C, something: (Cursor) -> T): C? {
    return catch {
        use { cursor ->
            if (cursor.count > 0) {
                CursorIterator(cursor, something).asSequence().toCollection(destination)
            } else {
                // With no rows, the destination comes back as it was passed, keeping any elements
                // it already held.
                destination
            }
        }
    }.successOrNull()
}

fun <K, V> Cursor.toMap(something: (Cursor) -> Pair<K, V>): MutableMap<K, V>? {
    return catch {
        use { cursor ->
            val map: MutableMap<K, V> = LinkedHashMap()
            while (cursor.moveToNext()) {
                val pair = something(cursor)
                // A repeated key overwrites the earlier value but keeps its first position in the
                // LinkedHashMap.
                map[pair.first] = pair.second
            }
            map
        }
    }.successOrNull()
}

fun <T> Cursor.toOne(something: (Cursor) -> T): T? {
    return catch {
        use { cursor ->
            if (cursor.count > 0) {
                CursorIterator(cursor, something).asSequence().firstOrNull()
            } else {
                // A null result can mean no rows, a failure, or a first row that mapped to null.
                null
            }
        }
    }.successOrNull()
}

// Returns the row count, or -1 when reading the cursor failed
fun Cursor.forEach(something: (Cursor) -> Unit): Int {
    return catch {
        use { cursor ->
            val count = cursor.count
            if (count > 0) {
                for (item in cursor.asSequence()) {
                    something(item)
                }
            }
            count
        }
    }.successOrDefault(-1)
}
