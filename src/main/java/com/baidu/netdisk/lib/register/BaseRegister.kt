/*
 * Registers a clipboard implementation whose read does nothing. After init, every clipboard read
 * routed through the component provider has no effect.
 */
package com.baidu.netdisk.lib.register

import android.content.Context
import com.baidu.netdisk.component.base.Clipboard
import com.baidu.netdisk.component.base.setClipboardProvider

class BaseRegister {

    companion object Initializer {

        private const val TAG = "LibBaseRegister"

        fun init() {
            // The provider lambda builds a new no-op Clipboard object each time it is invoked.
            // Nothing is cached.
            setClipboardProvider {
                object : Clipboard {
                    override fun readClipboard(context: Context) {
                        // Intentionally left empty.
                    }
                }
            }
        }
    }
}
