/*
 * Turns an incoming action string into a handler. createForAction maps known SocketMsgEnum action
 * values to factory objects that are SocketMessage subclasses. dispatch then asks that subclass
 * for its processor and passes it the parsed JSON. SocketManager.onMessage calls these two in
 * sequence when no tag callback claims the action.
 */
package com.baidu.netdisk.socket

import com.baidu.netdisk.socket.factory.AntiCheckProcessorFactory
import com.baidu.netdisk.socket.factory.CloudFileActionProcessorFactory
import com.baidu.netdisk.socket.factory.CloudFileDiffProcessorFactory
import com.baidu.netdisk.socket.factory.CloudImageDiffProcessorFactory
import com.baidu.netdisk.socket.factory.CloudVideoDiffProcessorFactory
import com.baidu.netdisk.socket.factory.DataPackChangeProcessorFactory
import com.baidu.netdisk.socket.factory.DeviceManagerProcessorFactory
import com.baidu.netdisk.socket.factory.ImPullMsgProcessorFactory
import com.baidu.netdisk.socket.factory.SearchDiffProcessorFactory
import com.baidu.netdisk.socket.factory.WorkSpaceFileDiffProcessorFactory
import org.json.JSONObject

abstract class SocketMessage {

    /**
     * 返回对应的处理类
     */
    abstract fun getProcessor(): ISocketMsgProcessor

    /**
     * 根据数据调用方法
     */
    fun dispatch(msg: JSONObject) {
        // getProcessor is called on every dispatch, so each subclass decides whether a processor
        // is reused.
        val processor = getProcessor()
        processor.process(msg)
    }

    companion object {

        /**
         * Empty actions yield null, as does any action outside the listed branches, such as
         * boundphone, tidqualification, videodiff or audiodiff.
         */
        fun createForAction(action: String): SocketMessage? {
            if (action.isEmpty()) {
                return null
            }
            when (action) {
                SocketMsgEnum.IM_PULL_MSG.action -> return ImPullMsgProcessorFactory()
                SocketMsgEnum.DEVICE_MANAGE.action -> return DeviceManagerProcessorFactory()
                // Both device actions share one factory, so its processor receives logout and
                // devicemanager messages alike and can tell them apart only from the JSON.
                SocketMsgEnum.DEVICE_MANAGE_STATUE.action -> return DeviceManagerProcessorFactory()
                SocketMsgEnum.WPS_ASYNC.action -> return CloudFileActionProcessorFactory()
                SocketMsgEnum.ANTI_CHECK.action -> return AntiCheckProcessorFactory()
                SocketMsgEnum.CLOUD_FILE_DIFF.action -> return CloudFileDiffProcessorFactory()
                SocketMsgEnum.CLOUD_IMAGE_DIFF.action -> return CloudImageDiffProcessorFactory()
                SocketMsgEnum.CLOUD_VIDEO_DIFF.action -> return CloudVideoDiffProcessorFactory()
                SocketMsgEnum.SEARCH_DIFF.action -> return SearchDiffProcessorFactory()
                SocketMsgEnum.DATA_PACK_CHANGE.action -> return DataPackChangeProcessorFactory()
                SocketMsgEnum.WORK_SPACE_FILE_DIFF.action -> return WorkSpaceFileDiffProcessorFactory()
                else -> return null
            }
        }
    }
}
