/*
 * Names, as private string constants in a singleton object, the argument keys and event stream
 * names that the file transfer channel calls carry.
 */
package com.baidu.netdisk.file_transfer

object FileTransferConstants {
    /**
     * 文件信息的json数组字符串
     */
    private const val filesInJsonKey = "filesInJson"

    /**
     * 文件fidlist
     */
    private const val fsidsKey = "fsids"

    /**
     * 上传事件监听
     */
    private const val uploadListenerKey = "uploadListener"

    /**
     * 下载事件监听
     */
    private const val listenTransferTaskChangeKey = "listenTransferTaskChange"

}
