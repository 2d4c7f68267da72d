package com.baidu.netdisk.socket

import org.json.JSONObject

/**
 * 描述：处理长连接数据
 */
interface ISocketMsgProcessor {
    /**
     * 处理方法
     */
    fun process(msg: JSONObject)
}
