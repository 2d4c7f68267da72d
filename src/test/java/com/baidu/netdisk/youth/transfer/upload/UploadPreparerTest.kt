package com.baidu.netdisk.youth.transfer.upload

import android.net.Uri
import android.os.Looper
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.base.utils.NetConfigUtil
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.CommonDBAccount
import com.baidu.netdisk.transfer.storage.db.UploadContract
import com.baidu.netdisk.youth.HomeTabController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Files chosen on the upload screen and handed to the home module (HomeTabController.uploadPrepare,
 * HomeAggregate's route) are recorded in the signed-in account's upload task list.
 */
@RunWith(RobolectricTestRunner::class)
class UploadPreparerTest {

    @Test
    fun aPreparedUploadIsRecordedForTheAccount() {
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = "bduss-1"; bduid = "uid-1" })
        AccountManager.setAccountProvider {
            object : CommonDBAccount {
                override fun getBduss() = "bduss-1"
                override fun getAccessToken() = ""
                override fun getUid() = "uid-1"
                override fun isLogin() = true
            }
        }
        NetConfigUtil.setWiFiOnlyChecked(false)
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "b.txt").apply { writeText("hello") }

        HomeTabController.uploadPrepare(listOf(Uri.fromFile(file)), "/docs")

        val uri = UploadContract.UploadTasks.uriForBduss("bduss-1")
        var count = 0
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            count = app.contentResolver.query(uri, arrayOf("local_url"), "remote_url=?", arrayOf("/docs/b.txt"), null)!!
                    .use { it.count }
            if (count > 0) break
            Thread.sleep(100)
        }
        assertEquals(1, count)
    }
}
