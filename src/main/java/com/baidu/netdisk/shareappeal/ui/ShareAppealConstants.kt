/*
 * Holds constants for the share appeal dialog, including its feedback source tag.
 */
package com.baidu.netdisk.shareappeal.ui

object ShareAppealConstants {

    //输入框最多容纳30个汉字
    private const val inputMaxWordLength = 30

    //反馈来源常量
    const val feedbackSource = "s_fail"
}
