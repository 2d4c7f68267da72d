/*
 * Handles an incoming socket message by logging it and setting the AppConfig4 boolean
 * "key_device_anti_check" to true; the message content is never read.
 */
package com.baidu.netdisk.socket.processor

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.socket.ISocketMsgProcessor
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONObject

@Tag("AntiCheckProcessor")
class AntiCheckProcessor: ISocketMsgProcessor {

    override fun process(msg: JSONObject) {
        d("AntiCheck signal come")
        val appConfig = AppConfig4.getInstance()
        appConfig.putBoolean("key_device_anti_check", true)
    }
}
