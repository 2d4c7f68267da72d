package com.baidu.netdisk.ocr

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris
import com.baidu.netdisk.component.ocr.provider.OCRToWordUIRouterApi
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.baidu.netdisk.share.LocalCloudServer
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.NetDiskApplication
import com.baidu.netdisk.youth.service.NetdiskService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewContext

/**
 * Picture to Word from the image pager's more panel: the panel's entry opens the recognition
 * screen for the cloud picture, whose request goes through the OCR service to the cloud
 * (transcoding/ocr, a local server here); the recognised words open the result screen, which
 * exports the text as a document beside the picture (transcoding/createfile). A refused recognition
 * shows the cloud's reason.
 */
@RunWith(RobolectricTestRunner::class)
class PictureToWordTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication
    private val server = LocalCloudServer()

    @Before
    fun signInWithAPictureInTheCloud() {
        app.onPrivacyAgreed()
        server.start(app)
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = BDUSS; bduid = "42" })
        app.contentResolver.insert(CloudFileUris.getUriWithBduss(BDUSS), ContentValues().apply {
            put("fid", "77")
            put("server_path", "/photos/cat.jpg")
            put("file_name", "cat.jpg")
            put("parent_path", "/photos/")
            put("isdir", 0)
            put("file_size", 10L)
            put("server_mtime", 100L)
        })
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50)
    }

    @After
    fun stopTheServer() {
        server.stop()
    }

    @Test
    fun thePagersPictureToWordShowsTheRecognisedTextAndExportsIt() {
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImagePreviewContext.getFileImage { kind ->
            ImagePreviewContext.openImagePreview(list, PreviewBeanLoaderParams(
                    CloudFileUris.getUriWithBduss(BDUSS), CloudFileContract.Query.PROJECTION, "", null, null, 0, kind))
        }
        shadowOf(Looper.getMainLooper()).idle()
        val pager = Robolectric.buildActivity(ImagePagerActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // the more button's panel lists Picture to Word for a cloud picture
        pager.onDetailClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = pager.findViewById<RecyclerView>(com.baidu.netdisk.baidunetdiskmodules_previewimage.R.id.more_operation)
        // the drawer slides up over the page; its grid is laid out at the screen's size
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        panel.layout(0, 0, 1080, 600)
        val entry = (0 until panel.childCount).map { panel.getChildAt(it) }.first {
            it.findViewById<TextView>(com.baidu.netdisk.baidunetdiskmodules_previewimage.R.id.item_operation_title).text ==
                    app.getString(R.string.picture_to_word)
        }
        server.answer = "{\"errno\":0,\"data\":[{\"word\":\"Hello\"},{\"word\":\"world\"}]}"
        entry.performClick()
        val recognition = Robolectric.buildActivity(OCRRecognitionActivity::class.java,
                shadowOf(pager).nextStartedActivity).setup().get()
        runTheServiceHost()
        val opened = waitForScreen(recognition)
        assertTrue(server.seen, server.seen.startsWith("/api/transcoding/ocr "))
        assertTrue(recognition.isFinishing)

        val result = Robolectric.buildActivity(OCRResultActivity::class.java, opened).setup().get()
        assertEquals("Hello\r\nworld\r\n", result.findViewById<EditText>(R.id.ocr_result_text).text.toString())

        server.answer = "{\"errno\":0,\"data\":{\"meta\":{\"fs_id\":988,\"path\":\"/photos/cat.docx\"}}}"
        result.findViewById<View>(R.id.ocr_result_export).performClick()
        runTheServiceHost()
        val saved = app.getString(R.string.ocr_to_word_result_exported, "/photos/cat.docx")
        for (i in 0 until 100) {
            if (saved == ShadowToast.getTextOfLatestToast()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(saved, ShadowToast.getTextOfLatestToast())
        assertTrue(server.seen, server.seen.startsWith("/api/transcoding/createfile ")
                && server.seen.contains("text=Hello\r\nworld\r\n") && server.seen.contains("str_fsid=77")
                && server.seen.contains("doc_savepath=/photos"))
    }

    @Test
    fun aRefusedRecognitionShowsTheCloudsReason() {
        server.answer = "{\"errno\":18620}"
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        OCRToWordUIRouterApi().startOCRRecognition(caller, CloudFile("/photos/cat.jpg").apply { id = 77 }, null, 2, 1)
        val recognition = Robolectric.buildActivity(OCRRecognitionActivity::class.java,
                shadowOf(caller).nextStartedActivity).setup().get()
        runTheServiceHost()
        var shown: Dialog? = null
        for (i in 0 until 100) {
            shown = ShadowDialog.getLatestDialog()
            if (shown != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull("the failure is shown", shown)
        assertEquals(app.getString(R.string.ocr_to_word_error_18620),
                shown!!.findViewById<TextView>(com.baidu.netdisk.component.base.R.id.content_info).text.toString())
        assertTrue(!recognition.isFinishing)
    }

    @Test
    fun aRecognitionClosedByBackOpensNoResultLater() {
        server.answer = "{\"errno\":0,\"data\":[{\"word\":\"Hello\"}]}"
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        OCRToWordUIRouterApi().startOCRRecognition(caller, CloudFile("/photos/cat.jpg").apply { id = 77 }, null, 2, 1)
        val recognition = Robolectric.buildActivity(OCRRecognitionActivity::class.java,
                shadowOf(caller).nextStartedActivity).setup().get()
        recognition.onBackPressed()
        runTheServiceHost()
        var opened: Intent? = null
        for (i in 0 until 40) {
            opened = shadowOf(recognition).nextStartedActivity
            if (opened != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(server.seen, server.seen.startsWith("/api/transcoding/ocr "))
        assertNull("no result page after the user left", opened)
    }

    /** The OCR launcher's intent reaches the service host, which runs the OCR job. */
    private fun runTheServiceHost() {
        val sent: Intent = shadowOf(app).nextStartedService
        Robolectric.buildService(NetdiskService::class.java, sent).create().startCommand(0, 1).destroy()
    }

    private fun waitForScreen(from: Activity): Intent {
        for (i in 0 until 100) {
            shadowOf(from).nextStartedActivity?.let { return it }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("no screen opened")
    }

    private companion object {
        const val BDUSS = "bduss-ocr-word"
    }
}
