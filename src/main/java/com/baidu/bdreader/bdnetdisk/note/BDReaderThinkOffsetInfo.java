/*
 * Holds one thought anchored to a span of book text. It keeps start and end positions at file,
 * paragraph, word and character level, plus author, content, like, weight and style data.
 * Instances come either from stored column values through the long constructors or from a JSON
 * object whose keys are the THINK_ constants, and toString() writes those keys back as JSON text.
 * startCompareTo and endCompareTo order thoughts by text position, compareTo and compareToDes
 * order them by weight, toWkBookmark turns the start into a bookmark, and reviseFileOffset shifts
 * the two file offsets.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.text.TextUtils;

import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 想法偏移值信息类
 * 
 */
public class BDReaderThinkOffsetInfo {

	/**
	 * Set only by the constructors that take an id; the JSON constructor leaves it null.
	 */
	public Long _id;

	// 偏移量相关
	public int NotationStartfileOffset;// 文件起始偏移量
	public int NotationEndfileOffset;// 文件终止偏移量
	public int NotationStartcharOffset;// 字符起始偏移量
	public int NotationEndcharOffset;// 字符终止偏移量
	public int NotationStartparaOffset;// 段落起始偏移量
	public int NotationEndparaOffset;// 段落终止偏移量
	public int NotationStartwordOffset;// 行间单词偏移量
	public int NotationEndwordOffset;// 行间单词终止偏移量

	/**
	 * Created by the no-argument constructor, and by the JSON constructor when a style is present;
	 * otherwise it stays null and toString omits the style key.
	 */
	public BDReaderNoteStyle thinkStyle;
	/**
	 * None of the constructors set it; toString writes it only when it is non-empty.
	 */
	public String thinkUserId;
	public String thinkDocId;
	public int thinkVersion;
	/**
	 * Boxed. compareTo and compareToDes unbox it on both sides, so it must be non-null before
	 * sorting. The JSON constructor defaults it to 0.
	 */
	public Long thinkWeight;
	/**
	 * Set only by the constructor that takes a page string.
	 */
	public int thinkPage;

	/**
	 * These keys are used both to read input in the JSON constructor and to build the output of
	 * toString, so renaming one changes the JSON format on both sides.
	 */
	public static final String THINK_FILE_START = "bfi";// 文件坐标起点
	public static final String THINK_PARA_START = "bpi";// 段落坐标起点
	public static final String THINK_WORD_START = "bwi";// 行间单词坐标起点
	public static final String THINK_CHAR_START = "bci";// 字符坐标起点

	public static final String THINK_FILE_END = "efi";// 文件坐标终点
	public static final String THINK_PARA_END = "epi";// 段落坐标终点
	public static final String THINK_WORD_END = "ewi";// 行间单词坐标终点
	public static final String THINK_CHAR_END = "eci";// 字符坐标终点

	public static final String THINK_USER_ID = "userid";// 用户id
	public static final String THINK_DOC_ID = "doc_id";// 书籍id
	public static final String THINK_ID = "note_id";// 想法id
	public static final String THINK_STYLE = "style";// 想法样式
	public static final String THINK_CONTENT = "customstr";// 内容
	public static final String THINK_COMMENT = "comment";// 评论
	public static final String THINK_LIKE = "notelike";// 是否赞
	public static final String THINK_CLIENT_TIME = "client_time";// 创建时间
	public static final String THINK_VERSION = "version";// 版本
	public static final String THINK_WEIGHT = "weight";// 权重
	public static final String THINK_SUMMARY = "summary";// 想法选中文字
	public static final String THINK_AVATAR_IMG = "avatar";// 头像
	public static final String THINK_ISOWN = "isOwn";// 是否是自己的想法
	public static final String THINK_USERNAME = "uname";// 用户名
	public static final String THINKER_USER_FLAG = "userflag";// 用户标签
	public static final String THINK_NICKNAME = "nickname";// 昵称

