/*
 * Builds a Lottie view that plays once, loading its animation file and image folder and cropping
 * to fill; clear holds no state to release.
 */
package com.baidu.netdisk.ui.bean

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView

class LottieItemView(context: Context, lottiePath: String, lottieImagePath: String) : ItemView {

    private val mContext: Context = context
    private val lottieFilePath: String = lottiePath
    private val imageAssetsFolder: String = lottieImagePath

    override fun createView(): View {
        return LottieAnimationView(mContext).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageAssetsFolder(imageAssetsFolder) //设置动画图片所在的文件夹
            setAnimation(lottieFilePath)
            loop(false) //不循环播放
            frame = 1
            // Set after frame, so the view shows the animation's end rather than frame 1.
            progress = 1.0f
        }
    }


    override fun clear() {}
}
