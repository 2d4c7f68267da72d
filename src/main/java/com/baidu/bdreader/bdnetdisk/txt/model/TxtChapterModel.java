/*
 * Builds, loads and saves the chapter list of a text book, all in the shared mChapters list.
 * parseChapters is called with each page's content and sends every short paragraph to
 * buildChapter. buildChapter appends a ContentChapter for a recognised title, or for the first
 * paragraph of page 0. readChapter appends chapters read from a JSON array file, and saveChapter
 * writes the list to that same file. Because readChapter appends rather than replaces, calling it
 * after parsing or twice adds duplicate entries.
 */
package com.baidu.bdreader.bdnetdisk.txt.model;

import android.text.TextUtils;

import com.baidu.bdreader.bdnetdisk.util.ConfigureCenter;
import com.baidu.bdreader.bdnetdisk.util.FileUtils;
import com.baidu.bdreader.bdnetdisk.util.MD5;
import com.baidu.bdreader.model.ContentChapter;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class TxtChapterModel {
    private static final String TAG = "";
    private static final String CHAPTER_PARTTERN_STRING = "";
    private static final Pattern CHAPTER_PATTERN = Pattern.compile(CHAPTER_PARTTERN_STRING);
    /**
     * Paragraphs longer than this many characters are never treated as chapter titles.
     */
    private static final int CHAPTER_CONTENT_MAX_LENGTH = 30;
    private static final String CHAPTER_FILE_EXTEND = "";

    private String mBookUri;
    private ArrayList<ContentChapter> mChapters = new ArrayList<ContentChapter>();

    public TxtChapterModel(String bookUri) {
        mBookUri = bookUri;
    }

    public ArrayList<ContentChapter> getChapters() {
        return mChapters;
    }

    public void parseChapters(int pageIndex, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String[] paragraphArray = content.split("");
        int paragraphLength = paragraphArray.length;
        // An empty paragraph decrements offset before the loop's increment, so empty paragraphs
        // are not counted. For paragraphs "A", "", "B", B is passed offset 1 and gets paragraph
        // "2".
        int offset = 0;
        for (int i = 0; i < paragraphLength; i++) {
            paragraphArray[i] = paragraphArray[i].replaceAll("","");
            int length = paragraphArray[i].length();
            if (length == 0) {
                offset--;
            }
            // only the content.length() <= CHAPTER_CONTENT_MAX_LENGTH will be a chapter.
            if (length <= CHAPTER_CONTENT_MAX_LENGTH) {
                // try to remove a byte order mark from the first paragraph of the first page.
                if (pageIndex == 0 && i == 0 && length > 0) {
                    char c = paragraphArray[i].charAt(0);
                    if (c == 15711167 || c == 65279 || c == 65534) {
                        paragraphArray[i] = paragraphArray[i]
                                .replaceAll("","");
                    }
                }
                // Empty paragraphs still reach this call, but buildChapter rejects them on length.
                buildChapter(paragraphArray[i], pageIndex, offset);
            }
            offset++;
        }
    }

    /**
     * Returns true only when a chapter was appended to mChapters.
     */
    private boolean buildChapter(String text, int pageIndex, int pageOffset) {
        String paragraphText = text.trim();
        // the length of a paragraph is 3 at least.
        if (paragraphText.length() < 3) {
            return false;
        }
        Matcher chapterMather = CHAPTER_PATTERN.matcher(paragraphText);
        if (chapterMather.find()) {
            // A pattern match is not enough; the trimmed title must also start with '第'.
            if (paragraphText.charAt(0) != '第') {
                return false;
            }
            // duplicate check
            if (mChapters.size() > 0 && paragraphText.equalsIgnoreCase(
                    mChapters.get(mChapters.size() - 1).mChapterName)) {
                return false;
            }
            ContentChapter chapter = new ContentChapter();
            chapter.mChapterName = paragraphText;
            chapter.mBookUri = mBookUri;
            chapter.mPageInt = pageIndex;
            chapter.mPage = String.valueOf(pageIndex);
            chapter.mFileIndex = pageIndex;
            // Paragraph numbers are stored 1-based, so pageOffset 0 is stored as "1".
            chapter.mParagraph = String.valueOf(pageOffset + 1);
            chapter.mOffset = "";
            mChapters.add(chapter);
            return true;
        } else if (pageIndex == 0 && pageOffset == 0) {
            ContentChapter chapter = new ContentChapter();
            chapter.mChapterName = paragraphText;
            chapter.mBookUri = mBookUri;
            chapter.mPageInt = pageIndex;
            chapter.mPage = String.valueOf(pageIndex);
            chapter.mFileIndex = pageIndex;
            chapter.mParagraph = String.valueOf(pageOffset + 1);
            chapter.mOffset = "";
            mChapters.add(chapter);
            return true;
        }
        return false;
    }

    /**
     * Returns false when the file is missing, empty or cannot be parsed. Chapters parsed before an
     * exception stay in mChapters.
     */
    public boolean readChapter() {
        File chapterFile = new File(getChapterFilePath());
        if (!chapterFile.exists()) {
            return false;
        }
        String chapterData = FileUtils.readFile(chapterFile);
        if (TextUtils.isEmpty(chapterData)) {
            return false;
        }
        try {
            JSONArray root = new JSONArray(chapterData);
            int rootLength = root.length();
            for (int i = 0; i < rootLength; i++) {
                ContentChapter chapter = new ContentChapter(root.optJSONObject(i));
                mChapters.add(chapter);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns false without writing when there are no chapters; otherwise returns the result of
     * the file write.
     */
    public boolean saveChapter() {
        if (mChapters.isEmpty()) {
            return false;
        }
        JSONArray root = new JSONArray();
        try {
            int rootLength = mChapters.size();
            for (int i = 0; i < rootLength; i++) {
                ContentChapter chapter = mChapters.get(i);
                if (chapter == null) {
                    continue;
                }
                // The list index is used as the array index, so later chapters keep their
                // positions when a null entry is skipped.
                root.put(i, chapter.toJsonObject());
            }
        } catch (JSONException e) {
            // do nothing.
        }
        // If a JSONException stops the loop early, the entries added before it are still written.
        return FileUtils.writeContentToFile(root.toString(), getChapterFilePath(), false);
    }

    /**
     * The path depends only on pmLogDir and the MD5 of mBookUri, so a book always maps to the same
     * file.
     */
    private String getChapterFilePath() {
        return ConfigureCenter.getInstance().pmLogDir + File.separator
                + "" + MD5.md5(mBookUri) + "";
    }
}
