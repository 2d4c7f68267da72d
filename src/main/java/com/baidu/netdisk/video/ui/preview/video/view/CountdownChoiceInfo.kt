/*
 * Describes one countdown row: its label, the choice it reports, whether it is clickable, and
 * whether it is highlighted.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import com.baidu.netdisk.video.ui.preview.video.view.CountdownChoiceView.CountdownChoice

data class CountdownChoiceInfo(
    val text: String,
    val type: CountdownChoice,
    val enable: Boolean,
    var selected: Boolean = false
)
