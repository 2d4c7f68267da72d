/*
 * Reports items entering or leaving a RecyclerView's visible range to subclasses by comparing the
 * range remembered from the previous check with the current one. The range is first captured in
 * the constructor and is then recomputed only when scrolling settles to idle. Each callback
 * receives the adapter position, the item view and the scroll state.
 */
package com.baidu.searchbox.reader.litereader.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.util.LayoutManagerUtils;
import com.baidu.searchbox.reader.utils.ReaderLog;

public abstract class ItemViewVisibleChangeListener extends RecyclerView.OnScrollListener {
    // visible item range
    private int[] visibleRange = new int[2];

    public ItemViewVisibleChangeListener(RecyclerView rv) {
        if(rv==null||rv.getLayoutManager()==null){
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        int firstVisiblePos = LayoutManagerUtils.getFirstVisibleItemPosition(layoutManager);
        int lastVisiblePos = LayoutManagerUtils.getLastVisibleItemPosition(layoutManager);
        visibleRange[0] = firstVisiblePos;
        visibleRange[1] = lastVisiblePos;
    }

    public abstract void onItemViewShow(int position, View itemView, int scrollState);

    public abstract void onItemViewHide(int position, View itemView, int scrollState);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state triggers a comparison; dragging and settling states are ignored.
        if(newState==RecyclerView.SCROLL_STATE_IDLE){
            dispatchShowOrHideEvent(recyclerView,newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    /**
     * 当有新的visible item 出现或有visible item 消失时回调 listener
     */
    private void dispatchShowOrHideEvent(RecyclerView rv,int scrollState) {
        ReaderLog.d("ItemViewVisibleChangeListener","dispatchShowOrHideEvent");
        if(rv==null||rv.getLayoutManager()==null){
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        int firstVisiblePos = LayoutManagerUtils.getFirstVisibleItemPosition(layoutManager);
        int lastVisiblePos = LayoutManagerUtils.getLastVisibleItemPosition(layoutManager);
        // Example: going from a previous [2, 5] to a current [4, 7] hides 2 and 3 (the start grew)
        // and shows 6 and 7 (the end grew). Scrolling back from [4, 7] to [2, 5] shows 2 and 3 and
        // hides 6 and 7.
        int preFirstVisiblePos = visibleRange[0];
        int preLastVisiblePos = visibleRange[1];
        visibleRange[0] = firstVisiblePos;
        visibleRange[1] = lastVisiblePos;
        // findViewByPosition returns null for a position the layout manager no longer holds, so
        // hide callbacks for items already recycled can receive a null view.
        View itemView = null;
        //比较上次与本次的可见区间 pre[start,end], current[start,end]:
        // 情况1：start变大，上次在visible区的view移出visible区
        // 情况2：end变大，有新的view出现在visible区
        // 情况3：start变小，有新的view出现在visible区
        // 情况4：end变小，上次在visible区的view移出visible区
        if ((firstVisiblePos - preFirstVisiblePos) > 0) {
            // 情况1
            for (int i = Math.max(0, preFirstVisiblePos); i < firstVisiblePos; i++) {
                // Math.max clamps a negative previous start to 0 before the loop.
                ReaderLog.d("ItemViewVisibleChangeListener","wipe up, visible region moves from top to bottom, view hide pos:"+i);
                itemView = layoutManager.findViewByPosition(i);
                onItemViewHide(i, itemView,scrollState);
            }
        }

        // The show loop starts one past the previous end, so an item visible both times is not
        // reported again.
        if ((lastVisiblePos - preLastVisiblePos) > 0) {
            // 情况2
            for (int i = Math.max(0, preLastVisiblePos + 1); i <= lastVisiblePos; i++) {
                ReaderLog.d("ItemViewVisibleChangeListener","wipe up, visible region moves from top to bottom, view show pos:"+i);
                itemView = layoutManager.findViewByPosition(i);
                onItemViewShow(i, itemView,scrollState);
            }
        }


        if ((firstVisiblePos - preFirstVisiblePos) < 0) {
            // 情况3
            for (int i = Math.max(0, firstVisiblePos); i < preFirstVisiblePos; i++) {
                ReaderLog.d("ItemViewVisibleChangeListener","wipe down, visible region moves from bottom to top,view show pos:"+i);
                itemView = layoutManager.findViewByPosition(i);
                onItemViewShow(i, itemView,scrollState);
            }
        }

        // This loop runs from one past the current end up to the previous end, covering only the
        // items that dropped off the bottom.
        if ((lastVisiblePos - preLastVisiblePos) < 0) {
            // 情况4
            for (int i = Math.max(0, lastVisiblePos) + 1; i <= preLastVisiblePos; i++) {
                ReaderLog.d("ItemViewVisibleChangeListener","wipe down, visible region moves from bottom to top, view hide pos:"+i);
                itemView = layoutManager.findViewByPosition(i);
                onItemViewHide(i, itemView,scrollState);
            }
        }


    }
}
