package com.baidu.netdisk.transfer.transmitter;

import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Downloads a task's file from the download link its processor gives (asked again on every try,
 * since links expire), signed in by the account's BDUSS.
 */
public class DlinkTransmitter extends BaseTransmitter {

    private final IDlinkExpireTimeProcessor mProcessor;

    protected final String mBduss;

    protected final String mUid;

    public DlinkTransmitter(int taskId, String remoteUrl, String localPath, long size,
            IDlinkExpireTimeProcessor processor, TransmitterConfig config, String bduss, String uid) {
        super(taskId, remoteUrl, localPath, size, config, null, null);
        mProcessor = processor;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    protected String getDownloadUrl() throws IOException {
        try {
            return mProcessor.getDlink();
        } catch (StopRequestException e) {
            throw new IOException("no download link: " + e.mFinalStatus, e);
        }
    }

    @Override
    protected void addHeaders(HttpURLConnection connection) {
        connection.setRequestProperty("Cookie", "BDUSS=" + mBduss);
    }
}
