package com.torsavio.kotlin.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * The table or view and the selection of one content provider call.
 */
class SelectionBuilder {
    private var table: String? = null
    private val selection = StringBuilder()
    private val selectionArgs = ArrayList<String>()

    fun table(table: Table): SelectionBuilder = apply { this.table = table.toString() }

    fun view(view: View): SelectionBuilder = apply { this.table = view.toString() }

    /**
     * Adds a clause, ANDed with the earlier ones; an empty clause adds nothing.
     */
    fun where(selection: String?, selectionArgs: Array<String>?): SelectionBuilder = apply {
        if (selection.isNullOrEmpty()) return@apply
        if (this.selection.isNotEmpty()) this.selection.append(" AND ")
        this.selection.append('(').append(selection).append(')')
        selectionArgs?.let { this.selectionArgs.addAll(it) }
    }

    private fun selection(): String? = selection.toString().ifEmpty { null }

    private fun args(): Array<String> = selectionArgs.toTypedArray()

    private fun table(): String = table ?: throw IllegalStateException("Table not specified")

    fun query(
        db: SQLiteDatabase,
        columns: Array<String>?,
        groupBy: String?,
        having: String?,
        orderBy: String?,
        limit: String?
    ): Cursor = db.query(table(), columns, selection(), args(), groupBy, having, orderBy, limit)

    fun update(db: SQLiteDatabase, values: ContentValues?): Int = db.update(table(), values, selection(), args())

    fun delete(db: SQLiteDatabase): Int = db.delete(table(), selection(), args())
}
