/*
 * Turns RecyclerView scroll callbacks into onLoadUp and onLoadMore requests for subclasses. A
 * scroll toward the start (negative dy) at the top of the first page asks for earlier content, and
 * a forward scroll that nears the end of the adapter asks for more. Each request passes through a
 * dispatch method that drops calls arriving within 100 ms of the last accepted one in the same
 * direction.
 */
package com.baidu.searchbox.reader.litereader.view;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.util.LayoutManagerUtils;
import com.baidu.searchbox.reader.utils.ReaderLog;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private volatile long lastLoadMoreTime;

    private volatile long lastLoadUpTime;

    /**
     * When true, the load-more trigger looks ahead 1 item instead of 3.
     */
    private boolean isSmallPreload;

    public EndlessScrollListener(boolean isSmallPreload){
        this.isSmallPreload=isSmallPreload;
    }



    public abstract void onLoadMore();

    public abstract void onLoadUp();


    public void dispatchOnLoadMore(){
        if(System.currentTimeMillis() - lastLoadMoreTime < 100){
            return;
        }
        ReaderLog.d("EndlessScrollListener", "onLoadMore");
        lastLoadMoreTime=System.currentTimeMillis();
        onLoadMore();
    }

    public void dispatchOnLoadUp(){
        if(System.currentTimeMillis() - lastLoadUpTime < 100){
            return;
        }
        ReaderLog.d("EndlessScrollListener", "onLoadUp");
        lastLoadUpTime=System.currentTimeMillis();
        onLoadUp();
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ReaderLog.d("EndlessScrollListener", "onScrollStateChanged"+newState
        +"-"+recyclerView.getScrollY()+"-"+recyclerView.getTranslationY());
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(recyclerView==null||recyclerView.getAdapter()==null||recyclerView.getLayoutManager()==null){
            return;
        }
        // Scrolls of fewer than 8 pixels in either direction are ignored, so small jitters trigger
        // neither load.
        if(Math.abs(dy)<8){
            return;
        }
        if(dy<0){
            if(LayoutManagerUtils.isReachFirstPageTop(recyclerView)){
                dispatchOnLoadUp();
                return;
            }
        }
        int totalItem = recyclerView.getAdapter().getItemCount();
        int lastItemIndex = LayoutManagerUtils.getLastVisibleItemPosition(recyclerView.getLayoutManager());
        int preloadCount = 3;
        if(isSmallPreload){
            preloadCount = 1;
        }
        // Example with 20 items: the default lookahead of 3 fires once the last visible position
        // reaches 16, while small preload waits until 18. A backward scroll that is not at the top
        // falls through to here but fails dy>0.
        if (dy>0&&totalItem >0&&lastItemIndex + preloadCount >= totalItem - 1 ) {
            dispatchOnLoadMore();
        }
    }


}
