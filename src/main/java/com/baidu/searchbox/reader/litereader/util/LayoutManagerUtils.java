/*
 * Reads the first and last visible adapter positions from linear or staggered-grid RecyclerView
 * layout managers and uses them to tell whether a list is scrolled fully to its top or bottom. The
 * two position getters dispatch on the manager type, and the staggered case reduces its per-span
 * positions through a private helper. The two reach checks combine those positions with the child
 * view's pixel bounds. Nothing is cached, so each call reflects the current layout.
 */
package com.baidu.searchbox.reader.litereader.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

public class LayoutManagerUtils {

    /**
     * Each span reports its own visible position; after sorting, the smallest is taken as first
     * and the largest as last, e.g. spans reporting 7 and 4 give 4 as first and 7 as last.
     */
    private static int getStaggeredVisiblePosition(StaggeredGridLayoutManager staggeredGridLayoutManager, boolean findFirstVisibleItem) {
        int columnCount = staggeredGridLayoutManager.getSpanCount();
        int[] positions = new int[columnCount];
        if (findFirstVisibleItem) {
            staggeredGridLayoutManager.findFirstVisibleItemPositions(positions);
            Arrays.sort(positions);
            return positions[0];
        } else {
            staggeredGridLayoutManager.findLastVisibleItemPositions(positions);
            Arrays.sort(positions);
            return positions[positions.length - 1];
        }
    }

    /**
     * Returns -1 for null or other manager types; the two checks cannot both match, since
     * StaggeredGridLayoutManager is not a LinearLayoutManager.
     */
    public static int getFirstVisibleItemPosition(RecyclerView.LayoutManager manager) {
        int firstVisibleItemPosition = -1;
        if (manager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            firstVisibleItemPosition = getStaggeredVisiblePosition((StaggeredGridLayoutManager) manager, true);
        }
        return firstVisibleItemPosition;
    }

    public static int getLastVisibleItemPosition(RecyclerView.LayoutManager manager) {
        int lastVisibleItemPosition = -1;
        if (manager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            lastVisibleItemPosition = getStaggeredVisiblePosition((StaggeredGridLayoutManager) manager, false);
        }
        return lastVisibleItemPosition;
    }


    /**
     * True only when item 0 is the first visible item and its view's top edge sits at 0 pixels in
     * the RecyclerView; a partly scrolled first item fails the top check.
     */
    public static boolean isReachFirstPageTop(RecyclerView view) {
        boolean isReachFirstPageTop = false;
        if (view == null || view.getLayoutManager() == null) {
            return false;
        }
        int firstVisibleItemPostion = LayoutManagerUtils.getFirstVisibleItemPosition(view.getLayoutManager());
        View firstVisibleView = view.getLayoutManager().findViewByPosition(firstVisibleItemPostion);
        if (firstVisibleItemPostion == 0 && firstVisibleView != null && firstVisibleView.getTop() == 0) {
            isReachFirstPageTop = true;
        }
        return isReachFirstPageTop;
    }


    /**
     * True when the last visible position reaches the final adapter item and that view's bottom
     * lies within its parent's height. For example, 10 items with position 9 ending at 1920 in a
     * 1920-pixel parent qualify. An empty adapter never counts as at the bottom.
     */
    public static boolean isReachLastPageBottom(RecyclerView view) {
        boolean isReachLastPageBottom = false;
        if (view == null || view.getAdapter() == null || view.getLayoutManager() == null) {
            return false;
        }
        int itemCount = view.getAdapter().getItemCount();
        int lastVisibleItemPostion = LayoutManagerUtils.getLastVisibleItemPosition(view.getLayoutManager());
        View lastVisibleView = view.getLayoutManager().findViewByPosition(lastVisibleItemPostion);
        if (itemCount > 0 && lastVisibleItemPostion >= itemCount - 1 && lastVisibleView != null && lastVisibleView.getParent() != null && lastVisibleView.getBottom() <= ((View) lastVisibleView.getParent()).getHeight()) {
            isReachLastPageBottom = true;
        }
        return isReachLastPageBottom;
    }

}
