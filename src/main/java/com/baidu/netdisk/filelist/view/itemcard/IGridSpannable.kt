/*
 * For a CloudFile position in a grid of spanCount columns, gives how many spans the item takes and
 * which span it starts in, using the section provider and cursor.
 */
package com.baidu.netdisk.filelist.view.itemcard

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.base.FileListSectionProvider

interface IGridSpannable {
    fun getSpanSize(
            provider: FileListSectionProvider<CloudFile, *>,
            position: Int,
            spanCount: Int,
            cursor: ObjectCursor<CloudFile>
    ): Int

    fun getSpanIndex(
            provider: FileListSectionProvider<CloudFile, *>,
            position: Int,
            spanCount: Int,
            cursor: ObjectCursor<CloudFile>
    ): Int
}
