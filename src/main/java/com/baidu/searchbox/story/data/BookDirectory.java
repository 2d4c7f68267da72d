/*
 * Holds a novel's chapter directory together with its header metadata. It can be built from three
 * sources: a protobuf catalog, a JSON response, or a semicolon-separated cache file.
 * fromJsonString feeds fromJson, which requires an "items" array. fromFile reads one header line
 * followed by one line per chapter. The chapter list is the state that the getters and
 * getPurchaseState read, and the Gson annotations tie two fields to the "free" and "items" keys.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.story.NovelUtility;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookDirectory {

    public final static String FLAG_FALSE = "0";
    public final static String FLAG_TRUE = "1";

    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;

    public static final int STATUS_NORMAL = 0;

    private int offlineNum;
    private String mId;
    private String mLastCid;//最后一章的章节id
    private String novelName;
    private String mLastChapter;//最后一章的章节名
    /**
     * Set from a nonzero "isOptimize" in JSON, from the protobuf's stable flag, or from the
     * header's stable field in the cache file.
     */
    private boolean stable = false; // 目录是否已经稳定
    private String mUid = "";
    private String mUpdateTime = ""; // 目录的updatetime
    private String extraTag;

    private int mStatus = STATUS_NORMAL; // 目录的status

    /**
     * Defaults to FLAG_TRUE, and fromJson also falls back to FLAG_TRUE when "free" is absent.
     */
    @SerializedName("free")
    private String mFree = "1"; // 目录的免费与否

    @SerializedName("items")
    private List<ChapterItem> mChapterList;
    private String mOfflineUrl;

    /**
     * Defaults to true; fromJson turns it false only when "isMatch" is present and equals 0.
     */
    private boolean matchEnabled = true; // 是否匹配到目录
    private boolean updateAll = false;
    /**
     * Kept apart from mLastCid; it is filled from the JSON "cid" key and read back through
     * getCid2.
     */
    private String cid;
    /**
     * Stored as a long, but fromJson only ever supplies an int through optInt.
     */
    private long range;
    private String cardData;
    private String cpSrc;
    private String coverUrl;

    public BookDirectory() {
    }

    /**
     * Copies the uid, stable flag and update time from the protobuf catalog; the chapter list is
     * not filled from the catalog here.
     */
    public BookDirectory(String id, CatalogOrganizedProto.CatalogOrganized pbOrganized) {
        this.mId = id;
        this.mUid = pbOrganized.getUid();
        this.stable = pbOrganized.getIsStable();
        this.mUpdateTime = pbOrganized.getUpdateTime();
        if (mChapterList != null && mChapterList.size() > 0) {
            this.mLastCid = mChapterList.get(mChapterList.size() - 1).getCid();
        }
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public int getOfflineNum() {
        return offlineNum;
    }

    public void setOfflineNum(int offlineNum) {
        this.offlineNum = offlineNum;
    }

    public String getLastCid() {
        return mLastCid;
    }

    public void setLastCid(String lastCid) {
        this.mLastCid = lastCid;
    }

    public String getNovelName() {
        return novelName;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public String getLastChapter() {
        return mLastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.mLastChapter = lastChapter;
    }

    public boolean isStable() {
        return stable;
    }

    public void setStable(boolean stable) {
        this.stable = stable;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public String getFree() {
        return mFree;
    }

    public void setFree(String free) {
        this.mFree = free;
    }

    public List<ChapterItem> getChapterList() {
        return mChapterList;
    }

    public void setChapterList(List<ChapterItem> list) {
        this.mChapterList = list;
    }

    public String getOfflineUrl() {
        return mOfflineUrl;
    }

    public void setOfflineUrl(String url) {
        this.mOfflineUrl = url;
    }

    public boolean isMatch() {
        return matchEnabled;
    }

    public void setMatch(boolean match) {
        this.matchEnabled = match;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.mUpdateTime = updateTime;
    }

    public boolean isUpdateAll() {
        return updateAll;
    }

    public void setUpdateAll(boolean updateAll) {
        this.updateAll = updateAll;
    }

    /**
     * Returns null for a null argument, and also when "items" is missing or not an array, because
     * getJSONArray then throws a JSONException that is only logged. A non-empty array builds a
     * full directory, while an empty one yields a directory with an empty list rather than null.
     */
    public static BookDirectory fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        BookDirectory BookDirectory = null;
        try {
            JSONArray jsonArray = json.getJSONArray("items");
            if (jsonArray != null && jsonArray.length() > 0) {
                int length = jsonArray.length();
                List<ChapterItem> list = new ArrayList<ChapterItem>();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // Chapters for which ChapterItem.fromJson returns null are dropped, so the
                    // list can be shorter than the array.
                    ChapterItem chapter = ChapterItem.fromJson(jsonObject);
                    if (chapter != null) {
                        list.add(chapter);
                    }
                }
                BookDirectory = new BookDirectory();
                BookDirectory.setChapterList(list);
                BookDirectory.setStable(json.optInt("isOptimize") != 0);
                BookDirectory.setOfflineUrl(json.optString("offlineurl"));
                BookDirectory.setCpSrc(json.optString("cpsrc"));
                BookDirectory.setCardData(json.optString("cardData"));
                BookDirectory.setCoverUrl(json.optString("coverImage"));
                // isMatch defaults to 1, so a missing key keeps matching enabled.
                BookDirectory.setMatch(json.optInt("isMatch", 1) != 0);
                BookDirectory.setCid(json.optString("cid"));
                BookDirectory.setRange(json.optInt("range", 0));
                BookDirectory.setUpdateTime(json.optString("updateTime"));
                // Only an exact 1 counts; a value such as 2 reads as false.
                BookDirectory.setUpdateAll(json.optInt("isUpdateAll", 0) == 1);
            } else if (jsonArray != null && jsonArray.length() == 0){
                BookDirectory = new BookDirectory();
                BookDirectory.setMatch(json.optInt("isMatch", 1) != 0);
                BookDirectory.setUpdateAll(json.optInt("isUpdateAll", 0) == 1);
                BookDirectory.setChapterList(new ArrayList<ChapterItem>());
            }
            // Applied after both branches. For example, {"items":[],"isMatch":0} gives an empty
            // chapter list, match false, free "1" and status 0.
            if (BookDirectory != null) {
                BookDirectory.setFree(json.optString("free", BookDirectory.FLAG_TRUE));
                BookDirectory.setStatus(json.optInt("status_code", 0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return BookDirectory;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public long getRange() {
        return range;
    }

    public void setExtraTag(String tag) {
        this.extraTag = tag;
    }

    public String getExtraTag() {
        return extraTag;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid2() {
        return cid;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Null or empty text and malformed JSON both give null; the parse error is only logged.
     */
    public static BookDirectory fromJsonString(String data) {
        BookDirectory BookDirectory = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                BookDirectory = BookDirectory.fromJson(new JSONObject(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return BookDirectory;
    }

    /**
     * The first line is the header (id;name;offlineNum;lastChapter;stable;free;uid;updateTime) and
     * is used only when it has at least 8 fields; every later line is a chapter. Any exception
     * while reading or parsing is logged, and the directory built so far is returned rather than
     * null.
     */
    public static BookDirectory fromFile(File file) {
        if (file == null) {
            return null;
        }
        BookDirectory BookDirectory = new BookDirectory();
        try {
            String data = NovelUtility.readFileToString(file);
            String[] array = data.split(System.getProperty("line.separator"));
            String[] ss;
            if (TextUtils.isEmpty(data)) {
                return null;
            } else {
                if (!TextUtils.isEmpty(array[0])) {
                    ss = array[0].split(";");
                    if (ss.length >= 8) {
                        BookDirectory.setId(ss[0]);
                        BookDirectory.setNovelName(ss[1]);
                        try {
                            // offlineNum and stable share one try, so a non-numeric offlineNum
                            // also leaves stable false. Boolean.parseBoolean never throws and
                            // returns true only for "true" in any letter case.
                            BookDirectory.setOfflineNum(Integer.parseInt(ss[2]));
                            BookDirectory.setStable(Boolean.parseBoolean(ss[4]));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BookDirectory.setLastChapter(ss[3]);
                        BookDirectory.setFree(ss[5]);
                        BookDirectory.setUid(ss[6]);
                        BookDirectory.setUpdateTime(ss[7]);
                    }
                }
            }
            // Each chapter line needs at least 11 fields:
            // cid;title;start;end;free;updateTime;purchase;encrypt;url;dataPath;chapterType.
            // Shorter lines are skipped. Because String.split drops trailing empty strings, a line
            // whose last fields are empty also counts as shorter.
            List<ChapterItem> list = new LinkedList<ChapterItem>();
            for (int i = 1; i < array.length; i++) {
                ss = array[i].split(";");
                if (ss.length >= 11) {
                    ChapterItem chapter = new ChapterItem();
                    chapter.setCid(ss[0]);
                    chapter.setChapterTitle(ss[1]);
                    try {
                        // The numeric fields are parsed in order inside one try, so a bad value
                        // stops the rest. With ss[3] = "x", the start offset is set but the end
                        // offset, update time, purchase and chapter type are not; the string
                        // fields below and the add still happen.
                        chapter.setContentOffsetStart(Integer.parseInt(ss[2]));
                        chapter.setContentOffsetEnd(Integer.parseInt(ss[3]));
                        chapter.setUpdateTime(NovelUtility.safeToLong(ss[5]));
                        chapter.setPurchase(Integer.parseInt(ss[6]));
                        chapter.setChapterType(Integer.parseInt(ss[10]));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    chapter.setFree(ss[4]);
                    chapter.setEncrypt(ss[7]);
                    chapter.setUrl(ss[8]);
                    chapter.setDataPath(ss[9]);
                    list.add(chapter);
                }
            }
            BookDirectory.setChapterList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BookDirectory;
    }

    /**
     * Returns TYPE_TWO only when both of these hold: the list is non-empty and its first chapter
     * is null, has a chapter type other than 2, or has a book directory for mId; and
     * NovelUtility.hasSwitchedAccount is true for mUid. Every other case gives 0, including a null
     * or empty list.
     */
    public int getPurchaseState() {
        int state = TYPE_TWO;
        if (mChapterList != null && mChapterList.size() > 0) {
            ChapterItem chapter = mChapterList.get(0);
            // mId is converted with NovelUtility.safeToLong before the lookup.
            boolean b = NovelUtility.hasBookDirectory(NovelUtility.safeToLong(mId));
            if ((chapter == null || chapter.getChapterType() != 2 || b)
                    && NovelUtility.hasSwitchedAccount(mUid, (NovelAppContext.getAppContext()))) {
                return state;
            }
        }
        return 0;
    }
}
