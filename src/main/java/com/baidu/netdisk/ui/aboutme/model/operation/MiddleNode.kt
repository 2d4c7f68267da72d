/*
 * Describes one node with display strings and a notice. recordClick saves the node key with the
 * current time through a BackgroundTask, and isShown asks the notice.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

import android.content.Context

import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.ui.aboutme.model.data.NodeTask

data class MiddleNode(
    val nodeKey: String,
    val nodeName: String,
    val protocol: String = "",
    val iconUrl: String = "",
    val iconDarkUrl: String = "",
    val nodeHint: String = "",
    val notice: Notice,
) {
    fun recordClick(context: Context) {
        object : BackgroundTask("updateClickTime") {
            /**
             * Integer division truncates, so 1,700,000,000,999 ms is stored as 1,700,000,000.
             */
            override fun performExecute() {
                // Click time is stored in seconds.
                val node = NodeTask(
                    nodeKey = nodeKey,
                    clickTime = System.currentTimeMillis() / 1000,
                )
                NodeTaskDao(context).insertToolTask(node)
            }
        }.start()
    }

    /**
     * Only the notice decides this; the node's own strings play no part.
     */
    fun isShown(): Boolean {
        return notice.isDisplayable()
    }
}
