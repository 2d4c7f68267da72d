/*
 * Subclass of SocketMsgProcessorFactory whose createProcessor builds a new ImPullMsgProcessor on
 * every call, so no instance is shared.
 */
package com.baidu.netdisk.socket.factory

import com.baidu.netdisk.socket.ISocketMsgProcessor
import com.baidu.netdisk.socket.SocketMsgProcessorFactory
import com.baidu.netdisk.socket.processor.ImPullMsgProcessor

class ImPullMsgProcessorFactory: SocketMsgProcessorFactory() {

    override fun createProcessor(): ISocketMsgProcessor {
        return ImPullMsgProcessor()
    }
}
