/*
 * Builds and returns the transmitter for a personal-page download task. createTransmitter first
 * assembles a TransmitterConfig and then calls prepareTransmitter, which for type 1 asks the share
 * metadata service for the video's duration and stores it in mDuration. The transmitter it picks
 * depends on three things: whether the task is a smooth-video task (or a video whose mDuration is
 * 0), whether it is a priority task, and whether P2P is enabled. The result goes into
 * mTransmitter. Duration lookups that fail leave mDuration unchanged, except that a value which
 * cannot be parsed resets it to 0.
 */
package com.baidu.netdisk.service.download;

import android.content.ContentResolver;
import android.text.TextUtils;

import com.baidu.library.CallbackInterface;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.task.BaseDownloadTask;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.p2p.P2PTaskParams;
import com.baidu.netdisk.transfer.transmitter.p2p.P2PTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.window.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.statuscallback.impl.ResolverStatusCallback;
import com.baidu.netdisk.transfer.transmitter.statuscallback.impl.StatusCallback;
import com.baidu.netdisk.transfer.transmitter.DlinkTransmitter;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;
import com.baidu.netdisk.transfer.transmitter.wifisetting.WifiSettingPolicy;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.ui.personal.download.ExpireTimeProcessor;
import com.baidu.netdisk.ui.personal.download.ShareMetaRequest;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class PersonalPageSmoothVideoDownloadTask extends BaseDownloadTask {

    private static final String TAG = "PersonalPageSmoothVideoDownloadTask";

    public PersonalPageSmoothVideoDownloadTask(String filePath, String uri, long id, int category,
                                               IRateLimitable rateLimit, String bduss, String uid, ITransferCalculable instrument) {
        super(filePath, uri, id, category, rateLimit, bduss, uid, instrument);
    }

    @Override
    protected Transmitter createTransmitter(ContentResolver resolver,
                                         P2pTransmitter p2pManager, OnP2PTaskListener listener) {
        // Priority tasks get a ResolverStatusCallback and are built without setRateLimiter. Other
        // tasks get a StatusCallback and share mRateLimiter.
        TransmitterConfig config;
        if (mIsPriorityTask) {
            config = new TransmitterConfig.TransmitterConfigBuilder().setWifiDetectionEnabled(true)
                    .setWifiSetting(new WifiSettingPolicy())
                    .setStatusCallback(new ResolverStatusCallback(resolver, mBduss, mTaskId))
                    .setRateCalculator(new RateCalculator())
                    .build();
        } else {
            config = new TransmitterConfig.TransmitterConfigBuilder().setWifiDetectionEnabled(true)
                    .setWifiSetting(new WifiSettingPolicy())
                    .setStatusCallback(new StatusCallback(resolver, mBduss, mTaskId))
                    .setRateCalculator(new RateCalculator())
                    .setRateLimiter(mRateLimiter)
                    .build();
        }

        // This call must come before the branch below. For type 1 it fills mDuration, and the
        // smooth-video condition reads mDuration.
        prepareTransmitter();

        Logger2.d(TAG, "SmoothVideoDownloadTask getTransmitter mCurrentType:" + mCurrentType);
        // The smooth branch is taken when isSmoothVideoTask() is true, or when mDuration is still
        // 0 and the local path is a video type. For example, a type 1 share video whose duration
        // query failed ends up here.
        if (isSmoothVideoTask()||(mDuration == 0 && FileType.isVideo(getLocalFilePath()))) {
            markSmoothDownload(resolver);
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("DOWNLOAD_SMOOTH_VIDEO");
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("DOWNLOAD_ORIGINAL_VIDEO");
            // Priority tasks, or tasks where smooth P2P is off, use the direct smooth-video
            // transmitter. Otherwise a P2PTransmitter is registered with p2pManager under the task
            // id string, and registration is skipped when p2pManager is null.
            if (mIsPriorityTask || !isSmoothP2PEnabled()) {
                mTransmitter = createSmoothVideoTransmitter(config, mDuration, mSmoothVideoPath, resolver);
            } else {
                P2PTaskParams taskParams = new P2PTaskParams(true, mSmoothVideoPath, mFid, mSize, mP2PExtra, null, mRemoteUrl, true, mIsPriorityTask);
                mTransmitter = new P2PTransmitter(resolver, mBduss, mUid, mTaskId, config, taskParams, listener, null);
                if (p2pManager != null) p2pManager.registerCallback(String.valueOf(mTaskId), (CallbackInterface) mTransmitter);
            }

        } else {
            // In the non-smooth branch only types 1 and 3 get a new transmitter. Any other type
            // returns mTransmitter as it already was.
            if (mCurrentType == 1 || mCurrentType == 3) {
                updateDownloadType(resolver, "2");
                Logger2.d(TAG, "transmitter type: DlinkPCSDownloadTransmitter mCurrentType:" + mCurrentType);
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("DOWNLOAD_ORIGINAL_VIDEO");
                // The processor is handed to the transmitter. Its getNetdiskPath result becomes
                // the server path in the P2P parameters.
                ExpireTimeProcessor processor = new ExpireTimeProcessor(this, mBduss, mUid);
                String serverPath = processor.getNetdiskPath();
                processor.getFsid();
                // This is the same priority/P2P split as the smooth branch, but it is keyed on
                // isP2pEnabled. DlinkTransmitter downloads straight from mRemoteUrl.
                if (mIsPriorityTask || !isP2pEnabled()) {
                    mTransmitter = new DlinkTransmitter(mTaskId, mRemoteUrl, getLocalFilePath(), mSize, processor, config, mBduss, mUid);
                } else {
                    P2PTaskParams params = new P2PTaskParams(false, getLocalFilePath(), mRemoteUrl, mSize, null, serverPath, null, true, mIsPriorityTask);
                    mTransmitter = new P2PTransmitter(resolver, mBduss, mUid, mTaskId, config, params, listener, processor);
                    if (p2pManager != null) p2pManager.registerCallback(String.valueOf(mTaskId), (CallbackInterface) mTransmitter);
                }
            }
        }
        return mTransmitter;
    }

    /**
     * prepare transmitter
     */
    @Override
    protected void prepareTransmitter() {
        // type 1 is the shared video type
        if (mCurrentType == 1) {
            // Shared videos take their duration from share metadata. Every other type falls back
            // to the base class preparation.
            fetchShareVideoResolution(mPath, mUk, mShareId, mFid);
            Logger2.d(TAG, "SHARE_VIDEO_TYPE duration: " + mDuration);
        } else{
            super.prepareTransmitter();
        }
    }

    /**
     * Fetches the shared video's duration from the server and stores it in mDuration.
     * @param path pcs path.
     * @param uk user id for sharing account.
     * @param shareId share id for sharing task.
     * @param fid file id.
     */
    public void fetchShareVideoResolution(String path, String uk, String shareId, String fid) {
        // Get bduss
        String bduss = AccountUtils.getInstance().getBduss();
        // The bduss and uid come from AccountUtils, not from the task's fields. If either is
        // empty, nothing is queried and mDuration keeps its previous value.
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        // Get uid
        final String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        try {
            String infoDuration = queryShareVideoResolution(path, uk, shareId, bduss, uid, fid);
            if (!TextUtils.isEmpty(infoDuration)) {
                try {
                    // A string of digits only parses as a long. Anything else is parsed as a
                    // double and rounded, so "12.6" gives 13. A digit string too long for a long,
                    // or text such as "abc", falls to the catch and sets 0.
                    if (TextUtils.isDigitsOnly(infoDuration)) {
                        mDuration = Long.valueOf(infoDuration);
                    } else {
                        Logger2.w(TAG, "时长为浮点型:" + infoDuration);
                        Double doubleDuration = Double.valueOf(infoDuration);
                        mDuration = Math.round(doubleDuration);
                    }
                } catch (NumberFormatException e) {
                    Logger2.w(TAG, "时长类型转化错误", e);
                    mDuration = 0;
                }
            }
            // The raw value is logged even when it is null.
            Logger2.d(TAG, "getShareVideoResolution: " + infoDuration);
        } catch (RemoteException e) {
            Logger2.d(TAG, "getShareVideoResolution RemoteException");
        } catch (IOException e) {
            Logger2.d(TAG, "getShareVideoResolution IOException");
        } catch (NumberFormatException e) {
            Logger2.d(TAG, "getShareVideoResolution NumberFormatException");
        }
    }

    /**
     * The method of querying the shared video's duration from server.
     * @param path pcs path.
     * @param uk user id for sharing account.
     * @param shareId share id for sharing task.
     * @param bduss bduss
     * @param uid uid
     * @param fp file id.
     * @return return duration.
     * @throws RemoteException
     * @throws IOException
     */
    public String queryShareVideoResolution(String path, String uk, String shareId, String bduss, String uid, String fp) throws RemoteException, IOException {
        // Key-store, TLS-setup and JSON failures inside fetchMeta are logged and return null. Only
        // RemoteException and IOException reach the caller, and the caller's isEmpty check skips a
        // null result.
        String infoDuration = null;
        try {
            infoDuration = new ShareMetaRequest(bduss, uid).fetchMeta(path, uk, shareId, fp);
        } catch (KeyManagementException e) {
            Logger2.w(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.w(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.w(TAG, "", e);
        } catch (KeyStoreException e) {
            Logger2.w(TAG, "", e);
        } catch (JSONException e) {
            Logger2.w(TAG, "", e);
        }
        return infoDuration;
    }
}
