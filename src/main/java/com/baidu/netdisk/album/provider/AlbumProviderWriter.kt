/*
 * Turns cloud album, cloud image, cloud file and local media models into content-provider rows and
 * operations, and sends deletes, bulk inserts and a close-database update through the Context's
 * ContentResolver. The writer keeps only the bduss passed at construction, which closeDatabase and
 * deleteAllAlbumImages use; the local-media methods read the current account's bduss instead.
 * Image rows come out two ways, as ContentValues or as a ContentProviderOperation, with the same
 * column set, so the two must change together. The caller supplies each operation builder and so
 * chooses its URI and kind.
 */
package com.baidu.netdisk.album.provider

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.BaseColumns
import android.text.TextUtils

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.album.io.model.BaseBucketMedia
import com.baidu.netdisk.album.io.model.CloudAlbum
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudimage.io.model.CloudImage
import com.baidu.netdisk.utils.LikeEscapeUtils
import com.baidu.netdisk.utils.TimeUtils
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

/**
 * bduss may be null: closeDatabase then makes no resolver call, and deleteAllAlbumImages passes
 * the null on to the URI builder.
 */
class AlbumProviderWriter(private val bduss: String?) {
    /**
     * Sends an update to the close-database URI for this writer's bduss and catches any error,
     * returning nothing in either case.
     */
    fun closeDatabase(context: Context) {
        val result = try {
            // The placeholder pair is the only value sent; the target is chosen by the URI path
            // and its bduss query parameter.
            val dummyValues = ContentValues(1).also {
                it.put("empty", "empty")
            }
            // With a null bduss no update is issued and the result is success(null).
            success(bduss?.let {
                context.contentResolver.update(
                    CloseDatabaseUri.buildUri(it),
                    dummyValues,
                    null,
                    null
                )
            })
        } catch (throwable: Throwable) {
            // Any Throwable from the resolver or the provider, unchecked ones included, is passed
            // to e() and wrapped as failure(throwable).
            throwable.e()
            failure(throwable)
        }
        // Neither branch's value leaves the method, so callers cannot learn whether the close
        // worked.
        when (result) {
            is Either.Left -> Either.Left("closeDatabase".d())
            is Either.Right -> Unit
        }
    }

    /**
     * Builds one album-image row for use outside a batch; its keys match buildImageOperation
     * exactly, so a column added to one must be added to the other.
     */
    fun toContentValues(
        albumId: Long,
        cloudImage: CloudImage
    ): ContentValues {
        return ContentValues().apply {
            put("album_id", albumId)
            put(AlbumContract.AlbumColumns.getFsIdColumn(), cloudImage.fsId)
            put("country", cloudImage.getCountry())
            put("province", cloudImage.getProvince())
            put("city", cloudImage.getCity())
            put("district", cloudImage.getDistrict())
            put("street", cloudImage.getStreet())
            put("year", cloudImage.mYear)
            put("month", cloudImage.mMonth)
            put("day", cloudImage.mDay)
            put("date_taken", cloudImage.getDateTaken())
            put("latitude", cloudImage.latitude)
            put("longitude", cloudImage.longitude)
            put("recovery", cloudImage.recovery)
            // The key is spelled ctimte here and in buildImageOperation, and anything reading the
            // column has to use that same spelling.
            put("ctimte", cloudImage.mCTime)
            put(AlbumContract.AlbumColumns.getLocalCTimeColumn(), cloudImage.localCTime)
            put(AlbumContract.AlbumColumns.getLocalMTimeColumn(), cloudImage.localMTime)
            put(AlbumContract.AlbumColumns.getMd5Column(), cloudImage.md5)
            put(AlbumContract.AlbumColumns.getFilenameColumn(), cloudImage.filename)
            put(AlbumContract.AlbumColumns.getServerCTimeColumn(), cloudImage.serverCTime)
            put(AlbumContract.AlbumColumns.getServerMTimeColumn(), cloudImage.serverMTime)
            put(AlbumContract.AlbumColumns.getPathColumn(), cloudImage.path)
            put(AlbumContract.AlbumColumns.getSizeColumn(), cloudImage.size)
            put("image_width", cloudImage.getWidth())
            put("image_height", cloudImage.getHeight())
            put(AlbumContract.AlbumColumns.getParentPathColumn(), cloudImage.getParentPath())
            put(AlbumContract.AlbumColumns.getCategoryColumn(), cloudImage.category)
            put(AlbumContract.AlbumColumns.getDurationColumn(), cloudImage.duration)
            put("image_orientation", cloudImage.orientation)
            put("face_info", cloudImage.faceInfo)
            put("fgid", cloudImage.fgid)
            put("is_optimal", cloudImage.isOptimal)
        }
    }

