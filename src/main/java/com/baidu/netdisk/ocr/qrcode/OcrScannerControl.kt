/*
 * Runs the QR-code mode of the OCR camera screen: it finds the scan views in the activity, passes
 * camera preview frames to a ScannerHandler, and hands decoded text to QrLoginCaller.decodeResult
 * together with the current source. Live results arrive in onCodeScanned. Gallery picks come back
 * through onActivityResult, which tries ScanCodeInterface.decodeLocal first and falls back to
 * DecodePictureTask. isNeedNext is the shared gate: onCodeScanned clears it so later frames are
 * dropped, and each decodeResult callback sets it back to true. Every view field and the handler
 * start out null, so bindViews must run before anything else; the primary constructor calls it
 * first.
 */
package com.baidu.netdisk.ocr.qrcode

import android.app.Activity
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.AsyncTask
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baidu.android.common.util.CommonParam
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.component.ocrcamera.caller.FileConstantBridge
import com.baidu.netdisk.component.ocrcamera.caller.QrLoginCaller
import com.baidu.netdisk.lib.app.LibHelper.PackageChecks
import com.baidu.netdisk.doc_scan.ocr.IOCRTakePhotoControl
import com.baidu.netdisk.doc_scan.ocr.IOCRTakePhotoView
import com.baidu.netdisk.ocr.decode.ScannerCallback
import com.baidu.netdisk.ocr.decode.ScannerHandler
import com.baidu.netdisk.router.ActivityRouterCallback
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.lottie.NetdiskLottieView
import com.baidu.netdisk.ui.view.widget.UIButton
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.util.CookieUtils
import com.baidu.netdisk.utils.ContentUriUtils
import com.baidu.netdisk.utils.SizeUtils
import com.baidu.ocr.ui.R
import com.baidu.ocr.ui.cameranew.ScanRectView
import com.baidu.searchbox.services.scancode.CodeResult
import com.baidu.searchbox.services.scancode.ScanCodeInterface
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import com.otaliastudios.cameraview.frame.Frame
import java.io.File

@Tag("OcrScannerControl")
class OcrScannerControl: IOCRTakePhotoControl, ScannerCallback {

    private val activity: BaseActivity
    private val ocrTakePhotoView: IOCRTakePhotoView

    /**
     * Created in bindViews and released in onDestroy; while it is null, frames are dropped by the
     * safe calls.
     */
    private var scannerHandler: ScannerHandler? = null

    private var scanContainer: ConstraintLayout? = null
    private var scanRectView: ScanRectView? = null
    private var galleryButton: UIImageView? = null
    private var myQrCodeView: ImageView? = null
    private var tipText: UITextView? = null
    private var takePhotoButton: UIButton? = null

    private var progressLottie : NetdiskLottieView? = null
    private var enterLottie: NetdiskLottieView? = null

    /**
     * The second constructor overwrites this after bindViews has run. The click listeners read it
     * when clicked, so they see the final value.
     */
    private var source: Int = 3
    /**
     * True lets onPreviewFrame forward frames and onCodeScanned act. It is cleared after a live
     * hit and set back to true by the decodeResult callbacks.
     */
    private var isNeedNext = true

    /**
     * activity must be assigned before initParams, which reads it; bindViews works only on the
     * activity passed to it.
     */
    constructor(activity: BaseActivity, ocrTakePhotoView: IOCRTakePhotoView){
        this.activity = activity
        this.ocrTakePhotoView = ocrTakePhotoView
        bindViews(activity)
        initParams()
    }
    /**
     * Runs the whole primary constructor and then replaces source. For example, passing 7 makes
     * each my-QR-code click also send the 2590 event.
     */
    constructor(activity: BaseActivity, source: Int, crTakePhotoView: IOCRTakePhotoView) : this(activity, crTakePhotoView) {
        this.source = source
    }

