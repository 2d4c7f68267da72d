package com.baidu.netdisk.transfer.transmitter.p2p;

/**
 * Hears about the P2P tasks of a download task's transmitter.
 */
public interface OnP2PTaskListener {
}
