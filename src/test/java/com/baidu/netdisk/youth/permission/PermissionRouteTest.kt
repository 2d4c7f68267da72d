package com.baidu.netdisk.youth.permission

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.provider.Settings
import android.content.Intent
import android.widget.Button
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.router.BuiltModules
import com.baidu.netdisk.share.LocalCloudServer
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.service.NetdiskService
import com.baidu.netdisk.youth.PermissionDialogActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext

/**
 * A screen asks the permission module for storage (PermissionContext.requestPermission): the
 * permission screen explains it, asks the system, and closes reporting the outcome; a refusal sends
 * the user on to the app's settings page. Its album report goes to the server for the signed-in
 * account through the service host.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionRouteTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication()
    private val storage = IPermission.STORAGE_PERMISSIONS
    private lateinit var home: Activity

    @Before
    fun setUp() {
        BuiltModules.register()
        home = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Asks for storage through the module's route and opens the permission screen it starts. */
    private fun askForStorage(): PermissionDialogActivity {
        var shown: Boolean? = null
        PermissionContext.requestPermission(home, storage, 11) { shown = it }
        assertEquals(true, shown)
        val started = shadowOf(home).nextStartedActivity
        assertArrayEquals(storage, started.getStringArrayExtra("key_permission_array"))
        val screen = Robolectric.buildActivity(PermissionDialogActivity::class.java, started).setup().get()
        tapOk(ShadowDialog.getLatestDialog())
        assertArrayEquals(storage, shadowOf(screen).lastRequestedPermission.requestedPermissions)
        return screen
    }

    private fun tapOk(dialog: Dialog) {
        dialog.findViewById<Button>(R.id.dialog_button_ok).performClick()
    }

    @Test
    fun grantedStorageClosesThePermissionScreenReportingAllGranted() {
        val screen = askForStorage()
        shadowOf(app).grantPermissions(*storage)
        screen.onRequestPermissionsResult(1, storage, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("key_all_permission_granted", false))
        var granted = false
        PermissionContext.pagePermissionIsAllPermissionGranted(app, storage) { granted = it }
        assertTrue(granted)
    }

    @Test
    fun refusedStorageOffersTheSettingsPage() {
        val screen = askForStorage()
        screen.onRequestPermissionsResult(1, storage, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))

        assertFalse(screen.isFinishing)
        tapOk(ShadowDialog.getLatestDialog())
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        var granted = true
        PermissionContext.pagePermissionIsAllPermissionGranted(app, storage) { granted = it }
        assertFalse(granted)
    }

    @Test
    fun theAlbumReportReachesTheServerForTheSignedInAccount() {
        val server = LocalCloudServer()
        server.answer = "{\"errno\":0}"
        server.start(app)
        try {
            AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = "bduss-1"; bduid = "uid-1" })

            PermissionContext.reportAlbumInfo(home)

            // what the app scheduled for the service host, run as the job scheduler would
            for (job in app.getSystemService(android.app.job.JobScheduler::class.java).allPendingJobs) {
                val intent = job.transientExtras.getParcelable<Intent>("")
                Robolectric.buildService(NetdiskService::class.java, intent).create().startCommand(0, 1).destroy()
            }
            for (i in 0 until 100) if (server.seen == null) Thread.sleep(50)
            assertTrue(server.seen, server.seen.startsWith("/api/report/devicedot "))
            assertTrue(server.seen, server.seen.contains("type=album"))
        } finally {
            server.stop()
        }
    }
}
