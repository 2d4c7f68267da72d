/*
 * Subclass of SocketMsgProcessorFactory whose createProcessor builds a new
 * CloudFileActionProcessor on every call, so no instance is shared.
 */
package com.baidu.netdisk.socket.factory

import com.baidu.netdisk.socket.ISocketMsgProcessor
import com.baidu.netdisk.socket.SocketMsgProcessorFactory
import com.baidu.netdisk.socket.processor.CloudFileActionProcessor

class CloudFileActionProcessorFactory: SocketMsgProcessorFactory() {

    override fun createProcessor(): ISocketMsgProcessor {
        return CloudFileActionProcessor()
    }
}
