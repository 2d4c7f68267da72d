/*
 * Subclass of SocketMsgProcessorFactory whose createProcessor builds a new
 * WorkSpaceFileDiffProcessor on every call, so no instance is shared.
 */
package com.baidu.netdisk.socket.factory

import com.baidu.netdisk.socket.ISocketMsgProcessor
import com.baidu.netdisk.socket.SocketMsgProcessorFactory
import com.baidu.netdisk.socket.processor.WorkSpaceFileDiffProcessor

class WorkSpaceFileDiffProcessorFactory: SocketMsgProcessorFactory() {

    override fun createProcessor(): ISocketMsgProcessor {
        return WorkSpaceFileDiffProcessor()
    }
}
