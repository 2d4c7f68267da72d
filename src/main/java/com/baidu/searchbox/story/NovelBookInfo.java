/*
 * Extends the reader's book record with novel-specific fields and carries them as one JSON aux
 * string. getAuxInfo writes the fields under the BOOK_INFO_* keys and parseAuxInfo reads them
 * back, so a record can be rebuilt by constructing an instance and then calling parseAuxInfo. The
 * constructors take a raw read position, which setReadPosition recognises in three formats and
 * hands to the base class. The constructors and setBookType also map the novel book type onto the
 * base type, so the two stay in step.
 */
package com.baidu.searchbox.story;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.reader.BookInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Book info with novel specific extras, which are stored as a JSON aux info string.
 */
public class NovelBookInfo extends BookInfo implements Serializable {

	/**
	 * Kept fixed, because Java serialization rejects a stream whose stored UID differs from this
	 * value.
	 */
	private static final long serialVersionUID = 9112433558625971684L;
    private static final String TAG = "NovelBookInfo";
    private static final boolean DEBUG = NovelAppContext.DEBUG;
    // Key used for storing custom info such as file path, download url and info
    // of downloading in aux info that is a string raw.
    public static final String BOOK_INFO_FILE_PATH = "file_path";
    public static final String BOOK_INFO_DOWNLOAD_TIME = "download_time";
    public static final String BOOK_INFO_DOWNLOAD_ID = "download_id";
    public static final String BOOK_INFO_BOOK_TYPE = "book_type";
    public static final String BOOK_INFO_AUTHOR = "author";
    public static final String BOOK_INFO_CHAPTER_URL = "chapter_url";
    /**
     * The directory URL is written under the key "directory_id". Changing the key stops
     * parseAuxInfo from reading aux strings produced with the current one.
     */
    public static final String BOOK_INFO_DIRECTORY_URL = "directory_id";
    public static final String BOOK_INFO_COVER_IMAGE_URL = "cover_image_url";
    public static final String BOOK_INFO_LAST_CHAPTER = "last_chapter";
    public static final String BOOK_INFO_LAST_UPDATE_TIME = "last_update_time";
    public static final String BOOK_INFO_DOWNLOAD_INFO = "download_info";
    public static final String BOOK_INFO_CHAPTER_CACHE_ID = "chapter_cache_id";
    public static final String BOOK_INFO_CARD_INFO = "card_info";
    
    /**
     * Prefix marking the newer read progress format. For example, "rps:12_3456" means chapter
     * index 12 and offset 3456, and parseReadProgressStorage parses it.
     */
    public final static String READ_PROGRESS_STORAGE_START_TAG = "rps:";

    /**
     * getAuxInfo writes each of these fields only when it is non-empty (strings) or non-negative
     * (numbers). The exception is mBookType, which is always written.
     */
    private String mFilePath;
    private long mDownloadTime;
    private long mDownloadId;
    private int mBookType;
    private String mAuthor;
    private String mChapterUrl;
    private String mDirectoryUrl;
    private String mChapterCacheId;
    private String mCoverImageUrl;
    private String mLastChapter;
    private long mLastUpdateTime;
    private String mDownloadInfo;
    private String mCardInfo;
    
    /**
     * Uses -1 as the unset value for the numeric fields, so getAuxInfo leaves them out of the
     * JSON. The other constructors do not do this: numeric fields they do not set stay 0 and are
     * written.
     */
    public NovelBookInfo() {
    	mFilePath = null;
        mDownloadTime = -1;
        mDownloadId = -1;
        mBookType = -1;
        mAuthor = null;
        mChapterUrl = null;
        mDirectoryUrl = null;
        mChapterCacheId = null;
        mCoverImageUrl = null;
        mLastChapter = null;
        mLastUpdateTime = -1;
        mDownloadInfo = null;
        mCardInfo = null;
    }
    
    /**
     * @param readPosition May be old reading position, that like 0_0_0, also can be new read progress storage information,
     *        that like rps:0_000.
     */
    public NovelBookInfo(final String bookId, final String bookName, final int bookType, final String readPosition, final String chapterId) {
        // Passes -1, 0 and nulls for the base fields this constructor does not take. The read
        // position is then applied through setReadPosition, which leaves the base values alone
        // when the string is empty or not recognised.
        super(bookId, bookName, -1, -1, null, 0, null, null);
        setReadPosition(readPosition);
        // Maps the novel type onto the base type: 3 and 0 pass through, 4 and 5 become 4, and
        // anything else becomes 1. setBookType maps an unlisted value such as 7 to 2 instead, so
        // the base type depends on which path set it.
        if (bookType == 3) {
            this.setType(3);
        } else if (bookType == 0) {
            this.setType(0);
        } else if (bookType == 4 || bookType == 5) {
            this.setType(4);
        } else {
            this.setType(1);
        }
        setChapterId(chapterId);
        // The raw novel type is kept as given. For example, 5 stays 5 here while the base type is
        // 4.
        this.mBookType = bookType;
    }
    
