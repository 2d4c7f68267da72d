/*
 * Wraps a Cursor so that extra rows, held in selectedItems and keyed by their position in the
 * combined list, sit between the rows of the wrapped cursor. getCount adds the entries to the raw
 * count. moveToPosition subtracts the number of keys below a position to find the raw row and
 * keeps the combined position in mPosition, from which the relative moves work. Each lookup loop
 * stops at the first key that is not below the position, so it relies on the TreeMap's ascending
 * key order.
 */
package com.baidu.netdisk.xpan.selection;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.Iterator;
import java.util.TreeMap;

public class SelectableCursor<T> extends CursorWrapper {

    private int mPosition;

    protected TreeMap<Integer, T> selectedItems = new TreeMap<Integer, T>();
    protected Object tag;

    public SelectableCursor(Cursor cursor) {
        super(cursor);
    }

    public T getPlaceholderItem(final int position) {
        return null;
    }

    public TreeMap<Integer, T> getSelectedItems() {
        return selectedItems;
    }

    public boolean isSelected(int position) {
        return selectedItems.get(position) != null;
    }

    public void setSelectedItems(TreeMap<Integer, T> items) {
        selectedItems = items;
    }

    /**
     * Returns the entry at position, or else the one with the largest key below it, or else the
     * first entry. With keys {2, 5}, findItem(4) and findItem(1) both return the item at 2. The
     * empty check comes first because firstKey throws on an empty map.
     */
    public T findItem(int position) {
        if (selectedItems.isEmpty()) {
            return null;
        }
        T item = selectedItems.get(position);
        if (item != null) {
            return item;
        }

        int floorPosition = position;
        for(Integer key : selectedItems.keySet()) {
            if (key < position) {
                floorPosition = key;
            } else {
                break;
            }
        }
        if (floorPosition == position) {
        	floorPosition = selectedItems.firstKey();
        }
        return selectedItems.get(floorPosition);
    }

    public int floorPosition(int position) {
        int floorPosition = position;
        for(Integer key : selectedItems.keySet()) {
            if (key < position) {
                floorPosition = key;
            } else{
            	break;
            }
        }
        return floorPosition;
    }

    /**
     * With keys {2, 5}, position 6 has two keys below it, so the raw row is 4.
     */
    public int toRawPosition(int position) {
        int skipCount = 0;
        for(Integer key : selectedItems.keySet()) {
            if (key < position) {
                ++skipCount;
            } else {
                break;
            }
        }
        return position - skipCount;
    }

    public int toCursorPosition(int position) {
        int skipCount = 0;
        for(Integer key : selectedItems.keySet()) {
            if (key < position) {
                ++skipCount;
            } else {
                break;
            }
        }
        return position + skipCount;
    }

    /**
     * Moves past each key at or below the running position: with keys {2, 3}, position 2 becomes 3
     * and then 4.
     */
    public int skipSelected(int position) {
        int pos = position;
        for(Integer key : selectedItems.keySet()) {
            if (key <= pos) {
                ++pos;
            } else {
                break;
            }
        }
        return pos;
    }

    @Override
    public int getCount() {
        return super.getCount() + selectedItems.size();
    }

    public int getSelectableCount() {
        return super.getCount();
    }

    @Override
    public boolean moveToPosition(int pos) {
        mPosition = pos;
        // A position that is an entry key leaves the wrapped cursor where it was and returns true;
        // the row for that position comes from selectedItems.
        if (! isSelected(pos)) {
            return super.moveToPosition(toRawPosition(pos));
        } else {
            return true;
        }
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public boolean moveToNext() {
        return moveToPosition(mPosition + 1);
    }

    @Override
    public boolean moveToFirst() {
        return moveToPosition(0);
    }

    @Override
    public boolean moveToLast() {
        return moveToPosition(getCount() - 1);
    }

    @Override
    public boolean move(int offset) {
        return moveToPosition(mPosition + offset);
    }

    @Override
    public boolean moveToPrevious() {
    	return moveToPosition(mPosition - 1);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
