/*
 * Downloads through the original dlink, and on first use starts a locator whose located URLs are
 * passed on only when a locate listener is registered. Before downloading, it checks that the
 * destination folder exists or can be created and has room for the file.
 */
package com.baidu.netdisk.transfer.transmitter;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.transmitter.locate.DownloadLocator;
import com.baidu.netdisk.transfer.transmitter.locate.LocateDownloadUrls;
import com.baidu.netdisk.utils.storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NovelDownloadTransmitter extends BaseDownloadTransmitter {

    private static final String TAG = "pmallNovelDownloadTransmitter";

    /**
     * 下载器构造函数
     */
    public NovelDownloadTransmitter(int fsID, String serverPath, String dlink,
                                    long expired, IDlinkExpireTimeProcessor holder,
                                    TransmitterConfig config,
                                    String savePath,
                                    String mTaskUri) {
        super(fsID, serverPath, dlink, expired, holder, config, savePath, mTaskUri);
    }

    @Override
    protected List<LocateDownloadUrls> createLocateUrls() {
        // The locator is built and started once, then reused by later calls.
        if (locator == null) {
            locator = new DownloadLocator(mDlink, true, mBduss, mUid);
            locator.startLocate();
        }
        // The returned list holds only the original dlink; located URLs go to urlHolder and the
        // listener instead.
        List<LocateDownloadUrls> urls = new ArrayList<LocateDownloadUrls>();
        urls.add(new LocateDownloadUrls(mDlink, true));
        if (listenerHolder.getLocateListener() != null) {
            locator.getLocatedUrls();
            urlHolder.setLocatedUrls(locator.getLocatedUrls());
            listenerHolder.getLocateListener().onUrlsLocated(locator.getLocatedUrls());
        }
        return urls;
    }

    /**
     * 检查 sdcard 是否有足够的可用空间
     */
    @Override
    protected boolean hasEnoughStorage(long fileSize, String filePath) {
        // A path with no parent gives a null folder; the resulting NullPointerException is caught
        // below and returns false, like any other failure.
        File downloadFile = new File(filePath);
        File downloadFolder = downloadFile.getParentFile();
        try {
            // Returns false when the folder is missing and cannot be created.
            if (!downloadFolder.exists() && !downloadFolder.mkdirs()) {
                KernelLog.d(TAG, "创建保存路径失败 >> " + downloadFolder.getPath());
                return false;
            }

            boolean hasEnough = StorageUtils.hasEnoughSpace(fileSize, downloadFolder.getPath());
            KernelLog.d(TAG, "是否具有足够存储空间 >> " + hasEnough);
            return hasEnough;

        } catch (Exception e) {
            KernelLog.d(TAG, "检查 sdcard 存储空间时异常 >> " + e);
            return false;
        }
    }
}
