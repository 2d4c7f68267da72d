/*
 * Copies images and videos from the device media store into a per-account local album table, then
 * deletes table rows whose files are gone. The entry call runs the photo merge, the video merge or
 * both, chosen by an action code, and then always runs the cleanup. Each merge queries the media
 * store, with an optional bucket filter, and maps each row to a BaseBucketMedia through the
 * matching bean's fixed column indexes and mapper. It then inserts the batch with an
 * AlbumProviderWriter built for the same bduss. Every query closes its cursor in a finally block,
 * and errors are logged rather than passed on.
 */
package com.baidu.netdisk.album.provider

import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import android.provider.MediaStore
import com.baidu.netdisk.album.io.model.BaseBucketMedia
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.utils.LikeEscapeUtils
import com.baidu.netdisk.utils.TimeUtils
import com.baidu.netdisk.utils.PathUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.toArrayList

/**
 * The class holds no fields, so one shared instance is enough; each call creates its own writer
 * and reads the resolver from the given context.
 */
@Tag("AlbumLocalBucketMergeManager")
class AlbumLocalBucketMergeManager private constructor() {
    companion object {
        /**
         * Synchronized lazy init builds the instance once, even if several threads call
         * getInstance first, so the creation log line appears only once.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            "create AlbumLocalBucketMergeManager".d()

            AlbumLocalBucketMergeManager()
        }

        /**
         * JvmStatic lets Java callers write getInstance() on the class instead of going through
         * Companion.
         */
        @JvmStatic
        fun getInstance() = lazyInstance
    }

    // action: 0 merges photos and videos, 1 only photos, 2 only videos
    fun mergeLocalPhotosAndVideos(
        context: Context, bduss: String,
        buckets: Array<String>?, action: Int = 0
    ) {
        // runCatching discards any throwable from the merges or cleanup, so callers never see a
        // failure and get no result back.
        runCatching {
            var mergePhotoTime = 0L
            var mergeVideoTime = 0L
            // An action other than 0, 1 or 2 skips both merges, but the cleanup still runs and
            // both logged times stay 0.
            if (action == 0) {
                mergePhotoTime = System.currentTimeMillis()
                mergePhotos(context, bduss, buckets)
                mergePhotoTime = System.currentTimeMillis() - mergePhotoTime

                mergeVideoTime = System.currentTimeMillis()
                mergeVideos(context, bduss, buckets)
                mergeVideoTime = System.currentTimeMillis() - mergeVideoTime
            } else if (action == 1) {
                mergePhotoTime = System.currentTimeMillis()
                mergePhotos(context, bduss, buckets)
                mergePhotoTime = System.currentTimeMillis() - mergePhotoTime
            } else if (action == 2) {
                mergeVideoTime = System.currentTimeMillis()
                mergeVideos(context, bduss, buckets)
                mergeVideoTime = System.currentTimeMillis() - mergeVideoTime
            }

            // Cleanup follows every action, so rows for deleted files are removed even when only
            // one media type was merged.
            val cleanTime = System.currentTimeMillis()
            cleanDirtyMedias(context, bduss)

            "mergeLocalPhotosAndVideos mergePhotoTime:$mergePhotoTime mergeVideoTime:${mergeVideoTime} cleanTime:${System.currentTimeMillis() - cleanTime}".d()
        }
    }

    /**
     * Reads images from external storage, optionally limited to the given buckets, and inserts the
     * non-empty mapped batch for this account.
     */
    private fun mergePhotos(context: Context, bduss: String, buckets: Array<String>?) {
        "begin merge photo:${buckets?.contentToString()}".d()
        val writer = AlbumProviderWriter(bduss)
        val contentResolver = context.contentResolver
        // An empty selection queries with no WHERE clause, so all images come back; buckets
        // ["12","34"] give "bucket_id IN (12,34)", with the values joined unquoted into the SQL
        // and no selection args.
        val selection = if (buckets.isNullOrEmpty()) {
            ""
        } else {
            "bucket_id IN (${TextUtils.join(",", buckets.asIterable())})"
        }

        "mergePhotoJob selection:$selection".d()

        var cursor: Cursor? = null
        try {
            // The cursor is assigned inside try so that finally can close it even when the query
            // or the mapping throws.
            cursor = contentResolver.query(
                PhotoBucketBean.URI, PhotoBucketBean.projection, selection, null, PhotoBucketBean.sortOrder
            )
            // A null cursor, zero rows or rows that all lack a path produce no list or an empty
            // one, and then no insert is made.
            photoCursor2MediaFiles(cursor)
                ?.takeIf { it.isNotEmpty() }
                ?.also {
                    "mergePhotoJob insert db:${it.size}".d()
                    writer.insertLocalMedia(context, it)
                }
        } catch (e: Exception) {
            "mergePhotoJob error:${e.message}".e()
        } finally {
            CursorUtils.closeCursor(cursor)
        }
    }

