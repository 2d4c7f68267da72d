/*
 * A BaseTransmitter whose only change is to set the User-Agent header from RequestCommonParams
 * after the base class adds its headers; every other transfer step is inherited. The constructor
 * passes all its arguments straight to BaseTransmitter.
 */
package com.baidu.netdisk.transfer.transmitter.plugin;

import android.content.ContentResolver;
import android.net.Uri;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.transfer.transmitter.BaseTransmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;

import java.net.HttpURLConnection;

/**
 * plugin link专用下载
 */
public class P2pDownloadTransmitter extends BaseTransmitter {
    private static final String TAG = "PluginLinkDownloadTransmitter";

    public P2pDownloadTransmitter(int taskId, String originalUrl, String localPath, long fileSize, TransmitterConfig config, ContentResolver contentResolver, Uri fileInfoUri) {
        super(taskId, originalUrl, localPath, fileSize, config, contentResolver, fileInfoUri);
    }

    @Override
    protected void addHeaders(HttpURLConnection connection) {
        // The base headers go first, so setRequestProperty below replaces any User-Agent the base
        // class set.
        super.addHeaders(connection);
        Logger2.debug(TAG, " PD DBG PluginLinkDownloadTransmitter addHeaders UA");
        connection.setRequestProperty("User-Agent", RequestCommonParams.getUserAgent());
    }
}
