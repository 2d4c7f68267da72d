/*
 * Reports ad video start and completion events through NovelAdAlsReporter, passing the play state,
 * position, duration and the video's ext string; progress and stop callbacks do nothing. Reports
 * are sent only after setStatEnabled(true).
 */
package com.baidu.searchbox.story.advert.video;

import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IStatisticsDispatcher;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoInfo;
import com.baidu.searchbox.story.advert.NovelAdAlsReporter;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper;

/**
 * 统计播放进度
 *
 */
public class NovelAdStatDispatcher implements IStatisticsDispatcher {

    private IVideoPlayer player;
    /**
     * False until setStatEnabled is called.
     */
    private boolean statEnabled;

    public NovelAdStatDispatcher(IVideoPlayer p) {
        player = p;
    }

    @Override
    public void onProgress(int progress) {

    }

    /**
     * Static, so the start throttle is shared by every dispatcher instance.
     */
    private static long lastEventTime = 0;
    private static final String VALUE_STARTED = "0";
    private static final String VALUE_OTHER = "1";
    private static final String VALUE_DEFAULT = "0";
    @Override
    public void onStart() {
        long curTime = System.currentTimeMillis();
        long interval = curTime - lastEventTime;
        // The timestamp moves on every call, even suppressed ones: calls at 0, 800 and 1700 ms
        // give intervals of 800 and 900, so both later calls are dropped.
        lastEventTime = curTime;

        if (interval < 1000){
            return;
        }

        if (statEnabled){
            reportVideoEvent(Als.LogType.VIDEO_START);
        }
    }

    @Override
    public void onComplete(int duration) {
        if (statEnabled){
            reportVideoEvent(Als.LogType.VIDEO_COMPLETED);
        }
    }

    @Override
    public void onStop() {

    }

    private void reportVideoEvent(final Als.LogType logType){
        // "0" when the player is in STATE_STARTED, "1" otherwise.
        final String pt = player.getPlayState() == PlayerEventCodes.STATE_STARTED ? VALUE_STARTED : VALUE_OTHER;
        NovelAdAlsReporter.logAlsEventFull(
                logType,
                NovelCustomAls.DaPage.NOVELDETAIL,
                NovelCustomAls.DaArea.VIDEO,
                getVideoExt(),
                pt,
                String.valueOf(player.getPosition()),
                String.valueOf(getDuration()),
                VALUE_DEFAULT
        );
    }

    private String getVideoExt(){
        VideoInfo info = player.getVideoInfo();
        return info != null ? info.getExt() : "";
    }

    private int getDuration(){
        if(player == null) { return 0; }
        int duration = player.getDuration();
        // When the player reports 0, the duration falls back to the value ChapterAdvertHelper
        // derives from the video info.
        if(duration == 0){
            duration = ChapterAdvertHelper.getVideoProgress(player.getVideoInfo());
        }
        return duration;
    }

    public void setStatEnabled(boolean enabled){
        statEnabled = enabled;
    }
}
