/*
 * Holds one chapter of a book: its id, numeric index, title and a character range in the text. The
 * length is worked out inside setEndOffset from the start offset already stored, so the start must
 * be set before the end for the length to be right.
 */
package com.baidu.searchbox.story;

public class Chapter2 {
    private String mId = "";
    private String cid;
    private int mIndex = 0;
    private String mTitle = "";
    private int startOffset = 0;
    private int endOffset = 0;
    private int length = 0;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Chapter2() {

    }

    @Override
    public String toString() {
        return mTitle;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
        // Length is the end minus the current start, e.g. start 100 and end 250 give 150; setting
        // the start afterwards leaves the length stale.
        setLength(this.endOffset - this.startOffset);
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLength() {
        return this.length;
    }
}
