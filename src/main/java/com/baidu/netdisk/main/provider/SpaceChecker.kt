package com.baidu.netdisk.main.provider

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.os.StatFs
import android.os.SystemClock
import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.transfer.diskspace.ISpaceReader
import com.baidu.netdisk.ui.transfer.diskspace.IStorageSpaceChecker

/**
 * The transfer lists' storage line: each check reads the space (used, total) through its reader,
 * at most once per the reader's interval, and hands it on until released.
 */
internal class SpaceChecker(
    private val reader: ISpaceReader,
    private val callback: (Long, Long) -> Unit
) : IStorageSpaceChecker {

    private var lastRead = 0L

    @Volatile
    private var released = false

    override fun checkSpace() {
        val now = SystemClock.elapsedRealtime()
        if (released || (lastRead != 0L && now - lastRead < reader.getInterval())) {
            return
        }
        lastRead = now
        reader.observeSpace { used, total ->
            if (!released) {
                callback(used, total)
            }
        }
    }

    override fun release() {
        released = true
    }

    companion object {
        const val TYPE_LOCAL = 0
        const val TYPE_CLOUD = 1
    }
}

/** The phone's external storage, read at every check. */
internal class LocalSpaceReader : ISpaceReader {

    override fun observeSpace(callback: (Long, Long) -> Unit) {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        val total = stat.blockCountLong * stat.blockSizeLong
        callback(total - stat.availableBlocksLong * stat.blockSizeLong, total)
    }

    override fun getInterval(): Long = 0L
}

/** The account's cloud quota, asked of the file service at most once a minute. */
internal class CloudSpaceReader : ISpaceReader {

    override fun observeSpace(callback: (Long, Long) -> Unit) {
        CloudFileServiceHelper.requestQuota(BaseApplication.mContext,
            object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    val quota = resultData?.getParcelable<Quota>("com.torsavio.RESULT")
                    if (resultCode == 1 && quota != null) {
                        callback(quota.used, quota.total)
                    }
                }
            })
    }

    override fun getInterval(): Long = 60_000L
}
