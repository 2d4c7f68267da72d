/*
 * Splits novel text into chapters by finding headings made of 第, numerals, a unit such as 章 or 回,
 * spaces and a short title, and fills the shared ChapterList held by OnlineNovelRecord. Both
 * builders clear that list and add chapter 0, which starts at offset 0 and is titled from the
 * file's first non-blank line. For each heading they close the current chapter at the heading's
 * offset and open the next one, and the last chapter ends at the total character count.
 * buildChaptersFromFile reads the file in 4096-character blocks, while buildChaptersFromText scans
 * a string already in memory.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.searchbox.common.runtime.AppRuntime;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 章节分析器
 * @ClassName: ChapterParser
 *
 */
public class ChapterParser {
    /**
     * A heading is 第, one to seven numeral characters, one unit character, one to ten whitespace
     * characters and up to thirty non-whitespace characters.
     */
    private final static String CHAPTER_PARTTERN_STRING = "第[1234567890一二三四五六七八九十零百千壹贰叁肆伍陆柒捌玖拾佰仟]{1,7}([章卷节篇集部话回])\\s{1,10}\\S{0,30}";
    private final static Pattern CHAPTER_PATTERN = Pattern.compile(CHAPTER_PARTTERN_STRING);

    /**
     * Longest text the pattern can match: 1 + 7 + 1 + 10 + 30 characters.
     */
    private final static int MAX_HEADING_LENGTH = 49;

    /**
     * One static buffer serves every call of buildChaptersFromFile.
     */
    private static final char[] readBuffer = new char[4 * 1024];

    /**
     * build chapter from file.
     */
    public static ChapterList buildChaptersFromFile(String bookId, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        // A missing or empty file yields null and leaves the shared list untouched.
        if (!file.exists() || file.length() == 0) {
            return null;
        }
        // get chapter information from file.
        ChapterList chapters = OnlineNovelRecord.getInstance().getChapterList();
        if (chapters == null) {
            return null;
        }

        String encode = OnlineNovelRecord.getInstance().getFileEncoding(AppRuntime.getAppContext(), filePath);
        // Total length in characters; it bounds the heading offsets and becomes the end of the
        // last chapter.
        int fileLength = TextFileUtils.getCharLength(filePath);

        if (chapters.size() > 0) {
            chapters.clear();
        }

        String title = readFirstLine(AppRuntime.getAppContext(), filePath);
        if (!TextUtils.isEmpty(title)) {
            Matcher m = CHAPTER_PATTERN.matcher(title);
            // If the first line holds a heading, only the heading is kept, e.g. "第一章 开始 正文"
            // becomes "第一章 开始".
            if (m.find()) {
                String temp = m.group();

                if (temp.charAt(0) == '第') {
                    title = temp;
                }
            }
        }

        // Chapter 0 covers the text before the first heading, so numbering from headings starts at
        // 1, and ids end in "_" plus the index so findPositionById can parse them back.
        int index = 1;
        Chapter2 chapter = new Chapter2();
        chapter.setId(bookId + "_" + 0);
        chapter.setIndex(0);
        chapter.setStartOffset(0);
        chapter.setTitle(title);
        chapters.add(chapter);

        // Read the file in blocks
        FileInputStream inStream = null;
        BufferedReader bufferedReader = null;
        try {

            inStream = new FileInputStream(file);//只能用作读，

            BufferedInputStream bufferedInputStream = new BufferedInputStream(inStream);//一个装饰器（包装器）类，给流的增加一个缓存区，不直接操作底层流
            bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, encode));

