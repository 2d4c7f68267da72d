/*
 * Renders a SQL UNIQUE constraint, optionally with a column list and an ON CONFLICT action; the
 * deprecated constructor wraps name strings as Column, treating null as no columns.
 */
package com.torsavio.kotlin.database

class Unique(
    private val conflict: String? = null,
    private vararg val columns: Column
) : Constraint() {
    override fun toString(): String {
        var s = "UNIQUE"
        if (columns.isNotEmpty()) {
            s = "UNIQUE(${columns.joinToString()})"
            // Only the column-list form gets a leading comma.
            s = ",$s"
        }
        return "$s${if (conflict != null) " ON CONFLICT $conflict" else ""}"
    }

    @Deprecated("using Column instead of String")
    constructor(
        conflict: String? = null,
        columnString: Array<String>?
    ) : this(conflict, *(columnString?.map { Column(it) }?.toTypedArray() ?: arrayOf()))
}