	public String thinkChapterTitle;// 所属章的名称
	public String mThinkPersonal;
	public String mIsOwn;// 是否是自己的想法
	public String mUserName, mNickName;// 用户名与昵称
	public String mThinkLike;// 是否被点赞
	public String thinkSummary;// 想法对应的选择文字
	public String thinkCustomstr;// 点评内容
	public String thinkComment;// 评论
	public String thinkId;// 想法id
	public String thinkClientTime;// 创建想法客户端时间
	public String thinkAvatarImg;// 想法对应个人头像地址
	public String thinkStyles;// 想法样式
	public String mUserFlagValue;// 用户标签

	public int ispub;// 是否公开
	/**
	 * Stays 0 unless one of the long constructors passes another value.
	 */
	public int isNotOldOneFileOffsetData = 0;

	/** 构造函数 */
	public BDReaderThinkOffsetInfo() {
		// thinkStyle has no initializer, so this check always passes and the no-argument
		// constructor always creates a default style.
		if (thinkStyle == null) {
			thinkStyle = new BDReaderNoteStyle();
		}
	}

	/**
	 * Leaves every other field at its default, including a null thinkStyle and a null thinkWeight.
	 */
	public BDReaderThinkOffsetInfo(Long id) {
		this._id = id;
	}

	/** 构造函数 */
	public BDReaderThinkOffsetInfo(Long id, Integer NotationStartfileOffset,
			Integer NotationEndfileOffset, Integer NotationStartparaOffset,
			Integer NotationEndparaOffset, Integer NotationStartcharOffset,
			Integer NotationEndcharOffset, Integer NotationStartwordOffset,
			Integer NotationEndwordOffset, String thinkStyles,
			String thinkDocId, Integer thinkVersion, String thinkSummary,
			String thinkCustomstr, String thinkComment, String thinkId,
			String thinkClientTime, String thinkAvatarImg, Long thinkWeight,
			String isOwn, String nickName, String userName, String thinkLike,
			String userFlagValue, int isNotOldData) {
		// Parameters come in file, paragraph, character, word order, which differs from the order
		// of the field declarations. The Integer parameters are unboxed, so none may be null.
		// thinkPage is not set by this constructor.
		this._id = id;
		this.NotationStartfileOffset = NotationStartfileOffset;
		this.NotationEndfileOffset = NotationEndfileOffset;
		this.NotationStartparaOffset = NotationStartparaOffset;
		this.NotationEndparaOffset = NotationEndparaOffset;
		this.NotationStartcharOffset = NotationStartcharOffset;
		this.NotationEndcharOffset = NotationEndcharOffset;
		this.NotationStartwordOffset = NotationStartwordOffset;
		this.NotationEndwordOffset = NotationEndwordOffset;
		this.thinkId = thinkId;
		this.thinkVersion = thinkVersion;
		this.thinkDocId = thinkDocId;
		this.thinkAvatarImg = thinkAvatarImg;
		this.thinkClientTime = thinkClientTime;
		this.thinkSummary = thinkSummary;
		this.thinkCustomstr = thinkCustomstr;
		this.thinkComment = thinkComment;
		this.thinkStyles = thinkStyles;
		this.thinkWeight = thinkWeight;
		this.mIsOwn = isOwn;
		this.mNickName = nickName;
		this.mUserName = userName;
		this.mThinkLike = thinkLike;
		this.mUserFlagValue = userFlagValue;
		this.isNotOldOneFileOffsetData = isNotOldData;
	}

