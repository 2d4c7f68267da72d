/*
 * Lets the user add or edit a video mark at a given play time, then saves it with a thumbnail of
 * the current frame. evaluate builds an edit dialog tied to a LiveData, and showMarkInputDialog
 * picks one of three dialogs: the limit notice, the near-mark check, or the edit dialog. When the
 * dialog publishes a VideoMark, the observer requests a frame grab, and the bitmap listener
 * compresses that frame on a background task. saveVideoMark then sends the mark to the repository
 * and, on success, replaces the PlayerModel with the updated mark list. The editDialog field is
 * shared by all these steps, and work started off the main thread reaches the UI through
 * mainHandler.
 */
package com.baidu.netdisk.video.ui.preview.video.domain.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.architecture.viewmodel.IUseCase
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.manager.DialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.view.widget.toast.ToastHelper
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.ui.preview.video.VideoMarkManagerFragment
import com.baidu.netdisk.video.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.video.ui.preview.video.facade.VideoMarkRepository
import com.baidu.netdisk.video.ui.preview.video.model.MarkManager
import com.baidu.netdisk.video.ui.preview.video.model.PlayerModel
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import com.baidu.netdisk.video.ui.preview.video.view.VideoMarkEditDialog
import com.baidu.netdisk.video.ui.preview.video.view.VideoMarkRepeatCheckDialog
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel
import com.baidu.vast.IPlayer
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.service.Result
import java.io.ByteArrayOutputStream

/**
 * Upper limit for the encoded thumbnail, 500 * 1024 = 512000 bytes; compressBitmap keeps shrinking
 * the image until the output is no larger than this.
 */
private const val MAX_THUMBNAIL_BYTES = 500 * 1024
private const val COMPRESS_QUALITY = 50
/**
 * Each shrink pass multiplies width and height by this factor, so area falls to about 49% per
 * pass; for example, 1920x1080 becomes 1344x756.
 */
private const val SCALE_STEP = 0.7f
private const val MARK_NEAR_RANGE = 10
/**
 * Set to true in AppConfig4 after each successful save; unlike the other constants it is public.
 */
const val VIDEO_MARK_CHANGE_KEY = "video_mark_change_key"

@Tag("UpdateVideoMarkUseCase")
class UpdateVideoMarkUseCase(context: Context) : IUseCase<VideoMarkViewModel> {

    private val repository = VideoMarkRepository(context)
    /**
     * Kept in a field so the repeat-check callbacks, the bitmap listener and the save result can
     * all show, stop or dismiss the same dialog; each evaluate call replaces it.
     */
    private var editDialog: VideoMarkEditDialog? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns false if the activity, mark time or fsid argument is missing or has the wrong type,
     * and a missing check flag counts as false. Returns true as soon as the dialog flow starts,
     * while saving finishes later and asynchronously.
     */
    override fun evaluate(viewModel: VideoMarkViewModel, arguments: Map<String, Any>?): Boolean {
        d("execute")
        val videoActivity = arguments?.get("video_activity_key") as? VideoPlayerActivity ?: return false
        val markTime = arguments["video_mark_time_key"] as? String ?: return false
        val fsid = arguments["fs_id"] as? String ?: return false
        val checkIsExist = arguments["check_is_exist_key"] as? Boolean ?: false
        d("markTime:$markTime,fsid:$fsid")

        // The dialog writes the user's mark into this LiveData; the observer only requests a
        // frame, and the mark is read back from observer.value once the bitmap arrives.
        val observer = MutableLiveData<VideoMark>()
        observer.observe(videoActivity, object : Observer<VideoMark> {
            override fun onChanged(t: VideoMark?) {
                d("saveObserver")
                UBCStatistics.onEventStatistics(
                    "2394", "video", "clk", "signinput",
                    "signsave", "")
                videoActivity.getCurrentVastView()?.thumbnailImageAtCurrentTime()
            }
        })

        val markManager = viewModel.getPlayerModel().value?.videoMarks
        // An existing mark at the same time is edited in place; otherwise a blank mark is used.
        // The dialog receives the current count plus one, which is 1 when there is no manager.
        val videoMark = markManager?.findByMarkTime(markTime) ?: VideoMark(markTime, "", "")
        val markCount = markManager?.list?.size ?: 0
        editDialog = VideoMarkEditDialog(videoActivity, observer, videoMark, markCount + 1)

        showMarkInputDialog(videoActivity, markManager, markTime, checkIsExist)

        // Runs after the frame grab requested by the observer. A null player or bitmap reports
        // failure and stops loading, but leaves the dialog open.
        videoActivity.getCurrentVastView()?.addListener(object : IPlayer.IGetBitmapReadyListener {
            override fun onBitmapReady(player: IPlayer?, bitmap: Bitmap?) {
                d("onBitmapReady")
                if (player != null && bitmap != null) {
                    // Compression can encode the image several times, so it runs on a background
                    // task rather than inside the callback.
                    object : BackgroundTask("compress bitmap") {
                        override fun performExecute() {
                            val compressedData = compressBitmap(bitmap, MAX_THUMBNAIL_BYTES)
                            if (compressedData != null) {
                                // The thumb field is replaced with the result of getThumbPath; if
                                // the LiveData holds no mark, null is passed and saveVideoMark
                                // reports failure.
                                saveVideoMark(viewModel, videoActivity, fsid, observer.value?.let { it.copy(thumb = it.getThumbPath(compressedData, videoActivity, markTime, fsid)) })
                            } else {
                                mainHandler.post {
                                    editDialog?.dismiss()
                                    ToastUtils2.showToast(R.string.update_video_mark_fail)
                                }
                            }
                        }
                    }.start()
                } else {
                    ToastUtils2.showToast(R.string.update_video_mark_fail)
                    editDialog?.stopLoading()
                }
            }
        })

        return true
    }

