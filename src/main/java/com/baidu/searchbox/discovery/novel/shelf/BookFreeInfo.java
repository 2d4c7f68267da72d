/*
 * Reads a server JSON payload whose useful part sits under a "novel" object and turns it into the
 * reader's free-reading states: limited-time free, seven-day free, guest one-day free, VIP
 * membership, no-ad authorization and a resident toast. Parsing also drives the reader's bottom
 * area. It first decides which banner takes that slot, then hands the same payload and that
 * decision to the activity helpers. parseJson takes raw text and parse takes a JSONObject. Both
 * return null when the input or the "novel" object is missing, and an absent sub-object leaves its
 * fields at Java defaults.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.utils.NovelNewActUtils;
import com.baidu.searchbox.discovery.novel.utils.ReaderBottomActScheduler;
import com.baidu.searchbox.discovery.novel.utils.ReaderBottomViewManager;
import com.baidu.searchbox.story.AdRewardManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.advert.AdConfig;
import com.baidu.searchbox.story.advert.NovelAdRepository;
import com.baidu.searchbox.story.data.EntryConfig;
import com.baidu.searchbox.story.operatingactivities.OperatingActivityInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BookFreeInfo {

    public static final String DOC_SEPARATOR = ":";
    private static final String VIP_END_TIME = "end_time";
    private static final String IS_VIP = "isvip";
    /**
     * Several keys share the text "end_time"; this works because each is read from a different
     * sub-object.
     */
    private static final String CARD_END_TIME_KEY = "end_time";
    private static final String ACTION = "novel";
    public static final String BOOK_FREE_KEY = "bookfree";
    private static final String GUEST_ONE_DAY_FREE_KEY = "guest1dayfree";
    public static final String IS_GOT_KEY = "is_got";
    public static final String GUEST_END_TIME_KEY = "end_time";
    public static final String TITLE_KEY = "title";
    public static final String IMG_URL_KEY = "img_url";
    public static final String SUB_TITLE_KEY = "sub_title";
    public static final String DESC_KEY = "desc";
    public static final String BUTTON_DOC_KEY = "button_doc";
    public static final String CP_BANNER_KEY = "cpbanner";
    public static final String ANDROID_CMD_KEY = "androidcmd";
    public static final String BANNER_DOC_KEY = "banner_doc";
    public static final String VIDEO_AD_FREE_KEY = "videoadfree";
    public static final String VIDEO_BANNER_DOC_KEY = "video_banner_doc";
    public static final String VIDEO_ANDROID_CMD_KEY = "video_androidcmd";
    public static final String MEMBERSHIP_KEY = "membership";
    private static final String TOAST_KEY = "toast";
    private static final String TXT_PREFIX_KEY = "txt_profix";
    private static final String READER_BOTTOM_KEY = "readerBottom";
    public static final String BOOK_DATA_KEY = "bookData";
    public static final String IS_YUEWEN_KEY = "is_yuewen";
    private static final String FREE_FOR_NOW_KEY = "is_free_for_now";
    public static final String SEVEN_DAYS_FREE_KEY = "7daysfree";
    private static final String SEVEN_DAYS_TOAST_KEY = "toast";
    private static final String DOC_KEY = "doc";
    private static final String IN_SEVEN_DAYS_FREE_KEY = "in_7days_free";
    private static final String SEVEN_DAYS_END_TIME_KEY = "seven_days_end_time";
    private static final String SEVEN_DAYS_TXT_PREFIX_KEY = "txt_profix";

    //书籍限时免费
    public boolean freeForNow;
    /**
     * Kept as the raw string from "end_time", while the seven-day, guest and VIP end times are
     * read as longs.
     */
    public String freeEndTime;
    //7日免费
    public boolean inSevenDaysFree;
    public String sevenDaysToast;
    public String sevenDaysDoc;
    /**
     * optLong yields 0 when the key is missing or not numeric, so 0 means no known end time.
     */
    public long sevenDaysEndTime;
    public String sevenDaysTxtPrefix;
    //游客专享
    public boolean guestGot;
    public long guestEndTime;
    public String guestTitle;
    public String guestImgUrl;
    public String guestSubTitle;
    public String guestDesc;
    public String guestButtonDoc;
    //VIP会员
    public VipInfo vipInfo;
    /**
     * Stays null unless a "noadauth" object exists; its isYuewen flag is copied from the sibling
     * "bookData" object.
     */
    public EntryConfig noAdAuth;
    public OperatingActivityInfo residentToast;

    /**
     * Filled only from a "membership" object; a null vipInfo on the result means the payload had
     * none.
     */
    public static class VipInfo {
        public String toast;
        public String txtPrefix;
        public long endTime;
        public boolean isVip;
    }

    /**
     * Returns null only for a null input or a missing "novel" object; otherwise it always returns
     * an instance, possibly with few or no fields set.
     */
    public static BookFreeInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject novelObject = json.optJSONObject(ACTION);
        if (novelObject == null) {
            return null;
        }

        // Tracks whether a banner has claimed the reader bottom, so a later banner is tried only
        // when an earlier one did not show.
        boolean hasPlayingBanner = false;
        JSONObject cpbanner = novelObject.optJSONObject(CP_BANNER_KEY);
        if (cpbanner != null) {
            hasPlayingBanner = ReaderBottomViewManager.getInstance().showBannerDoc(
                    cpbanner.optString(BANNER_DOC_KEY),
                    cpbanner.optString(ANDROID_CMD_KEY));
        }

        JSONObject videoAdFreeJson = novelObject.optJSONObject(VIDEO_AD_FREE_KEY);
        // Chapter eligibility is read before startFlow runs, and startFlow runs on every parse
        // whether or not a video banner is offered.
        boolean canVideoReadChapter = AdRewardManager.getInstance().canReadChapter
                (NovelUtility.getCurCid());
        AdRewardManager.getInstance().startFlow();
        // Example: with no "cpbanner" and a "videoadfree" object present, the video banner is
        // tried only if the current chapter can be read through a reward video.
        if (!hasPlayingBanner && videoAdFreeJson != null && canVideoReadChapter) {
            hasPlayingBanner = ReaderBottomViewManager.getInstance().showBannerDoc(
                    videoAdFreeJson.optString(VIDEO_BANNER_DOC_KEY),
                    videoAdFreeJson.optString(VIDEO_ANDROID_CMD_KEY));
        }
        // When no banner showed, the bottom view is shown with the default arguments 0, false and
        // an empty string.
        if (!hasPlayingBanner) {
            ReaderBottomViewManager.getInstance().show(0, false, "");
        }


        // The activity data refresh and the bottom-act parsing both receive the banner outcome, so
        // they know whether the bottom slot is already taken.
        NovelNewActUtils.getInstance().refreshActData(novelObject, hasPlayingBanner);

        ReaderBottomActScheduler.getInstance().parseCommonActs(novelObject.optJSONArray(READER_BOTTOM_KEY), hasPlayingBanner);

        JSONObject bookFreeObject = novelObject.optJSONObject(BOOK_FREE_KEY);

        JSONObject sevenDaysFreeObject = novelObject.optJSONObject(SEVEN_DAYS_FREE_KEY);
        
        JSONObject guestFreeObject = novelObject.optJSONObject(GUEST_ONE_DAY_FREE_KEY);
        JSONObject vipObject = novelObject.optJSONObject(MEMBERSHIP_KEY);

        BookFreeInfo info = new BookFreeInfo();
        // The opt* getters return defaults instead of throwing, so the catch mainly guards the
        // config, repository and factory calls; on a failure the fields set so far are kept and
        // the partly filled info is still returned.
        try {
            if (bookFreeObject != null) {
                info.freeForNow = bookFreeObject.optBoolean(FREE_FOR_NOW_KEY);
                info.freeEndTime = bookFreeObject.optString(CARD_END_TIME_KEY);
            }

            if (sevenDaysFreeObject != null) {
                info.inSevenDaysFree = sevenDaysFreeObject.optBoolean(IN_SEVEN_DAYS_FREE_KEY);
                info.sevenDaysToast = sevenDaysFreeObject.optString(SEVEN_DAYS_TOAST_KEY);
                info.sevenDaysDoc = sevenDaysFreeObject.optString(DOC_KEY);
                info.sevenDaysEndTime = sevenDaysFreeObject.optLong(SEVEN_DAYS_END_TIME_KEY);
                info.sevenDaysTxtPrefix = sevenDaysFreeObject.optString(SEVEN_DAYS_TXT_PREFIX_KEY);
            }
            
            if (guestFreeObject != null) {
                info.guestGot = guestFreeObject.optBoolean(IS_GOT_KEY);
                info.guestEndTime = guestFreeObject.optLong(GUEST_END_TIME_KEY);
                info.guestTitle = guestFreeObject.optString(TITLE_KEY);
                info.guestImgUrl = guestFreeObject.optString(IMG_URL_KEY);
                info.guestSubTitle = guestFreeObject.optString(SUB_TITLE_KEY);
                info.guestDesc = guestFreeObject.optString(DESC_KEY);
                info.guestButtonDoc = guestFreeObject.optString(BUTTON_DOC_KEY);
            }

            // The mere presence of "cpbanner" installs an AdConfig with empty slot and source ids,
            // whether or not its banner actually showed.
            if (cpbanner != null) {
                AdConfig adConfig = new AdConfig();
                adConfig.slotId = "";
                adConfig.sourceId = "";
                NovelAdRepository.getInstance().setAdConfig(adConfig);
            }

            if (vipObject != null) {
                VipInfo vipInfo = new VipInfo();
                vipInfo.toast = vipObject.optString(TOAST_KEY);
                vipInfo.txtPrefix = vipObject.optString(TXT_PREFIX_KEY);
                vipInfo.endTime = vipObject.optLong(VIP_END_TIME);
                vipInfo.isVip = vipObject.optBoolean(IS_VIP);
                info.vipInfo = vipInfo;
            }
            JSONObject noAdAuthObject = novelObject.optJSONObject("noadauth");
            if (noAdAuthObject != null) {
                EntryConfig authConfig = EntryConfig.fromJson(noAdAuthObject);
                JSONObject bookDataObject = novelObject.optJSONObject(BOOK_DATA_KEY);
                // isYuewen is set only when both objects exist; if fromJson returns null, noAdAuth
                // ends up null.
                if (authConfig != null && bookDataObject != null) {
                    authConfig.isYuewen = bookDataObject.optBoolean(IS_YUEWEN_KEY);
                }
                info.noAdAuth = authConfig;
            }
            JSONObject dayToastObject = novelObject.optJSONObject("residentToast");
            if (dayToastObject != null) {
                info.residentToast = OperatingActivityInfo.fromJSON(dayToastObject);
            }
        } catch (Exception e) {
            Log.e("parse book free error", e.getMessage());
        }
        return info;
    }

    /**
     * Returns null for null or empty text and for text that is not valid JSON; otherwise it
     * returns the result of parse, including parse's side effects on the bottom banner.
     */
    public static BookFreeInfo parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            return parse(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
