/*
 * Chapter holds one chapter's paragraphs and its load and pay state. It keeps a cursor,
 * currentParagraphIndex, that Book uses to find what is playing; -1 means there is no current
 * paragraph. totalWords is only refreshed when sumLength is called after paragraphs have been
 * added.
 */
package com.baidu.bdreader.tts.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 章节结构
 * 作用是提供Chapter的核心内容，给外部提供合适的读取API
 */
public class Chapter implements Serializable {
    /**
     * 获取chapter是否已付费
     *
     * @return true 为已付费，false为未付费
     */
    public boolean hasPaidBook() {
        // hasPaid is an int flag; only the value 1 counts as paid, and the default -1 does not.
        return hasPaid == 1;
    }

    /**
     * 累计当前章节字数
     */
    public void sumLength() {
        // Adds up the wordCount stored on each paragraph and overwrites totalWords with the sum. A
        // null paragraph list gives 0.
        int count = 0;
        if (paragraphs != null) {
            for (Paragraph paragraph : paragraphs) {
                count += paragraph.wordCount;
            }
        }

        totalWords = count;
    }

    /**
     * 添加一组paragraph
     *
     * @param paragraphs new paragraphs
     */
    public void addParagraphs(List<Paragraph> paragraphs) {
        // Creates the list on first use, so paragraphs stays null until something is added.
        if (this.paragraphs == null) {
            this.paragraphs = new ArrayList<>();
        }

        this.paragraphs.addAll(paragraphs);
    }

    /**
     * 获取当前播放段落
     *
     * @return Paragraph
     */
    public Paragraph getCurrentParagraph() {
        // Returns null when the index is -1 or past the end of the list. For example, an index of
        // 3 with 3 paragraphs gives null.
        if (currentParagraphIndex != -1 && paragraphs != null && paragraphs.size() > currentParagraphIndex) {
            return paragraphs.get(currentParagraphIndex);
        }

        return null;
    }

    /**
     * 重置章节位置
     */
    public void resetPosition() {
        // Moves the chapter back to the "no position" state by setting indexes to -1, from the
        // line up to the chapter. Nothing is reset when getCurrentParagraph returns null.
        if (currentParagraphIndex == -1) {
            return;
        }
        Paragraph paragraph = getCurrentParagraph();
        if (paragraph != null) {
            if (paragraph.currentLineIndex != -1) {
                Line line = paragraph.getCurrentLine();
                // Both branches clear the paragraph and chapter indexes; the first branch also
                // clears the line's readStartIndex.
                if (line.readStartIndex != -1) {
                    line.readStartIndex = -1;
                    paragraph.currentLineIndex = -1;
                    currentParagraphIndex = -1;
                } else {
                    paragraph.currentLineIndex = -1;
                    currentParagraphIndex = -1;
                }
            } else {
                currentParagraphIndex = -1;
            }
        }
    }

    public enum ChapterState {
        NO_LOADED,
        LOADING,
        LOADED,
        FAIL
    }

    public String href;
    public String name;
    /**
     * -1 is the default and counts as unpaid in hasPaidBook.
     */
    public int hasPaid = -1;
    public boolean needPay = true;
    public String ads;
    public String price;
    public int freePage;
    public int level;
    public ChapterState state;
    public List<Paragraph> paragraphs;
    public int readPart;
    public int totalWords;
    public int readLength;
    /**
     * -1 means no paragraph is current; resetPosition sets it back to this value.
     */
    public int currentParagraphIndex = -1;
}
