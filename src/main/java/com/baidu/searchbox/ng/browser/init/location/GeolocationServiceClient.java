/*
 * Acts as the browser kernel's client for download and location callbacks. Downloads go to
 * BrowserSettingsManager together with the stored application context, and are reported as
 * handled. Location start is always accepted, and location stop does nothing.
 */
package com.baidu.searchbox.ng.browser.init.location;

import android.content.Context;

import com.baidu.browser.sailor.BdSailorClient;
import com.baidu.searchbox.ng.browser.impl.BrowserSettingsManager;

/**
 * LBS定位服务客户端实现
 *
 */
public class GeolocationServiceClient extends BdSailorClient {

    private static final boolean DEBUG = false;
    private static final String TAG = "GeolocServiceClient";

    private Context mContext;

    public GeolocationServiceClient(Context context) {
        // Keeps the application context rather than the caller's, so the client does not hold a
        // shorter-lived context such as an Activity alive.
        mContext = context.getApplicationContext();
    }

    @Override
    public boolean onDownloadTask(String url, String contentDisposition,
            String mimetype, String referer, DownloadTaskType type,
            IDownloadTaskListener listener) {
        BrowserSettingsManager.getInstance().startDownload(mContext, url, contentDisposition, mimetype, referer, type, listener);
        // Returning true tells the caller the download was taken over here.
        return true;
    }

    @Override
    public boolean onStartLocation() {
        // Always reports that location start is accepted; no location work is started in this
        // method.
        return true;
    }

    @Override
    public void onStopLocation() {
    }
}
