/*
 * Wires the video player's screenshot button so it saves the current frame as a PNG, previews it
 * and offers a share dialog. A click asks the player for a frame, and onBitmapReady hands it to
 * saveScreenshot. That method writes the file on a background task and posts the File, or null, to
 * screenshotLiveData. The activity-bound observer then shows the preview, sets shareReady and
 * schedules the auto-hide on mainHandler. Tapping the preview opens the share dialog, whose items
 * reload the saved file from screenshotPath and pass the bitmap to a per-target action, while the
 * capturing and shareReady flags block double clicks and early sharing.
 */
package com.baidu.netdisk.video.ui.preview.video.domain.common

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.viewmodel.IUseCase
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.expansion.sina.SinaShareHelper
import com.baidu.netdisk.util.expansion.wechat.WXApiUtils
import com.baidu.netdisk.util.expansion.qq.QqApiUtils
import com.baidu.netdisk.utils.DateUtils
import com.baidu.netdisk.ui.view.widget.toast.ToastHelper
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.ui.preview.video.VideoPlayerActivity
import com.baidu.vast.IPlayer
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.share.WbShareHandler
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel
import com.baidu.netdisk.utils.image.ImageUtil
import java.io.File
import java.io.FileOutputStream

@Tag("VideoScreenshotUseCase")
class VideoScreenshotUseCase : IUseCase<VideoMarkViewModel> {

    /**
     * 截图保存的路径
     */
    private var screenshotPath: String? = null
    /**
     * A "CloudDrive" folder directly under the external storage root, fixed once in init;
     * saveScreenshot creates it on demand.
     */
    private val screenshotDir: String
    /**
     * Carries the result from the background save to the main thread: a File on success, null when
     * the write threw or compress returned false.
     */
    private val screenshotLiveData: MutableLiveData<File> = MutableLiveData()

    /**
     * True from a button click until onBitmapReady fires; it blocks further clicks and stops the
     * hide runnable from hiding the preview meanwhile.
     */
    private var capturing = false
    /**
     * Set only after the observer shows a saved file and cleared by each new click, so the preview
     * ignores taps until a fresh file exists.
     */
    private var shareReady = false

