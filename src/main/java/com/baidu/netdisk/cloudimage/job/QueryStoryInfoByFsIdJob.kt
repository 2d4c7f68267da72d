/*
 * Counts the current account's local photos, screenshots, living photos and videos and sends count
 * and size totals to a ResultReceiver. After the Evidence is checked against the signed-in
 * account, queryMediaInfos reads matching rows from the album local-media provider and maps each
 * to LocalMedia. It then passes the list to buildMediaInfos. That method walks the list once and
 * returns four LocalMediaInfo entries in a fixed order.
 */
package com.baidu.netdisk.cloudimage.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.album.provider.AlbumContract
import com.baidu.netdisk.cloudimage.model.LocalMedia
import com.baidu.netdisk.cloudimage.model.LocalMediaInfo
import com.baidu.netdisk.cloudimage.model.toLocalMedia
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.toArrayList
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

/**
 * 文件类型
 */
const val CATEGORY_VIDEO = 1      //视频
const val CATEGORY_DOCUMENT = 2   //文档
const val CATEGORY_PHOTO = 3      //照片
const val CATEGORY_OTHER = 4

private const val SCREENSHOT_SUFFIX = "screenshot"          //截图
/**
 * Gap in milliseconds below which a photo is counted as living relative to the current anchor
 * photo.
 */
private const val BURST_INTERVAL = 20 * 1000L                          //连拍间隔时间 20s

/**
 * 查询本地媒资统计信息
 */
class QueryStoryInfoByFsIdJob(
    private val context: Context,
    private val evidence: Evidence,
    private val resultReceiver: ResultReceiver)
    : BaseReportJob("QueryStoryInfoByFsIdJob") {

    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
            || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
            || uid != evidence.uid || bduss != evidence.bduss) {
            wrong<String>(resultReceiver)
            return
        }

        val localMediaInfos = queryMediaInfos()
        right(resultReceiver, localMediaInfos)
    }

    private fun queryMediaInfos(): ArrayList<LocalMediaInfo> {
        val resolver = context.contentResolver
        // The bduss here equals evidence.bduss after the check; the selection keeps photo rows,
        // rows whose suffix_name is screenshot and video rows, with no sort order passed.
        val cursor = resolver.query(
            AlbumContract.AlbumLocalMediasTable.buildBdussUri(AccountUtils.getInstance().bduss),
            AlbumContract.AlbumLocalMediasTable.AlbumLocalMediasProjection.PROJECTION,
            "file_category=? OR suffix_name=? OR file_category=?",
            arrayOf(CATEGORY_PHOTO.toString(),
                SCREENSHOT_SUFFIX,
                CATEGORY_VIDEO.toString()),
            null)

        // A null cursor sends an empty list instead of the four totals.
        if (cursor != null) {
            // The cursor is closed only after the whole sequence has been copied into the list.
            val localMediaList = cursor.asSequence().map { cursor.toLocalMedia() }.toArrayList()
            cursor.close()
            return buildMediaInfos(localMediaList)
        }
        return arrayListOf()
    }

    /**
     * 构建不同source下的媒资信息
     */
    private fun buildMediaInfos(localMediaList: ArrayList<LocalMedia>): ArrayList<LocalMediaInfo> {
        val infos = ArrayList<LocalMediaInfo>()
        var mediaNum = 0
        var mediaSize = 0L
        var screenshotNum = 0
        var screenshotSize = 0L
        var livingNum = 0
        var livingSize = 0L
        var videoNum = 0
        var videoSize = 0L

        var previousPhotoTime = 0L
        // The three checks are independent, so a photo whose suffix is screenshot counts in both
        // the photo and the screenshot totals.
        for (item in localMediaList.asSequence()) {
            if (item.category == CATEGORY_PHOTO) {
                mediaNum += 1
                mediaSize += item.fileSize

                // The first photo becomes the anchor; a later photo whose shoot time is less than
                // BURST_INTERVAL below the anchor counts as living without moving it, and a larger
                // gap makes that photo the new anchor. With shoot times 100000, 90000, 70000 the
                // second is living and the third becomes the anchor; living photos also stay in
                // the photo totals.
                if (previousPhotoTime == 0L) {
                    previousPhotoTime = item.shootTime
                } else {
                    if (previousPhotoTime - item.shootTime < BURST_INTERVAL) {
                        livingNum += 1
                        livingSize += item.fileSize
                    } else {
                        previousPhotoTime = item.shootTime
                    }
                }
            }

            if (item.suffixName == SCREENSHOT_SUFFIX) {
                screenshotNum += 1
                screenshotSize += item.fileSize
            }

            if (item.category == CATEGORY_VIDEO) {
                videoNum += 1
                videoSize += item.fileSize
            }
        }
        // Receivers get the totals by position: photos, screenshots, living photos, videos.
        infos.add(LocalMediaInfo(mediaNum, mediaSize))      //照片
        infos.add(LocalMediaInfo(screenshotNum, screenshotSize)) //截图
        infos.add(LocalMediaInfo(livingNum, livingSize))    //动态照片
        infos.add(LocalMediaInfo(videoNum, videoSize))      //视频
        return infos
    }
}
