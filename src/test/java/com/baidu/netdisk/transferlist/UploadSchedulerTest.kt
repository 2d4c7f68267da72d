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
import com.baidu.netdisk.transfer.task.TransferTaskManager
import com.baidu.netdisk.transfer.task.UploadTaskQuery
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask
import com.baidu.netdisk.transfer.transmitter.TransmitConstants
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback
import com.baidu.netdisk.upload.UploadStartToast
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * A waiting upload in the account's upload task list is run by the upload scheduler (the
 * scheduler over UploadTaskQuery) in blocks: paused from the list while its last block is on the
 * way and resumed, it sends only the block the server lacks, its row shows the speed, and the file
 * is created with the conflict choice it was added with (1: overwrite a file of the same name).
 */
@RunWith(RobolectricTestRunner::class)
class UploadSchedulerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalCloudServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aWaitingUploadIsSentInBlocksAndGoesOnAfterAPause() {
        server.start(app)
        server.serveUpload()
        val debugSet = File(app.getExternalFilesDir(""), "netdiskdebugset")
        debugSet.appendText("pcs_domain=" + Regex("127\\.0\\.0\\.1:\\d+").find(debugSet.readText())!!.value + "\n")
        DebugSetConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AccountManager.setAccountProvider {
            object : CommonDBAccount {
                override fun getBduss() = BDUSS
                override fun getAccessToken() = ""
                override fun getUid() = UID
                override fun isLogin() = true
            }
        }
        val bytes = Random(7).nextBytes(TransmitConstants.DEFAULT_BLOCK_SIZE + 1000)
        val file = File(app.filesDir, "big.bin").apply { writeBytes(bytes) }
        val arrivals = CopyOnWriteArrayList<Int>()
        val held = CountDownLatch(1)
        val released = CountDownLatch(1)
        server.blockArrived = LocalCloudServer.BlockListener { block ->
            arrivals.add(block)
            if (block == 0) {
                // The speed is measured over the wall clock the transmitter reads, a second at least.
                Thread.sleep(1100)
            } else if (arrivals.size == 2) {
                held.countDown()
                released.await(10, TimeUnit.SECONDS)
                throw IOException("dropped while paused")
            }
        }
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
            assertTrue(held.await(10, TimeUnit.SECONDS))
            val id = column("_id").toInt()
            waitUntil { column("rate").toLong() > 0 }
            // The list's pause button, then the scheduler stops the task (its thread ends).
            TransferTaskManager(BDUSS, UID).pauseTask(id)
            waitUntil { column("state") == "105" && Thread.getAllStackTraces().keys.none { it.name == "TransferTask0-$id" } }
            released.countDown()
            TransferTaskManager(BDUSS, UID).resumeToRunning(id)
            waitUntil { column("state") == "110" }
        } finally {
            released.countDown()
            scheduler.stop(true)
        }
        assertEquals(listOf(0, 1, 1), arrivals)
        assertArrayEquals(bytes, server.uploaded["/docs/big.bin"])
        assertTrue(server.seen, server.seen.startsWith("/api/create ") && "ondup=overwrite" in server.seen)
    }

    /** The upload row's value of the column. */
    private fun column(name: String): String =
            app.contentResolver.query(UploadContract.UploadTasks.uriForBduss(BDUSS), arrayOf(name), null, null, null)!!
                    .use { if (it.moveToFirst()) it.getString(0) ?: "" else "" }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the upload did not get there")
    }

    private companion object {
        const val BDUSS = "bduss-up"
        const val UID = "uid-up"
    }
}