    /**
     * @param readPosition May be old reading position, that like 0_0_0, also can be new read progress storage information,
     *        that like rps:0_000.
     */
    public NovelBookInfo(final String bookId, final String bookName, final int bookType, final String img, final String readPosition, final String chapterId) {
        // Same steps as the five-argument constructor, but this one also passes an image to the
        // base class.
        super(bookId, bookName, -1, img, -1, null, 0, null, null);
        setReadPosition(readPosition);
        if (bookType == 3) {
            this.setType(3);
        } else if (bookType == 0) {
            this.setType(0);
        } else if (bookType == 4 || bookType == 5) {
            this.setType(4);
        } else {
            this.setType(1);
        }
        setChapterId(chapterId);
        this.mBookType = bookType;
    }
    
    /**
     * @param readPosition May be old reading position, that like 0_0_0, also can be new read progress storage information,
     *        that like rps:0_000.
     */
    public NovelBookInfo(final String bookId, final String bookName, final int bookType,
            final String readPosition, final String chapterId, final String filePath, 
            final long downloadTime, final long downloadId) {
        // Delegates the id, name, type and read position handling, then records the local file and
        // download details. The last update time stays 0.
        this(bookId, bookName, bookType, readPosition, chapterId);
        this.mFilePath = filePath;
        this.mDownloadTime = downloadTime;
        this.mDownloadId = downloadId;
    }
    
    /**
     * @param readPosition May be old reading position, that like 0_0_0, also can be new read progress storage information,
     *        that like rps:0_000.
     */
    public NovelBookInfo(final String bookId, final String bookName, final int bookType,
            final String readPosition, final String chapterId, 
            final String directoryUrl, final String chapterCacheId, final String chapIterUrl,
            final String author, final String coverImageUrl, final String lastChapter, 
            final long lastUpdateTime) {
        // Fills the online book fields. The download id and time stay 0 rather than -1, so
        // getAuxInfo writes them.
        this(bookId, bookName, bookType, readPosition, chapterId);
        this.mDirectoryUrl = directoryUrl;
        this.mChapterCacheId = chapterCacheId;
        this.mChapterUrl = chapIterUrl;
        this.mAuthor = author;
        this.mCoverImageUrl = coverImageUrl;
        this.mLastChapter = lastChapter;
        this.mLastUpdateTime = lastUpdateTime;
    }
    
    /**
     * @param readPosition May be old reading position, that like 0_0_0, also can be new read progress storage information,
     *        that like rps:0_000.
     */
    public NovelBookInfo(final String bookId, final String bookName, final int bookType, final String img,
            final String readPosition, final String chapterId, 
            final String directoryUrl, final String chapterCacheId, 
            final String chapIterUrl, final String author, final String coverImageUrl, 
            final String lastChapter, final long lastUpdateTime) {
        this(bookId, bookName, bookType, img, readPosition, chapterId);
        this.mDirectoryUrl = directoryUrl;
        this.mChapterCacheId = chapterCacheId;
        this.mChapterUrl = chapIterUrl;
        this.mAuthor = author;
        this.mCoverImageUrl = coverImageUrl;
        this.mLastChapter = lastChapter;
        this.mLastUpdateTime = lastUpdateTime;
    }
    
    /**
     * Copy constructor; novel specific fields are copied only from a NovelBookInfo.
     * 
     * @param info
     */
    public NovelBookInfo(final BookInfo info) {
        // When info is not a NovelBookInfo, only the base part is copied. The novel fields then
        // keep their Java defaults (null or 0), unlike the -1 values set by the no-argument
        // constructor.
        super(info);
        if (info != null && info instanceof NovelBookInfo) {
            NovelBookInfo novelBookInfo = (NovelBookInfo) info;
            mFilePath = novelBookInfo.getFilePath();
            mDownloadTime = novelBookInfo.getDownloadTime();
            mDownloadId = novelBookInfo.getDownloadId();
            mBookType = novelBookInfo.getBookType();
            mAuthor = novelBookInfo.getAuthor();
            mChapterUrl = novelBookInfo.getChapterUrl();
            mDirectoryUrl = novelBookInfo.getDirectoryUrl();
            mChapterCacheId = novelBookInfo.getChapterCacheId();
            mCoverImageUrl = novelBookInfo.getCoverImageUrl();
            mLastChapter = novelBookInfo.getLastChapter();
            mLastUpdateTime = novelBookInfo.getLastUpdateTime();
            mDownloadInfo = novelBookInfo.getDownloadInfo();
            mCardInfo = novelBookInfo.getCardInfo();
        }
    }
    
