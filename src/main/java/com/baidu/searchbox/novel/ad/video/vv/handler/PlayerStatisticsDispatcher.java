/*
 * Turns player lifecycle callbacks into ALS video events for the novel detail page. onStart and
 * onResume go through reportPlayerEvent with a start or resume type. onStop and onComplete both
 * send a video-completed event with the remaining time and the duration. The ext value on every
 * event comes from the player's wrapper. The only shared state is the isAdVisible flag on the ad
 * data, which the click handlers set when they stop the player and onStart clears.
 */
package com.baidu.searchbox.novel.ad.video.vv.handler;

import com.baidu.searchbox.novel.ad.video.NovelAdVideoUtils;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayerLayers;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IBasicVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IStatisticsDispatcher;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.NovelBaseVideoPlayerWrapper;
import com.baidu.searchbox.story.advert.NovelAdAlsReporter;
import com.baidu.searchbox.story.data.StoryItemData;

public class PlayerStatisticsDispatcher implements IStatisticsDispatcher {

    private static final String SCREEN_MODE_NORMAL = "0";
    private static final String SCREEN_MODE_OTHER = "1";
    private static final String DEFAULT_FLAG = "0";

    /**
     * May be null; in that case reportPlayerEvent sends nothing and getExt returns null.
     */
    private IVideoPlayer player;

    public PlayerStatisticsDispatcher(IVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onStart() {
        // 广告数据带有标记时按继续播放上报，并清除标记
        StoryItemData adData = null;
        // The ad data can be reached only when the player is a NovelBaseVideoPlayerWrapper whose
        // basic player is a NovelAdVvPlayerLayers. Any other player always reports VIDEO_START.
        if (player != null && player instanceof NovelBaseVideoPlayerWrapper) {
            IBasicVideoPlayer basicVideoPlayer = ((NovelBaseVideoPlayerWrapper) player).getBasicPlayer();
            if (basicVideoPlayer != null && basicVideoPlayer instanceof NovelAdVvPlayerLayers) {
                NovelAdVvPlayerLayers layers = (NovelAdVvPlayerLayers) basicVideoPlayer;
                adData = layers.getAdData();
                if (adData != null && adData.isAdVisible) {
                    // The flag is cleared before reporting, so it is used once. A restart after a
                    // click stop counts as a resume, and the start after that counts as a fresh
                    // start.
                    adData.isAdVisible = false;
                    reportPlayerEvent(NovelCustomAls.DaType.VIDEO_RESUME);
                    return;
                }
            }
        }

        reportPlayerEvent(NovelCustomAls.DaType.VIDEO_START);
    }

    @Override
    public void onResume() {
        reportPlayerEvent(NovelCustomAls.DaType.VIDEO_RESUME);
    }

    @Override
    public void onStop(int statusCode) {
        AlsEventHelper.sendVideoCompleted(NovelCustomAls.DaPage.NOVELDETAIL,
                NovelAdVideoUtils.getRemainTime(player)+"", NovelAdVideoUtils.getDuration(player)+"", getExt());
    }

    @Override
    public void onComplete(int statusCode) {
        AlsEventHelper.sendVideoCompleted(NovelCustomAls.DaPage.NOVELDETAIL,
                NovelAdVideoUtils.getRemainTime(player)+"", NovelAdVideoUtils.getDuration(player)+"", getExt());
    }

    private void reportPlayerEvent(NovelCustomAls.DaType daType) {
        if (player == null) {
            return;
        }
        // "0" when the player is in STATE_STARTED, "1" in any other state.
        String playState = player.getPlayerState() == PlayerEventCodes.STATE_STARTED ? SCREEN_MODE_NORMAL : SCREEN_MODE_OTHER;
        NovelAdAlsReporter.logAlsTypedEvent(daType, NovelCustomAls.DaPage.NOVELDETAIL,
                NovelCustomAls.DaArea.VIDEO, getExt(), playState,
                NovelAdVideoUtils.getRemainTime(player)+"", NovelAdVideoUtils.getDuration(player)+"", DEFAULT_FLAG);
    }

    private String getExt() {
        return (player != null && player.getWrapper() != null) ? player.getWrapper().getExt() : null;
    }
}
