package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.window.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.statuscallback.impl.StatusCallback;
import com.baidu.netdisk.transfer.transmitter.wifisetting.WifiSettingStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The download of a file of the account's cloud by its server path: the file service's download
 * of that path, signed in by the account's BDUSS, into the local file, going on from the bytes
 * already there. Its progress and end go to its row in the download list, or in the preview tasks
 * for a preview.
 */
public class VideoDownloadTask extends DownloadTask {

    private static final int BUFFER_SIZE = 16 * 1024;

    public VideoDownloadTask(Cursor cursor, IRateLimitable rateLimiter, String bduss, String uid,
            ITransferCalculable transferCalculable) {
        super(cursor, rateLimiter, bduss, uid, transferCalculable);
    }

    public VideoDownloadTask(String localPath, String serverPath, long size, String md5, String bduss, String uid) {
        super(localPath, serverPath, size, md5, bduss, uid);
    }

    public void setPreview(boolean preview) {
        setPreviewMode(preview);
    }

    @Override
    protected Transmitter createTransmitter(ContentResolver resolver, P2pTransmitter p2pTransmitter,
            OnP2PTaskListener p2PTaskListener) {
        TransmitterConfig config = new TransmitterConfig.TransmitterConfigBuilder()
                .setRetryable(true)
                .setWifiSetting(new WifiSettingStrategy())
                .setStatusCallback(new StatusCallback(resolver, mBduss, mTaskId, isPreviewMode()))
                .setRateCalculator(new RateCalculator())
                .setRateLimiter(mRateLimiter)
                .build();
        return new Transmitter(mTaskId, config) {
            @Override
            protected void transmit() throws IOException {
                File file = new File(getLocalFilePath());
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                long offset = file.length();
                HttpURLConnection connection = (HttpURLConnection) new URL(getDownloadUrl()).openConnection();
                try {
                    connection.setRequestProperty("Cookie", "BDUSS=" + mBduss);
                    if (offset > 0) {
                        connection.setRequestProperty("Range", "bytes=" + offset + "-");
                    }
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                        throw new FileNotFoundException(mRemoteUrl);
                    }
                    if (code == 416) {
                        return;
                    }
                    if (code != HttpURLConnection.HTTP_PARTIAL) {
                        if (code != HttpURLConnection.HTTP_OK) {
                            throw new IOException("HTTP " + code + " " + mRemoteUrl);
                        }
                        offset = 0;
                    }
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(file, offset > 0)) {
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int read;
                        while (!isPaused() && (read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            offset += read;
                            reportProgress(offset, read);
                        }
                    }
                } finally {
                    connection.disconnect();
                }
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
