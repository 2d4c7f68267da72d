/*
 * Holds one reader note or highlight, located by start and end file, paragraph, character and word
 * offsets, together with its text, status, style and sync fields. Instances come from a JSON
 * object, from long positional argument lists, or empty with a default style; toString writes the
 * fields back as a JSON string using the same key constants. compareTo orders notes by start
 * position, toWkBookmark turns that start position into a WKBookmark for the document, and
 * reviseNoteOffset shifts the file offsets of records whose isNotOldOneFileOffsetData flag is 0.
 * All fields are public and mutable, so callers read and change them directly.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.text.TextUtils;

import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批注偏移信息
 *
 */
public class BDReaderNotationOffsetInfo {


    /**
     * 从json中解析笔记信息
     * @param jsonObject
     * @param noteDocId
     * @param noteUserId
     */
    public BDReaderNotationOffsetInfo(JSONObject jsonObject, String noteDocId, String noteUserId) {
        // A null object leaves every field at its Java default (0 or null), and noteStyle stays
        // null, unlike with the no-argument constructor.
        if (jsonObject == null) {
            return;
        }
        this.noteDocId = noteDocId;
        this.noteUserId = noteUserId;
        // Missing or non-numeric offsets become 0 through optInt. Status defaults to -1 so an
        // absent status differs from a real 0, and a missing like count reads as "0".
        this.NotationStartfileOffset  = jsonObject.optInt(NOTE_FILE_START,0);
        this.NotationEndfileOffset    = jsonObject.optInt(NOTE_FILE_END,0);
        this.NotationStartparaOffset  = jsonObject.optInt(NOTE_PARA_START,0);
        this.NotationEndparaOffset    = jsonObject.optInt(NOTE_PARA_END,0);
        this.NotationStartcharOffset  = jsonObject.optInt(NOTE_CHAR_START,0);
        this.NotationEndcharOffset    = jsonObject.optInt(NOTE_CHAR_END,0);
        this.noteStatus               = jsonObject.optInt(NOTE_STATUS, -1);
        this.noteClientTime           = jsonObject.optLong(NOTE_CLIENT_TIME,0);
        this.noteSummary              = jsonObject.optString(NOTE_SUMMARY, "");
        this.noteCustomstr            = jsonObject.optString(NOTE_CONTENT, "");
        // With no explicit fallback optInt returns 0, so an absent version and an absent pub both
        // read as 0.
        this.noteVersion              = jsonObject.optInt(NOTE_VERSION);
        this.pub                      = jsonObject.optInt(NOTE_IS_PUB);
        this.mNoteId                  = jsonObject.optString(NOTE_ID, "");
        this.mNoteLike                = jsonObject.optString(NOTE_LIKE, "0");

        // The style arrives as a JSON string nested inside the note rather than as an object, so
        // it is parsed a second time here; toString writes it back the same way. An empty or
        // absent style leaves noteStyle null.
        String styleStr = jsonObject.optString(NOTE_STYLE);
        if (!TextUtils.isEmpty(styleStr)) {
            try {
                JSONObject styleObj = new JSONObject(styleStr);
                this.noteStyle = new BDReaderNoteStyle(styleObj);
            } catch (JSONException e) {
                e.printStackTrace();

                //脏数据容错
                this.noteStyle = new BDReaderNoteStyle();
            }
        }
    }


    public static final String NOTE_PAGE = "page";
    public int notePage;

    /**
     * These offset keys are shared by the JSON constructor and toString. The constructor reads
     * only the file, paragraph and character pairs, while toString also writes the word pair, so
     * word offsets written there are not read back by that constructor.
     */
    public static final String NOTE_FILE_START = "bfi";
    public static final String NOTE_PARA_START = "bpi";
    public static final String NOTE_WORD_START = "bwi";
    public static final String NOTE_CHAR_START = "bci";

    public static final String NOTE_FILE_END = "efi";
    public static final String NOTE_PARA_END = "epi";
    public static final String NOTE_WORD_END = "ewi";
    public static final String NOTE_CHAR_END = "eci";


    /**
     * userid, doc_id, localid, comment, page and syncStatus are written by toString. The JSON
     * constructor takes the user and document ids from its arguments and leaves the other fields
     * at their defaults.
     */
    public static final String NOTE_USER_ID = "userid";
    public static final String NOTE_DOC_ID = "doc_id";
    public static final String NOTE_LOCAL_ID = "localid";
    public static final String NOTE_CONTENT = "customstr";
    public static final String NOTE_SUMMARY = "summary";
    public static final String NOTE_COMMENT = "comment";
    public static final String NOTE_CLIENT_TIME = "client_time";
    public static final String NOTE_STATUS = "status";
    public static final String NOTE_STYLE = "style";

    public static final String NOTE_SYNC_STATUS = "syncStatus";
    public int noteSyncStatus;

    public static final String NOTE_VERSION = "version";
    public int noteVersion;

    public static final String NOTE_IS_PUB = "pub";
    public int pub;

    public static final String NOTE_LIKE = "notelike";
    public String mNoteLike;

