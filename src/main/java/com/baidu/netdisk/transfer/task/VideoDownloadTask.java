package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.log.ILogField;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.transfer.transmitter.BaseTransmitter;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.window.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.statuscallback.impl.StatusCallback;
import com.baidu.netdisk.transfer.transmitter.wifisetting.WifiSettingPolicy;

import java.net.HttpURLConnection;

/**
 * The download of a file of the account's cloud by its server path: the file service's download
 * of that path, signed in by the account's BDUSS, into the local file (BaseTransmitter's download).
 * Its progress and end go to its row in the download list, or in the preview tasks for a preview.
 * It runs under the user's transfer setting: with "Wi-Fi only" on, not over mobile data.
 */
public class VideoDownloadTask extends DownloadTask {

    /**
     * Whether the task leaves the user's Wi-Fi setting aside, whether it downloads by a download
     * link, whether its data may be cached, and where its link requests log (set by no caller yet:
     * a task runs under the Wi-Fi setting, by its server path).
     */
    protected boolean mWifiSettingEnabled;
    protected boolean useDlink;
    protected boolean cacheEnabled;
    protected ILogField mLogField;

    public VideoDownloadTask(Cursor cursor, IRateLimitable rateLimiter, String bduss, String uid,
            ITransferCalculable transferCalculable) {
        super(cursor, rateLimiter, bduss, uid, transferCalculable);
    }

    public VideoDownloadTask(String localPath, String serverPath, long size, String md5, String bduss, String uid) {
        super(localPath, serverPath, size, md5, bduss, uid);
    }

    protected VideoDownloadTask(String localPath, String serverPath, long size, String md5, String bduss, String uid,
            IRateLimitable rateLimiter, ITransferCalculable transferCalculable) {
        super(localPath, serverPath, size, md5, bduss, uid, rateLimiter, transferCalculable);
    }

    /** Whether the P2P engine takes downloads. */
    protected boolean isP2pEnabled() {
        return new P2PManager().isP2PEnabled();
    }

    public void setPreview(boolean preview) {
        setPreviewMode(preview);
    }

    @Override
    protected Transmitter createTransmitter(ContentResolver resolver, P2pTransmitter p2pTransmitter,
            OnP2PTaskListener p2PTaskListener) {
        TransmitterConfig config = new TransmitterConfig.TransmitterConfigBuilder()
                .setRetryable(true)
                .setWifiSetting(new WifiSettingPolicy())
                .setStatusCallback(new StatusCallback(resolver, mBduss, mTaskId, isPreviewMode()))
                .setRateCalculator(new RateCalculator())
                .setRateLimiter(mRateLimiter)
                .build();
        return new BaseTransmitter(mTaskId, getDownloadUrl(), getLocalFilePath(), mSize, config, null, null) {
            @Override
            protected void addHeaders(HttpURLConnection connection) {
                connection.setRequestProperty("Cookie", "BDUSS=" + mBduss);
            }
        };
    }

    /** The file service's download address of the server path (the debug pcs_domain, over http). */
    private String getDownloadUrl() {
        String scheme = ServerUrl.HTTPS_SCHEME;
        String host = ServerUrl.PCS_HOST;
        String domain = DebugSetConfig.getInstance().getConfigValue("pcs_domain");
        if (!TextUtils.isEmpty(domain)) {
            scheme = ServerUrl.HTTP_SCHEME;
            host = domain.trim();
        }
        return String.format(ServerUrl.getDownloadUrl(), scheme, host, "download", Uri.encode(mRemoteUrl));
    }
}
