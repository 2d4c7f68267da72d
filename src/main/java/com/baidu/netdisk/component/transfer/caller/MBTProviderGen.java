/*
 * Declares two calls for the class named in @Caller: one starting a list screen from
 * TorrentFileInfo data, and one lookup.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Caller interface for MBTProvider
 */
@Caller(
    value = "com.baidu.netdisk.main.provider.MBTProvider"
)
public interface MBTProviderGen {

    public void startBTFileListActivity(android.app.Activity arg, java.lang.String arg2, java.lang.String arg3, java.util.ArrayList<com.baidu.netdisk.preview.io.model.TorrentFileInfo> arg4, java.lang.String arg5, boolean arg6);

    /**
     * Returns void, leaving the ResultReceiver as the signature's sole result path.
     */
    public void getBtInfo(java.lang.String arg, java.lang.String arg2, android.os.ResultReceiver arg3);

}
