/*
 * Represents a reading position as book URI, file index, paragraph index and word index, with
 * optional text content plus fields for storage and statistics. Bookmarks order and compare by URI
 * and then by the three indexes, so content, dates and ids never affect equality. toString writes
 * the form uri#file|paragraph|word with URL-encoded content as an optional fifth part, and
 * parseBookmark reads the same form back through bookmarkPattern.
 */
package com.baidu.bdreader.model;

import android.os.Build;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 书签类
 */
public class WKBookmark  implements Serializable{
    private static final long serialVersionUID = 1L;

    public Long id;

    public String mUid;

    public String mBookId;

    public String mStartPosition;

    public int mFileIndex;

    public int mParagraphIndex;

    public int mWordIndex;

    public long mDate;

    public int mVersion = 2;

    public int mStatus = 0;

    public int isNotOldData;

    public int noteAdjust;

    /**
     * 书签对应URI
     **/
    public String mBookUri;
    /**
     * 书签内容
     */
    public String mContent;

    /**
     * 统计信息
     */
    public int mFr = 3;
    /**
     * Evaluated per instance: the device model name with spaces and ampersands removed.
     */
    public String mFrInfo = Build.MODEL.replace(" ", "").replace("&", "");

    public boolean hasConvert2Dict;

    public boolean hasConvertFromNotationOffsetInfo;

    /**
     * 书签所在屏
     */
    public int mScreenNum = -1;

    public String mChapterTitle;

    public WKBookmark() {

    }

    /**
     * Content stays null, so toString writes only the four-part form for such a bookmark.
     */
    public WKBookmark(Long id, String uid, String bookId, String startPosition, int fileIndex,
            int paragraphIndex, int wordIndex, long date, int version, int status) {
        this.id = id;
        this.mUid = uid;
        this.mBookId = bookId;
        this.mStartPosition = startPosition;
        this.mFileIndex = fileIndex;
        this.mParagraphIndex = paragraphIndex;
        this.mWordIndex = wordIndex;
        this.mDate = date;
        this.mVersion = version;
        this.mStatus = status;
    }

    /**
     * Every boxed argument is unboxed, so a null one throws NullPointerException, and date must be
     * decimal text for Long.valueOf or a NumberFormatException follows.
     */
    public WKBookmark(Long id, String uid, String bookId, String startPosition, Integer fileIndex,
            Integer paragraphIndex, Integer wordIndex, String date, Integer version,
            Integer status, int isNotOldData) {
        this.id = id;
        this.mUid = uid;
        this.mBookId = bookId;
        this.mStartPosition = startPosition;
        this.mFileIndex = fileIndex;
        this.mParagraphIndex = paragraphIndex;
        this.mWordIndex = wordIndex;
        this.mDate = Long.valueOf(date);
        this.mVersion = version;
        this.mStatus = status;
        this.isNotOldData = isNotOldData;
    }

    public WKBookmark(Long id) {
        this.id = id;
    }

    public WKBookmark(String bookUri) {
        mBookUri = bookUri;
    }

    public WKBookmark(String bookUri, int fileIndex, int paragraphIndex, int wordIndex) {
        mBookUri = bookUri;
        mFileIndex = fileIndex;
        mParagraphIndex = paragraphIndex;
        mWordIndex = wordIndex;
        mContent = "";
    }

    public WKBookmark(String bookUri, int fileIndex, int paragraphIndex, int wordIndex,
            int isNotOldData, int noteAdjust) {
        mBookUri = bookUri;
        mFileIndex = fileIndex;
        mParagraphIndex = paragraphIndex;
        mWordIndex = wordIndex;
        mContent = "";
        // The isNotOldData argument is stored in isNotOldOneFileOffsetData, not in the
        // isNotOldData field, which stays 0.
        this.isNotOldOneFileOffsetData = isNotOldData;
        this.noteAdjust = noteAdjust;
        this.hasConvertFromNotationOffsetInfo = true;
    }

