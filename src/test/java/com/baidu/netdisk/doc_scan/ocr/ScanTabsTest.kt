package com.baidu.netdisk.doc_scan.ocr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.baidu.flutter.netdisk.documentscan.OCRRectifyActivity
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FSConstantLookup
import com.baidu.netdisk.doc_scan.R
import com.baidu.netdisk.ocr.OCRRecognitionActivity
import com.baidu.netdisk.ocr.crop.OCRCropImageToWordActivity
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.NetDiskApplication
import com.baidu.netdisk.youth.UserTap
import com.baidu.ocr.ui.crop.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileOutputStream

/**
 * The scan screen's Word and PDF tabs (initTab word and pdf, as the scan routes open them): a
 * picture picked with a tab's album button goes where its control sends it. On the Word tab it is
 * cropped on the crop screen (a corner of the frame dragged, then confirmed) and the cropped
 * picture goes to the recognition screen; on the PDF tab the picked pages go to the document
 * scan's rectify page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTabsTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication

    @Before
    fun signIn() {
        app.onPrivacyAgreed()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, *IPermission.STORAGE_PERMISSIONS)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = "bduss-scan"; bduid = "42" })
    }

    @Test
    fun aPictureOnTheWordTabIsCroppedAndRecognised() {
        val scan = openScanScreen("word")
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.to_word_container).visibility)
        val picked = pickWithTheAlbum(scan, R.id.to_word_gallery, picture("text.jpg", 400, 300))

        val cropStart = shadowOf(scan).nextStartedActivityForResult
        assertEquals(OCRCropImageToWordActivity::class.java.name, cropStart.intent.component!!.className)
        val crop = Robolectric.buildActivity(OCRCropImageToWordActivity::class.java, cropStart.intent).setup().get()
        val frame = crop.findViewById<CropImageView>(com.baidu.netdisk.ocr.R.id.ocr_crop_image)
        for (i in 0 until 100) {
            if (frame.cropPoints != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull("the picture is shown in its frame", frame.cropPoints)
        // the frame's top-left corner dragged to the middle of the picture
        touch(frame, MotionEvent.ACTION_DOWN, 0f, 0f)
        touch(frame, MotionEvent.ACTION_MOVE, frame.width / 2f, frame.height / 2f)
        touch(frame, MotionEvent.ACTION_UP, frame.width / 2f, frame.height / 2f)
        crop.findViewById<View>(com.baidu.netdisk.ocr.R.id.confirm_button).performClick()
        for (i in 0 until 100) {
            if (crop.isFinishing) break
            Thread.sleep(50)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val cropped = shadowOf(crop).resultIntent.getStringExtra(OCRCropImageToWordActivity.EXTRA_FILE)!!
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(cropped, size)
        assertEquals(200f, size.outWidth.toFloat(), 3f)
        assertEquals(150f, size.outHeight.toFloat(), 3f)

        shadowOf(scan).receiveResult(cropStart.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val recognition = shadowOf(scan).nextStartedActivity
        assertEquals(OCRRecognitionActivity::class.java.name, recognition.component!!.className)
        assertEquals(cropped, recognition.getStringExtra("extra_local_path"))
        assertEquals(1, recognition.getIntExtra("extra_from", 0))
        assertTrue(scan.isFinishing)
        assertTrue(picked.exists())
    }

    @Test
    fun pagesPickedOnThePdfTabGoToTheRectifyPage() {
        val scan = openScanScreen("pdf")
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.to_pdf_container).visibility)
        assertEquals(View.GONE, scan.findViewById<View>(R.id.scan_qr_code_container).visibility)
        val pages = arrayListOf(picture("page1.jpg", 300, 400).path, picture("page2.jpg", 300, 400).path)
        UserTap.on(scan.findViewById<View>(R.id.to_pdf_gallery))
        val pick = waitForPicker(scan)
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(FSConstantLookup.getLocalImageSelectResultFilesKey(), pages))
        shadowOf(Looper.getMainLooper()).idle()

        val rectify = shadowOf(scan).nextStartedActivity
        assertEquals(OCRRectifyActivity::class.java.name, rectify.component!!.className)
        assertEquals(pages, rectify.getStringArrayListExtra("images"))
        assertTrue(scan.isFinishing)
    }

    private fun openScanScreen(tab: String): OCRTakePhotoActivity =
            Robolectric.buildActivity(OCRTakePhotoActivity::class.java,
                    Intent(app, OCRTakePhotoActivity::class.java).putExtra("initTab", tab)).setup().get()

    /** Taps the album button and hands the picker's answer, the one picture, back to the scan screen. */
    private fun pickWithTheAlbum(scan: Activity, button: Int, picture: File): File {
        UserTap.on(scan.findViewById<View>(button))
        val pick = waitForPicker(scan)
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra(
                FSConstantLookup.getLocalImageSelectResultFilesKey(), arrayListOf(picture.path)))
        shadowOf(Looper.getMainLooper()).idle()
        return picture
    }

    /** The picker opens through its route, after ARouter's interceptors on another thread. */
    private fun waitForPicker(scan: Activity): ShadowActivity.IntentForResult {
        for (i in 0 until 100) {
            shadowOf(scan).nextStartedActivityForResult?.let { return it }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("the picker did not open")
    }

    private fun picture(name: String, width: Int, height: Int): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        val file = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/$name")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }
}
