/*
 * Socket callback that parses each message as JSON and reads its userflag. For the unbound or
 * second-phone values it shows BoundPhoneDialog on the given activity. Parse and display failures
 * are caught and passed to e(), so a bad message never escapes onMessage.
 */
package com.baidu.netdisk.ui.userguide.boundphone

import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.socket.SocketCallback
import com.torsavio.kotlin.extension.e
import org.json.JSONObject

class BoundPhoneCallback(val activity: FragmentActivity) : SocketCallback {
    override fun onMessage(msg: String?) {
        Logger2.d("BoundPhoneSocketCallback","msg $msg")
        try {
            // A missing userflag becomes -1, which matches no branch. Malformed JSON throws and
            // ends in the outer catch.
            val userFlag = JSONObject(msg).optInt("userflag",-1)
            // only unbound and second-phone users get the dialog
            when (userFlag) {
                BoundPhoneConstants.TYPE_UNBOUND, BoundPhoneConstants.TYPE_SECOND_PHONE -> {
                    try {
                        // The flag goes in as a string because the dialog keeps it in its
                        // arguments Bundle and parses it back.
                        BoundPhoneDialog(userFlag.toString()).showDialog(activity)
                    } catch (e: Throwable) {
                        e.e()
                    }
                }
            }
        } catch (e: Throwable) {
            e.e()
        }
    }

    override fun onConnected() {

    }
}
