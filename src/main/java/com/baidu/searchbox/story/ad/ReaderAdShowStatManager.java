/*
 * Holds back reader-ad statistics until page scrolling allows them to be sent. Each log method
 * sends its event at once when NovelUtility.isPageScrollAnimation() is true; otherwise it sets a
 * static pending flag. flushPending and flushVideo later send whatever is flagged and clear it,
 * while resetFlags drops the flags without sending. recordArea and flushSession track a display
 * session with static start and end times plus ad ids taken from AdDataHelper. All state is static
 * and shared by every caller.
 */
package com.baidu.searchbox.story.ad;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.video.NovelAdUbcStats;
import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.advert.NovelAdUbcReporter;
import com.baidu.searchbox.story.reader.ReaderViewFactory;

public class ReaderAdShowStatManager {
    /**
     * Both times are zero when no session is open, and flushSession resets them to zero.
     */
    public static long sessionEndTime;
    public static long sessionStartTime;
    public static String sessionTag;
    /**
     * Each pending flag marks one event that was held back because page-scroll animation was off;
     * the matching flush or resetFlags clears it.
     */
    public static boolean pendingClose = false;
    public static boolean pendingAdvertShow = false;
    public static boolean pendingShowLog = false;
    public static boolean pendingDiscard = false;
    public static boolean pendingShowClose = false;
    public static boolean pendingUbcShow = false;
    public static boolean pendingCheck = false;
    public static boolean pendingFail = false;
    public static boolean pendingRewardShow = false;
    public static boolean pendingFlag = false;
    /**
     * At most one of the three video flags stays set through these methods, because startVideo,
     * pauseVideo and resumeVideo each clear the other two; only the latest video state is reported
     * by flushVideo.
     */
    public static boolean pendingVideoStart = false;
    public static boolean pendingVideoPause = false;
    public static boolean pendingVideoResume = false;
    public static String sessionId = null;
    public static String sessionState = null;
    private static String sTAG = "ReaderAdShowStatManager";

    public static void startVideo() {
        if (NovelUtility.isPageScrollAnimation()) {
            ReaderAdVideoPlayerManager.logDetailAdShow(AdDataHelper.getCurrentVideoInfo());
        } else {
            pendingVideoStart = true;
        }
        pendingVideoPause = false;
        pendingVideoResume = false;
    }

    /**
     * Unlike the other log methods, this one never defers; it always reports the detail show
     * immediately.
     */
    public static void stopVideo() {
        ReaderAdVideoPlayerManager.logDetailAdShow(AdDataHelper.getCurrentVideoInfo());
    }

    public static void pauseVideo() {
        if (NovelUtility.isPageScrollAnimation()) {
            // The boolean tells the report apart: false for a pause here, true for a resume in
            // resumeVideo.
            ReaderAdVideoPlayerManager.logAdShow(AdDataHelper.getCurrentVideoInfo(), false);
        } else {
            pendingVideoPause = true;
        }
        pendingVideoResume = false;
        pendingVideoStart = false;
    }

    public static void resumeVideo() {
        if (NovelUtility.isPageScrollAnimation()) {
            ReaderAdVideoPlayerManager.logAdShow(AdDataHelper.getCurrentVideoInfo(), true);
        } else {
            pendingVideoResume = true;
        }
        pendingVideoStart = false;
        pendingVideoPause = false;
    }

    public static void logShow() {
        if (NovelUtility.isPageScrollAnimation()) {
            AdLogger.logImageShow(Als.LogType.SHOW);
        } else {
            pendingShowLog = true;
        }
    }

    public static void logAdvertShow() {
        if (NovelUtility.isPageScrollAnimation()) {
            NovelAdUbcReporter.reportBannerEvent("show");
        } else {
            pendingAdvertShow = true;
        }
    }

    public static void logRewardShow() {
        if (NovelUtility.isPageScrollAnimation()) {
            ReaderAdViewProcessor readerAdViewProcessor = ReaderViewFactory.getInstance().getAdViewProcessor();
            // Without an ad view processor nothing is sent and no flag is set, so the event is
            // neither reported nor deferred.
            if (readerAdViewProcessor == null) {
                return;
            }
            NovelAdUbcStats.sendEncourageAd("819", "show", "adpage", "adjili", readerAdViewProcessor.getRewardAdChapterId());
            return;
        }
        pendingRewardShow = true;
    }

    public static void logUbcShow() {
        if (NovelUtility.isPageScrollAnimation()) {
            ReaderAdViewProcessor readerAdViewProcessor = ReaderViewFactory.getInstance().getAdViewProcessor();
            if (readerAdViewProcessor == null) {
                return;
            }
            readerAdViewProcessor.adShowUbcStat();
            return;
        }
        pendingUbcShow = true;
    }

    public static void logDiscard() {
        if (NovelUtility.isPageScrollAnimation()) {
            AdLogger.logImageShow(Als.LogType.DISCARD);
            NovelAdUbcReporter.reportAdContentError();
        } else {
            pendingDiscard = true;
        }
    }

    public static void logClose() {
        if (NovelUtility.isPageScrollAnimation()) {
            AdLogger.sendShowUrls();
        } else {
            pendingClose = true;
        }
    }

    /**
     * Sends without checking the scroll state; flushPending calls it for a deferred close.
     */
    public static void flushClose() {
        AdLogger.sendShowUrls();
    }

    public static void logShowClose() {
        if (NovelUtility.isPageScrollAnimation()) {
            AdLogger.logImageShow(Als.LogType.SHOW);
            AdLogger.sendShowUrls();
            return;
        }
        pendingShowClose = true;
    }

