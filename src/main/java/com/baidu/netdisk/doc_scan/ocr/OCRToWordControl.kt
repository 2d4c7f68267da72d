/*
 * Runs the hint text and bottom area of the OCR camera screen in Word mode. A single image, either
 * just photographed or picked from the gallery, goes to the crop screen, and the cropped result
 * goes to recognition. fromAlbum records which route fed the current crop, so the success event
 * can tell the two apart. Request code 1 carries the picker result and REQUEST_CROP carries the
 * crop result; when the crop succeeds, recognition starts and this activity finishes.
 */
package com.baidu.netdisk.doc_scan.ocr

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FSConstantLookup
import com.baidu.netdisk.component.filesystem.binaryapi.caller.OpenActivityCaller
import com.baidu.netdisk.doc_scan.R
import com.baidu.netdisk.doc_scan.statistics.WordScanStatistics
import com.baidu.netdisk.doubleclick.ClickUtils2
import com.baidu.netdisk.ocr.OCRRecognitionActivity
import com.baidu.netdisk.ocr.crop.OCRCropImageToWordActivity
import com.baidu.netdisk.ubc.UBCStatistics
import com.otaliastudios.cameraview.frame.Frame
import java.io.File

/**
 * ocr拍照界面转Word模式的提示和底部操作区
 */

class OCRToWordControl(
        private val activity: BaseActivity,
        private val source: Int,
        private val ocrTakePhotoView: IOCRTakePhotoView
): IOCRTakePhotoControl{

    private lateinit var container: View
    private lateinit var tip: TextView
    private lateinit var gallery: View
    /**
     * Set just before each startCrop call and read when the crop returns, to choose which event to
     * log.
     */
    private var fromAlbum = false

    /**
     * MAX_COUNT limits the picker to one image; REQUEST_CROP keeps the crop result apart from the
     * picker's request code 1.
     */
    companion object {
        private const val MAX_COUNT = 1
        private const val REQUEST_CROP = 2
    }

    /**
     * Binding at construction means the activity's content view must already contain these ids
     * when this control is created.
     */
    init {
        bindViews(activity)
    }

    override fun bindViews(view: Activity) {
        container = view.findViewById(R.id.to_word_container)
        gallery = view.findViewById(R.id.to_word_gallery)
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
            // Request code 1 here is the value onActivityResult checks for the picker result.
            OpenActivityCaller.openLocalImageSelectActivity(view, 1, MAX_COUNT, true, true, false)
            UBCStatistics.onEventStatistics("1572", "doc", "clk", "camerapage", "localAlbum_clk", "")
            UBCStatistics.onEventStatistics("3798", "netdisk", "clk", "scanning_page", "local_photo", "")
            WordScanStatistics.recordClick("clk_photo")
        }
    }

    override fun showContainer() {
        container.visibility = View.VISIBLE
        tip.visibility = View.VISIBLE
        tip.text = activity.resources.getString(R.string.ocr_take_photo_tip_word)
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
     * A camera photo goes straight to crop, with no further processing in this class.
     */
    override fun onPhotoSaved(pic: File) {
        fromAlbum = false
        startCrop(pic.absolutePath)
    }

    /**
     * Only the first selected path is used. A cancelled or empty pick, or a cancelled crop, is
     * ignored and the camera screen stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val results = data?.getStringArrayListExtra(FSConstantLookup.getLocalImageSelectResultFilesKey())
                val path = results?.firstOrNull()
                if (path != null) {
                    fromAlbum = true
                    startCrop(path)
                }
            }
        } else if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // The cropped file path is read from extra_file and passed unchanged to recognition,
            // then this activity finishes.
            val cropPath = data?.getStringExtra("extra_file")
            if(fromAlbum){
                UBCStatistics.onEventStatistics("1572", "doc", "clk", "camerapage", "Album_clk_suc", null)
            }else{
                UBCStatistics.onEventStatistics("1572", "doc", "clk", "camerapage", "photo_clk_suc", null)
            }
            OCRRecognitionActivity.startActivity(activity, null, cropPath, 1, source)
            activity.finish()
        }
    }

    /**
     * The crop screen is started for result, so its outcome returns to onActivityResult under
     * REQUEST_CROP.
     */
    private fun startCrop(path: String) {
        val intent = OCRCropImageToWordActivity.getStartIntent(activity, path)
        activity.startActivityForResult(intent, REQUEST_CROP)
    }
}
