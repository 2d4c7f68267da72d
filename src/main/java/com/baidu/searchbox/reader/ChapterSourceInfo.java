/*
 * Adds a main and a sub text line to a catalog item. Its only constructor always sets TYPE_ONLINE
 * and leaves the free flag at its default. mainText and subText stay null until set.
 */
package com.baidu.searchbox.reader;

/**
 * 带主标题和副标题的在线章节项
 *
 */
public class ChapterSourceInfo extends CatalogItem{
    private String mainText;
    private String subText;

    public ChapterSourceInfo(String id, String title, String extraInfo) {
        super(id, title, extraInfo, TYPE_ONLINE);
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }
}
