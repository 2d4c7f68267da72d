package com.baidu.netdisk.main

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.facade.FileListController
import com.baidu.netdisk.upload.AddAndUploadDialogFragment
import com.baidu.netdisk.youth.HomeActivity
import com.baidu.netdisk.youth.NetDiskApplication
import com.baidu.netdisk.youth.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The youth file list's upload trigger ("+") runs its OpenHomeEntryUseCase, which opens the
 * screen the constants provider names: the new / upload entry, showing the add-and-upload menu.
 */
@RunWith(RobolectricTestRunner::class)
class HomeEntryTest {

    @Test
    fun theListsPlusOpensTheNewAndUploadEntry() {
        val app = RuntimeEnvironment.getApplication() as NetDiskApplication
        app.onPrivacyAgreed()
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = "bduss-1"; bduid = "42" })
        shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), Binder())
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
        val list = home.supportFragmentManager.findFragmentById(R.id.main_list_container)

        FileListController.fromFragment(list)!!.dispatch("CASE_TRIGGER_UPLOAD", null)

        val opened = shadowOf(home).nextStartedActivityForResult
        assertEquals(HomeEntryActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(11, opened.requestCode)
        val entry = Robolectric.buildActivity(HomeEntryActivity::class.java, opened.intent).setup().get()
        val menu = entry.supportFragmentManager.findFragmentByTag("AddAndUploadDialogFragment") as AddAndUploadDialogFragment
        assertEquals(null, menu.file)
        menu.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, entry.isFinishing)
    }
}
