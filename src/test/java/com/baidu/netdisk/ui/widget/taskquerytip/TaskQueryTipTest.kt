package com.baidu.netdisk.ui.widget.taskquerytip

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.cloudfile.base.TaskQueryTipManager as CloudFileTaskQuery
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean
import com.baidu.netdisk.component.filesystem.caller.TaskQueryCaller
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.youth.HomeActivity
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.NetDiskApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The task tip on the home screen's file list: a file task the server runs (a delete, here) reports
 * its state the way the file jobs report it, and the list shows it: running with its progress, then
 * done, gone 3 s later; a failure for lack of space says so.
 */
@RunWith(RobolectricTestRunner::class)
class TaskQueryTipTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication
    private lateinit var home: HomeActivity
    private lateinit var slot: ViewGroup

    @Before
    fun openTheHomeList() {
        app.onPrivacyAgreed()
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = "bduss-1"; bduid = "42" })
        shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), Binder())
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
        // The list puts the tip in its task slot as its ShowTaskQueryTipUseCase does while it is on screen.
        slot = home.supportFragmentManager.findFragmentById(com.baidu.netdisk.youth.R.id.main_list_container)!!
                .requireView().findViewById(R.id.task_query_layout)
        TaskQueryCaller.setShowTaskQueryTip(true)
        TaskQueryCaller.attachView(slot)
    }

    @Test
    fun aRunningDeleteShowsOnTheListThenItsSuccessGoesAfterThreeSeconds() {
        report("running", progress = 40)
        assertEquals(app.getString(R.string.filemanager_delete_running_tip), tipText())
        assertEquals(40, tip().findViewById<ProgressBar>(R.id.progress_bar).progress)

        report("success")
        assertEquals(app.getString(R.string.filemanager_delete_success_tip), tipText())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, tip().visibility)
    }

    @Test
    fun aTaskStartedSoonAfterASuccessKeepsItsTip() {
        report("success")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        report("running", progress = 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(app.getString(R.string.filemanager_delete_running_tip), tipText())
    }

    @Test
    fun aDeleteThatFailsForLackOfSpaceSaysSo() {
        report("failed", error = 36009)
        assertEquals(app.getString(R.string.filemanager_error_space, app.getString(com.baidu.netdisk.component.base.R.string.filemanager_delete)), tipText())
    }

    /** A delete task's state, sent as DeleteFileJob sends it. */
    private fun report(status: String, progress: Int = 0, error: Int = 0) {
        val bean = FileManagerBroadcastBean(7, 1, null, 0, 0, 0, "/docs", false)
        bean.taskStatus = status
        bean.progress = progress
        bean.taskError = error
        CloudFileTaskQuery.getNotification().showTaskQueryTip(bean)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The tip in the list's task slot. */
    private fun tip(): View = slot.getChildAt(0) as LoadingToastView

    private fun tipText(): String {
        assertEquals(View.VISIBLE, tip().visibility)
        return tip().findViewById<TextView>(R.id.text).text.toString()
    }
}
