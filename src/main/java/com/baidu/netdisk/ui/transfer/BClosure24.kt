/*
 * Shows a reward video for a download speed-up trial and takes one of two paths. When the
 * ByteDance download speed reward switch is open, it shows that ad. Otherwise it shows the app's
 * own incentive video. Both paths count a video-end event and set the presenter's probationary
 * manager back to not requesting, so the manager does not stay stuck in its requesting state.
 */
package com.baidu.netdisk.ui.transfer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.baidu.netdisk.business.extension.updateCount
import com.baidu.netdisk.component.transfer.caller.ByteDanceRewardAd
import com.baidu.netdisk.component.transfer.caller.IncentiveSceneIds
import com.baidu.netdisk.component.transfer.caller.IncentiveVideoCaller
import com.torsavio.kotlin.extension.d

internal class BClosure24(val presenter: ProbationaryPresenter) : (FragmentActivity) -> Unit {

    override fun invoke(it: FragmentActivity) {
        //视频激励试用，展示激励视频
        if (ByteDanceRewardAd.isDownloadSpeedBytedanceRewardOpen()) {
            d("show bytedance reward video")
            "speed_download_reward_bytedance_click".updateCount()
            ByteDanceRewardAd.showByteDanceReward(
                it,
                IncentiveSceneIds.getDownloadListId(),
                true, false
            ) { result, msg ->
                d("show bytedance reward video result:$result msg:$msg")
                // Only a successful result grants the reward. The end counter and the requesting
                // reset below still run on failure.
                if (result) {
                    IncentiveVideoCaller.onReward(it, IncentiveSceneIds.getDownloadListId())
                }
                "download_speed_incentive_video_end".updateCount()
                // If the presenter has no probationary manager, this safe call does nothing.
                presenter.getProbationaryManager()?.setIsRequesting(false)
            }
        } else {
            d("show netdisk reward video")
            IncentiveVideoCaller.show(it,
                IncentiveSceneIds.getDownloadListId(),
                object : Observer<Boolean> {
                    // This runs for any emitted value, including false or null. On this path the
                    // reward is not granted here.
                    override fun onChanged(t: Boolean?) {
                        "download_speed_incentive_video_end".updateCount()
                        presenter.getProbationaryManager()?.setIsRequesting(false)
                    }
                })

        }
    }
}
