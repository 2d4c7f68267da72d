/*
 * Byte sizes and an index limit for transfer code.
 */
package com.baidu.netdisk.transfer.transmitter

object TransmitConstants {

    const val DEFAULT_BLOCK_SIZE = 4 * 1024 * 1024 //默认块大小

    const val MB = 1024 * 1024
    const val BUFFER_SIZE = 16 * 1024

    /**
     * Inclusive upper bound on block indexes fetchPartInfo accepts.
     */
    const val MAX_BLOCK_INDEX = 1024

}
