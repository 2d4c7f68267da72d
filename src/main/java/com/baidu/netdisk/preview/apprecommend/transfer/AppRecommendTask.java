/*
 * Runs one recommended-app download from a scheduler cursor row. The base task is built from the
 * row, with its other four arguments null. createTransmitter wires a transmitter with retries off,
 * Wi-Fi and rate handling, and a status callback tied to this task's id. That callback then writes
 * progress and results back to the task's row.
 */
package com.baidu.netdisk.preview.apprecommend.transfer;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.window.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.wifisetting.WifiSettingStrategy;

public class AppRecommendTask extends DownloadTask{
    public AppRecommendTask(Cursor cursor) {
        super(cursor, null, null, null, null);
    }

    @Override
    protected Transmitter createTransmitter(ContentResolver resolver , P2pTransmitter p2pTransmitter , OnP2PTaskListener p2PTaskListener) {
        // Retries are off, matching the resolver's isRetryable. The callback gets this task's id,
        // so updates target its row. The rate limiter comes from the base-class field.
        TransmitterConfig config =
            new TransmitterConfig.TransmitterConfigBuilder()
                    .setRetryable(false)
                    .setWifiSetting(new WifiSettingStrategy())
                    .setStatusCallback(new AppRecommendStatusCallback(resolver, mBduss, mTaskId))
                    .setRateCalculator(new RateCalculator())
                    .setRateLimiter(mRateLimiter)
                    .build();

        // The P2P transmitter and listener arguments are not used. The transmitter gets the task
        // id, remote URL, local path and the downloads content URI.
        return new AppRecommendTransmitter(mTaskId,
                mRemoteUrl,
                getLocalFilePath(), config, resolver, AppRecommendContract.Downloads.CONTENT_URI);
    }
}
