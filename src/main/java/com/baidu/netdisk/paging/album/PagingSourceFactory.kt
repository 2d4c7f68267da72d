/*
 * Chooses a paging source by view type: day sections use CloudImagePagingSource and month sections
 * use AlbumMonthPagingSource.
 */
package com.baidu.netdisk.paging.album

import android.content.Context
import com.baidu.netdisk.paging.DaySection
import com.baidu.netdisk.paging.MonthSection
import com.baidu.netdisk.paging.PagingViewType
import com.baidu.netdisk.paging.SectionInfo
import com.baidu.netdisk.paging.SectionItem
import com.baidu.netdisk.paging.BasePagingSource
import com.baidu.netdisk.timeline.MediaTypes

/**
 * <p>
 *      分页影像源工厂，根据不同的分页类型生成不同的分页影像处理类
 * </p>
 *
 */
class PagingSourceFactory {

    fun create(
        context: Context,
        type: PagingViewType,
        mediaType: MediaTypes
    ): BasePagingSource<SectionInfo, SectionItem> {
        // Each call builds a new source for the given context and media type. Nothing is kept
        // between calls.
        return when (type) {
            DaySection -> CloudImagePagingSource(context, mediaType)
            MonthSection -> AlbumMonthPagingSource(context, mediaType)
        }
    }

}
