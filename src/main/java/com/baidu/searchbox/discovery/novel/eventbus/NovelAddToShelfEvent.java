/*
 * Event that carries a NovelRecord and a source string naming where the add-to-shelf request came
 * from. SOURCE_CHAPTER_PAY and SOURCE_MORE_CHAPTER_PAY are the two source values defined here.
 * Both fields can be changed through setters, and the constructor does not check either one for
 * null.
 */
package com.baidu.searchbox.discovery.novel.eventbus;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.story.data.NovelRecord;

public class NovelAddToShelfEvent implements NoProGuard {
    public final static String SOURCE_CHAPTER_PAY = "chapter_pay";
    public final static String SOURCE_MORE_CHAPTER_PAY = "more_chapter_pay";

    private NovelRecord mBookInfo;
    private String mSource;

    public NovelAddToShelfEvent(NovelRecord bookInfo, String source) {
        mBookInfo = bookInfo;
        mSource = source;
    }

    public NovelRecord getBookInfo() {
        return mBookInfo;
    }

    public void setBookInfo(NovelRecord bookInfo) {
        this.mBookInfo = bookInfo;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        this.mSource = source;
    }
}
