package com.baidu.netdisk.transfer.transmitter;

/**
 * A personal page's direct download of a file by its download link: the link's download, signed in
 * by the account's BDUSS.
 */
public class DirectTransmitter extends DlinkTransmitter {

    public DirectTransmitter(int taskId, String remoteUrl, String localPath, long size,
            IDlinkExpireTimeProcessor processor, TransmitterConfig config, String bduss, String uid) {
        super(taskId, remoteUrl, localPath, size, processor, config, bduss, uid);
    }
}