    /**
     * Mirrors mergePhotos with the video URI and projection; the sort order comes from
     * PhotoBucketBean and orders by the DATA column.
     */
    private fun mergeVideos(context: Context, bduss: String, buckets: Array<String>?) {
        "begin merge video:${buckets?.contentToString()}".d()
        val writer = AlbumProviderWriter(bduss)
        val contentResolver = context.contentResolver
        val selection = if (buckets.isNullOrEmpty()) {
            ""
        } else {
            "bucket_id IN (${TextUtils.join(",", buckets.asIterable())})"
        }

        "mergeVideoJob selection:$selection".d()

        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                VideoBucketBean.URI, VideoBucketBean.projection, selection, null, PhotoBucketBean.sortOrder
            )

            videoCursor2MediaFiles(cursor)?.takeIf { it.isNotEmpty() }?.also {
                "mergeVideoJob insert db:${it.size}".d()
                writer.insertLocalMedia(context, it)
            }
        } catch (e: Exception) {
            "mergeVideoJob error:${e.message}".e()
        } finally {
            CursorUtils.closeCursor(cursor)
        }
    }

    /**
     * Loads every row of this account's local media table and deletes the ids whose local_url no
     * longer points to a file on disk.
     */
    private fun cleanDirtyMedias(context: Context, bduss: String) {
        val contentResolver = context.contentResolver

        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                AlbumContract.AlbumLocalMediasTable.buildBdussUri(bduss),
                arrayOf("_id", "local_url"),
                null, null, "date_taken DESC "
            )

            cursor?.apply {
                val writer = AlbumProviderWriter(bduss)
                // A single row is checked directly and deleted only if its file is missing.
                if (count == 1) {
                    moveToFirst()

                    val id = getLong(0)
                    val hasFile = PathUtils.isFileExist(getString(1))
                    if (!hasFile) {
                        "cleanDirtyMedia dirty ids:$id".d()
                        writer.deleteByIds(context, arrayListOf(id))
                    }

                    // Because apply is inline, this return leaves cleanDirtyMedias itself, and the
                    // finally block still closes the cursor.
                    return
                }

                // Collects the ids of missing files; with zero rows the list is empty and
                // deleteByIds is still called with it.
                val ids = this.asSequence()
                    .filter { !PathUtils.isFileExist(it.getString(1)) }
                    .map { it.getLong(0) }
                    .toArrayList()


                "cleanDirtyMedia dirty ids:$ids count:${ids.size}".d()
                writer.deleteByIds(context, ids)
            }
        } catch (e: Exception) {
            "cleanDirtyMedia error:${e.message}".d()
        } finally {
            CursorUtils.closeCursor(cursor)
        }
    }

    /**
     * Returns null for a null or empty cursor, and drops rows whose DATA path is null or empty
     * before mapping.
     */
    private fun photoCursor2MediaFiles(cursor: Cursor?): ArrayList<BaseBucketMedia>? {
        return cursor
            ?.takeIf { it.count > 0 }
            ?.asSequence()
            ?.filter { !it.getString(PhotoBucketBean.DATA).isNullOrEmpty() }
            ?.map(PhotoBucketBean.mapper)
            ?.toArrayList()
    }

    /**
     * Same as the photo conversion, but reads the DATA column and uses the mapper from
     * VideoBucketBean.
     */
    private fun videoCursor2MediaFiles(cursor: Cursor?): ArrayList<BaseBucketMedia>? {
        return cursor
            ?.takeIf { it.count > 0 }
            ?.asSequence()
            ?.filter { !it.getString(VideoBucketBean.DATA).isNullOrEmpty() }
            ?.map(VideoBucketBean.mapper)
            ?.toArrayList()
    }

    /**
     * These constants are positions in the projection below, so reordering or adding a projection
     * column requires updating them.
     */
    interface PhotoBucketBean {
        companion object {
            const val id = 0
            const val displayName = 1
            const val DATA = 2
            const val SIZE = 3
            const val WIDTH = 4
            const val height = 5
            const val dateTaken = 6
            const val dateAdded = 7
            const val mimeType = 8
            const val bucketId = 9
            const val bucketDisplayName = 10

            val URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            )

            /**
             * Binary collation sorts paths byte by byte and case-sensitively, so "/B" comes before
             * "/a".
             */
            val sortOrder = "${MediaStore.Images.Media.DATA} COLLATE BINARY ASC"

            /**
             * Builds one BaseBucketMedia from the current cursor row and reads columns only by the
             * index constants above.
             */
            val mapper: (Cursor) -> BaseBucketMedia = {
                val path = it.getString(DATA)
                val addTime = it.getLong(dateAdded)
                val bucketId = it.getString(bucketId)
                val name = it.getString(bucketDisplayName)

                BaseBucketMedia(
                    bucketId,
                    name,
                    path,
                    addTime
                ).also { bucketMedia ->
                    val mediaId: String = it.getString(id)
                    bucketMedia.thumbnailUrl = ""
                    // MediaStore DATE_TAKEN is in milliseconds and is reduced to seconds here, for
                    // example 1500000000123 becomes 1500000000.
                    val dateTaken = it.getLong(dateTaken) / 1000
                    bucketMedia.fileSize = it.getLong(SIZE)
                    bucketMedia.fileWidth = it.getInt(WIDTH)
                    bucketMedia.fileHeight = it.getInt(height)
                    bucketMedia.dateDaken = dateTaken
                    bucketMedia.fileType = 3
                    bucketMedia.fileName = it.getString(displayName)
                    // Picks the date used for year, month and day: taken time if positive, else
                    // added time (already in seconds), else 0. The example above yields
                    // 1500000000000 ms, so the sub-second part is lost.
                    val timesMills = when {
                        dateTaken > 0 -> {
                            dateTaken * 1000
                        }
                        addTime > 0 -> {
                            addTime * 1000
                        }
                        else -> 0L
                    }
                    bucketMedia.year = TimeUtils.getYear(timesMills)
                    bucketMedia.month = TimeUtils.getMonth(timesMills)
                    bucketMedia.day = TimeUtils.getDayOfMonth(timesMills)

                    val mimeType = it.getString(mimeType) ?: ""
                    // Uses the part after the first slash of the MIME type: "image/jpeg" gives
                    // "jpeg", "image" with no slash stays "image", and a blank type stays as it
                    // is.
                    bucketMedia.fileSuffix =
                        if (mimeType.isBlank()) {
                            mimeType
                        } else {
                            val suffix = mimeType.split("/").toTypedArray()
                            if (suffix.size < 2) {
                                mimeType
                            } else suffix[1]
                        }
                }
            }
        }
    }

    /**
     * DURATION sits at index 9 here, so the bucket columns move to 10 and 11, unlike in
     * PhotoBucketBean.
     */
    interface VideoBucketBean {
        companion object {
            const val id = 0
            const val displayName = 1
            const val DATA = 2
            const val SIZE = 3
            const val WIDTH = 4
            const val height = 5
            const val dateTaken = 6
            const val dateAdded = 7
            const val mimeType = 8
            const val DURATION = 9
            const val bucketId = 10
            const val bucketDisplayName = 11

            val URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            val projection = arrayOf(
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.WIDTH,
                MediaStore.Video.VideoColumns.HEIGHT,
                MediaStore.Video.VideoColumns.DATE_TAKEN,
                MediaStore.Video.VideoColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.MIME_TYPE,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.BUCKET_ID,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
            )


            /**
             * Same mapping as the photo mapper, except it sets type 1 and copies the MediaStore
             * duration, which is in milliseconds.
             */
            val mapper: (Cursor) -> BaseBucketMedia = {
                val path = it.getString(DATA)
                val addTime = it.getLong(dateAdded)
                val bucketId = it.getString(bucketId)
                val name = it.getString(bucketDisplayName)

                BaseBucketMedia(
                    bucketId,
                    name,
                    path,
                    addTime
                ).also { bucketMedia ->
                    val mediaId: String = it.getString(id)
                    bucketMedia.thumbnailUrl = ""
                    val dateTaken = it.getLong(dateTaken) / 1000
                    bucketMedia.fileSize = it.getLong(SIZE)
                    bucketMedia.fileWidth = it.getInt(WIDTH)
                    bucketMedia.fileHeight = it.getInt(height)
                    bucketMedia.dateDaken = dateTaken
                    bucketMedia.fileType = 1
                    bucketMedia.duration = it.getLong(DURATION)
                    bucketMedia.fileName = it.getString(displayName)

                    // Falls back from taken time to added time to 0, the same way as the photo
                    // mapper.
                    val timesMills = when {
                        dateTaken > 0 -> {
                            dateTaken * 1000
                        }
                        addTime > 0 -> {
                            addTime * 1000
                        }
                        else -> 0L
                    }
                    bucketMedia.year = TimeUtils.getYear(timesMills)
                    bucketMedia.month = TimeUtils.getMonth(timesMills)
                    bucketMedia.day = TimeUtils.getDayOfMonth(timesMills)

                    val mimeType = it.getString(mimeType) ?: ""
                    // Splits the MIME type the same way as for photos, for example "video/mp4"
                    // gives "mp4".
                    bucketMedia.fileSuffix =
                        if (mimeType.isBlank()) {
                            mimeType
                        } else {
                            val suffix = mimeType.split("/").toTypedArray()
                            if (suffix.size < 2) {
                                mimeType
                            } else suffix[1]
                        }
                }
            }
        }
    }
}
