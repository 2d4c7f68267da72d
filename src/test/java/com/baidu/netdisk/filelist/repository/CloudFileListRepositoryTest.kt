package com.baidu.netdisk.filelist.repository

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.biz.register.CloudFileRegistrar
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.CommonDBAccount
import com.baidu.netdisk.common.db.base.CommonDBCloudFile
import com.baidu.netdisk.common.db.base.UserSession
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.sort.config.ISortConfig
import com.baidu.netdisk.sort.config.SortConfig
import com.baidu.netdisk.sort.converter.FileListSortConverter
import com.baidu.netdisk.youth.LeftoverWork
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The file list's repository: a directory's cloud files, read from CloudFileProvider through the
 * list fragment's loader, in the order the list's sort settings give, folders first.
 */
@RunWith(RobolectricTestRunner::class)
class CloudFileListRepositoryTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    @Test
    fun aDirectoryIsListedFoldersFirstInTheOrderOfTheSortSettings() {
        // What the app registers at start: the cloud-file library's hooks, the signed-in account
        // and the file sync.
        CloudFileRegistrar.init()
        AccountManager.setAccountProvider {
            object : CommonDBAccount {
                override fun getBduss() = "bduss-1"
                override fun getAccessToken() = ""
                override fun getUid() = "uid-1"
                override fun isLogin() = true
            }
        }
        UserSession.setCloudFileProvider {
            object : CommonDBCloudFile {
                override fun refreshFiles() {}
                override fun isSyncing() = false
                override fun startSync(context: Context, resultReceiver: ResultReceiver) {}
            }
        }
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        for ((path, isDir, size) in listOf(Triple("/docs/b.txt", 0, 30L), Triple("/docs/a.txt", 0, 10L),
                Triple("/docs/zoo", 1, 0L), Triple("/other/c.txt", 0, 5L))) {
            resolver.insert(CloudFileUris.getUriWithBduss("bduss-1"), ContentValues().apply {
                put("fid", path.hashCode().toString())
                put("server_path", path)
                put("file_name", path.substringAfterLast('/'))
                put("parent_path", path.substringBeforeLast('/') + "/")
                put("isdir", isDir)
                put("file_size", size)
                put("server_mtime", 100L)
            })
        }
        val fragment = Fragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
                .supportFragmentManager.beginTransaction().add(fragment, "list").commitNow()
        val sortConfig = SortConfig("sort_config_file_list")

        // name, ascending (order 1)
        sortConfig.setSortType(0)
        sortConfig.setSortOrder(1)
        assertEquals(listOf("zoo", "a.txt", "b.txt"), list(fragment, sortConfig, 1))

        // size, descending
        sortConfig.setSortType(3)
        sortConfig.setSortOrder(2)
        assertEquals(listOf("zoo", "b.txt", "a.txt"), list(fragment, sortConfig, 2))
    }

    private fun list(fragment: Fragment, sortConfig: ISortConfig, loaderId: Int): List<String> {
        val state = DocsState(Bundle().apply { putInt("com.baidu.netdisk.EXTRA_LOADER_ID", loaderId) }, sortConfig)
        val cursors = CloudFileListRepository().observeList(fragment, state, null, FileListSortConverter(sortConfig))
        val end = System.currentTimeMillis() + 10_000
        while (cursors.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val cursor = cursors.value!!
        return (0 until cursor.count).map { cursor.moveToPosition(it); cursor.createObject().filename }
    }

    private class DocsState(params: Bundle, sortConfig: ISortConfig) : FileListState<CloudFile>(CloudFile("/docs"),
            params, CloudFileUris.getDirectoryFilesUri("/docs/", "bduss-1"), 0, sortConfig, null) {
        override val isSelectMode = false
        override val isSearchMode = false
        override val sortType = sortConfig.getSortType()
        override val isSortDescending = false
        override val isRecycleMode = false
        override val isShareMode = false
        override val pathText = "/docs"
        override fun formatSize(size: Long): String? = null
        override fun isRootDir() = false
    }
}
