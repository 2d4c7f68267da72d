/*
 * Reads and writes ordered string lists through the object persistence provider, one table URI per
 * primary key and rows filtered by the key column. Reads hand back a cursor-backed read-only list
 * that the caller owns and must close. Writes for the same primary key are serialized by a per-key
 * lock; a replacing write inserts new rows first and then deletes the older rows.
 */
package com.bralatec.library.objectpersistence.persistence

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import android.util.Log
import com.bralatec.library.objectpersistence.utils.LogTools
import com.bralatec.library.objectpersistence.utils.ReadOnlyArrayData
import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ContentStringArrayLocal(private val context: Context) : IStringArrayLocal {
    /**
     * Reads rows lazily from the cursor by position, so it stays valid only until closed; once
     * closed it reports zero items.
     */
    class CursorStringList(private val cursor: Cursor) : ReadOnlyArrayData<String?>(), Closeable {
        override fun count(): Int {
            return if (cursor.isClosed) {
                0
            } else {
                cursor.count
            }
        }

        override fun get(index: Int): String? {
            return runCatching {
                // An index outside the cursor, a closed cursor, a missing value column or any
                // thrown exception all yield null instead of failing.
                if (cursor.isClosed || !cursor.moveToPosition(index)) {
                    return@runCatching null
                }
                val i = cursor.getColumnIndex("value")
                if (i < 0) {
                    return@runCatching null
                }
                cursor.getString(i)
            }.getOrNull()
        }

        override fun close() {
            if (cursor.isClosed) {
                return
            }
            cursor.close()
        }
    }

    /**
     * One lock per primary key, created on first write and never removed, so writes to different
     * tables do not block each other.
     */
    private val locks = ConcurrentHashMap<String, ReentrantLock>()

    override fun getStrings(
        primaryKey: String,
        secondKey: String,
        descending: Boolean,
    ): CursorStringList? {
        val uri = getUri(primaryKey)
        val orderBy = if (descending) {
            "${BaseColumns._ID} desc"
        } else {
            "${BaseColumns._ID} asc"
        }
        val cursor = ObjectPersistenceProvider.getInstance(context).query(
            uri,
            null,
            "key=?",
            arrayOf(secondKey),
            orderBy,
        )
        // An empty result is closed here and reported as null, so callers only receive lists with
        // at least one row.
        if (cursor == null || cursor.count < 1) {
            cursor?.close()
            return null
        }
        return CursorStringList(cursor).also {
            if (LogTools.isEnable()) {
                Log.d(
                    "objectpersistence",
                    "${Thread.currentThread().name} ${LogTools.logTag()}: " +
                        "getString ${primaryKey} $secondKey $descending ${it.joinToString()}"
                )
            }
        }
    }

    override fun putStrings(
        primaryKey: String,
        secondKey: String,
        value: List<String?>,
        append: Boolean,
    ) {
        val lock = locks.getOrPut(primaryKey) { ReentrantLock() }
        lock.withLock {
            putStringInternal(primaryKey, secondKey, value, append)
        }
    }

    private fun putStringInternal(
        primaryKey: String,
        secondKey: String,
        value: List<String?>,
        append: Boolean,
    ) {
        val resolver = ObjectPersistenceProvider.getInstance(context)
        // Without append, existing rows for the second key are removed once the new rows are
        // inserted, so the list is replaced.
        val lastId = if (append) null else resolver.query(
            getUri(primaryKey),
            null,
            "key=?",
            arrayOf(secondKey),
            "${BaseColumns._ID} desc",
        )?.use { c ->
            val i = c.getColumnIndex(BaseColumns._ID)
            // Keeps the highest existing id for the key, or null when there are no rows yet, in
            // which case nothing is deleted.
            if (i >= 0 && c.moveToFirst()) c.getLong(i) else null
        }
        val cvs = mutableListOf<ContentValues>()
        value.forEach { element ->
            cvs.add(
                ContentValues().apply {
                    put("key", secondKey)
                    put("value", element)
                }
            )
        }
        if (LogTools.isEnable()) {
            Log.d(
                "objectpersistence",
                "${Thread.currentThread().name} ${LogTools.logTag()}: " +
                    "putStringInternal ${primaryKey} ${secondKey} ${append} ${value.joinToString()}"
            )
        }
        // Example: existing rows with ids 3 and 5 give lastId 5; if the new rows get ids 6 and 7,
        // the delete of ids up to 5 leaves only them. An empty list without append removes every
        // row for the key.
        resolver.bulkInsert(getUri(primaryKey), cvs.toTypedArray())
        if (lastId != null) {
            resolver.delete(
                getUri(primaryKey),
                "key = ? and ${BaseColumns._ID} <= ?",
                arrayOf(secondKey, lastId.toString()),
            )
        }
    }

    private fun getUri(primaryKey: String) = ObjectPersistenceProvider.getUri(primaryKey)
}
