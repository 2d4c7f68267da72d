/*
 * Declares two calls on the provider named in the annotation string; both are keyed by a server
 * path and a hash.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MBTProvider")
public interface MBTProviderGen {
    void startBTFileListActivity(android.app.Activity activity, java.lang.String serverPath, java.lang.String btHash, java.util.ArrayList<com.baidu.netdisk.preview.io.model.TorrentFileInfo> fileInfoList, java.lang.String btPassword, boolean shareBt);
    /**
     * Returns void, so the info can come back only through the ResultReceiver.
     */
    void getBtInfo(java.lang.String serverPath, java.lang.String btHash, android.os.ResultReceiver resultReceiver);
}
