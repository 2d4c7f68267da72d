/*
 * Abstract base for media paging queries. A subclass supplies the content uri and sort clause, and
 * the shared TimelineCursorRepository uses them to load sections and page cursors. createItem
 * turns each cursor row into a SectionItem.
 */
package com.baidu.netdisk.paging.album

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.baidu.netdisk.cloudimage.CloudImageFileWrapper
import com.baidu.netdisk.paging.SectionInfo
import com.baidu.netdisk.paging.SectionItem
import com.baidu.netdisk.timeline.viewModel.repository.TimelineCursorRepository

/**
 * <p>
 *      分页影像的查询基类
 * </p>
 */
abstract class MediaPagingSource(val context: Context) {

    val repository: TimelineCursorRepository = TimelineCursorRepository(context)

    abstract val uri: Uri

    abstract val sort: String

    /**
     * Queries the repository on every read, passing the uri as a string. A null result becomes an
     * empty list.
     */
    val sections: List<SectionInfo>
        get() = repository.querySections(uri.toString()) ?: emptyList()

    fun queryCursor(uid: String, limit: Int, offset: Int): Cursor {
        return repository.queryCursor(uri, limit, offset, sort)
    }

    fun createItem(cursor: Cursor, section: SectionInfo, position: Int): SectionItem {
        val file = CloudImageFileWrapper.FACTORY.createFormCursor(cursor)
        return SectionItem(section, position, file)
    }

}
