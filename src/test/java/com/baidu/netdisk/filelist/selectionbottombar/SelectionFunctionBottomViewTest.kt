package com.baidu.netdisk.filelist.selectionbottombar

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.selectionfunction.BaseSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.DeleteSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.DownloadSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.MoreSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.MoveSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SafeBoxOutSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.ShareSelectionFunction
import com.baidu.netdisk.share.LocalCloudServer
import com.baidu.netdisk.youth.HomeActivity
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.NetDiskApplication
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast

/**
 * The file list's selection bar (the one the safe box's list shows), with rows selected: delete
 * asks, sends the delete to the cloud and tells its result; more holds the functions past the bar's five places
 * and opens them in a sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SelectionFunctionBottomViewTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication
    private val server = LocalCloudServer()
    private val bar = SelectionFunctionBottomView()
    private lateinit var folder: CloudFile
    private lateinit var home: HomeActivity

    @Before
    fun openHome() {
        app.onPrivacyAgreed()
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = "bduss-1"; bduid = "42" })
        shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), Binder())
        server.start(app)
        folder = CloudFile("/docs/old").apply { id = 7 }
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        home.setContentView(bar.createView(home))
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun deleteAsksSendsTheDeleteToTheCloudAndTellsItsResult() {
        AppConfig4.getInstance().putBoolean("key_delete_operate_notice", false)
        server.answer = "{\"errno\":0,\"info\":[{\"errno\":0,\"path\":\"/docs/old\"}],\"taskid\":0}"
        select(DeleteSelectionFunction(home, 0))

        bar.editBottomBar!!.findMenuView("delete")!!.performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        ask.findViewById<View>(R.id.dialog_button_ok).performClick()

        for (i in 0 until 400) {
            if (ShadowToast.getTextOfLatestToast() != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertTrue(server.seen, server.seen!!.contains("filemanager") && server.seen!!.contains("old"))
        // The server deleted the path: the job clears its local rows and the result comes back to the
        // bar, through the file system's delete receiver, as a success.
        assertEquals(home.getString(R.string.file_delete_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDeleteAfterOneWithTheAppsFolderTellsItsSuccess() {
        AppConfig4.getInstance().putBoolean("key_delete_operate_notice", false)
        server.answer = "{\"errno\":0,\"info\":[{\"errno\":0,\"path\":\"/docs/old\"}],\"taskid\":0}"
        val delete = DeleteSelectionFunction(home, 0)
        select(delete)
        delete.setSelectedFiles(listOf(CloudFile("/apps").apply { id = 8 }, folder))
        confirmDeleteAndWaitForToast()
        ShadowToast.reset()

        // The same bar's delete, now of the ordinary folder only.
        delete.setSelectedFiles(listOf(folder))
        confirmDeleteAndWaitForToast()
        assertEquals(home.getString(R.string.file_delete_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMoveOfTheAppsFolderAndARowWithoutIdIsOnlyAcknowledged() {
        val move = MoveSelectionFunction(home, 0)
        select(move)
        move.setSelectedFiles(listOf(CloudFile("/apps").apply { id = 8 }, CloudFile("/docs/new")))

        bar.editBottomBar!!.findMenuView("move")!!.performClick()
        // Nothing is left to move, so the notice offers no way on to the folder picker.
        val button = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.skip)
        assertEquals(home.getString(R.string.button_iknow), button.text.toString())
    }

    @Test
    fun moreTakesTheFunctionsPastTheBarAndOpensThemInASheet() {
        val more = MoreSelectionFunction(home)
        select(DownloadSelectionFunction(home), ShareSelectionFunction(home, 0), MoveSelectionFunction(home, 0),
                SelectionFunction(home, 0), DeleteSelectionFunction(home, 0),
                SafeBoxOutSelectionFunction(home, 0, "page_safe_box"), more)
        assertEquals(listOf("download", "share", "move", "rename", "more"), bar.editBottomBar!!.menuItems.map { it.tag })

        bar.editBottomBar!!.findMenuView("more")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        val texts = texts(sheet.window!!.decorView)
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.quick_action_delete)))
    }

    private fun select(vararg functions: BaseSelectionFunction<CloudFile>) {
        for (function in functions) {
            function.setSelectedFiles(listOf(folder))
            function.primaryFile = CloudFile("/docs")
        }
        bar.setFunctions(functions.toList())
    }

    private fun confirmDeleteAndWaitForToast() {
        bar.editBottomBar!!.findMenuView("delete")!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_button_ok).performClick()
        for (i in 0 until 400) {
            if (ShadowToast.getTextOfLatestToast() != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
