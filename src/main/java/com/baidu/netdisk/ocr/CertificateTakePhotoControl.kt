/*
 * Runs a certificate or document photo screen: it binds views already placed in the host activity,
 * draws a frame overlay and tip for the current category, and collects image paths from camera
 * captures and gallery picks. A captured photo goes through ImageCompress, then addImage. A
 * gallery pick goes through the router with request code 1, then onActivityResult, then addImages.
 * Both append to the shared images list and call refreshCategory, which reads that list to choose
 * frames, tips, preview and badge. Once maxImageCount is reached (it depends on pdfMode and
 * category), or the user continues, submitResult either opens the rectify page or returns an
 * Intent result, and both paths finish the activity.
 */
package com.baidu.netdisk.ocr

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.component.ocrcamera.caller.FileConstantBridge
import com.baidu.netdisk.component.ocrcamera.caller.FlutterActivityCaller
import com.baidu.netdisk.lib.app.PackageChecks
import com.baidu.netdisk.main.model.data.tool.AutoRecognizeConfig
import com.baidu.netdisk.router.ActivityRouterCallback
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.terminalcalc.compress.ImageCompress
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.layout.UIFrameLayout
import com.baidu.netdisk.utils.SizeUtils
import com.baidu.netdisk.widget.DoubleClickGuard
import com.baidu.ocr.ui.R
import com.baidu.ocr.ui.camera.CameraExifUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.size.Size
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_test_netdisk.NetdiskContext

/**
 * The category defaults to 9, which matches no branch in refreshCategory, so it gets the default
 * layout and a limit of 20 images. pdfMode 0 sends results to the rectify page, pdfMode 1 returns
 * after a single image, and pdfMode 2 caps the count at addCount.
 */
