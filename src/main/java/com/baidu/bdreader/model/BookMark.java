/*
 * Holds one saved reading mark as public fields; equality depends only on mPosition, and clone
 * copies every field into a new instance.
 */
package com.baidu.bdreader.model;

/*
 * 书签的Model类
 */
public class BookMark {
    public long mDate;

    public String mChapterHint;

    public String mChapterId;

    public String mPath;

    public int mId = -1;

    public String mPosition;

    public String mPercentage;

    public String mWkId;

    public String mChapterTitle;

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof BookMark)) {
            return false;
        }
        BookMark mark = (BookMark) obj;
        // If either position is null the marks are unequal, so a mark with no position does not
        // even equal itself.
        if (mark == null || mark.mPosition == null || mPosition == null) {
            return false;
        }
        return mark.mPosition.equals(mPosition);
    }

    @Override
    public BookMark clone() {
        BookMark mark = new BookMark();

        // References are shared, not deep-copied; the String fields are immutable.
        mark.mChapterHint = mChapterHint;
        mark.mChapterId = mChapterId;
        mark.mChapterTitle = mChapterTitle;
        mark.mDate = mDate;
        mark.mId = mId;
        mark.mPath = mPath;
        mark.mPercentage = mPercentage;
        mark.mPosition = mPosition;
        mark.mWkId = mWkId;

        return mark;
    }

}
