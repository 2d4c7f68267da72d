/*
 * Holds one novel chapter as the server sends it: title, text, source, pay and ad state, and the
 * texts for several purchase panels. fromJson reads a JSONObject key by key into a new instance.
 * As side effects it writes the membership type, the font level and a cid-to-permission-source
 * pair into shared singletons; fromJsonString only parses the text first. The raw nested JSON
 * strings kept on an instance (seven_days_free_info, buy_info) are expanded on demand by
 * parseSevenDaysFreeInfo and parsePayInfo into BonusInfo and into PayInfo with its ActivityInfo2,
 * AccountInfo, DiscountInfo and SumUp parts. The @SerializedName annotations let Gson fill some
 * fields, under keys that partly differ from those fromJson reads.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.utils.NovelReaderPvUtils;
import com.baidu.searchbox.story.AdAuthRuleManager;
import com.baidu.searchbox.story.NovelUtility;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Array;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 章节内容
 */
public class ChapterContent {

    /**
     * Status codes kept in mStatus. fromJson falls back to STATUS_NORMAL when "status_code" is
     * absent, so an instance read from JSON without a code reports 100, not 200.
     */
    public static final int STATUS_NORMAL = 100;
    public static final int STATUS_CACHED = 101;
    public static final int STATUS_PROCESSING = 102;
    public static final int STATUS_WAITING = 103;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_REDIRECT = 300;
    public static final int STATUS_ERROR = 500;//文本小说请求失败(出错)

    public static final int STATUS_SERVER_UNAVAILABLE = 501; //特殊的Http CODE，非错误类型，需要特殊对待
    /**
     * These negative codes cannot collide with the 100–501 statuses above.
     */
    public static final int CODE_UNKNOWN = -1; //UnKown的错误码(未知错误)
    public static final int CODE_NETWORK_ERROR = -2;//网络出错(网络不可用)

    public static final String PARAM_CID = "cid";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CHAPTER = "chapter";

    /**
     * JSON keys for the chapter object and the nested seven-day info. KEY_TITLE is read both for
     * the chapter title in fromJson and for BonusInfo.mSubTitle in parseSevenDaysFreeInfo.
     */
    private static final String KEY_SEVEN_DAYS_FREE_INFO = "seven_days_free_info";
    private static final String KEY_IS_7DAYS_FREE = "is_7days_free";
    private static final String KEY_TITLE = "title";
    private static final String KEY_IMG_URL = "img_url";
    private static final String KEY_DESC = "desc";
    private static final String KEY_BUTTON_DOC = "button_doc";
    private static final String KEY_INTERVAL_DOC = "interval_doc";
    private static final String KEY_INTERVAL_BTN_DOC = "interval_btn_doc";
    private static final String KEY_PERMISSION_SOURCE = "permission_source";
    private static final String KEY_MEMBERSHIP = "membership";

    /**
     * KEY_SHOW_EVA, the EVA_* keys and KEY_REWARD are read inside buy_info by parsePayInfo. The
     * interval, ad-source and font keys are read from the chapter object, and the three
     * KEY_AD_MONTHLY_* keys are looked up inside the ad_monthly_data object.
     */
    private static final String KEY_SHOW_EVA = "show_eva";
    public static final String EVA_SHOW_TIMES_KEY = "eva_show_times";
    public static final String EVA_COMPLETE_TIMES_KEY ="eva_complete_times";
    private static final String KEY_REWARD = "reward";
    private static final String KEY_INTERVAL_TIME = "interval_time";
    private static final String KEY_AD_SOURCE_TYPE = "ad_source_type";
    private static final String KEY_AD_MONTHLY_DATA = "ad_monthly_data";
    private static final String KEY_AD_MONTHLY_TITLE = "title";
    private static final String KEY_AD_MONTHLY_DESC = "desc";
    private static final String KEY_AD_MONTHLY_BTN_TXT = "btn_txt";
    private static final String KEY_FONT_LEVEL = "font_level";
    /**
     * fromJson sets isCdn from the same "is_cdn" key, with false when it is missing. It leaves
     * contentUrl as an empty string rather than null when "content_url" is absent. toString prints
     * both.
     */
    @SerializedName("is_cdn")
    private boolean isCdn = false;
    @SerializedName("content_url")
    private String contentUrl = "";
    private int freq;
    private String adFreqType;
    private String adSourceType;
    private int adFreq;
    private String intervalDoc;
    private String intervalBtnDoc;
    private int intervalTime;
    private String permissionSource;

