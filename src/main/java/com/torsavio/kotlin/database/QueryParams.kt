package com.torsavio.kotlin.database

import android.net.Uri

/**
 * The arguments of ContentResolver.query that a Query makes.
 */
class QueryParams(query: Query) {
    val uri: Uri = query.uri
    val projection: Array<String>? = query.projection()
    val selection: String? = query.selection()
    val selectionArgs: Array<String>? = query.selectionArgs()
    val sortOrder: String? = query.sortOrder()
}
