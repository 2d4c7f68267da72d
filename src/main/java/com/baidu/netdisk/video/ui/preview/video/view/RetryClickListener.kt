/*
 * Handles a retry tap by calling the tips listener's onRetry first, then recording a statistics
 * event.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.view.View
import com.baidu.netdisk.ubc.UBCStatistics

internal class RetryClickListener(private val listener: VideoToAudioTipsView.IVideoToAudioTips): View.OnClickListener {
    override fun onClick(view: View?) {
        listener.onRetry()
        UBCStatistics.onEventStatistics("2023", "video", "", "", "", "")
    }
}
