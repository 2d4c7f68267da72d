/*
 * Runs the camera screen's multi-page document mode: it wires the document widgets on the host
 * activity, gathers captured or picked images, and sends them either to a rectify screen or back
 * to the caller as an activity result. photoMode chooses the path. Mode 0 collects pages and opens
 * the rectify screen when done. Mode 1 returns a single image at once. Other modes collect pages
 * and return the list as a result. Photos are compressed asynchronously and then go through
 * addPicture, which refreshes the thumbnail, badge and tip via updateView; gallery picks come back
 * through onActivityResult and skip the collected list.
 */
package com.baidu.netdisk.ocr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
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
import com.baidu.netdisk.ocr.io.model.ItemConfig
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.router.ActivityRouterCallback
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.terminalcalc.compress.ImageCompress
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.SizeUtils
import com.baidu.netdisk.widget.DoubleClickGuard
import com.baidu.ocr.ui.R
import com.baidu.ocr.ui.cameranew.AutoScanRectView
import com.baidu.ocr.ui.util.ImageFileUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.otaliastudios.cameraview.size.Size
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext

/**
 * OCR到文档、去除手写笔迹
 */
@Tag("OCRToPaperRemoveHandWrittenControl")
class ToPaperTakePhotoControl(private val activity: BaseActivity, private val takePhotoView: IOCRTakePhotoView) :
    BaseTakePhotoControl() {

    /**
     * Category value sent both to the rectify screen and in the result intent as
     * extra_result_category.
     */
    private val category = 10

    private var toPaperContainer: View? = null
    private var tipText: TextView? = null
    private var doneView: View? = null
    private var imageBadge: TextView? = null
    private var takePhotoButton: View? = null //拍照按钮模拟布局，不更新其点击事件
    private var galleryView: UIImageView? = null
    private var image: ImageView? = null

    /**
     * Selects the flow: 0 opens the rectify screen, 1 returns one image at once, and any other
     * value returns the collected list; it also drives getMaxCount and the tip text.
     */
    var photoMode: Int = 0
    /**
     * Only read when photoMode is 1, to fill the retake tip string.
     */
    var pageCount: Int = 0
    /**
     * Page limit used only when photoMode is 2.
     */
    var ocrMaxCount: Int = 0
    /**
     * Forwarded to the rectify screen only; it is not used in the returned result.
     */
    var resultMode: Int = 2
    //已拍摄的图片路径
    private val images = ArrayList<String>()

    /**
     * Forwarded on both paths: to the rectify screen and in the result intent as
     * doc_scan_filter_index.
     */
    var docScanFilterIndex = 0 //文档扫描滤镜
    /**
     * Passed to the rectify screen alongside the images.
     */
    private val extraFiles = ArrayList<String>()
    //OCR扫描配置信息
    private val scanConfigLoader: ScanConfigLoader by lazy {
        ScanConfigLoader()
    }

    /**
     * Shared by the thumbnail and done buttons, so a quick second tap on either one is ignored.
     */
    private val fastClickGuard = DoubleClickGuard()

    /**
     * All fields above are initialised before this block runs, which matters because updateView
     * reads images; the first updateView always sees photoMode 0 and an empty list.
     */
    init {
        bindView(activity)
    }

    override fun bindView(view: Activity) {
        super.bindView(view)
        //初始化view
        toPaperContainer = view.findViewById(R.id.to_paper_container)
        galleryView = view.findViewById(R.id.to_paper_gallery)
        doneView = view.findViewById(R.id.to_paper_done)
        image = view.findViewById(R.id.to_paper_image)
        imageBadge = view.findViewById(R.id.to_paper_image_badge)
        tipText = view.findViewById(R.id.take_photo_tip)
        takePhotoButton = view.findViewById(R.id.take_photo_button)
        //添加自动识别区域
        addTakePhotoRect(view.findViewById<AutoScanRectView>(R.id.to_paper_auto_scan_rect))
        // The youth variant swaps in its own gallery icon and resizes it to a 70dp square.
        if (PackageChecks.isYouthApp(view)) {
            galleryView?.setImageDrawable(ContextCompat.getDrawable(view, R.drawable.ocr_gallery_youth))
            val layoutParams = galleryView?.layoutParams
            layoutParams?.width = SizeUtils.dp2px(70f)
            layoutParams?.height = SizeUtils.dp2px(70f)
            galleryView?.layoutParams = layoutParams
        }

        galleryView?.setOnClickListener {
            // Falls back to the screen size when the camera has not reported a picture size; the
            // longer side caps the picker, e.g. 3000x4000 gives maxSize 4000.
            val pictureSize = takePhotoView.getPictureSize()
                ?: Size(getScreenSize().getWidth().toInt(), getScreenSize().getHeight().toInt())
            val maxSize = Math.max(pictureSize.width, pictureSize.height)
            // Request code 1 here is the one onActivityResult checks for picker results.
            Router.instance.open(
                "bdnetdisk://router/fileSystemModule/native/LocalImageSelectActivity?maxCount=${getMaxCount()}&forbidLiveP=true&forbidLivePRType=4&forbidGif=true&forbidGifRType=4&showGuide=true&showGuideRType=4&maxSize=${maxSize}&maxSizeRType=0",
                ActivityRouterCallback(
                    view,
                    1,
                    null
                ),
                null
            )
            UBCStatistics.onEventStatistics(
                "5195", "scanning",
                "click", "take_photo_page",
                "clk_select",
                ActivityChecker.buildSourceExt(4)
            )
        }
        // Tapping the thumbnail has the same effect as tapping done.
        image?.setOnClickListener {
            onDoneViewClick()
        }
        doneView?.setOnClickListener {
            onDoneViewClick()
        }
        updateView()
    }

    private fun onDoneViewClick() {
        if (fastClickGuard.isFastDoubleClick) {
            return
        }

        val context: Context = BaseApplication.getInstance()
        if (PackageChecks.isYouthApp(context)) {
            PermissionContext.requestPermission(
                activity,
                IPermission.STORAGE_GROUP_PERMISSION,
                11
            ) { isGranted ->
                if (!isGranted) {
                    if (photoMode == 0) {
                        openRectifyPage()
                    } else {
                        returnResult(images)
                    }
                }
            }
        } else {
            // The call's return value is read as "denied"; when it is true, nothing happens and
            // the user stays on the camera.
            val denied = PermissionCaller.requesetpermissions(
                activity,
                IPermission.STORAGE_GROUP_PERMISSION, 11
            )
            if (denied) {
                return
            }
            if (photoMode == 0) {
                openRectifyPage()
            } else {
                returnResult(images)
            }
        }

        "onDoneViewClick: $activity $photoMode, $images, $resultMode, $category, $extraFiles".d()
    }

    /**
     * Sends the captured list to the rectify screen, then finishes the camera activity.
     */
    private fun openRectifyPage() {
        FlutterActivityCaller.openOCRRectifyActivity(
            activity,
            images,
            resultMode,
            category,
            extraFiles,
            getDocScanMode(),
            docScanFilterIndex
        )
        activity.finish()
    }

    override fun showTakePhotoView() {
        super.showTakePhotoView()
        toPaperContainer?.visibility = View.VISIBLE
        tipText?.visibility = View.VISIBLE
        // Mode 1 shows the retake tip with pageCount. Otherwise the "more pages" tip appears once
        // any image exists, and the loaded config description appears before that.
        if (photoMode == 1) {
            tipText?.text =
                activity.resources.getString(R.string.ocr_take_photo_tip_pdf_re_take, pageCount)
        } else {
            if (images.size > 0) {
                tipText?.text = activity.resources.getString(R.string.ocr_take_photo_tip_pdf_more)
            } else {
                tipText?.text = getConfigDesc()
            }
        }
        takePhotoView.setCarmeSize(-2)
        takePhotoButton?.visibility = View.VISIBLE
    }

    override fun hideTakePhotoView() {
        super.hideTakePhotoView()
        toPaperContainer?.visibility = View.GONE
    }

    /**
     * Compression runs asynchronously and the photo is added in onNext; on error the original,
     * uncompressed photo is added instead.
     */
    override fun onPictureTaken(pic: File) {
        super.onPictureTaken(pic)
        // The compressed copy goes into the activity's output directory, under a path derived from
        // the original file. It is sized to the camera picture size, or to the screen size when
        // none is known.
        val cropPath = ImageFileUtils.getOutputDir(activity)
        val destPath = ImageFileUtils.getOutputPath(pic.absolutePath, cropPath)
        val pictureSize = takePhotoView.getPictureSize()
            ?: Size(getScreenSize().getWidth().toInt(), getScreenSize().getHeight().toInt())
        ImageCompress.compressImage(
            pic.absolutePath, destPath, pictureSize.width, pictureSize.height,
            object : Observer<String> {
                override fun onComplete() {
                    "onComplete ".d()
                }

                override fun onSubscribe(disposable: Disposable) {
                    "onSubscribe ".d()
                }

                override fun onNext(destPathStr: String) {
                    "destPathStr $destPathStr ".d()
                    addPicture(File(destPathStr))
                }

                override fun onError(e: Throwable) {
                    "onError $e".d()
                    addPicture(pic)
                }
            })
    }

    private fun addPicture(file: File) {
        // Mode 1 skips collecting and returns at once. In other modes the photo is dropped with a
        // toast once the limit is reached; for example, in mode 0 with 10 images the eleventh
        // photo is not kept.
        if (photoMode == 1) {
            returnResult(
                ArrayList<String>().apply {
                    add(file.absolutePath)
                })
        } else if (images.size < getMaxCount()) {
            //保存本次拍照的图片
            images.add(file.absolutePath)
            updateView()
        } else {
            ToastUtils2.showToast(
                activity.getString(
                    R.string.story_add_picture_over_limit,
                    getMaxCount()
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picker results (request 1) with RESULT_OK are handled; a missing or empty file list
        // is ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                data?.getStringArrayListExtra(
                    FileConstantBridge.getLocalImageSelectResultFilesKey()
                )?.let {
                    if (it.isNotEmpty()) {
                        handleSelectedFiles(it)
                    }
                }
            }
        }
    }

    /**
     * Picked files are used on their own: in mode 0 the rectify screen gets only these files, not
     * the photos already in images.
     */
    private fun handleSelectedFiles(files:ArrayList<String>) {
        if (photoMode == 0) {
            FlutterActivityCaller.openOCRRectifyActivity(
                activity,
                files,
                resultMode,
                category,
                extraFiles,
                getDocScanMode(),
                docScanFilterIndex
            )
            activity.finish()
        } else {
            returnResult(files)
        }
    }

    /**
     * The caller reads these four extras; the camera activity finishes right after the result is
     * set.
     */
    private fun returnResult(files: ArrayList<String>) {
        val intent = Intent()
        intent.putExtra("extra_result_files", files)
        intent.putExtra("extra_result_category", category)
        intent.putExtra("doc_scan_mode", getDocScanMode())
        intent.putExtra("doc_scan_filter_index", docScanFilterIndex)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Three states: mode 1 only shows the gallery button; with images it swaps the gallery for
     * thumbnail, badge and done; with none it shows the gallery and hides the rest.
     */
    private fun updateView() {
        if (photoMode == 1) {
            galleryView?.visibility = View.VISIBLE
        } else if (images.isNotEmpty()) {
            galleryView?.visibility = View.GONE
            image?.visibility = View.VISIBLE
            imageBadge?.visibility = View.VISIBLE
            doneView?.visibility = View.VISIBLE
            // The thumbnail always shows the most recent capture, and the badge shows the total
            // count.
            val uri = images.lastOrNull()
            uri?.let {
                ImageLoader.getInstance().displayImage(
                    it,
                    R.drawable.icon_list_large_image_no_shadow,
                    false,
                    image,
                    null
                )
            }
            imageBadge?.text = images.size.toString()
            tipText?.text = activity.resources.getString(R.string.ocr_take_photo_tip_pdf_more)
        } else {
            galleryView?.visibility = View.VISIBLE
            image?.visibility = View.GONE
            imageBadge?.visibility = View.GONE
            doneView?.visibility = View.GONE
            tipText?.text = getConfigDesc()
        }
    }

    /**
     * Limit per mode: 1 for mode 1, ocrMaxCount for mode 2, and 10 for everything else, including
     * mode 0.
     */
    private fun getMaxCount(): Int {
        return when (photoMode) {
            1 -> 1
            2 -> ocrMaxCount
            else -> 10
        }
    }

    /**
     * Returns an empty tip when the scan config has no item or no description.
     */
    private fun getConfigDesc(): String {
        val item: ItemConfig? = scanConfigLoader.loadConfig()
        return item?.desc ?: ""
    }
}
