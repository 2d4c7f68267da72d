/*
 * Row shape for a click record: a node key plus a click time that defaults to 0.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

import com.torsavio.autodata.Column

data class ShareToolsNodeTask(@Column("node_key") val nodeKey: String,
                              @Column("click_time", defaultValue = "0") val clickTime: Long = 0L
)
