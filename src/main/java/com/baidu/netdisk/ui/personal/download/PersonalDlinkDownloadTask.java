/*
 * A PersonalPageDownloadTask that keeps the parent's choice between P2P and dlink transmitters
 * but, whenever a direct transmitter is requested, returns a DiscountInfo. The DiscountInfo gets
 * the same task id, remote URL, local path, size, expire-time processor, config and account values
 * that the parent passes to its DirectTransmitter.
 */
package com.baidu.netdisk.ui.personal.download;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.transmitter.DiscountInfo;
import com.baidu.netdisk.transfer.transmitter.IDlinkExpireTimeProcessor;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

public class PersonalDlinkDownloadTask extends PersonalPageDownloadTask{

    public PersonalDlinkDownloadTask(Cursor tasksCursor, IRateLimitable rateLimitable,
                                     String bduss, String uid, ITransferCalculable collector) {
        super(tasksCursor, rateLimitable, bduss, uid, collector);
    }

    @Override
    protected Transmitter createTransmitter(ContentResolver cr,
                                            P2pTransmitter sBackgroundP2pTransmitter,
                                            OnP2PTaskListener listener) {
        // Only delegates, so the P2P-or-dlink choice and the shared ExpireTimeProcessor stay
        // exactly as in PersonalPageDownloadTask.
        return super.createTransmitter(cr, sBackgroundP2pTransmitter, listener);
    }

    @Override
    protected Transmitter createDirectTransmitter(IDlinkExpireTimeProcessor linkExpireTimeProcessor,
            TransmitterConfig transmitterConfig) {
        // A new instance is built on every call, using the size and remote URL held by the task at
        // that moment.
        return new DiscountInfo(mTaskId, mRemoteUrl, getLocalFilePath(),
                mSize, linkExpireTimeProcessor, transmitterConfig, mBduss, mUid);
    }
}
