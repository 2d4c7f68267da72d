/*
 * Base type for entries in the novel bookshelf list. It holds title, summary, state, update text,
 * key, read and operate times, a selection flag, and a view type that tells single books, groups
 * and ads apart.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

public abstract class ShelfItem {

    protected String mItemTitle;

    public String itemSummary;

    protected String itemState;

    protected String itemUpdateInfo;

    protected String itemKey;

    /**
     * Expected to hold one of the ITEM_VIEW_TYPE constants; it stays ITEM_VIEW_TYPE_SINGLE (0)
     * until set.
     */
    private int viewType;

    public static final int ITEM_VIEW_TYPE_SINGLE = 0;

    public static final int ITEM_VIEW_TYPE_GROUP = 0b01;

    public static final int ITEM_VIEW_TYPE_AD = 0b10;

    protected long readTime;

    protected long operateTime;

    protected boolean selected = false;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Boxes the primitive field, so it never returns null.
     */
    public Boolean getSelected() {
        return selected;
    }

    /**
     * The argument is unboxed into a primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setSelected2(Boolean selected) {
        this.selected = selected;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public String getItemTitle() {
        return mItemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.mItemTitle = itemTitle;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemState() {
        return itemState;
    }

    public void setItemState(String itemState) {
        this.itemState = itemState;
    }

    public String getItemUpdateInfo() {
        return itemUpdateInfo;
    }

    public void setItemUpdateInfo(String itemUpdateInfo) {
        this.itemUpdateInfo = itemUpdateInfo;
    }
}