    public int getBookType() {
        return mBookType;
    }
    
    /**
     * Keeps the raw novel type and derives the base type: 0 to 0, 1 and 2 to 1, 3 to 3, 4 and 5 to
     * 4, and anything else to 2. parseAuxInfo goes through here, so the base type follows the
     * stored book type.
     */
    public void setBookType(int bookType) {
        this.mBookType = bookType;
        if (bookType == 0) {
            this.setType(0);
        } else if (bookType == 1 || bookType == 2) {
            this.setType(1);   
        } else if (bookType == 3) {
            this.setType(3);
        } else if (bookType == 4 || bookType == 5) {
            this.setType(4);   
        } else {
            this.setType(2);
        }
    }
    
    /**
     * @param readPosition Is old reading position format, that like 0_0_0,
     *        also can be new read progress storage format, that like rps:0_000, 
     *        or other value.
     */
    public void setReadPosition(String readPosition) {
        // A null or empty position leaves the current position untouched.
        if (TextUtils.isEmpty(readPosition)) {
            return;
        }
        
        if (readPosition.startsWith(READ_PROGRESS_STORAGE_START_TAG)) {
            parseReadProgressStorage(readPosition);
        } else {
            // Old format: exactly three integer parts, such as "0_0_0", are passed on whole with
            // flag 1. A three-part string with a non-numeric part falls through to the colon check
            // below.
            String[] values = readPosition.split("_");
            if (values != null && values.length == 3) {
                try {
                    Integer.parseInt(values[0]);
                    Integer.parseInt(values[1]);
                    Integer.parseInt(values[2]);
                    // Current reading position is a old format string like 0_0_0, keep it as old read position
                    setOldReadPosition(1, readPosition);
                    return;
                } catch (NumberFormatException ie) {
                    if (DEBUG) {
                        ie.printStackTrace();
                    }
                }
            }
            
            // Colon format: the string must split into exactly four parts, such as "a:b:123:c".
            // Only the third part, "123", is passed on, with flag 0. Any other part count leaves
            // the position unset.
            values = readPosition.split(":");
            if (values == null) {
                values = new String[0];
            }
            if (values.length != 4) {
                return;
            }
            
            try {
                // Parse this string as long, just to judge whether this position string is valid or not.
                NovelUtility.safeToLong(values[2]);
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
                // A third part that throws NumberFormatException is rejected, and nothing is set.
                return;
            }
            
            setOldReadPosition(0, values[2]);
        }
    }
    
    /**
     * Parses "rps:<chapterIndex>_<offset>". For "rps:12_3456", the prefix is stripped and the
     * split gives ["12","3456"], so chapter index 12 and offset "3456" are set on the base class.
     * Neither value is set unless both pass the checks.
     */
    private void parseReadProgressStorage(String storage) {
        if (TextUtils.isEmpty(storage) || !storage.startsWith(READ_PROGRESS_STORAGE_START_TAG)) {
            return;
        }
        
        storage = storage.substring(READ_PROGRESS_STORAGE_START_TAG.length());
        // Exactly two parts are required. String.split drops trailing empty parts, so "rps:12_"
        // yields one part and is ignored, as is "rps:1_2_3".
        String[] values = storage.split("_");
        if (values == null || values.length != 2) {
            return;
        }
        
        // -1 doubles as the failure marker. If the index is not an integer, it stays -1 and the
        // check below returns.
        int chapterIndex = -1;
        String chapterOffset = null;
        try {
            chapterIndex = Integer.valueOf(values[0]);
            chapterOffset = values[1];
        } catch (NumberFormatException ie) {
            if (DEBUG) {
                ie.printStackTrace();
            }
        }
        
        // A negative index, as in "rps:-1_20", or an empty offset is rejected. The offset itself
        // is not checked to be a number.
        if (chapterIndex < 0 || TextUtils.isEmpty(chapterOffset)) {
            return;
        }

        setChapterIndex(chapterIndex);
        setChapterOffset(chapterOffset);
    }

