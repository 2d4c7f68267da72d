/*
 * Handles taps on the reward text and icon of an inner ad. A text tap that passes the click
 * throttle flushes the reader ad session, sends a click stat for the chapter and fetches ad video
 * data. Success starts NovelAdVideoActivity with the data. Failure retries while the reward info's
 * retry count is above zero, and then restores the count and shows a toast. An icon tap opens the
 * reward dialog for the chapter with the stored reward info.
 */
package com.baidu.searchbox.novel.ad.inner.handler;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.android.ActivityUtils;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.video.NovelAdDataInfo;
import com.baidu.searchbox.discovery.novel.video.NovelAdUbcStats;
import com.baidu.searchbox.discovery.novel.video.NovelAdVideoActivity;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.story.ad.ReaderAdShowStatManager;
import com.baidu.searchbox.story.advert.NovelAdFreeDialogUtils;
import com.baidu.searchbox.story.advert.NovelAdRepository;
import com.baidu.searchbox.story.data.AFDRewardInfo;
import com.baidu.searchbox.story.net.base.IResponseCallback;

public class AdVideoLauncher implements NovelAdInnerJiliTextView.Listener {
    /**
     * Null when the no-arg constructor is used. Its retry count is decremented by failed fetches
     * and reset from mRetryNumBackup once it reaches zero, and the same object is returned by
     * getRewardInfo.
     */
    private AFDRewardInfo rewardInfo;
    private String mChapterId;

    /**
     * Exposed through getVideoCallback, so other callers can feed fetch results into the same
     * launch and retry logic.
     */
    private IResponseCallback<NovelAdDataInfo> videoCallback = new IResponseCallback<NovelAdDataInfo>() {
        @Override
        public void onSuccess(NovelAdDataInfo dataInfo) {
            launchVideo(dataInfo);
        }

        @Override
        public void onFail() {
            //在剩余重试次数内重新拉取
            if (rewardInfo != null && rewardInfo.mRetryNum > 0) {
                // Decremented before each refetch. Starting at 2, two failures trigger two
                // refetches; a third failure finds 0, resets the count and shows the toast.
                rewardInfo.mRetryNum--;
                NovelAdRepository.getInstance().fetchNovelAdData(
                        new NovelAdRepository.NovelAdDataInfoCallback() {
                            @Override
                            public void onAdLoaded(NovelAdDataInfo dataInfo) {
                                videoCallback.onSuccess(dataInfo);
                            }
                        }, new NovelAdRepository.ErrorCallback() {
                            @Override
                            public void onError() {
                                videoCallback.onFail();
                            }
                        });
            } else {
                // Resetting lets the next text tap use the full retry count again. With a null
                // rewardInfo, a failure goes straight to the toast.
                if (rewardInfo != null) {
                    rewardInfo.mRetryNum = rewardInfo.mRetryNumBackup;
                }
                UniversalToast.makeText(NovelAppContext.getAppContext(),
                                R.string.novel_ad_video_parse_fail)
                        .showToast();
            }
        }

        public void launchVideo(NovelAdDataInfo dataInfo) {
            if (dataInfo != null) {
                Intent novelAdVideoIntent = new Intent(NovelAppContext.getAppContext(), NovelAdVideoActivity.class);
                // The activity is started from the application context, which on Android requires
                // FLAG_ACTIVITY_NEW_TASK.
                novelAdVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle extras = new Bundle();
                // The data goes into a nested bundle stored under "bundle". The class loader is
                // set so NovelAdDataInfo can be resolved when that bundle is read.
                extras.setClassLoader(NovelAdDataInfo.class.getClassLoader());
                extras.putSerializable("no_ad_invoke_encourage_video_data_info", dataInfo);
                novelAdVideoIntent.putExtra("source_invoke_encourage_video", 2000);
                novelAdVideoIntent.putExtra("bundle", extras);
                ActivityUtils.startActivitySafely(NovelAppContext.getAppContext(), novelAdVideoIntent);
            } else {
                // A successful fetch that delivers null data shows the same toast but skips the
                // retry path.
                UniversalToast.makeText(NovelAppContext.getAppContext(),
                                R.string.novel_ad_video_parse_fail)
                        .showToast();
            }
        }
    };


    public AdVideoLauncher() {
    }

    public AdVideoLauncher(AFDRewardInfo rewardInfo, String chapterId) {
        this.rewardInfo = rewardInfo;
        mChapterId = chapterId;
    }

    public AdVideoLauncher(NovelAdDataInfo dataInfo, String chapterId) {
        mChapterId = chapterId;
    }

    @Override
    public void onTextClick() {
        // Returns early when ClickThrottle reports a rapid click for a 2000 ms window, so no stats
        // are sent and no fetch starts.
        if (ClickThrottle.isRapidClick(2000L)) {
            return;
        }

        ReaderAdShowStatManager.flushSession(NovelCustomAls.DaArea.ICON);
        NovelAdUbcStats.sendEncourageAd("819", "click", "adpage", "adjili", mChapterId);

        NovelAdRepository.getInstance().fetchNovelAdData(
                new NovelAdRepository.NovelAdDataInfoCallback() {
                    @Override
                    public void onAdLoaded(NovelAdDataInfo dataInfo) {
                        videoCallback.onSuccess(dataInfo);
                    }
                }, new NovelAdRepository.ErrorCallback() {
                    @Override
                    public void onError() {
                        videoCallback.onFail();
                    }
                });
    }

    @Override
    public void onIconClick() {
        NovelAdFreeDialogUtils.showRewardDialog(mChapterId, rewardInfo == null ? null : rewardInfo);
    }

    public AFDRewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public IResponseCallback<NovelAdDataInfo> getVideoCallback() {
        return videoCallback;
    }
}
