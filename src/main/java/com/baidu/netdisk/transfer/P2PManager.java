package com.baidu.netdisk.transfer;

/**
 * The P2P transfer engine's settings that the app hands it; the encode secret key is shared by
 * every instance, since each caller makes its own.
 */
public class P2PManager {

    private static volatile String sEncodeSK;

    public void setP2PEncodeSK(String sk) {
        sEncodeSK = sk;
    }
}
