/*
 * Loads reader banner items and builds the Android view shown for each one. updateBanner asks
 * ReaderBannerDataRepo for the next item; on success, the UI thread stores it, turns it into a
 * view through applyBanner, and reports the view and its subType to ReaderManager. The view's
 * attach listener starts BannerCountDownManager with the item's ad or banner time. When that count
 * ends, updateBanner(true) runs again, so the banner rotates for as long as views keep attaching.
 * A failed load restarts the countdown with RETRY_DELAY_SECONDS, so loading is retried instead of
 * stopping. release clears the singleton and the static updating flag.
 */
package com.baidu.searchbox.story.ad.readerbanner;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.ad.banner.businessimpl.BannerInvokeListenerImpl;
import com.baidu.searchbox.novel.ad.banner.businessimpl.InvokeBannerViewListenerImpl;
import com.baidu.searchbox.novel.ad.banner.businessimpl.JumpAdBannerViewListenerImpl;
import com.baidu.searchbox.novel.ad.banner.businessimpl.PicMobannerListenerImpl;
import com.baidu.searchbox.novel.ad.banner.businessimpl.RankingBannerListenerImpl;
import com.baidu.searchbox.novel.ad.banner.widget.BaseNovelAdBannerView;
import com.baidu.searchbox.novel.ad.banner.widget.NovelAdBannerBigPicDownloadView;
import com.baidu.searchbox.novel.ad.banner.widget.NovelAdBannerBigPicView;
import com.baidu.searchbox.novel.ad.banner.widget.NovelAdBannerNaDefaultView;
import com.baidu.searchbox.novel.ad.banner.widget.NovelAdBannerPicTextView;
import com.baidu.searchbox.novel.ad.banner.widget.NovelAdBannerPicView;
import com.baidu.searchbox.novel.ad.banner.widget.NovelAdBannerSmallPicDownloadView;
import com.baidu.searchbox.novel.ad.banner.widget.NovelAdBannerSmallPicView;
import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbility;
import com.baidu.searchbox.novel.common.download.entity.NovelAdDownloadEntity;
import com.baidu.searchbox.reader.ReaderManager;

/**
 * 负责 轮播图的广告、非广告View的管理
 */
public class BannerViewManager {
    public static final String BANNER_TYPE = "banner";
    public static final int RETRY_DELAY_SECONDS = 5;

    /**
     * Created once per manager instance, so release followed by getInstance also yields a new
     * repository.
     */
    ReaderBannerDataRepo bannerDataRepo;
    public View currentView;
    private static BannerViewManager instance;
    public BannerData currentBannerData;
    /**
     * Static, so its value outlives a released instance until release resets it.
     */
    private static boolean isUpdating;

    public static BannerViewManager getInstance() {
        if (instance == null) {
            synchronized (BannerViewManager.class) {
                if (instance == null) {
                    instance = new BannerViewManager();
                }
            }
        }
        return instance;
    }

    private BannerViewManager() {
        bannerDataRepo = new ReaderBannerDataRepo();
    }

    public ReaderBannerDataRepo getDataRepo() {
        return bannerDataRepo;
    }

