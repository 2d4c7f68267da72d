/*
 * Download task whose transmitter is built with P2P turned off. It is created either from explicit
 * paths, size and account values or from a database Cursor with a rate limiter and transfer
 * calculator, and both constructors hand everything straight to DownloadTask. createTransmitter
 * assembles a TransmitterConfig from a Wi-Fi policy, a status callback tied to this task's bduss
 * and id, a rate calculator and the task's limiter and calculable. It then wraps that config in a
 * P2pDownloadTransmitter that targets the download-task URI for the same bduss.
 */
package com.baidu.netdisk.transfer.task.dispatch.transmit;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.wifisetting.WifiSettingPolicy;
import com.baidu.netdisk.transfer.transmitter.statuscallback.impl.StatusCallback;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.window.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.plugin.P2pDownloadTransmitter;

/**
 * 下载任务
 */
public class DownloadTransmitTask extends DownloadTask {

    /**
     * Builds a new task from explicit values; notifyUrl may be null, as TaskDispatchProcessor
     * passes it.
     */
    public DownloadTransmitTask(String localPath, String remoteUrl, long size, String notifyUrl, String bduss, String uid) {
        super(localPath, remoteUrl, size, notifyUrl, bduss, uid);
    }

    /**
     * Rebuilds a task from a Cursor row, passing every argument to DownloadTask unchanged.
     */
    public DownloadTransmitTask(Cursor cursor, IRateLimitable rateLimiter, String bduss, String uid, ITransferCalculable transferCalculator) {
        super(cursor, rateLimiter, bduss, uid, transferCalculator);
    }

    @Override
    protected Transmitter createTransmitter(ContentResolver resolver, P2pTransmitter p2pTransmitter,
                                            OnP2PTaskListener listener) {
        TransmitterConfig.TransmitterConfigBuilder configBuilder = new TransmitterConfig.TransmitterConfigBuilder();

        // P2P is disabled in the config even though the returned transmitter is a
        // P2pDownloadTransmitter.
        TransmitterConfig config = configBuilder.setP2pEnabled(false)
                .setWifiSetting(new WifiSettingPolicy())
                .setStatusCallback(new StatusCallback(resolver, mBduss, mTaskId))
                .setRateCalculator(new RateCalculator())
                .setRateLimiter(mRateLimiter)
                .setTransferCalculable(mTransferCalculable)
                .build();

        // The destination comes from getLocalFilePath(), and the storage URI is built from mBduss,
        // so status is tied to this account's download-task table.
        return new P2pDownloadTransmitter(mTaskId, mRemoteUrl,
                getLocalFilePath(), mSize, config, resolver, TransferContract.DownloadTasks.buildUri(mBduss));
    }
}
