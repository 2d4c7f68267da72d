package com.baidu.netdisk.story.viewmodel

/**
 * 推荐故事引导文案配置
 */
data class RecommendStoryGuideTextConfig(
    val duration: Long,
    val sleepTime: Long,
    val text: String?
)
