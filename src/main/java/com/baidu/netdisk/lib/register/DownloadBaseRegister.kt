/*
 * Registers with TransmitterManager a Singkil provider that answers with fixed values: isFreeISP
 * is always false and both status strings are always empty, whatever the account or network state.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.transfer.transmitter.base.TransmitterBaseSingkil
import com.baidu.netdisk.transfer.transmitter.base.TransmitterManager

/**
 * 自动化外部依赖 Provider 注册器
 */
internal class DownloadBaseRegister {
    companion object {
        private const val TAG = "LibDownloadBaseRegister"

        /**
         * 注入所有必须的依赖项。
         */
        fun init() {
            // The lambda is the provider. Each time it is invoked it builds a new anonymous
            // object, and that object holds no state.
            TransmitterManager.setSingkilProvider {
                object : TransmitterBaseSingkil {
                    override fun isFreeISP(): Boolean {
                        return false
                    }

                    override fun getLastQueryStatus(): String {
                        return ""
                    }

                    override fun getFreeispStatus(): String {
                        return ""
                    }
                }
            }
        }
    }
}
