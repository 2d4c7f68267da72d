/*
 * Decides whether video marking may continue. It returns true when the account has the video-mark
 * privilege or the mark config reports freeForLimitTime. Otherwise it calls showVipGuide and
 * returns false, and a missing activity argument also returns false.
 */
package com.baidu.netdisk.video.ui.preview.video.domain.common

import com.baidu.netdisk.kernel.architecture.viewmodel.IUseCase
import com.baidu.netdisk.video.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

@Tag("VipGuideVideoMarkUseCase")
class VipGuideVideoMarkUseCase : IUseCase<VideoMarkViewModel> {

    override fun evaluate(viewModel: VideoMarkViewModel, arguments: Map<String, Any>?): Boolean {
        d("execute")
        val videoActivity = arguments?.get("video_activity_key") as? VideoPlayerActivity ?: return false
        // Comparing with true makes a null result from either check count as not allowed.
        if ((AccountContext.privilegeVideoMarkEnabled() == true || viewModel.getMarkConfig()?.freeForLimitTime == true)){
            return true
        }
        showVipGuide(videoActivity)
        return false
    }

    private fun showVipGuide(videoActivity: VideoPlayerActivity) {
    }
}
