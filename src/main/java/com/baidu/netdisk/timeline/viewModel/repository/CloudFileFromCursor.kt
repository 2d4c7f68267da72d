/*
 * Wraps LocalAlbumFileWrapper's factory so a cursor row becomes a CloudFile wherever a (Cursor) ->
 * CloudFile function is expected.
 */
package com.baidu.netdisk.timeline.viewModel.repository

import android.database.Cursor
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudimage.LocalAlbumFileWrapper

internal object CloudFileFromCursor : Function1<Cursor, CloudFile> {

    override fun invoke(it: Cursor): CloudFile {
        return LocalAlbumFileWrapper.FACTORY.createFormCursor(it)
    }
}
