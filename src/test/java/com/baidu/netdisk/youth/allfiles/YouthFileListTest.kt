package com.baidu.netdisk.youth.allfiles

import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.os.Binder
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris
import com.baidu.netdisk.filelist.FileListConfigurator
import com.baidu.netdisk.filelist.FileListNavigation
import com.baidu.netdisk.filelist.domain.ChainedUseCase
import com.baidu.netdisk.filelist.domain.action.NavigateBackAction
import com.baidu.netdisk.filelist.domain.action.NavigateIntoDirAction
import com.baidu.netdisk.filelist.controller.FileListController
import com.baidu.netdisk.filelist.domain.UseCaseRouter
import com.baidu.netdisk.filelist.extraview.FloatingBarManager
import com.baidu.netdisk.filelist.extraview.ListHeaderManager
import com.baidu.netdisk.filelist.misc.FileListConfig
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.selectionfunction.ISelectionFunctionView
import com.baidu.netdisk.filelist.usecase.LoadCurrentDirectoryUseCase
import com.baidu.netdisk.filelist.usecase.ResetListUseCase
import com.baidu.netdisk.filelist.view.FileListAdapter
import com.baidu.netdisk.filelist.view.FileListWrapperAdapter
import com.baidu.netdisk.filelist.view.itemcard.ItemCardManager
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.youth.HomeActivity
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.NetDiskApplication
import com.baidu.netdisk.youth.R
import com.baidu.netdisk.youth.allfiles.card.YouthListLayoutFactory
import com.baidu.netdisk.youth.allfiles.selectionbar.SelectionBottomView
import com.baidu.netdisk.youth.allfiles.usecases.FileListLoadUseCase
import com.baidu.netdisk.youth.allfiles.usecases.FinishListInitUseCase
import com.baidu.netdisk.youth.allfiles.usecases.PrepareListUseCase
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
 * The youth file list on the home screen's list container (where HomeActivity puts the list the
 * configurator makes), on the cloud files of the app's provider: a folder opens and back returns.
 *
 * [ListConfigurator] routes the cases of YouthFileListConfigurator that these need, in its order
 * (list init, opening a folder and going back), without its server fetches, which FileTabTest
 * runs against the local cloud server.
 */
@RunWith(RobolectricTestRunner::class)
class YouthFileListTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication
    private lateinit var home: HomeActivity
    private lateinit var fragment: BaseFragment

    @Before
    fun signInAndOpenTheList() {
        app.onPrivacyAgreed()
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = BDUSS; bduid = "42" })
        shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), Binder())
        for ((path, isDir) in listOf("/photos" to 1, "/notes.txt" to 0, "/a.pdf" to 0, "/photos/cat.jpg" to 0)) {
            app.contentResolver.insert(CloudFileUris.getUriWithBduss(BDUSS), ContentValues().apply {
                put("fid", path.hashCode().toString())
                put("server_path", path)
                put("file_name", path.substringAfterLast('/'))
                put("parent_path", path.substringBeforeLast('/') + "/")
                put("isdir", isDir)
                put("file_size", 10L)
                put("server_mtime", 100L)
            })
        }
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        fragment = ListConfigurator().createFragment(null)
        home.supportFragmentManager.beginTransaction().replace(R.id.main_list_container, fragment).commitNow()
        settle()
    }

    @Test
    fun tappingAFolderRowOpensItsListAndBackReturns() {
        list().getChildAt(0).performClick()
        settle()
        assertEquals(listOf("cat.jpg"), (0 until adapter().itemCount).map { row(it).filename })

        assertEquals(true, fragment.onBackKeyPressed())
        settle()
        assertEquals(listOf("photos", "notes.txt", "a.pdf"), (0 until adapter().itemCount).map { row(it).filename })
    }

    private fun list() = fragment.requireView().findViewById<RecyclerView>(R.id.list_recycler_view)

    @Suppress("UNCHECKED_CAST")
    private fun adapter() = (list().adapter as FileListWrapperAdapter).inner as FileListAdapter<CloudFile>

    private fun row(position: Int): CloudFile {
        val cursor = adapter().dataCursor!!
        cursor.moveToPosition(position)
        return cursor.createObject()
    }

    /** Lets the list's loader query on its thread and deliver to the screen. */
    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private class ListConfigurator : FileListConfigurator() {
        override fun getController(): FileListController = FileListNavigation()
        override fun createStatisticInventory(): IStatisticInventory<CloudFile> = IStatisticInventory.NoOpStatisticInventory()
        override fun createStatisticsConfig(): FileListConfig = FileListConfig(0, pageType = 68)
        override fun createUseCaseRouter(): UseCaseRouter {
            val router = UseCaseRouter()
            router.trigger("CASE_TRIGGER_LIST_INIT")
                    .addCase(FileListLoadUseCase())
                    .addCase(PrepareListUseCase())
                    .addCase(router.useCase(LoadCurrentDirectoryUseCase::class.java))
                    .addCase(ResetListUseCase())
                    .addCase(FinishListInitUseCase())
            // Into a folder and back, as the configurator chains them (its fetch and title-bar
            // steps wait out of the build).
            router.trigger("CASE_TRIGGER_VIEW_DIRECTORY")
                    .addCase(ChainedUseCase().chain<CloudFile>(NavigateIntoDirAction(), FileListLoadUseCase(),
                            router.useCase(LoadCurrentDirectoryUseCase::class.java)))
            router.trigger("CASE_TRIGGER_NAVI_BACK")
                    .addCase(ChainedUseCase().chain<CloudFile>(NavigateBackAction(),
                            router.useCase(LoadCurrentDirectoryUseCase::class.java)))
            return router
        }
        override fun getFragmentClass() = YouthFileListFragment::class.java
        override fun createItemCardManager() = ItemCardManager<CloudFile>().apply { setLayoutFactory(YouthListLayoutFactory()) }
        override fun createListHeaderManager() = ListHeaderManager()
        override fun createFloatingBarManager() = FloatingBarManager()
        override fun createSelectionView(): ISelectionFunctionView<CloudFile> = SelectionBottomView()
    }

    private companion object {
        const val BDUSS = "bduss-1"
    }
}