    /**
     * Starts at -1 for directly built instances, but fromJson stores 0 when "expire_time" is
     * missing, so -1 appears only on objects not read through fromJson or set explicitly.
     */
    private int expireTime = -1;
    @SerializedName("book_status")
    private int bookStatus = 0;
    /**
     * fromJson stores a value of 0 or more here, clamping negatives.
     */
    private int fontLevel;

    // 返回码，存放错误码或者200(正常)
    @SerializedName("status")
    private int mStatus = STATUS_NORMAL;

    // 章节标题
    @SerializedName("title")
    private String mTitle;
    /**
     * fromJson never sets this, so chapters read from JSON report FREE_FLAG_FREE ("1") unless
     * setFree is called. Using the static constant before its declaration is legal.
     */
    private String mFree = FREE_FLAG_FREE;

    public static final String FREE_FLAG_FREE = "1";

    public static final String FREE_FLAG_CHARGE = "0";

    // 章节内容
    @SerializedName("content")
    private String mContent;

    private String source;

    /**
     * fromJson also falls back to "0" when "encrypt" is missing, so both construction paths agree.
     */
    private String encrypt = "0";

    public String getFree() {
        return mFree;
    }

    public void setFree(String free) {
        this.mFree = free;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    // 免弹窗频次
    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public String getAdFreqType() {
        return adFreqType;
    }

    public void setAdFreqType(String adFreqType) {
        this.adFreqType = adFreqType;
    }

    public String getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(String adSourceType) {
        this.adSourceType = adSourceType;
    }

    public int getAdFreq() {
        return adFreq;
    }

    public void setAdFreq(int adFreq) {
        this.adFreq = adFreq;
    }

    /**
     * Leaves every field at its initializer: status 100, free "1", encrypt "0", expireTime -1,
     * contentUrl "" and isCdn false.
     */
    public ChapterContent() {
    }

    /**
     * 章节内容
     */
    public ChapterContent(String title, String content, String source) {
        // Only title, content and source are set; all other fields keep their initializers.
        mTitle = title;
        mContent = content;
        this.source = source;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setCdn(boolean isCdn) {
        this.isCdn = isCdn;
    }

    public boolean isCdn() {
        return isCdn;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setExpireTime(int time) {
        expireTime = time;
    }

    private int autobuy;

    public int getAutobuy() {
        return autobuy;
    }

    public void setAutobuy(int autobuy) {
        this.autobuy = autobuy;
    }

    private int showAutobuySetting;

    public int getShowAutobuySetting() {
        return showAutobuySetting;
    }

    public void setShowAutobuySetting(int showAutobuySetting) {
        this.showAutobuySetting = showAutobuySetting;
    }

    @SerializedName("preview_content_url")
    private String previewContentUrl;

    public String getPreviewContentUrl() {
        return previewContentUrl;
    }

    public void setPreviewContentUrl(String previewContentUrl) {
        this.previewContentUrl = previewContentUrl;
    }

    public String getIntervalDoc() {
        return intervalDoc;
    }

    public void setIntervalDoc(String intervalDoc) {
        this.intervalDoc = intervalDoc;
    }

    public String getIntervalBtnDoc() {
        return intervalBtnDoc;
    }

    public void setIntervalBtnDoc(String intervalBtnDoc) {
        this.intervalBtnDoc = intervalBtnDoc;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getPermissionSource() {
        return permissionSource;
    }

    public void setPermissionSource(String permissionSource) {
        this.permissionSource = permissionSource;
    }

    /**
     * fromJson reads cid with optString, so it is "" rather than null when the JSON has none.
     * fromJson also uses it as the key it hands to NovelReaderPvUtils.
     */
    private String cid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    private String range;
    /**
     * Keeps the raw buy_info text; parsePayInfo(getBuyInfo()) turns it into a PayInfo on demand.
     */
    private String buyInfo;
    // 7天免费信息，判断是否是7天免费
    private String sevenDaysFreeInfo;
    /**
     * fromJson sets this together with sevenDaysFreeInfo, and only when that text parses as a JSON
     * object. Otherwise both stay null and false.
     */
    private boolean is7DaysFree;

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getSevenDaysFreeInfo() {
        return sevenDaysFreeInfo;
    }

    public void setSevenDaysFreeInfo(String sevenDaysFreeInfo) {
        this.sevenDaysFreeInfo = sevenDaysFreeInfo;
    }

    public boolean isSevenDaysFree() {
        return is7DaysFree;
    }

    public void setSevenDaysFree(boolean is7DaysFree) {
        this.is7DaysFree = is7DaysFree;
    }

    public String getBuyInfo() {
        return buyInfo;
    }

    public void setBuyInfo(String buyInfo) {
        this.buyInfo = buyInfo;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private BookDirectory extraInfo;

    public BookDirectory getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(BookDirectory extraInfo) {
        this.extraInfo = extraInfo;
    }

    /*** 月度包月 ***/
    private String adMonthlyTitle;
    private String adMonthlyDesc;
    private String adMonthlyBtnTxt;

    public String getAdMonthlyTitle() {
        return adMonthlyTitle;
    }

    public void setAdMonthlyTitle(String adMonthlyTitle) {
        this.adMonthlyTitle = adMonthlyTitle;
    }

    public String getAdMonthlyDesc() {
        return adMonthlyDesc;
    }

    public void setAdMonthlyDesc(String adMonthlyDesc) {
        this.adMonthlyDesc = adMonthlyDesc;
    }

    public String getAdMonthlyBtnTxt() {
        return adMonthlyBtnTxt;
    }

    public void setAdMonthlyBtnTxt(String adMonthlyBtnTxt) {
        this.adMonthlyBtnTxt = adMonthlyBtnTxt;
    }

    public int getFontLevel() {
        return fontLevel;
    }

    public void setFontLevel(int fontLevel) {
        this.fontLevel = fontLevel;
    }

    /*** PiratedWebsite start ***/
    public void setPiratedWebsiteNextUrl(String piratedWebsiteNextUrl) {
        this.piratedWebsiteNextUrl = piratedWebsiteNextUrl;
    }

    public String getPiratedWebsiteNextUrl() {
        return piratedWebsiteNextUrl;
    }

    public void setPiratedWebsitePreUrl(String piratedWebsitePreUrl) {
        this.piratedWebsitePreUrl = piratedWebsitePreUrl;
    }

    public String getPiratedWebsitePreUrl() {
        return piratedWebsitePreUrl;
    }

    public void setPiratedWebsiteCurrentCatalogUrl(String piratedWebsiteCurrentCatalogUrl) {
        this.piratedWebsiteCurrentCatalogUrl = piratedWebsiteCurrentCatalogUrl;
    }

    public String getPiratedWebsiteCurrentCatalogUrl() {
        return piratedWebsiteCurrentCatalogUrl;
    }

    /**
     * fromJson does not fill these three URLs; only the setters do.
     */
    private String piratedWebsiteNextUrl; // 盗版网站 下一章内容链接
    private String piratedWebsitePreUrl; // 盗版网站 上一章内容链接
    private String piratedWebsiteCurrentCatalogUrl; // 盗版网站 当前章节目录链接

    public static class TextLink {

        @SerializedName("text")
        public String text;

        @SerializedName("pic")
        public String pic;

        @SerializedName("pic_night")
        public String picNight;

        @SerializedName("android_url")
        public String androidUrl;
    }

    @SerializedName("text_link")
    private TextLink textLink;

    public TextLink getTextLink() {
        return textLink;
    }

    public void setTextLink(TextLink textLink) {
        this.textLink = textLink;
    }

    /*** PiratedWebsite end ***/

    /**
     * 从json格式构建出ChapterContent
     */
    public static ChapterContent fromJson(JSONObject json) {
        // Callers must handle a null result for null input.
        if (json == null) {
            return null;
        }

        // Missing title, content or ctsrc become empty strings, not null, because optString
        // without a fallback returns "".
        ChapterContent info = new ChapterContent(json.optString(KEY_TITLE), json.optString(KEY_CONTENT),
                json.optString("ctsrc"));
        info.setAdSourceType(json.optString(KEY_AD_SOURCE_TYPE));
        info.setEncrypt(json.optString("encrypt", "0"));
        // Reads "status_code", not the "status" key that Gson maps to mStatus. A missing code
        // gives STATUS_NORMAL.
        info.setStatus(json.optInt("status_code", STATUS_NORMAL));
        info.setFreq(json.optInt("freq", 0));
        info.setAdFreqType(json.optString("ad_freq_type"));
        info.setAdFreq(json.optInt("ad_freq"));
        info.setCdn(json.optBoolean("is_cdn", false));
        info.setContentUrl(json.optString("content_url"));
        // A missing "expire_time" yields 0 here, replacing the -1 field default.
        info.setExpireTime(json.optInt("expire_time"));
        info.setPreviewContentUrl(json.optString("preview_content_url"));
        info.setShowAutobuySetting(json.optInt("show_autobuy_setting"));
        info.setAutobuy(json.optInt("autobuy"));
        info.setRange(json.optString("range"));
        info.setBuyInfo(json.optString("buy_info"));
        // If seven_days_free_info is a nested object, optString returns its JSON text. The reparse
        // below therefore handles both an object and a string containing JSON.
        String sevenDaysFreeInfo = json.optString(KEY_SEVEN_DAYS_FREE_INFO);
        if (!TextUtils.isEmpty(sevenDaysFreeInfo)) {
            JSONObject infoJson = null;
            try {
                // A malformed string is caught and printed, leaving sevenDaysFreeInfo null and
                // is7DaysFree false, the same as the empty branch. The raw text is stored only
                // after the parse succeeds.
                infoJson = new JSONObject(sevenDaysFreeInfo);
                boolean is7DaysFree = infoJson.optBoolean(KEY_IS_7DAYS_FREE);
                info.setSevenDaysFreeInfo(sevenDaysFreeInfo);
                info.setSevenDaysFree(is7DaysFree);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            info.setSevenDaysFreeInfo(null);
            info.setSevenDaysFree(false);
        }
        info.setIntervalDoc(json.optString(KEY_INTERVAL_DOC));
        info.setIntervalBtnDoc(json.optString(KEY_INTERVAL_BTN_DOC));
        info.setPermissionSource(json.optString(KEY_PERMISSION_SOURCE));
        // The membership type is not kept on the instance but written into the AdAuthRuleManager
        // singleton. Each parse therefore overwrites the shared value, with "" when the key is
        // missing.
        AdAuthRuleManager.getInstance().setMembershipType(json.optString(KEY_MEMBERSHIP));
        // cid and permissionSource must be set before the putPermSource call below, which reads
        // these fields directly. A missing cid passes "" as the key.
        info.setCid(json.optString(PARAM_CID));
        // Falls back to -1 so a missing interval_time stays distinguishable from a server-sent 0.
        info.setIntervalTime(json.optInt(KEY_INTERVAL_TIME, -1));
        // A missing font_level reads as 0. A negative one, e.g. -2, is raised to 0 before it goes
        // to both this instance and NovelUtility.setFontLevel.
        int fontLevel = json.optInt(KEY_FONT_LEVEL);
        if (fontLevel < 0) {
            fontLevel = 0; // 没拿到的话直接使用基本字号
        }
        info.setFontLevel(fontLevel);
        NovelUtility.setFontLevel(fontLevel);
        // 记录章节对应的 permissionSource
        NovelReaderPvUtils.getInstance().putPermSource(info.cid, info.permissionSource);
        NovelLog.e("NovelReaderPvUtils", "put cid2permission: cid = " + info.cid + ", permsource = " + info.permissionSource);
        /*** 月度包月 ***/
        JSONObject monthlyObj = json.optJSONObject(KEY_AD_MONTHLY_DATA);
        // optJSONObject returns null unless ad_monthly_data is a real JSON object, not a string.
        // In that case the three monthly texts stay null.
        if (monthlyObj != null) {
            info.setAdMonthlyTitle(monthlyObj.optString(KEY_AD_MONTHLY_TITLE));
            info.setAdMonthlyDesc(monthlyObj.optString(KEY_AD_MONTHLY_DESC));
            info.setAdMonthlyBtnTxt(monthlyObj.optString(KEY_AD_MONTHLY_BTN_TXT));
        }
        return info;
    }

    /**
     * Null or empty input and malformed JSON both give null. A parse error is only printed.
     */
    public static ChapterContent fromJsonString(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                return ChapterContent.fromJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChapterInfo:[");
        sb.append("Title=");
        sb.append(mTitle);
        sb.append(", Content=");
        if (mContent == null) {
            sb.append("null");
        } else {
            String content;
            // Only the first 20 characters are printed, e.g. a 500-character chapter shows
            // characters 0–19. Null content prints "null" instead of failing.
            if (mContent.length() > 20) {
                content = mContent.substring(0, 20);
            } else {
                content = mContent;
            }
            sb.append(content);
        }
        sb.append(", Source=");
        sb.append(source);
        sb.append(", isCDN=");
        sb.append(isCdn);
        sb.append(", CDNUrl=");
        sb.append(contentUrl);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Same values as FREE_FLAG_CHARGE and FREE_FLAG_FREE.
     */
    public static final String CHAPTER_CHARGE = "0";
    public static final String CHAPTER_FREE = "1";

    /** 7天免费信息 ***/
    public static final class BonusInfo {
        /**
         * Filled only by parseSevenDaysFreeInfo; mSubTitle comes from the nested "title" key, and
         * missing keys give false or "".
         */
        public boolean is7DaysFree;
        public String mSubTitle;
        public String imgUrl;
        public String mDesc;
        public String buttonDoc;
    }

    /**
     * Returns null for null or empty input and for text that is not a JSON object. The JSONObject
     * constructor throws before info is created, so the returned value stays null.
     */
    public static BonusInfo parseSevenDaysFreeInfo(String sevenDaysFreeInfo) {
        BonusInfo info = null;
        if (TextUtils.isEmpty(sevenDaysFreeInfo)) {
            return info;
        }
        try {
            JSONObject infoJson = new JSONObject(sevenDaysFreeInfo);
            info = new BonusInfo();
            info.is7DaysFree = infoJson.optBoolean(KEY_IS_7DAYS_FREE);
            info.mSubTitle = infoJson.optString(KEY_TITLE);
            info.imgUrl = infoJson.optString(KEY_IMG_URL);
            info.mDesc = infoJson.optString(KEY_DESC);
            info.buttonDoc = infoJson.optString(KEY_BUTTON_DOC);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 解析购买信息，格式错误时返回 null
     */
    public static PayInfo parsePayInfo(String buyInfo) {
        // Empty input yields null, as does any JSONException that reaches the outer catch.
        if (TextUtils.isEmpty(buyInfo)) {
            return null;
        }
        PayInfo payInfo;
        try {
            // optString hands nested objects back as JSON text, so here and for activity, account
            // and discount the reparse works whether the server sends an object or a string.
            JSONObject infoJson = new JSONObject(buyInfo);
            payInfo = new PayInfo();
            payInfo.buyType = infoJson.optString("buy_type");
            payInfo.mCostBeans = infoJson.optInt("cost_beans");
            payInfo.needPayBeans = infoJson.optInt("need_pay_beans");
            payInfo.affordable = infoJson.optInt("affordable");
            payInfo.mShortOfBeans = infoJson.optInt("short_of_beans");
            payInfo.inAd = infoJson.optInt("in_ad");
            payInfo.stillReadInAd = infoJson.optInt("still_read_in_ad");
            payInfo.inMonthly = infoJson.optInt("in_monthly");
            payInfo.monthlyCommand = infoJson.optString("monthly_command");
            payInfo.autobuyText = infoJson.optString("autobuy_text");
            payInfo.icon = infoJson.optString("icon");
            payInfo.buttonIcon = infoJson.optString("button_icon");
            payInfo.showEva = infoJson.optInt(KEY_SHOW_EVA);
            // The "0" fallbacks match the field initializers, so a missing count and a fresh
            // PayInfo look the same.
            payInfo.evaShowTimes = infoJson.optString(EVA_SHOW_TIMES_KEY, "0");
            payInfo.evaCompleteTimes = infoJson.optString(EVA_COMPLETE_TIMES_KEY, "0");
            payInfo.reward = infoJson.optString(KEY_REWARD);
            payInfo.cashbackIcon = infoJson.optString("cashback_icon");
            payInfo.cashbackButtonDoc = infoJson.optString("cashback_button_doc");
            payInfo.cashbackIconDoc = infoJson.optString("cashback_icon_doc");
            payInfo.bookSaleAct = infoJson.optString("book_sale_act");
            payInfo.bottomData = infoJson.optString("bottom_data");

            // A bad activity string is caught locally, so only activity stays null and the rest of
            // payInfo is kept.
            String activityStr = infoJson.optString("activity");
            if (!TextUtils.isEmpty(activityStr)) {
                try {
                    JSONObject activityJson = new JSONObject(activityStr);
                    ActivityInfo2 activity = new ActivityInfo2();
                    activity.mType = activityJson.optString("type");
                    activity.mText = activityJson.optString("text");
                    activity.bannerDay = activityJson.optString("banner_day");
                    activity.bannerNight = activityJson.optString("banner_night");
                    activity.mCommand = activityJson.optString("command");
                    activity.mId = activityJson.optString("id");
                    payInfo.activity = activity;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String accountStr = infoJson.optString("account");
            if (!TextUtils.isEmpty(accountStr)) {
                // A malformed account string is not caught here. It reaches the outer catch, and
                // the whole method returns null.
                JSONObject accountJson = new JSONObject(accountStr);
                AccountInfo account = new AccountInfo();
                account.mTitle = accountJson.optString("title");
                String detailsStr = accountJson.optString("details");
                if (!TextUtils.isEmpty(detailsStr)) {
                    try {
                        // details must be an array of objects. A non-object element makes
                        // getJSONObject throw, which drops the whole map but keeps the account. A
                        // duplicate position keeps its last val, and an empty array leaves details
                        // null.
                        JSONArray detailsArray = new JSONArray(detailsStr);
                        if (detailsArray.length() > 0) {
                            HashMap<String, String> details = new HashMap<>();
                            for (int i = 0; i < detailsArray.length(); i++) {
                                JSONObject detailJson = detailsArray.getJSONObject(i);
                                if (detailJson != null) {
                                    details.put(detailJson.optString("position"), detailJson.optString("val"));
                                }
                            }
                            account.details = details;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                account.hint = accountJson.optString("hint");
                payInfo.account = account;
            }

            String discountStr = infoJson.optString("discount");
            if (!TextUtils.isEmpty(discountStr)) {
                // As with account, a malformed discount string aborts the whole parse and returns
                // null.
                JSONObject discountJson = new JSONObject(discountStr);
                DiscountInfo discount = new DiscountInfo();
                discount.mTitle = discountJson.optString("title");
                String rowsStr = discountJson.optString("details");
                if (!TextUtils.isEmpty(rowsStr)) {
                    try {
                        JSONArray rowsArray = new JSONArray(rowsStr);
                        if (rowsArray.length() > 0) {
                            // 每行依次为 desc、val、doc1、doc2
                            String[][] rowData = (String[][]) Array.newInstance(String.class, rowsArray.length(), 4);
                            for (int i = 0; i < rowsArray.length(); i++) {
                                JSONObject rowJson = rowsArray.getJSONObject(i);
                                if (rowJson != null) {
                                    rowData[i][0] = rowJson.optString("desc");
                                    rowData[i][1] = rowJson.optString("val");
                                    rowData[i][2] = rowJson.optString("doc1");
                                    rowData[i][3] = rowJson.optString("doc2");
                                }
                            }
                            discount.rowData = rowData;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Note the hyphenated key "sum-up". A bad value loses only discount.extra.
                String sumUpStr = discountJson.optString("sum-up");
                if (!TextUtils.isEmpty(sumUpStr)) {
                    try {
                        JSONObject sumUpJson = new JSONObject(sumUpStr);
                        SumUp sumUp = new SumUp();
                        sumUp.mDes = sumUpJson.optString("desc");
                        sumUp.value = sumUpJson.optString("val");
                        discount.extra = sumUp;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                payInfo.discount = discount;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return payInfo;
    }

    /*** buy info start ***/
    public static class ActivityInfo2 {
        public String mType; // 活动标识
        public String mText; // 富文本
        public String bannerDay; // 背景(日间)
        public String bannerNight; // 背景(夜间)
        public String mCommand; // 弹出链接
        public String mId; // 活动id
    }

    public static class AccountInfo {
        public String mTitle; // 购买者账户
        public HashMap<String, String> details; // 余额 :100书豆 \n 送书币 : 5000
        public String hint; // 提示信息,如果需要的话
    }

    /**
     * Built from the discount's "sum-up" object: mDes from "desc", value from "val".
     */
    public static class SumUp {
        public String mDes;
        public String value;
    }

    /**
     * Built only by parsePayInfo; every int field holds the raw server integer, reading 0 when its
     * key is missing.
     */
    public static final class PayInfo {
        public static final String MONTHLY_TYPE = "monthly"; //月度面板type

        public String buyType;
        public int mCostBeans; // 订购费用，单位为书豆
        public int needPayBeans; // 应付费用，单位为书豆
        public int affordable; // 是否买得起
        public int mShortOfBeans; //缺的书豆数
        public int inAd; // 是否免广告阅读
        public int stillReadInAd; // 买了 逛完广告还能读 兼容文本面板
        public int inMonthly; // 是否免广告阅读
        public String monthlyCommand; //包月链接
        public String autobuyText; // 自动购买复选框文字
        public String icon;  //购买成功图标(角标)
        public String buttonIcon; //解锁按钮文案
        public int showEva; // 是否弹评价
        public String evaShowTimes = "0";  // 已经评价的次数
        public String evaCompleteTimes = "0"; // 已经完成评价的次书
        public String reward; // 评价的奖励文案
        public String cashbackIcon; // 返现图标
        public String cashbackButtonDoc; // 返现解锁按钮文案
        public String cashbackIconDoc; // 返现图标文案
        public String bookSaleAct;//打折标记 "limited" 表示限编
        public String bottomData; // 底部数据
        public DiscountInfo discount; //折扣面板
        public AccountInfo account;  //账户面板
        public ActivityInfo2 activity; //活动面板
    }

    /*** buy info end ***/

    public int getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

}
