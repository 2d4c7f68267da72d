package com.baidu.netdisk.transfer.transmitter.p2p;

/**
 * The background P2P transmitter that a scheduler hands its download tasks, for the tasks that
 * transfer peer to peer.
 */
public class P2pTransmitter {
}
