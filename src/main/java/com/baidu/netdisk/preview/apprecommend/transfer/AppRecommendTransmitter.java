package com.baidu.netdisk.preview.apprecommend.transfer;

import android.content.ContentResolver;
import android.net.Uri;

import com.baidu.netdisk.transfer.transmitter.BaseTransmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;

/**
 * Downloads a recommended app's package from its URL into the local file (BaseTransmitter's
 * download); the row under uri gets the whole size once the server tells it.
 */
public class AppRecommendTransmitter extends BaseTransmitter {

    public AppRecommendTransmitter(int taskId, String remoteUrl, String localPath, TransmitterConfig config,
            ContentResolver resolver, Uri uri) {
        super(taskId, remoteUrl, localPath, 0, config, resolver, uri);
    }
}
