package com.baidu.netdisk.transfer.transmitter.p2p;

/**
 * What a P2P download task is made of: the local file, the server address and size of the file,
 * its ids and path in the cloud, and how it may run.
 */
public class P2PTaskParams {

    public final boolean isM3u8;
    public final String localPath;
    public final String remoteUrl;
    public final long size;
    public final String fgid;
    public final String serverPath;
    public final String md5;
    public final boolean isDownload;
    public final boolean wifiSettingEnabled;

    public P2PTaskParams(boolean isM3u8, String localPath, String remoteUrl, long size, String fgid,
            String serverPath, String md5, boolean isDownload, boolean wifiSettingEnabled) {
        this.isM3u8 = isM3u8;
        this.localPath = localPath;
        this.remoteUrl = remoteUrl;
        this.size = size;
        this.fgid = fgid;
        this.serverPath = serverPath;
        this.md5 = md5;
        this.isDownload = isDownload;
        this.wifiSettingEnabled = wifiSettingEnabled;
    }
}