    public WKBookmark(String bookUri, int fileIndex, int paragraphIndex, int wordIndex,
            String content) {
        mBookUri = bookUri;
        mFileIndex = fileIndex;
        mParagraphIndex = paragraphIndex;
        mWordIndex = wordIndex;
        mContent = content;
    }

    /**
     * position must not be null; its three indexes are copied and content starts empty.
     */
    public WKBookmark(String bookUri, WKPosition position) {
        mBookUri = bookUri;
        mFileIndex = position.getFileIndex();
        mParagraphIndex = position.getParagraphIndex();
        mWordIndex = position.getWordIndex();
        mContent = "";
    }

    public WKBookmark(String bookUri, WKPosition position, String content) {
        mBookUri = bookUri;
        mFileIndex = position.getFileIndex();
        mParagraphIndex = position.getParagraphIndex();
        mWordIndex = position.getWordIndex();
        mContent = content;
    }

    public String getBookUri() {
        return mBookUri;
    }

    public int getFileIndex() {
        return mFileIndex;
    }

    public int getParagraphIndex() {
        return mParagraphIndex;
    }

    public int getWordIndex() {
        return mWordIndex;
    }

    public String getContent() {
        return mContent;
    }

    public long getDate() {
        return mDate;
    }

    public int getFr() {
        return mFr;
    }

    public String getFrInfo() {
        return mFrInfo;
    }

    /**
     * Starts at 1 for every bookmark; only the six-argument constructor and direct assignment
     * change it.
     */
    public int isNotOldOneFileOffsetData = 1;

    public boolean isIncorrect() {
        // True only when all three indexes are zero; any nonzero index, e.g. file 0, paragraph 0,
        // word 1, gives false.
        return mFileIndex == 0 && mParagraphIndex == 0 && mWordIndex == 0;
    }

    public WKPosition getPosition() {
        // Returns a new WKPosition on each call, so changing it does not move this bookmark; use
        // setPosition for that.
        return new WKPosition(mFileIndex, mParagraphIndex, mWordIndex);
    }

    public void setPosition(WKPosition position) {
        if (position == null) {
            return;
        }
        mFileIndex = position.getFileIndex();
        mParagraphIndex = position.getParagraphIndex();
        mWordIndex = position.getWordIndex();
    }

