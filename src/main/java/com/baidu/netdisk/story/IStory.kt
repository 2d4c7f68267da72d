/*
 * Declares the story data operations, each taking an Evidence and returning a LiveData that
 * delivers a Result, so callers observe success or failure instead of receiving values directly.
 */
package com.baidu.netdisk.story

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.io.model.StoryInfo
import com.baidu.netdisk.story.job.MediaRecommendStory
import com.baidu.netdisk.story.model.RecommendItem
import com.torsavio.kotlin.service.Result

interface IStory {
    fun getRecommendStories(
        evidence: Evidence,
        requestParams: ImageRequestParams
    ): LiveData<Result<ArrayList<RecommendItem>>>

    /**
     * Sets a story's state along with the time of the change; completion is reported as
     * Result<Unit> with no payload.
     */
    fun updateStoryState(
        evidence: Evidence,
        storyId: String,
        state: Int,
        updateTime: Long
    ): LiveData<Result<Unit>>

    fun getMediaRecommendStories(evidence: Evidence, type: LongArray?): LiveData<Result<ArrayList<MediaRecommendStory>>>

    fun getStoryInfos(evidence: Evidence, before: Long): LiveData<Result<List<StoryInfo>>>
}
