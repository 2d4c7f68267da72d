/*
 * Holds a book's reading state (identity, book type, chapter position, percentage, charge flag,
 * read mode, an older-form read position and a set of website-reading fields) and converts it to
 * and from JSON. getJSONObject starts from the raw extra-info JSON and overlays the known fields.
 * parseJSONString reads the same keys back and keeps the whole input as extra info, so keys it
 * does not know survive a round trip. Sentinel defaults such as -1 for type, chapter index and
 * percentage mark unset values, which serialization leaves out. Instances are mutable and none of
 * their methods is synchronized.
 */
package com.baidu.searchbox.reader;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfo implements Serializable {
	/**
	 * Fixed so that Java serialization of instances keeps matching this class; changing it makes
	 * earlier serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 4774777686047565489L;

	/**
	 * Only these five codes count as valid: getJSONObject writes "type" only for one of them, and
	 * parseJSONString returns null for any other value.
	 */
	public static final int TYPE_PLAIN_LOCAL = 0;
    public static final int TYPE_ORGANIZED_ONLINE = 1;
    public static final int TYPE_ORGANIZED_LOCAL = 2;
    public static final int TYPE_ORGANIZED_MIXTURE = 3;
	public static final int TYPE_LOCAL_TXT = 4;
    
    /**
     * Values of mFree; isContentEncrypt treats only BOOK_CHARGE as charged content.
     */
    public static final String BOOK_CHARGE = "0";
    public static final String BOOK_FREE = "1";
    
    /**
     * Keys shared by getJSONObject and parseJSONString; renaming one stops JSON written under the
     * old key from being read back.
     */
    public static final String JSON_PARAM_ID = "id";
    public static final String JSON_PARAM_DISPLAY_NAME = "display_name";
    public static final String JSON_PARAM_TYPE = "type";
    public static final String JSON_PARAM_CURRENT_CHAPTER_NAME = "current_chapter_name";
    public static final String JSON_PARAM_GOTO_LAST = "goto_last";
    /**
     * goto_last is stored as an integer; parseJSONString maps only 1 to true, so any other number
     * reads as false.
     */
    public static final int JSON_PARAM_GOTO_LAST_FALSE = 0;
    public static final int JSON_PARAM_GOTO_LAST_TRUE = 1;
    public static final String JSON_PARAM_CHAPTER_INDEX = "chapter_index";
    public static final String JSON_PARAM_CHAPTER_OFFSET = "chapter_offset";
    public static final String JSON_PARAM_PERCENTAGE = "percentage";
    public static final String JSON_PARAM_CHAPTER_ID = "chapter_id"; 
    public static final String JSON_PARAM_EXTRA_INFO = "extra_info";
    public static final String JSON_PARAM_FREE = "free";
    
    /**
     * 0 强制按章计费模式     1 免费模式     2 自动购买模式     3 强制按本购买模式
     */
    public static final int READ_MODE_PAY = 0;
    public static final int READ_MODE_FREE = 1;
    public static final int READ_MODE_AUTO = 2;
    public static final int READ_MODE_PAY_FORCE = 3; //强制按本购买
    
    public static final String JSON_PARAM_PAGESTR = "PageStr";
    public static final String JSON_PARAM_READMODE = "ReadMode";
    public static final String JSON_PARAM_CURRENTCHAPTERTYPE = "CurrentChapterType";
    public static final String JSON_PARAM_OLDREADPOSITIONTYPE = "OldReadPositionType";
    public static final String JSON_PARAM_OLDREADPOSITION = "OldReadPosition";

    public static final String JSON_PARAM_PIRATEDWEBSITE_CATALOGURL = "PiratedWebsiteWebSiteCatalogUrl";
    public static final String JSON_PARAM_PIRATEDWEBSITE_URL = "PiratedWebsiteWebSiteUrl";
    public static final String JSON_PARAM_PIRATEDWEBSITE_CATEGORY = "PiratedWebsiteCategory";
    public static final String JSON_PARAM_PIRATEDWEBSITE_ISEXP = "isPiratedWebsiteReadExp";
    public static final String JSON_PARAM_PIRATEDWEBSITE_JSPARAMS = "PiratedWebsiteJsParams";
    public static final String JSON_PARAM_PIRATEDWEBSITE_CALLBACK = "PiratedWebsiteCallback";
    public static final String JSON_PARAM_PIRATEDWEBSITE_AUTHOR = "PiratedWebsiteAuthor";
    public static final String JSON_PARAM_PIRATEDWEBSITE_LOGO = "PiratedWebsiteLogo";
    
	/**
	 * Says how to read the string in mOldReadPosition; setOldReadPosition always sets the type and
	 * the string together.
	 */
	public static final int OLD_POSITION_TYPE_UNKNOWN = -1;
	public static final int OLD_POSITION_TYPE_TOTAL_CHARACTER_OFFSET = 0;
	public static final int OLD_POSITION_TYPE_PARAGRAPH_CHARACTER_OFFSET = 1;
	public static final int OLD_POSITION_TYPE_CHAPTER_CHARACTER_OFFSET = 2;
	
	/**
	 * Not copied by the copy constructor and not written by getJSONObject.
	 */
	public String localFilePath;
	private static final String TAG = "BookInfo";
	private static final boolean DEBUG = false;
    private String mId = null;
    private String mDisplayName = null;
    /**
     * -1 is not one of the five type codes, so an unset type is left out of the JSON.
     */
    private int mType = -1;
    /**
     * -1 means unset; getJSONObject writes chapter_index only when it is 0 or more.
     */
    private int mChapterIndex = -1;
    private String mChapterOffset = null;
    // Range: [0, 100]
    private static final float PROGRESS_MAX = 100;
    private static final float PROGRESS_MIN = 0;
    /**
     * Defaults to -1, outside [PROGRESS_MIN, PROGRESS_MAX], so an unset percentage is not
     * serialized.
     */
    private float mPercentage = -1; 
    private String mChapterId = null;
    private String mCurrentChapterName = null;
    private boolean mGotoLast = false;
    /**
     * Raw JSON text; getJSONObject uses it as the base object, and parseJSONString stores its
     * whole input string here.
     */
    private String mExtraInfo = null;
    /**
     * Not written by getJSONObject, so it does not survive a JSON round trip.
     */
    private float mCurrentChapterProgress = 0; // Range: [0, 100]
    private String mOldReadPosition = null;
    /**
     * Like mCurrentChapterProgress, this is not part of the JSON form.
     */
    private String mCurrentChapterId;
    private int mOldReadPositionType = OLD_POSITION_TYPE_UNKNOWN; 
    private int mCurrentChapterType = 0;
    /**
     * parseJSONString replaces this default with 0 (READ_MODE_PAY) when the ReadMode key is
     * absent.
     */
    private int mReadMode = READ_MODE_AUTO;
    /**
     * parseJSONString uses the same BOOK_FREE fallback when the free key is absent.
     */
    private String mFree = BOOK_FREE;
    private String mPageStr;
    private String mPiratedWebsiteCallback;
    private String mPiratedWebsiteLogo;
    private String mPiratedWebsiteAuthor;
    private String mPiratedWebsiteCategory;
    private String mPiratedWebsiteWebSiteUrl;
    private String mPiratedWebsiteWebSiteCatalogUrl;
    private String mPiratedWebsiteJsParams;
    /**
     * False by default; only the website-reading constructor sets it to true, and getJSONObject
     * writes it in every case.
     */
    private boolean isPiratedWebsiteReadExp;
    
    /**
     * Every field starts at its sentinel default; parseJSONString builds instances this way and
     * then fills them through the setters.
     */
    public BookInfo() {
    	
    }
    
    /**
     * Copies only part of the state; read mode, chapter type, current chapter progress, current
     * chapter id, page string and all website fields keep their defaults. A
     * null source gives a default instance.
     */
    public BookInfo(BookInfo source) {
    	if (source == null) {
    		return;
    	}
    	mId = source.getId();
    	mDisplayName = source.getDisplayName();
    	mType = source.getType();
    	mChapterIndex = source.getChapterIndex();
    	mChapterOffset = source.getChapterOffset();
    	mPercentage = source.getPercentage();
    	mChapterId = source.getChapterId();
    	mCurrentChapterName = source.getCurrentChapterName();
    	mGotoLast = source.getGotoLast();
    	mExtraInfo = source.getExtraInfo();
    	// Copies type and position in one call so the pair stays consistent.
    	setOldReadPosition(source.getOldReadPositionType(), source.getOldReadPosition());
    	mFree = source.getFree();
    }
    
    /**
     * mFree keeps BOOK_FREE, read mode stays READ_MODE_AUTO and the old position type stays
     * unknown; only the arguments given are set.
     */
    public BookInfo(String id, String displayName, int type,
            int chapterIndex, String chapterOffset, float percentage, String chapterId, String extraInfo) {
        super();
        mId = id;
        mDisplayName = displayName;
        mType = type;
        mChapterIndex = chapterIndex;
        mChapterOffset = chapterOffset;
        mPercentage = percentage;
        mChapterId = chapterId;
        mCurrentChapterName = null;
        mGotoLast = false;
        mExtraInfo = extraInfo;
        mOldReadPosition = null;
    }

    /**
     * Same as the eight-argument constructor but with an explicit charge flag; passing BOOK_CHARGE
     * makes isContentEncrypt return true.
     */
    public BookInfo(String id, String displayName, int type,
			String free, int chapterIndex, String chapterOffset, float percentage, String chapterId, String extraInfo) {
    	super();
        mId = id;
        mDisplayName = displayName;
        mType = type;
        mFree = free;
        mChapterIndex = chapterIndex;
        mChapterOffset = chapterOffset;
        mPercentage = percentage;
        mChapterId = chapterId;
        mCurrentChapterName = null;
        mGotoLast = false;
        mExtraInfo = extraInfo;
        mOldReadPosition = null;
    }
    
    
    /**
     * 
     * @param id 书ID
     * @param displayName 书名字
     * @param type 书类型
     * @param free 是否免费 0收费，1免费
     * @param chapterId 章ID
     * @param chapterIndex 章序号 开始为0
     * @param piratedWebsiteCallback 论坛OtherReading回调接口
     * @param piratedWebsiteLogo 论坛书籍Logo
     * @param piratedWebsiteAuthor 论坛书籍Author
     * @param piratedWebsiteCategory 论坛书籍分类
     * @param piratedWebsiteWebSiteUrl 论坛书籍网址
     * @param mpiratedWebsiteCatalogUrl 论坛书籍目录网址
     * @param piratedWebsiteJsParams 论坛书籍JS参数
     * @param extraInfo 扩展参数
     */
    public BookInfo(String id, String displayName, int type, String free, String chapterId,  int chapterIndex,
		    String piratedWebsiteCallback, String piratedWebsiteLogo, String piratedWebsiteAuthor,
		     String piratedWebsiteCategory, String piratedWebsiteWebSiteUrl,
		     String mpiratedWebsiteCatalogUrl, String piratedWebsiteJsParams, String extraInfo) {
    	super();
    	// Chapter offset and percentage are not set here, so percentage stays -1 and getJSONObject
    	// omits both.
    	mId = id;
    	mFree = free;
    	mChapterIndex = chapterIndex;
    	mChapterId = chapterId;
    	mDisplayName = displayName;
    	mType = type;
    	// The website-reading flag is turned on only by this constructor; the other constructors
    	// leave it false.
    	setPiratedWebsiteReadExp(true);
    	setPiratedWebsiteCallback(piratedWebsiteCallback);
    	setPiratedWebsiteLogo(piratedWebsiteLogo);
    	setPiratedWebsiteAuthor(piratedWebsiteAuthor);
    	setPiratedWebsiteCategory(piratedWebsiteCategory);
    	setPiratedWebsiteUrl(piratedWebsiteWebSiteUrl);
    	setPiratedWebsiteJsParam(piratedWebsiteJsParams);
        setmPiratedWebsiteWebSiteCatalogUrl(mpiratedWebsiteCatalogUrl);
    	setExtraInfo(extraInfo);
    }
    
    
    /**
     * Stored in mPageStr and serialized under the PageStr key.
     */
    public void setpageInfo(String str){
    	mPageStr = str;
    }

    public String getpageInfo(){
    	return mPageStr;
    }
    
    public String getFree() {
		return mFree;
	}
    
	public void setFree(String free) {
		mFree = free;
	}

	public String getId() {
        return mId;
    }
    
    public void setId(String id) {
    	mId = id;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
    
    public void setDisplayName(String displayName) {
    	mDisplayName = displayName;
    }

    public int getType() {
        return mType;
    }
    
    public void setType(int type) {
    	mType = type;
    }
    
    public int getReadMode(){
    	return mReadMode;
    }
    
    public void setReadMode(int readMode){
    	mReadMode = readMode;
    }

    public int getChapterIndex() {
        return mChapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
    	mChapterIndex = chapterIndex;
    }

    public String getChapterOffset() {
        return mChapterOffset;
    }
    
    public void setChapterOffset(String chapterOffset) {
    	mChapterOffset = chapterOffset;
    }
    
    public float getPercentage() {
        return mPercentage;
    }
    
    /**
     * No clamping: a value outside [0, 100] is kept but left out of getJSONObject's output.
     */
    public void setPercentage(float percentage) {
    	mPercentage = percentage;
    }
    
    public String getChapterId() {
        return mChapterId;
    }
    
    public void setChapterId(String chapterId) {
    	mChapterId = chapterId;
    }
    
    public String getCurrentChapterName() {
        return mCurrentChapterName;
    }
    
    public void setCurrentChapterName(String currentChapterName) {
    	mCurrentChapterName = currentChapterName;
    }

    public String getExtraInfo() {
        return mExtraInfo;
    }
    
    public void setPiratedWebsiteReadExp(boolean  isPiratedWebsiteReadExp){
    	this.isPiratedWebsiteReadExp = isPiratedWebsiteReadExp;
    }
    public boolean getPiratedWebsiteReadExp(){
    	return this.isPiratedWebsiteReadExp;
    }

	public void setPiratedWebsiteJsParam(String piratedWebsiteJsParams){
		this.mPiratedWebsiteJsParams = piratedWebsiteJsParams;
	}
	
	public String getPiratedWebsiteJsParam(){
		return this.mPiratedWebsiteJsParams;
	}
	
	public String getPiratedWebsiteCallback(){
		return this.mPiratedWebsiteCallback;
	}
	
	public void setPiratedWebsiteCallback(String piratedWebsiteCallback){
		this.mPiratedWebsiteCallback = piratedWebsiteCallback;
	}
	
	public void setPiratedWebsiteLogo(String piratedWebsiteLogo){
		this.mPiratedWebsiteLogo = piratedWebsiteLogo;
	}
	
	public String getPiratedWebsiteLogo(){
		return this.mPiratedWebsiteLogo;
	}
	
	public void setPiratedWebsiteAuthor(String piratedWebsiteAuthor){
		this.mPiratedWebsiteAuthor = piratedWebsiteAuthor;
	}
	
	public String getPiratedWebsiteAuthor(){
		return this.mPiratedWebsiteAuthor;
	}
	
	public void setmPiratedWebsiteWebSiteCatalogUrl(String piratedWebSiteCatalogUrl){
		this.mPiratedWebsiteWebSiteCatalogUrl = piratedWebSiteCatalogUrl;
	}
	
	public String getmPiratedWebsiteWebSiteCatalogUrl(){
		return this.mPiratedWebsiteWebSiteCatalogUrl;
	}
	
	public void setPiratedWebsiteCategory(String piratedWebsiteCategory){
		this.mPiratedWebsiteCategory = piratedWebsiteCategory;
	}
	
	public String getPiratedWebsiteCategory(){
		return this.mPiratedWebsiteCategory;
	}
	
	public void setPiratedWebsiteUrl(String piratedWebsiteUrl){
		this.mPiratedWebsiteWebSiteUrl = piratedWebsiteUrl;
	}
	
	public String getPiratedWebsiteUrl(){
		return this.mPiratedWebsiteWebSiteUrl;
	}
	
    public void setExtraInfo(String extraInfo) {
    	mExtraInfo = extraInfo;
    }

    public boolean getGotoLast() {
        return mGotoLast;
    }

    public void setGotoLast(boolean gotoLast) {
    	mGotoLast = gotoLast;
    }

    public float getCurrentChapterProgress() {
        return mCurrentChapterProgress;
    }

    public void setCurrentChapterProgress(float currentChapterProgress) {
    	mCurrentChapterProgress = currentChapterProgress;
    }
    
    public String getCurrentChapterId() {
        return mCurrentChapterId;
    }
    
    public void setCurrentChapterId(String currentChapterId) {
    	mCurrentChapterId = currentChapterId;
    }

    /**
     * The only setter for either value, so the type and the string always change together.
     */
    public void setOldReadPosition(int oldPositionType, String oldPosition) {
    	mOldReadPositionType = oldPositionType;
    	mOldReadPosition = oldPosition;
    }

    public String getOldReadPosition() {
        return mOldReadPosition;
    }
    
    public int getCurrentChapterType() {
		return mCurrentChapterType;
	}
    
	/**
	 * Defaults to 0, which is also what parseJSONString uses when CurrentChapterType is absent.
	 */
	public void setCurrentChapterType(int chapterType) {
		mCurrentChapterType = chapterType;
	}    

	/**
	 * 
	 * @return see OLD_POSITION_TYPE_XXX
	 */
    public int getOldReadPositionType() {
    	return mOldReadPositionType;
    }

    /**
     * Builds the JSON form by taking extra info as the base and putting each known field on top,
     * so a field here overwrites the same key in extra info.
     */
    public JSONObject getJSONObject() {
        JSONObject json = null;
        // Empty extra info gives a fresh object; otherwise its keys are kept, including ones this
        // class does not know.
        if(TextUtils.isEmpty(mExtraInfo)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(mExtraInfo);
            } catch(JSONException e) {
                json = new JSONObject();
            }
        }

        // One try wraps all puts, so a failing put skips the rest and the partly filled object is
        // returned.
        try{
            if(!TextUtils.isEmpty(mId)) {
                json.put(JSON_PARAM_ID, mId);
            }
            if(!TextUtils.isEmpty(mDisplayName)) {
                json.put(JSON_PARAM_DISPLAY_NAME, mDisplayName);
            }
            // Only the five known type codes are written; e.g. the default -1 or a value of 7
            // leaves "type" out.
            if((mType == TYPE_PLAIN_LOCAL) || (mType == TYPE_ORGANIZED_ONLINE)|| (mType == TYPE_ORGANIZED_LOCAL) 
            		|| (mType == TYPE_ORGANIZED_MIXTURE) || (mType == TYPE_LOCAL_TXT)) {
                json.put(JSON_PARAM_TYPE, mType);
            }
            if(mChapterIndex >= 0) {
                json.put(JSON_PARAM_CHAPTER_INDEX, mChapterIndex);
            }
            if(!TextUtils.isEmpty(mChapterOffset)) {
                json.put(JSON_PARAM_CHAPTER_OFFSET, mChapterOffset);
            }
            // Worked example: 42.5 is written; the default -1 and 100.5 are not. NaN fails both
            // comparisons and is skipped too.
            if(mPercentage >= PROGRESS_MIN && mPercentage <= PROGRESS_MAX) {
                json.put(JSON_PARAM_PERCENTAGE, mPercentage);
            }
            if(!TextUtils.isEmpty(mChapterId)) {
                json.put(JSON_PARAM_CHAPTER_ID, mChapterId);
            }
            if(!TextUtils.isEmpty(mCurrentChapterName)) {
                json.put(JSON_PARAM_CURRENT_CHAPTER_NAME, mCurrentChapterName);
            }
            // Written in every case, as 1 or 0, so the key is present even when gotoLast is false.
            if(mGotoLast) {
                json.put(JSON_PARAM_GOTO_LAST, JSON_PARAM_GOTO_LAST_TRUE);
            } else {
                json.put(JSON_PARAM_GOTO_LAST, JSON_PARAM_GOTO_LAST_FALSE);
            }
        	if(!TextUtils.isEmpty(mPiratedWebsiteWebSiteCatalogUrl)) {
        		json.put(JSON_PARAM_PIRATEDWEBSITE_CATALOGURL, mPiratedWebsiteWebSiteCatalogUrl);
        	}
        	if(!TextUtils.isEmpty(mPiratedWebsiteWebSiteUrl)) {
        		json.put(JSON_PARAM_PIRATEDWEBSITE_URL, mPiratedWebsiteWebSiteUrl);
        	}
        	if(!TextUtils.isEmpty(mPiratedWebsiteCategory)) {
        		json.put(JSON_PARAM_PIRATEDWEBSITE_CATEGORY, mPiratedWebsiteCategory);
        	}
        	if(!TextUtils.isEmpty(mPiratedWebsiteAuthor)) {
        		json.put(JSON_PARAM_PIRATEDWEBSITE_AUTHOR, mPiratedWebsiteAuthor);
        	}
        	if(!TextUtils.isEmpty(mPiratedWebsiteLogo)) {
        		json.put(JSON_PARAM_PIRATEDWEBSITE_LOGO, mPiratedWebsiteLogo);
        	}
        	if(!TextUtils.isEmpty(mPiratedWebsiteCallback)) {
        		json.put(JSON_PARAM_PIRATEDWEBSITE_CALLBACK, mPiratedWebsiteCallback);
        	}
        	if(!TextUtils.isEmpty(mPiratedWebsiteJsParams)) {
        		json.put(JSON_PARAM_PIRATEDWEBSITE_JSPARAMS, mPiratedWebsiteJsParams);
        	}
        	if(!TextUtils.isEmpty(mPageStr)){
        		json.put(JSON_PARAM_PAGESTR, mPageStr);
        	}
        	if(!TextUtils.isEmpty(mFree)) {
                json.put(JSON_PARAM_FREE, mFree);
            }
    		// These four keys are written even at their defaults, unlike the fields above that are
    		// skipped when empty.
    		json.put(JSON_PARAM_READMODE, mReadMode);
    		json.put(JSON_PARAM_CURRENTCHAPTERTYPE, mCurrentChapterType);
    		json.put(JSON_PARAM_OLDREADPOSITIONTYPE, mOldReadPositionType);
    		json.put(JSON_PARAM_PIRATEDWEBSITE_ISEXP, isPiratedWebsiteReadExp);
        	if(!TextUtils.isEmpty(mOldReadPosition)) {
        		json.put(JSON_PARAM_OLDREADPOSITION, mOldReadPosition);
        	}
        } catch(JSONException e){
        }		
        return json;
    }
    
    /**
     * Parses JSON written by getJSONObject or a similar source; returns null for empty input,
     * malformed JSON, a missing or empty id, or a missing or unknown type.
     */
    public static BookInfo parseJSONString(String jsonString){
		BookInfo bookInfo = null;
		try {
			// Checked before parsing so that null and "" return null without building a
			// JSONObject.
			if(TextUtils.isEmpty(jsonString)){
				return null;
			}
			JSONObject json = new JSONObject(jsonString);
			// id and type are the only required keys: getString and getInt throw when they are
			// absent, and the catch below turns that into null.
			String id = json.getString(JSON_PARAM_ID);
			// optString gives "" when the key is absent; getJSONObject later skips the empty name,
			// so the absence carries through.
			String displayName = json.optString(JSON_PARAM_DISPLAY_NAME);
			int type = json.getInt(JSON_PARAM_TYPE);
			// The -1 fallback matches the field's unset default, so an absent index stays out of
			// the JSON on the next serialization.
			int chapterIndex = json.optInt(JSON_PARAM_CHAPTER_INDEX, -1);
			String chapterOffset = json.optString(JSON_PARAM_CHAPTER_OFFSET);
			// Read as double and narrowed to float; an absent key gives -1, the unset marker.
			double tmp = json.optDouble(JSON_PARAM_PERCENTAGE, -1);
			float percentage = (float) tmp;
			String chapterId = json.optString(JSON_PARAM_CHAPTER_ID);
			String currentChapterName = json.optString(JSON_PARAM_CURRENT_CHAPTER_NAME);
			int gotoLast = json.optInt(JSON_PARAM_GOTO_LAST, JSON_PARAM_GOTO_LAST_FALSE);
			String free = json.optString(JSON_PARAM_FREE, BookInfo.BOOK_FREE);
			String piratedWebsiteWebSiteCatalogUrl = json.optString(JSON_PARAM_PIRATEDWEBSITE_CATALOGURL);
			String piratedWebsiteWebSiteUrl = json.optString(JSON_PARAM_PIRATEDWEBSITE_URL);
			String piratedWebsiteCategory =json.optString(JSON_PARAM_PIRATEDWEBSITE_CATEGORY); 
			String piratedWebsiteJsParam = json.optString(JSON_PARAM_PIRATEDWEBSITE_JSPARAMS);
			String piratedWebsiteCallback = json.optString(JSON_PARAM_PIRATEDWEBSITE_CALLBACK);
			String piratedWebsiteLogo = json.optString(JSON_PARAM_PIRATEDWEBSITE_LOGO);
			String piratedWebsiteAuthor = json.optString(JSON_PARAM_PIRATEDWEBSITE_AUTHOR);
            String pageStr = json.optString(JSON_PARAM_PAGESTR);
    		// An absent key yields 0, which is READ_MODE_PAY, not the field default
    		// READ_MODE_AUTO.
    		int readMode = json.optInt(JSON_PARAM_READMODE);
    		int chapterType = json.optInt(JSON_PARAM_CURRENTCHAPTERTYPE);
    		// The old read position and its type are restored together from JSON.
    		int oldReadPositionType = json.optInt(JSON_PARAM_OLDREADPOSITIONTYPE, OLD_POSITION_TYPE_UNKNOWN);
    		// The null fallback keeps an absent position null rather than "", matching the default
    		// field value.
    		String oldReadPosition = json.optString(JSON_PARAM_OLDREADPOSITION, null);
    		boolean isPiratedWebsiteReadExp = json.optBoolean(JSON_PARAM_PIRATEDWEBSITE_ISEXP);
			// Validated only after every key has been read; e.g. {"id":"a","type":5} passes
			// parsing but returns null here.
			if((TextUtils.isEmpty(id))
					|| (type != TYPE_PLAIN_LOCAL && type != TYPE_ORGANIZED_ONLINE 
					&& type != TYPE_ORGANIZED_LOCAL && type != TYPE_ORGANIZED_MIXTURE && type != TYPE_LOCAL_TXT)){
				return null;
			}
			bookInfo = new BookInfo();
			bookInfo.setId(id);
			bookInfo.setDisplayName(displayName);
			bookInfo.setType(type);
			bookInfo.setChapterIndex(chapterIndex);
			bookInfo.setChapterOffset(chapterOffset);
			bookInfo.setPercentage(percentage);
			bookInfo.setChapterId(chapterId);
			bookInfo.setCurrentChapterName(currentChapterName);
			bookInfo.setGotoLast(gotoLast == 1);
			// The whole input becomes extra info, so a later getJSONObject starts from it and
			// keeps any keys not parsed above.
			bookInfo.setExtraInfo(jsonString);
			bookInfo.setFree(free);
			bookInfo.setmPiratedWebsiteWebSiteCatalogUrl(piratedWebsiteWebSiteCatalogUrl);
			bookInfo.setPiratedWebsiteUrl(piratedWebsiteWebSiteUrl);
			bookInfo.setPiratedWebsiteCategory(piratedWebsiteCategory);
			bookInfo.setPiratedWebsiteJsParam(piratedWebsiteJsParam);
			bookInfo.setPiratedWebsiteCallback(piratedWebsiteCallback);
			bookInfo.setPiratedWebsiteAuthor(piratedWebsiteAuthor);
			bookInfo.setPiratedWebsiteLogo(piratedWebsiteLogo);
			bookInfo.setPiratedWebsiteReadExp(isPiratedWebsiteReadExp);
            bookInfo.setpageInfo(pageStr);
			bookInfo.setReadMode(readMode);
			bookInfo.setCurrentChapterType(chapterType);
			bookInfo.setOldReadPosition(oldReadPositionType, oldReadPosition);
		} catch (JSONException e) {
			// Covers a type given as a non-numeric string as well as malformed JSON or a missing
			// required key.
			return null;
		}		
		return bookInfo;
    }
    
	public boolean isContentEncrypt() {
		// Constant-first equals means a null mFree gives false instead of throwing; only "0"
		// counts as charged.
		return BookInfo.BOOK_CHARGE.equals(mFree);
	}
}