	/** 构造函数 */
	public BDReaderThinkOffsetInfo(Long id, Integer NotationStartfileOffset,
			Integer NotationEndfileOffset, Integer NotationStartparaOffset,
			Integer NotationEndparaOffset, Integer NotationStartcharOffset,
			Integer NotationEndcharOffset, Integer NotationStartwordOffset,
			Integer NotationEndwordOffset, String thinkStyles,
			String thinkDocId, Integer thinkVersion, String thinkSummary,
			String thinkCustomstr, String thinkComment, String thinkId,
			String thinkClientTime, String thinkAvatarImg, String thinkPage,
			Long thinkWeight, String mIsOwn, String mNickName,
			String mUserName, String mThinkLike, String userFlagValue,
			int isNotOldOneFileOffsetData) {
		// Same as the previous constructor, but with a page string placed before thinkWeight.
		this._id = id;

		this.NotationStartfileOffset = NotationStartfileOffset;
		this.NotationEndfileOffset = NotationEndfileOffset;
		this.NotationStartparaOffset = NotationStartparaOffset;
		this.NotationEndparaOffset = NotationEndparaOffset;
		this.NotationStartcharOffset = NotationStartcharOffset;
		this.NotationEndcharOffset = NotationEndcharOffset;
		this.NotationStartwordOffset = NotationStartwordOffset;
		this.NotationEndwordOffset = NotationEndwordOffset;
		this.thinkId = thinkId;
		this.thinkVersion = thinkVersion;
		this.thinkDocId = thinkDocId;
		this.thinkAvatarImg = thinkAvatarImg;
		// thinkPage must be a decimal integer string; Integer.valueOf throws NumberFormatException
		// otherwise, including for null.
		this.thinkPage = Integer.valueOf(thinkPage);
		this.thinkClientTime = thinkClientTime;
		this.thinkSummary = thinkSummary;
		this.thinkCustomstr = thinkCustomstr;
		this.thinkComment = thinkComment;
		this.thinkStyles = thinkStyles;
		this.thinkWeight = thinkWeight;

		this.mIsOwn = mIsOwn;
		this.mNickName = mNickName;
		this.mUserName = mUserName;
		this.mThinkLike = mThinkLike;
		this.mUserFlagValue = userFlagValue;
		this.isNotOldOneFileOffsetData = isNotOldOneFileOffsetData;
	}

	/** 构造函数 */
	public BDReaderThinkOffsetInfo(JSONObject thinkNote, String thinkDocId) {
		// A null object leaves every field at its default, thinkDocId included.
		if (thinkNote == null)
			return;
		// 偏移量相关
		this.thinkDocId = thinkDocId;
		// Missing keys read as 0. The word offsets are not read and stay 0.
		this.NotationStartfileOffset = thinkNote.optInt(THINK_FILE_START, 0);// 文件起始偏移量
		this.NotationEndfileOffset = thinkNote.optInt(THINK_FILE_END, 0);// 文件终止偏移量
		this.NotationStartparaOffset = thinkNote.optInt(THINK_PARA_START, 0);// 段落起始偏移量
		this.NotationEndparaOffset = thinkNote.optInt(THINK_PARA_END, 0);// 段落终止偏移量
		this.NotationStartcharOffset = thinkNote.optInt(THINK_CHAR_START, 0);// 字符起始偏移量
		this.NotationEndcharOffset = thinkNote.optInt(THINK_CHAR_END, 0);// 字符终止偏移量

		this.thinkClientTime = thinkNote.optString(THINK_CLIENT_TIME, "");// 创建想法客户端时间
		this.thinkSummary = thinkNote.optString(THINK_SUMMARY, "");// 想法对应的选择文字内容
		this.thinkCustomstr = thinkNote.optString(THINK_CONTENT, "");// 点评内容
		this.thinkVersion = thinkNote.optInt(THINK_VERSION);// 版本
		this.thinkAvatarImg = thinkNote.optString(THINK_AVATAR_IMG, "");// 头像
		this.thinkId = thinkNote.optString(THINK_ID, "");// 想法id
		this.thinkWeight = thinkNote.optLong(THINK_WEIGHT, 0);// 想法权重
		// Missing strings become empty, while isOwn and notelike default to "0".
		this.mIsOwn = thinkNote.optString(THINK_ISOWN, "0");
		this.mUserName = thinkNote.optString(THINK_USERNAME, "");
		this.mNickName = thinkNote.optString(THINK_NICKNAME, "");
		this.mThinkLike = thinkNote.optString(THINK_LIKE, "0");
		this.mUserFlagValue = thinkNote.optString(THINKER_USER_FLAG, "");
		// The style is stored as nested JSON text, which matches how toString writes it. Malformed
		// JSON falls back to a default style, and a missing or empty style leaves thinkStyle
		// unset.
		String thinkStyleJson = thinkNote.optString(THINK_STYLE);
		if (!TextUtils.isEmpty(thinkStyleJson)) {
			try {
				JSONObject thinkStyleObj = new JSONObject(thinkStyleJson);
				this.thinkStyle = new BDReaderNoteStyle(thinkStyleObj);
			} catch (JSONException e) {
				e.printStackTrace();
				thinkStyle = new BDReaderNoteStyle();
			}
		}
	}

