package com.baidu.netdisk.upload.helper

import com.baidu.netdisk.cloudfile.io.model.CloudFile

/**
 * 统一的上传回调接口
 */
interface IUploadCallback {

    /**
     * 开始上传。
     */
    fun onUploadStart(
        sourcePath: String,
        fileSize: Long,
        targetPath: String
    )

    /**
     * 上传进度。
     */
    fun onProgress(
        progress: Int,
        uploaded: Long,
        total: Long,
        fileSize: Long
    )

    /**
     * 文件就绪。
     */
    fun onFileReady(file: CloudFile)

    /**
     * 失败。
     * @param message 错误信息
     */
    fun onFailed3(message: String)

    /**
     * 上传失败。
     * @param code 错误码
     * @param message 错误信息
     */
    fun onFailedWithCode(code: Int, message: String)
    /**
     * Called with the fs_id parsed from a successful upload response, before onBeginGetFile; never
     * called when that id parses as 0.
     */
    fun onFsidReceived(fsid: String)
    /**
     * Fired just before the lookup of file details by fsid is posted to the main thread;
     * onFileReady or onFailed3 follows.
     */
    fun onBeginGetFile(fsid: String)

}
