/*
 * Once the base generator finishes filtering, broadcasts the upload start with the given toast
 * style to UploadResultNotifier.
 */
package com.baidu.netdisk.upload

/**
 * # 方法说明: 开始上传时，通过广播触发 **已添加到传输列表** 等提示
 */
class UploadStartToast(totalCount: Int,
                       private val toastStyle: @UploadType Int)
    : UploadFileInfoGenerator(totalCount) {

    override fun onFilterDone() {
        UploadResultNotifier.UploadStartBroadcaster().notifyUploadStart(toastStyle)
    }
}
