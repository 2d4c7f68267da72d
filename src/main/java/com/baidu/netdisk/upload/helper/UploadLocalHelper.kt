/*
 * Uploads one local file through an ActivityCallback transmitter and turns its status events into
 * IUploadCallback calls. upload records the path and size, reports the start and starts the
 * transmitter. The status callback converts byte counts to percentages, maps failure codes to
 * user-facing strings, and on success parses the file id from the response. A non-zero id starts a
 * lookup on the main thread, and its result receiver reports the CloudFile and records it in
 * CloudFileRegistry under the local path. Both the success path and the failure path then remove
 * the transmitter on a background task.
 */
package com.baidu.netdisk.upload.helper

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.CloudFileService
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.service.BaseCloudFileServiceHelper
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager
import com.baidu.netdisk.kernel.architecture.component.IBaseActivityCallback
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.transfer.transmitter.ActivityCallback
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig
import com.baidu.netdisk.transfer.transmitter.ratecaculator.window.RateCalculator
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback
import com.baidu.netdisk.upload.base.R
import org.json.JSONException
import org.json.JSONObject

/**
 * 封装 ActivityCallback
 */
class UploadLocalHelper(
    mUploadCallback: IUploadCallback,
    private val mActivity: Activity
) {

    private var transmitter: ActivityCallback? = null
    private val callback: IUploadCallback = mUploadCallback

    /**
     * These hold the values of the most recent upload call; the status callback and the result
     * receiver read them later, after upload has returned, and mFileSize stays -1 until then.
     */
    private var mFileSize: Long = -1
    private var mLocalPath: String = ""

    companion object {
        private const val TAG = "pdf2word/UploadLocalHelper"
        private const val PERCENT_MAX = 100
    }


    /**
     * @param localPath：文件路径
     * @param remotePath：网盘上的目标路径
     * @param fileName：上传到网盘的文件名称
     * @param fileSize：文件大小
     */
    fun upload(
        localPath: String,
        remotePath: String ,
        fileName: String,
        fileSize: Long
    ) {
        Logger2.i(TAG, "upload , localPath = $localPath , remotePath = $remotePath fileName= $fileName , fileSize = $fileSize")
        // 存起本地地址
        this.mLocalPath = localPath
        this.mFileSize = fileSize
        // 回调上传开始
        callback.onUploadStart(fileName, fileSize, remotePath)
        // 配置上传状态回调与速率计算
        val config = TransmitterConfig.TransmitterConfigBuilder()
            .setUploadEnabled(true)
            .setStatusCallback(createStatusCallback(fileSize))
            .setRateCalculator(RateCalculator())
            .build()
        transmitter = ActivityCallback(
            -1,
            localPath, remotePath, fileName, config, null, null,
            AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid
        )
        transmitter?.start()
    }

    private fun createStatusCallback(totalSize: Long): IStatusCallback {
        return object : IStatusCallback {
            override fun onSuccess(response: String?) {
                BaseCloudFileServiceHelper.startDiff(mActivity, null)

                Logger2.d(TAG, "onSuccess:$response")
                val fsid = parseFsid(response)
                Logger2.d(TAG, "fsid:$fsid")
                // Zero is what parseFsid returns for a null response, for unparsable JSON before
                // any id is read, or for a response with no id, so all of these are reported as
                // failure through both onFailedWithCode with code 0 and onFailed3.
                if (fsid == 0L) {
                    callback.onFailedWithCode(
                        code = 0,
                        mActivity.getString(R.string.upload_failed_normal)
                    )
                    callback.onFailed3(mActivity.getString(R.string.upload_failed_normal))
                } else {
                    callback.onFsidReceived(fsid.toString())
                    beginGetFile(fsid.toString())
                }
                removeTransmitter()
            }

            override fun onProgress(bytesSent: Long, bytesTotal: Long): Int {
                var progress = 0
                if (totalSize != 0L) {
                    // Multiplying before dividing keeps the percentage in Long arithmetic: 512
                    // bytes of 2048 gives 100*512/2048 = 25, while 512/2048 first would give 0. A
                    // zero size yields 0 instead of a division by zero.
                    progress = (PERCENT_MAX * bytesSent / totalSize).toInt()
                } else {
                    progress = 0
                }
                // 用外部回调函数更新上传进度
                Logger2.d(TAG, "onUpdate:$progress")
                callback.onProgress(
                    progress = progress,
                    uploaded = bytesSent,
                    total = bytesTotal,
                    fileSize = mFileSize
                )
                return 1
            }

            override fun onFailed(task_id: Int, bduss_error: Int, response: String?) {
                Logger2.d(TAG, "reason:$bduss_error")
                val reason = bduss_error
                // Codes 101 and 102 share the network message, and any code not listed gets the
                // generic upload-failed string; the raw code is still passed on with the chosen
                // message.
                val error: String = when (reason) {
                    101, 102 -> {
                        mActivity.getString(R.string.card_upload_or_recognize_network_error)
                    }
                    // 上传文件在本地不存在
                    2000 -> mActivity.getString(R.string.source_file_not_found)
                    //失败原因为空间不足
                    2001 -> mActivity.getString(R.string.card_upload_failed_no_space)
                    2007 -> mActivity.getString(R.string.card_upload_server_ban)
                    else -> mActivity.getString(R.string.card_upload_file_failed)
                }
                Logger2.d(TAG, "error:$error")
                callback.onFailedWithCode(bduss_error, error)
                removeTransmitter()
            }
        }

    }

    /**
     * 从网盘的响应信息中解析出文件id
     */
    private fun parseFsid(response: String?): Long {
        var fsid: Long = 0
        if (response != null) {

            try {
                val jsonObject = JSONObject(response)
                // A top-level fs_id is read first and an fs_id inside info overrides it, so
                // {"fs_id":5,"info":{"fs_id":7}} gives 7. A JSONException, from bad JSON or a
                // non-numeric id, is logged and leaves whatever id was read before it, otherwise
                // 0.
                if (jsonObject.has("fs_id")) {
                    fsid = jsonObject.getLong("fs_id")
                }
                if (jsonObject.has("info")) {
                    val infoObject = jsonObject.getJSONObject("info")
                    if (infoObject?.has("fs_id") == true) {
                        fsid = infoObject.getLong("fs_id")
                    }
                }
            } catch (e: JSONException) {
                Logger2.e(TAG, "", e)
            }

        }
        return fsid
    }

    /**
     * Removal runs on a BackgroundTask rather than on the calling thread; if upload has not
     * created a transmitter yet, nothing happens.
     */
    fun removeTransmitter() {
        if (transmitter != null) {
            object : BackgroundTask("UploadLocalHelper") {

                override fun performExecute() {
                    Logger2.d(TAG, "removeTransmitter")
                    transmitter!!.remove(false)
                }
            }.start()
        }
    }

    private fun beginGetFile(fsid: String) {
        Logger2.i(TAG, "beginGetFile")
        callback.onBeginGetFile(fsid)
        // 在主线程获取服务并按 fsid 查询文件信息
        Handler(Looper.getMainLooper()).post {
            val service = getService<CloudFileService>("cloud_file_service")
            service!!.findFileByFsid(fsid, FileInfoResultReceiver(this, Handler()))
            Logger2.i(TAG, "beginGetFile findFileByFsid begin")
        }
    }

    // 获取 service
    fun <T> getService(name: String): T? {
        // Yields null when the component manager has no base activity callback; otherwise the
        // lookup by name is left to that callback.
        val componentManager = BaseComponentManager.getInstance()
        val callback: IBaseActivityCallback? = componentManager.getBaseActivityCallback()
        return callback?.getService(name)
    }

    /**
     * 通过弱引用持有 helper
     */
    private class FileInfoResultReceiver(helper: UploadLocalHelper, handler: Handler): WeakRefResultReceiver<UploadLocalHelper>(helper, handler) {
        override fun onResult(helper: UploadLocalHelper, resultCode: Int, resultData: Bundle) {
            Logger2.i(TAG, "FileInfoResultReceiver onResult")
            // Only resultCode 1 with a CloudFile under com.torsavio.RESULT counts as found; any other
            // result reports onFailed3.
            if (resultCode == 1) {
                val file: CloudFile? = resultData.getParcelable<CloudFile>("com.torsavio.RESULT")
                if (file != null) {
                    // onFileReady runs before the registry entry is made, so registry listeners
                    // hear of the file after the upload callback does.
                    helper.callback.onFileReady(file)
                    // 记录本地路径对应的文件信息
                    CloudFileRegistry.registerFile(helper.mLocalPath, file)
                } else {
                    Logger2.i(TAG, "文件不存在或不支持文件类型")
                    helper.callback.onFailed3("文件不存在或不支持文件类型")
                }
            } else {
                helper.callback.onFailed3("文件不存在或不支持文件类型")
            }
        }

    }
}
