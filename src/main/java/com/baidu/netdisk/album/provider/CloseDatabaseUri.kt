/*
 * Builds the close-database content URI by appending close_database to the album base URI and
 * adding the encoded bduss as a query parameter.
 */
package com.baidu.netdisk.album.provider

import android.net.Uri

object CloseDatabaseUri {
    private val CONTENT_URI =
        AlbumContract.baseContentUri
            .buildUpon()
            .appendPath("close_database")
            .build()

    fun buildUri(bduss: String): Uri {
        return CONTENT_URI.buildUpon()
            .appendQueryParameter("bduss", Uri.encode(bduss))
            .build()
    }
}
