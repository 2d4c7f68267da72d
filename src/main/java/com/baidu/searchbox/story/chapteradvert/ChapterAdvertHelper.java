/*
 * Decides whether a forced video advert may be shown, and keeps the persisted show history those
 * decisions read. The rules come from a FrequencyRule parsed from the stored strategy and cached
 * in a static field. Show times and counts live in BookSyncState and are written only by
 * recordAdvertShown. Callers ask shouldShowAdvert or canShowAdvert, show the advert, then call
 * recordAdvertShown so the interval and 24-hour count checks see that show.
 */
package com.baidu.searchbox.story.chapteradvert;

import android.text.TextUtils;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.novel.videoplayeradapter.utils.VideoProgressUtils;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.AdVideoReporter;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.FrequencyRule;

public class ChapterAdvertHelper {

    private static final String TIME_UNIT_TYPE = "t";

    /**
     * The result is cached only once a parse returns non-null; a null result is parsed again on
     * the next call.
     */
    private static FrequencyRule advertConfig;

    public static FrequencyRule getAdvertConfig() {
        if ((advertConfig == null)) {
            String forceConfig = BookSyncState.getVideoForceStrategy();
            advertConfig = FrequencyRule.fromJson4(forceConfig);
        }
        return advertConfig;
    }

    public static int getAdvertCount(boolean isAdAvailable) {
        if (!isAdAvailable) {
            return 0;
        }
        FrequencyRule config = getAdvertConfig();
        // A zero forceTime, a missing config or an unavailable ad all give 0, which canShowAdvert
        // treats as advert off.
        return (config == null) ? 0 : config.forceTime;
    }

    public static String getAdvertText(boolean isAdAvailable) {
        if (!isAdAvailable) {
            return null;
        }
        FrequencyRule config = getAdvertConfig();
        return (config == null) ? null : config.doc;
    }

    public static boolean canShowAdvert() {
        // The checks short-circuit in order, so the stored show history is read only when
        // forceTime is non-zero.
        return getAdvertCount(true) != 0 &&
                isIntervalPassed() &&
                isWithinDailyLimit() && !NovelUtility.isPageScrollAnimation();
    }

    private static int getLimitCount() {
        FrequencyRule config = getAdvertConfig();
        int limitCount = config == null ? 0 : config.maxShowTimes;
        return limitCount;
    }

    private static int getTimeLimitMinutes() {
        FrequencyRule config = getAdvertConfig();
        // The interval applies only when freqType is exactly "t"; any other type yields 0, which
        // turns the interval check off.
        return (config != null && !TextUtils.isEmpty(config.freqType) &&
                TIME_UNIT_TYPE.equals(config.freqType)) ? config.freq : 0;
    }

    private static boolean isWithinDailyLimit() {
        int limitCount = getLimitCount();
        if (limitCount == 0) {
            return true;
        }

        long firstTime = BookSyncState.getVideoForceFirstShowTime();
        long currentTime = System.currentTimeMillis();
        // Whole hours since the window began, rounded down, so the window resets only from 25 full
        // hours on: a first show 24 h 59 min ago gives 24, and the count still applies.
        long diffHour = (currentTime - firstTime) / (60 * 60 * 1000L);
        if (diffHour > 24) {
            return true;
        }

        int count = BookSyncState.getVideoForceLastShowCount();
        return count < limitCount;
    }

    private static boolean isIntervalPassed() {
        int timeLimitMinutes = getTimeLimitMinutes();
        long lastShowTime = BookSyncState.getVideoForceLastShowTime();
        long currentTime = System.currentTimeMillis();

        // A stored time of 0 means never shown. Minutes round down and must exceed the limit: with
        // a limit of 30, 30 min 59 s gives 30 and fails, while 31 min passes.
        return timeLimitMinutes == 0 ||
                lastShowTime == 0 ||
                (currentTime - lastShowTime) / (60 * 1000L) > timeLimitMinutes;
    }

