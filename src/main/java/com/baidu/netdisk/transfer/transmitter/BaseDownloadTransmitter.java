package com.baidu.netdisk.transfer.transmitter;

/**
 * A download by the download link its processor gives (a file of a conversation or a share): the link's download, signed in
 * by the account's BDUSS.
 */
public class BaseDownloadTransmitter extends DlinkTransmitter {

    public BaseDownloadTransmitter(int taskId, String remoteUrl, String localPath, long size,
            IDlinkExpireTimeProcessor processor, TransmitterConfig config, String bduss, String uid) {
        super(taskId, remoteUrl, localPath, size, processor, config, bduss, uid);
    }
}
