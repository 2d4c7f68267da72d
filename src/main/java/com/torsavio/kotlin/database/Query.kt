package com.torsavio.kotlin.database

import android.net.Uri

/**
 * A query of a content uri: its columns, selection, order and limit.
 */
class Query(uri: Uri, private val columns: Array<out Column>) {
    var uri: Uri = uri
        private set
    private var whereColumn: Column? = null
    private var selection: String? = null
    private var sortOrder: String? = null
    internal var whereArgs: Array<out Any>? = null
    internal var whereArgsSeparator: String? = null

    /**
     * The column that the arguments given next (and, or, inside) are compared with.
     */
    fun where(column: Column): WhereArgs {
        whereColumn = column
        return WhereArgs(this)
    }

    infix fun singleWhere(selection: String): Query = apply { this.selection = selection }

    fun asc(column: Column): Query = apply { sortOrder = "$column ASC" }

    fun desc(column: Column): Query = apply { sortOrder = "$column DESC" }

    /**
     * Travels as the "__limit__" parameter that the providers read.
     */
    fun limit(limit: Int): Query = apply {
        uri = uri.buildUpon().appendQueryParameter("__limit__", limit.toString()).build()
    }

    fun projection(): Array<String>? = columns.takeIf { it.isNotEmpty() }?.map { it.toString() }?.toTypedArray()

    /**
     * The singleWhere selection and the where column's clause, ANDed.
     */
    fun selection(): String? {
        val column = whereColumn
        val args = whereArgs
        val clause = if (column != null && args != null) {
            when (whereArgsSeparator) {
                "IN" -> args.joinToString(",", "$column IN (", ")") { "?" }
                else -> args.joinToString(" $whereArgsSeparator ") { "$column=?" }
            }
        } else {
            null
        }
        return listOfNotNull(selection, clause).joinToString(" AND ") { "($it)" }.ifEmpty { null }
    }

    fun selectionArgs(): Array<String>? = whereArgs?.map { it.toString() }?.toTypedArray()

    fun sortOrder(): String? = sortOrder
}
