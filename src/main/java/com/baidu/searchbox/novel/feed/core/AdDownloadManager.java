/*
 * Keeps one AdDownloadObserver per download key and forwards start, resume, delete, install and
 * state queries to the file downloader. A task is restored from AdDownloadCache when a stored
 * entry already has a uri. Uri-based operations find each task whose observer uri matches and
 * notify its sync listeners; startDownload is what first ties a task to a uri. Tasks leave the map
 * through remove, pause or delete. The map is a plain HashMap with no locking of its own.
 */
package com.baidu.searchbox.novel.feed.core;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.ad.AdConfigStore;
import com.baidu.searchbox.ad.download.AdDownloadObserver;
import com.baidu.searchbox.ad.download.IDownloadListener;
import com.baidu.searchbox.ad.download.IDownloadSyncListener;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.download.ioc.IAdDownloader;
import com.baidu.searchbox.ad.download.ioc.IFileDownloader;
import com.baidu.searchbox.ad.download.manager.AdDownloadCache;
import com.baidu.searchbox.ad.download.utils.AdDownloadUtils;
import com.baidu.searchbox.ad.exp.AdPreferenceStore;
import com.baidu.searchbox.novel.download.utils.NovelDownloadUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdDownloadManager implements IAdDownloader {

    public static final boolean DEBUG = false;
    public static final String TAG = "AdDownloadManager";

    /**
     * Maps download key to observer; filled by getOrCreateTask and findByKey.
     */
    private final HashMap<String, AdDownloadObserver> tasks;
    private final IFileDownloader fileDownloader;
    private final AdDownloadCache store;

    @Override
    public Map getDownloadMap() {
        return getTasks();
    }

    public HashMap<String, AdDownloadObserver> getTasks() {
        return tasks;
    }

    public AdDownloadManager() {
        this.tasks = new HashMap<>(10);
        this.fileDownloader = IFileDownloader.NoOpFileDownloader.getInstance();
        this.store = AdDownloadCache.getInstance();
    }

    @Override
    public void downloadSync(AdClickInfo download, IDownloadSyncListener listener) {
        // The task is created or restored before the listener is attached, so a listener can
        // register before startDownload runs.
        getOrCreateTask(download).addListener(listener);
    }

    /**
     * A stored entry wins only if it already has a uri; its extra then replaces the caller's, so
     * the click info and the observer share one progress object. Otherwise the caller's entry is
     * stored. Either way the entry is written back to the cache and the new task is put in the
     * map; an existing task is returned unchanged.
     */
    private AdDownloadObserver getOrCreateTask(AdClickInfo download) {
        String key = download.getDownloadKey();
        AdDownloadObserver task = tasks.get(key);
        if (task == null) {
            AdClickInfo fromStore = store.getEntry(key);
            if (fromStore != null && fromStore.extra.uri != null) {
                download.extra = fromStore.extra;
                store.putEntry(fromStore);
                task = new AdDownloadObserver(key, fromStore.downloadUrl, fromStore.extra);
            } else {
                store.putEntry(download);
                task = new AdDownloadObserver(key, download.downloadUrl, download.extra);
            }
            tasks.put(key, task);
        }
        return task;
    }

    @Override
    public void remove(String key) {
        // Null keys and unknown keys are ignored.
        if (key == null) return;

        AdDownloadObserver observer = tasks.get(key);
        if (observer == null) return;
        // Listeners are cleared before removal, so any reference still held to the observer stops
        // delivering events.
        observer.clearListeners();
        tasks.remove(key);
    }

    /**
     * Detaches the first task whose uri matches by clearing its listeners and removing it from the
     * map; the file downloader is not called. The loop breaks right after removal, because going
     * on over the modified HashMap would throw ConcurrentModificationException.
     */
    @Override
    public void pause(Uri uri) {
        if (uri == null) {
            return;
        }
        Set<Entry<String, AdDownloadObserver>> entrySet = tasks.entrySet();
        for (Entry<String, AdDownloadObserver> entry : entrySet) {
            AdDownloadObserver task = entry.getValue();
            if (task != null && uri.equals(task.getUri())) {
                task.clearListeners();
                tasks.remove(task.mKey);
                break;
            }
        }
    }

    @Override
    public Uri startDownload(AdClickInfo download, final IDownloadListener downloadListener) {
        String url = download.downloadUrl;
        // An empty URL stops at once with PARAMETER_ERROR and returns null, without creating a
        // task.
        if (TextUtils.isEmpty(download.downloadUrl)) {
            downloadListener.onStopped(IDownloadListener.STATUS.PARAMETER_ERROR);
            return null;
        }

        // get & update observer
        AdDownloadObserver observer = getOrCreateTask(download);

        ContentValues ctv = new ContentValues();
        JSONObject jsonExtra = new JSONObject();
        String source = download.source;
        // A missing source gets a fixed fallback label in the extra JSON.
        if (TextUtils.isEmpty(source)) {
            source = "apk_yuansheng_unknown";
        }
        try {
            jsonExtra.put("source", source);
        } catch (JSONException e) {
        }

        // 有pageUrl时隐藏安装完成通知
        if (!TextUtils.isEmpty(download.pageUrl)
                || !TextUtils.isEmpty(AdConfigStore.getInstance().getPageUrl(download.packageName))) {
            try {
                jsonExtra.put("hide_install_complete", 1);
            } catch (JSONException e) {
            }
        }

        // Download visible configuration
        boolean visible = AdPreferenceStore.instance.isDownloadNotifyVisible();
        // Visibility is 1 when notifications are on and 2 when off; the title and the extra fields
        // below are added only when visible.
        ctv.put("visibility", visible ? 1 : 2);
        // 开启通知才展示标题等
        if (visible) {
            // put application name as title
            ctv.put("title", download.appName);

            // extra information
            try {
                // extraParam is written under the icon key and logExtra under versioncode; empty
                // values are left out.
                if (!TextUtils.isEmpty(download.extraParam)) {
                    jsonExtra.put("icon", download.extraParam);
                }

                if (!TextUtils.isEmpty(download.logExtra)) {
                    jsonExtra.put("versioncode", download.logExtra);
                }
            } catch (JSONException e) {
            }
        }

        // start download
        ctv.put("extra_info", jsonExtra.toString());
        // The listener goes straight to the file downloader, not to the observer; the observer is
        // then tied to the returned uri so later uri-based calls can find it.
        Uri uri = fileDownloader.insert(url, ctv, downloadListener);
        observer.setUri(uri);

        // inform setUri
        Iterator<IDownloadSyncListener> iterator = observer.listeners.iterator();
        // Sync listeners learn the uri through onStart; the 4001 report follows only if onRequest
        // has attached a bean.
        while (iterator.hasNext()) {
            iterator.next().onStart(uri);
        }
        if (observer.mDownloadBean != null) {
            AdDownloadUtils.reportDownloadProgress(observer.mDownloadBean, 4001);
        }

        return uri;
    }

    @Override
    public Uri download(Uri uri, IDownloadListener downloadListener) {
        // Every task with a matching uri, not just the first, gets onResume before the file
        // downloader is asked to download; tasks without a uri are skipped.
        for (AdDownloadObserver observer : tasks.values()) {
            if (observer == null
                    || observer.mUri == null
                    || !observer.mUri.equals(uri)) {
                continue;
            }

            // inform setUri
            Iterator<IDownloadSyncListener> iterator = observer.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onResume(uri);
            }
        }

        // start download
        return fileDownloader.download(uri, downloadListener);
    }

    @Override
    public void resume(Uri uri) {
        // Unlike download, this resumes the file downloader first and tells listeners afterwards.
        fileDownloader.resume(uri);
        for (AdDownloadObserver observer : tasks.values()) {
            if (observer == null
                    || observer.mUri == null
                    || !observer.mUri.equals(uri)) {
                continue;
            }

            // inform setUri
            Iterator<IDownloadSyncListener> iterator = observer.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onResume(uri);
            }
        }
    }

    @Override
    public void delete(Uri uri) {
        // After onCancel reaches matching listeners, pause(uri) drops the first matching task from
        // the map.
        fileDownloader.delete(uri);
        for (AdDownloadObserver observer : tasks.values()) {
            if (observer == null
                    || observer.mUri == null
                    || !observer.mUri.equals(uri)) {
                continue;
            }

            // inform setUri
            Iterator<IDownloadSyncListener> iterator = observer.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onCancel(uri);
            }
        }
        pause(uri);
    }

    @Override
    public void install(Uri uri) {
        fileDownloader.install(uri);
        // Matching listeners are notified through onPause with percent 0 after installation is
        // requested.
        for (AdDownloadObserver observer : tasks.values()) {
            if (observer == null
                    || observer.mUri == null
                    || !observer.mUri.equals(uri)) {
                continue;
            }

            // inform setUri
            Iterator<IDownloadSyncListener> iterator = observer.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onPause(uri, 0);
            }
        }
    }

    @Override
    public boolean isDownloading(Uri uri) {
        return fileDownloader.isDownloading(uri);
    }

    @Override
    public void onRequest(AdDownloadBean downloadBean, AdClickInfo download) {
        // A null bean, or one with no URL, is ignored and creates no task.
        if (downloadBean == null || TextUtils.isEmpty(downloadBean.mUrl)) {
            return;
        }
        downloadBean.isValid();

        // get & update observer
        AdDownloadObserver observer = getOrCreateTask(download);

        // The bean takes the click's page URL, replacing any it had, and becomes the task's bean,
        // which startDownload reads for its 4001 report.
        downloadBean.pageUrl = download.pageUrl;
        observer.mDownloadBean = downloadBean;
    }

    @Override
    public IFileDownloader.STATE getState(Uri uri) {
        return fileDownloader.getState(uri);
    }

    @Override
    public boolean isInstalled(Context context, String packageName) {
        return NovelDownloadUtils.isInstalled(context, packageName);
    }

    @Override
    public void registerListener(String key, IDownloadSyncListener listener) {

    }

    /**
     * Works like getOrCreateTask but never builds a task from the caller: a task is restored only
     * from a cached entry that has a uri, and null is returned otherwise.
     */
    @Override
    public AdDownloadExtra findByKey(String key) {
        AdDownloadObserver observer = tasks.get(key);
        if (observer == null) {
            AdClickInfo fromStore = store.getEntry(key);
            if (fromStore != null && fromStore.extra.uri != null) {
                store.putEntry(fromStore);
                observer = new AdDownloadObserver(key, fromStore.downloadUrl, fromStore.extra);
                tasks.put(key, observer);
            }
        }
        return observer != null ? observer.downloadExtra : null;
    }

    /**
     * Copies status, display percent and fake percent from the given click into the existing
     * task's extra; the uri is copied only if the task has none. Without a task for the key,
     * nothing changes.
     */
    @Override
    public void cancel(AdClickInfo download) {
        AdDownloadObserver task = tasks.get(download.getDownloadKey());
        if (task != null) {
            AdDownloadExtra extra = task.downloadExtra;
            extra.status = download.extra.status;
            extra.setPercent(download.extra.getDisplayPercent());
            extra.setFakePercent(download.extra.getFakePercent());
            if (extra.uri == null) {
                extra.uri = download.extra.uri;
            }
        }
    }
}