@com.torsavio.kotlin.extension.Tag("OCRToCertificateTakingControl")
class CertificateTakePhotoControl(private val activity: Activity,private val pdfMode:Int = 0,private val ocrTakePhotoView: IOCRTakePhotoView,
private val addCount:Int = 0,private val source:Int, var category:Int = 9) : IOCRTakePhotoControl {

    /**
     * Forwarded both to the rectify page and to the result extras; no code in this class assigns
     * it after initialisation.
     */
    private var autoScanSwitch = 0
    private var docScanFilterIndex = 0

    private var bottomRecyclerView: View? = null

    private var doneView:View? = null
    private var imageBadge:TextView? = null
    private var takePhotoButton: View? = null
    private var centerTip:TextView? = null
    private var takePhotoLayer:View? = null
    private  var frameContainer: UIFrameLayout? = null
    private var frame:ImageView? = null
    private var gallery:ImageView? = null
    private var image:ImageView? = null
    /**
     * Absolute paths in the order they were added. The last entry is shown as the preview, and the
     * size drives the badge, the category tips, the statistics labels and automatic submission.
     */
    private val images = ArrayList<String>()
    /**
     * Handed to the rectify page together with images; this class never adds to it.
     */
    private val rectifyFiles = ArrayList<String>()
    /**
     * Shared by the gallery button and both continue views, so a quick second tap on any of them
     * is ignored.
     */
    private val doubleClickGuard = DoubleClickGuard()


    /**
     * Supplies a fallback picture size whenever ocrTakePhotoView has not reported one yet.
     */
    private val autoRecognizeConfig = AutoRecognizeConfig()

    /**
     * Views are looked up during construction, so the activity's layout must already be set before
     * this control is created, or every view field stays null.
     */
    init {
        bindViews(activity)
    }

    override fun bindViews(view: Activity) {
        takePhotoLayer = view.findViewById(R.id.to_certificate_take)
        frameContainer = view.findViewById(R.id.to_certificate_frame_container)
        frame = view.findViewById(R.id.to_certificate_frame)
        gallery = view.findViewById(R.id.to_certificate_gallery)
        doneView = view.findViewById(R.id.to_certificate_done)
        image = view.findViewById(R.id.to_certificate_image)
        imageBadge = view.findViewById(R.id.to_certificate_image_badge)
        centerTip = view.findViewById(R.id.to_certificate_center_tip)
        bottomRecyclerView = view.findViewById(R.id.ocr_bottom_recyclerview)
        takePhotoButton = view.findViewById(R.id.take_photo_button)

        // The youth app variant swaps in a different gallery icon and enlarges it to 70dp square.
        if (PackageChecks.isYouthApp(view)) {
            gallery?.setImageDrawable(ContextCompat.getDrawable(view, R.drawable.ocr_gallery_youth))
            val layoutParams: ViewGroup.LayoutParams? = gallery?.layoutParams
            layoutParams?.width = SizeUtils.dp2px(70f)
            layoutParams?.height = SizeUtils.dp2px(70f)
            gallery?.layoutParams = layoutParams
        }
        gallery?.setOnClickListener {
            if (doubleClickGuard.isFastDoubleClick()) {
                return@setOnClickListener
            }
            logSelectPhotoClick()

            // Counts the remaining slots. For example, category 1 (limit 2) with one image taken
            // gives 1, so the picker allows one more; zero or less submits instead of opening the
            // picker.
            val count = maxImageCount() - images.size
            // 1.当前已经够了，直接提交
            if (count <= 0) {
                // 提交
                submitResult()
            } else {
                // 2.已经拍摄的不够，去图库选择
                val pictureSize = ocrTakePhotoView.getPictureSize()
                    ?: Size(autoRecognizeConfig.defaultPictureWidth().toInt(), autoRecognizeConfig.defaultPictureHeight().toInt())
                // Uses the longer edge of the picture size as the picker's size limit; a 3000x4000
                // size gives maxSize 4000.
                val maxSize = Math.max(pictureSize.height, pictureSize.width).toInt()
                // Request code 1 here must match the check in onActivityResult, otherwise the
                // picked files are dropped.
                Router.navigate("bdnetdisk://router/fileSystemModule/native/LocalImageSelectActivity?maxCount=${count}&forbidLiveP=true&forbidLivePRType=4&forbidGif=true&forbidGifRType=4&showGuide=true&showGuideRType=4&maxSize=${maxSize}&maxSizeRType=0",
                        ActivityRouterCallback(view, 1, null), null)
            }
            // Sent after either branch, including when the click submits instead of opening the
            // picker.
            UBCStatistics.onEventStatistics("5195", "scanning", "click",
                    "take_photo_page", "clk_select",ActivityChecker.buildUbcExt(3))
        }
        image?.setOnClickListener {
            onContinue()
        }
        doneView?.setOnClickListener {
            onContinue()
        }
        refreshCategory()
    }

    /**
     * 根据 category 刷新界面
     */
    private fun refreshCategory() {
        // Categories 1 through 8 each have their own layout; any other value, including the
        // default 9, takes the else branch. logCategoryDisplay then runs on every refresh, so it
        // also fires after each added image.
        when (category) {
            1 -> {
                applyCategory1()
            }
            2 -> {
                applyCategory2()
            }
            3 -> {
                applyCategory3()
            }
            4 -> {
                applyCategory4()
            }
            5 -> {
                applyCategory5()
            }
            6 -> {
                applyCategory6()
            }
            7 -> {
                applyCategory7()
            }
            8 -> {
                applyCategory8()
            }
            else -> {
                applyDefaultCategory()
            }
        }
        // 统计
        logCategoryDisplay()
    }

    /**
     * Unlike the categories that call resetBottomControls, this one uses updateImageState, so the
     * preview, badge and done button appear once an image exists and the user can submit before
     * reaching 20.
     */
    private fun applyDefaultCategory() {// 其他
        centerTip?.visibility = View.GONE
        frame?.setImageResource(R.drawable.ocr_frame_category_9)
        updateImageState()
    }

    /**
     * Category 8 allows one image, so addImage submits on the first capture and the preview never
     * needs showing.
     */
    private fun applyCategory8() {
        centerTip?.visibility = View.GONE
        resetBottomControls()
        frame?.setImageResource(R.drawable.ocr_frame_category_8)
    }

    /**
     * The tip text switches from the first-side string to the second-side string once one of the
     * two images has been taken.
     */
    private fun applyCategory7() {// 行驶证
        centerTip?.visibility = View.VISIBLE
        resetBottomControls()
        frame?.setImageResource(R.drawable.ocr_frame_category_7)
        centerTip?.rotation = 0f
        if (images.isEmpty()) {
            centerTip?.text = activity.resources.getString(R.string.ocr_take_photo_center_tip_driving_permit_first)
        } else {
            centerTip?.text = activity.resources.getString(R.string.ocr_take_photo_center_tip_driving_permit_second)
        }
    }

    /**
     * Like the default layout, shows the preview, badge and done button after the first image, so
     * the user can submit early.
     */
    private fun applyCategory6() {
        centerTip?.visibility = View.GONE
        frame?.setImageResource(R.drawable.ocr_frame_category_6)
        updateImageState()
    }

    private fun applyCategory5() {
        centerTip?.visibility = View.GONE
        resetBottomControls()
        frame?.setImageResource(R.drawable.ocr_frame_category_5)
    }

    /**
     * Uses the same early-submit controls as category 6, with its own frame.
     */
    private fun applyCategory4() {
        centerTip?.visibility = View.GONE
        frame?.setImageResource(R.drawable.ocr_frame_category_4)
        updateImageState()
    }

    private fun applyCategory3() {// 户口本
        centerTip?.visibility = View.VISIBLE
        resetBottomControls()
        frame?.setImageResource(R.drawable.ocr_frame_category_9)
        // The tip is rotated 90 degrees to match the frame orientation for this category, while
        // category 7 resets it to 0.
        centerTip?.rotation = 90f
        if (images.isEmpty()) {
            centerTip?.text = activity.resources.getString(R.string.ocr_take_photo_center_tip_household_master)
        } else {
            centerTip?.text = activity.resources.getString(R.string.ocr_take_photo_center_tip_household_personal)
        }
    }

    /**
     * The dedicated frame is shown only for the first image; the second capture uses the generic
     * frame.
     */
    private fun applyCategory2() {
        centerTip?.visibility = View.GONE
        resetBottomControls()
        if (images.isEmpty()) {
            frame?.setImageResource(R.drawable.ocr_frame_category_2_0)
        } else {
            frame?.setImageResource(R.drawable.ocr_frame_category_9)
        }
    }

    /**
     * Swaps between two frames depending on whether the first image has been taken.
     */
    private fun applyCategory1() {
        centerTip?.visibility = View.GONE
        resetBottomControls()

        if (images.isEmpty()) {
            frame?.setImageResource(R.drawable.ocr_frame_category_1_0)
        } else {
            frame?.setImageResource(R.drawable.ocr_frame_category_1_1)
        }
    }

    /**
     * Hides the preview and done button, so in these categories submission happens only when the
     * limit is reached or the gallery is tapped with no slots left.
     */
    private fun resetBottomControls() {
        gallery?.visibility = View.VISIBLE
        image?.visibility = View.GONE
        imageBadge?.visibility = View.GONE
        doneView?.visibility = View.GONE
    }

    /**
     * 根据已有图片刷新预览图、角标和完成按钮
     */
    private fun updateImageState() {
        // With no images, the gallery button takes the preview's place; once images exist, the
        // preview, badge and done button replace it.
        if (images.isEmpty()) {
            image?.visibility = View.GONE
            imageBadge?.visibility = View.GONE
            doneView?.visibility = View.GONE

            gallery?.visibility = View.VISIBLE
        } else {
            image?.visibility = View.VISIBLE
            imageBadge?.visibility = View.VISIBLE
            doneView?.visibility = View.VISIBLE

            gallery?.visibility = View.GONE
            // Always previews the most recently added path, using the placeholder drawable while
            // it loads.
            images.lastOrNull()?.let {
                ImageLoader.getInstance().displayImage(it, R.drawable.icon_list_large_image_no_shadow,
                    false, image, null)
            }

            // The badge shows the total collected; for example, three captures in category 9 show
            // "3".
            imageBadge?.text = images.size.toString()
        }
    }

    /**
     * 处理点击"继续"按钮
     */
    private fun onContinue() {
        // Guards against a double tap, which would launch the next page twice.
        if (doubleClickGuard.isFastDoubleClick()) {
            return
        }
        submitResult()
        UBCStatistics.onEventStatistics("4781", "doc", "clk", "",
            "ContinueOk",category.toString())
    }

    private fun submitResult() {
        // Only pdfMode 0 opens the rectify page; modes 1, 2 and any other value return the
        // collected paths to the caller.
        when (pdfMode) {
            0 -> {
                openRectifyPage()
            }
            else -> {
                returnResult(images)
            }
        }
        "source is: $source".d()
        // Runs after either branch, so it is called on every submission.
        NetdiskContext.completeTaskOcrCertificate()
    }

    /**
     * 打开矫正页面
     */
    private fun openRectifyPage() {
        // The activity is finished immediately after the launch, so this screen is not left in the
        // back stack.
        FlutterActivityCaller.openOCRRectifyActivity(activity, images, source, category, rectifyFiles, autoScanSwitch, docScanFilterIndex)
        activity.finish()
    }

    /**
     * 返回结果
     */
    private fun returnResult(files: ArrayList<String>) {
        val result = Intent()
        // The caller reads these extra keys; the list is passed as a serializable ArrayList of
        // absolute paths.
        result.putExtra("extra_result_files", files)
        result.putExtra("extra_result_category", category)
        result.putExtra("doc_scan_mode", autoScanSwitch)
        result.putExtra("doc_scan_filter_index", docScanFilterIndex)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

    /**
     * 切换场景
     */
    private fun changeCategory(type: Int) {
        // Discards collected images before the frame and tips are recomputed, so switching
        // category always starts from an empty list.
        this@CertificateTakePhotoControl.category = type
        images.clear()
        takePhotoLayer?.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the bottom list's space in the layout.
        bottomRecyclerView?.visibility = View.INVISIBLE

        val size = ocrTakePhotoView.getPictureSize()
        // The aspect ratio is updated only when the camera already knows its picture size;
        // otherwise onPictureSizeChanged sets it later.
        size?.let {
            frameContainer?.helper?.setAspectRatio(it.width, it.height)
        }
        refreshCategory()
    }

    /**
     * Restarts the current category from scratch. The clear here repeats the one inside
     * changeCategory, and the statistics label embeds the category number, for example MakeClk_7.
     */
    override fun resetCategory() {
        // 清除原有的图片数据
        images.clear()
        changeCategory(category)
        UBCStatistics.onEventStatistics("4781", "doc", "clk", "",
            "MakeClk_$category","")
        takePhotoButton?.visibility = View.VISIBLE
    }

    override fun hideTakePhoto() {
        // Clearing here means returning to the photo layer later starts with an empty list.
        images.clear()
        takePhotoLayer?.visibility = View.GONE
    }

    override fun onPhotoTaken(pic: File) {
        // Logged before the image is added, so images.size still holds the count before this
        // capture; the first shot in a two-image category is labelled DoubleChoseOne.
        logTakePhotoClick()
        // 执行压缩
        val compressDir = CameraExifUtils.getCompressDir(activity)
        val compressPath = CameraExifUtils.buildCompressPath(pic.absolutePath,
            compressDir)
        // Compression targets the camera picture size, or the config default when none is known.
        val pictureSize = ocrTakePhotoView.getPictureSize()
            ?: Size(autoRecognizeConfig.defaultPictureWidth().toInt(), autoRecognizeConfig.defaultPictureHeight().toInt())
        // The compressed path arrives in onNext and is cast to String. On error the original,
        // uncompressed photo is added instead.
        ImageCompress.compress(pic.absolutePath, compressPath,
            pictureSize.width, pictureSize.height,
            object : Observer<Any> {
                override fun onNext(t: Any) {
                    handleDestPath(t as String)
                }

                override fun onSubscribe(d: Disposable) {
                    "onSubscribe ".d()
                }

                fun handleDestPath(destPathStr: String) {
                    ("destPathStr " + destPathStr + " ").d()
                    addImage(File(destPathStr))
                }

                override fun onError(throwable: Throwable) {
                    ("onError " + throwable).d()
                    addImage(pic)
                }

                override fun onComplete() {
                    "onComplete ".d()
                }
            })
    }

    private fun addImage(file: File) {
        // In single-page mode the photo is returned at once and never stored in images.
        if(pdfMode == 1){
            returnResult(arrayListOf(file.absolutePath))
            return
        }
        // Stops the list from growing past the limit. A capture that arrives when the list is
        // already full is not stored, but it still leads to submission below.
        if (images.size < maxImageCount()) {
            images.add(file.absolutePath)
            refreshCategory()
        }
        // 当拍摄完最大数量的图片后直接提交
        if (images.size >= maxImageCount()) {
            submitResult()
        }
    }

    /**
     * 选择图库
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Matches the request code used for the gallery picker; other codes and cancelled results
        // are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 图库选取的图片
            val files =
                data?.getStringArrayListExtra(FileConstantBridge.getLocalImageSelectResultFilesKey())
            // A null extra and an empty list both leave the state unchanged.
            if (files != null) {
                if (files.isEmpty()) {
                    return
                }
                addImages(files)
            }
        }
    }

    private fun addImages(list: ArrayList<String>) {
        // In pdfMode 1 the whole selection is returned as it is; the picker was already limited to
        // the remaining count.
        if(pdfMode == 1){// 转pdf模式
            returnResult(list)
        }else {
            // 多出了
            var count = images.size + list.size - maxImageCount()
            // When the list is already full (list.size - count <= 0), no trimming happens; the
            // append below is skipped and submission still runs.
            if (count > 0 && list.size - count > 0) {
                // 拿出对应的长度部分，重新构造新链表
                val temp = ArrayList<String>()
                list.forEachIndexed { index, s ->
                    if (index < list.size - count) {
                        temp.add(s)
                    }
                }
                // Trims the caller's list in place, so the same instance holds the shortened
                // selection afterwards.
                list.clear()
                list.addAll(temp)
                "list.size: ${list.size}".d()
            }
            // 1.图片不够，则追加，刷新列表
            if (images.size < maxImageCount()) {
                // The earlier trim guarantees this append cannot go past the limit whenever there
                // was room.
                images.addAll(list)
                refreshCategory()
            }
            // 当拍摄完最大数量的图片后直接提交
            if (images.size >= maxImageCount()) {
                submitResult()
            }
        }
    }

    private fun startCropActivity(path:String){
    }
    override fun onFrameChanged(frame: Frame, width: Int, height: Int) {

    }

    override fun onDestroy() {
        // do nothing here
    }

    /**
     * requestLayout is needed so the container measures itself again with the new aspect ratio.
     */
    override fun onPictureSizeChanged(size: Size) {
        frameContainer?.helper?.setAspectRatio(size.width, size.height)
        frameContainer?.requestLayout()
    }

    /**
     * With pdfMode 2 and the default addCount of 0, the remaining count is never positive, so a
     * gallery tap submits straight away.
     */
    private fun maxImageCount() = when (pdfMode) {
        0 -> maxCountForCategory()
        1 -> 1 //默认拍一页就获取
        2 -> addCount
        else -> maxCountForCategory()
    }

    /**
     * 获取每个模式对应的最大可拍摄照片或可选择照片的数量
     */
    private fun maxCountForCategory() = when (category) {
        // Categories 1, 2, 3 and 7 are two-image categories, 5 and 8 take one image, and all
        // others allow up to 20.
        1, 2, 3 -> 2
        7 -> 2
        8, 5 -> 1
        else -> 20
    }

    /**
     * 下方拍照按钮统计
     */
    private fun logTakePhotoClick() {
        // Uses the category limit rather than maxImageCount, so the label follows the category
        // even in pdf modes.
        val label = when (maxCountForCategory()) {
            1 -> {
                "SingelChoseShot"
            }
            2 -> {
                if (images.size == 0) {
                    "DoubleChoseOne"
                } else {
                    "DoubleChoseTwo"
                }
            }
            else ->{
                "ContinueChosShot"
            }
        }
        UBCStatistics.onEventStatistics("4781", "doc", "clk", "",
            label,category.toString())
    }

    /**
     * 图库按钮点击统计
     */
    private fun logSelectPhotoClick() {
        // In a two-image category, a pick made after the first image is logged with the
        // single-image label.
        val label = when (maxCountForCategory()) {
            1 -> {
                "SingelChosePhoto"
            }
            2 -> {
                if (images.size == 0) {
                    "DoubleChosePho"
                } else {
                    "SingelChosePhoto"
                }
            }
            else -> {
                "ContinueChosePho"
            }
        }
        UBCStatistics.onEventStatistics("4781", "doc", "clk", "",
            label,category.toString())
    }

    /**
     * 页面展示统计
     */
    private fun logCategoryDisplay() {
        // A two-image category logs a different display label once its first image exists.
        val label = when (maxCountForCategory()) {
            1 -> {
                "SingelChoseDisp"
            }
            2 -> {
                if (images.size == 0) {
                    "DoublePageDisp"
                } else {
                    "DoublePageTDisp"
                }
            }
            else -> {
                "ContinueDisp"
            }
        }
        UBCStatistics.onEventStatistics("4781", "doc","display","",
            label,category.toString())
    }
}
