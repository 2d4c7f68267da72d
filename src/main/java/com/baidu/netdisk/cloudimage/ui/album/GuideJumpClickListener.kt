/*
 * Click listener that opens the guide target through openGuide, then hides the root view and
 * stamps the per-position close time.
 */
package com.baidu.netdisk.cloudimage.ui.album

import android.app.Activity
import android.view.View
import com.baidu.netdisk.cloudimage.ui.album.utils.openGuide
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.operation.io.PopupResponse
import com.baidu.netdisk.ui.widget.staterecyclerview.hide

class GuideJumpClickListener(
        private val activity: Activity,
        private val info: PopupResponse,
        private val activityPos: Int,
        private val root: View): View.OnClickListener {

    override fun onClick(v: View?) {
        // A missing albumExtra counts as not calling the other app, so openGuide goes straight to
        // the rich media page.
        openGuide(activity, info.popupContentUrl, info.extra.albumExtra?.isCallYike() ?: false, activityPos)
        root.hide()
        AppConfig4.getInstance().putLong("key_operational_activity_close_last_time_position_" + activityPos, System.currentTimeMillis())
    }
}
