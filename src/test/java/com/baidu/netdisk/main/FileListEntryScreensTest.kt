package com.baidu.netdisk.main

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.FileListNavigation
import com.baidu.netdisk.filelist.facade.FileListController
import com.baidu.netdisk.upload.AddAndUploadDialogFragment
import com.baidu.netdisk.youth.HomeActivity
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.NetDiskApplication
import com.baidu.netdisk.youth.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The screens the constants provider names for the home screen's youth file list: its upload
 * trigger ("+") opens the new / upload entry, its more menu's advanced setting the settings page.
 */
@RunWith(RobolectricTestRunner::class)
class FileListEntryScreensTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication
    private lateinit var home: HomeActivity
    private var list: Fragment? = null

    @Before
    fun openTheHomeList() {
        app.onPrivacyAgreed()
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = "bduss-1"; bduid = "42" })
        shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), Binder())
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
        list = home.supportFragmentManager.findFragmentById(R.id.main_list_container)
    }

    @Test
    fun theListsPlusOpensTheNewAndUploadEntry() {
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

    @Test
    fun theMoreMenusAdvancedSettingOpensTheSettingsPage() {
        (FileListController.fromFragment(list) as FileListNavigation).onNavigationMoreClick(home.findViewById(R.id.main_list_container))
        val items = ArrayList<View>()
        shadowOf(app).latestPopupWindow.contentView.findViewsWithText(items, app.getString(R.string.advanced_setting), View.FIND_VIEWS_WITH_TEXT)
        items.single().performClick()

        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SettingChildActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(SettingChildActivity::class.java, opened).setup().get()
        (page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as CheckBox).performClick()
        assertEquals(true, AppConfig4.getInstance().getBoolean("key_file_list_edit_bottom_bar_dual", false))
        AppConfig4.getInstance().remove("key_file_list_edit_bottom_bar_dual") // the store outlives the test
    }
}
