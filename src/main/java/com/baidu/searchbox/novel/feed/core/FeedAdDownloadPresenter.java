/*
 * Renders an ad download's state as button text and passes app state changes on to the view.
 * updateView turns the entry's status into a string resource through getButtonTextRes and shows
 * it. It then overrides that text for a finished download that is still marked as downloading.
 * onAppStateChange lets the base presenter react first and then informs the view.
 */
package com.baidu.searchbox.novel.feed.core;

import com.baidu.searchbox.ad.download.IDownloadPresenter;
import com.baidu.searchbox.ad.download.IDownloadView;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.novel.feed.R;

public class FeedAdDownloadPresenter extends BaseAdAppDownloadNewPresenter<IDownloadView, AdClickInfo> {


    public FeedAdDownloadPresenter(IDownloadView downloadView,
                                 IDownloadPresenter.IAlsSender alsSender, IDownloadPresenter.IAdDownloadListener iAdDownloadListener,
                                 AdDownloadBean adDownloadSet) {
        super(downloadView,alsSender,iAdDownloadListener,adDownloadSet);
    }

    @Override
    public void updateView(AdClickInfo download) {
        String statusText = getContext().getResources().getString(getButtonTextRes(download.extra.status));
        mDownloadView.setText(statusText);
        // Example: status STATUS_DOWNLOADING with progress 100 first sets the downloading label.
        // That label is immediately replaced with the install label.
        if (download.extra.status == AdDownloadExtra.STATUS.STATUS_DOWNLOADING
                && download.extra.getProgress() == 100) {
            statusText = getContext().getResources().getString(R.string.feed_ad_button_install);
            mDownloadView.setText(statusText);
        }

    }

    @Override
    protected void onAppStateChange(AdDownloadExtra.STATUS status) {
        // The base class handles the state change before the view is told about it.
        super.onAppStateChange(status);
        mDownloadView.onAppStateChange(status);
    }


    /**
     * Any status without its own case falls back to the download label, the same label STATUS_NONE
     * gets.
     */
    protected static
    int getButtonTextRes(AdDownloadExtra.STATUS status) {
        switch (status) {
            case STATUS_NONE:
                return R.string.feed_ad_button_download;
            case STATUS_DOWNLOADING:
                return R.string.feed_ad_button_downloading;
            case STATUS_PAUSED:
                return R.string.feed_ad_button_continue;
            case STATUS_SUCCESS:
                return R.string.feed_ad_button_install;
            case STATUS_INSTALL_SUCCESS:
                return R.string.feed_ad_button_open;
            case STATUS_FAILED_RETRY:
                return R.string.feed_ad_button_failed_retry;
            default:
                return R.string.feed_ad_button_download;
        }
    }

}
