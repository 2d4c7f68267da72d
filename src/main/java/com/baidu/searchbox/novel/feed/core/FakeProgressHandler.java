/*
 * Advances a fake download percent on a Handler message loop that schedules its own next tick. The
 * loop stops when the fake value reaches a configured cap, the download leaves the downloading
 * state, the network drops or the bound objects are collected. bind must run before start, because
 * handleMessage reads the weak references without a null check. Each tick either catches the fake
 * percent up to the real display percent or pushes it one step further through the presenter's
 * progress listener.
 */
package com.baidu.searchbox.novel.feed.core;

import android.os.Handler;
import android.os.Message;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.exp.AdPreferenceStore;

import java.lang.ref.WeakReference;

public class FakeProgressHandler extends Handler {

    private static final String TAG = "AdFakeProgressHandler";
    private static final int MSG_PROGRESS_UPDATE = 1;
    private final int maxProgress = AdPreferenceStore.instance.getFakeProgress();
    private int progress = AdPreferenceStore.instance.getFakeProgressTime();
    private final long totalSize = AdPreferenceStore.instance.getDownloadFakeSpeed();
    private boolean enabled = AdPreferenceStore.instance.isFakeProgressSwitch();

    private WeakReference<AdClickInfo> downloadRef;
    private WeakReference<BaseAdAppDownloadNewPresenter> presenterRef;

    FakeProgressHandler() {
    }

    void bind(BaseAdAppDownloadNewPresenter presenter, AdClickInfo download) {
        downloadRef = new WeakReference<>(download);
        presenterRef = new WeakReference<>(presenter);
    }

    /**
     * Sets the tick pacing value from bytes received: for example, 5000 bytes with maxProgress 90
     * and totalSize 1500 give 5000*90/100/1500 = 3. Non-positive inputs keep the previous value.
     */
    void updateProgress(long receivedBytes) {
        if (receivedBytes <= 0 || totalSize <= 0) {
            return;
        }
        progress = (int) ((float) receivedBytes * maxProgress / 100f / totalSize);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != MSG_PROGRESS_UPDATE) {
            stopTicking();
            return;
        }

        AdClickInfo download = downloadRef.get();
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (download == null || presenter == null || presenter.downloadProgressListener == null) {
            stopTicking();
            return;
        }

        if (!enabled) {
            download.extra.setFakePercent(0);
            stopTicking();
            return;
        }

        if (!NetWorkUtils.isNetworkConnected()) {
            presenter.pauseDownload(presenter, download);
            stopTicking();
            return;
        }

        if (download.extra.status != AdDownloadExtra.STATUS.STATUS_DOWNLOADING) {
            stopTicking();
            return;
        }

        int fakePercent = download.extra.getFakePercent();
        if (fakePercent >= maxProgress) {
            stopTicking();
            return;
        }

        // Fake progress never lags the real percent; when it is equal or ahead, fakePercent + 1 is
        // sent as the next value through the listener's onError.
        if (fakePercent < download.extra.getDisplayPercent()) {
            download.extra.setFakePercent(download.extra.getDisplayPercent());
        } else {
            presenter.downloadProgressListener.onError(download.extra.uri, fakePercent + 1);
        }
        scheduleNext();
    }

    void stopTicking() {
        removeMessages(MSG_PROGRESS_UPDATE);
    }

    /**
     * Pending ticks are removed first, so repeated calls do not leave two loops running.
     */
    void start() {
        stopTicking();
        Message message = new Message();
        message.what = MSG_PROGRESS_UPDATE;
        sendMessage(message);
    }

    /**
     * The delay in ms is progress*1000/maxProgress, so progress 3 and maxProgress 90 give 3000/90
     * = 33 ms between ticks.
     */
    private void scheduleNext() {
        Message message = new Message();
        message.what = MSG_PROGRESS_UPDATE;
        sendMessageDelayed(message, progress * 1000 / maxProgress);
    }
}
