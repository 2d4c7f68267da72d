package com.baidu.netdisk.doc_scan.ocr

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.doc_scan.R
import com.baidu.netdisk.ocr.qrcode.OcrScannerControl
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import java.io.File

private const val TAB_QRCODE = 0
private const val TAB_CERTIFICATE = 1
private const val TAB_WORD = 2
private const val TAB_PDF = 3

/**
 * The scan screen: the camera above a strip of tabs, one take-photo control a tab. initTab, read
 * by the generated ARouter injector, names the tab it opens on ("qrcode", "word", "pdf", "certificate"); any other
 * or none opens the first. Preview frames, taken pictures and the results of the screens a control
 * opens go to the selected tab's control (the controls share request codes, such as 1 for the
 * picture picker).
 */
class OCRTakePhotoActivity : BaseActivity(), IOCRTakePhotoView, OnItemClickListener {

    var initTab: String? = null

    private var cameraView: CameraView? = null
    private var tabAdapter: OCRTabAdapter? = null
    private val tabs = ArrayList<TabItem>()

    override fun initParams() {
        ARouter.getInstance().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.ocr_take_photo_activity

    override fun initView() {
        cameraView = findViewById(R.id.ocr_camera_view)
        tabs.add(TabItem(TAB_QRCODE, getString(R.string.ocr_take_photo_tab_qrcode), OcrScannerControl(this, this)))
        tabs.add(TabItem(TAB_WORD, getString(R.string.ocr_take_photo_tab_word), OCRToWordControl(this, 0, this)))
        tabs.add(TabItem(TAB_PDF, getString(R.string.ocr_take_photo_tab_pdf), OCRToPDFControl(activity = this, source = 0, ocrTakePhotoView = this)))
        tabs.add(TabItem(TAB_CERTIFICATE, getString(R.string.ocr_take_photo_tab_certificate),
            CertificatesTakePhotoControl(activity = this, source = 0, ocrTakePhotoView = this, showTypeChangeCallBack = {})))
        val adapter = OCRTabAdapter(tabs, tabIndexOf(initTab), this)
        tabAdapter = adapter
        findViewById<RecyclerView>(R.id.ocr_tab_list).apply {
            layoutManager = LinearLayoutManager(this@OCRTakePhotoActivity, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }
        cameraView?.apply {
            setLifecycleOwner(this@OCRTakePhotoActivity)
            addFrameProcessor { frame -> currentControl()?.onPreviewFrame(frame) }
            addCameraListener(object : CameraListener() {
                override fun onPictureTaken(result: PictureResult) {
                    val photo = File(cacheDir, "ocr_take_photo_" + System.currentTimeMillis() + ".jpg")
                    result.toFile(photo) { file -> file?.let { currentControl()?.onPhotoSaved(it) } }
                }
            })
        }
        findViewById<View>(R.id.take_photo_button)?.setOnClickListener { cameraView?.takePicture() }
        adapter.selectItem(adapter.getCurrentPosition())
    }

    private fun tabIndexOf(tab: String?): Int = when (tab) {
        "qrcode" -> TAB_QRCODE
        "word" -> TAB_WORD
        "pdf" -> TAB_PDF
        "certificate" -> TAB_CERTIFICATE
        else -> tabs.first().index
    }

    private fun currentControl(): IOCRTakePhotoControl? {
        val adapter = tabAdapter ?: return null
        return tabs.getOrNull(adapter.getCurrentPosition())?.control
    }

    override fun onItemClick(position: Int) {
        tabAdapter?.selectItem(position)
    }

    override fun setCarmeSize(layoutWHParams: Int) {
        cameraView?.let {
            val params = it.layoutParams
            params.width = layoutWHParams
            params.height = layoutWHParams
            it.layoutParams = params
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        currentControl()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        tabs.forEach { it.control.onDestroy() }
        super.onDestroy()
    }
}