    /**
     * The limit dialog takes priority; otherwise the near-mark check may run before the edit
     * dialog. The limit dialog's OK button opens the mark manager, and its cancel button does
     * nothing.
     */
    private fun showMarkInputDialog(videoActivity: VideoPlayerActivity, markManager: MarkManager?, markTime: String, checkIsExist: Boolean) {
        val dialogBuilder = DialogBuilder()
        dialogBuilder.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onOkBtnClick() {
                UBCStatistics.onEventStatistics(
                    "2394", "video", "clk", "signlimite",
                    "signlimitemg", "")
                VideoMarkManagerFragment().show(videoActivity.supportFragmentManager, "VideoMarkManagerFragment")
            }

            override fun onCancelBtnClick() {}
        })

        if (markManager != null && markManager.isAtLimit) {
            UBCStatistics.onEventStatistics(
                "2394", "video", "display", "signlimite",
                "signlimite", "")
            dialogBuilder.showConfirmDialog(videoActivity, "", videoActivity.resources.getString(R.string.mark_over_limit_tip_content),
                videoActivity.resources.getString(R.string.mark_over_limit_tip_ok), videoActivity.resources.getString(R.string.mark_over_limit_tip_cancel))
        } else {
            UBCStatistics.onEventStatistics(
                "2394", "video", "display", "signinput",
                "signinput", "")
            val nearVideoMark = markManager?.run {
                // colon-separated mark time to seconds
                val current = markTime.split(":").fold(0) { acc, value -> acc * 60 + (value.toIntOrNull() ?: 0) }
                findPreviousMark(current, MARK_NEAR_RANGE)
            }
            // The repeat check appears only if a nearby mark exists, the caller asked for the
            // check, and the edit_near_video_mark_key flag is false, which it is when unset.
            if (nearVideoMark != null && !AppConfig4.getInstance()
                    .getBoolean("edit_near_video_mark_key", false) && checkIsExist) {
                UBCStatistics.onEventStatistics(
                    "2394", "video", "display", "signjudge",
                    "signjudge", "")
                VideoMarkRepeatCheckDialog(videoActivity, nearVideoMark).let {
                    // The first callback opens the edit dialog unchanged; the second loads the
                    // nearby mark into the edit dialog before showing it.
                    it.dialogListener({
                        it.dismiss()
                        editDialog?.show()
                    }, {
                        it.dismiss()
                        editDialog?.updateVideoMarkDate(nearVideoMark)
                        editDialog?.show()
                    })
                    it.show()
                }
            } else {
                editDialog?.show()
            }
        }
    }

    private fun saveVideoMark(
        viewModel: VideoMarkViewModel,
        videoActivity: VideoPlayerActivity,
        fsid: String,
        videoMark: VideoMark?
    ) {
        // Called from the background task, so the UI feedback is posted to the main thread.
        if (videoMark == null) {
            mainHandler.post {
                editDialog?.stopLoading()
                ToastHelper.showToast(R.string.update_video_mark_fail)
            }
            return
        }

        val markManager = viewModel.getPlayerModel().value?.videoMarks
        // Decided before the request is sent and reused on success to choose between updateMark
        // and addMark.
        val isMarkExist = markManager?.containsMarkTime(videoMark.markTime) ?: false
        // renameMark saves the mark whether or not one already exists at this time.
        val result = if (isMarkExist) {
            repository.renameMark(videoMark, fsid, videoActivity.getVideoTitle())
        } else {
            repository.renameMark(videoMark, fsid, videoActivity.getVideoTitle())
        }

        // LiveData.observe must run on the main thread, and this method runs on the background
        // task.
        mainHandler.post {
            result?.observe(videoActivity.getLifecycleOwner(), object : Observer<Result<Unit>> {
                override fun onChanged(t: Result<Unit>?) {
                    when (t) {
                        is Result.NetworkError, is Result.ServerError, is Result.UnknownError -> {
                            d("video mark list error")
                            editDialog?.stopLoading()
                            ToastHelper.showToast(R.string.update_video_mark_fail)
                        }
                        is Result.Success -> {
                            d("update video mark success")
                            editDialog?.dismiss()
                            UBCStatistics.onEventStatistics(
                                "2394", "video", "clk", "signinput",
                                "signsavesc", "")
                            ToastHelper.showToast(R.string.update_video_mark_success)
                            videoActivity.resumePlayer()
                            val playerModelLiveData = viewModel.getPlayerModel()
                            val currentMarkManager = viewModel.getPlayerModel().value?.videoMarks
                            // With no current manager, the list is just the saved mark; assigning
                            // a new PlayerModel lets observers of the LiveData see the change.
                            val markList = (if (isMarkExist) {
                                currentMarkManager?.updateMark(videoMark)
                            } else {
                                currentMarkManager?.addMark(videoMark)
                            }) ?: listOf(videoMark)
                            playerModelLiveData.value = PlayerModel(fsid, MarkManager(markList))
                            AppConfig4.getInstance().putBoolean(VIDEO_MARK_CHANGE_KEY, true)
                            videoActivity.enableMark()
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * Encodes the image as PNG, then keeps scaling by SCALE_STEP and re-encoding while the output
     * exceeds maxLength. The input bitmap is recycled on success, so the caller must not reuse it.
     * Any exception is logged and returns null.
     */
    private fun compressBitmap(bitmap: Bitmap, maxLength: Int): ByteArray? {
        return runCatching {
            ByteArrayOutputStream().use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, outputStream)
                var sourceBitmap = bitmap
                val scaleMatrix = Matrix().apply { setScale(SCALE_STEP, SCALE_STEP) }
                // scale down step by step until the encoded image fits
                while (outputStream.toByteArray().size > maxLength) {
                    sourceBitmap = Bitmap.createBitmap(
                        sourceBitmap,
                        0,
                        0,
                        sourceBitmap.width,
                        sourceBitmap.height,
                        scaleMatrix,
                        true
                    ).also {
                        // Inside also, sourceBitmap still refers to the previous bitmap, so the
                        // old one is recycled before the new one is assigned.
                        sourceBitmap.recycle()
                    }
                    // Clears earlier bytes so the next size check measures only the latest
                    // encoding.
                    outputStream.reset()
                    sourceBitmap.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, outputStream)
                }
                outputStream.toByteArray().also {
                    sourceBitmap.recycle()
                }
            }
        }.getOrElse {
            e(it)
            null
        }
    }
}
