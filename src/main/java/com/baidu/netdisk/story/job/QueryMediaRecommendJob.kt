/*
 * Finds recommended stories for a list of files and returns them through a ResultReceiver.
 * performExecute reads the stories linked to each fsid from the local database and sends them to
 * StoryApi.recommendStories to get a recommended story id per fsid. It then loads the title,
 * strategy, time and cover for those ids locally and joins both maps into MediaRecommendStory
 * items. Files with no linked story send success with no payload. A failed or empty
 * recommendation, or an empty local lookup, sends failure.
 */
package com.baidu.netdisk.story.job

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.imageloader.ThumbnailKeyProvider
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.story.job.api.StoryApi
import com.baidu.netdisk.timeline.util.getIntOrNull
import com.baidu.netdisk.timeline.util.getIntOrThrow
import com.baidu.netdisk.timeline.util.getLongOrThrow
import com.baidu.netdisk.timeline.util.getStringOrThrow
import com.torsavio.kotlin.database.Column
import com.torsavio.kotlin.database.extension.select
import com.torsavio.kotlin.database.extension.toList
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

class QueryMediaRecommendJob(
        private val context: Context,
        private val evidence:Evidence,
        private val fsidList:LongArray,
        private val resultReceiver:ResultReceiver
): BaseReportJob(QueryMediaRecommendJob::class.java.simpleName){
    override fun performExecute(){
        // 先寻找当前列表文件涉及到的Story
        val storyStrategies = queryStoryStrategies(fsidList)
        // The map only gets entries for files with at least one story, so an empty map means no
        // file in the list is linked to any story.
        if (storyStrategies.values.isEmpty()){
            // 没关联Story
            right(resultReceiver)
            return
        }

        // 根据Story获取可以推荐的Story
        val recommendStoryMaps = fetchStoryIds(storyStrategies)
        // Null means the API response was not Right; empty means no recommendation came back.
        if (recommendStoryMaps.isNullOrEmpty()){
            wrong(resultReceiver)
            return
        }

        val story = queryStoriesById(recommendStoryMaps.values.toList())
        if (story.isEmpty()){
            wrong(resultReceiver)
            return
        }

        val mediaRecommendStories = buildMediaRecommendStories(recommendStoryMaps,story)
        right(resultReceiver,mediaRecommendStories)

    }


    // 查询当前列表中每个文件涉及到的故事，每个文件最多取50个
    private fun queryStoryStrategies(ls:LongArray):Map<Long,Map<String,Int?>>{
        // A linked map keeps the fsids in the order of the input array.
        val map = linkedMapOf<Long,Map<String,Int?>>()
        ls.forEach {fsid->
            val story = CloudImageContract.StoryUris.buildStoryInfoByFileIdUri(fsid.toString(),evidence.bduss)
                    .select(Column("story_id"),
                            Column("strategy"))
                    .limit(50)
                    .toList(context){
                        val id = getStringOrThrow("story_id")
                        val strategy = getIntOrNull("strategy")
                        // A null strategy is kept as null; if a story_id repeats, toMap keeps the
                        // last pair.
                        id to strategy
                    }
                    ?.takeIf { it.isNotEmpty() }
                    ?.toMap()
                    ?:return@forEach
            map[fsid] = story
        }
        return map
    }

    // 获取推荐的Story
    private fun fetchStoryIds(story:Map<Long,Map<String,Int?>>):Map<Long,String>?{
        val recommendResponse = StoryApi(evidence)
                .recommendStories(story)
        return if(recommendResponse is Either.Right){
            recommendResponse.value
                    .toMap()
        }else{
            null
        }
    }

    // 查询推荐Story信息
    private fun queryStoriesById(ids:List<String>):Map<String,RecommendStory>{
        val thumbnailHelper = ThumbnailKeyProvider(context)
        // Each id is quoted, with inner single quotes doubled, and the ids are joined by comma and
        // space, so ids a and b'c become 'a', 'b''c'.
        val idList = ids.joinToString { "'${it.replace("'", "''")}'" }
        val storyList = CloudImageContract.StoryUris.buildStoryCoverPathByIdUri(idList,evidence.bduss)
                .select(Column("story_id"),
                        Column("title"),
                        Column("strategy"),
                        Column("ctime"),
                        Column("cover_url"),
                        Column("server_path"))
                .toList(context,{
                    val storyId = getStringOrThrow("story_id")
                    val title = getStringOrThrow("title")
                    val strategy = getIntOrThrow("strategy")
                    val cTime = getLongOrThrow("ctime")
                    val cover = getStringOrThrow("cover_url")
                    val serverPath = getStringOrThrow("server_path")
                    // The cover value is appended to the thumbnail key prefix built from the
                    // server path.
                    val avatar = thumbnailHelper.buildKeyPrefix(serverPath) + cover
                    storyId to RecommendStory(storyId,title,strategy,cTime,avatar)
                })
                ?.toMap()
                ?: emptyMap()
        return storyList
    }

    private fun buildMediaRecommendStories(fsidRecommendList:Map<Long,String>,storyList:Map<String,RecommendStory>):ArrayList<MediaRecommendStory>{
        return fsidRecommendList
                .mapNotNull {entry->
                    val story = storyList[entry.value]?:return@mapNotNull null
                    MediaRecommendStory(entry.key,story)
                }
                .run {
                    ArrayList(this)
                }
    }
}
