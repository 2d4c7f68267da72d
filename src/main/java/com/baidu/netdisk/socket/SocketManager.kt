/*
 * Sits between the single SocketConnection and the app's message handlers. bindDevice creates or
 * updates the connection for an account and registers this manager as its callback. resumeSocket,
 * pauseSocket and sendMessage then forward to that connection and do nothing when none exists.
 * Incoming text reaches onMessage, which hands it to a tag callback registered under the message's
 * action, or otherwise to the processor chosen by SocketMessage.createForAction.
 */
package com.baidu.netdisk.socket

import com.baidu.netdisk.kernel.log.Logger2 as NetDiskLog
import com.baidu.netdisk.socket.connection.SocketConnection
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class SocketManager : SocketCallback {

    /**
     * These entries are separate from tagCallbacks. They run only through dispatch and never
     * from onMessage.
     */
    private val actionCallbacks: HashMap<String, (JSONObject) -> Unit>? = HashMap()

    /**
     * 根据TAG添加的回调
     */
    private var tagCallbacks: HashMap<String, SocketCallback> = HashMap()

    /**
     * A later registration for the same action replaces the earlier callback.
     */
    fun registerAction(action: String, callback: (JSONObject) -> Unit) {
        actionCallbacks?.put(action, callback)
    }

    fun unregisterAction(action: String) {
        actionCallbacks?.get(action)
        actionCallbacks?.remove(action)
    }

    /**
     * An action with no registered callback is ignored.
     */
    fun dispatch(action: String, data: JSONObject) {
        val callback = actionCallbacks?.get(action)
        if (callback != null)
            callback.invoke(data)
    }

    /**
     * 当登录账号改变时需要调用此方法更新connection的uk
     *
     * @param uk
     */
    fun bindDevice(uk: Long, deviceId: String) {
        // Until this has run once, the other connection methods do nothing. registerSelfAsCallback
        // follows on both branches, so every call registers again.
        if (SocketConnection.getInstance() == null) {
            SocketConnection(deviceId, uk)
            NetDiskLog.d(TAG, "第一次初始化Presenter，传入DeviceId、uk")
        } else {
            SocketConnection.getInstance().updateAccount(deviceId, uk)
            NetDiskLog.d(TAG, "更新DeviceId、uk")
        }
        registerSelfAsCallback()
    }

    fun resumeSocket() {
        if (SocketConnection.getInstance() != null) {
            SocketConnection.getInstance().startConnect()
        }
    }

    fun pauseSocket() {
        if (SocketConnection.getInstance() != null) {
            SocketConnection.getInstance().onLogout()
        }
    }

    fun sendMessage(msgType: Int, msgContent: String) {
        if (SocketConnection.getInstance() != null) {
            SocketConnection.getInstance().sendCommand(msgType, msgContent)
        }
    }

    /**
     * 长连接回调数据
     *
     * @param message
     */
    override fun onMessage(message: String) {
        NetDiskLog.d(TAG, "业务层收到长连接回调 result : $message")
        try {
            // Text that is not a JSON object, or that lacks a string action or flag field, throws
            // JSONException here or on the next lines and is only logged.
            val jsonObject = JSONObject(message)
            val action = jsonObject.getString("action")

            NetDiskLog.d(TAG, "收到长连接解析回调 action : " + action + " flag : "+ jsonObject.getString("flag"))
            // Tag callbacks take precedence: a callback whose tag equals the action receives the
            // raw string, and processor lookup is skipped.
            if (!action.isNullOrEmpty() && tagCallbacks.containsKey(action)) {
                val callback = tagCallbacks[action]
                callback?.onMessage(message)
                return
            }
            //业务方收到消息后通过createForAction方法解析消息
            val socketMessage = SocketMessage.createForAction(action)
            socketMessage?.dispatch(jsonObject)
        } catch (e: JSONException) {
            NetDiskLog.d(TAG, "长连接解析错误 : $e")
        }

    }

    override fun onConnected() {
        NetDiskLog.d(TAG, "长连接建立成功 : 当前状态 -> " + SocketConnection.getInstance().isConnected)
    }

    /**
     * 注册自我回调
     */
    private fun registerSelfAsCallback() {
        if (SocketConnection.getInstance() != null) {
            SocketConnection.getInstance().registerCallback(this)
        }
    }

    /**
     * 反注册
     */
    fun unregisterSelfAsCallback() {
        if (SocketConnection.getInstance() != null) {
            SocketConnection.getInstance().unregisterCallback(this)
        }
    }

    /**
     * 注册长连接回调
     *
     * @param tag
     * @param callback
     */
    fun registerCallback(tag: String, callback: SocketCallback) {
        // Re-registering a tag replaces the previous callback. Tags are matched against incoming
        // actions, so a tag "imbox" takes imbox messages away from the IM processor.
        tagCallbacks[tag] = callback
    }


    /**
     * 反注册长连接回调
     *
     * @param tag
     */
    fun unregisterCallback(tag: String) {
        if (tagCallbacks.containsKey(tag)) {
            tagCallbacks.remove(tag)
        }
    }

    companion object {

        const val TAG = "socket_tag"

        /**
         * None of these constants equals an action string that createForAction matches.
         */
        const val CLOUDFILE_DIFF_ACTION = "cloudfile_diff_action"

        /**
         * 设备管理判别标识
         */
        const val DEVICE_MANAGER_ACTION = "device_manager_action"
        /**
         * IM判别标识
         */
        const val IM_PULL_MSG_ACTION = "im_pull_msg_action"
        /**
         * 视频分类判别标识
         */
        const val VIDEO_CLASSIFY_DIFF_ACTION = "video_classify_diff_action"
        /**
         * 音频分类判别标识
         */
        const val AUDIO_CLASSIFY_DIFF_ACTION = "audio_classify_diff_action"
        /**
         * 网盘文件变化判别标识
         */
        const val CLOUD_FILE_DIFF_ACTON = "cloud_file_diff_acton"
        /**
         * 网盘图片变化判别标识
         */
        const val CLOUD_IMAGE_DIFF_ACTON = "cloud_image_diff_acton"
        /**
         * 网盘视频变化判别标识
         */
        const val CLOUD_VIDEO_DIFF_ACTON = "cloud_video_diff_acton"
        /**
         * 搜索变化判别标识
         */
        const val SEARCH_DIFF_ACTON = "search_diff_acton"
        /**
         * 流量包变化判别标识
         */
        const val DATA_PACK_CHANGE_ACTION = "data_pack_change_action"
        /**
         * 工作空间、空间文件标识
         */
        const val WORK_SPACE_FILE_DIFF = "work_space_file_diff"

        private var manager: SocketManager? = null

        /**
         * Creation is lazy and synchronized, and manager is assigned only here, so after the first
         * call every caller gets the same instance.
         */
        @Synchronized
        fun getInstance(): SocketManager? {
            if (manager == null) {
                manager = SocketManager()
            }
            return manager
        }
    }
}