    /**
     * Deletes the listed fs ids from one album and returns true only if the resolver reports at
     * least one removed row.
     */
    fun deleteImages(
        context: Context,
        uri: Uri,
        albumId: Long,
        cloudImages: List<Long>
    ): Boolean {
        // album_id is bound as an argument while the ids are joined inline, e.g. albumId 7 and ids
        // [11, 12] give album_id=? AND <fs id column> IN(11,12) with argument "7".
        val selection = StringBuilder().run {
            append("album_id").append("=?")
            append(" AND ")
            append(AlbumContract.AlbumColumns.getFsIdColumn()).append(" IN")
            append("(").append(TextUtils.join(",", cloudImages)).append(")")
            toString()
        }
        return context.contentResolver.delete(
            uri,
            selection,
            arrayOf(java.lang.Long.toString(albumId))
        ) > 0
    }

    /**
     * 删除所有相册图片
     */
    fun deleteAllAlbumImages(context: Context) {
        // With no selection or arguments, every row the provider maps to the albums URI for this
        // bduss is removed.
        context.contentResolver.delete(
            AlbumContract.AlbumTableContract.buildAlbumsUri(bduss),
            null,
            null
        )
    }

    fun appendAlbumValues(
        album: CloudAlbum,
        builder: ContentProviderOperation.Builder
    ) {
        // Every album column is set on the caller's builder and yielding is allowed; the builder
        // keeps these values, but the operation from the final build() is not returned, so the
        // caller must build its own from the same builder.
        builder.withValue(
            "album_id",
            album.albumId
        ).withValue(
            "type",
            album.type
        ).withValue("cover", album.cover)
            .withValue("name", album.name)
            .withValue(
                "image_count",
                album.imageCnt
            ).withValue(
                "video_count",
                album.videoCnt
            ).withValue("ctime", album.ctime)
            .withValue("mtime", album.mtime)
            .withValue("status", album.status)
            .withValue(
                "start_time",
                album.startTime
            ).withValue("end_time", album.endTime)
            .withValue("nickname", album.nickname)
            .withValue("sex", album.sex).withValue(
                "relationship",
                album.relationship
            ).withValue("birthday", album.birthday)
            .withValue("server_path", album.path)
            .withValue("server_md5", album.md5)
            .withYieldAllowed(true).build()
    }

