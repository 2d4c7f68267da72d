/*
 * Book holds one book's metadata, its chapter list, and the chapter currently being played or
 * read. The position queries walk down from currentChapter to that chapter's current Paragraph and
 * then to that paragraph's current Line. Each step can return null or an empty result when an
 * index is unset. Whether a chapter may load depends on strategyType and on the chapter's own paid
 * flag. The free-preview warning depends on readWhole and freeInfo.
 */
package com.baidu.bdreader.tts.modle;

import com.alibaba.fastjson.annotation.JSONField;
import com.baidu.bdreader.bdnetdisk.BookEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Book结构体
 * 记录着书籍的核心内容，是否被付费，是否优惠等。
 */
public class Book implements Serializable {
    public Chapter currentChapter;
    public BookEntity bookEntity;

    public enum BookType {
        BDJSON(0),
        TXT(1),
        EPUB(2);

        public int value;

        BookType(int value) {
            this.value = value;
        }
    }

    public enum BDJSONType {
        NOVEL(1),
        BOOK(2),
        TXT(3);

        public int value;

        BDJSONType(int value) {
            this.value = value;
        }
    }

    /**
     * When strategyType is 1, every chapter may load. Otherwise only a chapter whose hasPaid field
     * equals 1 may load; the default -1 and any other value are refused.
     */
    public boolean chapterCanLoader(Chapter chapter) {
        if (strategyType == 1) {
            return true;
        }

        if (chapter.hasPaidBook()) {
            return true;
        }
        return false;
    }

    /**
     * Returns freeInfo.free only while the preview warning applies, meaning readWhole is false and
     * freeInfo is set. In every other case it returns an empty string, never null.
     */
    public String getPreReadingPosition() {
        if (checkPreReadingWarn()) {
            if (freeInfo != null) {
                return freeInfo.free;
            }
        }
        return "";
    }

    /**
     * 获取当前播放行
     *
     * @return Line
     */
    public Line getPlayLine() {
        if (currentChapter == null) {
            return null;
        }

        Paragraph currentParagraph = currentChapter.getCurrentParagraph();
        return currentParagraph != null ? currentParagraph.getCurrentLine() : null;
    }

    /**
     * 预览警告
     *
     * @return boolean 为true是进行预览告警
     */
    public boolean checkPreReadingWarn() {
        // readWhole takes priority, so a book marked as read-whole never warns, even when freeInfo
        // is present.
        if (readWhole) {
            return false;
        }
        return freeInfo != null;
    }

    /**
     * 获取当前阅读的位置
     *
     * @return line为单位的字符串
     */
    public String getReadPosition() {
        // A chapter that is not LOADED, including one whose state is still null, reports its href
        // as the position. A loaded chapter reports the current line's position if one is set, and
        // falls back to the paragraph's position otherwise. The result is null when there is no
        // current chapter or no current paragraph.
        if (currentChapter != null) {
            if (currentChapter.state != Chapter.ChapterState.LOADED) {
                return currentChapter.href;
            }
            Paragraph paragraph = currentChapter.getCurrentParagraph();
            if (paragraph != null) {
                Line line = paragraph.getCurrentLine();
                if (line != null) {
                    return line.position;
                }
                return paragraph.position;
            }
        }

        return null;
    }

    /**
     * 获取当前的阅读了的字数
     *
     * @return 字数
     */
    public int getReadWords() {
        // readLength is returned only for a LOADED chapter, so a chapter that is loading or has
        // failed reports 0.
        if (currentChapter != null && currentChapter.state == Chapter.ChapterState.LOADED) {
            return currentChapter.readLength;
        }

        return 0;
    }

    /**
     * 获取本章的总字数
     *
     * @return 总字数
     */
    public int getCurrentChapterWholeWords() {
        if (currentChapter != null && currentChapter.state == Chapter.ChapterState.LOADED) {
            return currentChapter.totalWords;
        }
        return 0;
    }

    /**
     * 书籍的描述字符串
     *
     * @return 包含bookId、bookVersion和bookName的字符串
     */
    @Override
    public String toString() {
        // The parts are joined with no separators, for example "bookId = 12bookVersion = 3bookName
        // = X".
        return "bookId = " + bookId + "bookVersion = " + bookVersion
                + "bookName = " + bookName;
    }

    public String bookId;
    public String bookVersion;
    public String eHeader;
    public String localPath;
    public boolean probation;
    /**
     * Defaults to BDJSON unless another type is set.
     */
    public BookType bookType = BookType.BDJSON;
    /**
     * A value of 1 makes chapterCanLoader accept every chapter, whatever its payment state.
     */
    public int strategyType;
    public BDJSONType bdjsonType;
    public int fileNum;
    public int endFileIndex;
    public int endParaIndex;
    public String coverUrl;
    public String bigCoverUrl;
    public HashMap<Integer, String> discountListPrice;
    public ArrayList<Integer> discountList;
    public List<Chapter> chapters;
    public boolean priceIsZero;
    public boolean backwordBook;
    public boolean forceRefresh = false;
    /**
     * When true, checkPreReadingWarn returns false, and getPreReadingPosition then returns an
     * empty string.
     */
    public boolean readWhole;
    public boolean hasPaid;
    public boolean free4Vip;
    public boolean free4Limit;
    public int extraFileS;
    public boolean freshHand;
    public String bookName;
    /**
     * fastjson maps this field to and from the JSON key "freeInfo".
     */
    @JSONField(name = "freeInfo")
    public FreeInfo freeInfo;

    public Book() {
        // chapters starts as an empty list, so it is never null after construction.
        chapters = new ArrayList<>();
    }

}
