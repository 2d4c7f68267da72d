package com.baidu.netdisk.story.viewmodel

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.story.job.RecommendStory

/**
 * UI 需要展示的数据
 *
 * @property dataState Pair<Int,Int> 两组数据的拉取状态,第一组对应当前选中图片的数据,第二组对应浏览列表的数据
 * @property curDataSource Int? 当前展示的故事来自第一组数据(0),还是第二组数据(1)
 * @property textConfig RecommendStoryGuideTextConfig 引导文案配置数据
 * @property story RecommendStory? 当前展示的story
 * @property isLoading Boolean 是否加载中
 * @property recentlyShown Boolean 距上次展示是否仍在间隔时间内
 * @property shouldHide Boolean 是否应该隐藏气泡
 */
data class RecommendStoryGuideUiState(
    val dataState: Pair<Int, Int>,
    val curDataSource: Int?,
    val textConfig: RecommendStoryGuideTextConfig,
    val story: RecommendStory?
) {
    // 是否加载中
    val isLoading: Boolean = dataState.first == STATE_LOADING

    // 距上次展示是否仍在间隔时间内
    val recentlyShown: Boolean = checkRecentlyShown()

    // 是否应该隐藏气泡
    val shouldHide: Boolean = checkHide()

    /**
     * Values for dataState entries. The first entry only drives isLoading; the second affects
     * hiding only when the story comes from SOURCE_BOTTOM.
     */
    companion object {
        const val STATE_LOADING = 0 // 加载中
        const val STATE_SUCCESS = 1 // 拉取成功
        const val STATE_ERROR = 2   // 拉取失败

        const val SOURCE_TOP = 0    // 数据源来自于第一组数据
        const val SOURCE_BOTTOM = 1 // 数据源来自于第二组数据
    }

    /**
     * 是否应该隐藏气泡
     *
     * @return Boolean
     */
    private fun checkHide(): Boolean {
        // A missing source or story always hides. An error hides only the group the current story
        // came from, so a failed second fetch does not hide a story taken from the first.
        return (curDataSource == null || story == null
                || (curDataSource == SOURCE_TOP && dataState.first == STATE_ERROR) // 第一组数据拉取失败
                || (curDataSource == SOURCE_BOTTOM && dataState.second == STATE_ERROR)) // 第二组数据拉取失败
    }

    /**
     * 距上次展示是否仍在间隔时间内
     *
     * @return Boolean
     */
    private fun checkRecentlyShown(): Boolean {
        // Zero when never stored, so the difference is the whole epoch time and exceeds any
        // hour-based sleepTime.
        val lastTime = AppConfig4.getInstance().getLong("key_preview_top_story_show_time", 0L)
        // sleepTime is in milliseconds; with sleepTime 0 this is never true.
        return System.currentTimeMillis() - lastTime < textConfig.sleepTime
    }
}
