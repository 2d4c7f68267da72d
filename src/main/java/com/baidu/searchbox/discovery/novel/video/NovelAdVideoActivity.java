/*
 * Hosts a full-screen reward-video ad player whose behavior is chosen by an integer source read
 * from the launching Intent. processIntent must run first in onCreate, because every branch after
 * it reads the fields it fills. For source 1000 the activity turns a NovelAdVideoInfo, either
 * passed in the Intent or fetched from NovelAdVideoRepository, into a NovelAdDataInfo through
 * AdInfoTask, and subscribes to the view's AdPlaceholderEvent to request the reward. Sources 2000
 * and 3000 hand a prebuilt NovelAdDataInfo to the view. Lifecycle and back-key events are
 * forwarded to NovelAdVideoView, and onDestroy drops the event-bus subscription.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.story.data.AFDRewardInfo;

import rx.functions.Action1;

public class NovelAdVideoActivity extends NovelBaseActivity {

    private NovelAdVideoView mNovelAdVideoView;

    private NovelAdVideoInfo mNovelAdVideoInfo;

    /**
     * Mode switch read from extra "source_invoke_encourage_video"; it is 0 when absent, which
     * matches no branch in onCreate, so the view gets no ad data.
     */
    private int mInvokeSource;
    private int mReward;
    private String mRewardBookId;
    private String mRewardChapterId;
    /**
     * Read from extra "chapter_price" and used only as an argument to the ad-video request.
     */
    private int mCostBeans;
    private String mUbcValue;

    private String mCallback;
    private String mExitAlertTitle;

    /**
     * Prebuilt ad data for sources 2000 and 3000, read from the Intent directly or from its nested
     * "bundle" extra.
     */
    private NovelAdDataInfo mFreeNoAdNovelAdDataInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before the branch below, which depends on mInvokeSource and the ad objects
        // this call fills.
        processIntent();

        setContentView(R.layout.activity_video_player);
        mNovelAdVideoView = (NovelAdVideoView) findViewById(R.id.novel_ad_video_view);
        // With a NovelAdVideoInfo already in the Intent no request is made; otherwise the ad is
        // fetched. Both paths set up the reward subscription.
        if (mInvokeSource == 1000) {
            if (mNovelAdVideoInfo != null) {
                UiThreadUtil.runOnUiThread(new AdInfoTask(mNovelAdVideoInfo));
                getNovelVideoReward();
            } else {
                payPageAdVideoRequest();
            }
        } else if (mInvokeSource == 2000) {
            if (mFreeNoAdNovelAdDataInfo != null && mNovelAdVideoView != null) {
                mNovelAdVideoView.setNovelAdDataInfo(mFreeNoAdNovelAdDataInfo);
            }
        } else if (mInvokeSource == 3000) {
            // Source 3000 also passes the exit-dialog title, callback and ubc value to the view,
            // which 2000 does not.
            if (mFreeNoAdNovelAdDataInfo != null && mNovelAdVideoView != null) {
                mNovelAdVideoView.setNovelAdDataInfo(mFreeNoAdNovelAdDataInfo);
                mNovelAdVideoView.setNovelAdExitDialogTitle(mExitAlertTitle);
                mNovelAdVideoView.setCallback(mCallback);
                mNovelAdVideoView.setUbcValue(mUbcValue);
            }
        }
        // Sent on every launch, whatever the source.
        AlsEventHelper.sendCardClick(NovelCustomAls.DaPage.ENTRANCE);
    }

    /**
     * Starts the asynchronous ad load and then registers the reward listener straight away,
     * without waiting for the load, so the subscription exists whichever callback fires.
     */
    private void payPageAdVideoRequest() {
        NovelAdVideoRepository.getInstance().loadAdVideo(new NovelAdVideoRepository.LoadDataCallback() {

            @Override
            public void onSuccess(Object data) {
                // The result is cast to NovelAdVideoInfo; AdInfoTask then checks its nested
                // structure before using it.
                startAdVideo((NovelAdVideoInfo) data);
            }

            public void startAdVideo(NovelAdVideoInfo novelAdVideoInfo) {
                UiThreadUtil.runOnUiThread(new AdInfoTask(novelAdVideoInfo));
            }

            @Override
            public void onError(String message) {
                // A failed load shows the view's error state through the same UI-thread helper
                // used for success.
                UiThreadUtil.runOnUiThread(new DataErrorTask());
            }
        }, mCostBeans, null, null, false);

        getNovelVideoReward();
    }

    /**
     * Subscribes this activity to AdPlaceholderEvent so that each event starts a reward request;
     * the subscription lasts until the unregister call in onDestroy.
     */
    private void getNovelVideoReward() {
        EventBusWrapper.registerOnMainThread(this, NovelAdVideoView.AdPlaceholderEvent.class,
                new Action1<NovelAdVideoView.AdPlaceholderEvent>() {
                    @Override
                    public void call(NovelAdVideoView.AdPlaceholderEvent event) {
                        onRewardEvent(event);
                    }

                    public void onRewardEvent(NovelAdVideoView.AdPlaceholderEvent event) {
                        // Milliseconds divided by 1000 and truncated to an int count of seconds,
                        // e.g. 5,999 ms gives 5.
                        int time = (int) (System.currentTimeMillis() / 1000);

                        // No request is sent unless book id, chapter id and a non-zero reward all
                        // came from the Intent; with the default reward of 0 the event is ignored.
                        if (TextUtils.isEmpty(mRewardBookId) || TextUtils.isEmpty(mRewardChapterId) || mReward == 0) {
                            return;
                        }

                        NovelAdVideoRepository.getInstance().loadRewardInfo(
                                mReward, time, mRewardBookId, mRewardChapterId,
                                new NovelAdVideoRepository.LoadDataCallback() {

                                    @Override
                                    public void onSuccess(Object data) {
                                        onRewardSaved((NovelAdVideoResponse) data);
                                    }

                                    @Override
                                    public void onError(String message) {

                                    }

                                    public void onRewardSaved(NovelAdVideoResponse response) {

                                    }
                                });
                    }
                });
    }

    /**
     * Switches the view to its data-error state and does nothing if the view was not found.
     */
    private class DataErrorTask implements Runnable {
        @Override
        public void run() {
            if (mNovelAdVideoView != null) {
                mNovelAdVideoView.showDataErrorView();
            }
        }
    }

    /**
     * Flattens the first entry at each level (ad, adInfo, material, info) into one
     * NovelAdDataInfo, adds the activity's reward fields, then hands the result to the view.
     */
    private class AdInfoTask implements Runnable {
        private NovelAdVideoInfo videoInfo;

        public AdInfoTask(NovelAdVideoInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        @Override
        public void run() {
            // Rejects data with a null or empty link on the path to content, adCommon and video,
            // because the code below dereferences all of these without further checks.
            if (!isAdVideoDataRight(videoInfo)) {
                if (mNovelAdVideoView != null) {
                    mNovelAdVideoView.showDataErrorView();
                }
                return;
            }

            // Any exception while copying is logged, and the view is then left without ad data.
            try {
                NovelAdVideoInfo.Content content = videoInfo.novel.eva.dataset.data.ad.get(0)
                        .adInfo.get(0).material.get(0).info.get(0).content;
                NovelAdDataInfo novelAdDataInfo = new NovelAdDataInfo();
                AFDRewardInfo afdRewardInfo = new AFDRewardInfo();
                // videoJudgeTime comes from the data level, not from the chosen content.
                afdRewardInfo.videoJudgeTime = videoInfo.novel.eva.dataset.data.videoJudgeTime;
                novelAdDataInfo.afdRewardInfo = afdRewardInfo;
                // Reward context comes from the Intent fields, not from the ad response.
                novelAdDataInfo.invokeSource = mInvokeSource;
                novelAdDataInfo.chapterId = mRewardChapterId;
                novelAdDataInfo.bookId = mRewardBookId;
                novelAdDataInfo.reward = mReward;
                novelAdDataInfo.video = content.video;
                novelAdDataInfo.cover = content.video.cover;
                novelAdDataInfo.icon = content.adCommon.brandUrl;
                novelAdDataInfo.name = content.adCommon.brandName;
                novelAdDataInfo.title = content.adCommon.title;
                if (content.encourageInfo != null) {
                    novelAdDataInfo.score = content.encourageInfo.score;
                    novelAdDataInfo.comments = content.encourageInfo.comments;
                }
                // Empty string by default when there is no operate block; in that case type stays
                // null and getVideoType returns 0.
                novelAdDataInfo.packageName = "";
                if (content.operate != null) {
                    novelAdDataInfo.type = content.operate.type;
                    novelAdDataInfo.btnDesc = content.operate.desc;
                    novelAdDataInfo.jumpUrl = content.operate.url;
                    novelAdDataInfo.packageName = content.operate.packageName;
                }

                // Assigned only when present, so deeplink stays null otherwise.
                String deeplink = videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0).material.get(0).info.get(0).deeplink;
                if (deeplink != null) {
                    novelAdDataInfo.deeplink = deeplink;
                }

                // Only the first extra is examined, and only if its key is exactly "extraParam";
                // e.g. extras [{k:"other"}, {k:"extraParam"}] leave extraParam null.
                NovelAdVideoInfo.Extra[] extras = videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0).extra;
                if (extras != null && extras.length > 0) {
                    NovelAdVideoInfo.Extra extra = extras[0];
                    if (extra != null) {
                        if ("extraParam".equals(extra.k)) {
                            novelAdDataInfo.extraParam = extra.v;
                        }
                    }
                }
                // Copies the show and click tracking URLs from the content's monitor entries.
                novelAdDataInfo.setAdMonitorUrl(content);

                if (mNovelAdVideoView != null) {
                    mNovelAdVideoView.setNovelAdDataInfo(novelAdDataInfo);
                }

            } catch (Exception e) {
                NovelLog.e("Novel payPage AdVideo Request:", e.getMessage());
            }
        }
    }

    /**
     * Walks the same nested path AdInfoTask reads, checking that each list is non-null and
     * non-empty before indexing element 0; the first failing link short-circuits to false.
     */
    private boolean isAdVideoDataRight(NovelAdVideoInfo videoInfo) {
        return videoInfo.novel != null
                && videoInfo.novel.eva != null
                && videoInfo.novel.eva.dataset != null
                && videoInfo.novel.eva.dataset.data != null
                && videoInfo.novel.eva.dataset.data.ad != null
                && videoInfo.novel.eva.dataset.data.ad.size() > 0
                && videoInfo.novel.eva.dataset.data.ad.get(0).adInfo != null
                && videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.size() > 0
                && videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0).material != null
                && videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0).material.size() > 0
                && videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0).material.get(0).info != null
                && videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0).material.get(0).info.size() > 0
                && videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0).material.get(0).info.get(0).content != null
                && videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0).material.get(0).info.get(0).content.adCommon != null
                && videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0).material.get(0).info.get(0).content.video != null;

    }

    /**
     * With no Intent every field keeps its default, so onCreate takes no source branch.
     */
    private void processIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mCallback = intent.getStringExtra("callback");
        mRewardBookId = intent.getStringExtra("bookid");
        mRewardChapterId = intent.getStringExtra("chapterID");
        mExitAlertTitle = intent.getStringExtra("sign_ad_reward");
        mReward = intent.getIntExtra("reward", 0);
        mInvokeSource = intent.getIntExtra("source_invoke_encourage_video", 0);
        mCostBeans = intent.getIntExtra("chapter_price", 0);
        mUbcValue = intent.getStringExtra("ubcValue");
        // Either ad payload extra may be null; onCreate checks each one before use.
        mNovelAdVideoInfo = (NovelAdVideoInfo) intent.getParcelableExtra("novel_ad_video_info");
        mFreeNoAdNovelAdDataInfo = (NovelAdDataInfo) intent.getSerializableExtra("no_ad_invoke_encourage_video_data_info");
        // 兜底从 bundle 中读取
        if (mFreeNoAdNovelAdDataInfo == null) {
            // Fallback for when the data was put inside a nested "bundle" extra instead of
            // directly on the Intent.
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                // The class loader is set before reading so the bundle can resolve NovelAdDataInfo
                // when unmarshalling the Serializable.
                bundle.setClassLoader(NovelAdDataInfo.class.getClassLoader());
                mFreeNoAdNovelAdDataInfo = (NovelAdDataInfo) bundle.getSerializable("no_ad_invoke_encourage_video_data_info");
            }
        }
    }

    /**
     * Forwards to the view after the base class has handled the step; onStop, onResume and
     * onDestroy follow the same pattern.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mNovelAdVideoView != null) {
            mNovelAdVideoView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mNovelAdVideoView != null) {
            mNovelAdVideoView.onStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNovelAdVideoView != null) {
            mNovelAdVideoView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNovelAdVideoView != null) {
            mNovelAdVideoView.onDestroy();
        }
        // Ends the subscription made in getNovelVideoReward, if one was made.
        EventBusWrapper.unregister(this);
    }

    /**
     * super is not called, so the default back handling does not run in this method; the key press
     * is only forwarded to the view.
     */
    @Override
    public void onBackPressed() {
        if (mNovelAdVideoView != null) {
            mNovelAdVideoView.onBackPressed();
        }
    }

}
