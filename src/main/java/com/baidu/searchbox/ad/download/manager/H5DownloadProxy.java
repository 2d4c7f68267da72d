/*
 * Bridges one ad download to H5 page callbacks. It acts as the view of a download presenter built
 * in the constructor. It ignores the text and progress calls meant for a real view. Presenter
 * events reach the nested H5DownloadListener and onAppStateChange, which turn them into status
 * codes: "0" none, "1" downloading, "2" paused, "3" ready, "4" failed, "6" installed. They then
 * post one H5Message per registered callback as a List through EventBusWrapper. Callbacks are
 * registered under the id action_key_url_callbackId. lastStatus is shared with the listener so
 * that repeated app-state reports of the same status are not sent twice.
 */
package com.baidu.searchbox.ad.download.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.ad.download.IDownloadListener;
import com.baidu.searchbox.ad.download.IDownloadPresenter;
import com.baidu.searchbox.ad.download.IDownloadView;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.download.data.H5Message;
import com.baidu.searchbox.ad.download.ioc.IDownloadPresenterCreator;
import com.baidu.searchbox.ad.download.ioc.IFileDownloader;
import com.baidu.searchbox.ad.download.utils.AdDownloadUtils;
import com.baidu.searchbox.feed.ad.AdServiceLocator;
import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class H5DownloadProxy implements IDownloadView {

    public static final String TAG = "AdH5DownloadProxy";
    /**
     * Keyed by action + "_" + key + "_" + url + "_" + callbackId; each notification goes to every
     * entry.
     */
    public HashMap<String, CallbackEntry> callbacks = new HashMap<>();
    private AdClickInfo mDownload;
    private final AdDownloadBean mDownloadBean;
    private final IDownloadPresenter<AdClickInfo> mDownloadPresenter;
    /**
     * Updated by each listener callback and after each reported app-state change; onAppStateChange
     * compares against it.
     */
    private AdDownloadExtra.STATUS lastStatus;

    /**
     * The presenter gets this proxy as its view, a log sender chosen by the bean's log type, the
     * listener, the bean and the application context, and is then bound to the model.
     */
    public H5DownloadProxy(AdDownloadBean downloadBean, AdClickInfo download) {
        mDownloadBean = downloadBean;
        mDownload = download;
        lastStatus = mDownload.extra.status;
        mDownloadPresenter = IDownloadPresenterCreator.Factory.getInstance().createPresenter(IDownloadPresenterCreator.PresenterType.CommonPresenter,
                this, createAlsSender(mDownloadBean.logType), new H5DownloadListener(this), mDownloadBean, AdServiceLocator.getContextProvider().context().getApplicationContext());
        mDownloadPresenter.bindModel(mDownload);
        mDownloadPresenter.pause();
        mDownloadPresenter.cancel();
    }

    /**
     * Passes straight through to the presenter.
     */
    public void onClick(boolean realCheckStatus) {
        mDownloadPresenter.onClick(realCheckStatus);
    }

    public boolean onClick(AdDownloadExtra.STATUS status) {
        return mDownloadPresenter.onClick(status);
    }

    /**
     * Maps the presenter's state for the model's URI to the codes the page reads. "0" is also
     * returned, with percent and size reset, when there is no model, no URI, or the download has
     * not started.
     */
    public String getStatus() {
        if (mDownload == null) {
            return "0";
        }

        if (mDownload.extra.uri == null) {
            mDownload.extra.setPercent(0);
            mDownload.extra.setDownloadSize(0);
            return "0";
        }

        IFileDownloader.STATE state = mDownloadPresenter.getDownloadState(mDownload.extra.uri);
        switch (state) {
            case DOWNLOADING:
                return "1";
            case DOWNLOAD_PAUSED:
                return "2";
            case NOT_START:
                mDownload.extra.setPercent(0);
                mDownload.extra.setDownloadSize(0);
                return "0";
            case DOWNLOADED:
                return "3";
            case DOWNLOAD_FAILED:
                return "4";
        }
        return "0";
    }

    public boolean cancel() {
        return mDownloadPresenter.isDownloading();
    }

    @Override
    public void setViewTag(Object obj) {
        // The presenter may replace the model here; getStatus, onAppStateChange and the listener
        // read whichever model was set last.
        mDownload = (AdClickInfo) obj;
    }

    @Override
    public Object getViewTag() {
        return mDownload;
    }

    @Override
    public void setText(String title) {
    }

    @Override
    public int getMax() {
        // Always 100, the scale the percent values use.
        return Integer.parseInt("100");
    }

    @Override
    public void setMax(int max) {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void onAppStateChange(AdDownloadExtra.STATUS status) {
        // Only reports when a URI exists and the status differs from lastStatus. Afterwards
        // lastStatus takes the model's current status, not the argument.
        if (mDownload != null && mDownload.extra.uri != null && lastStatus != status) {
            switch (status) {
                case STATUS_INSTALL_SUCCESS: //安装成功
                    notifyListeners("6", "100", mDownload.extra.uri.toString(), mDownload.key);
                    break;
                case STATUS_SUCCESS: //安装包准备就绪
                    notifyListeners("3", "100", mDownload.extra.uri.toString(), mDownload.key);
                    break;
                case STATUS_NONE:
                    notifyListeners("0", "0", mDownload.extra.uri.toString(), mDownload.key);
                    break;
                default:
                    break;
            }
            lastStatus = mDownload.extra.status;
        }
    }

    public AdDownloadBean getDownloadBean() {
        return mDownloadBean;
    }

    public AdClickInfo getDownload() {
        return mDownload;
    }

    /**
     * The log type "UDP" selects H5UdpAlsSender; any other value, including null, selects
     * AlsSender.
     */
    private IDownloadPresenter.IAlsSender createAlsSender(String type) {
        if (TextUtils.equals(type, "UDP")) {
            return new H5UdpAlsSender(this);
        } else {
            return new AlsSender(this);
        }
    }

    public boolean isValid() {
        // Requires a non-empty bean URL, a valid bean, a non-empty download URL and a valid model.
        return !TextUtils.isEmpty(mDownloadBean.mUrl) && mDownloadBean.isDataValid() && !TextUtils.isEmpty(mDownload.downloadUrl) && mDownload.isDataValid();
    }

    public void reset() {
        if (mDownloadPresenter != null) {
            mDownloadPresenter.resume();
            mDownloadPresenter.install();
        }
    }

    /**
     * One JSON payload is built and shared by all messages. If it comes back empty, each message
     * carries wrapCallbackParams(null, 202) instead. Entries with an empty callbackId are skipped,
     * and nothing is posted when no message results.
     */
    private void notifyListeners(String status, String progress, String url, String key) {
        List<H5Message> list = new ArrayList<>();
        String jsonStr = AdDownloadUtils.buildDownloadStatusJson(status, progress, url, key);
        for (String id : callbacks.keySet()) {
            CallbackEntry entry = callbacks.get(id);
            if (entry == null) continue;
            String callbackId = entry.callbackId;
            if (TextUtils.isEmpty(callbackId)) continue;
            H5Message message = new H5Message();
            message.action = entry.action;
            message.callbackId = entry.callbackId;
            if (TextUtils.isEmpty(jsonStr)) {
                message.data = UnitedSchemeUtility.wrapCallbackParams(null, 202).toString();
            } else {
                message.data = jsonStr;
            }
            list.add(message);
        }
        if (!list.isEmpty()) {
            EventBusWrapper.post(list);
        }
    }

    /**
     * Only action and callbackId must be non-empty; a null key or url ends up as "null" inside the
     * id. Re-adding the same id replaces the earlier entry.
     */
    public void addCallback(String action, String callbackId, String url, String key) {
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(callbackId)) return;
        final String id = action + "_" + key + "_" + url + "_" + callbackId;
        callbacks.remove(id);
        CallbackEntry entry = new CallbackEntry();
        entry.action = action;
        entry.callbackId = callbackId;
        callbacks.put(id, entry);
    }

    /**
     * All four values must be non-empty, and they must match the ones given to addCallback to
     * build the same id.
     */
    public void removeCallback(String action, String callbackId, String url, String key) {
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(callbackId)
                || TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) return;
        final String id = action + "_" + key + "_" + url + "_" + callbackId;
        callbacks.remove(id);
    }

    @Override
    public Object getRealView() {
        return this;
    }

    /**
     * Each callback first copies the model's status into lastStatus, so a later onAppStateChange
     * reporting the same status stays silent.
     */
    private static class H5DownloadListener implements IDownloadPresenter.IAdDownloadListener {
        private H5DownloadProxy proxy;
        private int currentNewProgress;

        public H5DownloadListener(H5DownloadProxy proxy) {
            this.proxy = proxy;
        }

        @Override
        public void onClicked(AdClickInfo download) {
            proxy.lastStatus = proxy.mDownload.extra.status;
        }

        @Override
        public void onStart(Uri url, int percent) {
            proxy.lastStatus = proxy.mDownload.extra.status;
            // Sends an empty URL, unlike the other download callbacks.
            proxy.notifyListeners("1", String.valueOf(percent), "", proxy.mDownload.key);
        }

        @Override
        public void onPause(Uri url, int percent) {
            proxy.lastStatus = proxy.mDownload.extra.status;
            // Reports the model's stored percent rather than the percent argument.
            proxy.notifyListeners("2", String.valueOf(proxy.mDownload.extra.getPercent()),
                    url.toString(), proxy.mDownload.key);
        }

        @Override
        public void onProgressChanged(Uri url, int newProgress) {
            // Suppresses repeats: for progress 10, 10, 20 only two messages go out. The counter
            // starts at 0, so an initial 0 is not reported.
            if (currentNewProgress != newProgress) {
                proxy.lastStatus = proxy.mDownload.extra.status;
                proxy.notifyListeners("1", String.valueOf(newProgress),
                        url.toString(), proxy.mDownload.key);
                currentNewProgress = newProgress;
            }
        }

        @Override
        public void onSuccess(Uri url) {
            proxy.lastStatus = proxy.mDownload.extra.status;
            proxy.notifyListeners("3", "100", url.toString(), proxy.mDownload.key);
        }

        @Override
        public void onStopped(IDownloadListener.STATUS error) {
            proxy.lastStatus = proxy.mDownload.extra.status;
            // Failures always report progress "0" and an empty URL, whatever the error value.
            proxy.notifyListeners("4", "0", "", proxy.mDownload.key);
        }
    }

    private static class AlsSender implements IDownloadPresenter.IAlsSender {
        private H5DownloadProxy proxy;

        private AlsSender(H5DownloadProxy proxy) {
            this.proxy = proxy;
        }

        @Override
        public void sendALS(String eventType, String label, AdClickInfo download) {
            if (download == null) return;
            // Sends the event through AdDownloadUtils.logDownloadEvent using the proxy's bean; a
            // null download sends nothing.
            AdDownloadUtils.logDownloadEvent(eventType, label, proxy.getDownloadBean());
        }

        private void sendAls(String eventType, String label, AdDownloadBean ad) {
            if (ad == null) {
                return;
            }
            if (!ad.isValid()) {
                return;
            }

            Als.AlsBuilder builder = new Als.AlsBuilder();
            builder.setEventType(eventType);
            builder.setPackageName(ad.mPackageName);

            builder.setPage(ad.page);
            builder.setSource(ad.source);
            builder.setAdId(ad.adId);

            builder.setLabel(label);
            if (ad.extraParams != null) {
                builder.setExtras(ad.extraParams);
            }
            if (!TextUtils.isEmpty(ad.mExtraParam)) {
                builder.setExtraParam(ad.mExtraParam);
            }
            if (!TextUtils.isEmpty(ad.pageType)) {
                builder.setPageType(ad.pageType);
            }

            Als.send(builder);
        }
    }

    /**
     * Chosen for the "UDP" log type; it logs through AdDownloadUtils.logDownloadAction instead.
     */
    private static class H5UdpAlsSender implements IDownloadPresenter.IAlsSender {
        private H5DownloadProxy proxy;

        private H5UdpAlsSender(H5DownloadProxy proxy) {
            this.proxy = proxy;
        }

        @Override
        public void sendALS(String eventType, String label, AdClickInfo download) {
            if (download == null) return;
            AdDownloadUtils.logDownloadAction(eventType, label, proxy.getDownloadBean());
        }
    }

    /**
     * Holds the action and callbackId copied into each H5Message that notifyListeners posts.
     */
    public static class CallbackEntry {
        public String action;
        public String callbackId;
    }
}
