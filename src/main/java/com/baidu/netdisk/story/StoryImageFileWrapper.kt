/*
 * Builds a CloudFile from one row of a story image cursor. It reads name, size, path, MD5, fsId,
 * server times, category and image dimensions through AlbumCursorReader, and copies them onto a
 * fresh CloudFile rather than onto this wrapper.
 */
package com.baidu.netdisk.story

import android.database.Cursor
import android.text.TextUtils
import com.baidu.netdisk.album.reader.AlbumCursorReader
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.story.model.StoryImageContract
import com.baidu.netdisk.utils.PathUtils

class StoryImageFileWrapper : CloudFile() {

    override fun createFormCursor(cursor: Cursor): CloudFile {
        val serverFileName =
            AlbumCursorReader.getString(cursor, StoryImageContract.SERVER_FILENAME)
        val size = AlbumCursorReader.getLong(cursor, StoryImageContract.SIZE)
        val path = AlbumCursorReader.getString(cursor, StoryImageContract.PATH)
        val md5 = AlbumCursorReader.getString(cursor, StoryImageContract.MD5)
        val fsId = AlbumCursorReader.getString(cursor, StoryImageContract.FSID)
        val serverMtime = AlbumCursorReader.getLong(cursor, StoryImageContract.SERVER_MTIME)
        val serverCtime = AlbumCursorReader.getLong(cursor, StoryImageContract.SERVER_CTIME)
        val category = AlbumCursorReader.getInt(cursor, StoryImageContract.CATEGORY)
        val width = AlbumCursorReader.getInt(cursor, StoryImageContract.WIDTH)
        val height = AlbumCursorReader.getInt(cursor, StoryImageContract.HEIGHT)
        // Times, dimensions, parent and category are assigned after construction, and the second
        // argument is a fixed 0.
        val file = CloudFile(serverFileName, 0, size, path, md5, fsId)
        file.serverCTime = serverCtime
        file.serverMTime = serverMtime
        file.mImageWidth = width
        file.mImageHeight = height
        val parentPath = PathUtils.getParentPath(path)
        // A parent CloudFile is attached only when the path yields a non-empty parent path;
        // otherwise parent keeps whatever the constructor set.
        if (!TextUtils.isEmpty(parentPath)) {
            file.parent = CloudFile(parentPath)
        }
        file.category = category
        return file
    }
}