    /**
     * Makes the same two calls as the immediate branch of logShowClose: image show first, then the
     * show URLs.
     */
    public static void flushShowClose() {
        AdLogger.logImageShow(Als.LogType.SHOW);
        AdLogger.sendShowUrls();
    }

    public static void checkProcessor() {
        if (NovelUtility.isPageScrollAnimation()) {
            if (ReaderViewFactory.getInstance().getAdViewProcessor() == null) {
                return;
            }
            return;
        }
        pendingCheck = true;
    }

    public static void logFail() {
        if (NovelUtility.isPageScrollAnimation()) {
            NovelAdUbcReporter.reportAdContentError();
            AdLogger.logImageShow(Als.LogType.FAIL);
        } else {
            pendingFail = true;
        }
    }

    /**
     * Drops the held-back show, close, discard, fail and video events without sending any of them.
     */
    public static void resetFlags() {
        pendingShowLog = false;
        pendingAdvertShow = false;
        pendingRewardShow = false;
        pendingUbcShow = false;
        pendingDiscard = false;
        pendingClose = false;
        pendingShowClose = false;
        pendingCheck = false;
        pendingFail = false;
        pendingVideoStart = false;
        pendingVideoPause = false;
        pendingVideoResume = false;
    }

    /**
     * Sends held-back video reports in the order start, pause, resume, clearing each flag once its
     * report is sent.
     */
    public static synchronized void flushVideo() {
        if (pendingVideoStart) {
            ReaderAdVideoPlayerManager.logDetailAdShow(AdDataHelper.getCurrentVideoInfo());
            pendingVideoStart = false;
        }
        if (pendingVideoPause) {
            ReaderAdVideoPlayerManager.logAdShow(AdDataHelper.getCurrentVideoInfo(), false);
            pendingVideoPause = false;
        }
        if (pendingVideoResume) {
            ReaderAdVideoPlayerManager.logAdShow(AdDataHelper.getCurrentVideoInfo(), true);
            pendingVideoResume = false;
        }
    }

    /**
     * With no ad view processor this returns before clearing anything, so all flags stay set for a
     * later call. Otherwise pending events go out in a fixed order: UBC show, image show, banner
     * show, reward show, discard, close, show-close, fail.
     */
    public static synchronized void flushPending() {
        ReaderAdViewProcessor readerAdViewProcessor = ReaderViewFactory.getInstance().getAdViewProcessor();
        if (readerAdViewProcessor == null) {
            return;
        }
        if (pendingUbcShow) {
            readerAdViewProcessor.adShowUbcStat();
            pendingUbcShow = false;
        }
        if (pendingShowLog) {
            AdLogger.logImageShow(Als.LogType.SHOW);
            pendingShowLog = false;
        }
        if (pendingAdvertShow) {
            NovelAdUbcReporter.reportBannerEvent("show");
            pendingAdvertShow = false;
        }
        if (pendingRewardShow && readerAdViewProcessor != null) {
            NovelAdUbcStats.sendEncourageAd("819", "show", "adpage", "adjili", readerAdViewProcessor.getRewardAdChapterId());
            pendingRewardShow = false;
        }
        if (pendingDiscard) {
            AdLogger.logImageShow(Als.LogType.DISCARD);
            NovelAdUbcReporter.reportAdContentError();
            pendingDiscard = false;
        }
        // flushClose and flushShowClose send without checking the scroll state, which is what a
        // deferred flush needs.
        if (pendingClose) {
            flushClose();
            pendingClose = false;
        }
        if (pendingShowClose) {
            flushShowClose();
            pendingShowClose = false;
        }
        if (pendingFail) {
            NovelAdUbcReporter.reportAdContentError();
            AdLogger.logImageShow(Als.LogType.FAIL);
            pendingFail = false;
        }
    }

    /**
     * Closes the previous session if one was open and daArea is given, then opens a new one. The
     * start time moves only when at least 1000 ms have passed since the last start. With start
     * 5000 and a call at 5600 with a daArea, flushSession reports and zeroes the start, so 5600 -
     * 0 passes the test and the start becomes 5600. With a null daArea at 5600, nothing is flushed
     * and the start stays 5000.
     */
    public static void recordArea(NovelCustomAls.DaArea daArea) {
        if (sessionStartTime > 0 && daArea != null) {
            flushSession(daArea);
        }
        if (System.currentTimeMillis() - sessionStartTime >= 1000) {
            sessionStartTime = System.currentTimeMillis();
        }
        sessionId = AdDataHelper.getFirstAdId();
        sessionTag = AdDataHelper.getSecondAdId();
        // The video state is "1" for a large video, "0" for any other video, and null when there
        // is no current video.
        sessionState = AdDataHelper.getCurrentVideoInfo() == null ? null : AdDataHelper.isCurrentLargeVideo() ? "1" : "0";
    }

    public static synchronized void flushSession(NovelCustomAls.DaArea daArea) {
        // A zero or negative start means no session is open, so nothing is measured.
        if (sessionStartTime <= 0) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        sessionEndTime = currentTimeMillis;
        // If the clock went backwards the session is left open: the start time is kept and only
        // the end time is updated.
        if (currentTimeMillis < sessionStartTime) {
            return;
        }
        String l = Long.toString(currentTimeMillis - sessionStartTime);
        // The id and state are filled in here only when recordArea left them empty.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = AdDataHelper.getFirstAdId();
        }
        if (TextUtils.isEmpty(sessionState)) {
            sessionState = AdDataHelper.getCurrentVideoInfo() == null ? null : AdDataHelper.isCurrentLargeVideo() ? "1" : "0";
        }
        if (!TextUtils.isEmpty(sessionTag)) {
        }
        // Zeroing both times closes the session, so a second flush without a new recordArea
        // returns early.
        sessionStartTime = 0L;
        sessionEndTime = 0L;
    }
}