    public static final String NOTE_ID = "note_id";
    public String mNoteId;

    public String noteDocId;
    public String noteUserId;

    public static final String NOTE_ISNOTOLDONEFILEOFFSETDATA = "isNotOldOneFileOffsetData";
    /**
     * Only the value 0 makes reviseNoteOffset adjust the offsets; any other value leaves them
     * unchanged. Both positional constructors set this field from their last argument.
     */
    public int isNotOldOneFileOffsetData;
    /**
     * Read only by toWkBookmark, which passes it on to WKBookmark unchanged; nothing in this class
     * assigns it.
     */
    public int noteAdjust;

    public String noteChapterTitle;  //笔记所在章节标题

    /**
     * 内容来源的标识, 用于区分笔记来源。
     */
    public int mFromSource;


    /**
     * Null when built from JSON without a style, or through the Long-only or positional
     * constructors; toString then omits the style key.
     */
    public BDReaderNoteStyle noteStyle;

    public Long _id;
    public int NotationStartfileOffset;  //file计数开始
    public int NotationEndfileOffset;    //file计数结束
    public int NotationStartparaOffset;  //para计数开始
    public int NotationEndparaOffset;    //para计数结束
    public int NotationStartcharOffset;  //char计数开始
    public int NotationEndcharOffset;    //char计数结束
    public int NotationStartwordOffset;  //word计数开始
    public int NotationEndwordOffset;    //word计数结束
    public String noteSummary;           //笔记摘要
    public String noteCustomstr;         //批注内容
    public String noteComment;           //内容评论
    public long noteClientTime;          //批注时间
    public int noteStatus;               //批注状态
    public int noteLocalId;              //本地id

    /**
     * The no-argument constructor is the one path that always supplies a default style, so even an
     * empty note serialises with a style key.
     */
    public BDReaderNotationOffsetInfo() {
        super();
        if (noteStyle == null) {
            noteStyle = new BDReaderNoteStyle();
        }
    }

    public BDReaderNotationOffsetInfo(Long id) {
        this._id = id;
    }

    /**
     * page, clienttime and status arrive as strings and are parsed here. A null or non-numeric
     * string throws NumberFormatException, and a null Integer argument throws NullPointerException
     * on unboxing.
     */
    public BDReaderNotationOffsetInfo(Long id, Integer nb_sfile, Integer nb_efile, Integer nb_spara, Integer nb_epara, Integer nb_schar, Integer nb_echar, Integer nb_sword, Integer nb_eword, Integer localid, Integer version, String docid, String userid, String page, String clienttime, String status, int b, String noteId, String noteLike, int isNotOldOneFileOffsetData) {
        _id = id;
        this.NotationStartfileOffset = nb_sfile;
        NotationEndfileOffset = nb_efile;
        NotationStartparaOffset = nb_spara;
        NotationEndparaOffset = nb_epara;
        NotationStartcharOffset = nb_schar;
        NotationEndcharOffset = nb_echar;
        NotationStartwordOffset = nb_sword;
        NotationEndwordOffset = nb_eword;
        noteLocalId = localid;
        noteVersion = version;
        noteDocId = docid;
        noteUserId = userid;
        notePage = Integer.valueOf(page);
        noteClientTime = Long.valueOf(clienttime);
        noteStatus = Integer.valueOf(status);
        pub = b;
        mNoteId = noteId;
        mNoteLike = noteLike;
        this.isNotOldOneFileOffsetData = isNotOldOneFileOffsetData;
    }

    /**
     * page is parsed by the same rule as in the constructor above. Here the raw style string is
     * kept in noteStyles and noteStyle stays null, so toString writes no style key for these
     * notes.
     */
    public BDReaderNotationOffsetInfo(Long id, Integer nb_sfile, Integer nb_efile, Integer nb_spara, Integer nb_epara, Integer nb_schar, Integer nb_echar, Integer nb_sword, Integer nb_eword, Integer modifyTime, Integer createTime, Integer localid, Integer version, String userid, String docid, String summary, String content, String comment, String page, String style, int b, String noteId, String noteLike, int isNotOldOneFileOffsetData) {
        _id = id;
        this.NotationStartfileOffset = nb_sfile;
        NotationEndfileOffset = nb_efile;
        NotationStartparaOffset = nb_spara;
        NotationEndparaOffset = nb_epara;
        NotationStartcharOffset = nb_schar;
        NotationEndcharOffset = nb_echar;
        NotationStartwordOffset = nb_sword;
        NotationEndwordOffset = nb_eword;
        noteLocalId = localid;
        noteVersion = version;
        noteDocId = docid;
        noteUserId = userid;
        notePage = Integer.valueOf(page);
        noteClientTime = (int) modifyTime;
        noteStatus = createTime;
        noteSummary = summary;
        noteCustomstr = content;
        noteComment = comment;
        noteStyles = style;
        pub = b;
        mNoteId = noteId;
        mNoteLike = noteLike;
        this.isNotOldOneFileOffsetData = isNotOldOneFileOffsetData;
    }

    public String noteStyles;

