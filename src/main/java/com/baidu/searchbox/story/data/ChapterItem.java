/*
 * Describes one catalog entry of a novel: its cid, title, source, free and purchase flags,
 * encryption flag, update time, content offsets and optional data path or URL. fromJson builds an
 * instance from a JSONObject, requiring ctsrc and title and defaulting the rest. fromJsonString
 * parses text first, and Gson can fill the three annotated fields. ChapterSourceInfo extends this
 * class with a story id and a book name.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterItem {

    /**
     * FREE_FLAG_* and CHAPTER_* carry the same "1" and "0" values; isFree compares mFree with
     * FREE_FLAG_FREE.
     */
    public static final String FREE_FLAG_FREE = "1";
    public static final String FREE_FLAG_CHARGE = "0";
    private static final String KEY_URL = "url";
    private String mUrl;

    public static final String CHAPTER_CHARGE = "0";
    public static final String CHAPTER_FREE = "1";

    /**
     * chapterType is not read by fromJson, so JSON-built items stay CHAPTER_TYPE_NORMAL (0) until
     * setChapterType is called.
     */
    public static final int CHAPTER_TYPE_NORMAL = 0;
    public static final int CHAPTER_TYPE_VIP = 1;
    private static final String KEY_DATAPATH = "datapath";
    private int chapterType;
    private String piratedWebsitePreUrl; // 盗版网站 上一章链接
    private String piratedWebsiteNextUrl; // 盗版网站 下一章链接
    private String piratedWebsiteCurrentCatalogUrl; // 盗版网站 当前章节目录链接
    private String piratedWebsiteContent; // 盗版网站 当前章节内容

    @SerializedName("cid")
    private String cid;

    @SerializedName("title")
    private String mChapterTitle;

    @SerializedName("ctsrc")
    private String source;

    /**
     * fromJson defaults both offsets to 0 when the keys are missing.
     */
    private int contentOffsetStart;
    private int contentOffsetEnd;

    private int purchase;

    /**
     * Defaults to "1", so a new item counts as free until setFree changes it.
     */
    private String mFree = FREE_FLAG_FREE;

    private long mUpdateTime = 0;

    private String encrypt;

    private String dataPath;

    /**
     * These defaults match fromJson's fallbacks for "purchase" and "encrypt".
     */
    public ChapterItem() {
        purchase = 0;
        encrypt = "0";
    }

    /**
     * Calls this() first so the purchase and encrypt defaults apply before source and title are
     * set.
     */
    public ChapterItem(String source, String title) {
        this();
        this.source = source;
        mChapterTitle = title;
    }

    public int getPurchase() {
        return purchase;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long times) {
        this.mUpdateTime = times;
    }

    public String getFree() {
        return mFree;
    }

    /**
     * Exact string match: null or any value other than "1", such as "0" or "true", counts as not
     * free.
     */
    public boolean isFree() {
        return FREE_FLAG_FREE.equals(mFree);
    }

    public void setFree(String free) {
        this.mFree = free;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getChapterTitle() {
        return mChapterTitle;
    }

    public void setChapterTitle(String title) {
        mChapterTitle = title;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getContentOffsetStart() {
        return contentOffsetStart;
    }

    public void setContentOffsetStart(int contentOffsetStart) {
        this.contentOffsetStart = contentOffsetStart;
    }

    public int getContentOffsetEnd() {
        return contentOffsetEnd;
    }

    public void setContentOffsetEnd(int contentOffsetEnd) {
        this.contentOffsetEnd = contentOffsetEnd;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String path) {
        dataPath = path;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getChapterType() {
        return chapterType;
    }

    public void setChapterType(int chapterType) {
        this.chapterType = chapterType;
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

    public void setmPiratedWebsiteCurrentCatalogUrl(String piratedWebsiteCurrentCatalogUrl) {
      this.piratedWebsiteCurrentCatalogUrl = piratedWebsiteCurrentCatalogUrl;
    }

    public String getmPiratedWebsiteCurrentCatalogUrl() {
      return piratedWebsiteCurrentCatalogUrl;
    }

    public void setPiratedWebsiteContent(String piratedWebsiteContent) {
      this.piratedWebsiteContent = piratedWebsiteContent;
    }

    public String getPiratedWebsiteContent() {
      return piratedWebsiteContent;
    }

    /*** PiratedWebsite end ***/

    public static ChapterItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ChapterItem item = null;
        try {
            // getString throws when ctsrc or title is missing, before the item is constructed. The
            // catch then leaves item null, and null is returned.
            item = new ChapterItem(json.getString("ctsrc"), json.getString("title"));
            // optString with a null fallback keeps cid, dataPath and url null when missing, unlike
            // the empty strings ChapterContent.fromJson produces.
            item.setCid(json.optString("cid", null));
            item.setContentOffsetStart(json.optInt("contentOffsetStart", 0));
            item.setContentOffsetEnd(json.optInt("contentOffsetEnd", 0));
            item.setFree(json.optString("free", FREE_FLAG_FREE));
            item.setEncrypt(json.optString("encrypt", "0"));
            item.setUpdateTime(json.optLong("update_time", 0));
            // A missing "purchase" reads as PURCHASE_NO (0), the same as the constructor default.
            item.setPurchase(json.optInt("purchase", ChapterItem.PURCHASE_NO));
            item.setDataPath(json.optString(KEY_DATAPATH, null));
            item.setUrl(json.optString(KEY_URL, null));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Empty or malformed input returns null; the parse error is only printed.
     */
    public static ChapterItem fromJsonString(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                return ChapterItem.fromJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CatalogItem:[");
        sb.append("ChapterTitle=");
        sb.append(mChapterTitle);
        sb.append(", Source=");
        sb.append(source);
        sb.append(", Cid=");
        sb.append(cid);
        sb.append("]");
        return sb.toString();
    }

    //已购买标记
    public static final int PURCHASE_NO = 0;

    public static final int PURCHASE_YES = 1;
}
