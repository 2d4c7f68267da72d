/*
 * Holds one download task's key, URL, URI, bean and extra data, plus the set of sync listeners
 * watching it. Listener add, remove and clear are synchronized on the observer. The static lookup
 * scans the observer map held by the IAdDownloader implementation to find the task for an
 * installed package.
 */
package com.baidu.searchbox.ad.download;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.download.ioc.IAdDownloader;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 保存一个下载任务的数据，并持有监听该下载事件的所有listener。
 */
public class AdDownloadObserver {

    public static final String TAG = "AdDownloadObserver";
    public static final boolean DEBUG = false;

    /**
     * Set from the app id passed to the constructor.
     */
    public final String mKey;
    private final String mUrl;

    public AdDownloadBean mDownloadBean;
    /**
     * A set, so adding the same listener twice keeps one entry.
     */
    public HashSet<IDownloadSyncListener> listeners = new HashSet<IDownloadSyncListener>();
    public Uri mUri;
    public final AdDownloadExtra downloadExtra;

    public AdDownloadObserver(String appId, String url, AdDownloadExtra extra) {
        this.mKey = appId;
        this.mUrl = url;
        this.downloadExtra = extra;
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * Keeps the URI in the shared extra in step with this field; the extra must not be null.
     */
    public void setUri(Uri uri) {
        mUri = uri;
        downloadExtra.uri = uri;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Returns false when the listener was already present.
     */
    public synchronized boolean addListener(IDownloadSyncListener listener) {
        return listeners.add(listener);
    }

    public synchronized boolean removeListener(IDownloadSyncListener listener) {
        return listeners.remove(listener);
    }

    public synchronized void clearListeners() {
        listeners.clear();
    }

    public boolean isListenersEmpty() {
        return listeners.isEmpty();
    }

    public AdDownloadBean getDownloadBean() {
        return mDownloadBean;
    }

    /**
     * Returns the live set itself, not a copy, and is not synchronized.
     */
    public HashSet<IDownloadSyncListener> getListeners() {
        return listeners;
    }

    /**
     * Linear scan that returns the first observer whose bean has this package name, in the map's
     * own iteration order. It returns null for an empty name or no match, and skips observers
     * without a bean.
     */
    public static AdDownloadObserver findByPackageName(String packageName) {
        IAdDownloader downloader = IAdDownloader.Impl.get();
        if (TextUtils.isEmpty(packageName)) return null;
        Map<String, AdDownloadObserver> map = downloader.getObserverMap();
        Set<Map.Entry<String, AdDownloadObserver>> entrySet = map.entrySet();
        for (Map.Entry<String, AdDownloadObserver> entry : entrySet) {
            AdDownloadObserver observer = entry.getValue();
            AdDownloadBean item = observer.getDownloadBean();
            if (item != null && TextUtils.equals(packageName, item.mPackageName)) {
                return observer;
            }
        }
        return null;
    }
}
