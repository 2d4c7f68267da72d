/*
 * Refreshes the locally stored images of one story from the server and reports the outcome through
 * a ResultReceiver. performExecute first checks that the signed-in account still matches the
 * evidence. It then calls StoryApi.fetchStoryDetail with the story id, strategy and creation time.
 * A Right response carrying an image list makes replaceStoryImages swap the stored rows for that
 * story, and success is sent; every other path sends failure.
 */
package com.baidu.netdisk.story.job

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.story.job.api.StoryApi
import com.baidu.netdisk.story.model.StoryImage
import com.baidu.netdisk.story.model.StoryImageContract
import com.torsavio.kotlin.database.extension.Disable
import com.torsavio.kotlin.database.extension.delete
import com.torsavio.kotlin.database.extension.notify
import com.torsavio.kotlin.extension.invoke
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

/**
 * @param context 上下文
 * @param evidence Accunt 证据
 * @param storyId 故事Id
 * @param cTime 创建时间
 * @param strategy 故事策略
 */
internal class FetchStoryImageJob(
        private val context: Context,
        private val evidence: Evidence,
        private val storyId: String,
        private val strategy: Int,
        private val cTime: Long,
        private val resultReceiver: ResultReceiver
) : BaseReportJob("FetchStoryImageJob") {

    override fun performExecute() {
        val uid: String? = AccountUtils.getInstance().uid
        val bduss: String? = AccountUtils.getInstance().bduss
        // All four values must be non-empty, and the live uid and bduss must equal those in the
        // evidence; any empty value or mismatch ends the job with failure.
        if (uid.isNullOrEmpty()
                || bduss.isNullOrEmpty()
                || evidence.uid.isEmpty()
                || evidence.bduss.isEmpty()
                || uid != evidence.uid
                || bduss != evidence.bduss) {
            // 校验账号信息，如果Task做完时用户已经切换账号，则不继续执行下去
            wrong(resultReceiver)
            return
        }

        val response = StoryApi(evidence).fetchStoryDetail(storyId,strategy,cTime)
        if (response is Either.Right) {
            // A null image list sends failure and returns early, so success is not sent on that
            // path.
            response.value
                    .storyImages
                    ?.let { replaceStoryImages(it) }
                    ?: run {
                        wrong(resultReceiver)
                        return
                    }
            // 通知成功
            right(resultReceiver)
        } else {
            // 通知失败
            wrong(resultReceiver)
        }
    }

    // 用新的故事图片列表替换原来的数据
    private fun replaceStoryImages(storyImages: ArrayList<StoryImage>) {
        // Rows for this story under evidence.uid are deleted before the new ones are added, so
        // only the new list remains; an empty list leaves the story with no rows.
        context.contentResolver.invoke {
            // 删除原来旧的数据
            StoryImageContract.storyImageUri(evidence.uid).notify(Disable.ALL).delete(context)
                    .where(StoryImageContract.storyIdColumn)
                    .values(storyId)

            // 插入新的数据
            storyImages
                    .map { storyImage ->
                        storyImage.toContentValues(storyId)
                    }
                    .also { storyValues ->
                        plus(StoryImageContract.storyImageUri(evidence.uid), storyValues)
                    }
        }
    }
}
