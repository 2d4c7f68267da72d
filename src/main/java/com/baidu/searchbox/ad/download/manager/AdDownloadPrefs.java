/*
 * Lazily created singleton wrapper around the shared-preferences file named by SP_NAME;
 * AdDownloadCache reads and writes its entries here.
 */
package com.baidu.searchbox.ad.download.manager;

import com.baidu.android.util.sp.SharedPrefsWrapper;

public class AdDownloadPrefs extends SharedPrefsWrapper {
    private static final String SP_NAME = "com.baidu.searchbox_ad_download";

    private AdDownloadPrefs() {
        super(SP_NAME);
    }

    public static AdDownloadPrefs getInstance() {
        return AdDownloadPrefs.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AdDownloadPrefs INSTANCE = new AdDownloadPrefs();
    }
}
