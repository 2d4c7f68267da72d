/*
 * Serializable record of a listening position for one user and document. It holds the chapter
 * name, the time read, a file, paragraph and word index that locate the spot, the number of
 * preceding files and an update timestamp. It is a plain data holder whose public fields are
 * mirrored by getters and setters. TTSRecordRepository groups these records by userId and keeps
 * one per docId.
 */
package com.baidu.bdreader.tts.entity;

import java.io.Serializable;

public class TTSRecordEntity implements Serializable {

    /**
     * A fixed value lets serialized instances still be read back after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -2721455884436631173L;
    // 记录Id
    public Long id;
    //记录更新时间
    public long updateTime;
    // 用户Id
    public String userId;
    // 文档 Id
    public String docId;
    // 章节名字
    public String chapterName;
    // 已读时长
    public int readTime;
    // 文件索引
    public int fileIndex;
    // 段落索引
    public int paragraphIndex;
    // 词索引
    public int wordIndex;
    // 前面文件数量
    public int preFileCount;

    /**
     * Assigns every argument in field order with no checks, so null strings and negative indexes
     * are stored exactly as given.
     */
    public TTSRecordEntity(Long id, long updateTime, String userId, String docId, String chapterName, int readTime, int fileIndex, int paragraphIndex, int wordIndex, int preFileCount) {
        this.id = id;
        this.updateTime = updateTime;
        this.userId = userId;
        this.docId = docId;
        this.chapterName = chapterName;
        this.readTime = readTime;
        this.fileIndex = fileIndex;
        this.paragraphIndex = paragraphIndex;
        this.wordIndex = wordIndex;
        this.preFileCount = preFileCount;
    }

    /**
     * Leaves id and all strings null and every primitive field 0. Callers then fill it through the
     * setters or the public fields.
     */
    public TTSRecordEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public void setParagraphIndex(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    public void setWordIndex(int wordIndex) {
        this.wordIndex = wordIndex;
    }

    public int getPreFileCount() {
        return preFileCount;
    }

    public void setPreFileCount(int preFileCount) {
        this.preFileCount = preFileCount;
    }
}