	@Override
	public String toString() {
		// Offsets, version and weight are always written, and isOwn falls back to "0". Every other
		// string is written only when non-empty, so the JSON constructor's defaults cover the
		// absent keys. JSON errors are logged, and whatever was built so far is returned.
		JSONObject obj = new JSONObject();
		try {
			obj.put(THINK_FILE_START, NotationStartfileOffset);
			obj.put(THINK_PARA_START, NotationStartparaOffset);
			obj.put(THINK_WORD_START, NotationStartwordOffset);
			obj.put(THINK_CHAR_START, NotationStartcharOffset);

			obj.put(THINK_FILE_END, NotationEndfileOffset);
			obj.put(THINK_PARA_END, NotationEndparaOffset);
			obj.put(THINK_WORD_END, NotationEndwordOffset);
			obj.put(THINK_CHAR_END, NotationEndcharOffset);

			if (!TextUtils.isEmpty(thinkUserId)) {
				obj.put(THINK_USER_ID, thinkUserId);
			}
			if (!TextUtils.isEmpty(thinkDocId)) {
				obj.put(THINK_DOC_ID, thinkDocId);
			}
			if (!TextUtils.isEmpty(thinkId)) {
				obj.put(THINK_ID, thinkId);
			}
			if (!TextUtils.isEmpty(thinkSummary)) {
				obj.put(THINK_SUMMARY, thinkSummary);
			}
			if (!TextUtils.isEmpty(thinkCustomstr)) {
				obj.put(THINK_CONTENT, thinkCustomstr);
			}
			if (!TextUtils.isEmpty(thinkComment)) {
				obj.put(THINK_COMMENT, thinkComment);
			}
			if (!TextUtils.isEmpty(thinkClientTime)) {
				obj.put(THINK_CLIENT_TIME, thinkClientTime);
			}

			// The style goes out as a string rather than a nested object, and the JSON constructor
			// parses it back from that string.
			if (thinkStyle != null && !TextUtils.isEmpty(thinkStyle.toString())) {
				obj.put(THINK_STYLE, thinkStyle.toString());
			}
			obj.put(THINK_VERSION, thinkVersion);
			if (!TextUtils.isEmpty(thinkAvatarImg)) {
				obj.put(THINK_AVATAR_IMG, thinkAvatarImg);
			}
			obj.put(THINK_WEIGHT, thinkWeight);
			obj.put(THINK_ISOWN, !TextUtils.isEmpty(mIsOwn) ? mIsOwn : "0");
			if (!TextUtils.isEmpty(mUserName)) {
				obj.put(THINK_USERNAME, mUserName);
			}
			if (!TextUtils.isEmpty(mNickName)) {
				obj.put(THINK_NICKNAME, mNickName);
			}
			if (!TextUtils.isEmpty(mThinkLike)) {
				obj.put(THINK_LIKE, mThinkLike);
			}
			if (!TextUtils.isEmpty(mUserFlagValue)) {
				obj.put(THINKER_USER_FLAG, mUserFlagValue);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * 将偏移信息封装成一个书签返回
	 */
	public WKBookmark toWkBookmark() {
		// The bookmark keeps only the start file, paragraph and character offsets; the start word
		// offset and all end offsets are dropped. Its URI is WKBook.mPreUri followed by the doc
		// id.
		return new WKBookmark(WKBook.mPreUri + thinkDocId,
				NotationStartfileOffset, NotationStartparaOffset,
				NotationStartcharOffset);
	}

	/**
	 * 作为起始情况的比较
	 */
	public int startCompareTo(BDReaderThinkOffsetInfo thinkDesInfo) {
		// Returns the first nonzero difference among start file, paragraph, character and then
		// word offsets, so a negative result means this thought starts earlier. Example: files 3
		// and 3 with paragraphs 5 and 2 give 3. A null argument sorts this thought after it.
		if (thinkDesInfo == null) {
			return 1;
		}

		int fileOffset = this.NotationStartfileOffset
				- thinkDesInfo.NotationStartfileOffset;
		if (fileOffset != 0) {
			return fileOffset;
		} else {
			int paraOffset = this.NotationStartparaOffset
					- thinkDesInfo.NotationStartparaOffset;
			if (paraOffset != 0) {
				return paraOffset;
			} else {
				int charOffset = this.NotationStartcharOffset
						- thinkDesInfo.NotationStartcharOffset;
				if (charOffset != 0) {
					return charOffset;
				} else {
					return this.NotationStartwordOffset
							- thinkDesInfo.NotationStartwordOffset;
				}
			}
		}
	}

	/**
	 * 作为终止情况的比较
	 */
	public int endCompareTo(BDReaderThinkOffsetInfo thinkDesInfo) {
		// Uses the same ordering as startCompareTo, applied to the end offsets.
		if (thinkDesInfo == null) {
			return 1;
		}

		int fileOffset = this.NotationEndfileOffset
				- thinkDesInfo.NotationEndfileOffset;
		if (fileOffset != 0) {
			return fileOffset;
		} else {
			int paraOffset = this.NotationEndparaOffset
					- thinkDesInfo.NotationEndparaOffset;
			if (paraOffset != 0) {
				return paraOffset;
			} else {
				int charOffset = this.NotationEndcharOffset
						- thinkDesInfo.NotationEndcharOffset;
				if (charOffset != 0) {
					return charOffset;
				} else {
					return this.NotationEndwordOffset
							- thinkDesInfo.NotationEndwordOffset;
				}
			}
		}
	}

	/**
	 * Orders by ascending weight and returns only -1, 0 or 1. Example: weights 10 and 7 give 1.
	 * Both weights are unboxed, so neither may be null; a null argument returns 1.
	 */
	public int compareTo(BDReaderThinkOffsetInfo another) {
		if (another == null) {
			return 1;
		}
		long result = this.thinkWeight - another.thinkWeight;
		if (result == 0) {
			return 0;
		} else {
			if (result > 0) {
				return 1;
			} else {
				return -1;
			}
		}
	}

	/**
	 * Reverse of compareTo, for sorting highest weight first: weights 10 and 7 give -1. A null
	 * argument still returns 1.
	 */
	public int compareToDes(BDReaderThinkOffsetInfo another) {
		if (another == null) {
			return 1;
		}
		long result = this.thinkWeight - another.thinkWeight;
		if (result == 0) {
			return 0;
		} else {
			if (result > 0) {
				return -1;
			} else {
				return 1;
			}
		}
	}

	/**
	 * 对偏移量进行修正
	 * 
	 * @param Forward
	 *            true:向后，false:向前
	 * @param offset
	 *            偏移量
	 */
	public void reviseFileOffset(boolean Forward, int offset) {
		// Moves only the two file offsets; paragraph, character and word offsets are left as they
		// are. Example: start 4, end 6, Forward false and offset 2 give 2 and 4.
		if (Forward) {
			NotationStartfileOffset += offset;
			NotationEndfileOffset += offset;
		} else {
			NotationStartfileOffset -= offset;
			NotationEndfileOffset -= offset;
		}
	}

}
