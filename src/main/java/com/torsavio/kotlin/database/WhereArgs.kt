/*
 * Records where arguments and the separator that joins them on the wrapped Query; each call
 * overwrites both fields and returns that same Query for chaining.
 */
package com.torsavio.kotlin.database

@JvmInline
value class WhereArgs internal constructor(private val query: Query) {
    fun and(vararg arguments: Any): Query {
        query.whereArgs = arguments
        query.whereArgsSeparator = "AND"

        return query
    }

    fun or(vararg arguments: Any): Query {
        query.whereArgs = arguments
        query.whereArgsSeparator = "OR"

        return query
    }

    fun inside(arguments: Collection<Any>): Query {
        // Converted to an array so both inside overloads store the same type.
        query.whereArgs = arguments.toTypedArray()
        query.whereArgsSeparator = "IN"

        return query
    }

    fun inside(vararg arguments: Any): Query {
        query.whereArgs = arguments
        query.whereArgsSeparator = "IN"

        return query
    }
}
