package com.baidu.netdisk.cloudimage.storage.db

import android.content.ContentValues
import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract.BaseCloudImageFileTable
import com.baidu.netdisk.cloudimage.io.model.CloudImage
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract.CloudImageContractUris
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.CommonDBAccount
import com.baidu.netdisk.common.db.base.CommonDBCloudFile
import com.baidu.netdisk.common.db.base.UserSession
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The sort-name job over the photos table, for rows stored before the table had sort names: names
 * sort by their numbers' values once it ran, and a job built for another account leaves the rows
 * as they were.
 */
@RunWith(RobolectricTestRunner::class)
class CloudImageSortNameJobTest {

    @Before
    fun signInAndWritePhotos() {
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = BDUSS; bduid = UID })
        AccountManager.setAccountProvider {
            object : CommonDBAccount {
                override fun getBduss(): String = AccountUtils.getInstance().bduss
                override fun getAccessToken() = ""
                override fun getUid(): String = AccountUtils.getInstance().uid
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
        val helper = CloudImageProviderHelper(BDUSS)
        listOf("IMG_10.jpg", "IMG_9.jpg", "IMG_100.jpg").forEachIndexed { i, name ->
            val image = Gson().fromJson("{fs_id:${i + 1},path:'/photos/$name',server_filename:'$name',category:3}", CloudImage::class.java)
            RuntimeEnvironment.getApplication().contentResolver
                .insert(CloudImageContractUris.buildCloudImageFilesUri(BDUSS), helper.buildFileValues(image, null))
        }
        // Rows from before the sort-name column have none.
        RuntimeEnvironment.getApplication().contentResolver.update(
            BaseCloudImageFileTable.buildCloudMediaUri(BDUSS), ContentValues().apply { putNull("file_sort_name") }, null, null)
    }

    @Test
    fun namesSortByTheirNumbersOnceTheJobRan() {
        CloudImageSortNameJob(Evidence(UID, BDUSS)).call()
        assertEquals(listOf("IMG_9.jpg", "IMG_10.jpg", "IMG_100.jpg"), namesBySortName())
    }

    @Test
    fun aJobOfAnotherAccountLeavesTheNamesUnsorted() {
        CloudImageSortNameJob(Evidence("someone-else", "other-bduss")).call()
        assertEquals(3, CloudImageProviderHelper(BDUSS).queryFilesWithoutSortName().use { it.count })
    }

    private fun namesBySortName(): List<String> =
        RuntimeEnvironment.getApplication().contentResolver.query(
            BaseCloudImageFileTable.buildCloudMediaUri(BDUSS), arrayOf("file_name"), null, null, "file_sort_name"
        )!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    private companion object {
        const val BDUSS = "bduss-sort"
        const val UID = "uid-sort"
    }
}
