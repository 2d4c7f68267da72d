package com.baidu.netdisk.transferlist

import android.net.Uri
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.CommonDBAccount
import com.baidu.netdisk.kernel.log.DebugSetConfig
import com.baidu.netdisk.share.LocalCloudServer
import com.baidu.netdisk.transfer.base.UploadInfoGenerator
import com.baidu.netdisk.transfer.storage.db.UploadContract
import com.baidu.netdisk.transfer.task.TaskResultReceiver
import com.baidu.netdisk.transfer.task.TransferTask
import com.baidu.netdisk.transfer.task.UploadTaskQuery
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback
import com.baidu.netdisk.upload.UploadStartToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A waiting upload in the account's upload task list is run by the upload scheduler (the
 * scheduler over UploadTaskQuery): its file reaches the file service and its row ends finished.
 */
@RunWith(RobolectricTestRunner::class)
class UploadSchedulerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalCloudServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aWaitingUploadIsSentByTheScheduler() {
        server.start(app)
        server.answer = """{"fs_id":7,"path":"/docs/a.txt"}"""
        val debugSet = File(app.getExternalFilesDir(""), "netdiskdebugset")
        debugSet.appendText("doc_domain=" + Regex("127\\.0\\.0\\.1:\\d+").find(debugSet.readText())!!.value + "\n")
        DebugSetConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AccountManager.setAccountProvider {
            object : CommonDBAccount {
                override fun getBduss() = BDUSS
                override fun getAccessToken() = ""
                override fun getUid() = UID
                override fun isLogin() = true
            }
        }
        val file = File(app.filesDir, "a.txt").apply { writeText("hello") }
        val added = CountDownLatch(1)
        val uris = listOf(Uri.fromFile(file))
        UploadTaskScheduler(BDUSS, UID).addTask(
                UploadInfoGenerator(uris, UploadStartToast(uris.size, 0), "/docs", 1),
                BdussUidTransferTask(BDUSS, UID, DefaultUploadCallback()),
                object : TaskResultReceiver<Any>(this, null) {
                    override fun onSuccess() = added.countDown()
                    override fun onFailed() {}
                },
                object : AddUploadCallback {
                    override fun isCanShowNonWifiAlertDialog() = false
                    override fun showNonWiFiAlertUploadDialog(listener: DialogCtrListener) {}
                    override fun isShowing() = false
                })
        assertEquals(true, added.await(5, TimeUnit.SECONDS))

        val scheduler = TransferTask.create(app, UploadTaskQuery(app.contentResolver, BDUSS, UID), null, null, null, null)
        scheduler.start()
        try {
            assertEquals(110, waitForEnd())
            // The scheduler counts the file on its own thread after the row ends finished.
            repeat(100) { if (scheduler.fileNum == 0) Thread.sleep(50) }
        } finally {
            scheduler.stop(true)
        }
        assertEquals("/rest/2.0/pcs/file hello", server.seen)
        assertEquals(1, scheduler.fileNum)
    }

    /** The row's state once it is finished (110) or failed (106). */
    private fun waitForEnd(): Int {
        repeat(200) {
            app.contentResolver.query(UploadContract.UploadTasks.uriForBduss(BDUSS), arrayOf("state"), null, null,
                    null)!!.use { if (it.moveToFirst() && (it.getInt(0) == 110 || it.getInt(0) == 106)) return it.getInt(0) }
            Thread.sleep(50)
        }
        throw AssertionError("upload did not end")
    }

    private companion object {
        const val BDUSS = "bduss-up"
        const val UID = "uid-up"
    }
}
