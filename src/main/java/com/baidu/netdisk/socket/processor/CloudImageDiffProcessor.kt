/*
 * Passes each socket message unchanged to SocketManager.dispatch under "cloud_image_diff_acton",
 * doing nothing when getInstance returns null.
 */
package com.baidu.netdisk.socket.processor

import com.baidu.netdisk.socket.ISocketMsgProcessor
import com.baidu.netdisk.socket.SocketManager
import org.json.JSONObject

class CloudImageDiffProcessor: ISocketMsgProcessor {

    override fun process(msg: JSONObject) {
        SocketManager.getInstance()?.dispatch("cloud_image_diff_acton", msg)
    }
}
