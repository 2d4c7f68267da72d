package com.baidu.netdisk.ui.cloudp2p.task;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.task.BaseDownloadTask;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

/**
 * A video sent in a conversation (cloud P2P), downloaded as its original. What the P2P engine
 * keeps of it (its sizes, whether it converts locally) goes to the engine, which is not here; the
 * engine's key (fgid) stays with the task.
 */
public class CloudP2PVideoDownloadTask extends BaseDownloadTask {

    public CloudP2PVideoDownloadTask(String localPath, String remoteUrl, long size, int videoType,
            IRateLimitable rateLimiter, String bduss, String uid, ITransferCalculable calculable) {
        super(localPath, remoteUrl, size, videoType, rateLimiter, bduss, uid, calculable);
    }

    public void initP2pParams(long totalP2pSize, long downloadP2pSize, long switchP2pSize, int isLocalConvert,
            String fgid, long originSize, String originPath) {
        mP2PExtra = fgid;
        setParams(null, originSize, originPath);
    }
}
