/*
 * Runnable that queries hidden cloud-image rows for the current account and collects non-empty
 * fs_id to fgid pairs into a JSONObject. Each batch of 100 goes to UploadSimilarityStarter with a
 * receiver bound to the main looper. A final partial batch is sent once the cursor is exhausted.
 * Exceptions are logged, and the cursor is closed in every case.
 */
package com.baidu.netdisk.ai.cluster

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.similarity.upload.UploadSimilarityStarter
import org.json.JSONObject

/**
 * 查询本地记录的fs_id与fgid，并分批上报用于聚类
 */
internal class UploadTask(private val context: Context) : Runnable {

    override fun run() {
        val cursor = CloudImageProviderHelper(
            AccountUtils.getInstance().bduss)
            .queryHidden(context)
        KernelLog.d(TAG, "上报表查询到的数量：" + (cursor?.count ?: 0))
        if (cursor != null) {
            try {
                var index = 0
                // Keys are fs_id, so a repeated fs_id overwrites the earlier fgid while index
                // still counts it, and the batch then holds fewer entries than index.
                var map = JSONObject()
                if (cursor.moveToFirst()) {
                    val fsIdIndex = cursor.getColumnIndex("fs_id")
                    val fgIdIndex = cursor.getColumnIndex("fgid")
                    if (fsIdIndex > 0 && fgIdIndex > 0){
                        do {
                            val fsid = cursor.getString(fsIdIndex)
                            val fgid = cursor.getString(fgIdIndex)
                            // Rows missing either value are skipped and do not count toward the
                            // batch.
                            if (!TextUtils.isEmpty(fsid) && !TextUtils.isEmpty(fgid)) {
                                index++
                                // 放入map
                                map.put(fsid, fgid)
                                if (index == 100) {
                                    KernelLog.d(
                                        TAG, "聚类上报数量：" + index)
                                    // 每满100条上报一次，并重新开始计数
                                    UploadSimilarityStarter.startUpload(
                                        context, 1, map.toString(),
                                        ClusterWorker.Upload.ClusterWorkerReceiver(context, Handler(Looper.getMainLooper())))
                                    // Resetting both index and map keeps batches disjoint; for
                                    // example, 250 valid rows send 100, 100, then 50 in the
                                    // trailing call.
                                    index = 0
                                    map = JSONObject()
                                }
                            }
                        } while (cursor.moveToNext())
                    }
                }
                if (index > 0) {
                    UploadSimilarityStarter.startUpload(
                        context, 1, map.toString(),
                        ClusterWorker.Upload.ClusterWorkerReceiver(context, Handler(Looper.getMainLooper())))
                }
            } catch (e: Exception) {
                KernelLog.e(TAG, e.localizedMessage)
            } finally {
                cursor.close()
            }
        }
    }
}
