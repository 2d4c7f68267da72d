/*
 * Handles a tap on the guide banner as a no-argument function: it opens the target through
 * openGuide, stamps the close time for this position, hides the view and sends two click events.
 * The time stamp uses the same key format as CloseGuideAction, so jumping and closing are recorded
 * the same way.
 */
package com.baidu.netdisk.cloudimage.ui.album

import android.app.Activity
import android.view.View
import com.baidu.netdisk.cloudimage.ui.album.utils.openGuide
import com.baidu.netdisk.cloudimage.ui.timeline.YiKeCanCloseGuideView
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.operation.io.PopupResponse
import com.baidu.netdisk.ubc.UBCStatistics

class JumpGuideAction(
        private val view: YiKeCanCloseGuideView,
        private val viewModel: AlbumGuideViewModel,
        private val isShowLocalMediaInfo: Boolean,
        private val info: PopupResponse,
        private val logoUrl: String,
        private val activityPos: Int,
        private val activity: Activity): () -> Unit {

    override fun invoke() {

        openGuide(activity, info.popupContentUrl, info.extra.albumExtra.isCallYike(), activityPos)
        AppConfig4.getInstance().putLong("key_operational_activity_close_last_time_position_" + activityPos, System.currentTimeMillis())
        view.visibility = View.GONE
        UBCStatistics.onEventStatistics(
                "2276", "image", "click", null,
                viewModel.positionGroupName(activityPos), null
        )
        // The second event identifies the position by its short name and carries the view model's
        // statisticsExtra.
        UBCStatistics.onEventStatistics(
                "5201", "", "clk", "", "",
                viewModel.positionShortName(activityPos), viewModel.statisticsExtra
        )
    }
}
