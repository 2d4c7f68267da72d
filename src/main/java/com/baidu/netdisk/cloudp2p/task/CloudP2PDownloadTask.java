/*
 * Chooses how a cloud P2P download is carried out by building one of three transmitters, storing
 * it in the inherited mTransmitter field and returning it. When useDlink is set, a
 * BaseDownloadTransmitter runs with Wi-Fi detection disabled and a ResolverStatusCallback.
 * Otherwise, if isP2pEnabled() holds, a P2PTransmitter is used and registered for callbacks; if
 * not, the task falls back to a DlinkTransmitter. In all three branches a single
 * CloudP2PDlinkProcessor for this task supplies link and database data to the chosen transmitter.
 */
package com.baidu.netdisk.cloudp2p.task;

import android.content.ContentResolver;

import com.baidu.library.CallbackInterface;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;
import com.baidu.netdisk.transfer.transmitter.BaseDownloadTransmitter;
import com.baidu.netdisk.transfer.transmitter.DlinkTransmitter;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.p2p.P2PTaskParams;
import com.baidu.netdisk.transfer.transmitter.p2p.P2PTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.window.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.statuscallback.impl.ResolverStatusCallback;
import com.baidu.netdisk.transfer.transmitter.statuscallback.impl.StatusCallback;
import com.baidu.netdisk.transfer.transmitter.wifisetting.DisableWiFiDetection;
import com.baidu.netdisk.transfer.transmitter.wifisetting.WifiSettingPolicy;

import android.database.Cursor;

/**
 * create the cloudp2p task
 */

public class CloudP2PDownloadTask extends VideoDownloadTask {

    private static final String TAG = "Cloudp2pDownloadTask";

    public CloudP2PDownloadTask(final Cursor cursor,
                                IRateLimitable rateLimiter,
                                String bduss,
                                String uid,
                                ITransferCalculable transferCalculable) {
        super(cursor, rateLimiter, bduss, uid, transferCalculable);
    }

    @Override
    protected Transmitter createTransmitter(final ContentResolver resovler, P2pTransmitter callbackRegistry,
                                            final OnP2PTaskListener listener) {
        // The dlink config turns Wi-Fi detection off and never sets cacheEnabled. The other config
        // enables detection under WifiSettingPolicy, uses StatusCallback instead of
        // ResolverStatusCallback, and passes the superclass's cacheEnabled flag; both configs get
        // a fresh RateCalculator.
        TransmitterConfig config = useDlink ? new TransmitterConfig
                .TransmitterConfigBuilder()
                .setWifiDetectionEnabled(false)
                .setWifiSetting(new DisableWiFiDetection())
                .setStatusCallback(new ResolverStatusCallback(resovler, mBduss, mTaskId))
                .setRateCalculator(new RateCalculator())
                .setTransferCalculable(mTransferCalculable)
                .build() : new TransmitterConfig.TransmitterConfigBuilder()
                .setWifiDetectionEnabled(true)
                .setWifiSetting(new WifiSettingPolicy())
                .setStatusCallback(new StatusCallback(resovler, mBduss, mTaskId))
                .setRateCalculator(new RateCalculator())
                .setCacheEnabled(super.cacheEnabled)
                .setTransferCalculable(mTransferCalculable)
                .build();
        // The processor is built from the task's id and credentials before branching, so every
        // transmitter reads the same task's database records.
        CloudP2PDlinkProcessor processor = new CloudP2PDlinkProcessor(mTaskId, mBduss, mUid);
        // The netdisk path is read here but used only by the P2P branch's task parameters.
        String path = processor.getNetdiskPath();
        processor.getFsid();
        if (useDlink) {
            mTransmitter = new BaseDownloadTransmitter(
                    this.mTaskId,
                    this.mRemoteUrl,
                    this.getLocalFilePath(),
                    this.mSize,
                    processor,
                    config,
                    mBduss,
                    mUid);
        } else {
            if (isP2pEnabled()) {
                // useDlink is always false on this branch, so the P2P params are built for the
                // non-dlink mode; the netdisk path from the database goes in the sixth slot.
                P2PTaskParams addlinkParams = new P2PTaskParams(false,
                        this.getLocalFilePath(), this.mRemoteUrl, this.mSize, null, path, null,
                        true,
                        useDlink);
                mTransmitter = new P2PTransmitter(resovler, mBduss, mUid, mTaskId, config,
                        addlinkParams, listener, processor);
                if (callbackRegistry != null) {
                    // Callbacks are keyed by the task id as a string, e.g. task 17 registers under
                    // "17"; the cast requires P2PTransmitter to implement CallbackInterface,
                    // otherwise it throws ClassCastException. A null registry just skips
                    // registration.
                    callbackRegistry.registerCallback(String.valueOf(mTaskId),
                            (CallbackInterface) mTransmitter);
                }
            } else {
                // Without P2P the non-dlink config is still used, so this transmitter keeps Wi-Fi
                // detection and the cache setting while fetching through the processor's dlink.
                mTransmitter = new DlinkTransmitter(
                        this.mTaskId,
                        this.mRemoteUrl,
                        this.getLocalFilePath(),
                        this.mSize,
                        processor,
                        config,
                        mBduss,
                        mUid);
            }
        }

        return mTransmitter;
    }
}
