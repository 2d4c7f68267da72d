/*
 * Identifies a tool node and saves its latest click time on a background task.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

import android.content.Context
import com.baidu.netdisk.statistics.BackgroundTask

data class ToolKey(val key: String, val nodeName: String, val protocol: String, val clickTime: Long) {

    fun updateClickTime(context: Context) {
        object: BackgroundTask("updateShareToolsClickTime") {
            override fun performExecute() {
                // Stored in seconds, the same unit as the effect window in ShareToolIcon.
                val clickTime = System.currentTimeMillis() / 1000
                val data = ShareToolsNodeTask(key, clickTime)
                // The write result is ignored, and this instance's clickTime is not changed.
                ShareNodeTaskOperation(context).insertShareToolTask(data)
            }
        }.start()
    }
}
