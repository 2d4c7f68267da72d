/*
 * A mutable bookmark record that pairs a title with a page index and a selection flag. The
 * directory list shows the page plus one and highlights entries whose flag is set.
 */
package com.baidu.netdisk.document.ui.bookmark;

/**
 * 书签对象
 */
public class Bookmark {
    private String mTitle;
    /**
     * Zero-based: BookMarkDirectoryFragment displays page 0 as "1".
     */
    private int mPage;
    private boolean selected;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        this.mPage = page;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "Bookmark{" +
                "mTitle='" + mTitle + '\'' +
                ", mPage=" + mPage +
                ", mSelected=" + selected +
                '}';
    }
}
