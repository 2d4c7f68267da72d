package com.baidu.netdisk.ioc;

/**
 * The P2P engine's hook that other modules hand the encode secret key to.
 */
public interface IP2PManager {

    void setP2PEncodeSK(String sk);
}
