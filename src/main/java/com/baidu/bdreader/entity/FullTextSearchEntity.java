package com.baidu.bdreader.entity;

/**
 * One hit of a full-text search in a book: its page, chapter, text around it and the positions of
 * its matches.
 */
public class FullTextSearchEntity {

    private int pageNum;
    private String chapterName;
    private String content;
    private int[][] position;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int[][] getPosition() {
        return position;
    }

    public void setPosition(int[][] position) {
        this.position = position;
    }
}
