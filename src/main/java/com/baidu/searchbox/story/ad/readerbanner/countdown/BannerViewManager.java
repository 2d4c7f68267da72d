/*
 * Loads the next reader banner from dataRepo, builds a view for it and hands that view to the
 * reader. It also schedules the following change through BannerCountDown. updateBanner is the
 * entry point, and the countdown calls it whenever time runs out, which makes a loop. On success,
 * the UI thread stores the data, builds bannerView in bindBanner, notifies ReaderManager and
 * starts the countdown for the banner's duration. On failure, it restarts the countdown for
 * RETRY_DELAY_SECONDS and tells the reader there is no banner. bindBanner ties the countdown to
 * the view's attach state and to the reader activity's pause and resume. release clears the static
 * updating flag and the singleton.
 */
package com.baidu.searchbox.story.ad.readerbanner.countdown;

import android.content.Context;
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
import com.baidu.searchbox.reader.interfaces.ILiteReaderLifecycle;
import com.baidu.searchbox.reader.interfaces.LiteReaderLifecycleAdapter;
import com.baidu.searchbox.story.ad.readerbanner.AdBannerData;
import com.baidu.searchbox.story.ad.readerbanner.BannerData;
import com.baidu.searchbox.story.ad.readerbanner.ImageBannerData;
import com.baidu.searchbox.story.ad.readerbanner.PicBannerData;
import com.baidu.searchbox.story.ad.readerbanner.PicTextBannerData;
import com.baidu.searchbox.story.ad.readerbanner.ReaderBannerDataRepo;
import com.baidu.searchbox.story.reader.ReaderLifecycleDispatcher;

public class BannerViewManager {
    private String gid;
    /**
     * Set by every updateBanner call that proceeds and cleared in this class only by release;
     * while it is true, calls with isBanned false return early.
     */
    public static boolean updating;

    /**
     * Current banner view handed to the reader; bindBanner leaves it unchanged when the data is
     * null or has no template.
     */
    public View bannerView;
    /**
     * Latest data from a successful load, possibly null; bindBanner switches on this field.
     */
    public BannerData bannerData;
    private static BannerViewManager instance;
    /**
     * Source of banner data; loadData on this repo answers from its cache.
     */
    GidBannerDataRepo dataRepo = new GidBannerDataRepo();

    private BannerViewManager() {

    }

    /**
     * Seconds to wait before trying again after a failed load.
     */
    public static final int RETRY_DELAY_SECONDS = 5;


    /**
     * Double-checked creation; release sets instance to null, so the next call builds a fresh
     * manager with a new repo.
     */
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

    public GidBannerDataRepo getDataRepo() {
        return dataRepo;
    }

