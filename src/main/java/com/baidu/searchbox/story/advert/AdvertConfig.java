/*
 * Builds the JSON bodies for novel ad requests and decides whether an ad page should be shown
 * while reading. The request builders gather device, OS, screen, network, carrier, location and
 * book data from platform services and app singletons, nest them under device, network, novel,
 * location and strategy keys, and serialize the result; getAdRequestParams parses that string back
 * to patch the novel block. The display paths go through shouldShowChapterAd or canShowAdvertPage
 * and then tell the reader through notifyAdState. Each novel block builder reads PayFrom's query
 * and then clears it, so one query feeds one request.
 */
package com.baidu.searchbox.story.advert;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.oaid.OaidInfo;
import com.baidu.oaid.OaidManager;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.video.view.NovelDownloadButton;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.feed.ad.IadProvider;
import com.baidu.searchbox.novel.common.download.listener.NovelAdDownloadStateChangeListener;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.story.AdRewardManager;
import com.baidu.searchbox.story.ad.AdLogger;
import com.baidu.searchbox.story.ad.NovelAdShowStatManager;
import com.baidu.searchbox.story.ad.ReaderAdVideoPlayerManager;
import com.baidu.searchbox.story.ad.readerbanner.countdown.BannerViewManager;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper;
import com.baidu.searchbox.story.data.AdInfo;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.reader.ReaderDataRepository;
import com.baidu.searchbox.story.reader.ReaderViewFactory;
import com.baidu.sofire.xclient.privacycontrol.lib.TelephonyHelper;

import org.apache.commons.codec.digest4util.MD5Utils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static helpers; every piece of state it reads or changes lives in other
 * singletons such as NovelAdRepository, PayFrom, ReaderManager and AdRewardManager.
 */
public class AdvertConfig {

    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_RETRY = 3;
    public static final int STATUS_CANCEL = 4;

    /**
     * Values written into network.connection_type by getConnectionType, which translates them from
     * getNetworkType's codes.
     */
    public static final int CONNECTION_TYPE_UNKNOWN = 0;
    public static final int CONNECTION_TYPE_2G = 1;
    public static final int CONNECTION_TYPE_3G = 2;
    public static final int CONNECTION_TYPE_4G = 3;
    public static final int CONNECTION_TYPE_5G = 4;
    public static final int CONNECTION_TYPE_WIFI = 100;
    public static final int CONNECTION_TYPE_ETHERNET = 101;

    /**
     * Values written into network.operator_type; getSimOperatorType uses a raw 4 for other
     * carriers, and getOperatorType turns it into OPERATOR_OTHER.
     */
    public static final int OPERATOR_NONE = 0;
    public static final int OPERATOR_CHINA_MOBILE = 1;
    public static final int OPERATOR_CHINA_TELECOM = 2;
    public static final int OPERATOR_CHINA_UNICOM = 3;
    public static final int OPERATOR_OTHER = 99;

    /**
     * States sent to the reader as strings through notifyAdState; AD_STATE_HIDE_AD also resets the
     * reader view's ad state in page-scroll mode.
     */
    public static final int AD_STATE_SHOW_AD_VIEW = 0;
    public static final int AD_STATE_TO_AD_BITMAP = 1;
    public static final int AD_STATE_HIDE_AD = 3;
    public static final int AD_STATE_EXTRA_4 = 4;
    public static final int AD_STATE_EXTRA_5 = 5;

    public static final int PAY_TYPE_NONE = 0;
    public static final int PAY_TYPE_SINGLE = 1;

    public static final int AD_TYPE_CHAPTER = 1;
    public static final int AD_TYPE_PAGE = 1;

    /**
     * Codes returned by getNetworkType; the mobile cases instead return raw 1, 3, 4 or 5, which
     * only getConnectionType interprets.
     */
    public static final int NETWORK_TYPE_UNCONNECTED = -1;
    public static final int NETWORK_TYPE_WIFI = 2;
    public static final int NETWORK_TYPE_ETHERNET = 6;