    fun buildImageOperation(
        albumId: Long,
        cloudImage: CloudImage,
        builder: ContentProviderOperation.Builder
    ): ContentProviderOperation {
        // Same columns as toContentValues, returned as an operation; withYieldAllowed lets a long
        // applyBatch yield the database to other threads between operations.
        return builder.withValue("album_id", albumId)
            .withValue(AlbumContract.AlbumColumns.getFsIdColumn(), cloudImage.fsId)
            .withValue("country", cloudImage.getCountry())
            .withValue("province", cloudImage.getProvince())
            .withValue("city", cloudImage.getCity())
            .withValue("district", cloudImage.getDistrict())
            .withValue("street", cloudImage.getStreet())
            .withValue("year", cloudImage.mYear)
            .withValue("month", cloudImage.mMonth)
            .withValue("day", cloudImage.mDay)
            .withValue("date_taken", cloudImage.getDateTaken())
            .withValue("latitude", cloudImage.latitude)
            .withValue("longitude", cloudImage.longitude)
            .withValue("recovery", cloudImage.recovery)
            .withValue("ctimte", cloudImage.mCTime)
            .withValue(AlbumContract.AlbumColumns.getLocalCTimeColumn(), cloudImage.localCTime)
            .withValue(AlbumContract.AlbumColumns.getLocalMTimeColumn(), cloudImage.localMTime)
            .withValue(AlbumContract.AlbumColumns.getMd5Column(), cloudImage.md5)
            .withValue(AlbumContract.AlbumColumns.getFilenameColumn(), cloudImage.filename)
            .withValue(AlbumContract.AlbumColumns.getServerCTimeColumn(), cloudImage.serverCTime)
            .withValue(AlbumContract.AlbumColumns.getServerMTimeColumn(), cloudImage.serverMTime)
            .withValue(AlbumContract.AlbumColumns.getPathColumn(), cloudImage.path)
            .withValue(AlbumContract.AlbumColumns.getSizeColumn(), cloudImage.size)
            .withValue("image_width", cloudImage.getWidth())
            .withValue("image_height", cloudImage.getHeight())
            .withValue(AlbumContract.AlbumColumns.getParentPathColumn(), cloudImage.getParentPath())
            .withValue(AlbumContract.AlbumColumns.getCategoryColumn(), cloudImage.category)
            .withValue(AlbumContract.AlbumColumns.getDurationColumn(), cloudImage.duration)
            .withValue("image_orientation", cloudImage.orientation)
            .withValue("face_info", cloudImage.faceInfo)
            .withValue("fgid", cloudImage.fgid)
            .withValue("is_optimal", cloudImage.isOptimal)
            .withYieldAllowed(true).build()
    }

    fun buildFileOperation(
        albumId: Long,
        cloudFile: CloudFile,
        builder: ContentProviderOperation.Builder
    ): ContentProviderOperation {
        // The chosen ctime is treated as seconds and multiplied into milliseconds for TimeUtils,
        // e.g. 1,500,000,000 becomes 1,500,000,000,000; when both times are zero, the year, month
        // and day come from timestamp 0.
        val timestamp = getEarliestCTime(cloudFile) * 1000
        // Only the columns a CloudFile carries are set, so location, date_taken, recovery, ctimte,
        // orientation, face_info, fgid and is_optimal stay unset; the parent path is null when
        // getParent() returns null.
        return builder.withValue("album_id", albumId)
            .withValue(AlbumContract.AlbumColumns.getFsIdColumn(), cloudFile.id)
            .withValue("year", TimeUtils.getYear(timestamp))
            .withValue("month", TimeUtils.getMonth(timestamp))
            .withValue("day", TimeUtils.getDayOfMonth(timestamp))
            .withValue(AlbumContract.AlbumColumns.getLocalCTimeColumn(), cloudFile.localCTime)
            .withValue(AlbumContract.AlbumColumns.getLocalMTimeColumn(), cloudFile.localMTime)
            .withValue(AlbumContract.AlbumColumns.getMd5Column(), cloudFile.md5)
            .withValue(AlbumContract.AlbumColumns.getFilenameColumn(), cloudFile.filename)
            .withValue(AlbumContract.AlbumColumns.getServerCTimeColumn(), cloudFile.serverCTime)
            .withValue(AlbumContract.AlbumColumns.getServerMTimeColumn(), cloudFile.serverMTime)
            .withValue(AlbumContract.AlbumColumns.getPathColumn(), cloudFile.path)
            .withValue(AlbumContract.AlbumColumns.getSizeColumn(), cloudFile.size)
            .withValue("image_width", cloudFile.mImageWidth)
            .withValue("image_height", cloudFile.mImageHeight)
            .withValue(AlbumContract.AlbumColumns.getParentPathColumn(), cloudFile.getParent()?.path)
            .withValue(AlbumContract.AlbumColumns.getCategoryColumn(), cloudFile.category)
            .withValue(AlbumContract.AlbumColumns.getDurationColumn(), cloudFile.getDuration())
            .withYieldAllowed(true).build()
    }

