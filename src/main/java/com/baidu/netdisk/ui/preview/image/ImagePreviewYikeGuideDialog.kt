/*
 * Shows a non-cancellable guide dialog whose background, title, description and button text come
 * from the server config for the YOUA_GUIDE key. onCreate inflates the layout and then initView
 * binds the views and click handlers, so the views must exist before initView runs. The close
 * button just dismisses; the OK button may open the configured jump URL, counts a click, then
 * dismisses.
 */
package com.baidu.netdisk.ui.preview.image

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.storage.config.ServerConfigGuide
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

class ImagePreviewYikeGuideDialog(val activity: FragmentActivity) :
    Dialog(activity, R.style.BaiduNetDiskDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_yike_guide_for_image_preview)
        // Back press and outside taps are disabled, so only the two buttons close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        val config = ServerConfigGuide(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.YOUA_GUIDE))

        findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            dismiss()
        }

        val finalConfig = config

        // With a blank or missing URL, no remote background is requested.
        if (!config?.previewGuideBgUrl.isNullOrBlank()) {
            ImageLoader.getInstance().displayImage(config?.previewGuideBgUrl,
            R.drawable.bg_image_preview_yike_guide, true, findViewById(R.id.img_bg), null)}

        findViewById<TextView>(R.id.main_title).apply {
            text = finalConfig?.previewGuideTitle
        }
        findViewById<TextView>(R.id.desc).apply {
            text = finalConfig?.previewGuideDesc
        }

        findViewById<Button>(R.id.ok_btn).apply {
            text = finalConfig?.previewGuideBtnText
        }
        findViewById<Button>(R.id.ok_btn).setOnClickListener {
            if (isAppInstalled(activity)) {
                openApp(BaseActivity.getTopAvailableActivity(), finalConfig?.previewGuideJumpUrl)
            } else {
                if (!TextUtils.isEmpty(finalConfig?.previewGuideJumpUrl)) {

                }
            }
            // The click is counted and the dialog dismissed on both branches.
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("image_preview_guide_click")
            dismiss()
        }
    }
}
