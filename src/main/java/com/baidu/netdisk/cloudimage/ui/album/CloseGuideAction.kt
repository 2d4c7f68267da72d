/*
 * Clears an operation guide banner when its close control fires: as a no-argument function it
 * stamps the close time for the banner's position, hides the view and reports a cancel_click
 * event. The other guide close and jump handlers in this package write the same per-position key.
 */
package com.baidu.netdisk.cloudimage.ui.album

import android.app.Activity
import android.view.View
import com.baidu.netdisk.cloudimage.ui.timeline.YiKeCanCloseGuideView
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.operation.io.PopupResponse
import com.baidu.netdisk.ubc.UBCStatistics

class CloseGuideAction(
        private val view: YiKeCanCloseGuideView,
        private val viewModel: AlbumGuideViewModel,
        private val isShowLocalMediaInfo: Boolean,
        private val info: PopupResponse,
        private val logoUrl: String,
        private val activityPos: Int,
        private val activity: Activity): () -> Unit {

    override fun invoke() {
        AppConfig4.getInstance().putLong("key_operational_activity_close_last_time_position_" + activityPos, System.currentTimeMillis())
        view.visibility = View.GONE
        UBCStatistics.onEventStatistics(
                "2276", "image", "cancel_click", null,
                viewModel.positionGroupName(activityPos), null
        )
    }
}