    /**
     * Returns -1 when nothing is connected or the transport is not Wi-Fi, Ethernet or mobile, and
     * delegates mobile links to getMobileNetworkType by radio subtype.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return NETWORK_TYPE_UNCONNECTED;
        } else {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_TYPE_WIFI;
            } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                return NETWORK_TYPE_ETHERNET;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                return getMobileNetworkType(networkInfo.getSubtype());
            } else {
                return NETWORK_TYPE_UNCONNECTED;
            }
        }
    }

    /**
     * Returns codes laid out to match getConnectionType's switch: 3 becomes 2G, 4 becomes 3G, 5
     * (LTE) becomes 4G, and 1 for any subtype not listed becomes unknown.
     */
    private static int getMobileNetworkType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN: {
                // 2G.
                return 3;
            }
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_UMTS: {
                // 3G.
                return 4;
            }
            case TelephonyManager.NETWORK_TYPE_LTE: {
                return 5;
            }
            default: {
                return 1;
            }
        }
    }

    /**
     * Maps the SIM operator code to a type; a null code gives OPERATOR_NONE, and any unlisted code
     * gives the raw 4, which getOperatorType reports as OPERATOR_OTHER.
     */
    public static int getSimOperatorType(Context context) {
        TelephonyManager telphonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        String simOperator = telphonyManager.getSimOperator();
        if (simOperator == null) {
            return OPERATOR_NONE;
        }
        int type;
        if (simOperator.equals("46000") || simOperator.equals("46002")) {
            type = OPERATOR_CHINA_MOBILE;
        } else if (simOperator.equals("46001")) {
            type = OPERATOR_CHINA_UNICOM;
        } else if (simOperator.equals("46003")) {
            type = OPERATOR_CHINA_TELECOM;
        } else {
            // any other operator
            type = 4;
        }
        return type;
    }

    /**
     * Starts all three fields at 0, then fills each dot-separated part of the release string that
     * parses as an integer; "8.1.0" gives 8, 1, 0, while "10" gives 10, 0, 0.
     */
    public static JSONObject getOsVersion() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("major", 0);
            object.put("minor", 0);
            object.put("micro", 0);
            String V = Build.VERSION.RELEASE;
            String[] value = V.split("\\.");
            if (value.length > 0) {
                try {
                    object.put("major", Integer.valueOf(value[0]));
                } catch (NumberFormatException e) {

                }
            }
            if (value.length > 1) {
                try {
                    object.put("minor", Integer.valueOf(value[1]));
                } catch (NumberFormatException e) {

                }
            }
            if (value.length > 2) {
                try {
                    object.put("micro", Integer.valueOf(value[2]));
                } catch (NumberFormatException e) {

                }
            }
        } catch (JSONException e) {
            return null;
        }
        return object;
    }

    /**
     * Collects four identifiers from UrlProcessor under the keys mac, android_id, imsi and cuid;
     * the value for imsi comes from getImsiInfo.
     */
    public static JSONObject getUdid() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            String mac = UrlProcessor.getInstance().getWifiInfo();
            String androidId = UrlProcessor.getInstance().getAndroidId();
            String qiMei36 = UrlProcessor.getInstance().getImsiInfo();
            String cuid = UrlProcessor.getInstance().getUid();

            object.put("mac", mac);
            object.put("android_id", androidId);
            object.put("imsi", qiMei36);
            object.put("cuid", cuid);
        } catch (JSONException e) {
            return null;
        }
        return object;
    }

    /**
     * Pixel width and height come from DeviceUtil; density stays -1 when the app context has no
     * Resources.
     */
    public static JSONObject getScreenSize() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            int screenWith = DeviceUtil.ScreenInfo.getDisplayWidth(NovelAppContext.getAppContext());
            int screenHeight = DeviceUtil.ScreenInfo.getDisplayHeight(NovelAppContext.getAppContext());
            float density = -1;
            Resources resources = NovelAppContext.getAppContext().getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                density = displayMetrics.density;
            }
            object.put("width", screenWith);
            object.put("height", screenHeight);
            object.put("density", density);
        } catch (JSONException e) {
            return null;
        }
        return object;
    }

    /**
     * Translates getNetworkType's codes into CONNECTION_TYPE values; -1 (unconnected) and any
     * other code fall through and stay CONNECTION_TYPE_UNKNOWN.
     */
    public static int getConnectionType() {
        int networkType = getNetworkType(NovelAppContext.getAppContext());
        int connectionType = CONNECTION_TYPE_UNKNOWN;
        switch (networkType) {
            case 1:
                connectionType = CONNECTION_TYPE_UNKNOWN;
                break;
            case 2:
                connectionType = CONNECTION_TYPE_WIFI;
                break;
            case 3:
                connectionType = CONNECTION_TYPE_2G;
                break;
            case 4:
                connectionType = CONNECTION_TYPE_3G;
                break;
            case 5:
                connectionType = CONNECTION_TYPE_4G;
                break;
            case 6:
                connectionType = CONNECTION_TYPE_ETHERNET;
                break;
        }
        return connectionType;
    }

    /**
     * Translates getSimOperatorType's result; unmatched values leave OPERATOR_NONE.
     */
    private static int getOperatorType() {
        int simOperatorType = getSimOperatorType(NovelAppContext.getAppContext());
        int type = OPERATOR_NONE;
        switch (simOperatorType) {
            case 0:
                break;
            case 1:
                type = OPERATOR_CHINA_MOBILE;
                break;
            case 2:
                type = OPERATOR_CHINA_TELECOM;
                break;
            case 3:
                type = OPERATOR_CHINA_UNICOM;
                break;
            case 4:
                type = OPERATOR_OTHER;
                break;
        }
        return type;
    }

    public static JSONObject getNetworkInfo() {
        JSONObject object = null;
        try {
            object = new JSONObject();

            object.put("connection_type", getConnectionType());
            object.put("operator_type", getOperatorType());
        } catch (JSONException e) {
            return null;
        }
        return object;
    }

    /**
     * Reads the PayFrom query, adds the chapter title through bo, then clears the query, so a
     * second request built afterwards no longer carries it. If a put throws, clearQuery is skipped
     * and the query stays for the next call.
     */
    public static JSONObject buildNovelInfo() {
        JSONObject novelObj = new JSONObject();
        try {
            novelObj.put("gid", String.valueOf(NovelUtility.getCurrentNovelGid()));
            novelObj.put("fromaction", PayFrom.getFrom());
            novelObj.put("query", PayFrom.getQuery());
            bo(novelObj);
            PayFrom.clearQuery();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return novelObj;
    }

    /**
     * Same as buildNovelInfo plus is_tts set to "1", including the one-shot consumption of the
     * PayFrom query.
     */
    public static JSONObject buildTtsNovelInfo() {
        JSONObject novelObj = new JSONObject();
        try {
            novelObj.put("gid", String.valueOf(NovelUtility.getCurrentNovelGid()));
            novelObj.put("fromaction", PayFrom.getFrom());
            novelObj.put("query", PayFrom.getQuery());
            novelObj.put("is_tts", "1");
            bo(novelObj);
            PayFrom.clearQuery();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return novelObj;
    }

    /**
     * The gid starts empty, so BannerViewManager's current gid is always tried first and the
     * current book's id is used only when that is empty too.
     */
    public static JSONObject buildReaderNovelInfo() {
        JSONObject novelObj = new JSONObject();
        try {
            String gid = "";
            if (TextUtils.isEmpty(gid)) {
                gid = BannerViewManager.getInstance().getCurrentGid();
            }
            BookInfo bookInfo = ReaderDataRepository.getInstance().getCurrentBookInfo();
            novelObj.put("gid", TextUtils.isEmpty(gid) && bookInfo != null ? bookInfo.getId() : gid);
            // For a book read through the pirated-website path, author, display name and the
            // "hijack" action replace PayFrom's values, but PayFrom's query is still cleared
            // below.
            if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
                novelObj.put("author", bookInfo.getPiratedWebsiteAuthor());
                novelObj.put("query", bookInfo.getDisplayName());
                novelObj.put("fromaction", "hijack");
            } else {
                novelObj.put("fromaction", PayFrom.getFrom());
                novelObj.put("query", PayFrom.getQuery());
            }
            bo(novelObj);
            PayFrom.clearQuery();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return novelObj;
    }

    /**
     * is_force is sent as 1 or 0 rather than a boolean; a JSON failure returns null so the caller
     * puts no usable strategy.
     */
    public static JSONObject buildStrategy(boolean isForce) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("is_force", isForce ? 1:0);
            object.put("iad", IadProvider.getIad());
        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
            return null;
        }
        return object;
    }

    /**
     * Assembles the full request body; any JSONException ends in an empty string, and
     * getAdRequestParams then fails to parse it and returns null.
     */
    public static String buildRequestJson() {
        try {
            JSONObject device = new JSONObject();
            device.put("device_type", 1);
            device.put("os_type", 1);
            device.put("os_version", getOsVersion());
            device.put("vendor", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("udid", getUdid());
            device.put("screen_size", getScreenSize());
            device.put("app_version", UrlProcessor.getInstance().getVersionName());
            device.put("imei_md5_new", getImeiMd5());
            // oaid_v is added only when an OAID result exists and reports support.
            OaidInfo oaidInfo = OaidManager.getInstance(AppRuntime.getAppContext()).getOaidInfo();
            if (oaidInfo != null && oaidInfo.isSupport()) {
                device.put("oaid_v", oaidInfo.getOaid());
            }
            JSONObject mainObject = new JSONObject();
            mainObject.put("device", device);
            mainObject.put("network", getNetworkInfo());
            // Building the novel block consumes the PayFrom query, so calling this twice sends the
            // query only once.
            mainObject.put("novel", buildNovelInfo());
            mainObject.put("location", NovelAppContext.getInstance().getLocationInfo());
            mainObject.put("strategy", buildStrategy(ChapterAdvertHelper.shouldShowAdvert()));

            // trace_log is added only when non-empty; the reader and TTS variants below do not
            // send it.
            String traceLog = NovelUtility.getTraceLog();
            if (!TextUtils.isEmpty(traceLog)) {
                mainObject.put("trace_log", traceLog);
            }

            return mainObject.toString();
        } catch (JSONException e) {

        }
        return "";
    }

    /**
     * Hashes the device id with MD5Utils, or returns an empty string when no id could be read.
     */
    private static String getImeiMd5() {
        String imei = getImei();
        if (!TextUtils.isEmpty(imei)) {
            return MD5Utils.toMd5(imei.getBytes(), false);
        }
        return "";
    }

    /**
     * Any exception from the telephony lookup is printed and swallowed, so callers get "" rather
     * than a crash.
     */
    private static String getImei(){
        String imei = "";
        try {
            TelephonyManager systemService = (TelephonyManager) AppRuntime.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = TelephonyHelper.getDeviceId(systemService);
            if (deviceId != null) {
                imei = deviceId;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return imei;
    }

    /**
     * Same device block as buildRequestJson, but the novel block comes from buildReaderNovelInfo
     * and no trace_log is added.
     */
    public static String buildRequestJsonWithReader() {
        try {
            JSONObject device = new JSONObject();
            device.put("device_type", 1);
            device.put("os_type", 1);
            device.put("os_version", getOsVersion());
            device.put("vendor", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("udid", getUdid());
            device.put("screen_size", getScreenSize());
            device.put("app_version", UrlProcessor.getInstance().getVersionName());
            device.put("imei_md5_new", getImeiMd5());
            OaidInfo oaidInfo = OaidManager.getInstance(AppRuntime.getAppContext()).getOaidInfo();
            if (oaidInfo != null && oaidInfo.isSupport()) {
                device.put("oaid_v", oaidInfo.getOaid());
            }

            JSONObject mainObject = new JSONObject();
            mainObject.put("device", device);
            mainObject.put("network", getNetworkInfo());
            mainObject.put("novel", buildReaderNovelInfo());
            mainObject.put("location", NovelAppContext.getInstance().getLocationInfo());
            mainObject.put("strategy", buildStrategy(ChapterAdvertHelper.shouldShowAdvert()));

            return mainObject.toString();
        } catch (JSONException e) {

        }
        return "";
    }

    /**
     * TTS body: unlike the other two builders it omits oaid_v and trace_log, and its novel block
     * carries is_tts.
     */
    public static String buildRequestJsonTts() {
        try {
            JSONObject device = new JSONObject();
            device.put("device_type", 1);
            device.put("os_type", 1);
            device.put("os_version", getOsVersion());
            device.put("vendor", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("udid", getUdid());
            device.put("screen_size", getScreenSize());
            device.put("app_version", UrlProcessor.getInstance().getVersionName());
            device.put("imei_md5_new", getImeiMd5());

            JSONObject mainObject = new JSONObject();
            mainObject.put("device", device);
            mainObject.put("network", getNetworkInfo());
            mainObject.put("novel", buildTtsNovelInfo());
            mainObject.put("location", NovelAppContext.getInstance().getLocationInfo());
            mainObject.put("strategy", buildStrategy(ChapterAdvertHelper.shouldShowAdvert()));

            return mainObject.toString();
        } catch (JSONException e) {

        }
        return "";
    }

    /**
     * Round-trips buildRequestJson through a string and patches the parsed novel block; an empty
     * string from the builder makes the parse throw, and the method then returns null.
     */
    public static JSONObject getAdRequestParams(int adbanner_num, String query) {
        JSONObject reqParams = null;
        try {
            reqParams = new JSONObject(buildRequestJson());
            JSONObject novelObj = reqParams.optJSONObject("novel");
            // The caller's query overwrites the one from PayFrom, and adbanner_num is added only
            // here.
            novelObj.put("query", query);
            novelObj.put("adbanner_num", adbanner_num);
            BookInfo bookInfo = ReaderDataRepository.getInstance().getCurrentBookInfo();
            if (bookInfo != null) {
                // With a current book, gid is replaced by its id, or for a pirated-website book
                // cleared to "" with author, display name and "hijack" overriding the query and
                // action.
                if (bookInfo.getPiratedWebsiteReadExp()) {
                    novelObj.put("gid", "");
                    novelObj.put("author", bookInfo.getPiratedWebsiteAuthor());
                    novelObj.put("query", bookInfo.getDisplayName());
                    novelObj.put("fromaction", "hijack");
                } else {
                    novelObj.put("gid", bookInfo.getId());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reqParams;
    }

    public static void checkNotEmpty(String v) {
        if (TextUtils.isEmpty(v)) {

        }

    }

    /**
     * Unpacks the record and forwards it; the record's bookTitle is passed as the chapter title.
     */
    public static void showAdPage(AdRecord adRecord, boolean isPageAd) {
        String gid = String.valueOf(adRecord.bookId);
        String chapterId = adRecord.chapterId;
        int chapterIndex = adRecord.chapterIndex;
        String chapterTitle = adRecord.bookTitle;
        showAdvertPage(gid, chapterId, chapterIndex, chapterTitle, isPageAd);
    }

    /**
     * Needs both gid and chapterId non-empty. isShowAdPage only picks the label in the debug log,
     * and the decision comes from canShowAdvertPage.
     */
    public static void showAdvertPage(String gid, String chapterId, int chapterIndex, String chapterTitle, boolean isShowAdPage) {
        NovelLog.d("adinside", "step3 in host: showAdvertPage： " + (isShowAdPage ? "页广告" : "章节广告"));
        if ((TextUtils.isEmpty(gid))
                || (TextUtils.isEmpty(chapterId))) {
            return;
        }
        boolean isShowAd = canShowAdvertPage(chapterId);
        if (isShowAd) {
            ReaderManagerCallback callback = NovelUtility.getReaderManagerCallback();
            boolean limitFree = callback != null && callback.isNovelLimitFree();
            NovelAppContext.getAppContext();
            NovelLog.d("adinside", "step4 in host: condition checked，notify reader to showad = toBitmap");
            // Page-scroll mode asks the reader to show the ad view; other page modes ask it to
            // render the ad as a bitmap.
            if (NovelUtility.isPageScrollAnimation()) {
                // in page-scroll mode the reader is told to show the ad view
                notifyAdState(AD_STATE_SHOW_AD_VIEW);
            } else {
                notifyAdState(AD_STATE_TO_AD_BITMAP);
            }
        }

    }

    /**
     * Shows only when a cached ad exists and AdRewardManager says the chapter cannot be read.
     * AdRewardManager.startFlow runs after every check, whatever the result.
     */
    public static boolean canShowAdvertPage(String chapterId) {
        boolean isShowAD;

        AdInfo adInfo = NovelAdRepository.getInstance().takeCachedAd(false, false, 3);
        boolean adCanShow = adInfo != null;
        // When the reader is not in screen mode 2 and the ad has its own view, the cache is called
        // again with the second argument true and this page is not shown.
        if (adInfo != null && ReaderManager.getInstance(NovelAppContext.getAppContext()).getReaderScreenMode() != 2 &&
                adInfo.getAdView() != null) {
            NovelAdRepository.getInstance().takeCachedAd(false, true, 3);
            adCanShow = false;
        }

        boolean canReadChapter = AdRewardManager.getInstance()
                .canReadChapter(chapterId);

        if (adCanShow && !canReadChapter) {
            isShowAD = true;
        } else {
            isShowAD = false;
        }
        AdRewardManager.getInstance().startFlow();

        return isShowAD;
    }

    /**
     * Looks up the stored chapter ad for this book and chapter and runs the show check on it; a
     * missing record does nothing.
     */
    public static void showChapterAdIfNeeded(String gid, int chapterIndex) {
        AdRecord adRecord = NovelAdRepository.getInstance().getChapterAd(gid, chapterIndex);
        showChapterAdPageIfNeeded(adRecord);
    }

    public static void showChapterAdPageIfNeeded(AdRecord adRecord) {
        if (adRecord == null) {
            return;
        }
        NovelLog.d("adinside", "showChapterAdPageIfNeeded");
        boolean show = shouldShowChapterAd(adRecord);
        if (show) {
            showAdPage(adRecord, false);
            // Records this chapter as the last one shown for the book, so the frequency distance
            // in shouldShowChapterAd restarts from here.
            NovelAdRepository.getInstance().putBookAd(adRecord);
        }
    }

    /**
     * Runs the same check as the show path, including its side effect: a book with no stored ad
     * gets this record stored.
     */
    public static boolean isChapterAdAvailable(String gid, int chapterIndex) {
        boolean available = false;
        AdRecord adRecord = NovelAdRepository.getInstance().getChapterAd(gid, chapterIndex);
        if (adRecord == null) {
            return false;
        }
        available = shouldShowChapterAd(adRecord);
        return available;
    }

    /**
     * Refuses unless adUrl is "chapter", frequency is positive and voice reading is unavailable.
     * The first eligible record of a book is only stored and not shown. After that it shows when
     * the chapter distance reaches frequency: last shown at 10 with frequency 3 shows at 13 or 7,
     * but not at 12.
     */
    public static boolean shouldShowChapterAd(AdRecord adRecord) {
        boolean shouldShow = false;
        if (adRecord == null) {
            return false;
        }
        boolean isInnerScrollAd = ("chapter".equals(adRecord.adUrl));
        if (!isInnerScrollAd) {
            return false;
        }
        if ((adRecord.frequency <= 0)) {
            return false;
        }
        if (ReaderManager.getInstance(NovelAppContext.getAppContext()).isVoiceAvailable()){
            return false;
        }
        AdRecord bookAd = NovelAdRepository.getInstance().getBookAd(adRecord.bookId);
        if (bookAd == null) {
            NovelAdRepository.getInstance().putBookAd(adRecord);
        } else {
            int shownChapterIndex = bookAd.chapterIndex;
            int diff = Math.abs(adRecord.chapterIndex - shownChapterIndex);
            if (diff >= adRecord.frequency) {
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    /**
     * In page-scroll mode a hide first resets the reader view's ad state; every state, hide or
     * not, is then sent to the reader as a string under "adShowState".
     */
    public static void notifyAdState(int adstate) {
        NovelLog.d("adinside", "notifyAdState：" + adstate + "SHOW_AD_VIEW = 0, TO_AD_BITMAP = 1,FROM_AD_BITMAP = 2,  HIDE_AD = 3");
        if (adstate == AD_STATE_HIDE_AD && NovelUtility.isPageScrollAnimation()) {//翻页广告隐藏消除状态
            if (ReaderViewFactory.getInstance().getReaderView() != null) {
                ReaderViewFactory.getInstance().getReaderView().resetAdState();
            }
        }
        ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("adShowState", String.valueOf(adstate));
    }

    /**
     * Page-scroll mode reloads the chapter data with argument 2; other modes send
     * AD_STATE_HIDE_AD.
     */
    public static void refreshReaderAd() {
        if (NovelUtility.isPageScrollAnimation()) {
            ReaderManager.getInstance(NovelAppContext.getAppContext()).reloadBookChapterData(2);
        } else {
            AdvertConfig.notifyAdState(AdvertConfig.AD_STATE_HIDE_AD);
        }
    }

    public static ReaderAdVideoPlayerManager.ReaderAdLifeCycle getReaderAdLifeCycle() {
        if (ReaderViewFactory.getInstance().getReaderView() == null){
            return null;
        }

        return null;
    }

    /**
     * Maps the button's integer states to the log types named below. isEncodeTag picks
     * reportEncodeAdChapter, which takes no adInfo, over reportAfdWithAdInfo.
     */
    public static NovelDownloadButton.StateChangeListener createDownloadStateChangeListener(final boolean isEncodeTag, final NovelDownloadButton downloadButton,
                                                                                            final String adInfo, final String clickEd, final String downloadSucc,
                                                                                            final ReaderAdVideoPlayerManager.DownloadStatusNotifer notifer) {
        NovelDownloadButton.StateChangeListener listener = new NovelDownloadButton.StateChangeListener() {
            @Override
            public void onStateChanged(int i) {
                switch (i) {
                    case 9:
                        break;
                    case 0:
                        AdLogger.logButtonClick(Als.LogType.DOWNLOAD_START);
                        if (isEncodeTag) {
                            NovelAdUbcReporter.reportEncodeAdChapter("click", downloadSucc);
                        } else {
                            NovelAdUbcReporter.reportAfdWithAdInfo("click", downloadSucc, adInfo);
                        }
                        break;
                    case 6:
                        AdLogger.logButtonClick(Als.LogType.DOWNLOAD_FAILED);
                        break;
                    case 1:
                        AdLogger.logButtonClick(Als.LogType.DOWNLOAD_PAUSE);
                        break;
                    // After the completion log and report, the button starts the install itself
                    // when one was given.
                    case 3:
                        AdLogger.logButtonClick(Als.LogType.DOWNLOAD_COMPLETE);
                        if (isEncodeTag) {
                            NovelAdUbcReporter.reportEncodeAdChapter("",
                                    "downloadsuccess");
                        } else {
                            NovelAdUbcReporter.reportAfdWithAdInfo("",
                                    "downloadsuccess", adInfo);
                        }
                        if (downloadButton != null) {
                            downloadButton.doInstall();
                        }
                        break;
                    // States 4 and 8 both flush the button's show-stat session; only 4 also logs
                    // DOWNLOAD_INSTALL, and state 9 does nothing.
                    case 4:
                        AdLogger.logButtonClick(Als.LogType.DOWNLOAD_INSTALL);
                        NovelAdShowStatManager.flushSession(NovelCustomAls.DaArea.BUTTON);
                        break;
                    case 8:
                        NovelAdShowStatManager.flushSession(NovelCustomAls.DaArea.BUTTON);
                        break;
                    case 2:
                        AdLogger.logButtonClick(Als.LogType.DOWNLOAD_CONTINUE);
                        break;
                }
            }
        };
        return listener;
    }

    /**
     * Every state, including STATE_DOWNLOADING, is forwarded to the notifier first when one
     * exists. Reports follow only for start and completion, and session flushes only for install
     * and opening the app.
     */
    public static NovelAdDownloadStateChangeListener createDownloadListener(final boolean isEncodeUbc, final String adInfo, final String downloadSucc, final ReaderAdVideoPlayerManager.DownloadStatusNotifer notifer) {
        NovelAdDownloadStateChangeListener listener = new NovelAdDownloadStateChangeListener() {
            @Override
            public void onDownloadStateChanged(NovelAdDownloadStateChangeListener.StateEnum stateEnum, int i) {
                if (notifer != null) {
                    notifer.onDownloadStateChanged(stateEnum);
                }
                if (NovelAdDownloadStateChangeListener.StateEnum.STATE_DOWNLOADING == stateEnum) {
                } else {
                    switch (stateEnum) {
                        case STATE_START:
                            if (isEncodeUbc) {
                                NovelAdUbcReporter.reportEncodeAdChapter("click", downloadSucc);
                            } else {
                                NovelAdUbcReporter.reportAfdWithAdInfo("click", downloadSucc, adInfo);

                            }
                            break;
                        case STATE_COMPLETED:
                            if (isEncodeUbc) {
                                NovelAdUbcReporter.reportEncodeAdChapter("", "downloadsuccess");
                            } else {
                                NovelAdUbcReporter.reportAfdWithAdInfo("", "downloadsuccess", adInfo);
                            }
                            break;
                        case STATE_INSTALL:
                            NovelAdShowStatManager.flushSession(NovelCustomAls.DaArea.BUTTON);
                            break;
                        case STATE_OPEN_APK:
                            NovelAdShowStatManager.flushSession(NovelCustomAls.DaArea.BUTTON);
                            break;
                    }
                }
            }
        };
        return listener;
    }

    /**
     * Adds the current chapter title only when ReaderManagerCallbackImpl.sApkLoaded is set and the
     * title is non-empty; a put failure is silently ignored.
     */
    public static void bo(JSONObject jsonObject) {
        if (!ReaderManagerCallbackImpl.sApkLoaded) {
            return;
        }
        String chapterTitle = ReaderManager.getInstance(NovelAppContext.getAppContext()).getCurrentChapterTitle();
        if (!TextUtils.isEmpty(chapterTitle)) {
            try {
                jsonObject.put("chapter_title", chapterTitle);
            } catch (JSONException e) {
            }
        }
    }
}
