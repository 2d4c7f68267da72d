/*
 * Supplies the fast scroller with positions and section names from a section count and a map from
 * start position to section name, both set by the caller. Visible positions and RTL direction come
 * from the RecyclerView through FastScrollerUtils.
 */
package com.baidu.netdisk.widget.fastscroller.internal;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.widget.fastscroller.FastScrollerUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An implementation of {@link FastScrollHost.Indexer} that names scroll positions by section.
 */
public abstract class SectionFastScroller extends FastScrollHost.Indexer {
    public int sectionCount = 0;
    public LinkedHashMap<Integer, String> sectionInfo = null;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (getState() == RecyclerFastScroller.STATE_DRAGGING) {

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    };

    @Override
    public int getSectionCount() {
        return sectionCount;
    }

    @Override
    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    @Override
    public void setSectionInfo(LinkedHashMap<Integer, String> sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    @Override
    protected void onAttached(RecyclerView recyclerView) {
        super.onAttached(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onDetached(RecyclerView recyclerView) {
        super.onDetached(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public boolean isLayoutRtl() {
        return FastScrollerUtils.isRtl(getRecyclerView());
    }

    /**
     * @param fraction a fraction of scrolling
     */
    @Override
    public int scrollToFraction(float fraction) {
        // Fraction times section count, truncated: 0.37 of 200 gives position 74. Exactly 0 and 1
        // jump to the first and last adapter item instead, so the ends are reached even when
        // section and item counts differ. Always returns 0.
        int target = (int) (fraction * sectionCount);
        if (fraction == 0f) {
            getRecyclerView().scrollToPosition(0);
        } else if (fraction == 1f) {
            getRecyclerView().scrollToPosition(getItemCount() -1);
        } else {
            getRecyclerView().scrollToPosition(target);
        }
        return 0;
    }

    @Override
    public int findFirstVisibleItemPosition() {
        return FastScrollerUtils.getFirstVisiblePosition(getRecyclerView());
    }

    @Override
    public int findLastVisibleItemPosition() {
        return FastScrollerUtils.getLastVisiblePosition(getRecyclerView());
    }

    @Override
    public String getSectionName(float scrollFraction) {
        // Position is fraction times item count, rounded up; entries are read in insertion order
        // and the last one whose key is at or below the position wins, so keys must be inserted
        // ascending. Keys 0, 10, 25 and position 12 give the name at 10. A null map or a position
        // before the first key gives an empty name.
        int position = getSectionPosition(scrollFraction);
        if (sectionInfo == null) {
            return "";
        }
        String name = "";
        for (Map.Entry<Integer, String> entry : sectionInfo.entrySet()) {
            if (position < entry.getKey()) {
                break;
            }
            name = entry.getValue();
        }
        return name;
    }

    private int getSectionPosition(float scrollFraction) {
        return (int) Math.ceil(scrollFraction * getLayoutManager().getItemCount());
    }

}
