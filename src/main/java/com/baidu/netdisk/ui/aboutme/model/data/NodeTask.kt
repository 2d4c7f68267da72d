/*
 * Maps a node key and its click time, default 0, to named columns.
 */
package com.baidu.netdisk.ui.aboutme.model.data

import com.torsavio.autodata.Column

data class NodeTask(
    @Column(value = "node_key")
    val nodeKey: String,
    @Column(value = "click_time", defaultValue = "0")
    val clickTime: Long = 0L,
)
