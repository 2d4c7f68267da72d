/*
 * Runs the hint text and bottom action area of the OCR camera screen when it captures pages for
 * PDF, with behaviour set by pdfMode: 0 collects photos and hands them to the rectify screen, 1
 * returns one image to the caller, and 2 collects up to addCount images and returns them. Each
 * saved photo is compressed, then appended to the shared images list, and updateView refreshes the
 * thumbnail, badge and buttons. Gallery picks come back through onActivityResult with request code
 * 1. Each exit finishes the activity, either after launching rectify or after setting RESULT_OK
 * with the file paths and category.
 */
package com.baidu.netdisk.doc_scan.ocr

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FSConstantLookup
import com.baidu.netdisk.component.filesystem.binaryapi.caller.OpenActivityCaller
import com.baidu.netdisk.doc_scan.R
import com.baidu.netdisk.doc_scan.component.caller.YouthProviderLauncher
import com.baidu.netdisk.doc_scan.statistics.PdfScanStatistics
import com.baidu.netdisk.doubleclick.ClickUtils2
import com.baidu.netdisk.main.model.data.tool.AutoRecognizeConfig
import com.baidu.netdisk.ocr.OcrConstants
import com.baidu.netdisk.terminalcalc.compress.ImageCompress
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.widget.DoubleClickGuard
import com.baidu.ocr.ui.camera.CameraExifUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.otaliastudios.cameraview.frame.Frame
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * ocr拍照界面转PDF模式的提示和底部操作区
 */