    /**
     * Takes localCTime when positive, otherwise serverCTime when positive, otherwise 0; it does
     * not take the smaller of the two, e.g. local 900 and server 500 gives 900.
     */
    private fun getEarliestCTime(cloudFile: CloudFile): Long {
        return if (cloudFile.localCTime > 0) cloudFile.localCTime else if (cloudFile.serverCTime > 0) cloudFile.serverCTime else 0L
    }

    /**
     * 批量插入操作
     */
    fun insertLocalMedia(context: Context, mediaList: ArrayList<BaseBucketMedia>) {
        // values holds one ContentValues per media in the same order as mediaList; an empty list
        // results in a bulkInsert of an empty array.
        val values = arrayOfNulls<ContentValues>(mediaList.size).run {
            Array(mediaList.size) { ContentValues() }
        }
        // Rows go under the current account's bduss from AccountUtils, not under the bduss this
        // writer was built with.
        val contentUri = AlbumContract.AlbumLocalMediasTable.buildBdussUri(AccountUtils.getInstance().bduss)
        values.indices.forEach {
            values[it] = ContentValues().apply {
                put("local_url", mediaList[it].getLocalPath())
                put("file_category", mediaList[it].getFileType())
                // backup_state is written as 100 for every inserted row.
                put("backup_state", 100)
                put("thumbnail_url", mediaList[it].getThumbnailUrl())
                put("file_size", mediaList[it].getFileSize())
                put("suffix_name", mediaList[it].getFileSuffix())
                put("image_width", mediaList[it].getFileWidth())
                put("image_height", mediaList[it].getFileHeight())
                put("date_taken", mediaList[it].getDateDaken())
                put("bucket_id", mediaList[it].bucketId)
                put("bucket_display_name", mediaList[it].bucketName)
                put("duration", mediaList[it].getDuration())
                // tag depends on the file type
                if (3 == mediaList[it].getFileType()) {
                    // File type 3 is tagged 1101.
                    put("tag_id", 1101)
                } else if (1 == mediaList[it].getFileType()) {
                    // File type 1 is tagged 1100; any other file type leaves tag_id out of the row
                    // entirely.
                    put("tag_id", 1100)
                }
                // client_ctime is filled from getLmtime(), not from a creation-time getter.
                put("client_ctime", mediaList[it].getLmtime())
                put("file_name", mediaList[it].getFileName())
                put("day", mediaList[it].getDay())
                put("month", mediaList[it].getMonth())
                put("year", mediaList[it].getYear())
            }
        }

        // All rows go in one bulkInsert call, and the count it returns is discarded.
        context.contentResolver.bulkInsert(contentUri, values)
    }

    /**
     * 删除本地数据
     */
    fun deleteByLocalUrl(context: Context, localPath: String) {
        val contentUri = AlbumContract.AlbumLocalMediasTable.buildBdussUri(AccountUtils.getInstance().bduss)
        // Exact match on local_url, with the path passed as a bound argument so it needs no
        // escaping; this also uses the current account's bduss.
        context.contentResolver.delete(contentUri,
            "local_url =? ", arrayOf(localPath))
    }

    /**
     * 删除本地数据
     */
    fun deleteByIds(context: Context, ids: List<Long>) {
        val contentUri = AlbumContract.AlbumLocalMediasTable.buildBdussUri(AccountUtils.getInstance().bduss)
        // Ids are joined inline with no selection arguments, e.g. [4, 9] gives _id IN (4,9).
        context.contentResolver.delete(contentUri,
            "${BaseColumns._ID} IN (${TextUtils.join(",", ids)})", null)
    }
}
