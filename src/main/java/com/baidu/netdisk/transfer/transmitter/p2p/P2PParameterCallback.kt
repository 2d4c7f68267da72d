/*
 * Receives the raw string value of a requested P2P parameter on the main thread.
 */
package com.baidu.netdisk.transfer.transmitter.p2p

import com.baidu.library.Key

interface P2PParameterCallback {

    fun onResult(key: Key, value: String)
}
