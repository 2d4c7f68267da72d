package com.baidu.netdisk.preview.apprecommend.transfer.download;

import android.text.TextUtils;

import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;
import com.baidu.netdisk.transfer.base.Processor;

/**
 * Makes processors that record an APK download in the recommend downloads table, where the
 * app-recommend download scheduler picks it up.
 */
public class ApkDownloadProcessorFactory implements IApkDownloadProcessorFactory {

    private final ApkDownloadSource mSource;

    public ApkDownloadProcessorFactory(ApkDownloadSource source) {
        mSource = source;
    }

    @Override
    public Processor createProcessor(final IApkDownloadable downloadable) {
        if (downloadable == null || TextUtils.isEmpty(downloadable.getUrl())) {
            return null;
        }
        return new Processor() {
            @Override
            public void process() {
                new AppRecommendProviderHelper().addDownload(downloadable.getPackageName(), downloadable.getUrl(),
                        mSource.getLocalPath(downloadable.getPackageName()));
            }
        };
    }
}
