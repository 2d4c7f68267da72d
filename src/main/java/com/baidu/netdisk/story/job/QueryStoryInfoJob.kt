/*
 * Reads the stories linked to one file from the local database and always sends success with the
 * list. The list is empty when the cursor is null or has no rows. The query URI uses the bduss of
 * the current account from AccountUtils, not the one in the evidence.
 */
package com.baidu.netdisk.story.job

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.io.model.StoryInfo
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.service.extension.right

/**
 * @param context Context
 * @param evidence Accout 证据
 * @param fsId 文件FsId
 * @param resultReceiver 查询结果回调
 */
internal class QueryStoryInfoJob(
        private val context: Context,
        private val evidence: Evidence,
        private val fsId: Long,
        private val resultReceiver: ResultReceiver
) : BaseReportJob("QueryStoryInfoByFsIdJob") {

    override fun performExecute() {
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(
                CloudImageContract.StoryUris.buildStoryInfoByFileIdUri(fsId.toString(), AccountUtils.getInstance().bduss),
                CloudImageContract.StoryQuery.COLUMNS,
                null, null, null)
        var storyList: ArrayList<StoryInfo> = ArrayList()
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            do {
                var storyInfo: StoryInfo = StoryInfo()
                // Values are read by position, so these indexes must keep matching the order of
                // StoryQuery.COLUMNS.
                storyInfo.storyId = cursor.getString(1)
                storyInfo.title = cursor.getString(2)
                storyInfo.date = cursor.getString(3)
                storyInfo.strategy = cursor.getInt(6)
                storyInfo.cTime = cursor.getString(16)
                storyList.add(storyInfo)
            } while (cursor.moveToNext())
        }
        // The cursor is closed before the reply is sent, whether or not it had rows.
        cursor?.close()
        right(resultReceiver, storyList)
    }
}
