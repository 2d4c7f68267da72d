/*
 * Maps a cursor row to a BaseBucketMedia by handing it to PhotoBucketBean's mapper, exposed as a
 * singleton Function1 for cursor-to-media conversion.
 */
package com.baidu.netdisk.album.provider

import android.database.Cursor

import com.baidu.netdisk.album.io.model.BaseBucketMedia

/**
 * @desc 图片转换映射
 */
internal object AlbumLocalBucketMergeManagerPhotoCursor2MediaFilesClosure2x2 : Function1<Cursor, BaseBucketMedia> {
    override fun invoke(cursor: Cursor): BaseBucketMedia {
        return AlbumLocalBucketMergeManager.PhotoBucketBean.mapper.invoke(cursor)
    }
}
