package com.baidu.netdisk.ocr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.share.LocalCloudServer
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.NetDiskApplication
import com.baidu.netdisk.youth.service.NetdiskService
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile
import javax.imageio.ImageIO
import localcloud.CloudServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/**
 * The scan screen's To Word on the cloud stand-in: the crop screen hands the phone's picture to the
 * recognition screen, which uploads it into the drive's Picture to Word folder and has the cloud
 * recognise it; the result screen opens, and its typed text is exported as a Word document beside
 * the picture.
 */
@RunWith(RobolectricTestRunner::class)
class ScanToWordTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication
    private lateinit var cloud: CloudServer
    private lateinit var picture: File
    private var host: ServiceController<NetdiskService>? = null

    @Before
    fun signInWithAPictureOnThePhone() {
        cloud = LocalCloudServer.startStandIn(app)
        app.onPrivacyAgreed()
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = "bduss-scan-word"; bduid = "42" })
        shadowOf(app).grantPermissions(*IPermission.STORAGE_PERMISSIONS, Manifest.permission.CAMERA)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        picture = File(DeviceStorageManager.getInstance(app).internalStorageDir, "DCIM/Camera/snap.png")
        picture.parentFile!!.mkdirs()
        ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", picture)
    }

    @After
    fun stop() {
        host?.destroy()
        LocalCloudServer.stopStandIn(cloud)
        picture.delete()
    }

    @Test
    fun thePicturesTextOpensAndIsExportedAsADocumentBesideIt() {
        // the crop screen's confirmed picture, as the scan screen's To Word tab hands it on
        val scan = Robolectric.buildActivity(Activity::class.java).setup().get()
        OCRRecognitionActivity.startActivity(scan, null, picture.path, 1, 0)
        val recognition = Robolectric.buildActivity(OCRRecognitionActivity::class.java,
                shadowOf(scan).nextStartedActivity).setup().get()
        val opened = await { shadowOf(recognition).nextStartedActivity }

        val uploaded = cloud.drive.file("/Picture to Word/snap.png")
        assertTrue("the picture is at Picture to Word/snap.png", uploaded.isFile)
        assertArrayEquals(picture.readBytes(), uploaded.readBytes())
        assertNotNull("the result screen opens", opened)
        assertEquals(OCRResultActivity::class.java.name, opened!!.component!!.className)

        val result = Robolectric.buildActivity(OCRResultActivity::class.java, opened).setup().get()
        result.findViewById<EditText>(R.id.ocr_result_text).setText("Meet at the orchard at noon")
        result.findViewById<View>(R.id.ocr_result_export).performClick()
        val saved = app.getString(R.string.ocr_to_word_result_exported, "/Picture to Word/snap.docx")
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == saved } }
        assertEquals(saved, ShadowToast.getTextOfLatestToast())
        ZipFile(cloud.drive.file("/Picture to Word/snap.docx")).use { document ->
            val xml = document.getInputStream(document.getEntry("word/document.xml")).reader().readText()
            assertTrue(xml, xml.contains("Meet at the orchard at noon"))
        }
    }

    /**
     * Runs the service host the screens start (one instance, as on a device) and the main thread's
     * work until done answers something (30 s at most): that answer, or null.
     */
    private fun <T> await(done: () -> T?): T? {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            done()?.let { return it }
            while (true) {
                val started: Intent = shadowOf(app).nextStartedService ?: break
                if (started.component?.className == NetdiskService::class.java.name) {
                    host = (host?.withIntent(started) ?: Robolectric.buildService(NetdiskService::class.java, started).create())
                            .apply { startCommand(0, 1) }
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return done()
    }
}
