package com.baidu.netdisk.transfer.business.io.model

import com.google.gson.annotations.SerializedName

/**
 * 试用卡片按钮信息
 *
 * @param beforeGuide 加速前引导信息
 * @param acceleratingGuide 加速中引导信息
 * @param afterGuide 加速后引导信息
 */
data class ProbationButtons(
    @SerializedName("before_incr")
    val beforeGuide: ProbationGuideData?,
    @SerializedName("incring")
    val acceleratingGuide: ProbationGuideData?,
    @SerializedName("after_incr")
    val afterGuide: ProbationGuideData?
)
