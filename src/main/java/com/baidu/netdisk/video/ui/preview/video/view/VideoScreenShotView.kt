/*
 * Overlays a loading indicator and a rounded screenshot image, showing only one of the two at a
 * time. startLoading makes the whole view visible with only the loader shown. stopLoading swaps
 * the loader for the image but leaves the container's own visibility alone, so hiding the whole
 * view is up to the caller.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView
import com.baidu.netdisk.video.R
import com.torsavio.kotlin.extension.Tag

/**
 * 视频截图view
 */
@Tag("VideoScreenShotView")
class VideoScreenShotView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.inflate(R.layout.video_screenshot_layout, this)
    }

    private val loading: View = findViewById(R.id.loading_container)
    private val screenShotView: RoundedImageView = findViewById(R.id.screen_shot_view)

    fun startLoading() {
        visibility = View.VISIBLE
        screenShotView.visibility = View.GONE
        loading.visibility = View.VISIBLE
    }

    /**
     * 停止loading, 显示截图
     */
    fun stopLoading() {
        // Relies on startLoading having made the container visible first.
        loading.visibility = View.GONE
        screenShotView.visibility = View.VISIBLE
    }
}
