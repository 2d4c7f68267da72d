/*
 * Holds one bookshelf group entry: its group id, how many of its books are selected, the books
 * added so far and up to four cover slots for display.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import com.baidu.searchbox.discovery.novel.NovelShelfItem;

import java.util.ArrayList;
import java.util.List;

public class ShelfGroupItem extends ShelfItem {

    private String mGroupId;

    public static final int MAX_COVER_COUNT = 4;

    private int mSelectedCount;

    /**
     * Stays null until the first addBook, so getBooks returns null for a group that has had no
     * books added.
     */
    private List<NovelShelfItem> books;

    /**
     * Starts with MAX_COVER_COUNT null slots; setCovers can replace it with an array of any
     * length.
     */
    private String[] covers = new String [MAX_COVER_COUNT];

    public ShelfGroupItem(String groupId) {
        mGroupId = groupId;
    }

    public int getSelectedCount() {
        return mSelectedCount;
    }

    public void setSelectedCount(int mSelectedCount) {
        this.mSelectedCount = mSelectedCount;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public String[] getCovers() {
        return covers;
    }

    public void setCovers(String[] covers) {
        this.covers = covers;
    }

    public List<NovelShelfItem> getBooks() {
        return books;
    }

    public void addBook(NovelShelfItem book) {
        if (books == null) {
            books = new ArrayList<>();
        }
        books.add(book);
    }
}
