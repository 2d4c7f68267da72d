/*
 * Runs the PDF scan capture screen: shots from the camera are compressed and collected, and images
 * picked from the local image selector are handled as a batch. pdfMode sets the outcome: 0 gathers
 * up to 20 images and opens the rectify screen, 1 returns a single image at once, and 2 returns
 * images up to addCount. The chosen images either go to the rectify screen or are handed back to
 * the calling activity through setResult, and either way the activity finishes. updateView keeps
 * the gallery button, thumbnail, count badge, done button and tip in step with the images list.
 */
package com.baidu.netdisk.ocr

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.component.ocrcamera.caller.FileConstantBridge
import com.baidu.netdisk.component.ocrcamera.caller.FlutterActivityCaller
import com.baidu.netdisk.component.ocrcamera.caller.PermissionCaller
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.lib.app.PackageChecks
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.router.ActivityRouterCallback
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.terminalcalc.compress.ImageCompress
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.utils.SizeUtils
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.widget.DoubleClickGuard
import com.baidu.ocr.ui.R
import com.baidu.ocr.ui.camera.CameraExifUtils
import com.baidu.ocr.ui.cameranew.AutoScanRectView
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.otaliastudios.cameraview.size.Size
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.Serializable
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext

@Tag("OCRToPDFControl")
class PdfTakePhotoControl(
    /** The activity */
    private val activity: BaseActivity,
    private val pdfMode: Int = 0,
    private val reChoosePage: Int = 0,
    private val addCount: Int = 0,
    private val source: Int,
    private val ocrTakePhotoView: IOCRTakePhotoView,
    private val category: Int = 0,
    private val images: ArrayList<String> = ArrayList(),
    private val ocrResultDataList: ArrayList<String> = ArrayList(),
) : BaseTakePhotoControl() {

    /**
     * Passed on unchanged to the rectify screen and into the result intent; it is public so the
     * host can set it before either happens.
     */
    var docScanFilterIndex = 0

    private var containerView: View? = null
    private var tipView: TextView? = null
    private var doneView: View? = null
    private var imageBadge: TextView? = null
    private var takePhotoButton: View? = null
    private var galleryView: UIImageView? = null
    private var image: ImageView? = null
    /**
     * Lets requestStorageAndProceed ignore a second rapid tap on the thumbnail or done button.
     */
    private val clickGuard = DoubleClickGuard()

    init {
        initViews(activity)
    }

    override fun initViews(view: Activity) {
        super.initViews(view)
        containerView = view.findViewById<View>(R.id.to_pdf_container)
        galleryView = view.findViewById<UIImageView>(R.id.to_pdf_gallery)
        setAutoScanRectView(view.findViewById<AutoScanRectView>(R.id.auto_scan_rect))
        doneView = view.findViewById<View?>(R.id.to_pdf_done)
        image = view.findViewById<ImageView?>(R.id.to_pdf_image)
        imageBadge = view.findViewById<TextView?>(R.id.to_pdf_image_badge)
        tipView = view.findViewById<TextView>(R.id.take_photo_tip)
        takePhotoButton = view.findViewById<View>(R.id.take_photo_button)

        // The youth variant swaps in its own gallery icon and sets the button to a 70dp square.
        if (PackageChecks.isYouthApp(view)) {
            galleryView?.setImageDrawable(ContextCompat.getDrawable(view, R.drawable.ocr_gallery_youth))
            val params = galleryView?.layoutParams
            params?.width = SizeUtils.dp2px(70f)
            params?.height = SizeUtils.dp2px(70f)
            galleryView?.layoutParams = params
        }
        // updateView runs once the views are found, so a non-empty images list passed in shows the
        // thumbnail and badge right away.
        bindClickListeners(view)
        updateView()
    }

    private fun bindClickListeners(view: Activity) {
        galleryView?.setOnClickListener {
            // The longest side of the picture size becomes the selector's maxSize; for 3000x4000
            // it is 4000, and the config defaults stand in when the camera reports no size.
            val pictureSize = ocrTakePhotoView.getPictureSize()
                ?: Size(getCompressConfig().ocrCompressDefaultWidth().toInt(),
                    getCompressConfig().ocrCompressDefaultHeight().toInt())
            val maxSize = pictureSize.width.coerceAtLeast(pictureSize.height)
            // Request code 1 is the one onActivityResult checks to receive the selected files.
            Router.navigate("bdnetdisk://router/fileSystemModule/native/LocalImageSelectActivity?" +
                    "maxCount=${getMaxCount()}&forbidLiveP=true&forbidLivePRType=4" +
                    "&forbidGif=true&forbidGifRType=4" +
                    "&showGuide=true&showGuideRType=4" +
                    "&maxSize=$maxSize&maxSizeRType=0",
                ActivityRouterCallback(view, 1, null), null)

            // Three statistics events are logged for each gallery tap.
            UBCStatistics.onEventStatistics("2073",
                "doc",
                "clk", "CameraPage", "localup_clk",
                OcrConstants.getToPdfUbcSource(source))

            UBCStatistics.onEventStatistics("3798",
                "netdisk",
                "clk", "scanning_page", "local_photo", "")
            UBCStatistics.onEventStatistics("5195",
                "scanning",
                "click", "take_photo_page",
                "clk_select",
                ClickEventLogger.buildUbcExt(2))
        }

        // Both the thumbnail and the done button lead to the same storage check and next step.
        image?.setOnClickListener { requestStorageAndProceed() }
        doneView?.setOnClickListener { requestStorageAndProceed() }
    }

    private fun requestStorageAndProceed() {
        if (clickGuard.isFastDoubleClick()) return
        val appCtx = BaseApplication.getInstance()
        if (PackageChecks.isYouthApp(appCtx)) {
            val permissions = IPermission.STORAGE_GROUP_PERMISSION
            PermissionContext.requestPermission(activity, permissions, 11) { granted ->
                if (granted) return@requestPermission
                if (pdfMode == 0) openRectifyActivityDirect() else returnResult(images)
            }
        } else {
            // A true result ends the call here; otherwise the next step runs at once.
            val isPending = PermissionCaller.requesetpermissions(activity, IPermission.STORAGE_GROUP_PERMISSION, 11)
            if (isPending) return
            // Mode 0 sends the collected images on to the rectify screen, and any other mode
            // returns them to the caller.
            if (pdfMode == 0) openRectifyActivityDirect() else returnResult(images)
        }
    }

    /**
     * Hands the gathered images, scan mode and filter index to the rectify screen.
     */
    private fun openRectifyActivityDirect() {
        FlutterActivityCaller.openOCRRectifyActivity(
            activity,
            images,
            source,
            category,
            ocrResultDataList,
            getDocScanMode(),
            docScanFilterIndex,
        )
        // The capture screen is finished so it does not stay behind the rectify screen.
        activity.finish()
        UBCStatistics.onEventStatistics("2073",
            "doc",
            "clk", "CameraPage", "TakephotoFinish",
            OcrConstants.getToPdfUbcSource(source))
    }

    override fun showCamera() {
        super.showCamera()
        containerView?.visibility = View.VISIBLE
        tipView?.visibility = View.VISIBLE
        // In retake mode the tip includes reChoosePage in its text; otherwise the "more" tip
        // appears once any image is collected.
        if (pdfMode == 1) {
            tipView?.text = activity.resources.getString(R.string.ocr_take_photo_tip_pdf_re_take, reChoosePage)
        } else if (images.size > 0) {
            tipView?.text = activity.resources.getString(R.string.ocr_take_photo_tip_pdf_more)
        } else {
            tipView?.text = activity.resources.getString(R.string.ocr_take_photo_tip_pdf)
        }
        ocrTakePhotoView.setCarmeSize(ViewGroup.LayoutParams.WRAP_CONTENT)
        takePhotoButton?.visibility = View.VISIBLE
    }

    override fun hideCamera() {
        super.hideCamera()
        containerView?.visibility = View.GONE
    }

    override fun onPhotoTaken(pic: File) {
        super.onPhotoTaken(pic)
        UBCStatistics.onEventStatistics("2073",
            "doc",
            "clk", "CameraPage", "Takephoto_clk",
            OcrConstants.getToPdfUbcSource(source))
        // The compressed copy goes into the compress directory under a path derived from the
        // original file's path.
        val compressDir = CameraExifUtils.getCompressDir(activity)
        val compressPath =
            CameraExifUtils.buildCompressPath(pic.absolutePath, compressDir)
        d("ocrCompressDefaultWidth = ${getCompressConfig().ocrCompressDefaultWidth()} ocrCompressDefaultHeight() = ${getCompressConfig().ocrCompressDefaultHeight()}")
        // The compression target is the camera's picture size, or the configured default size when
        // none is known.
        val pictureSize = ocrTakePhotoView.getPictureSize()
            ?: Size(getCompressConfig().ocrCompressDefaultWidth().toInt(),
                getCompressConfig().ocrCompressDefaultHeight().toInt())
        ImageCompress.compress(pic.absolutePath,
            compressPath,
            pictureSize.width,
            pictureSize.height,
            object : Observer<String> {
                // Each compressed output path is handled as the captured image.
                override fun onNext(destPathStr: String) {
                    d("destPathStr $destPathStr ")
                    handleCapturedFile(File(destPathStr))
                }

                override fun onSubscribe(disposable: Disposable) {
                    d("onSubscribe ")
                }

                // A failed compression is logged and the original, uncompressed shot is added.
                override fun onError(e: Throwable) {
                    d("onError $e")
                    handleCapturedFile(pic)
                }

                override fun onComplete() {
                    d("onComplete ")
                }
            })
    }

    /**
     * Mode 1 returns the single shot at once. Otherwise the shot is added only while under the
     * limit: in mode 0 with 20 images already held, a 21st is refused with a toast. In mode 2 with
     * addCount 0, every shot is refused.
     */
    private fun handleCapturedFile(file: File) {
        if (pdfMode == 1) {
            returnResult(arrayListOf(file.absolutePath))
        } else if (images.size < getMaxCount()) {
            images.add(file.absolutePath)
            updateView()
        } else {
            ToastUtils2.showToast(activity.getString(
                R.string.story_add_picture_over_limit,
                getMaxCount()))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the selector launched with code 1 is handled; a null or
        // empty list is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val files = data
                ?.getStringArrayListExtra(
                    FileConstantBridge.getLocalImageSelectResultFilesKey())

            if (files != null && !files.isEmpty()) {
                handleSelectedFiles(files)
            }
        }
    }

    /**
     * In mode 0 the rectify screen receives just the files from this selection, not the images
     * list.
     */
    private fun handleSelectedFiles(files: ArrayList<String>) {
        if (pdfMode != 0) {
            // pdfMode: 1 重拍 2 再添加
            returnResult(files)
        } else {
            FlutterActivityCaller.openOCRRectifyActivity(
                activity,
                files,
                source,
                category,
                ocrResultDataList,
                getDocScanMode(),
                docScanFilterIndex,
            )
            activity.finish()
        }
    }

    /**
     * The result carries the file paths as a Serializable ArrayList plus category, scan mode and
     * filter index, and the activity finishes right after.
     */
    private fun returnResult(files: ArrayList<String>) {
        val intent = Intent()
        intent.putExtra("extra_result_files", files as Serializable)
        intent.putExtra("extra_result_category", category)
        intent.putExtra("doc_scan_mode", getDocScanMode())
        intent.putExtra("doc_scan_filter_index", docScanFilterIndex)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * There are three layouts. Retake mode only forces the gallery button visible. A non-empty
     * list hides the gallery button and shows the latest image's thumbnail, a count badge and
     * done. An empty list shows only the gallery button with the first-shot tip.
     */
    private fun updateView() {
        if (pdfMode == 1) {
            galleryView?.visibility = View.VISIBLE
        } else if (!images.isEmpty()) {
            galleryView?.visibility = View.GONE
            image?.visibility = View.VISIBLE
            imageBadge?.visibility = View.VISIBLE
            doneView?.visibility = View.VISIBLE
            images.lastOrNull()?.let {
                ImageLoader.getInstance().displayImage(it, R.drawable.icon_list_large_image_no_shadow, false, image, null)
            }
            // The badge shows the total count, for example "3" after three shots.
            imageBadge?.text = images.size.toString()
            tipView?.text = activity.resources.getString(R.string.ocr_take_photo_tip_pdf_more)
        } else {
            galleryView?.visibility = View.VISIBLE
            image?.visibility = View.GONE
            imageBadge?.visibility = View.GONE
            doneView?.visibility = View.GONE
            tipView?.text = activity.resources.getString(R.string.ocr_take_photo_tip_pdf)
        }
    }

    /**
     * Any pdfMode other than 0, 1 or 2 gets the same limit of 20 as mode 0.
     */
    private fun getMaxCount(): Int {
        return when (pdfMode) {
            0 -> 20 // 每批次最多添加20张
            1 -> 1 // re choose single image
            2 -> addCount
            else -> 20
        }
    }
}