    /**
     * 更新轮播图，会更新当前轮播图数据和轮播图的View
     * 如果已经开始过更新，且不为强制更新，则不会进行更新操作
     *
     * @param isForce 是否强制更新
     */
    public void updateBanner(boolean isForce) {
        NovelLog.d("bannerCountDown", "update bannerview :" + currentView);

        // Only release sets isUpdating back to false. After the first update has started,
        // non-forced calls return here until release, while the countdown path always forces.
        if (!isForce && isUpdating) {
            return;
        }
        // Set before the load starts, so a second non-forced call made while the load is still
        // running is also dropped.
        isUpdating = true;
        ReaderBannerDataRepo.LoadDataCallBack callBack = new ReaderBannerDataRepo.LoadDataCallBack() {
            @Override
            public void onLoadSuccess(final BannerData data) {
                // 获取到数据后，删除之前的，应用新数据
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The data is stored before applyBanner so that the attach listener,
                            // which reads this field later, sees the new item's times.
                            currentBannerData = data;
                            applyBanner(currentBannerData);
                            // ReaderManager is notified even when applyBanner built no view. In
                            // that case it receives the previous view or null, and an empty
                            // subType for null data.
                            ReaderManager.getInstance(NovelAppContext.getAppContext())
                                    .notifyBannerAdChange(currentView, currentBannerData != null ? currentBannerData.subType : "");
                        } catch (Exception e) {
                            NovelLog.printStackTrace(e);
                        }
                    }
                });
            }

            // On failure, the countdown, not this callback, schedules the next updateBanner. With
            // five seconds and the two-second cutoff in the countdown's tick, the reload fires
            // before the full five seconds pass.
            @Override
            public void onFail() {
                // 加载数据失败，reTry five seconds later
                BannerCountDownManager.getInstance().startCountDown(RETRY_DELAY_SECONDS);
                NovelLog.d("bannerCountDown", "load data fail retry after 5s:");
            }
        };
        // The callback may be invoked on any thread, which is why the success path switches to the
        // UI thread itself.
        bannerDataRepo.loadNextBanner(callBack);
    }

    /**
     * Chooses the view type from subType and checks the concrete data class before casting. If the
     * subType matches but the class does not, currentView keeps the previous view.
     */
    private void applyBanner(BannerData currentBannerData) {
        // Null data or an empty subType returns before the switch, so currentView and its listener
        // stay unchanged.
        if (currentBannerData == null || TextUtils.isEmpty(currentBannerData.subType)) {
            return;
        }

        switch (currentBannerData.subType) {
            case "banner_baidu":
                if (currentBannerData instanceof ImageBannerData) {
                    final ImageBannerData imageBannerData = (ImageBannerData) currentBannerData;
                    currentView = new NovelAdBannerPicView(true, imageBannerData.picUrl,
                            new PicMobannerListenerImpl(
                                    true, imageBannerData.androidCmd));
                }
                break;
            case "banner_fault":
                    // This default view is built without reading any field of the data, so the
                    // fault item's picture URLs and command do not affect it.
                    NovelAdBannerNaDefaultView view = new NovelAdBannerNaDefaultView(true);
                    RankingBannerListenerImpl impl = new RankingBannerListenerImpl(true);
                    view.setListener(impl);
                    currentView = view;
                break;
            case "banner_pic_text":
                if (currentBannerData instanceof PicTextBannerData) {
                    final PicTextBannerData banner = ((PicTextBannerData) currentBannerData);

                    currentView = new NovelAdBannerPicTextView(true)
                            .setImageUrl(banner.picUrl, false)
                            .setBannerDesc(banner.mText)
                            .setListener(new InvokeBannerViewListenerImpl(true, banner.androidCmd));
                }
                break;
            case "banner_pic":
                if (currentBannerData instanceof PicBannerData) {
                    final PicBannerData picBannerData = (PicBannerData) currentBannerData;

                    currentView = new NovelAdBannerPicView(true, picBannerData.picUrl,
                            new BannerInvokeListenerImpl(true,
                                    picBannerData.androidCmd));
                }
                break;
            case "afd":
                if (currentBannerData instanceof AdBannerData) {
                    AdBannerData adBannerData = (AdBannerData) currentBannerData;
                    currentView = createAdView(adBannerData);
                }
                break;
            // An unknown subType clears the view, so no attach listener is added and no countdown
            // starts from it.
            default:
                currentView = null;
                break;
        }

        // The countdown begins only when the view reaches a window, so a built but never-attached
        // banner does not rotate.
        if (currentView != null) {
            currentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Without data, the retry delay is used so that rotation still continues.
                    if (BannerViewManager.this.currentBannerData == null) {
                        BannerCountDownManager.getInstance()
                                .startCountDown(RETRY_DELAY_SECONDS);
                        return;
                    }

                    // A type of "ad" uses adTime; every other type, including null, uses
                    // bannerTime.
                    String bannerType = BannerViewManager.this.currentBannerData.mType;
                    BannerCountDownManager.getInstance().startCountDown(TextUtils.equals(bannerType, "ad")
                            ? BannerViewManager.this.currentBannerData.adTime
                            : BannerViewManager.this.currentBannerData.bannerTime);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        }
    }

    /**
     * Returns null for null data, an empty template name or an unknown template; the "afd" case
     * then leaves currentView null.
     */
    private View createAdView(AdBannerData data) {
        BaseNovelAdBannerView result = null;
        if (data == null || TextUtils.isEmpty(data.tplName)) {
            return result;
        }
        // The two download templates get a download ability. The plain image templates pass null,
        // so no download button behaviour is set.
        switch (data.tplName) {
            case "ad_big_image_download":
                result = new NovelAdBannerBigPicDownloadView(true)
                        .setImageUrl(data.mImage, false)
                        .setAdName(data.brandName)
                        .setBannerDesc(data.mTitle)
                        .setBtnAbility(createDownloadAbility(data))
                        .setListener(createClickListener(data));

                break;
            case "ad_big_image":
                result = new NovelAdBannerBigPicView(true)
                        .setImageUrl(data.mImage, false)
                        .setAdName(data.brandName)
                        .setBannerDesc(data.mTitle)
                        .setBtnAbility(null)
                        .setListener(createClickListener(data));
                break;
            case "ad_small_image":
                result = new NovelAdBannerSmallPicView(true)
                        .setImageUrl(data.mImage, false)
                        .setAdName(data.brandName)
                        .setBannerDesc(data.mTitle)
                        .setBtnAbility(null)
                        .setListener(createClickListener(data));
                break;
            case "ad_small_image_download":
                result = new NovelAdBannerSmallPicDownloadView(true)
                        .setImageUrl(data.mImage, false)
                        .setAdName(data.brandName)
                        .setBannerDesc(data.mTitle)
                        .setBtnAbility(createDownloadAbility(data))
                        .setListener(createClickListener(data));
                break;
        }
        return result;
    }

    /**
     * With no operate info, null is returned, and the download views then receive a null ability.
     */
    private NovelAdDownloadAbility createDownloadAbility(AdBannerData data) {
        if (data == null || data.operateInfo == null) {
            return null;
        }

        NovelAdDownloadEntity downloadConfig = new NovelAdDownloadEntity();
        // The button command is used as both the document id and the download URL.
        downloadConfig.setPackageName(data.operateInfo.mPackageName)
                .setDocId(data.operateInfo.buttonCmd)
                .setDownloadUrl(data.operateInfo.buttonCmd)
                .setExtraParam(data.extraParam);

        return new NovelAdDownloadAbility(downloadConfig);
    }

    /**
     * Every ad template shares this listener, which carries the deeplink, jump URL and show and
     * click URL lists.
     */
    private JumpAdBannerViewListenerImpl createClickListener(AdBannerData data) {
        if (data == null) {
            return null;
        }
        return new JumpAdBannerViewListenerImpl(true,
                data.deeplinkCmd, data.mJumpUrl, data.extraParam, data.showUrls, data.clickUrls);
    }


    /**
     * This does not cancel the countdown; BannerCountDownManager.release does that separately.
     */
    public static void release() {
        isUpdating = false;
        if (instance != null) {
            instance = null;
        }
    }
}
