package com.torsavio.kotlin.database

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

/**
 * A table: creates and drops itself, and writes the multi-row INSERT statements of the generated
 * content providers.
 */
class Table(private val name: String) {
    private val columns = ArrayList<Column>()
    private val constraints = ArrayList<Constraint>()

    fun column(column: Column): Table = apply { columns.add(column) }

    fun constraint(constraint: Constraint): Table = apply { constraints.add(constraint) }

    fun create(db: SQLiteDatabase): Table = apply {
        db.execSQL("CREATE TABLE IF NOT EXISTS $name (${columns.joinToString { it.definition() }}${constraints.joinToString("")})")
    }

    fun drop(db: SQLiteDatabase): Table = apply { db.execSQL("DROP TABLE IF EXISTS $name") }

    /**
     * One INSERT of every row, over the columns that the rows hold; a column a row lacks gets
     * NULL.
     */
    fun bulkInsert(values: Array<ContentValues>, onConflict: Int): String {
        val keys = LinkedHashSet<String>()
        values.forEach { keys.addAll(it.keySet()) }
        val rows = values.joinToString(",") { row ->
            keys.joinToString(",", "(", ")") { key -> literal(row.get(key)) }
        }
        return "INSERT${CONFLICTS[onConflict]} INTO $name (${keys.joinToString(",")}) VALUES $rows"
    }

    /**
     * The same rows as bulkInsert, one statement a row.
     */
    fun bulkInsertGroup(values: Array<ContentValues>, onConflict: Int): Array<String> =
        values.map { bulkInsert(arrayOf(it), onConflict) }.toTypedArray()

    override fun toString() = name

    private fun literal(value: Any?): String = when (value) {
        null -> "NULL"
        is Boolean -> if (value) "1" else "0"
        is Number -> value.toString()
        is ByteArray -> "X'" + value.joinToString("") { "%02x".format(it) } + "'"
        else -> DatabaseUtils.sqlEscapeString(value.toString())
    }

    private companion object {
        // Indexed by SQLiteDatabase.CONFLICT_NONE .. CONFLICT_REPLACE.
        val CONFLICTS = arrayOf("", " OR ROLLBACK", " OR ABORT", " OR FAIL", " OR IGNORE", " OR REPLACE")
    }
}

class Index(private val name: String) {
    private var table: Table? = null
    private var columns: Array<out Column> = emptyArray()

    fun table(table: Table): Index = apply { this.table = table }

    fun columns(vararg columns: Column): Index = apply { this.columns = columns }

    fun create(db: SQLiteDatabase): Index = apply {
        db.execSQL("CREATE INDEX IF NOT EXISTS $name ON $table (${columns.joinToString()})")
    }

    override fun toString() = name
}

class View(private val name: String) {
    private var columns: Array<out String> = emptyArray()
    private var from: String = ""

    fun select(vararg columns: String): View = apply { this.columns = columns }

    fun from(from: String): View = apply { this.from = from }

    fun create(db: SQLiteDatabase): View = apply {
        db.execSQL("CREATE VIEW IF NOT EXISTS $name AS SELECT ${columns.joinToString()} FROM $from")
    }

    override fun toString() = name
}
