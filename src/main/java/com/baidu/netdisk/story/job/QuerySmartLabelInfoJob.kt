/*
 * Checks that the job's evidence still matches the logged-in account. For each requested file id,
 * it collects the stories the local story table links to that file. It then sends them, with the
 * current story, to StoryApi.recommendTags. performExecute is the only entry point, each return
 * path reports to resultReceiver through right or wrong, and nothing is kept between runs.
 */
package com.baidu.netdisk.story.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.story.ImageRequestParams
import com.baidu.netdisk.story.job.api.StoryApi
import com.google.gson.Gson
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

/**
 * query smart label info job
 */
class QuerySmartLabelInfoJob(private val context: Context,
                             private val evidence: Evidence,
                             private val imageInfo: ImageRequestParams,
                             private val resultReceiver: ResultReceiver
) : BaseReportJob("QuerySmartLabelInfoJob") {

    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // Stops unless the account's and the evidence's uid and bduss are all non-empty and
        // pairwise equal, so no request goes out with credentials of an account that is no longer
        // logged in.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
            || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
            || uid != evidence.uid || bduss != evidence.bduss) {
            wrong<Any>(resultReceiver)
            return
        }

        //query story info
        val params = java.util.ArrayList<SmartRecommendParams>()
        // A null or empty curSId leaves storyParams null. That becomes an empty string at the
        // request, which makes recommendTags leave out current_story.
        val storyParams : RelationStoryParams? = if (imageInfo.curSId.isNullOrEmpty()) {
            null
        } else {
            RelationStoryParams(imageInfo.curSId, imageInfo.curStrategy)
        }

        // A null fsIds list leaves params empty, so file_arr is sent as an empty JSON array.
        imageInfo.fsIds?.forEach { fsId ->
            val cursor = context.contentResolver.query(CloudImageContract.StoryUris.buildStoryInfoByFileIdUri(fsId, evidence.bduss),
                    CloudImageContract.StoryQuery.COLUMNS, null, null, null)

            val paramList = java.util.ArrayList<RelationStoryParams>()
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                do {
                    // Columns 1 and 6 of StoryQuery.COLUMNS are read as the story id and its
                    // strategy, one RelationStoryParams per row.
                    val sid = cursor.getString(1)
                    val strategy = cursor.getInt(6)
                    paramList.add(RelationStoryParams(sid = sid, strategy = strategy))
                } while (cursor.moveToNext())
            }
            cursor?.close()

            // A file with no rows gets a null list, which plain Gson omits. For example, one row
            // ("s1", 2) for fsId "a" serializes as
            // {"fs_id":"a","relation_story_arr":[{"id":"s1","strategy":2}]}.
            params.add(SmartRecommendParams(fsId, if (paramList.isEmpty()) null else paramList))
        }

        //api request
        val result = with(StoryApi(evidence)) {
            recommendTags(Gson().toJson(params), imageInfo, if (storyParams == null) "" else Gson().toJson(storyParams), imageInfo.source)
        }

        if (result is Either.Right) {
            right(resultReceiver, result.value.items)
        } else {
            wrong<Any>(resultReceiver)
        }
    }

}
