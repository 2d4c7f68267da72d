/*
 * Reports the ad video's playback life and cover clicks from NovelAdVvPlayerManager callbacks.
 * onPlayStart records the start time and sends UBC and ALS show events. onViewClose uses that time
 * to send a single viewing-duration event. Pause and stop send typed ALS video events built from
 * the player passed in. Cover clicks open adUrl only and, unlike the mask handler, neither stop
 * the player nor set the visibility flag.
 */
package com.baidu.searchbox.novel.ad.video.vv.handler;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.ad.AdTypeMapper;
import com.baidu.searchbox.novel.ad.video.NovelAdVideoUtils;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayerManager;
import com.baidu.searchbox.novel.common.utils.NovelBookUbcUtils;
import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.advert.NovelAdAlsReporter;
import com.baidu.searchbox.story.ad.AdDataHelper;
import com.baidu.searchbox.story.data.StoryItemData;

public class VideoPlayHandler extends BaseAdHandler implements NovelAdVvPlayerManager.Listener {

    private static final String SCREEN_MODE_NORMAL = "0";
    private static final String SCREEN_MODE_OTHER = "1";
    private static final String DEFAULT_FLAG = "0";

    /**
     * Stays zero until onPlayStart runs, and in that case onViewClose reports a duration of 0.
     */
    private long startTimeMillis;
    private boolean unusedFlag;
    /**
     * Never reset, so each handler instance sends at most one close event.
     */
    private boolean closeReported;

    public VideoPlayHandler(boolean isLegal, StoryItemData adData, String extra) {
        super(isLegal, adData, extra);
    }

    @Override
    public void onPlayStart() {
        startTimeMillis = System.currentTimeMillis();
        String channelId = NovelBookUbcUtils.getBookUbcFrom(isLegal);
        String from = NovelBookUbcUtils.getBookUbcSource(isLegal);
        NovelStatLogger.reportAdEvent(channelId, "show",
                "afd", from, null, adType, AdTypeMapper.getCategoryOfInnerType(adType));
        boolean isHorizontalScreenMode = ReaderManager.getInstance(NovelAppContext.getAppContext()).getReaderScreenMode() == 2;
        String screenMode = isHorizontalScreenMode ? SCREEN_MODE_NORMAL : SCREEN_MODE_OTHER;
        // The ALS show event carries the first ad id from AdDataHelper rather than extra, and an
        // empty remaining-time value.
        NovelAdAlsReporter.logAlsTypedEvent(NovelCustomAls.DaType.SHOW, NovelCustomAls.DaPage.NOVELDETAIL,
                NovelCustomAls.DaArea.VIDEO, AdDataHelper.getFirstAdId(), screenMode, "", null, DEFAULT_FLAG);
    }

    @Override
    public void onViewClose() {
        if (!closeReported) {
            closeReported = true;
            // Elapsed time since play start. For example, a start at 10,000 ms and a close at
            // 13,500 ms reports 3,500; if playback never started, it reports 0.
            AlsEventHelper.sendWithTime(NovelCustomAls.DaPage.NOVELDETAIL,
                    NovelCustomAls.DaArea.TITLE, extra, startTimeMillis > 0 ? System.currentTimeMillis() - startTimeMillis : 0);
        }
    }

    @Override
    public void onCoverClick() {
        // With an empty adUrl the tap opens nothing and reports nothing.
        if (!TextUtils.isEmpty(adUrl)) {
            NovelInvokeUtils.invoke(adUrl); //打开视频中的外链
            reportClick("adurl");
            NovelAdAlsReporter.logAlsClickWithScreenMode(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.VIDEO, extra);
        }
    }

    @Override
    public void onPaused(IVideoPlayer player) {
        reportVideoEvent(player, NovelCustomAls.DaType.VIDEO_PAUSE);
    }

    @Override
    public void onStopped(IVideoPlayer player) {
        reportVideoEvent(player, NovelCustomAls.DaType.VIDEO_COMPLETED);
    }

    private void reportVideoEvent(IVideoPlayer player, NovelCustomAls.DaType daType) {
        // player must be non-null, because getPlayerState is called before the null check in
        // getVideoExt. The value is "0" when the player is started and "1" otherwise.
        String screenMode = player.getPlayerState() == PlayerEventCodes.STATE_STARTED ? SCREEN_MODE_NORMAL : SCREEN_MODE_OTHER;
        NovelAdAlsReporter.logAlsTypedEvent(daType, NovelCustomAls.DaPage.NOVELDETAIL,
                NovelCustomAls.DaArea.VIDEO, getVideoExt(player), screenMode,
                NovelAdVideoUtils.getRemainTime(player)+"", NovelAdVideoUtils.getDuration(player)+"", DEFAULT_FLAG);
    }

    private String getVideoExt(IVideoPlayer player) {
        return (player != null && player.getWrapper() != null) ? player.getWrapper().getExt() : null;
    }
}
