package com.baidu.netdisk.transferlist

import android.net.Uri
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.CommonDBAccount
import com.baidu.netdisk.transfer.base.UploadInfoGenerator
import com.baidu.netdisk.transfer.storage.db.UploadContract
import com.baidu.netdisk.transfer.task.TaskResultReceiver
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback
import com.baidu.netdisk.upload.UploadStartToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Files chosen for upload, scheduled the way the upload screens do, are recorded in the account's
 * upload task list; over mobile data only once the user confirms the alert.
 */
@RunWith(RobolectricTestRunner::class)
class UploadTaskSchedulerTest {

    private var alertListener: DialogCtrListener? = null

    @Test
    fun anUploadIsRecordedAsWaiting() {
        AccountManager.setAccountProvider {
            object : CommonDBAccount {
                override fun getBduss() = BDUSS
                override fun getAccessToken() = ""
                override fun getUid() = "uid-1"
                override fun isLogin() = true
            }
        }
        val file = File(RuntimeEnvironment.getApplication().filesDir, "a.txt").apply { writeText("hello") }

        // Over mobile data (Robolectric's default network) the alert comes first.
        schedule(file, canShowAlert = true) { alertListener!!.onOkBtnClick() }
        // Scheduled again without the alert, the task replaces the earlier one.
        schedule(file, canShowAlert = false) {}

        val resolver = RuntimeEnvironment.getApplication().contentResolver
        resolver.query(UploadContract.UploadTasks.uriForBduss(BDUSS), arrayOf("local_url", "remote_url", "state"),
                null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(file.path, it.getString(0))
            assertEquals("/docs/a.txt", it.getString(1))
            assertEquals(100, it.getInt(2))
        }
    }

    private fun schedule(file: File, canShowAlert: Boolean, afterAdd: () -> Unit) {
        val done = CountDownLatch(1)
        val receiver = object : TaskResultReceiver<Any>(this, null) {
            override fun onSuccess() = done.countDown()
            override fun onFailed() {}
        }
        val uris = listOf(Uri.fromFile(file))
        UploadTaskScheduler(BDUSS, "uid-1").addTask(
                UploadInfoGenerator(uris, UploadStartToast(uris.size, 0), "/docs", 1),
                BdussUidTransferTask(BDUSS, "uid-1", DefaultUploadCallback()), receiver,
                object : AddUploadCallback {
                    override fun isCanShowNonWifiAlertDialog() = canShowAlert
                    override fun showNonWiFiAlertUploadDialog(listener: DialogCtrListener) {
                        alertListener = listener
                    }
                    override fun isShowing() = false
                })
        if (canShowAlert) {
            assertNotNull(alertListener)
            assertEquals(1L, done.count)
        }
        afterAdd()
        assertEquals(true, done.await(5, TimeUnit.SECONDS))
    }

    private companion object {
        const val BDUSS = "bduss-1"
    }
}
