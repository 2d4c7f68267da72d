/*
 * Wraps a data cursor and slots section header rows between its items, so a list adapter sees one
 * combined position space. sections maps each header's adapter position to its section object. The
 * position helpers convert between adapter positions and wrapped-cursor positions by counting
 * header keys at or before a position. moveToPosition and the relative moves track the adapter
 * position themselves and move the wrapped cursor only for non-header positions; until sections
 * are filled, positions pass through unchanged.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeMap;

public class SectionCursor<T> extends CursorWrapper{

    protected SortedSectionMap<T> sections = new SortedSectionMap<>();

    /**
     * Header titles keyed by header position, in the order they were inserted.
     */
    protected LinkedHashMap<Integer,String> sectionTitles = new LinkedHashMap<>();

    public Object tag;

    public LinkedHashMap<Integer, String> getSectionTitles() {
        return sectionTitles;
    }

    public boolean isSectionHeader(int position) {
        return sections.hasKey(position);
    }


    /**
     * The adapter position last passed to moveToPosition, which may be a header position that the
     * wrapped cursor cannot represent.
     */
    private int mPosition;

    public SectionCursor(Cursor cursor) {
        super(cursor);
    }

    public TreeMap<Integer,T> getSectionMap() {
        return sections.getMap();
    }

    public void setSections(TreeMap<Integer, T> sectionMap) {
        this.sections.setMap(sectionMap);
    }

    /**
     * Number of data rows alone, without headers.
     */
    public int getSelectableCount() {
        return super.getCount();
    }

    public T loadItem(int position){
        return null;
    }

    /**
     * Returns the section that owns a position. A header position returns its own section; any
     * other position returns the nearest header at or before it, so position 5 with headers at 0
     * and 4 gives the section at 4. If no header comes before the position, the array index lookup
     * throws and the fallback loop leaves the key equal to the position, so the first section is
     * returned.
     */
    public T getItemAtPosition(int position) {
        if (sections.isEmpty()) {
            return null;
        }
        T item = sections.get(position);
        if(item!=null){
            return item;
        }

        int sectionKey;
        try {
            sectionKey = sections.getKeyArray()[sections.countKeysBefore(position) - 1];
        } catch (Exception e) {
            Set<Integer> keySet = sections.keySet();
            sectionKey = position;
            for (Integer key : keySet) {
                if(key<position){
                    sectionKey = key;
                }else{
                    break;
                }
            }
        }
        if(sectionKey==position){
            sectionKey=sections.getFirstKey();
        }
        return sections.get(sectionKey);
    }

    /**
     * Same lookup as getItemAtPosition but returns the header position itself; with no earlier
     * header it returns the position unchanged.
     */
    public int getSectionStart(int position) {
        int sectionStart;
        try {
            sectionStart = sections.getKeyArray()[sections.countKeysBefore(position) - 1];
        } catch (Exception e) {
            Set<Integer> keySet = sections.keySet();
            sectionStart = position;
            for (Integer key : keySet) {
                if(key<position){
                    sectionStart = key;
                }else{
                    break;
                }
            }
        }
        return sectionStart;
    }

    /**
     * Subtracts the headers at or before the position: with headers at 0 and 4, adapter position 5
     * maps to row 3.
     */
    public int toCursorPosition(int recyclerViewPos) {
        int sectionsBefore = sections.countKeysBefore(recyclerViewPos);
        return recyclerViewPos - sectionsBefore;
    }

    /**
     * Inverse of toCursorPosition, found by repeating until the header count stops changing. Row 3
     * goes 3, then 4, then 5, and at 5 two headers precede, so 3 + 2 = 5 is returned.
     */
    public int toAdapterPosition(int cursorPos) {
        int adapterPos = cursorPos;
        int sectionsBefore = sections.countKeysBefore(adapterPos);
        while (cursorPos + sectionsBefore != adapterPos) {
            adapterPos = cursorPos + sectionsBefore;
            sectionsBefore = sections.countKeysBefore(adapterPos);
        }
        return adapterPos;
    }

    public int countSectionsUpTo(int position) {
        return sections.countKeysBefore(position);
    }

    @Override
    public int getCount() {
        // Each header adds one row to the wrapped count.
        return super.getCount() + sections.size();
    }

    @Override
    public boolean moveToPosition(int position) {
        mPosition = position;
        // At a header the wrapped cursor stays on its previous row and true is returned, so column
        // reads there return whatever row it was last on.
        if (!isSectionHeader(position)) {
            int cursorPos = toCursorPosition(position);
            return super.moveToPosition(cursorPos);
        }
        return true;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public boolean moveToNext() {
        // Relative moves start from the tracked adapter position, so they also step onto header
        // positions.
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

    public void setTag(Object tag){
        this.tag = tag;
    }

    public Object getTag(){
        return tag;
    }

}
