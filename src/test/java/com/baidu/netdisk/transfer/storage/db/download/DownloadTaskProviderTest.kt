package com.baidu.netdisk.transfer.storage.db.download

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.CommonDBAccount
import com.baidu.netdisk.transfer.storage.db.TransferContract.DownloadTasks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The download tasks that the transfer list shows, reached the way the app reaches them: through
 * the file-system provider that hosts the download task provider.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTaskProviderTest {

    @Test
    fun aStoredDownloadIsProcessingUntilItsStateIsFinished() {
        AccountManager.setAccountProvider {
            object : CommonDBAccount {
                override fun getBduss() = BDUSS
                override fun getAccessToken() = ""
                override fun getUid() = "uid-1"
                override fun isLogin() = true
            }
        }
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val id = ContentUris.parseId(resolver.insert(DownloadTasks.getProcessingUri(BDUSS), ContentValues().apply {
            put("type", 0)
            put("local_url", "/sdcard/BaiduNetdisk/a.txt")
            put("remote_url", "/docs/a.txt")
            put("size", 10L)
            put("state", 100)
        })!!)
        assertEquals(1, count(resolver, DownloadTasks.getProcessingUri(BDUSS)))

        resolver.update(withBduss(ContentUris.withAppendedId(DownloadTasks.PROCESSING_URI, id)),
                ContentValues().apply { put("state", 110) }, null, null)

        assertEquals(0, count(resolver, DownloadTasks.getProcessingUri(BDUSS)))
        assertEquals(1, count(resolver, withBduss(DownloadTasks.FINISHED_URI)))
    }

    private fun withBduss(uri: Uri) = uri.buildUpon().appendQueryParameter("bduss", BDUSS).build()

    private fun count(resolver: ContentResolver, uri: Uri) =
            resolver.query(uri, arrayOf("_id"), null, null, null)!!.use { it.count }

    private companion object {
        const val BDUSS = "bduss-1"
    }
}
