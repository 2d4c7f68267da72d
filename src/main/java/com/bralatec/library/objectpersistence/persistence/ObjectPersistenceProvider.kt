/*
 * Routes string rows to per-name SQLite databases, chosen by the first path segment of a content
 * URI built by getUri. One lazily created instance keeps a weak reference to the application
 * context and a map of ListStringDbHelper objects, opening one on first use of a name and closing
 * others once the map grows past its limit. query, delete and bulkInsert all resolve the helper
 * through findHelper and give null or 0 when none is available. bulkInsert tries one multi-row
 * INSERT and falls back to per-row inserts in a transaction.
 */
package com.bralatec.library.objectpersistence.persistence

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.util.Log

import com.bralatec.library.objectpersistence.utils.LogTools

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class ObjectPersistenceProvider private constructor(private val contextRef: WeakReference<Context>) {
    companion object {
        private const val AUTHORITY = "com.bralatec.library.objectpersistence.string"

        @Volatile
        private var instance: ObjectPersistenceProvider? = null

        /**
         * For example getUri("notes") yields a URI whose first path segment is notes, which opens
         * peanut_objectpersistence_notes.db.
         */
        fun getUri(primaryKey: String) : Uri {
            return Uri.parse("content://$AUTHORITY/$primaryKey")
        }

        fun getInstance(context: Context) :ObjectPersistenceProvider {
            return instance ?: synchronized(this) {
                // Only the application context is kept, and weakly; once it is collected
                // findHelper returns null.
                instance ?: ObjectPersistenceProvider(WeakReference(context.applicationContext)).apply {
                    instance = this
                }
            }
        }
    }

    /**
     * Eviction runs before a new helper is added, so with 11 helpers a new name closes one and
     * then adds one, leaving 11 again.
     */
    private val maxHelpers = 10
    private val helpers = ConcurrentHashMap<String, ListStringDbHelper>()

    fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // The returned cursor belongs to the caller, which must close it.
        return findHelper(uri)?.let {
            it.readableDatabase.query(
                ListStringDbHelper.TABLE_NAME,
                projection as Array<String>?,
                selection,
                selectionArgs as Array<String>?,
                null,
                null,
                sortOrder
            ).apply {
                if(LogTools.isEnable) Log.d(
                    "objectpersistence",
                    "${Thread.currentThread().name} ${LogTools.getCallerLocation()}: " +
                        "query tableName=${ListStringDbHelper.TABLE_NAME} projection=${projection?.joinToString(",")}" +
                        " selection=${selection} selectionArgs=${selectionArgs?.joinToString(",")}" +
                        " sortOrder=${sortOrder} count=${this?.count}"
                )
            }
        }
    }

    /**
     * Deletes matching rows and returns their count; a null selection removes every row of that
     * database.
     */
    @Synchronized
    fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return findHelper(uri)?.let {
            val amount = it.writableDatabase?.delete(
                ListStringDbHelper.TABLE_NAME,
                selection,
                selectionArgs as Array<String>?
            ) ?: 0
            if(LogTools.isEnable) Log.d(
                "objectpersistence",
                "${Thread.currentThread().name} ${LogTools.getCallerLocation()}: ${StringBuilder().apply {
                    append("delete ${ListStringDbHelper.TABLE_NAME} $selection ${selectionArgs?.joinToString(",")} $amount")
                }}"
            )
            return amount
        } ?: 0
    }

    @Synchronized
    fun bulkInsert(uri: Uri, valuess: Array<out ContentValues>) : Int {
        return try {
            bulkInsertSql(uri, valuess)
        } catch (e: SQLException) {
            // With logging enabled the SQL error surfaces to the caller; otherwise the rows are
            // retried one by one.
            if(LogTools.isEnable) throw e
            bulkInsertEach(uri, valuess)
        }
    }

    private fun bulkInsertEach(uri: Uri, valuess: Array<out ContentValues>) : Int {
        return findHelper(uri)?.let {
            // All inserts share one transaction; a throw skips setTransactionSuccessful, so
            // endTransaction rolls them back.
            it.writableDatabase?.let { db ->
                try {
                    db.beginTransactionNonExclusive()
                    for (values in valuess) {
                        db.insert(ListStringDbHelper.TABLE_NAME, null, values)
                    }
                    db.setTransactionSuccessful()
                } finally {
                    if(db.inTransaction()) db.endTransaction()
                }
            }
            valuess.size
        } ?: 0
    }

    private fun bulkInsertSql(uri: Uri, valuess: Array<out ContentValues>) : Int {
        if(valuess.isNotEmpty()) {
            val builder = StringBuilder()
            builder.append("INSERT INTO ")
            builder.append(ListStringDbHelper.TABLE_NAME)
            builder.append("(")
            builder.append(ListStringDbHelper.KEY)
            builder.append(",")
            builder.append(ListStringDbHelper.VALUE)
            builder.append(") VALUES")
            // Two entries give INSERT INTO list_string(key,value) VALUES('a','1'),('b','2'), each
            // text quoted by sqlEscapeString.
            valuess.forEachIndexed { index,values ->
                builder.append("(")
                // A missing key or value becomes NULL, which the not null columns reject with an
                // SQLException that bulkInsert catches.
                builder.append((values.getAsString(ListStringDbHelper.KEY)?.let { DatabaseUtils.sqlEscapeString(it) } ?: "NULL") + ",")
                builder.append((values.getAsString(ListStringDbHelper.VALUE)?.let { DatabaseUtils.sqlEscapeString(it) } ?: "NULL") + ")")
                if(index < valuess.lastIndex) {
                    builder.append(",")
                }
            }
            findHelper(uri)?.let {
                it.writableDatabase?.let { db ->
                    db.execSQL(builder.toString())
                }
            }
        }
        return valuess.size
    }

    @Synchronized
    private fun findHelper(uri: Uri): SQLiteOpenHelper? {
        // Only the first path segment selects the database; an empty or absent segment yields
        // null.
        val primaryKey = uri.pathSegments.firstOrNull()
        contextRef.get()?.let { context ->
            if (!primaryKey.isNullOrEmpty()) {
                if(helpers[primaryKey] == null) {
                    closeOldHelpers()
                    helpers[primaryKey] = ListStringDbHelper(context, primaryKey)
                }
                return helpers[primaryKey]
            }
        }
        return null
    }

    private fun closeOldHelpers() {
        val iterator = helpers.iterator()
        // Closes entries in the map's iteration order until at most maxHelpers remain.
        while(iterator.hasNext() && helpers.size > maxHelpers) {
            iterator.next().value.close()
            iterator.remove()
        }
    }

}
