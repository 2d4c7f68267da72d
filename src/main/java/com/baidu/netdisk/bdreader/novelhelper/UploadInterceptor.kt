/*
 * Implements ITransferInterceptor with transfer start and stop callbacks that both do nothing.
 */
package com.baidu.netdisk.bdreader.novelhelper

import com.baidu.netdisk.transfer.base.ITransferInterceptor

/**
 * 上传任务拦截器
 */
class UploadInterceptor : ITransferInterceptor {

    override fun onTransferStart() {
    }

    override fun onTransferStop() {
    }
}
