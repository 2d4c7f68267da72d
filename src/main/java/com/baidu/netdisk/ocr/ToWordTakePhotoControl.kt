/*
 * Drives the camera screen's single-image to-word mode. A photo taken, or the first image picked
 * from the gallery, goes to a crop screen started with CROP_REQUEST_CODE. When the crop returns
 * OK, recognition starts on the cropped path and the activity finishes. fromAlbum records which
 * source fed the crop, so the success event sent after cropping tells album from camera apart.
 * Preview frames and destroy need no work in this mode.
 */
package com.baidu.netdisk.ocr

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.component.ocrcamera.caller.FileConstantBridge
import com.baidu.netdisk.component.ocrcamera.caller.OcrToWordConstantCaller
import com.baidu.netdisk.component.ocrcamera.caller.OcrToWordRouterCaller
import com.baidu.netdisk.lib.app.PackageChecks
import com.baidu.netdisk.router.ActivityRouterCallback
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.utils.SizeUtils
import com.baidu.ocr.ui.R
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.size.Size
import java.io.File

/**
 * _source is kept only so it can be forwarded to the recognition call.
 */
class ToWordTakePhotoControl(private val context: BaseActivity, _source: Int, private val takePhotoView: IOCRTakePhotoView) :
    IOCRTakePhotoControl {

    companion object {
        /**
         * Serves as the picker's maxCount and as the count passed to recognition.
         */
        private const val MAX_COUNT = 1
        /**
         * Kept apart from the picker's request code 1 so onActivityResult can tell a crop result
         * from a pick.
         */
        private const val CROP_REQUEST_CODE = 2
    }

    private val source = _source

    private var toWordContainer: View? = null
    private var tipText: TextView? = null
    private var takePhotoButton: View? = null//拍照按钮模拟布局，不更新其点击事件
    private var galleryView: UIImageView? = null
    /**
     * Set before each crop starts and read when the crop returns to choose which success event to
     * log.
     */
    private var fromAlbum = false

    init {
        bindView(context)
    }

    override fun onPictureSizeChanged(size: Size) {
        super.onPictureSizeChanged(size)
    }

    override fun bindView(view: Activity) {
        toWordContainer = view.findViewById(R.id.to_word_container)
        galleryView = view.findViewById(R.id.to_word_gallery)
        tipText = view.findViewById(R.id.take_photo_tip)
        takePhotoButton = view.findViewById(R.id.take_photo_button)
        if (PackageChecks.isYouthApp(view)) {
            galleryView?.setImageDrawable(ContextCompat.getDrawable(view, R.drawable.ocr_gallery_youth))
            val layoutParams = galleryView?.layoutParams
            layoutParams?.width = SizeUtils.dp2px(70f)
            layoutParams?.height = SizeUtils.dp2px(70f)
            galleryView?.layoutParams = layoutParams
        }

        // The listener holds the activity so the picker result comes back to it under request code
        // 1.
        galleryView?.setOnClickListener(GalleryClickListener(view))
    }

    override fun showTakePhotoView() {
        toWordContainer?.visibility = View.VISIBLE
        tipText?.visibility = View.VISIBLE
        tipText?.text = context.resources.getString(R.string.ocr_take_photo_tip_word)
        takePhotoView.setCarmeSize(-2)
        takePhotoButton?.visibility = View.VISIBLE
    }

    override fun hideTakePhotoView() {
        toWordContainer?.visibility = View.GONE
    }

    override fun onPictureTaken(picture: File) {
        // Cleared here so a camera shot after an earlier album pick is not logged as an album
        // success.
        fromAlbum = false
        startCropActivity(picture.absolutePath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            //选择图片进行ocr
            if (resultCode == Activity.RESULT_OK) {
                // Only the first selected path is used, and a missing list or an empty list does
                // nothing.
                val path = data?.getStringArrayListExtra(
                    FileConstantBridge.getLocalImageSelectResultFilesKey()
                )?.firstOrNull()
                if (path != null) {
                    fromAlbum = true
                    startCropActivity(path)
                }
            }
        } else if (requestCode == CROP_REQUEST_CODE) {
            //图片裁剪返回后进行ocr
            if (resultCode == Activity.RESULT_OK) {
                // The extra may be absent, and the path is passed to recognition as-is, even when
                // null.
                val cropImagePath = data?.getStringExtra(OcrToWordConstantCaller.getCropImageToWordExtraFileKey())
                if(fromAlbum) {
                    UBCStatistics.onEventStatistics(
                        "1572", "doc",
                        "clk", "camerapage", "Album_clk_suc",
                        null
                    )
                }else{
                    UBCStatistics.onEventStatistics(
                        "1572", "doc",
                        "clk", "camerapage", "photo_clk_suc",
                        null
                    )
                }
                //开始转为文档
                OcrToWordRouterCaller.startOCRRecognition(
                    context,
                    null,
                    cropImagePath,
                    MAX_COUNT,
                    source
                )
                // The camera activity closes once recognition has been started.
                context.finish()
            }
        }
    }

    private fun startCropActivity(imagePath: String) {
        //启动ocr cropImage裁剪页面
        OcrToWordRouterCaller.startOCRCropImageToWordActivityForResult(
            context,
            imagePath,
            CROP_REQUEST_CODE
        )
    }

    override fun onPreviewFrame(frame: Frame, pictureWidth: Int, pictureHeight: Int) {
    }

    override fun onDestroy() {
    }

    /**
     * A nested class rather than an inner one, so it uses the companion's MAX_COUNT and keeps only
     * the activity it was given. Each tap opens the picker and logs three click events.
     */
    private class GalleryClickListener(private val view: Activity) : View.OnClickListener {
        override fun onClick(v: View?) {
            Router.instance.open(
                "bdnetdisk://router/fileSystemModule/native/LocalImageSelectActivity?maxCount=$MAX_COUNT&forbidLiveP=true&forbidLivePRType=4&forbidGif=true&forbidGifRType=4&showGuide=true&showGuideRType=4",
                ActivityRouterCallback(
                    view,
                    1,
                    null
                ),
                null
            )
            UBCStatistics.onEventStatistics(
                "1572", "doc",
                "clk", "camerapage", "localAlbum_clk",
                ""
            )
            UBCStatistics.onEventStatistics(
                "3798",
                "netdisk",
                "clk",
                "scanning_page",
                "local_photo",
                ""
            )
            UBCStatistics.onEventStatistics(
                "5195", "scanning",
                "click", "take_photo_page",
                "clk_select",
                ActivityChecker.buildSourceExt(1)
            )
        }
    }
}