    @Override
    public String toString() {
        // Because the keys match the constants above, the string built here can be passed through
        // new JSONObject back into the JSON constructor, for the fields that constructor reads.
        JSONObject object = new JSONObject();
        try {
            object.put(BDReaderNotationOffsetInfo.NOTE_FILE_START, this.NotationStartfileOffset);
            object.put(BDReaderNotationOffsetInfo.NOTE_PARA_START, this.NotationStartparaOffset);
            object.put(BDReaderNotationOffsetInfo.NOTE_WORD_START, this.NotationStartwordOffset);
            object.put(BDReaderNotationOffsetInfo.NOTE_CHAR_START, this.NotationStartcharOffset);
            object.put(BDReaderNotationOffsetInfo.NOTE_FILE_END, this.NotationEndfileOffset);
            object.put(BDReaderNotationOffsetInfo.NOTE_PARA_END, this.NotationEndparaOffset);
            object.put(BDReaderNotationOffsetInfo.NOTE_WORD_END, this.NotationEndwordOffset);
            object.put(BDReaderNotationOffsetInfo.NOTE_CHAR_END, this.NotationEndcharOffset);
            object.put(BDReaderNotationOffsetInfo.NOTE_USER_ID, this.noteUserId);
            object.put(BDReaderNotationOffsetInfo.NOTE_DOC_ID, this.noteDocId);
            object.put(BDReaderNotationOffsetInfo.NOTE_LOCAL_ID, this.noteLocalId);
            object.put(BDReaderNotationOffsetInfo.NOTE_SUMMARY, this.noteSummary);
            object.put(BDReaderNotationOffsetInfo.NOTE_CONTENT, this.noteCustomstr);
            object.put(BDReaderNotationOffsetInfo.NOTE_COMMENT, this.noteComment);
            object.put(BDReaderNotationOffsetInfo.NOTE_CLIENT_TIME, this.noteClientTime);
            object.put(BDReaderNotationOffsetInfo.NOTE_STATUS, this.noteStatus);
            object.put(BDReaderNotationOffsetInfo.NOTE_PAGE, this.notePage);
            object.put(BDReaderNotationOffsetInfo.NOTE_SYNC_STATUS, this.noteSyncStatus);
            // Skipping a null style keeps the key absent instead of writing a null. The style is
            // embedded as its string form, which matches how the constructor parses it.
            if (noteStyle != null) {
                object.put(BDReaderNotationOffsetInfo.NOTE_STYLE, this.noteStyle.toString());
            }
            object.put(BDReaderNotationOffsetInfo.NOTE_VERSION, this.noteVersion);
            // org.json's put with a null value removes the key, so normalising to "" keeps note_id
            // present. This also rewrites the field on the instance as a side effect of toString.
            if (TextUtils.isEmpty(mNoteId)) {
                mNoteId = "";
            }
            object.put(BDReaderNotationOffsetInfo.NOTE_ID, this.mNoteId);
            object.put(BDReaderNotationOffsetInfo.NOTE_IS_PUB, this.pub);
            object.put(BDReaderNotationOffsetInfo.NOTE_LIKE, this.mNoteLike);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    public WKBookmark toWkBookmark() {
        // Only the start position is used; the end offsets and the word offsets do not affect the
        // bookmark.
        return new WKBookmark(WKBook.mPreUri + noteDocId, NotationStartfileOffset, NotationStartparaOffset, NotationStartcharOffset, isNotOldOneFileOffsetData, noteAdjust);
    }

    /**
     * 比较两个BDReaderNoteOffset
     *
     * @param book
     * @return 0 相等，正数大于book，负数小于book
     */
    public int compareTo(BDReaderNotationOffsetInfo book) {
        // Any note sorts after a null one.
        if (book == null) {
            return 1;
        } else {
            // Positions are compared by subtraction in the order file, paragraph, character, word,
            // and the first non-zero difference is returned. Example: starts (2, 5, 10) against
            // (2, 7, 0) give a file difference of 0, then a paragraph difference of 5 - 7 = -2, so
            // this note sorts first and the character offsets are never consulted.
            int diff = this.NotationStartfileOffset - book.NotationStartfileOffset;
            if (diff != 0) {

                return diff;
            }


            diff = this.NotationStartparaOffset - book.NotationStartparaOffset;
            if (diff != 0) {
                return diff;
            }

            diff = this.NotationStartcharOffset - book.NotationStartcharOffset;

            if (diff != 0) {

                return diff;
            }

            // Word offsets are compared last, after characters, and they are zero for notes built
            // from JSON.
            diff = this.NotationStartwordOffset - book.NotationStartwordOffset;
            return diff;
        }
    }

    /**
     * 需要校正时，旧数据的文件偏移量减一
     */
    public void reviseNoteOffset(boolean isNeedRevise) {
        // Each call with true on a flag-0 note lowers both file offsets by one again: start 3 and
        // end 4 become 2 and 3, then 1 and 2 on a second call. A given note should be revised only
        // once.
        if(isNeedRevise){
			if (isNotOldOneFileOffsetData == 0) {
				NotationStartfileOffset--;
				NotationEndfileOffset--;
			}
		}
    }
}