@Tag("OCRToPDFControl")
class OCRToPDFControl(
        private val activity: BaseActivity,
        private val pdfMode: Int = 0,
        private val reChoosePage: Int = 0,
        private val addCount: Int = 0,
        private val source: Int,
        private val ocrTakePhotoView: IOCRTakePhotoView,
        private val category: Int = 0,
        private val images: ArrayList<String> = ArrayList(),
        private val ocrResultDataList: ArrayList<String> = ArrayList()
): IOCRTakePhotoControl{

    /**
     * All views are resolved in bindViews, which the init block calls, so they are assigned before
     * any click or camera callback can read them.
     */
    private lateinit var container: View
    private lateinit var tip: TextView
    private lateinit var gallery: View
    private lateinit var done: View
    private lateinit var image: ImageView
    private lateinit var imageBadge: TextView

    /**
     * Binding at construction means the activity's content view must already contain these ids
     * when this control is created.
     */
    init {
        bindViews(activity)
    }

    override fun bindViews(view: Activity) {
        container = view.findViewById(R.id.to_pdf_container)
        gallery = view.findViewById(R.id.to_pdf_gallery)
        done = view.findViewById(R.id.to_pdf_done)
        image = view.findViewById(R.id.to_pdf_image)
        imageBadge = view.findViewById(R.id.to_pdf_image_badge)
        tip = view.findViewById(R.id.take_photo_tip)

        // 点击回调
        gallery.setOnClickListener {
            if (ClickUtils2.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Without storage permission the click is dropped here with no message.
            if(!PermissionHelper.hasStoragePermission(activity)){
                return@setOnClickListener
            }
            OpenActivityCaller.openLocalImageSelectActivity(view, 1, maxImageCount(), true, true, false)
            UBCStatistics.onEventStatistics("2073", "doc", "clk", "CameraPage", "localup_clk", OcrConstants.getToPdfUbcSource(source))
            UBCStatistics.onEventStatistics("3798", "netdisk", "clk", "scanning_page", "local_photo", "")
            PdfScanStatistics.recordClick("clk_photo")
        }
        image.setOnClickListener {
            if (ClickUtils2.isFastDoubleClick()) {
                return@setOnClickListener
            }
            onDoneClick()
        }
        done.setOnClickListener {
            if (ClickUtils2.isFastDoubleClick()) {
                return@setOnClickListener
            }
            onDoneClick()
        }
        updateView()
    }
    /**
     * The thumbnail and the done button share this path: mode 0 forwards the collected images to
     * rectify, and any other mode returns them directly to the caller.
     */
    private fun onDoneClick() {
        val doubleClickGuard = DoubleClickGuard()
        if (doubleClickGuard.isFastDoubleClick) {
            return
        }
        // Storage permission is checked here only when AutoRecognizeConfig reports open; otherwise
        // the flow continues without the check.
        if(AutoRecognizeConfig().isOpen() && !PermissionHelper.hasStoragePermission(activity)){
            return
        }
        if (pdfMode == 0) {
            openRectify()

        } else {
            finishWithImages(images)
        }
    }

    /**
     * Sends every collected path plus ocrResultDataList to rectify, then finishes this activity;
     * the event is logged after finish is requested.
     */
    private fun openRectify() {
        YouthProviderLauncher.openOCRRectifyActivity(activity, images, source, category, ocrResultDataList)
        activity.finish()
        UBCStatistics.onEventStatistics("2073", "doc", "clk", "CameraPage", "TakephotoFinish", OcrConstants.getToPdfUbcSource(source))
    }

    /**
     * Tip priority: mode 1 shows the retake text formatted with reChoosePage, otherwise a
     * non-empty images list shows the "more" text, otherwise the initial text.
     */
    override fun showContainer() {
        container.visibility = View.VISIBLE
        tip.visibility = View.VISIBLE
        if (pdfMode == 1) {
            tip.text = activity.resources.getString(R.string.ocr_take_photo_tip_pdf_re_take, reChoosePage)
        } else if (images.size > 0) {
            tip.text = activity.resources.getString(R.string.ocr_take_photo_tip_pdf_more)
        } else {
            tip.text = activity.resources.getString(R.string.ocr_take_photo_tip_pdf)
        }
        ocrTakePhotoView.setCarmeSize(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun hideContainer() {
        container.visibility = View.GONE
    }

    override fun onPreviewFrame(frame: Frame) {
        //nothing to do
    }

    override fun onDestroy() {
        //nothing to do
    }

    /**
     * The raw photo is compressed into the compress directory within the rounded max width and
     * height. Only onNext continues the flow, so on a compression error the message is logged and
     * no image is added.
     */
    override fun onPhotoSaved(pic: File) {
        UBCStatistics.onEventStatistics("2073", "doc", "clk", "CameraPage", "Takephoto_clk", OcrConstants.getToPdfUbcSource(source))
        val fileDir = CameraExifUtils.getCompressDir(activity)
        val path = CameraExifUtils.buildCompressPath(pic.absolutePath, fileDir)
        ImageCompress.compressToFile(pic.absolutePath, path, Math.round(FSConstantLookup.getMaxWidth()),
                Math.round(FSConstantLookup.getMaxHeight()), object: Observer<String>{
            override fun onNext(destPathStr: String) {
                d("destPathStr $destPathStr ")
                onImageCaptured(File(destPathStr))
            }

            override fun onSubscribe(d: Disposable) {
                d("onSubscribe ")
            }

            override fun onError(e: Throwable) {
                d("onError $e")
            }

            override fun onComplete() {
                d("onComplete ")
            }

        })
    }

    /**
     * Mode 1 returns the new image at once. Otherwise the path is appended only while below the
     * cap; for example, in mode 2 with addCount 3, the fourth capture shows the over-limit toast
     * formatted with 3 and the list stays at three.
     */
    private fun onImageCaptured(file: File) {
        if (pdfMode == 1) {
            finishWithImages(arrayListOf(file.absolutePath))
        } else {
            if (images.size < maxImageCount()) {
                images.add(file.absolutePath)
                updateView()
            } else {
                ToastUtils2.showToast(activity.getString(R.string.story_add_picture_over_limit, maxImageCount()))
            }
        }
    }

    /**
     * Only request 1 with RESULT_OK and a non-empty list is handled; a cancelled or empty
     * selection leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val results = data?.getStringArrayListExtra(FSConstantLookup.getLocalImageSelectResultFilesKey())
            if (!results.isNullOrEmpty()) {
                handleSelectedImages(results)
            }
        }

    }

    /**
     * Picked images do not go into the images list: in mode 0 only the picked paths are sent to
     * rectify, and in other modes they are returned as the result.
     */
    private fun handleSelectedImages(results: ArrayList<String>) {
        if (pdfMode == 0) {
            YouthProviderLauncher.openOCRRectifyActivity(activity, results, source, category, ocrResultDataList)
            activity.finish()
        } else {
            finishWithImages(results)
        }
    }

    /**
     * Result contract for the caller: paths under extra_result_files and the category under
     * extra_result_category, with RESULT_OK.
     */
    private fun finishWithImages(results: ArrayList<String>) {
        val intent = Intent()
        intent.putExtra("extra_result_files", results)
        intent.putExtra("extra_result_category", category)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Mode 1 only forces the gallery button visible. Otherwise a non-empty list hides the gallery
     * and shows the last path as a thumbnail, the count badge and the done button; an empty list
     * reverses that and restores the initial tip.
     */
    private fun updateView() {
        if (pdfMode == 1) {
            gallery.visibility = View.VISIBLE
        } else if (images.isNotEmpty()) {
            gallery.visibility = View.GONE
            image.visibility = View.VISIBLE
            imageBadge.visibility = View.VISIBLE
            done.visibility = View.VISIBLE
            images.lastOrNull()?.let {
                ImageLoader.getInstance().displayImage(
                        it, R.drawable.icon_list_large_image_no_shadow, false, image, null)
            }
            imageBadge.text = images.size.toString()
            tip.text = activity.resources.getString(R.string.ocr_take_photo_tip_pdf_more)
        } else {
            gallery.visibility = View.VISIBLE
            image.visibility = View.GONE
            imageBadge.visibility = View.GONE
            done.visibility = View.GONE
            tip.text = activity.resources.getString(R.string.ocr_take_photo_tip_pdf)
        }
    }

    /**
     * Mode 0 allows 20, mode 1 allows 1 and mode 2 allows addCount; any other value falls back to
     * 20.
     */
    private fun maxImageCount(): Int {
        var count = 20
        if (pdfMode == 0) {
            count = 20
        } else if (pdfMode == 1) {
            count = 1
        } else if (pdfMode == 2) {
            count = addCount
        }
        return count
    }
}
