/*
 * Shows a thumbnail for a seek position while the player is in landscape. evaluate records the
 * view model, the seek, the activity's views and the play info, then calls loadPreviewImage. That
 * method checks on the view model's work handler whether a cached small image exists on disk. If
 * it does, the image is decoded there and shown through the main handler. Otherwise the loading
 * spinner appears and Glide fetches the small image as a byte range of the large image covering
 * the seek. The isReleased flag on the view model stops late posts from showing views.
 */
package com.baidu.netdisk.video.ui.preview.video.domain.common

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils
import com.baidu.netdisk.kernel.architecture.viewmodel.IUseCase
import com.baidu.netdisk.preload.video.VideoCacheManager
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo
import com.baidu.netdisk.preview.video.source.IVideoSource
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.layout.UIRelativeLayout
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.stats.buildExtJsonFromSource
import com.baidu.netdisk.video.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreviewData
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreviewImage
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoPreviewViewModel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.bralatec.glide.Glide
import com.bralatec.glide.load.DataSource
import com.bralatec.glide.load.engine.GlideException
import com.bralatec.glide.load.model.GlideUrl
import com.bralatec.glide.load.model.LazyHeaders
import com.bralatec.glide.request.RequestListener
import com.bralatec.glide.request.target.Target

@Tag("ShowVideoPreviewImageUseCase")
class VideoPreviewImageUseCase(private val context: Context) : IUseCase<VideoPreviewViewModel> {

    /**
     * Set on each accepted evaluate; the helper methods read the preview metadata, the handlers
     * and the release flag through it, and do nothing when it is null.
     */
    private var previewViewModel: VideoPreviewViewModel? = null

    private var lastSeek: Int? = null

    /**
     * finalVideoInfo and videoSource are copied from the activity only to build the statistics
     * extras.
     */
    private var finalVideoInfo: FinalVideoPlayInfo? = null

    private var videoSource: IVideoSource? = null

    /**
     * 预览图 ImageView
     */
    private var previewImage: UIImageView? = null

    /**
     * 预览图背景 View
     */
    private var previewBg: UIRelativeLayout? = null

    /**
     * 预览图加载动画 View
     */
    private var loadingView: UISVGView? = null

    /**
     * 预览图加载失败占位 View
     */
    private var failedImageView: UIImageView? = null

    /**
     * 黑色背景 View
     */
    private var blackBg: View? = null

    /**
     * Returns false without touching any view when the screen is not landscape, when the view
     * model has no preview metadata, when video_seek is missing or not an Int, when the seek
     * equals the stored one, or when video_activity_key is missing. Returns true once a load has
     * started.
     */
    override fun evaluate(viewModel: VideoPreviewViewModel, params: Map<String, Any>?): Boolean {
        val configuration = context.resources.configuration
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return false
        }

