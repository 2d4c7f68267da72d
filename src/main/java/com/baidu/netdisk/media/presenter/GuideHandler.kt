/*
 * A Handler whose message handling only passes messages to the base Handler.
 */
package com.baidu.netdisk.media.presenter

import android.os.Handler
import android.os.Message

class GuideHandler : Handler()  {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
