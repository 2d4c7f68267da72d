package com.baidu.netdisk.ui.preview.image

import android.app.Activity
import android.content.ContentValues
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.NetDiskApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewContext

/**
 * A cloud picture tapped in a file list opens the way the list opens it (ViewImageLambda): the
 * image-preview module, reached through the module factory the app registers at start, hands back
 * its list kind and opens the image pager (ImagePreviewLauncher) with the list, whose loader places
 * the pager at the tapped picture; the pager opens from that intent on that page. The launcher
 * refuses to open without shared storage to cache pictures in. A picture picked for the card
 * package goes back to its picker with the select bar's confirm.
 */
@RunWith(RobolectricTestRunner::class)
class OpenCloudImageTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication
    private lateinit var list: Activity

    @Before
    fun signInWithPicturesInTheCloud() {
        app.onPrivacyAgreed()
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = BDUSS; bduid = "42" })
        for (name in listOf("a.jpg", "notes.txt", "cat.jpg")) {
            app.contentResolver.insert(CloudFileUris.getUriWithBduss(BDUSS), ContentValues().apply {
                put("fid", name.hashCode().toString())
                put("server_path", "/photos/$name")
                put("file_name", name)
                put("parent_path", "/photos/")
                put("isdir", 0)
                put("file_size", 10L)
                put("server_mtime", 100L)
            })
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        list = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun aTappedCloudPictureOpensThePagerAtItsPicture() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50)

        openTheThirdRow()

        val started = shadowOf(list).nextStartedActivity
        assertEquals(ImagePagerActivity::class.java.name, started.component!!.className)
        val params = started.getParcelableExtra<PreviewBeanLoaderParams>(ImagePagerActivity.EXTRA_LOADER_PARAMS)!!
        assertEquals(ImagePagerActivity.FILE_IMAGE, params.type)
        // the pager's loader for a file list's pictures: the list's pictures, placed at the tapped one
        val pictures = FileImagePreviewBeanLoader.create(params)
        val page = pictures.init()
        assertEquals(listOf("a.jpg", "cat.jpg"), pictures.list.map { it.fileName })
        assertEquals("cat.jpg", pictures.list[page].fileName)

        // the pager opens from that intent at the tapped picture (its first-open tip seen before: it opens with its bars)
        AppConfig4.getPreferences().putBoolean(ImagePagerActivity.FIRST_OPEN_IMAGE_VIEW, false)
        val pager = Robolectric.buildActivity(ImagePagerActivity::class.java, started).setup().get()
        LeftoverWork.drain() // the pager loads its list on a background thread
        val shown = pager.findViewById<ViewPager>(R.id.pager)
        assertEquals(1, shown.currentItem)
        assertEquals(2, shown.adapter!!.count)
        // the youth app's footer offers download and delete; its share and more bars are hidden
        assertTrue(pager.findViewById<View>(R.id.button_download).isShown && pager.findViewById<View>(R.id.button_delete).isShown)
        assertFalse(pager.findViewById<View>(R.id.button_share).isShown || pager.findViewById<View>(R.id.button_more).isShown)
        // the pager pads its own title bar (no action bar over it): Back at the top, the footer's buttons side by side at the bottom
        assertNull(pager.actionBar)
        val height = pager.window.decorView.height
        val back = onScreen(pager, R.id.image_title_arrow)
        val download = onScreen(pager, R.id.button_download)
        val delete = onScreen(pager, R.id.button_delete)
        assertTrue("Back at $back", back.bottom < height / 2)
        assertTrue("Download at $download, Delete at $delete in a window $height high",
                download.top > height / 2 && download.top == delete.top && download.right <= delete.left)
        assertEquals("Download", pager.findViewById<Button>(R.id.button_download).text.toString())
    }

    @Test
    fun aPictureOpenedForTheFirstTimeShowsItsBarsOnce() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50)
        openTheThirdRow()

        // never opened before: its first-open tip (onLoadFinish) shows Back and the footer, and is spent
        val pager = Robolectric.buildActivity(ImagePagerActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        LeftoverWork.drain()
        assertEquals(2, pager.findViewById<ViewPager>(R.id.pager).adapter!!.count)
        assertTrue("Back and Download hidden", pager.findViewById<View>(R.id.image_title_arrow).isShown && pager.findViewById<View>(R.id.button_download).isShown)
        assertFalse(AppConfig4.getPreferences().getBoolean(ImagePagerActivity.FIRST_OPEN_IMAGE_VIEW, true))
    }

    /** The view's rect on the screen, which must lie whole inside the pager's window. */
    private fun onScreen(pager: Activity, id: Int): Rect {
        val rect = Rect()
        assertTrue(pager.findViewById<View>(id).getGlobalVisibleRect(rect))
        val window = pager.window.decorView
        assertTrue("$rect outside the window", Rect(0, 0, window.width, window.height).contains(rect) && !rect.isEmpty)
        return rect
    }

    @Test
    fun aPictureConfirmedForTheCardPackageGoesBackToThePicker() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50)
        // the card package's picker (SelectNetdiskImageActivity) opens the pager for a result
        ImageApiCaller.openImagePreviewActivity(list, PreviewBeanLoaderParams(CloudFileUris.getUriWithBduss(BDUSS),
                CloudFileContract.Query.PROJECTION, "", null, null, 0,
                ImageApiCaller.getImagePagerActivity2CardPackageFileImage()), PICK_IMAGE)
        val started = shadowOf(list).nextStartedActivityForResult
        assertEquals(PICK_IMAGE, started.requestCode)

        val pager = Robolectric.buildActivity(ImagePagerActivity::class.java, started.intent).setup().get()
        LeftoverWork.drain()
        pager.findViewById<View>(R.id.frame_footer_select_image_bar).findViewById<View>(R.id.confirm).performClick()
        assertTrue(pager.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pager).resultCode)
        assertEquals("/photos/a.jpg", shadowOf(pager).resultIntent.getStringExtra(ImagePagerActivity.EXTRA_IMAGE_PATH))
    }

    @Test
    fun withoutSharedStorageOrRoomOnItThePagerDoesNotOpen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        openTheThirdRow()
        assertEquals(app.getString(R.string.sdcard_not_exist), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(list).nextStartedActivity)

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0)
        openTheThirdRow()
        assertEquals(app.getString(R.string.download_failed_no_sdcard_space), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(list).nextStartedActivity)
    }

    /** The list's image callback: the module names the list kind, then opens the preview at the row. */
    private fun openTheThirdRow() {
        ImagePreviewContext.getFileImage { kind ->
            ImagePreviewContext.openImagePreview(list, PreviewBeanLoaderParams(
                    CloudFileUris.getUriWithBduss(BDUSS), CloudFileContract.Query.PROJECTION, "", null, null, 2, kind))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val BDUSS = "bduss-pager"
        const val PICK_IMAGE = 1
    }
}
