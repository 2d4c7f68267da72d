package com.torsavio.kotlin.database.extension

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.torsavio.kotlin.database.Column
import com.torsavio.kotlin.database.Query
import com.torsavio.kotlin.extension.e

/**
 * What the providers leave out of notifying after a write, by the "__notify__" parameter: EMPTY a
 * write that changed nothing, ALL every write.
 */
enum class Disable(val value: String) {
    EMPTY("DISABLE_EMPTY"),
    ALL("DISABLE_ALL")
}

fun Uri.select(vararg columns: Column): Query = Query(this, columns)

@JvmName("selectFrom")
fun select(uri: Uri, vararg columns: Column): Query = Query(uri, columns)

fun Uri.notify(notifyFor: Disable): Uri = buildUpon().appendQueryParameter("__notify__", notifyFor.value).build()

/**
 * With null the uri is kept as it is, so its writes notify.
 */
@JvmName("notifyFor")
fun notify(uri: Uri, notifyFor: Disable?): Uri = if (notifyFor == null) uri else uri.notify(notifyFor)

/**
 * The SQLiteDatabase.CONFLICT_* algorithm of a bulk insert, by the "__onconflict__" parameter.
 */
fun Uri.onConflict(algorithm: Int): Uri =
    buildUpon().appendQueryParameter("__onconflict__", algorithm.toString()).build()

/**
 * All rows of the uri, or null when the query fails.
 */
fun Uri.toCursor(context: Context): Cursor? = try {
    context.contentResolver.query(this, null, null, null, null)
} catch (t: Throwable) {
    e(t)
    null
}

/**
 * The number of rows of the uri; 0 when there is no cursor.
 */
fun Uri.count(context: Context): Int = toCursor(context)?.use { it.count } ?: 0

fun Uri.delete(context: Context): Delete = Delete(context, this)

@JvmName("deleteFrom")
fun delete(uri: Uri, context: Context): Delete = Delete(context, uri)

/**
 * A delete of the uri's rows: where names the selection, values runs it with its arguments.
 */
class Delete(private val context: Context, private val uri: Uri) {
    private var selection: String? = null
    private var column: Column? = null

    fun where(selection: String): Delete = apply { this.selection = selection }

    fun where(column: Column): Delete = apply { this.column = column }

    /**
     * Deletes the rows; a where column matches any of the values. Returns the count of rows.
     */
    fun values(vararg values: Any?): Int {
        val column = column
        val where = if (column != null) {
            if (values.size == 1) "$column=?" else values.joinToString(",", "$column IN (", ")") { "?" }
        } else {
            selection
        }
        return context.contentResolver.delete(uri, where, values.map { it.toString() }.toTypedArray())
    }
}
