/*
 * Download task for files from a personal page, deciding when the task starts how the bytes are
 * moved. createTransmitter builds a TransmitterConfig from the task's Wi-Fi setting, rate limiter
 * and log field. It then reads the stored server path through an ExpireTimeProcessor and hands the
 * config and processor to either a P2PTransmitter or a DlinkTransmitter, keeping the result in
 * mTransmitter. createDirectTransmitter builds a DirectTransmitter from the same task values.
 */
package com.baidu.netdisk.ui.personal.download;

import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.library.CallbackInterface;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;
import com.baidu.netdisk.transfer.transmitter.DirectTransmitter;
import com.baidu.netdisk.transfer.transmitter.DlinkTransmitter;
import com.baidu.netdisk.transfer.transmitter.IDlinkExpireTimeProcessor;
import com.baidu.netdisk.transfer.transmitter.p2p.P2PTaskParams;
import com.baidu.netdisk.transfer.transmitter.p2p.P2PTransmitter;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.window.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.statuscallback.impl.ResolverStatusCallback;
import com.baidu.netdisk.transfer.transmitter.statuscallback.impl.StatusCallback;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;
import com.baidu.netdisk.transfer.transmitter.wifisetting.WifiSettingPolicy;
import com.baidu.netdisk.transfer.transmitter.wifisetting.WifiSettingPolicyImpl;

import java.net.URLDecoder;

/**
 * 个人主页下载
 */
public class PersonalPageDownloadTask extends VideoDownloadTask {

    private static final String TAG = "PersonalPageDownloadTask";

    public PersonalPageDownloadTask(Cursor tasksCursor, IRateLimitable rateLimitable,
            String bduss, String uid, ITransferCalculable collector) {
        super(tasksCursor, rateLimitable, bduss, uid, collector);
    }

    /**
     * Builds the transmitter for one task: the P2P SDK path when isP2pEnabled() is true,
     * otherwise a dlink transmitter, both sharing one ExpireTimeProcessor.
     */
    @Override
    protected Transmitter createTransmitter(final ContentResolver cr,
                                            P2pTransmitter sBackgroundP2pTransmitter,
                                            OnP2PTaskListener listener) {
        TransmitterConfig transmitterConfig;
        // With the Wi-Fi setting on, Wi-Fi detection is turned off and a ResolverStatusCallback is
        // used. The other branch turns detection on, uses StatusCallback and is the only one that
        // applies mRateLimiter.
        if (mWifiSettingEnabled) {
            transmitterConfig = new TransmitterConfig.TransmitterConfigBuilder()
                    .setWifiDetectionEnabled(false)
                    .setWifiSetting(new WifiSettingPolicyImpl())
                    .setStatusCallback(new ResolverStatusCallback(cr, mBduss, mTaskId))
                    .setLogField(mLogField)
                    .setRateCalculator(new RateCalculator())
                    .build();

        } else {
            transmitterConfig = new TransmitterConfig.TransmitterConfigBuilder()
                    .setWifiDetectionEnabled(true)
                    .setWifiSetting(new WifiSettingPolicy())
                    .setStatusCallback(new StatusCallback(cr, mBduss, mTaskId))
                    .setLogField(mLogField)
                    .setRateCalculator(new RateCalculator())
                    .setRateLimiter(mRateLimiter)
                    .build();
        }
        // A fresh processor for each call, shared by whichever transmitter is built, so both read
        // the same task row.
        final ExpireTimeProcessor expireTimeProcessor = new ExpireTimeProcessor(this, mBduss, mUid);
        String serverPath = expireTimeProcessor.getNetdiskPath();
        expireTimeProcessor.getFsid();

        // The stored path is URL-decoded, so %2Fa+b becomes /a b. An empty or null path becomes
        // null, and the P2P params then carry no server path.
        if(!TextUtils.isEmpty(serverPath)){
            serverPath = URLDecoder.decode(serverPath);
        }else {
            serverPath = null;
        }

        boolean isSdkDownload = isP2pEnabled();
        Logger2.d(TAG, "isSdkDownload:" + isSdkDownload);
        if (isSdkDownload){
            P2PTaskParams params = new P2PTaskParams(false,getLocalFilePath(),
                    mRemoteUrl, mSize, null, serverPath, null,
                    true, mWifiSettingEnabled);

            mTransmitter = new P2PTransmitter(cr, mBduss, mUid, mTaskId, transmitterConfig, params,
                    listener, expireTimeProcessor);
            // Registered under the task id as text, so task 42 registers as "42"; skipped when no
            // background transmitter is given. The cast requires mTransmitter, here a
            // P2PTransmitter, to implement CallbackInterface.
            if (sBackgroundP2pTransmitter != null) {
                sBackgroundP2pTransmitter.registerCallback(String.valueOf(mTaskId), (CallbackInterface) mTransmitter);
            }
        }else {
            // The non-P2P branch, taken when isP2pEnabled() is false, gets the same processor and
            // config with the remote URL and local path.
            mTransmitter = new DlinkTransmitter(mTaskId, mRemoteUrl, getLocalFilePath(), mSize, expireTimeProcessor, transmitterConfig, mBduss, mUid);
        }
        return mTransmitter;
    }

    /**
     * PersonalDlinkDownloadTask overrides this to return a DiscountInfo built from the same
     * arguments.
     */
    protected Transmitter createDirectTransmitter(IDlinkExpireTimeProcessor linkExpireTimeProcessor,
            TransmitterConfig transmitterConfig) {
        return new DirectTransmitter(mTaskId, mRemoteUrl, getLocalFilePath(),
                mSize, linkExpireTimeProcessor, transmitterConfig, mBduss, mUid);
    }

}
