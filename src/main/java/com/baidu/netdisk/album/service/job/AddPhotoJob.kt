/*
 * Adds media to an album on the server in batches of at most 50, and tries each batch up to three
 * times. After each accepted batch, it copies those files' rows from the cloud media table into
 * the album table as one batch of provider inserts. In performExecute, tryAddMedias calls the
 * server and turns any exception into false, saveMediasToDb builds one insert per matching row,
 * and applyOperations commits them. The receiver gets code 1 when every batch is added and code 2
 * when a batch fails all attempts or another error occurs. Batches run in order, so earlier
 * batches stay added if a later one fails.
 */
package com.baidu.netdisk.album.service.job

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.album.io.model.AddMedia
import com.baidu.netdisk.album.provider.AlbumContract
import com.baidu.netdisk.album.provider.AlbumProviderWriter
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract
import com.baidu.netdisk.cloudimage.io.model.CloudImage
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import java.io.IOException
import org.json.JSONException

@Tag("AddPhotoJob")
class AddPhotoJob(private val context: Context,private val bduss: String, private val uid: String, private val receiver: ResultReceiver?,
                  private val albumId: Long
                  , private val medias: List<AddMedia>)
    : BaseJob("AddPhotoJob") {

    /**
     * For example, 120 medias become batches of 50, 50 and 20, and each batch is a separate server
     * call.
     */
    private val maxSize = 50


    override fun performExecute() {
        try {
            medias.chunked(maxSize).forEach { list ->
               var isSuccess = false
                // The range 0..2 gives three attempts. The break stops retrying after the first
                // success.
                for (index in 0..2) {
                    if (tryAddMedias( list)) {
                        isSuccess = true
                        d("add Successt:: $list")
                        // The save runs inside the outer try. If it fails, the general catch sends
                        // code 2 even though the server already accepted this batch.
                        saveMediasToDb(list)
                        break;
                    } else {
                        d("add failed  times:: $index")
                    }
                }
                if (!isSuccess) {
                    d("add failed::   $list")
                    receiver?.send(2, Bundle.EMPTY)
                    // forEach is inline, so this return leaves performExecute. Later batches are
                    // not tried and code 1 is not sent.
                    return
                }
            }
            d("add all success")
            // This is also reached with an empty medias list, because it has no batches.
            receiver?.send(1, Bundle.EMPTY)
        } catch (e: IOException) {
            ServiceErrorHandler.handleError(e, receiver)
            d(e.message.toString())
        } catch (e: RemoteException) {
            d(e.message.toString())
            NetworkErrorHandler.handleError(e, receiver)
        } catch (e: Exception) {
           d(e.message.toString())
            receiver?.send(2, Bundle.EMPTY)
        }
    }

    /**
     * Every exception is swallowed here so the retry loop decides the outcome. The outer handlers
     * in performExecute only see errors raised outside this call.
     */
    private fun tryAddMedias(list: List<AddMedia>): Boolean {
        try {
            AlbumApi(bduss, uid).addMedia(albumId, list)
            return true
        } catch (e: IOException) {
            d(e.message.toString())
        } catch (e: RemoteException) {
            d(e.message.toString())
        } catch (e: Exception) {
            d(e.message.toString())
        }
        return false
    }

    private fun saveMediasToDb(list: List<AddMedia>) {
        val providerWriter = AlbumProviderWriter(bduss)
        val operations = arrayListOf<ContentProviderOperation>()
        val insertUri = AlbumContract.AlbumColumns.buildBdussUri(bduss).buildUpon().build()
        val fsIdList = list.map { it.fsId }
        var cursor: Cursor? = null
        // The IN list is built by joining the ids with commas; for example, fsIds 11 and 12 give
        // "<FS_ID column> IN (11,12)". Files with no row in the cloud media table get no insert.
        val where = "${AlbumContract.AlbumColumns.FS_ID} IN (${TextUtils.join(",", fsIdList)})"
        try {
            cursor = context.contentResolver.query(
                BaseCloudImageContract.BaseCloudImageFileTable.buildCloudMediaUri(bduss),
                AlbumContract.CloudAlbumFileQuery.PROJECTION,
                where,
                null,
                null)
            // The same CloudImage instance is refilled with every field for each row.
            val image = CloudImage()
            if (cursor?.moveToFirst() == true) {
                do {
                    // These indexes follow the order of CloudAlbumFileQuery.PROJECTION. Columns 0,
                    // 12 and 13 are not read, and changing the projection shifts every index.
                    image.fsId = cursor.getLong(1)
                    image.mYear = cursor.getInt(2)
                    image.mMonth = cursor.getInt(3)
                    image.mDay = cursor.getInt(4)
                    image.md5 = cursor.getString(5)
                    image.filename = cursor.getString(6)
                    image.serverCTime = cursor.getLong(7)
                    image.serverMTime = cursor.getLong(8)
                    image.path = cursor.getString(9)
                    image.size = cursor.getLong(10)
                    image.dateTaken = cursor.getLong(11)
                    image.category = cursor.getInt(14)
                    image.duration = cursor.getLong(15)
                    val builder = ContentProviderOperation.newInsert(insertUri)
                    operations.add(providerWriter.buildImageOperation(albumId, image, builder))
                } while (cursor.moveToNext())
            }
        } finally {
            // The cursor is closed before the batch is applied, even when the query throws.
            CursorUtils.closeCursor(cursor)
        }
        // This is called even when no rows matched, which applies an empty batch.
        applyOperations(operations)
    }
    private fun applyOperations(operations: ArrayList<ContentProviderOperation>) {
        try {
            // The list is cleared only after the batch succeeds.
            context.contentResolver.applyBatch(AlbumContract.contentAuthority, operations)
            operations.clear()
        } catch (ex: android.os.RemoteException) {
            e(ex.toString())
            // Provider failures are rethrown as JSONException. performExecute's general catch
            // turns that into code 2.
            throw JSONException(ex.message)
        } catch (ex: OperationApplicationException) {
            e(ex.toString())
            throw JSONException(ex.message)
        }
    }


}