            String line = null;
            int readCount = 0;
            // characters read before the current block
            int readOffset = 0;
            // unmatched tail of the previous block, scanned again with the next block
            String carry = "";
            while (true) {
                // Reads up to 4096 characters; -1 marks the end of the file.
                readCount = bufferedReader.read(readBuffer);
                if (readCount == -1) {
                    break;
                }

                // Only the readCount characters just read are used, after the tail kept from the
                // block before.
                String onelineStr = carry + new String(readBuffer, 0, readCount);
                Matcher m = CHAPTER_PATTERN.matcher(onelineStr);
                // The kept tail lets a heading split across two blocks be matched.
                int lastEnd = 0;
                while (m.find()) {
                    lastEnd = m.end();
                    line = m.group();
                    if (line.charAt(0) != '第') {
                        continue;
                    }
                    // Offset in the whole file is the match position in the combined string, minus
                    // the carried tail, plus the characters read before this block, e.g. 60 - 49 +
                    // 4096 = 4107.
                    int startOffset = m.start() + readOffset - carry.length();
                    // Closes the current chapter where this heading begins; its start is already
                    // set, so the length comes out right.
                    chapter.setEndOffset(startOffset);

                    if (startOffset <= fileLength) {
                        chapter = new Chapter2();
                        chapter.setId(bookId + "_" + index);
                        chapter.setIndex(index++);
                        chapter.setTitle(line);
                        chapter.setStartOffset(startOffset);

                        chapters.add(chapter);
                    }
                }
                readOffset += readCount;
                // Keeps the text after the last match, capped at the longest possible heading. For
                // example, a combined length of 4145 with the last match ending at 100 keeps the
                // final 49 characters, while a match ending at 4120 keeps 25, so matched text is
                // never scanned twice.
                carry = onelineStr.substring(Math.max(lastEnd, onelineStr.length() - MAX_HEADING_LENGTH));
            }
            // The last chapter ends at the total, e.g. 1000 characters give an end
            // offset of 1000.
            chapter.setEndOffset(fileLength);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure null is returned, though the shared list may already hold chapter 0
            // and the chapters found so far.
            return null;
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return chapters;
    }


    /**
     * 从文本中分析章节。
     * '第' + [1234567890一二三四五六七八九十百千零壹贰叁肆伍陆柒捌玖拾佰仟]
     * @param text
     */
    public static ChapterList buildChaptersFromText(Context context, String bookId, String filePath, String text) {
        // Offsets here are positions in text itself, and text must not be null.
        int fileLength = text.length();
        ChapterList chapters = OnlineNovelRecord.getInstance().getChapterList();
        if (chapters == null) {
            return null;
        }
        if (chapters.size() > 0) {
            chapters.clear();
        }

        // The chapter 0 title still comes from the file at filePath, not from text.
        String title = readFirstLine(context, filePath);
        if (!TextUtils.isEmpty(title)) {
            Matcher m = CHAPTER_PATTERN.matcher(title);
            if (m.find()) {
                String temp = m.group();

                if (temp.charAt(0) == '第') {
                    title = temp;
                }
            }
        }

        int index = 1;
        Chapter2 chapter = new Chapter2();
        chapter.setId(bookId + "_" + 0);
        chapter.setIndex(0);
        chapter.setStartOffset(0);
        chapter.setTitle(title);
        chapters.add(chapter);

        // With empty text only chapter 0 exists, and its end offset becomes 0.
        if (!TextUtils.isEmpty(text)) {
            Matcher m = CHAPTER_PATTERN.matcher(text);
            while (m.find()) {
                String line = m.group();
                if (line.charAt(0) != '第') {
                    continue;
                }
                int startOffset = m.start();
                chapter.setEndOffset(startOffset);
                if (startOffset <= fileLength) {
                    chapter = new Chapter2();
                    chapter.setId(bookId + "_" + index);
                    chapter.setIndex(index++);
                    chapter.setTitle(line);
                    chapter.setStartOffset(startOffset);
                    chapters.add(chapter);
                }
            }
        }
        // Closes the last chapter at the text length; with no heading found, chapter 0 spans the
        // whole text.
        chapter.setEndOffset(fileLength);

        return chapters;
    }

    /**
     * Returns the first line that is non-blank after full-width spaces are removed and the ends
     * are trimmed, read in the encoding OnlineNovelRecord reports. A missing or empty file or a
     * checked exception gives an empty string, and a runtime exception gives null. A file whose
     * lines are all blank also gives null, because the loop ends with line set to null.
     */
    public static String readFirstLine(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }

        FileInputStream inStream = null;
        BufferedInputStream bufferInStream = null;
        BufferedReader bufferedReader = null;


        try {
            inStream = new FileInputStream(file);
            bufferInStream = new BufferedInputStream(inStream);

            if (file.length() > 0) {
                String encode = OnlineNovelRecord.getInstance().getFileEncoding(context, filePath);

                String line = null;
                bufferedReader = new BufferedReader(new InputStreamReader(bufferInStream, encode));
                while ((line = bufferedReader.readLine()) != null) {
                    // Removes full-width spaces, which trim does not strip.
                    line = line.replaceAll("　", "");
                    line = line.trim();
                    if (!TextUtils.isEmpty(line)) {
                        break;
                    }

                }
                return line;
            }


        } catch (RuntimeException e) {
            BdLog.printStackTrace(e);
            return null;
        } catch (Exception e) {
            BdLog.printStackTrace(e);
            return "";
        } finally {

            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (bufferInStream != null) {
                    bufferInStream.close();
                }

                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                BdLog.printStackTrace(e);
            }
        }

        return "";
    }
}
