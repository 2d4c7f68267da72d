package com.baidu.netdisk.main.image.provider

import android.content.Context
import android.content.Intent
import com.baidu.netdisk.preview.image.PreviewBeanLoader2
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity
import com.baidu.netdisk.ui.preview.image.PreviewHandlerHolder

/**
 * Image preview provider of the modules' MImagePreViewApiGen callers: the image pager opens on a
 * loader the caller has built (the offline tab's finished pictures), handed over through the
 * pager's loader holder, which the pager reads when it gets no loader params.
 */
class MImagePreViewApi {

    fun openImagePreviewActivity(activity: Context, previewBeanLoader: PreviewBeanLoader2) {
        PreviewHandlerHolder.setHandler(previewBeanLoader)
        activity.startActivity(Intent(activity, ImagePagerActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