    private static boolean isCooldownPassed() {
        FrequencyRule config = getAdvertConfig();
        if (config == null) {
            // Unlike the other checks, a missing config blocks the advert here instead of allowing
            // it.
            return false;
        }
        int cooldown = config.protectTime;
        if (cooldown == 0) {
            return true;
        }
        long firstTime = BookSyncState.getVideoForceFirstGetProtectTime();
        long currentTime = System.currentTimeMillis();
        long diffMinutes = (currentTime - firstTime) / (60 * 1000L);
        return diffMinutes > cooldown;
    }

    public static void recordAdvertShown() {
        long lastShowTime = System.currentTimeMillis();
        // Written before the limit check, so the interval gate works even when no daily cap is
        // configured.
        BookSyncState.setVideoForceLastShowTime(lastShowTime);
        
        int limitCount = getLimitCount();
        if (limitCount == 0) {
            return;
        }
        long firstTime = BookSyncState.getVideoForceFirstShowTime();
        long diffHour = (lastShowTime - firstTime) / (60 * 60 * 1000L);
        if (diffHour > 24) {
            // Starts a new window at this show and counts it as the first.
            BookSyncState.setVideoForceFirstShowTime(lastShowTime);
            BookSyncState.setVideoForceLastShowCount(1);
        } else {
            int count = BookSyncState.getVideoForceLastShowCount();
            // The count never rises above the limit, so it stays at limitCount until the window
            // resets.
            if (count < limitCount) {
                BookSyncState.setVideoForceLastShowCount(++count);
            }
        }
    }

    @Deprecated
    public static void openAdvertPage(VideoPlayerWrapper videoPlayerWrapper) {
        AdVideoReporter.report(videoPlayerWrapper.getVideoInfo(),
                videoPlayerWrapper.getVideoInfo().getSourceUrl(), AppRuntime.getAppContext());
    }

    @Deprecated
    public static void setAdvertPlaying(boolean isPlaying) {
        AdVideoReporter.setPlaying(isPlaying);
    }

    public static int getVideoDuration(VideoPlayerWrapper vpw) {
        return VideoProgressUtils.getDuration(vpw);
    }

    public static int getVideoProgress(VideoPlayerWrapper vpw) {
        return VideoProgressUtils.getProgress(vpw);
    }

    public static int accumulateDiff(int oriValue, int last, int current) {
        // Adds the change from last to current onto oriValue; for example 10, 3 and 7 give 14.
        int result = oriValue + (current - last);
        return result;
    }

    public static int accumulatePlayTime(VideoPlayerWrapper vpw, long startTime, long stopTime,
                                         int playedTime) {
        // Elapsed whole seconds, set to 0 when stop precedes start, then capped by
        // getVideoDuration. For example, 1000 ms to 6500 ms gives 5, so a non-zero playedTime of
        // 12 becomes 17. A null player returns 0 and drops playedTime.
        long diffSeconds = (stopTime - startTime) / 1000;
        if (diffSeconds < 0) {
            diffSeconds = 0;
        }

        if (vpw != null) {
            int lastProgress = getVideoDuration(vpw);
            diffSeconds = Math.min(diffSeconds, getVideoDuration(vpw));
            if (playedTime == 0) {
                playedTime = lastProgress + (new Long(diffSeconds)).intValue();
            } else {
                playedTime += (new Long(diffSeconds)).intValue();
            }
            return playedTime;
        }
        return 0;
    }

    public static boolean shouldShowAdvert() {
        boolean cooldownPass = isCooldownPassed();
        if (!cooldownPass) {
            return false;
        }

        long forceShowTime = BookSyncState.getVideoForceLastShowTime();
        // Once the cooldown has passed, the very first show (no stored show time) needs only a
        // non-zero forceTime and skips the interval, daily and page-scroll checks.
        return canShowAdvert() ||
                (getAdvertCount(true) != 0 && forceShowTime == 0);
    }
}
