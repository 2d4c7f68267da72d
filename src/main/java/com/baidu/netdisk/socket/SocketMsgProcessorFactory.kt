package com.baidu.netdisk.socket

/**
 * A pushed message whose processor each subclass makes: dispatch asks getProcessor(), which
 * returns a new processor from createProcessor().
 */
abstract class SocketMsgProcessorFactory : SocketMessage() {

    abstract fun createProcessor(): ISocketMsgProcessor

    override fun getProcessor(): ISocketMsgProcessor = createProcessor()
}
