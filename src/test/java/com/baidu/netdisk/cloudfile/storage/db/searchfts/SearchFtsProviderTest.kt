package com.baidu.netdisk.cloudfile.storage.db.searchfts

import android.content.ContentValues
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.cloudfile.io.model.SearchRecognition
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudSearchContract
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.common.db.base.CommonDBConfig
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.youth.NetDiskApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Search with the custom-SQLite switch on: the cloud-file provider asks the full-text index
 * (SearchFtsProvider, at SearchFtsUtils's address) which files match a name or a picture's
 * recognised content, and lists those. The SQLite helper's package runs instrumented, so that
 * Robolectric skips its native library load as it does the framework's (the stand-in bindings
 * need none).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.baidu.netdisk.component.base.provider"])
class SearchFtsProviderTest {

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication

    @Before
    fun filesInTheCloudStore() {
        app.onPrivacyAgreed()
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = BDUSS; bduid = "42" })
        for ((fid, name) in listOf("501" to "cat.jpg", "502" to "holiday.png")) {
            app.contentResolver.insert(CloudFileUris.getUriWithBduss(BDUSS), ContentValues().apply {
                put("fid", fid); put("server_path", "/photos/$name"); put("file_name", name)
                put("parent_path", "/photos/"); put("isdir", 0); put("file_size", 10L); put("server_mtime", 100L)
            })
        }
        AppConfig2.getInstance().putBoolean(CommonDBConfig.CUSTOM_SQLITE_KEY, true)
    }

    @Test
    fun aNameSearchListsTheFilesTheIndexFinds() {
        assertEquals(listOf("cat.jpg"), search("SELECT file_name FROM cachefilelist WHERE fid IN (?)", "cloud_file_name_fts", "cat"))
    }

    @Test
    fun aPictureContentSearchFindsTheRecognisedPicture() {
        // What the search diff writes for a picture whose content the server recognised.
        CloudFileProviderHelper(BDUSS).insertSearchRecognitions(app, listOf(SearchRecognition(502, 0, "a dog on the beach", 3, 100)))
        assertEquals(listOf("holiday.png"), search("SELECT file_name FROM cachefilelist WHERE fid || '_3' IN (?)",
                "content_recognition_fts", "dog"))
    }

    private fun search(selection: String, index: String, keyword: String): List<String> =
            app.contentResolver.query(CloudSearchContract.getLocalUri(BDUSS), null, selection, arrayOf(index, keyword), null)!!.use {
                generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
            }

    private companion object {
        const val BDUSS = "bduss-fts"
    }
}
