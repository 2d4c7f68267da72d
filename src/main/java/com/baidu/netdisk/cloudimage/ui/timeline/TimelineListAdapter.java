/*
 * Base for RecyclerView adapters over a SectionCursor. getCursor returns the held cursor cast to
 * SectionCursor<TimelineSection>, and subclasses supply section lookups, position conversion,
 * selected files and item geometry.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.database.Cursor;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter;
import com.baidu.netdisk.localfile.model.FileItem;

import java.util.TreeMap;

public abstract class TimelineListAdapter extends RecyclerCursorAdapter<RecyclerView.ViewHolder> {

    public TimelineListAdapter(Cursor c) {
        super(c);
    }

    @Override
    public Cursor getCursor() {
        return getSectionCursor();
    }

    public SectionCursor<TimelineSection> getSectionCursor() {
        return (SectionCursor<TimelineSection>) super.getCursor();
    }

    public abstract TimelineSection getDateSection(int position);

    public abstract TreeMap<Integer, TimelineSection> getDateSections();

    public abstract int getSectionPosition(int fsid);

    public abstract int getSectionItemCount(int position);

    public abstract int getSectionOffset(int sectionPos);

    public abstract String getSectionTitle(int section);

    public abstract Cursor getMediaCursor();

    public abstract Rect getItemRect(int recyclerViewPosition, int position, Rect outRect, boolean isSelected);

    public abstract FileItem getSelectedFile(int position);

    public abstract int countSectionsUpTo(int position);

}
