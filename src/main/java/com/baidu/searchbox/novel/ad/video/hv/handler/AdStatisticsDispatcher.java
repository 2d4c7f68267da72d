/*
 * Reports the statistics of one ad video player to ALS, reading the player's live state each time
 * a callback fires. Start and resume send typed events that carry a mute flag, the remaining time
 * and the duration. Progress and time updates both send a video-completed event with the remaining
 * time, the duration and the media ext, and do not use their percent or elapsed arguments. getExt
 * gives null when there is no player or no media info.
 */
package com.baidu.searchbox.novel.ad.video.hv.handler;

import com.baidu.searchbox.novel.ad.video.NovelAdVideoUtils;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IStatisticsDispatcher;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.story.advert.NovelAdAlsReporter;

/**
 * 广告播放统计分发器
 * 从播放器获取当前状态进行统计上报
 */
public class AdStatisticsDispatcher implements IStatisticsDispatcher {

    /** ALS 状态：开启 */
    private static final String STATUS_ON = "1";

    /** ALS 状态：关闭 */
    private static final String STATUS_OFF = "0";

    /** ALS 状态默认值 */
    private static final String STATUS_DEFAULT = "0";

    /** 播放器（持有引用以获取实时状态） */
    private IVideoPlayer player;

    /**
     * Only the reference is kept; state is read when each event is reported, not at construction.
     */
    public AdStatisticsDispatcher(IVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onVideoStart() {
        reportVideoEvent(NovelCustomAls.DaType.VIDEO_START);
    }

    @Override
    public void onVideoResume() {
        reportVideoEvent(NovelCustomAls.DaType.VIDEO_RESUME);
    }

    @Override
    public void onProgress(int percent) {
        // The percent value is not used. Remaining time and duration come from the player at call
        // time, so frequent progress callbacks each send a fresh event.
        AlsEventHelper.sendVideoCompleted(NovelCustomAls.DaPage.NOVELDETAIL, String.valueOf(NovelAdVideoUtils.getRemainTime(player)), String.valueOf(NovelAdVideoUtils.getDuration(player)), getExt());
    }

    @Override
    public void onTimeUpdate(int elapsedTimeInMS) {
        AlsEventHelper.sendVideoCompleted(NovelCustomAls.DaPage.NOVELDETAIL, String.valueOf(NovelAdVideoUtils.getRemainTime(player)), String.valueOf(NovelAdVideoUtils.getDuration(player)), getExt());
    }

    /**
     * 上报视频事件到 ALS
     *
     * @param type 事件类型
     */
    private void reportVideoEvent(NovelCustomAls.DaType type) {
        // Without a player, start and resume events are dropped entirely.
        if (player == null) {
            return;
        }

        // ALS 命令透传
        String isMute = (player.getState() == PlayerEventCodes.STATE_STARTED) ? STATUS_OFF : STATUS_ON;
        // STATE_STARTED gives the flag "0", and any other state gives "1". The last argument is
        // always the default "0".
        NovelAdAlsReporter.logAlsTypedEvent(
                type, NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.VIDEO,
                getExt(), isMute, (""+ NovelAdVideoUtils.getRemainTime(player)), String.valueOf(NovelAdVideoUtils.getDuration(player)), STATUS_DEFAULT);
    }

    /**
     * 安全获取 ext 参数
     *
     * @return ext 字符串，如果不存在则返回 null
     */
    private String getExt() {
        // This null check also covers a player whose media info is not yet set.
        if (player != null && player.getMediaInfo() != null) {
            return player.getMediaInfo().getExt();
        }
        return null;
    }
}
