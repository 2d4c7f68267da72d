package com.baidu.netdisk.transfer;

import android.content.Context;

import com.baidu.library.P2P;

/**
 * The P2P transfer engine's settings that the app hands it; the encode secret key is shared by
 * every instance, since each caller makes its own.
 */
public class P2PManager {

    private static volatile String sEncodeSK;

    private static volatile boolean sInited;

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

    /** Whether the engine was started (init) and came up. */
    public boolean isInited() {
        return sInited;
    }

    /** Starts the engine for the app (the player starts it on demand to stream through it). */
    public void init(Context context) {
        P2P p2p = P2P.getInstance();
        p2p.setAndroidContext(context);
        sInited = p2p.yunP2PInit();
    }

    /** The port of the engine's local HTTP server, through which the player streams; "0" when none. */
    public String getHttpServerPort() {
        return P2P.getInstance().getHttpServerPort();
    }
}
