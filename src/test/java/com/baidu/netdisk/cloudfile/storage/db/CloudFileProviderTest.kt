package com.baidu.netdisk.cloudfile.storage.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.ResultReceiver
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.CommonDBAccount
import com.baidu.netdisk.common.db.base.CommonDBCloudFile
import com.baidu.netdisk.common.db.base.UserSession
import com.baidu.netdisk.transfer.storage.db.download.DownloadTaskDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CloudFileProviderTest {

    @Test
    fun aDirectoryListsOnlyItsOwnFilesFoldersFirst() {
        val (provider, db) = openProvider()
        insertRows(provider, db, listOf(Triple("/docs/a.txt", 0, 100L), Triple("/docs/old", 1, 50L),
                Triple("/other/b.txt", 0, 300L)))

        provider.query(CloudFileProvider.FILES_DIRECTORY_FILES, app.contentResolver, db,
                CloudFileContract.CloudFileUris.getDirectoryFilesUri("/docs/", "bduss"), arrayOf("file_name"),
                null, null, CloudFileContract.CloudFileUris.SORT_ORDER_DEFAULT).use {
            assertEquals(2, it.count)
            it.moveToFirst()
            assertEquals("old", it.getString(0))
            it.moveToNext()
            assertEquals("a.txt", it.getString(0))
        }
    }

    @Test
    fun deletingAFolderLeavesTheFilesOfAFolderWhoseNameItsUnderscoreWouldMatch() {
        val (provider, db) = openProvider()
        insertRows(provider, db, listOf(Triple("/my_docs", 1, 1L), Triple("/my_docs/a.txt", 0, 1L),
                Triple("/my-docs", 1, 1L), Triple("/my-docs/b.txt", 0, 1L)))

        db.delete("cachefilelist", "server_path=?", arrayOf("/my_docs"))

        db.rawQuery("SELECT server_path FROM cachefilelist ORDER BY server_path", null).use {
            assertEquals(listOf("/my-docs", "/my-docs/b.txt"),
                    generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun openProvider(): Pair<CloudFileProvider, SQLiteDatabase> {
        // What the app's DbRegistrar registers at start: the signed-in account and the file sync.
        AccountManager.setAccountProvider {
            object : CommonDBAccount {
                override fun getBduss() = "bduss"
                override fun getAccessToken() = ""
                override fun getUid() = "1"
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
        val db = SQLiteDatabase.create(null)
        CloudFileDatabase().onCreate(db)
        DownloadTaskDatabase(app).onCreate(db)
        val inTransaction = ThreadLocal<Boolean>().apply { set(false) }
        return CloudFileProvider(null, inTransaction) to db
    }

    private fun insertRows(provider: CloudFileProvider, db: SQLiteDatabase, rows: List<Triple<String, Int, Long>>) {
        for ((path, isDir, mtime) in rows) {
            val values = ContentValues().apply {
                put("fid", path.hashCode().toString())
                put("server_path", path)
                put("file_name", path.substringAfterLast('/'))
                put("parent_path", path.substringBeforeLast('/') + "/")
                put("isdir", isDir)
                put("server_mtime", mtime)
            }
            provider.insert(CloudFileProvider.FILES, app.contentResolver, db,
                    CloudFileContract.CloudFileUris.getUriWithBduss("bduss"), values)
        }
    }
}