    /**
     * The countdown always passes true, which forces a load even while updating is set.
     */
    public void updateBanner(boolean isBanned) {
        NovelLog.d("bannerCountDown", "update bannerview :" + bannerView);
        if (!isBanned && updating) {
            return;
        }
        updating = true;
        ReaderBannerDataRepo.LoadDataCallBack callBack = new ReaderBannerDataRepo.LoadDataCallBack() {
            @Override
            public void onSuccess(final BannerData data) {
                // The view building and the countdown start are posted to the UI thread because
                // they create and attach Android views.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            bannerData = data;
                            bindBanner(bannerData);
                            // The reader gets the new view with its template; the template is an
                            // empty string when no data came back.
                            ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyLightReaderBannerAdChange(bannerView, bannerData != null ? bannerData.mTemplate : "");
                            long mSeconds = 0;
                            if (bannerData != null) {
                                //根据banner类型取延迟换banner时间
                                mSeconds = "ad".equals(bannerData.mType) ? bannerData.mAdDuration : bannerData.mDuration;
                                BannerCountDown.getInstance().startCountDown(mSeconds);
                            }
                        } catch (Exception e) {
                            // An exception here is logged and swallowed; if it is thrown before
                            // startCountDown, no new countdown is scheduled from this load.
                            NovelLog.printStackTrace(e);
                        }

                    }
                });

            }

            @Override
            public void onFail() {
                // Because the countdown ends with updateBanner(true), failed loads repeat every 5
                // s. A call made while another count is running is ignored by startCountDown.
                BannerCountDown.getInstance().startCountDown(RETRY_DELAY_SECONDS);
                NovelLog.d("bannerCountDown", "load data fail retry after " + RETRY_DELAY_SECONDS + "s:");
                // A null view and empty template tell the reader to show no banner.
                ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyLightReaderBannerAdChange(null, "");
            }
        };

        // GidBannerDataRepo calls the callback before loadData returns, serving it from its cache.
        dataRepo.loadData(callBack);
    }

    /**
     * Chooses a view by template and checks each case's data type; a type mismatch leaves
     * bannerView as it was. The switch reads bannerData, which updateBanner has just set to data.
     */
    private void bindBanner(BannerData data) {

        if (data == null || TextUtils.isEmpty(data.mTemplate)) {
            return;
        }

        switch (bannerData.mTemplate) {
            // Ad templates are split further by mStyle in createAdView, which returns null for
            // unknown styles.
            case "afd" :
                if (bannerData != null && bannerData instanceof AdBannerData) {
                    bannerView = createAdView((AdBannerData) bannerData);
                }
                break;
            case "banner_pic_text" :
                if (bannerData != null && bannerData instanceof PicTextBannerData) {
                    PicTextBannerData ptData = (PicTextBannerData) bannerData;

                    // Picture-and-text banner whose click opens ptData.mScheme.
                    bannerView = new NovelAdBannerPicTextView(false).setImageUrl(ptData.mImageUrl, false).setBannerDesc(ptData.mText)
                            .setListener(new InvokeBannerViewListenerImpl(false, ptData.mScheme));
                }
                break;
            case "banner_pic":
                if (bannerData != null && bannerData instanceof PicBannerData) {
                    PicBannerData ptData = (PicBannerData) bannerData;

                    // Picture-only banner with a scheme click listener.
                    bannerView = new NovelAdBannerPicView(false, ptData.mImageUrl, new BannerInvokeListenerImpl(false, ptData.mScheme));
                }
                break;
            case "banner_baidu":
                if (bannerData != null && bannerData instanceof ImageBannerData) {
                    ImageBannerData ibData = (ImageBannerData) bannerData;

                    // Same picture view as banner_pic, but with a different listener for the
                    // click.
                    bannerView = new NovelAdBannerPicView(false, ibData.mImageUrl, new PicMobannerListenerImpl(false, ibData.mScheme));
                }
                break;
            // The fallback view uses no fields from the data, so it is built for any data class.
            case "banner_fault":
                NovelAdBannerNaDefaultView defaultView = new NovelAdBannerNaDefaultView(true);
                defaultView.setListener(new RankingBannerListenerImpl(true));
                bannerView = defaultView;
                break;
            default:

                // An unknown template clears the view, so the reader is notified with null.
                bannerView = null;
                break;
        }

        if (bannerView != null) {
            // Pauses and resumes the countdown with the reader activity, so time does not run
            // while the page is paused.
            final ILiteReaderLifecycle dismissPopupListener = new LiteReaderLifecycleAdapter() {

                @Override
                public void onActivityResume(Context context) {
                    super.onActivityResume(context);
                    BannerCountDown.getInstance().resumeCountDown();
                }

                @Override
                public void onActivityPause(Context context) {
                    super.onActivityPause(context);
                    BannerCountDown.getInstance().pauseCountDown();
                }
            };
            // The lifecycle listener is registered only while this view is attached, so pausing
            // and resuming follow the banner that is on screen.
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ReaderLifecycleDispatcher.getInstance().addReaderLifecycle(dismissPopupListener);
                    if (bannerData == null) {
                        // Without data, a 5-second count leads to another load. With data, resume
                        // only acts after a pause, because startCountDown has already started the
                        // count.
                        BannerCountDown.getInstance().startCountDown(5);
                    } else {
                        BannerCountDown.getInstance().resumeCountDown();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Removing the listener on detach means a replaced banner no longer pauses or
                    // resumes the shared countdown.
                    ReaderLifecycleDispatcher.getInstance().removeReaderLifecycle(dismissPopupListener);
                }
            });
        }
    }

    /**
     * Maps each of the four ad styles to a view. Download styles get a download ability and the
     * others get a null button ability. Every style gets the same kind of click listener.
     */
    private View createAdView(AdBannerData adBannerData) {
        if (adBannerData == null ||
                TextUtils.isEmpty(adBannerData.mStyle)) {
            return null;
        }

        BaseNovelAdBannerView result = null;
        switch (adBannerData.mStyle) {
            case "ad_big_image":
                result = (new NovelAdBannerBigPicView(false)
                        .setImageUrl(adBannerData.mImage, false)
                        .setAdName(adBannerData.mAdName)
                        .setBannerDesc(adBannerData.mTitle)
                        .setBtnAbility(null)
                        .setListener(createClickListener(adBannerData)));
                break;
            case "ad_big_image_download":
                result = (new NovelAdBannerBigPicDownloadView(false)
                        .setImageUrl(adBannerData.mImage, false)
                        .setAdName(adBannerData.mAdName)
                        .setBannerDesc(adBannerData.mTitle)
                        .setBtnAbility(createDownloadAbility(adBannerData))
                        .setListener(createClickListener(adBannerData)));
                break;
            case "ad_small_image":
                result = (new NovelAdBannerSmallPicView(false)
                        .setImageUrl(adBannerData.mImage, false)
                        .setAdName(adBannerData.mAdName)
                        .setBannerDesc(adBannerData.mTitle)
                        .setBtnAbility(null)
                        .setListener(createClickListener(adBannerData)));
                break;
            case "ad_small_image_download":
                result = (new NovelAdBannerSmallPicDownloadView(false)
                        .setImageUrl(adBannerData.mImage, false)
                        .setAdName(adBannerData.mAdName)
                        .setBannerDesc(adBannerData.mTitle)
                        .setBtnAbility(createDownloadAbility(adBannerData))
                        .setListener(createClickListener(adBannerData)));
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * Returns null when the data has no download info. Otherwise the download URL is used both as
     * the doc id and as the download URL.
     */
    private NovelAdDownloadAbility createDownloadAbility(AdBannerData bannerData) {
        if (bannerData == null || bannerData.mDownloadInfo == null) {
            return null;
        }
        NovelAdDownloadEntity entity = new NovelAdDownloadEntity();
        entity.setPackageName(bannerData.mDownloadInfo.mPackageName)
                .setDocId(bannerData.mDownloadInfo.mDownloadUrl)
                .setDownloadUrl(bannerData.mDownloadInfo.mDownloadUrl)
                .setExtraParam(bannerData.mExtraParam);
        NovelAdDownloadAbility downloadAbility = new NovelAdDownloadAbility(entity);
        return downloadAbility;
    }

    /**
     * The listener carries the deep link, jump URL, extra parameters and the click and show report
     * URLs.
     */
    private JumpAdBannerViewListenerImpl createClickListener(AdBannerData bannerData) {
        if (bannerData == null) {
            return null;
        }
        return new JumpAdBannerViewListenerImpl(
                false, bannerData.mDeepLink, bannerData.mJumpUrl, bannerData.mExtraParam, bannerData.mReportClickUrl, bannerData.mReportShowUrl
        );
    }

    /**
     * Clearing updating lets the next updateBanner(false) proceed; dropping instance discards its
     * repo, view and data.
     */
    public static void release() {
        updating = false;
        if (instance != null) {
            instance = null;
        }
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    /**
     * Never returns null: a null or empty gid gives an empty string. This gid is separate from the
     * repo's gid, and setting one leaves the other unchanged.
     */
    public String getCurrentGid() {
        if (!TextUtils.isEmpty(gid)) {
            return gid;
        }
        return "";
    }

}
