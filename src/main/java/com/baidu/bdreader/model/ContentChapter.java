/*
 * Describes one table-of-contents entry, locating a chapter by book URI, file index, paragraph and
 * offset. An entry is built empty, from a name, from a JSON object or from a WKBookmark, and is
 * turned back into a WKBookmark, a JSONObject or a serialized stream. Java serialization goes
 * through the private writeObject and readObject pair, which must write and read the same fields
 * in the same order.
 */
package com.baidu.bdreader.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目录游标浏览模型类
 *
 */
public class ContentChapter implements Serializable{
    private static final long serialVersionUID = -141034308001831695L;
    public int readPart;
    public int mPageInt;

    public String mChapterName;

    public String mHref;

    public String mLevel;

    public String mPage;

    public String mParagraph;

    public String mOffset;

    /**
     * Boxed, defaulting to false; writeObject unboxes it.
     */
    public Boolean mVip = false;

    public int[] mJsonContent;

    public int mFileIndex;

    public int mHasPaid;

    public String mBookUri;

    public static final String CHAPTER_NAME = "chapterName";

    public static final String LEVEL = "level";

    public static final String PAGE = "page";

    public static final String PARAGRAPH = "paragraph";

    public static final String OFFSET = "offset";

    public static final String FILE_INDEX = "fileIndex";

    public static final String VIP = "vip";

    public static final String BOOK_URI = "bookUri";

    public ContentChapter() {
    }

    public ContentChapter(String chapterName) {
        mChapterName = chapterName;
    }

    /**
     * A null object leaves every field at its default. optString yields an empty string for a
     * missing key, so the string fields are never null on this path; mPageInt reads the same page
     * key as an int, 0 when absent, and mVip is false when absent.
     */
    public ContentChapter(JSONObject json) {
        if (json == null) {
            return;
        }
        mChapterName = json.optString(CHAPTER_NAME);
        mBookUri = json.optString(BOOK_URI);
        mFileIndex = json.optInt(FILE_INDEX);
        mPage = json.optString(PAGE);
        mPageInt = json.optInt(PAGE, 0);
        mParagraph = json.optString(PARAGRAPH);
        mLevel = json.optString(LEVEL);
        mOffset = json.optString(OFFSET);
        mVip = json.optBoolean(VIP);
    }

    public ContentChapter(WKBookmark bookmark) {
        if (bookmark == null) {
            return;
        }
        mChapterName = bookmark.getContent();
        // Page (the file index), offset and paragraph are stored as decimal text, so getBookmark
        // can parse them back.
        mPage = "" + bookmark.getFileIndex();
        mOffset = "" + bookmark.getWordIndex();
        mParagraph = "" + bookmark.getParagraphIndex();
        // mFileIndex repeats the page value as an int, e.g. file index 4 gives mPage "4" and
        // mFileIndex 4.
        mFileIndex = bookmark.getFileIndex();
        mBookUri = bookmark.getBookUri();
       
    }

    public WKBookmark getBookmark() {
        // Throws NumberFormatException if page, paragraph or offset is null or not an integer.
        WKBookmark bookmark = new WKBookmark(mBookUri, Integer.parseInt(mPage), Integer.parseInt(mParagraph),
                Integer.parseInt(mOffset), mChapterName);
        // Marks the returned bookmark as already converted; bookmarks built by WKBookmark's own
        // constructors leave this false.
        bookmark.hasConvert2Dict = true;
        return bookmark;
    }

    @Override
    public String toString() {
        return String
                .format(
                        "{ mChapterName: %s, mLevel: %s, mPage: %s, mParagraph: %s, mOffset: %s, mVip: %s }",
                        mChapterName, mLevel, mPage, mParagraph, mOffset, mVip);
    }

    /**
     * JSONObject.put with a null value removes the key, so null fields are left out; a JSON
     * exception is printed and the partly filled object is still returned.
     */
    public JSONObject toJsonObject() {
        JSONObject chapter = new JSONObject();
        try {
            chapter.put(CHAPTER_NAME, mChapterName);
            chapter.put(LEVEL, mLevel);
            chapter.put(PAGE, mPage);
            chapter.put(FILE_INDEX, mFileIndex);
            chapter.put(PARAGRAPH, mParagraph);
            chapter.put(OFFSET, mOffset);
            chapter.put(VIP, mVip);
            chapter.put(BOOK_URI, mBookUri);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chapter;

    }
    
    /**
     * Writes chapter name, level, page, file index, paragraph, offset, vip and book URI in that
     * order, writing an empty string for each null string, so after a round trip those fields read
     * back as empty rather than null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        if (out != null) {
            if (mChapterName != null) {
                out.writeUTF(mChapterName);
            } else {
                out.writeUTF("");
            }
            if (mLevel != null) {
                out.writeUTF(mLevel);
            } else {
                out.writeUTF("");
            }
            if (mPage != null) {
                out.writeUTF(mPage);
            } else {
                out.writeUTF("");
            }
            out.writeInt(mFileIndex);
            if (mParagraph != null) {
                out.writeUTF(mParagraph);
            } else {
                out.writeUTF("");
            }
            if (mOffset != null) {
                out.writeUTF(mOffset);
            } else {
                out.writeUTF("");
            }
            out.writeBoolean(mVip);
            if (mBookUri != null) {
                out.writeUTF(mBookUri);
            } else {
                out.writeUTF("");
            }
        }
    }

    /**
     * Must read exactly the order writeObject writes. defaultReadObject is not called, so
     * readPart, mPageInt, mHref, mJsonContent and mHasPaid come back as Java defaults.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        if (in != null) {
            mChapterName = in.readUTF();
            mLevel = in.readUTF();
            mPage = in.readUTF();
            mFileIndex = in.readInt();
            mParagraph = in.readUTF();
            mOffset = in.readUTF();
            mVip = in.readBoolean();
            mBookUri = in.readUTF();
        }
    }

    @Override
    public ContentChapter clone() {
        // readPart, mPageInt, mHref, mJsonContent and mHasPaid are not copied and stay at their
        // defaults in the copy.
        ContentChapter cloneChapter = new ContentChapter();

        cloneChapter.mBookUri = mBookUri;
        cloneChapter.mChapterName = mChapterName;
        cloneChapter.mFileIndex = mFileIndex;
        cloneChapter.mLevel = mLevel;
        cloneChapter.mOffset = mOffset;
        cloneChapter.mPage = mPage;
        cloneChapter.mParagraph = mParagraph;
        cloneChapter.mVip = mVip;

        return cloneChapter;
    }

}
