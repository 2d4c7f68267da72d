package com.baidu.netdisk.component.base.provider

import android.content.ContentValues
import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.CommonDBAccount
import com.baidu.netdisk.common.db.base.CommonDBCloudFile
import com.baidu.netdisk.common.db.base.UserSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The file-system provider that the manifest declares: the app's content resolver reaches the
 * cloud-file tables of the signed-in account's database through it.
 */
@RunWith(RobolectricTestRunner::class)
class FileSystemProviderTest {

    @Test
    fun cloudFileRowWrittenThroughTheResolverIsListedInItsDirectory() {
        // The signed-in account and the file sync, as the app's DbRegistrar registers them at start.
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
        resolver.insert(CloudFileUris.getUriWithBduss("bduss-1"), ContentValues().apply {
            put("fid", "42")
            put("server_path", "/docs/a.txt")
            put("file_name", "a.txt")
            put("parent_path", "/docs/")
            put("isdir", 0)
            put("server_mtime", 100L)
        })

        resolver.query(CloudFileUris.getDirectoryFilesUri("/docs/", "bduss-1"), arrayOf("file_name"),
                null, null, CloudFileUris.SORT_ORDER_DEFAULT)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("a.txt", it.getString(0))
        }
    }
}
