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

    /** P2P downloads run only once the engine was handed its key. */
    public boolean isP2PEnabled() {
        return sEncodeSK != null;
    }

    /** Reads the engine's switch again; the switch is the key handed to it. */
    public void refresh() {
    }

    /** The engine's piece cache of a P2P download into localPath. */
    public String getP2pCacheFile(String localPath) {
        return localPath + TransferFileConstant.TEMP_SUFFIX;
    }

    /** Drops the engine's task of fgid; its cache file goes with the download's own files. */
    public void removeP2pTask(String fgid, boolean deleteFiles) {
    }
}
