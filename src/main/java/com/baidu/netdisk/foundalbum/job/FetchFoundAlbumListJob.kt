/*
 * Pages through the found-album list from the server, stores it in a content provider under the
 * account's uid, and reports the outcome through a ResultReceiver. performExecute first checks
 * that the passed Evidence matches the logged-in account. It then calls listAlbums repeatedly
 * while the server reports more pages, and hands each page to saveAlbums. Only the first page
 * clears previously stored rows; later pages are added after them.
 */
package com.baidu.netdisk.foundalbum.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.foundalbum.job.api.FoundAlbumApi
import com.baidu.netdisk.foundalbum.model.FoundAlbum
import com.baidu.netdisk.foundalbum.model.FoundAlbumContract
import com.baidu.netdisk.foundalbum.model.FoundAlbumMapper
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.database.extension.Disable
import com.torsavio.kotlin.database.extension.notify
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.invoke
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

@Tag("FetchFoundAlbumListJob")
class FetchFoundAlbumListJob(private val context: Context,
                             private val evidence: Evidence,
                             private val cursor: String?,
                             private val sortType: Int, // 排序方式
                             private val showType: Int, // 展示方式
                             private val resultReceiver: ResultReceiver) : BaseReportJob("FetchFoundAlbumListJob") {

    /**
     * Built on first use, so a job rejected by the account check never creates the API client.
     */
    val albumApi by lazy { FoundAlbumApi(evidence) }

    override fun performExecute() {
        super.performExecute()

        val localUid = AccountUtils.getInstance().uid
        val localToken = AccountUtils.getInstance().bduss

        // Both sides must be non-empty, and uid and bduss must each match; otherwise the job
        // reports right(false) instead of an error and sends no request.
        if (localUid.isNullOrEmpty() || localToken.isNullOrEmpty()
                || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
                || localUid != evidence.uid || localToken != evidence.bduss) {
            // 可能传入凭据是空字符串，不允许，或者账号不一致
            resultReceiver.right(false)
            return
        }

        var hasMore: Boolean
        // True only for the first page, so old rows are cleared once and later pages are only
        // added.
        var dropPrevious = true
        do {
            when (val either = albumApi.listAlbums(cursor, sortType, showType)) {
                is Either.Right -> {
                    saveAlbums(dropPrevious, either.value.foundAlbums)
                    hasMore = either.value.hasMore
                    dropPrevious = false
                }
                is Either.Left -> {
                    // A failed page stops the loop and reports wrong(); rows already saved from
                    // earlier pages are kept.
                    resultReceiver.wrong()
                    hasMore = false // 结束同步
                    return
                }
            }
        } while (hasMore)
        resultReceiver.right(true)
    }

    private fun saveAlbums(dropPrevious: Boolean, foundAlbums: ArrayList<FoundAlbum>) {
        context.contentResolver {
            // 数据的感知利用内容提供器
            if (dropPrevious) {
                // 第一次同步发现相册需要清理旧数据
                -notify(FoundAlbumContract.FOUND_ALBUMS(evidence.uid), if (foundAlbums.isNotEmpty()) Disable.ALL else null)
            }
            plus(FoundAlbumContract.FOUND_ALBUMS(evidence.uid), foundAlbums.map { FoundAlbumMapper.toContentValues(it) })
        }
    }
}
