/*
 * Maps a cursor row to a BaseBucketMedia by handing it to VideoBucketBean's mapper, exposed as a
 * singleton Function1 for cursor-to-media conversion.
 */
package com.baidu.netdisk.album.provider

import android.database.Cursor

import com.baidu.netdisk.album.io.model.BaseBucketMedia

/**
 * @desc 视频转化映射
 */
internal object AlbumLocalBucketMergeManagerVideoCursor2MediaFilesClosure2x2 : Function1<Cursor, BaseBucketMedia> {
    override fun invoke(cursor: Cursor): BaseBucketMedia {
        return AlbumLocalBucketMergeManager.VideoBucketBean.mapper.invoke(cursor)
    }
}