        previewViewModel = viewModel
        viewModel.videoPreview ?: return false
        lastSeek = params?.get("video_seek") as? Int ?: return false
        ("上一次进度 " + viewModel.messageWhat).d()
        // messageWhat remembers the last seek handled, so sending seek 42 twice loads only once.
        // It is updated before the activity check, so a call rejected below still blocks the same
        // seek next time.
        if (viewModel.messageWhat != null && viewModel.messageWhat == lastSeek) {
            "相同进度".d()
            return false
        }
        viewModel.messageWhat = lastSeek
        val videoPlayerActivity = params?.get("video_activity_key") as? VideoPlayerActivity ?: return false
        this.finalVideoInfo = videoPlayerActivity?.finalVideoInfo
        this.videoSource = videoPlayerActivity?.videoSource
        // The views are looked up again on every accepted call, so they always come from the
        // activity passed last.
        previewImage = videoPlayerActivity.findViewById(R.id.video_preview_image)
        previewBg = videoPlayerActivity.findViewById(R.id.video_preview_bg)
        loadingView = videoPlayerActivity.findViewById(R.id.video_preview_loading)
        failedImageView = videoPlayerActivity.findViewById(R.id.video_preview_failed_image)
        blackBg = videoPlayerActivity.findViewById(R.id.view_black_bg)
        loadPreviewImage(this.lastSeek ?: return true)
        return true
    }

    /**
     * 加载预览图
     */
    private fun loadPreviewImage(seek: Int) {
        // Clearing isReleased lets showLoadingView and showPreviewView act again. Both return
        // early if the flag is true by the time their main-thread post runs.
        previewViewModel?.isReleased = false
        // The file check and the bitmap decoding run on the work handler, and every view change is
        // posted back to the main handler.
        previewViewModel?.mWorkHandler?.post {
            val path = getPreviewPathForTime(seek)
            if (!FileUtils2.isFileExist(path)) {
                previewViewModel?.mMainHandler?.post {
                    showLoadingView()
                    loadNetworkImage(seek)
                }
            } else {
                "本地小图存在 $path".d()
                // A local hit records prog_pic_show at once, while a network load records it only
                // in onResourceReady.
                UBCStatistics.onEventStatistics("2386", "video", "display", "video_page", "prog_pic_show", "",
                        buildExtJsonFromSource(finalVideoInfo, videoSource))
                val bitmap = BitmapFactory.decodeFile(path)
                previewViewModel?.mMainHandler?.post {
                    previewImage?.setImageBitmap(bitmap)
                    ("显示本地图片 " + seek.toString()).d()
                    showPreviewView()
                }
            }
        }
    }

    /**
     * 返回该时间对应的本地预览小图路径
     */
    private fun getPreviewPathForTime(seek: Int): String? {
        // Returns null when the view model, its preview or either interval is missing.
        val viewModel = previewViewModel ?: return null
        viewModel.videoPreview ?: return null
        var value = 0
        val smallImageInterval = viewModel.videoPreview?.smallImageInterval
                ?: return null
        val bigImageInterval = viewModel.videoPreview?.bigImageInterval
                ?: return null
        // value ends at the largest step of bigImageInterval strictly below seek, and no at the
        // largest step of smallImageInterval after value that is still below seek. With big 60,
        // small 10 and seek 135, value goes 0, 60, 120 and no goes 120, 130. A seek on a boundary
        // falls into the earlier block, so seek 120 gives 60 and 110. A seek of 0 or less gives 0
        // and 0.
        while (value + bigImageInterval < seek) {
            value += bigImageInterval
        }
        var no = value
        while (no + smallImageInterval < seek) {
            no += smallImageInterval
        }
        "大图起始时间 $value".d()
        "小图起始时间 $no".d()
        // The two start times together with the view model's md5 select the cached file.
        return VideoCacheManager.getInstance().getPreviewPathByRange(value, no, viewModel.md5)
    }

    /**
     * 加载网络图片
     */
    private fun loadNetworkImage(seek: Int) {
        // Returns without starting a request when no large image or small image covers the seek,
        // or when the URL or either byte bound is null.
        val previewData = findPreviewData(seek)
        val bigImageUrl = previewData?.url ?: return
        val previewImage = findPreviewImage(seek, previewData) ?: return
        val startData = previewImage.startData ?: return
        val endData = previewImage.endData ?: return
        // 小图在大图中的字节区间
        val range = "bytes=$startData-$endData"
        // The HTTP range header asks the server for only the small image's bytes inside the large
        // image. For example, startData 2048 and endData 4095 give bytes=2048-4095.
        val glideUrl = GlideUrl(bigImageUrl, LazyHeaders.Builder().addHeader("range", range).build())
        "网络请求小图 range = $range".d()
        "网络请求小图 bigImageUrl  = $bigImageUrl".d()
        // No request is made when the preview ImageView was not found.
        this.previewImage?.let {
            Glide.with(context).load(glideUrl).listener(object : RequestListener<Drawable> {

                override fun onLoadFailed(e: GlideException?,
                                          model: Any?,
                                          target: Target<Drawable>?,
                                          isFirstResource: Boolean): Boolean {
                    "网络图片加载失败".d()
                    showFailedPlaceholder()
                    // Returning false leaves Glide's own handling of the target in place.
                    return false
                }

                override fun onResourceReady(resource: Drawable?,
                                             model: Any?,
                                             target: Target<Drawable>?,
                                             dataSource: DataSource?,
                                             isFirstResource: Boolean): Boolean {
                    "网络图片加载成功".d()
                    showBitmapDrawable(resource)
                    UBCStatistics.onEventStatistics("2386", "video", "display", "video_page", "prog_pic_show", "",
                            buildExtJsonFromSource(finalVideoInfo, videoSource))
                    return false
                }

            }).into(it)
        }
    }

    /**
     * 根据时间查找该小图所在大图的数据
     */
    private fun findPreviewData(seek: Int): VideoPreviewData? {
        // Returns the first large-image entry whose inclusive range startTime..endTime contains
        // seek. If one entry ends where the next begins, a seek on that value matches the earlier
        // entry. An entry with a null startTime or endTime ends the search with null instead of
        // being skipped.
        val videoPreviewData = previewViewModel?.videoPreview?.images ?: return null
        for (image in videoPreviewData) {
            val startTime = image.startTime ?: return null
            val endTime = image.endTime ?: return null
            if (startTime > seek || endTime < seek) {
                continue
            }
            return image
        }
        return null
    }

    /**
     * 根据时间查找该小图的 startData、endData
     */
    private fun findPreviewImage(seek: Int, data: VideoPreviewData?): VideoPreviewImage? {
        // Does the same inclusive first-match scan as findPreviewData, over the small images
        // inside the chosen large image, with the same early null on a missing time.
        data ?: return null
        val previewImage = data.images ?: return null
        for (image in previewImage) {
            val startTime = image.startTime ?: return null
            val endTime = image.endTime ?: return null
            if (startTime > seek || endTime < seek) {
                continue
            }
            return image
        }
        return null
    }

    /**
     * 显示预览小图
     */
    private fun showBitmapDrawable(drawable: Drawable?) {
        // A null drawable leaves every view as it was.
        if (drawable != null) {
            loadingView?.let {
                it.visibility = View.GONE
                it.clearAnimation()
            }
            failedImageView?.visibility = View.GONE
            previewImage?.visibility = View.VISIBLE
            previewImage?.setImageDrawable(drawable)
        }
    }

    /**
     * 显示预览图及背景
     */
    private fun showPreviewView() {
        // Returns early when the preview was released after the local decode was posted.
        if (previewViewModel?.isReleased == true) {
            return
        }
        loadingView?.let {
            it.visibility = View.GONE
            it.clearAnimation()
        }
        failedImageView?.visibility = View.GONE
        previewImage?.visibility = View.VISIBLE
        previewBg?.visibility = View.VISIBLE
        blackBg?.visibility = View.VISIBLE
    }

    /**
     * 预览图加载失败时显示占位图片
     */
    private fun showFailedPlaceholder() {
        "显示预览图失败占位图".d()
        // Only the spinner and the image are swapped for the placeholder; the backgrounds stay as
        // showLoadingView left them.
        loadingView?.visibility = View.GONE
        loadingView?.clearAnimation()
        previewImage?.visibility = View.GONE
        failedImageView?.visibility = View.VISIBLE
    }

    /**
     * 显示预览图加载动画
     */
    private fun showLoadingView() {
        // Runs before every network load, so the backgrounds and the rotating spinner are visible
        // while Glide fetches. It also records the prog_pic_load statistic, which is separate from
        // prog_pic_show.
        if (previewViewModel?.isReleased == true) {
            return
        }
        previewBg?.visibility = View.VISIBLE
        blackBg?.visibility = View.VISIBLE
        failedImageView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        loadingView?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.clockwise_rotate_animation))
        UBCStatistics.onEventStatistics("2386", "video", "display", "video_page", "prog_pic_load", "",
                buildExtJsonFromSource(finalVideoInfo, videoSource))
    }
}
