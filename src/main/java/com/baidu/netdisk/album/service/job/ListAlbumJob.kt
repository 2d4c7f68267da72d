/*
 * Pages through the account's cloud album list and mirrors it into the album content provider.
 * performExecute loops: fetchAlbums asks for limit albums from offset start, and saveAlbums
 * applies one batch that inserts the page and, for the first page only, first deletes every stored
 * album. start then advances by the number of albums received. The receiver gets code 1 once the
 * first page is stored, and code 2 on an unexpected request error or a failed batch; IO and remote
 * errors go to the shared handlers. Paging stops on a null response, a failed save, or when no
 * more albums are reported.
 */
package com.baidu.netdisk.album.service.job

import android.content.ContentProviderOperation
import android.content.ContentProviderOperation.newDelete
import android.content.ContentProviderOperation.newInsert
import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.album.io.model.CloudAlbum
import com.baidu.netdisk.album.io.model.CloudAlbumResponse
import com.baidu.netdisk.album.provider.AlbumContract
import com.baidu.netdisk.album.provider.AlbumProviderWriter
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.io.IOException

@Tag("ListAlbumJob")
internal class ListAlbumJob(
    val resultReceiver: ResultReceiver?,
    val context: Context,
    val bduss: String,
    val uid: String,
    private val sort: Int,
    val type: Int
) : BaseReportJob("ListAlbumJob") {

  private var start = 0
  private val limit = 10

  private var albumProvider: AlbumProviderWriter? = null

  /**
   * Set by saveAlbums when the batch fails; performExecute checks it after each save to end
   * paging.
   */
  private var saveFailed = false

  /**
   * 请求相册列表分页参数:
   * 1. 每页固定size为 [limit] 这里是10
   * 2. 从 0 页开始，知道把最后一页取出
   */
  override fun performExecute() {
    albumProvider = AlbumProviderWriter(bduss)
    do {
      val albumsResponse = fetchAlbums() ?: break
      // An empty page also ends the loop, since start would not advance and the same offset would
      // be requested again.
      val hasMore = albumsResponse.hasMore && !albumsResponse.albums.isNullOrEmpty()
      saveAlbums(albumsResponse.albums)
      if (saveFailed) break
      // Sent only while start is still 0, that is after the first page is stored, so code 1 goes
      // out once.
      if (start == 0) {
        resultReceiver?.send(1, Bundle.EMPTY)
      }
      // Example: a first page of 10 albums moves start from 0 to 10, which becomes the offset of
      // the next request.
      start += albumsResponse.albums?.size ?: 0
      "request albums list:$start hasMore:$hasMore".d()
    } while (hasMore)
  }

  private fun fetchAlbums(): CloudAlbumResponse? {
    var result: CloudAlbumResponse? = null
    try {
      result = AlbumApi(bduss, uid).listAlbums(sort, type, start, limit)
    } catch (error: IOException) {
      ServiceErrorHandler.handleError(error, resultReceiver)
    } catch (error: RemoteException) {
      NetworkErrorHandler.handleError(error, resultReceiver)
    } catch (error: Exception) {
      resultReceiver?.send(2, Bundle.EMPTY)
    }

    return result
  }

  /**
   * 1. 第一页数据需要游标，由于全量更新，因此需要先清理掉数据
   * 2. 插入/更新 相册数据
   * 3. 批量执行
   */
  private fun saveAlbums(albums: ArrayList<CloudAlbum>?) {
    val operations = arrayListOf<ContentProviderOperation>()
      // 第一页需要清理以刷新
      if (start == 0) {
        // The delete is added before the inserts in the same batch, so the old rows go before the
        // first page is written.
        operations.add(
            newDelete(AlbumContract.AlbumTableContract.Companion.buildAlbumsUri(bduss)).build()
        )
      }

      val uri = AlbumContract.AlbumTableContract.Companion.buildAlbumsUri(bduss)
    if (null != albums) {
      val inserts = albums.map {
        newInsert(uri).apply {
          // Depends on albumProvider having been created at the start of performExecute; a null
          // provider leaves the insert without album values.
          albumProvider?.appendAlbumValues(it, this)
        }.build()
      }
      operations.addAll(inserts)
    }

    if (operations.isNotEmpty()){
      // A batch failure is reported to the receiver with code 2 and ends paging.
      runCatching {
        context.contentResolver.applyBatch(AlbumContract.contentAuthority, operations)
      }.onFailure {
        saveFailed = true
        resultReceiver?.send(2, Bundle.EMPTY)
      }
    }
  }

  public fun getSort(): Int = sort
}
