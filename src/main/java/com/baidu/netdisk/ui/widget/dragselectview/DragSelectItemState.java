/*
 * Pairs an item position with whether that item is selected; both fields are public and mutable.
 */
package com.baidu.netdisk.ui.widget.dragselectview;

public class DragSelectItemState {
    public boolean selected;
    public int itemPosition;

    public DragSelectItemState(int itemPosition, boolean selected) {
        this.itemPosition = itemPosition;
        this.selected = selected;
    }
}
