/*
 * Bridges the reader engine and the novel host for ads and theme colors. The reader pushes events
 * in through notifyHost and pulls state out through getStateByKey, while ad video players are
 * bound, paused and resumed through the processor kept by ReaderAdViewProcessorHolder. Color
 * helpers each ask ReaderManager for the current theme name via invoke("getReaderTheme") and map
 * it to a fixed color, falling back to a default on a null or unknown name or on an exception.
 * Static fields hold activity-related reader state, mode and center sign, shared by every caller
 * in the process.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelStatistics2;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.utils.ReaderBottomViewManager;
import com.baidu.searchbox.discovery.novel.utils.ReaderPvRecorder;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.inner.AdContainerUtils;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayerManager;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayerManager;
import com.baidu.searchbox.novel.operate.litereader.data.recommend.StatManager;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.ad.AdDataCache;
import com.baidu.searchbox.story.ad.AdShowStateListener;
import com.baidu.searchbox.story.ad.ReaderAdStateHolder;
import com.baidu.searchbox.story.ad.ReaderAdVideoPlayerManager;
import com.baidu.searchbox.story.ad.ReaderAdViewProcessor;
import com.baidu.searchbox.story.advert.AdPositionConfig;
import com.baidu.searchbox.story.advert.NovelAdFreeDialogUtils;
import com.baidu.searchbox.story.advert.NovelAdRepository;
import com.baidu.searchbox.story.advert.ReaderAdvertHelper;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper2;
import com.baidu.searchbox.story.data.AdData;
import com.baidu.searchbox.story.data.AdDirData;
import com.baidu.searchbox.story.lastpage.LastPageManager2;
import com.baidu.searchbox.story.operatingactivities.FloatingIconManager;
import com.baidu.searchbox.story.reader.ReaderAdViewProcessorHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderAdBridge {
    private static final String AD_MODE = "ad_mode";
    private static final String AUTO_BUY = "auto_buy";
    /**
     * Set and read only through the static accessors below; each setter overwrites the previous
     * value, and each field stays null until its setter is first called.
     */
    private static String actReaderState;
    private static String actCenterSign;
    private static String actMode;

    /**
     * Keys accepted by notifyHost; the other keys it handles are inline string literals.
     */
    public static final String START_READER_PARAMS = "start_reader_params";
    public static final String SET_DEFAULT_BOTTOM_STR = "set_default_bottom_str";


    public static void setActReaderState(String readerState) {
        actReaderState = readerState;
    }


    public static String getActReaderState() {
        return actReaderState;
    }

    public static void setActMode(String mode) {
        actMode = mode;
    }

    public static String getActMode() {
        return actMode;
    }

    public static void setActCenterSign(String sign) {
        actCenterSign = sign;
    }

    public static String getActCenterSign() {
        return actCenterSign;
    }

    /**
     * Maps a key to an index in two steps: the first switch matches on key.hashCode() and then
     * confirms with equals, and the second switch acts on the index. c starts at 65535, so an
     * unmatched key, or a hash match whose equals fails, reaches default and returns null. For
     * example, "ad_mode" gives c = 1, which returns "1" when the current novel has a non-empty ad
     * mode and "0" otherwise. A null key throws from hashCode().
     */
    public static String getStateByKey(String key) {
        char c = 65535;
        switch (key.hashCode()) {
            case -1152449473:
                if (key.equals(AD_MODE)) {
                    c = 1;
                    break;
                }
                break;
            case 1439046646:
                if (key.equals(AUTO_BUY)) {
                    c = 0;
                    break;
                }
                break;
            case 2105778234:
                if (key.equals("freezeState")) {
                    c = 2;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return NovelUtility.getAutoBuyStatus(NovelUtility.getCurrentNovelGid());
            case 1:
                return !TextUtils.isEmpty(NovelAdRepository.getInstance().getAdMode(String.valueOf(NovelUtility.getCurrentNovelGid()))) ? "1" : "0";
            case 2:
                return NovelAdHvPlayerManager.getFreezeState().get() ? "1" : "0";
            default:
                return null;
        }
    }


    /**
     * Dispatches one reader event by key. Only "need_show_ad" returns a value ("1" or "0"); every
     * other path returns null, including unknown keys, which do nothing. Any exception, including
     * the one a null key raises in the string switch, is caught and logged, so the caller still
     * gets null.
     */
    public static String notifyHost(String key, final String value) {
        try {
            switch (key) {
                case SET_DEFAULT_BOTTOM_STR:
                    ReaderBottomViewManager.getInstance().setDefaultStr(value);
                    break;
                case "beforelastpage":
                    LastPageManager2.interruptLastPage(value);
                    break;
                case "onCanvasAdStateChange":
                    onAdStateChanged(value);
                    break;
                // Both a page turn and a scroll state change are treated the same, as a page
                // change for the floating icon.
                case "reader_on_turn_page":
                case "reader_onScrollStateChanged":
                    final FloatingIconManager floatingIcon = FloatingIconManager.getInstance();
                    floatingIcon.onReaderPageChanged();
                    break;
                // Records a page view only when a recorder instance exists, then saves an ad
                // record from the same value. It then posts the ad-free dialog check through
                // UiThreadUtil so that it runs on the UI thread.
                case "readerpv":
                    if (ReaderPvRecorder.getInstance() != null) {
                        ReaderPvRecorder.getInstance().onReaderPv(value);
                    }
                    saveAdRecord(value);
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NovelAdFreeDialogUtils.tryShowAdFreeDialog();
                        }
                    });
                    break;
                case "resetad":
                    if (ReaderAdViewProcessorHolder.getInstance().getReaderAdViewProcessor() != null) {
                        ReaderAdViewProcessorHolder.getInstance().getReaderAdViewProcessor().resetAdState();
                    }
                    break;
                case "need_show_ad":
                    // The only branch that returns a value: "1" when ReaderAdvertHelper says an ad
                    // should show for this value, otherwise "0".
                    return ReaderAdvertHelper.needShowAd(value) ? "1" : "0";
                case "checkAd":
                    saveAdRecord(value);
                    break;
                case "setCurPageId":
                    AdDataCache.getInstance().setCurPageId(value);
                    break;
                // The value must be a JSON object. optInt and optBoolean give 0 and false for
                // absent fields, and malformed JSON is only printed, leaving the statistics start
                // values unchanged.
                case START_READER_PARAMS:
                    try {
                        JSONObject params = new JSONObject(value);
                        NovelStatistics2.startChapterIndex = params.optInt("chapterIndex");
                        NovelStatistics2.startUseCache = params.optBoolean("useCache");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "record_status_check_message":
                    StatManager.getInstance().handleStatusCheckMessage(value);
                    break;
                // Runs the reader pause callback first, then suspends the ad players through
                // pauseAdPlayers.
                case "reader_on_pause":
                    ReaderManagerCallbackImpl.onPause();
                    ReaderAdBridge.pauseAdPlayers();
                    break;
            }
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
        return null;
    }


    /**
     * Lifecycle type 0 resumes the ad lifecycle for the given view, and type 3 pauses every ad
     * player; any other type is ignored.
     */
    public static void dispatchAdLifecycle(View adView, int lifecycleType) {
        switch (lifecycleType) {
            case 0:
                notifyAdLifecycleView(adView);
                return;
            case 3:
                pauseAllAdPlayers();
                return;
            default:
                return;
        }
    }


    @Deprecated
    private static void notifyAdLifecycleView(View adView) {
        ReaderAdVideoPlayerManager.ReaderAdLifeCycle adLifeCycle = ReaderAdvertHelper.getReaderAdLifeCycle();
        if (adLifeCycle != null) {
            adLifeCycle.onResume(adView);
        }
    }

    /**
     * Unlike pauseAdPlayers, this calls pausePlayback(true) on both video managers rather than
     * suspendPlayback(true, false).
     */
    private static void pauseAllAdPlayers() {
        ReaderAdVideoPlayerManager.ReaderAdLifeCycle adLifeCycle = ReaderAdvertHelper.getReaderAdLifeCycle();
        if (adLifeCycle != null) {
            adLifeCycle.onPause();
        }
        NovelAdHvPlayerManager.pausePlayback(true);
        NovelAdVvPlayerManager.pausePlayback(true);
    }

    /**
     * Always resets the view's ad container and clears the current ad in ReaderAdStateHolder
     * before anything else, even when no processor exists. It then looks up the cached AdDirData
     * for pageId. Horizontal large-video styles bind to the processor's hv manager and vertical
     * ones to its vv manager, and after either bind the current night mode is re-applied. Any
     * other style, or a missing cache entry, ad data or manager, leaves the view unbound.
     */
    public static void bindAdPlayer(String pageId, View adView) {
        if (adView != null) {
            ViewGroup videoContainer = adView.findViewById(R.id.ad_view_container);
            AdContainerUtils.resetAdContainer(videoContainer);
        }
        ReaderAdStateHolder.setCurrentAd(null);
        ReaderAdViewProcessor processor = ReaderAdViewProcessorHolder.getInstance().getReaderAdViewProcessor();
        if (processor == null) {
            return;
        }
        AdDirData adDirData = AdDataCache.getInstance().getAdDirData(pageId);
        if (adDirData != null) {
            AdData adData = adDirData.getAdData();
            if (adData != null && !TextUtils.isEmpty(adData.adStyle)) {
                String type = adData.adStyle;
                if ("largeVideo".equals(type) || "largeVideoDownload".equals(type)) {
                    NovelAdHvPlayerManager hvPlayerManager = processor.getHvideoAdManager();
                    if (hvPlayerManager != null) {
                        hvPlayerManager.bindAdView(pageId, adView);
                        processor.onNightModeChanged(SkinManager.isNightMode());
                    }
                } else if ("largeVideoVertical".equals(type) || "largeVideoDownloadVertical".equals(type)) {
                    NovelAdVvPlayerManager vPlayerManager = processor.getVvideoAdManager();
                    if (vPlayerManager != null) {
                        vPlayerManager.bindAdView(pageId, adView);
                        processor.onNightModeChanged(SkinManager.isNightMode());
                    }
                }
            }
        }
    }


    /**
     * Resumes ads only when the reader reports "is_ad_showing" as exactly "1". The lifecycle
     * resume gets a null view, and the two video managers resume only when the reader uses page
     * scroll animation.
     */
    public static void restoreAdPlayers() {
        ReaderManager readerManager = ReaderManager.getInstance(NovelAppContext.getAppContext());
        if (readerManager == null) {
            return;
        }
        if (!TextUtils.equals("1", readerManager.getStateByKeyFromReader("is_ad_showing"))) {
            return;
        }
        ReaderAdVideoPlayerManager.ReaderAdLifeCycle adLifeCycle = ReaderAdvertHelper.getReaderAdLifeCycle();
        if (adLifeCycle != null) {
            adLifeCycle.onResume(null);
        }
        if (NovelUtility.isPageScrollAnimation()) {
            NovelAdHvPlayerManager.resumePlayback();
            NovelAdVvPlayerManager.resumePlayback();
        }
    }

    /**
     * Called from the "reader_on_pause" branch of notifyHost. It pauses the ad lifecycle when one
     * exists and suspends both video managers.
     */
    public static void pauseAdPlayers() {
        ReaderAdVideoPlayerManager.ReaderAdLifeCycle adLifeCycle = ReaderAdvertHelper.getReaderAdLifeCycle();
        if (adLifeCycle != null) {
            adLifeCycle.onPause();
        }
        NovelAdHvPlayerManager.suspendPlayback(true, false);
        NovelAdVvPlayerManager.suspendPlayback(true, false);
    }

    /**
     * Forwards a reader ad state to the processor's AdShowStateListener. It returns early when
     * there is no processor or listener, or when page scroll animation is on. The status string is
     * parsed as an int: 0 starts the show, 1 ends it, 2 hides the ad, and 3 reports a click to
     * both the listener and ChapterAdvertHelper2. Other integers are ignored, and a non-numeric
     * status throws a NumberFormatException that is caught and logged.
     */
    public static void onAdStateChanged(String status) {
        try {
            ReaderAdViewProcessor readerAdViewProcessor = ReaderAdViewProcessorHolder.getInstance().getReaderAdViewProcessor();
            if (readerAdViewProcessor == null) {
                return;
            }

            AdShowStateListener stateListener = readerAdViewProcessor.getAdShowStateListener();

            if (stateListener == null) {
                return;
            }
            if (NovelUtility.isPageScrollAnimation()) {
                return;
            }
            int state = Integer.parseInt(status);
            switch (state) {
                case 0:
                    stateListener.onAdShowStart();
                    break;
                case 1:
                    stateListener.onAdShowEnd();
                    break;
                case 2:
                    stateListener.onAdHide();
                    break;
                case 3:
                    stateListener.onAdClick();
                    ChapterAdvertHelper2.onChapterAdClicked();
                    break;
            }
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }

    /**
     * Needs at least four colon-separated fields; the fourth (index 3) is parsed as an Integer and
     * saved against the current novel's gid. For example, "a:b:c:5" saves 5, while "a:b:c" is
     * skipped. A non-numeric fourth field throws NumberFormatException, which notifyHost's catch
     * absorbs.
     */
    private static void saveAdRecord(String value) {
        if (!TextUtils.isEmpty(value) && value.split(":").length >= 4) {
            String[] adValue = value.split(":");
            ReaderAdvertHelper.saveAdRecord(String.valueOf(NovelUtility.getCurrentNovelGid()), Integer.valueOf(adValue[3]));
        }
    }

    /**
     * Reads the auto-buy status for the given gid straight from NovelSqlOperator.
     */
    public static String getAutoBuyStatus(long gid) {
        return NovelSqlOperator.getInstance().getAutoBuyStatus(gid);
    }

    /**
     * Matches theme names case-sensitively. An empty name, an unknown name or an exception keeps
     * "#E1E1E1", which is also the explicit color for "simple".
     */
    public static String getReaderBannerColor() {

        String titleColor = "#E1E1E1";

        try {
            ReaderManager manager = ReaderManager.getInstance(NovelAppContext.getAppContext());
            String themePath = (String) manager.invoke("getReaderTheme");

            if (TextUtils.isEmpty(themePath)) {
                return titleColor;
            }

            switch (themePath) {
                case "defaultDark":
                    titleColor = "#1E1E1E";
                    break;
                case "simple":
                    titleColor = "#E1E1E1";
                    break;
                case "memory":
                    titleColor = "#E7DAD5";
                    break;
                case "darkyellow":
                    titleColor = "#CAA676";
                    break;
                case "eye_friendly":
                    titleColor = "#D0DFC8";
                    break;
                case "parchment":
                    titleColor = "#E7E1D6";
                    break;
                default:
                    titleColor = "#E1E1E1";
            }

        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }

        return titleColor;
    }

    /**
     * Returns -1 for a null theme, an unlisted theme or any exception, and a fixed value for
     * "defaultDark". The listed light and lite themes return ReaderManager's own background color.
     * Names are matched ignoring case, and that background color is read before the branch, so it
     * is fetched even when it goes unused.
     */
    public static int getReaderBackgroundColor2(Context context) {
        try {
            ReaderManager manage = ReaderManager.getInstance(context);
            String themePath = (String) manage.invoke("getReaderTheme");
            if (themePath == null) {
                return -1;
            }
            int defaultBgColor = ReaderManager.getInstance(context).getReaderBackgroundColor();
            if (themePath.equalsIgnoreCase("defaultDark")) {
                return -16777216;
            } else if (themePath.equalsIgnoreCase("simple")
                    || themePath.equalsIgnoreCase("eye_friendly")
                    || themePath.equalsIgnoreCase("parchment")
                    || themePath.equalsIgnoreCase("memory")
                    || themePath.equalsIgnoreCase("darkyellow")
                    || themePath.equalsIgnoreCase("lite_green")
                    || themePath.equalsIgnoreCase("lite_pick")
                    || themePath.equalsIgnoreCase("lite_yellow")
                    ) {
                return defaultBgColor;
            } else {
                return -1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }

    }

    /**
     * Matches theme names case-sensitively. An empty name, an unlisted one such as "parchment", or
     * an exception all yield "#4c423d".
     */
    public static String getReaderTitleColor(Context context) {
        try {
            ReaderManager manage = ReaderManager.getInstance(context);
            String themePath = (String) manage.invoke("getReaderTheme");
            if (TextUtils.isEmpty(themePath)) {
                return "#4c423d";
            }

            switch (themePath) {
                case "defaultDark":
                    return "#404040";
                case "simple":
                    return "#3a3d3a";
                case "memory":
                    return "#7C5C65";
                case "darkyellow":
                    return "#593b13";
                case "eye_friendly":
                    return "#384331";
                case "lite_green":
                    return "#101410";
                case "lite_yellow":
                    return "#1B1509";
                case "lite_pick":
                    return "#0E0606";
                default:
                    return "#4c423d";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "#4c423d";

    }

    /**
     * Matches ignoring case. The ARGB strings differ only in alpha for the lighter themes
     * ("#66FFFFFF" and "#33FFFFFF"), and null, unlisted themes or exceptions give "#99FFFFFF".
     */
    public static String getReaderAdCardColor(Context context) {
        try {
            ReaderManager readerManager = ReaderManager.getInstance(context);
            String currentTheme = (String) readerManager.invoke("getReaderTheme");
            if (currentTheme == null) {
                return "#99FFFFFF";
            } else if (currentTheme.equalsIgnoreCase("defaultDark")) {
                return "#1A1A1A";
            } else if (currentTheme.equalsIgnoreCase("eye_friendly")
                    || currentTheme.equalsIgnoreCase("parchment")
                    || currentTheme.equalsIgnoreCase("memory")) {
                return "#66FFFFFF";
            } else if (currentTheme.equalsIgnoreCase("darkyellow")) {
                return "#33FFFFFF";
            } else {
                return "#99FFFFFF";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "#99FFFFFF";
        }

    }

    /**
     * Only "defaultDark" and the three lite themes get their own page color; null, any other theme
     * or an exception gives "#FFFFFF".
     */
    public static String getReaderPageColor(Context context) {
        try {
            ReaderManager readerManager = ReaderManager.getInstance(context);
            String currentTheme = (String) readerManager.invoke("getReaderTheme");
            if (currentTheme == null) {
                return "#FFFFFF";
            } else if (currentTheme.equalsIgnoreCase("defaultDark")) {
                return "#1A1A1A";
            } else if (currentTheme.equalsIgnoreCase("lite_yellow")) {
                return "#F5F1E1";
            } else if (currentTheme.equalsIgnoreCase("lite_pick")) {
                return "#F9E7ED";
            } else if (currentTheme.equalsIgnoreCase("lite_green")) {
                return "#E4EFE3";
            } else {
                return "#FFFFFF";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "#FFFFFF";
        }

    }

    /**
     * The key first picks a day/night color pair, and an unknown key keeps the default pair
     * "#4c423d"/"#404040". The theme then chooses only between the pair: "defaultDark" (ignoring
     * case) selects the night color, and anything else selects the day color. The key switch sits
     * outside the try block, so the key must be non-null.
     */
    public static String getReaderAdTextColor(Context context, String key) {
        String colorForDay = "#4c423d";
        String colorForNight = "#404040";

        switch (key) {
            case "ad_name_text":
                colorForDay = "#999999";
                colorForNight = "#444444";
                break;
            case "ad_card_description_text":
                colorForDay = "#000000";
                colorForNight = "#666666";
                break;
            case "ad_rule_description_text":
                colorForDay = "#4D000000";
                colorForNight = "#555555";
                break;
        }

        try {
            ReaderManager readerManager = ReaderManager.getInstance(context);
            String currentTheme = (String) readerManager.invoke("getReaderTheme");
            if (currentTheme == null) {
                return colorForDay;
            }
            if (currentTheme.equalsIgnoreCase("defaultDark")) {
                return colorForNight;
            } else {
                return colorForDay;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return colorForDay;
        }
    }


    /**
     * Looks up the ad position config for the current novel and this chapter. It returns the
     * frequency only when the config's position is "chapter", and 0 otherwise, including when no
     * config exists.
     */
    public static int getChapterAdFreq(int chapterIndex) {
        AdPositionConfig adData = NovelAdRepository.getInstance().getAdPositionConfig(String.valueOf(NovelUtility.getCurrentNovelGid()), chapterIndex);
        if (adData != null && adData.position.equals("chapter")) {
            return adData.frequency;
        }
        return 0;
    }

    public static class Extension {}
}
