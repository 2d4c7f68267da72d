/*
 * Runs certificate capture by switching between two states: a scan-type switcher shown over a
 * full-size camera view, and the delegate CertificateTakePhotoControl's camera with the switcher
 * hidden. Picking a type passes it to the delegate and moves to the camera state, and
 * showTypeChangeCallBack tells the host which state is active. Photos, activity results,
 * picture-size changes and destroy are forwarded to the delegate, and the frame callback does
 * nothing.
 */
package com.baidu.netdisk.ocr

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.netdisk.BaseActivity
import com.baidu.ocr.ui.R
import com.torsavio.kotlin.extension.Tag
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.size.Size
import java.io.File

@Tag("OCRToCertificatesdControl")
class CertificatesTakePhotoControl(
    private val activity: BaseActivity,
    private val pdfMode: Int = 0,
    private val reChoosePage: Int = 0,
    private val addCount: Int = 0,
    private val source: Int,
    private val ocrTakePhotoView: IOCRTakePhotoView,
    private val showTypeChangeCallBack: (Boolean) -> Unit,
) : IOCRTakePhotoControl {

    /**
     * True while the type switcher state is active; applyVisibility keeps it in step, and init
     * sets it once the views are bound.
     */
    private var visible = false

    private var certificatesContainer: View? = null
    private var takePhotoTip: TextView? = null
    private var extraView: View? = null
    private var scanModeSwitcher: ScanModeSwitcher? = null
    private var photoController: CertificateTakePhotoControl? = null

    fun isVisible() = visible

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    init {
        initViews(activity)
        visible = true
    }

    override fun initViews(view: Activity) {
        certificatesContainer = view.findViewById<View>(R.id.to_certificatesd_container)
        takePhotoTip = view.findViewById<TextView>(R.id.take_photo_tip)

        // On a type choice, the delegate learns the new type first, then applyVisibility(false)
        // hides the switcher and brings up its camera.
        scanModeSwitcher = ScanModeSwitcher(view) { mode ->
            photoController?.onTypeSelected(mode)
            applyVisibility(false)
        }

        // Created after the switcher so it can start with the switcher's selected type; 9 is used
        // only if that read yields null.
        photoController = CertificateTakePhotoControl(
            view,
            pdfMode,
            ocrTakePhotoView,
            addCount,
            source,
            scanModeSwitcher?.getSelectedType() ?: 9,
        )
    }

    /**
     * true shows the switcher, hides the delegate camera and sizes the camera view MATCH_PARENT;
     * false does the reverse with WRAP_CONTENT and makes extraView invisible.
     */
    private fun applyVisibility(visible: Boolean) {
        this.visible = visible
        if (visible) {
            scanModeSwitcher?.show()
            photoController?.hideCamera()
            extraView?.visibility = View.VISIBLE
            ocrTakePhotoView.setCarmeSize(ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            scanModeSwitcher?.hide()
            photoController?.showCamera()
            extraView?.visibility = View.INVISIBLE
            ocrTakePhotoView.setCarmeSize(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The host is told only after all views reflect the new state.
        showTypeChangeCallBack.invoke(visible)
    }

    override fun showCamera() {
        certificatesContainer?.visibility = View.VISIBLE
        takePhotoTip?.visibility = View.GONE
        visible = true
        applyVisibility(true)
    }

    /**
     * Leaves the visible flag and the delegate's camera as they are; only the container and
     * switcher are hidden.
     */
    override fun hideCamera() {
        certificatesContainer?.visibility = View.GONE
        scanModeSwitcher?.hide()
    }

    override fun onPhotoTaken(pic: File) {
        photoController?.onPhotoTaken(pic)
    }

    override fun onFrameReceived(frame: Frame, width: Int, height: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        photoController?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPictureSizeChanged(size: Size) {
        photoController?.onPictureSizeChanged(size)
    }

    override fun onDestroy() {
        photoController?.onDestroy()
    }
}
