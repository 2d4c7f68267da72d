/*
 * Constant string keys naming the projection TV guide's switch, content, full-guide title and task
 * score.
 */
package com.baidu.netdisk.projection

object ProjectionTvGuideKeys {
    const val guideSwitch: String =
        "projection_tv_guide_switch"
    const val guideContent: String =
        "projection_tv_guide_content"
    const val fullGuideTitle: String =
        "projection_tv_full_guide_title"
    const val taskScore: String =
        "projection_tv_task_score"
}
