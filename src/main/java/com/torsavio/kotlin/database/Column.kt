package com.torsavio.kotlin.database

/**
 * SQLite column types.
 */
enum class Type {
    INTEGER, BIGINT, BOOLEAN, REAL, TEXT
}

/**
 * A column constraint, or a table constraint when it names columns.
 */
abstract class Constraint

class NotNull : Constraint() {
    override fun toString() = "NOT NULL"
}

/**
 * With columns it is the table's key (",PRIMARY KEY(a, b) ..."), without them the column's own.
 */
class PrimaryKey(
    private val autoIncrement: Boolean,
    private val conflict: String?,
    private vararg val columns: Column
) : Constraint() {
    override fun toString(): String {
        val onConflict = if (conflict != null) " ON CONFLICT $conflict" else ""
        return if (columns.isNotEmpty()) {
            ",PRIMARY KEY(${columns.joinToString()})$onConflict"
        } else {
            "PRIMARY KEY$onConflict${if (autoIncrement) " AUTOINCREMENT" else ""}"
        }
    }
}

/**
 * A column: its name, the SQL default value and its type and constraints. Its string form is its
 * name, so it can stand in SQL text and as a ContentValues key.
 */
class Column @JvmOverloads constructor(private val name: String, private val defaultValue: String? = null) {
    private var type: Type? = null
    private val constraints = ArrayList<Constraint>()

    fun type(type: Type): Column = apply { this.type = type }

    fun constraint(constraint: Constraint): Column = apply { constraints.add(constraint) }

    operator fun plus(other: Any?): String = name + other

    /**
     * The column's definition in CREATE TABLE.
     */
    fun definition(): String = listOfNotNull(
        name,
        type?.name,
        defaultValue?.let { "DEFAULT $it" },
        constraints.joinToString(" ").ifEmpty { null }
    ).joinToString(" ")

    override fun toString() = name
}