    public String getCardInfo() {
        return mCardInfo;
    }
    
    public void setCardInfo(String cardInfo) {
        mCardInfo = cardInfo;
    }
    
    public String getDirectoryUrl() {
        return mDirectoryUrl;
    }
    
    public void setDirectoryUrl(String directoryUrl) {
        this.mDirectoryUrl = directoryUrl;
    }
    
    public String getChapterCacheId() {
        return mChapterCacheId;
    }
    
    public void setChapterCacheId(String chapterCacheId) {
        this.mChapterCacheId = chapterCacheId;
    }
    
    public String getChapterUrl() {
        return mChapterUrl;
    }
    
    public void setChapterUrl(String chapterUrl) {
        this.mChapterUrl = chapterUrl;
    }
    
    public String getAuthor() {
        return mAuthor;
    }

    public String getCoverImageUrl() {
        return mCoverImageUrl;
    }

    public String getLastChapter() {
        return mLastChapter;
    }
    
    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }
    
    public String getFilePath() {
        return mFilePath;
    }
    
    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }
    
    public long getDownloadTime() {
        return mDownloadTime;
    }
    
    public void setDownloadTime(long downloadTime) {
        this.mDownloadTime = downloadTime;
    }
    
    public long getDownloadId() {
        return mDownloadId;
    }
    
    public void setDownloadId(long downloadId) {
        this.mDownloadId = downloadId;
    }
    
    public String getDownloadInfo() {
        return mDownloadInfo;
    }
    
    public void setDownloadInfo(String info) {
        this.mDownloadInfo = info;
    }
    
    public void setAuthor(String author) {
        this.mAuthor = author;
    }
    
    public void setCoverImageUrl(String imageUrl) {
        this.mCoverImageUrl = imageUrl;
    }
    
    public void setLastChapter(String lastChapter) {
        this.mLastChapter = lastChapter;
    }
    
    public void setLastUpdateTime(long updateTime) {
        this.mLastUpdateTime = updateTime;
    }
    
    /**
     * Builds the JSON aux string. Book type is always written; each string is added only when
     * non-empty and each number only when >= 0, so -1 defaults are left out while 0 is written.
     * For example, book type 1, path "/a.txt", download id 7 and every other field unset (null or
     * -1) produce exactly those three keys.
     */
    public String getAuxInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BOOK_INFO_BOOK_TYPE, mBookType);
            if (!TextUtils.isEmpty(mFilePath)) {
                jsonObject.put(BOOK_INFO_FILE_PATH, mFilePath);
            }
            
            if (mDownloadId >= 0) {
                jsonObject.put(BOOK_INFO_DOWNLOAD_ID, mDownloadId);                
            }
            
            if (mDownloadTime >= 0) {
                jsonObject.put(BOOK_INFO_DOWNLOAD_TIME, mDownloadTime);                
            }
            
            if (!TextUtils.isEmpty(mChapterUrl)) {
                jsonObject.put(BOOK_INFO_CHAPTER_URL, mChapterUrl);                
            }
            
            if (!TextUtils.isEmpty(mChapterCacheId)) {
                jsonObject.put(BOOK_INFO_CHAPTER_CACHE_ID, mChapterCacheId);                
            }
            
            if (!TextUtils.isEmpty(mDirectoryUrl)) {
                jsonObject.put(BOOK_INFO_DIRECTORY_URL, mDirectoryUrl);                
            }

            if (!TextUtils.isEmpty(mAuthor)) {
                jsonObject.put(BOOK_INFO_AUTHOR, mAuthor);                
            }
            
            if (!TextUtils.isEmpty(mCoverImageUrl)) {
                jsonObject.put(BOOK_INFO_COVER_IMAGE_URL, mCoverImageUrl);                
            }

            if (!TextUtils.isEmpty(mLastChapter)) {
                jsonObject.put(BOOK_INFO_LAST_CHAPTER, mLastChapter);                
            }
            
            if (!TextUtils.isEmpty(mDownloadInfo)) {
                jsonObject.put(BOOK_INFO_DOWNLOAD_INFO, mDownloadInfo);                
            }
            
            if (!TextUtils.isEmpty(mCardInfo)) {
                jsonObject.put(BOOK_INFO_CARD_INFO, mCardInfo);                
            }
            
            if (mLastUpdateTime >= 0) {
                jsonObject.put(BOOK_INFO_LAST_UPDATE_TIME, mLastUpdateTime);                
            }
            
            return jsonObject.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d(TAG, "json encode failed!", e);    
            }
        }
        
        // Reached only when encoding throws, in which case null is returned instead of a partial
        // string.
        return null;
    }
    
    /**
     * Reads an aux string back into this object. Only keys that are present change a field, so
     * absent keys keep their current values. Empty or null input does nothing.
     */
    public void parseAuxInfo(String auxInfo) {
        if (TextUtils.isEmpty(auxInfo)) {
            return;
        }
        
        try {
            // A malformed string throws here, and nothing changes. A wrong-typed value later on,
            // such as a non-numeric download_id, stops parsing at that key and keeps the fields
            // already set above it.
            JSONObject jsonObject = new JSONObject(auxInfo);
            if (jsonObject.has(BOOK_INFO_BOOK_TYPE)) {
                // Goes through setBookType so the base type is updated too. Assigning mBookType
                // directly would leave the two types out of step.
                this.setBookType(jsonObject.getInt(BOOK_INFO_BOOK_TYPE));
            }
            
            if (jsonObject.has(BOOK_INFO_AUTHOR)) {
                this.mAuthor = jsonObject.getString(BOOK_INFO_AUTHOR);
            }
            
            if (jsonObject.has(BOOK_INFO_CHAPTER_CACHE_ID)) {
                this.mChapterCacheId = jsonObject.getString(BOOK_INFO_CHAPTER_CACHE_ID);
            }
            
            if (jsonObject.has(BOOK_INFO_CHAPTER_URL)) {
                this.mChapterUrl = jsonObject.getString(BOOK_INFO_CHAPTER_URL);
            }
            
            if (jsonObject.has(BOOK_INFO_COVER_IMAGE_URL)) {
                this.mCoverImageUrl = jsonObject.getString(BOOK_INFO_COVER_IMAGE_URL);
            }
            
            if (jsonObject.has(BOOK_INFO_DIRECTORY_URL)) {
                this.mDirectoryUrl = jsonObject.getString(BOOK_INFO_DIRECTORY_URL);
            }
            
            if (jsonObject.has(BOOK_INFO_DOWNLOAD_ID)) {
                this.mDownloadId = jsonObject.getLong(BOOK_INFO_DOWNLOAD_ID);
            }
            
            if (jsonObject.has(BOOK_INFO_DOWNLOAD_TIME)) {
                this.mDownloadTime = jsonObject.getLong(BOOK_INFO_DOWNLOAD_TIME);
            }
            
            if (jsonObject.has(BOOK_INFO_FILE_PATH)) {
                this.mFilePath = jsonObject.getString(BOOK_INFO_FILE_PATH);
            }
            
            if (jsonObject.has(BOOK_INFO_LAST_CHAPTER)) {
                this.mLastChapter = jsonObject.getString(BOOK_INFO_LAST_CHAPTER);
            }
            
            if (jsonObject.has(BOOK_INFO_LAST_UPDATE_TIME)) {
                this.mLastUpdateTime = jsonObject.getLong(BOOK_INFO_LAST_UPDATE_TIME);
            }
            
            if (jsonObject.has(BOOK_INFO_DOWNLOAD_INFO)) {
                this.mDownloadInfo = jsonObject.getString(BOOK_INFO_DOWNLOAD_INFO);
            }
            
            if (jsonObject.has(BOOK_INFO_CARD_INFO)) {
                this.mCardInfo = jsonObject.getString(BOOK_INFO_CARD_INFO);
            }
         } catch (JSONException e) {
             if (DEBUG) {
                 Log.d(TAG, "decode json string failed!", e);   
             }
        }
    }
    
    /**
     * Appends the novel fields after the base class's own text.
     */
    @Override
    public String toString() {
        return super.toString() + " NovelBookInfo [mFilePath=" + mFilePath
                + ", mDownloadTime=" + mDownloadTime + ", mDownloadId="
                + mDownloadId + ", mBookType=" + mBookType + ", mAuthor="
                + mAuthor + ", mChapterUrl=" + mChapterUrl
                + ", mDirectoryUrl=" + mDirectoryUrl + ", mChapterCacheId="
                + mChapterCacheId + ", mCoverImageUrl=" + mCoverImageUrl
                + ", mLastChapter=" + mLastChapter + ", mLastUpdateTime="
                + mLastUpdateTime + ", mDownloadInfo=" + mDownloadInfo 
                + ", mCardInfo=" + mCardInfo + "]";
    }
}
