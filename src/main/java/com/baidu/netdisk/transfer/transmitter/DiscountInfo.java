package com.baidu.netdisk.transfer.transmitter;

/**
 * A personal page's download by a link of the discount (dlink) service: the link's download, signed in
 * by the account's BDUSS.
 */
public class DiscountInfo extends DlinkTransmitter {

    public DiscountInfo(int taskId, String remoteUrl, String localPath, long size,
            IDlinkExpireTimeProcessor processor, TransmitterConfig config, String bduss, String uid) {
        super(taskId, remoteUrl, localPath, size, processor, config, bduss, uid);
    }
}