    /**
     * Looks up the views by id, wires the my-QR-code and gallery clicks, and creates the handler
     * last. A view missing from the layout leaves its field null, and the safe calls skip it.
     */
    override fun bindViews(view: Activity) {
        scanContainer = view.findViewById(R.id.scan_qr_code_container)
        scanRectView = view.findViewById(R.id.scan_rect)
        galleryButton = view.findViewById(R.id.qr_code_gallery)
        myQrCodeView = view.findViewById(R.id.my_qr_code)
        myQrCodeView?.setOnClickListener {
            view.startActivity(Intent(view, QrLoginCaller.getMyQrcodeCommandActivityClass()))
            // The 2590 event is sent only for source 7; the 3798 event below is sent on every
            // click.
            if (source == 7) {
                UBCStatistics.onEventStatistics(
                    "2590", "share", "clk",
                    "scan", "scan_QR_code_d", ""
                )
            }
            UBCStatistics.onEventStatistics(
                "3798", "netdisk", "clk",
                "scanning_page", "qr_code", ""
            )
        }
        val appContext = view
        // When isYouthApp is true, the gallery button gets its own icon and a 70dp square size.
        // layoutParams is assigned back so the new size is applied.
        if (PackageChecks.isYouthApp(appContext)) {
            galleryButton?.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ocr_gallery_youth))
            val params = galleryButton?.layoutParams
            params?.let {
                it.width = SizeUtils.dp2px(70f)
            }
            params?.let {
                it.height = SizeUtils.dp2px(70f)
            }
            galleryButton?.layoutParams = params
        }
        // Opens the image picker through the router with REQUEST_PICK_IMAGE and maxCount=1, so the
        // single picked path returns through onActivityResult.
        galleryButton?.setOnClickListener {
            val url = "bdnetdisk://router/fileSystemModule/native/LocalImageSelectActivity?maxCount=1&forbidLiveP=true&forbidLivePRType=4&forbidGif=true&forbidGifRType=4&showGuide=true&showGuideRType=4"
            Router.navigate(
                url, ActivityRouterCallback(view,
                    ScannerConstants.REQUEST_PICK_IMAGE, null), null
            )
            UBCStatistics.onEventStatistics("2147", "index", "", "",
                "new_scan_album", "")
            UBCStatistics.onEventStatistics("3798", "netdisk", "clk",
                "scanning_page", "local_photo", "")
        }
        tipText = view.findViewById(R.id.take_photo_tip)
        takePhotoButton = view.findViewById(R.id.take_photo_button)
        progressLottie = view.findViewById(R.id.ocr_progress_lottie)
        enterLottie = view.findViewById(R.id.enter_lottie)
        scannerHandler = ScannerHandler(this)
    }

    /**
     * Cancels any running animation before loading the progress asset, then loops it until
     * cancelLottie stops it.
     */
    private fun startLottie(){
        progressLottie?.apply {
            if (isAnimating){
                cancelAnimation()
            }
            setAnimation("ocr/ocr_image_to_word_progress.json")
            setImageAssetsFolder("ocr/")
            visibility = View.VISIBLE
            loop(true)
            playAnimation()
        }
    }

    /**
     * The view is hidden only when an animation is running; a visible but stopped animation stays
     * on screen.
     */
    private fun cancelLottie(){
        progressLottie?.apply {
            if (isAnimating){
                cancelAnimation()
                visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows the scan area, hides the shutter button and the enter animation, sets the recognising
     * tip and starts the progress loop. hideContainer reverses these steps except the tip text and
     * the camera size call.
     */
    override fun showContainer(){
        scanContainer?.visibility = View.VISIBLE
        takePhotoButton?.visibility = View.GONE
        tipText?.text = activity.resources.getString(R.string.qr_scan_code_recognize)
        enterLottie?.visibility = View.GONE
        startLottie()
        ocrTakePhotoView.setCarmeSize(-2)
    }

    override fun hideContainer(){
        scanContainer?.visibility = View.GONE
        takePhotoButton?.visibility = View.VISIBLE
        enterLottie?.visibility = View.VISIBLE
        cancelLottie()
    }

    /**
     * Frames are ignored while no scan rect view was found or a result is still being handled;
     * only frames with a positive width and height go on.
     */
    override fun onPreviewFrame(frame: Frame) {
        if (scanRectView == null || !isNeedNext){
            return
        }
        val width = frame.size.width
        val height = frame.size.height

        if (width > 0 && height > 0) {
            // NV21 byte arrays go straight to the handler. Image frames are copied from their
            // first plane, and frames with any other data class are ignored.
            if (frame.format != ImageFormat.NV21
                || frame.dataClass != ByteArray::class.java
            ) {
                if (frame.dataClass == Image::class.java) {
                    // The copy holds the bytes from the buffer's current position to its limit,
                    // and buffer.get moves the position to the end.
                    val plane = (frame.getData() as Image).planes[0]
                    val buffer = plane.buffer ?: return
                    val nv21 = ByteArray(buffer.remaining())
                    buffer.get(nv21)
                    scannerHandler?.onPreviewFrame(nv21, width, height)
                }
            } else {
                val nv21 = frame.getData<ByteArray>()
                scannerHandler?.onPreviewFrame(nv21, width, height)
            }
        }
    }

    /**
     * Acts only on a successful gallery pick and uses the first returned path. It tries
     * decodeLocal on the file's content URI; if that throws or gives empty text, the raw path goes
     * to decodePicture.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ScannerConstants.REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            data?.getStringArrayListExtra(FileConstantBridge.getLocalImageSelectResultFilesKey())
                ?.firstOrNull()
                ?.let {
                    val either = try {
                        success(ScanCodeInterface.decodeLocal(activity, ContentUriUtils().getUriForFile(activity, File(it))))
                    } catch (t: Throwable) {
                        e(t)
                        failure(t)
                    }
                    // A result with non-empty text is handled here, and the return keeps
                    // decodePicture from running a second decode.
                    either.successOrNull()?.let {
                        result ->
                        if (!result.text.isNullOrEmpty()) {
                            QrLoginCaller.decodeResult(
                                activity,
                                result,
                                source
                            ) { _ ->
                                isNeedNext = true
                                UBCStatistics.onEventStatistics(
                                    "2147",
                                    "index", "", "", "new_scan_un", ""
                                )
                            }
                            UBCStatistics.onEventStatistics(
                                "2147",
                                "index", "", "", "new_scan_pic", ""
                            )
                            return
                        }
                    }
                    // Reached when decodeLocal threw, or its result had null or empty text.
                    decodePicture(it)
                }
        }
    }

    override fun onPhotoSaved(photoFile: File) {

    }

    /**
     * Releases the ScannerHandler that bindViews created.
     */
    override fun onDestroy() {
        scannerHandler?.release()
    }

    /**
     * Returns null when the container or the rect view's scanRect is missing. Otherwise each edge
     * is converted with toInt, which drops the fraction: a left of 12.9 becomes 12.
     */
    override fun getScanRect(): Rect? {
        scanContainer ?: return null
        var rect: Rect? = null
        scanRectView?.scanRect?.let {
            d(
                "process, rect.left:" + it.left + ", rect.right:" + it
                    .right + ",rect.top:" + it.top + ", rect.bottom:" + it.bottom
            )

            rect = Rect(
                it.left.toInt(),
                it.top.toInt(),
                it.right.toInt(),
                it.bottom.toInt()
            )
        }
        return rect
    }

    /**
     * Both sizes are 0 when the container is missing or has not been laid out yet.
     */
    override fun getScanWidth(): Int {
        return scanContainer?.width ?: 0
    }

    override fun getScanHeight(): Int {
        return scanContainer?.height ?: 0
    }

    /**
     * Ignores results once the activity is finishing or being destroyed, while an earlier result
     * is still pending, or when the text is null or empty.
     */
    override fun onCodeScanned(result: CodeResult?) {
        d("decodeSuccess decodeResult: " + result?.text + ", resultType: " + result?.type)
        if (activity.isFinishing || activity.isDestroying || !isNeedNext
            || result == null || TextUtils.isEmpty(result.text)) {
            return
        }
        // Closed before the hand-off, so duplicate hits from later frames are dropped until the
        // decodeResult callback opens the gate again.
        isNeedNext = false
        QrLoginCaller.decodeResult(activity, result, source) { _ ->
            isNeedNext = true
            UBCStatistics.onEventStatistics(
                "2147",
                "index", "", "", "new_scan_un", ""
            )
        }
        UBCStatistics.onEventStatistics(
            "2147",
            "index", "", "", "new_scan_done", ""
        )
    }

    /**
     * The scan library's log parameters are set only when a cookie id is found; otherwise
     * initLogParams is never called.
     */
    private fun initParams() {
        val bdid = CookieUtils.getBaiduId(activity)
        bdid?.let {
            val cuid = CommonParam.getCUID(activity)
            ScanCodeInterface.initLogParams(cuid, bdid, "netdisk")
        }
    }

    /**
     * A new task is created for each call, because an AsyncTask instance can execute only once;
     * recognition runs off the main thread.
     */
    private fun decodePicture(path: String) {
        DecodePictureTask(this, path).execute(path)
    }

    /**
     * Keeps the controller so that, back on the main thread, it can reach the activity, source and
     * isNeedNext.
     */
    class DecodePictureTask(private val ctrl: OcrScannerControl, private val path: String)
        : AsyncTask<String, Void, String>() {
        override fun doInBackground(vararg params: String?): String? {
            return QrCodeParseUtils().recognize(path)
        }

        /**
         * Does nothing once the activity is finishing or destroyed. Otherwise it wraps the
         * recognised string in a CodeResult and hands it on the same way as a gallery result.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            if (ctrl.activity.isFinishing || ctrl.activity.isDestroyed) {
                return
            }
            val codeResult = CodeResult()
            codeResult.text = result
            QrLoginCaller.decodeResult(ctrl.activity, codeResult, ctrl.source) { _ ->
                ctrl.isNeedNext = true
                UBCStatistics.onEventStatistics(
                    "2147",
                    "index", "", "", "new_scan_un", ""
                )
            }
            UBCStatistics.onEventStatistics(
                "2147",
                "index", "", "", "new_scan_pic", ""
            )
        }
    }
}