    // 延迟隐藏与销毁时移除共用同一个 Handler
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        screenshotDir = "${Environment.getExternalStorageDirectory().path}${File.separator}CloudDrive"
    }

    /**
     * Returns false without touching views when params has no VideoPlayerActivity under the key;
     * otherwise it returns true even if setup finds no preview view and binds nothing.
     */
    override fun evaluate(viewModel: VideoMarkViewModel, params: Map<String, Any>?): Boolean {
        "execute".d()
        val activity = params?.get("video_activity_key") as? VideoPlayerActivity ?: return false
        setupScreenshotView(activity)
        return true
    }

    /**
     * Returns early, leaving the button as it was, when the float bar has no preview view;
     * otherwise it hides the preview and binds the button, the preview tap, the auto-hide and the
     * LiveData observer.
     */
    private fun setupScreenshotView(activity: VideoPlayerActivity) {
        val screenShot = activity.mVideoRightFloatBar?.screenShotView
        screenShot ?: return

        // 初始状态
        screenShot.visibility = View.GONE

        activity.mVideoRightFloatBar?.screenShotBtn?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                "click screenshot".d()
                if (capturing) return@setOnClickListener
                capturing = true
                shareReady = false

                // UBC 统计
                UBCStatistics.onEventStatistics("2377", "video", "clk", "", "screenshot_butt", "")

                // 请求截取当前帧
                activity.currentVastView?.thumbnailImageAtCurrentTime()
                // 截图结果通过回调返回
                activity.currentVastView?.addListener(object :
                    IPlayer.IGetBitmapReadyListener {
                    // The file name is the video title followed directly by the time in
                    // yyyyMMdd-HHmmss form, with no separator, plus ".png"; a null player or
                    // bitmap only shows a retry toast.
                    override fun onBitmapReady(
                        player: IPlayer?,
                        bitmap: Bitmap?
                    ) {
                        "onBitmapReady".d()
                        // Cleared before the null check so a failed capture still allows another
                        // click.
                        capturing = false
                        if (player != null && bitmap != null) {
                            val fileName =
                                "${activity.videoTitle}${DateUtils.format("yyyyMMdd-HHmmss")}.png"
                            saveScreenshot(fileName, bitmap)
                            return
                        }
                        ToastUtils2.showToast(R.string.screenshot_share_fail_retry)
                    }
                })
            }
        }

        // 点击分享预览图
        screenShot.setOnClickListener {
            // Taps before the first successful save, or after a new click has cleared the flag, do
            // nothing.
            if (!shareReady) return@setOnClickListener
            UBCStatistics.onEventStatistics("2377", "video", "clk", "", "scr_share_butt", "")
            screenShot.visibility = View.GONE
            val showShareDialog = showShareDialog(activity)
            // False means nothing was saved yet or inflation failed; the preview is already
            // hidden, so only a toast remains.
            if (!showShareDialog) {
                ToastUtils2.showToast(R.string.screenshot_share_fail_retry)
            }
        }

        // 延迟隐藏截图预览
        val hideScreenshotRunnable = Runnable {
            // Skips hiding while a new capture is pending; the observer posts the runnable again
            // after the next save.
            if (capturing) return@Runnable
            // Changes the view only while the activity is alive and the preview is actually on
            // screen.
            if (!activity.isFinishing && screenShot.isShown) screenShot.visibility = View.GONE
        }

        /**
         * Activity销毁时，移除延迟隐藏任务
         */
        activity.lifecycle.addObserver(ScreenshotLifecycleObserver(mainHandler, hideScreenshotRunnable))

        // 绑定LiveData回调
        if (screenshotLiveData.hasObservers()) return // 避免重复订阅
        // LiveData delivers only while the activity is at least started and drops this observer on
        // destroy; the hasObservers check above stops a second setup call from subscribing twice.
        screenshotLiveData.observe(activity, Observer { file ->
            if (file == null) {
                ToastUtils2.showToast(R.string.screenshot_share_fail_retry)
                return@Observer
            }
            // 通知系统媒体库刷新，相册里能看到
            val uri = Uri.fromFile(file)
            // A media-scanner broadcast with the file Uri makes the PNG show up in the gallery.
            BaseApplication.getInstance().applicationContext.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            )

            // 显示成功提示
            ToastHelper.showToast(R.string.screenshot_save_success)

            // 显示截图预览
            screenShot.findViewById<ImageView>(R.id.screen_shot_view).setImageBitmap(BitmapFactory.decodeFile(file.path))
            screenShot.visibility = View.VISIBLE

            // 允许分享，并延迟隐藏预览
            shareReady = true
            // Hides the preview after DELAY_MILLIS (5000 ms); ScreenshotLifecycleObserver removes
            // this same runnable on destroy.
            mainHandler.postDelayed(
                hideScreenshotRunnable,
                ScreenshotConstants.DELAY_MILLIS
            )
        })
    }

    /**
     * Runs on a BackgroundTask; screenshotPath is set before the write, so it names the target
     * file even when the write then fails.
     */
    private fun saveScreenshot(fileName: String, screenshot: Bitmap) {
        object : BackgroundTask("video screenshot") {
            override fun performExecute() {
                val file = File(screenshotDir)
                // mkdir creates only the last level; if it fails, the FileOutputStream below
                // throws inside the try.
                if (!file.exists()) file.mkdir()
                val screenshotFile = File(file, fileName)
                screenshotPath = screenshotFile.path
                "current screenshot path:$screenshotPath".d()
                // Exceptions from opening or writing the stream become Left; a false return from
                // compress stays Right(false).
                val saved: Either<Throwable, Boolean> = try {
                    success(FileOutputStream(screenshotFile).use<FileOutputStream, Boolean> { fos ->
                        screenshot.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    })
                } catch (e: Throwable) {
                    e.e()
                    failure(e)
                }
                // Left stays Left and successOrNull turns it into null; Right(true) maps to the
                // file and Right(false) to null, so the observer only ever sees a file or null.
                val result: Either<Throwable, File?> = when (saved) {
                    is Either.Left -> saved
                    is Either.Right -> Either.Right(if (saved.value) screenshotFile else null)
                }
                // postValue hands the result from the worker thread to the main-thread observer.
                screenshotLiveData.postValue(result.successOrNull())
            }
        }.start()
    }

    /**
     * Returns false when no path is saved yet or the layout does not inflate; when it returns true
     * the dialog is shown and playback paused, and a cancel or the close button resumes it.
     */
    private fun showShareDialog(activity: VideoPlayerActivity): Boolean {
        if (screenshotPath.isNullOrEmpty()) return false

        val shareDialog = Dialog(activity, R.style.BaiduNetDiskDialogTheme).apply {
            window?.setWindowAnimations(R.style.BottomDialog_Animation)
            window?.setGravity(Gravity.BOTTOM)
            window?.decorView?.setPadding(0, 0, 0, 0)// 使dialog撑满底部
            // Together with the cleared decor padding, this gives a full-width, wrap-height sheet
            // pinned to the bottom edge.
            val layoutParams = window?.attributes ?: WindowManager.LayoutParams()
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = layoutParams
            setOnCancelListener(ShareDialogCancelListener(activity))
        }

        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.local_share_dialog, null)?.apply {
                findViewById<View>(R.id.close).setOnClickListener(
                    ShareDialogCloseListener(shareDialog, activity)
                )
            } ?: return false

        // The QQ item is wired only when the layout contains it.
        contentView.findViewById<View>(R.id.qq_item)?.also {
            setupShareItem(
                it,
                R.drawable.ic_share_qq_selector,
                it.resources.getString(R.string.share_to_qq),
                QqShareAction(it, activity)
            )
        }

        contentView.findViewById<View>(R.id.wechat_item).also {
            setupShareItem(
                it,
                R.drawable.ic_share_weixin_selector,
                it.resources.getString(R.string.share_to_weixin),
                ::shareToWeChat
            )
        }

        contentView.findViewById<View>(R.id.sina_item).also {
            setupShareItem(
                it,
                R.drawable.share_icon_sina_pressed,
                it.resources.getString(R.string.share_sina)
            ) { bitmap ->
                shareToSina(activity, bitmap)
            }
        }

        shareDialog.setContentView(contentView)
        shareDialog.show()
        // 弹出分享选项，停止播放
        activity.pausePlayer()
        return true
    }

    /**
     * Must hold the very Handler and Runnable that were posted, because removeCallbacks matches by
     * instance; each setup call adds one such observer.
     */
    class ScreenshotLifecycleObserver(
        private val handler: Handler,
        private val hideScreenshotRunnable: Runnable
    ) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            handler.removeCallbacks(hideScreenshotRunnable)
        }
    }

    /**
     * A back press or outside tap cancels the dialog; this resumes the playback that
     * showShareDialog paused.
     */
    private class ShareDialogCancelListener(private val activity: VideoPlayerActivity) :
        DialogInterface.OnCancelListener {
        override fun onCancel(p0: DialogInterface?) {
            // 分享选项关闭的时候，继续播放视频
            activity.resumePlayer()
        }
    }

    /**
     * dismiss does not trigger the cancel listener, so the close button resumes playback itself.
     */
    private class ShareDialogCloseListener(
        private val shareDialog: Dialog,
        private val activity: VideoPlayerActivity
    ) : View.OnClickListener {
        override fun onClick(p0: View?) {
            shareDialog.dismiss()
            // 继续播放视频
            activity.resumePlayer()
        }
    }

    /**
     * On each click it decodes the saved file from screenshotPath on a background task, then posts
     * to the main thread to run action, or to toast if decoding returned null.
     */
    private fun <T : View> setupShareItem(
        rootView: T,
        iconResId: Int,
        text: String,
        action: (Bitmap) -> Unit
    ) {
        val shareIcon = rootView.findViewById<ImageView>(R.id.share_icon)
        shareIcon.setImageResource(iconResId)
        rootView.findViewById<View>(R.id.share_text).also {
            (it as TextView).text = text
        }
        rootView.setOnClickListener {
            val options = BitmapFactory.Options().apply {
                // RGB_565 takes 2 bytes per pixel instead of 4, so a 1920x1080 frame needs about 4
                // MB rather than 8 MB.
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            object : BackgroundTask("") {
                override fun performExecute() {
                    val bitmap = BitmapFactory.decodeFile(screenshotPath, options)
                    Handler(Looper.getMainLooper()).post {
                        if (bitmap == null) {
                            ToastUtils2.showToast(R.string.screenshot_share_fail_retry)
                            return@post
                        }
                        action.invoke(
                            bitmap
                        )
                    }
                }
            }.start()
        }
    }

    /**
     * Stops with a toast when the client is missing; otherwise it installs the SDK with the auth
     * info, registers a share handler and sends the bitmap re-encoded as JPEG through
     * SinaShareHelper.
     */
    private fun shareToSina(activity: VideoPlayerActivity, bitmap: Bitmap) {
        if (!SinaShareHelper.isSinaInstalled(activity)) {
            ToastUtils2.showToast(R.string.story_share_sina_notinstall)
            return
        }
        WbSdk.install(
            activity, AuthInfo(
                activity, "YOUR_WEIBO_APP_KEY", "http://openapi.example/social/" +
                        "oauth/2.0/receiver",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"
            )
        )
        val shareInfo = WbShareHandler(activity).apply {
            registerApp()// 将应用注册到微博客户端app
        }

        val helper = SinaShareHelper()
        val jpegByte = ImageUtil.compressToJpeg(bitmap, true)
        helper.shareBitmap(shareInfo, activity, jpegByte)
    }

    /**
     * Shows a toast and stops when WeChat is not installed; otherwise it passes the decoded bitmap
     * to WXApiUtils.
     */
    private fun shareToWeChat(bitmap: Bitmap) {
        val instance = WXApiUtils.getInstance()
        if (!instance.isWXInstalled) {
            ToastUtils2.showToast(R.string.story_share_wechat_notinstall)
            return
        }
        WXApiUtils.getInstance().shareBitmap(bitmap, false)
    }

    /**
     * Inner so it can read screenshotPath; it ignores the decoded bitmap and passes the saved file
     * path to QqApiUtils instead.
     */
    private inner class QqShareAction(
        private val shareView: View,
        private val activity: VideoPlayerActivity
    ) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            if (!QqApiUtils.isQQClientAvailable(shareView.context)) {
                ToastUtils2.showToast(R.string.story_share_qq_notinstall)
                return
            }
            QqApiUtils().shareToQq(activity, screenshotPath, QqShareListener())
        }
    }

    /**
     * Only errors reach the user, as a retry toast; completion and cancel are silent.
     */
    private class QqShareListener : IUiListener {
        override fun onComplete(p0: Any?) {
        }

        override fun onError(p0: UiError?) {
            ToastUtils2.showToast(R.string.screenshot_share_fail_retry)
        }

        override fun onCancel() {
        }
    }
}