    /**
     * Orders by URI string, then file, paragraph and word index, returning the first nonzero
     * difference; e.g. the same URI with file 2 and paragraph 5 against file 2 and paragraph 7
     * gives -2. A null argument ranks below this bookmark and returns 1.
     */
    public int compareTo(WKBookmark bookmark) {
        if (bookmark == null) {
            return 1;
        }
        int result = mBookUri.compareTo(bookmark.mBookUri);
        if (result != 0) {
            return result;
        }
        result = mFileIndex - bookmark.mFileIndex;
        if (result != 0) {
            return result;
        }
        result = mParagraphIndex - bookmark.mParagraphIndex;
        if (result != 0) {
            return result;
        }
        result = mWordIndex - bookmark.mWordIndex;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof WKBookmark)) {
            return false;
        }
        WKBookmark bookmark = (WKBookmark) obj;
        // Content, date, id and the other stored fields play no part, so two bookmarks at the same
        // spot with different text are equal.
        return compareTo(bookmark) == 0;
    }

    @Override
    public String toString() {
        // Null or empty content drops the fifth part, e.g. "u#1|2|3"; content "a b" gives
        // "u#1|2|3|a+b", since URLEncoder turns spaces into plus signs and escapes any '|' so the
        // fields stay separable.
        if (mContent == null || "".equals(mContent)) {
            return String.format("%s#%s|%s|%s", mBookUri, mFileIndex, mParagraphIndex, mWordIndex);
        }
        try {
            return String.format("%s#%s|%s|%s|%s", mBookUri, mFileIndex, mParagraphIndex,
                    mWordIndex, URLEncoder.encode(mContent, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            return String.format("%s#%s|%s|%s", mBookUri, mFileIndex, mParagraphIndex, mWordIndex);
        }
    }

    /**
     * Group 1 is the text before the first '#', groups 2 to 4 are the three '|'-separated indexes,
     * and group 6 is the optional content after a fourth '|'.
     */
    private static Pattern bookmarkPattern = Pattern
            .compile("([^#]*)#([^|]*)\\|([^|]*)\\|([^|]*)(\\|([^|]*))?");

    public static WKBookmark parseBookmark(String bookmark) {
        if (bookmark == null || "".equals(bookmark)) {
            return null;
        }
        Matcher parser = bookmarkPattern.matcher(bookmark);
        // find only needs a match somewhere in the string; null, empty or unmatched input returns
        // null.
        if (!parser.find()) {
            return null;
        }

        String encode = parser.group(6);
        if (encode == null) {
            // Each index part must be integer text; otherwise NumberFormatException propagates,
            // including from the fallback in the catch below.
            return new WKBookmark(parser.group(1), Integer.parseInt(parser.group(2)),
                    Integer.parseInt(parser.group(3)), Integer.parseInt(parser.group(4)));
        }
        try {
            return new WKBookmark(parser.group(1), Integer.parseInt(parser.group(2)),
                    Integer.parseInt(parser.group(3)), Integer.parseInt(parser.group(4)),
                    URLDecoder.decode(encode, "utf-8"));
        } catch (Exception e) {
            // Reached when decoding or parsing throws; if decoding failed, the bookmark comes back
            // without content.
            return new WKBookmark(parser.group(1), Integer.parseInt(parser.group(2)),
                    Integer.parseInt(parser.group(3)), Integer.parseInt(parser.group(4)));
        }
    }

    @Override
    public WKBookmark clone() {
        // Copies position, content, date, screen, statistics, status and version; id, user and
        // book ids, start position, isNotOldData, noteAdjust, isNotOldOneFileOffsetData, chapter
        // title and the conversion flags keep their defaults in the copy.
        WKBookmark bookmark = new WKBookmark(this.mBookUri);
        bookmark.mContent = mContent;
        bookmark.mDate = mDate;
        bookmark.mFileIndex = mFileIndex;
        bookmark.mParagraphIndex = mParagraphIndex;
        bookmark.mScreenNum = mScreenNum;
        bookmark.mWordIndex = mWordIndex;
        bookmark.mFr = mFr;
        bookmark.mFrInfo = mFrInfo;
        bookmark.mStatus= mStatus;
        bookmark.mScreenNum = mScreenNum;
        bookmark.mVersion = mVersion;
        return bookmark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMUid() {
        return mUid;
    }

    public void setMUid(String mUid) {
        this.mUid = mUid;
    }

    public String getMBookId() {
        return mBookId;
    }

    public void setMBookId(String mBookId) {
        this.mBookId = mBookId;
    }

    public String getMStartPosition() {
        return mStartPosition;
    }

    public void setMStartPosition(String mStartPosition) {
        this.mStartPosition = mStartPosition;
    }

    /**
     * Returns the same field as getFileIndex, as getMParagraphIndex and getMWordIndex do for their
     * counterparts.
     */
    public int getMFileIndex() {
        return mFileIndex;
    }

    /**
     * Setters here store values as given, with no range check, so isIncorrect and compareTo see
     * them at once.
     */
    public void setMFileIndex(int mFileIndex) {
        this.mFileIndex = mFileIndex;
    }

    public int getMParagraphIndex() {
        return mParagraphIndex;
    }

    public void setMParagraphIndex(int mParagraphIndex) {
        this.mParagraphIndex = mParagraphIndex;
    }

    public int getMWordIndex() {
        return mWordIndex;
    }

    public void setMWordIndex(int mWordIndex) {
        this.mWordIndex = mWordIndex;
    }

    public long getMDate() {
        return mDate;
    }

    public void setMDate(long mDate) {
        this.mDate = mDate;
    }

    public int getMVersion() {
        return mVersion;
    }

    public void setMVersion(int mVersion) {
        this.mVersion = mVersion;
    }

    public int getMStatus() {
        return mStatus;
    }

    public void setMStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public int getIsNotOldData() {
        return isNotOldData;
    }

    public void setIsNotOldData(int isNotOldData) {
        this.isNotOldData = isNotOldData;
    }
}
