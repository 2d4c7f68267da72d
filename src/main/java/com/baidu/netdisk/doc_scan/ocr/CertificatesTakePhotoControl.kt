/*
 * Controls the certificate tab of the take-photo screen. On construction it looks up its container
 * and tip views from the activity and marks itself visible, and OCRTabAdapter toggles it through
 * showContainer and hideContainer. Showing the container hides the tip text, then updateVisibility
 * sets the camera to MATCH_PARENT and passes true to showTypeChangeCallBack. Hiding only sets the
 * container to GONE, leaving visible, the camera size and the callback as they were. The frame,
 * result, destroy and photo-saved callbacks do nothing here.
 */
package com.baidu.netdisk.doc_scan.ocr

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.doc_scan.R
import com.torsavio.kotlin.extension.Tag
import com.otaliastudios.cameraview.frame.Frame
import java.io.File

@Tag("OCRToCertificatesdControl")
internal class CertificatesTakePhotoControl(
    private val activity: BaseActivity,
    private val pdfMode: Int = 0,
    private val reChoosePage: Int = 0,
    private val addCount: Int = 0,
    private val source: Int,
    private val ocrTakePhotoView: IOCRTakePhotoView,
    private val showTypeChangeCallBack: (Boolean) -> Unit,
) : IOCRTakePhotoControl {
    var visible: Boolean = false
    private var container: View? = null
    private var tipView: TextView? = null
    private var tipContainer: View? = null
    /**
     * bindViews runs before any show or hide call can happen, so the view fields are looked up
     * once, at construction.
     */
    init {
        bindViews(activity)
        visible = true
    }

    override fun bindViews(view: Activity) {
        container = view.findViewById(R.id.to_certificatesd_container)
        tipView = view.findViewById(R.id.take_photo_tip)
    }

    private fun updateVisibility(visible: Boolean) {
        this.visible = visible
        if (visible) {
            tipContainer?.visibility = View.VISIBLE
            ocrTakePhotoView.setCarmeSize(ConstraintLayout.LayoutParams.MATCH_PARENT)
        } else {
            tipContainer?.visibility = View.INVISIBLE
            ocrTakePhotoView.setCarmeSize(ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }
        showTypeChangeCallBack(visible)
    }

    override fun showContainer() {
        container?.visibility = View.VISIBLE
        tipView?.visibility = View.GONE
        visible = true
        updateVisibility(true)
    }

    override fun hideContainer() {
        container?.visibility = View.GONE
    }

    override fun onPreviewFrame(frame: Frame){

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onDestroy() {
    }

    override fun onPhotoSaved(pic: File) {

    }
}
