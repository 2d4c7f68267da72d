/*
 * Click listener that hides the guide's root view and then stores the current time under the
 * per-position close key, e.g. activityPos 2 writes
 * key_operational_activity_close_last_time_position_2.
 */
package com.baidu.netdisk.cloudimage.ui.album

import android.view.View
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.ui.widget.staterecyclerview.hide

class GuideDismissClickListener(
        private val root: View,
        private val activityPos: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        root.hide()
        AppConfig4.getInstance().putLong("key_operational_activity_close_last_time_position_" + activityPos, System.currentTimeMillis())
    }
}
