/*
 * Feeds the novel bookshelf list with three kinds of rows: single books, book groups and a
 * limited-free ad. The raw books passed to setShelfDataList are kept in one list, and
 * ShelfGroupHelper regroups them into a second list that getCount, getItem, getItemViewType and
 * getView all read. Both notifyDataSetChanged variants first remove the ad row, then ask
 * BookShelfADRepository whether an ad should be shown and where, before refreshing the list. The
 * listeners and the edit flag are stored here and applied to each row view as getView binds it.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.searchbox.discovery.novel.LimitFreeInfo;
import com.baidu.searchbox.discovery.novel.NovelBookShelfADView;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemView;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.database.GroupDatabaseManager;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelGroupItemView;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupHelper;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupItem;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfItem;
import com.baidu.searchbox.discovery.novel.view.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.granary.BookShelfADRepository;
import com.baidu.searchbox.story.NovelUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NovelShelfAdapter extends BaseAdapter {

    private static final String TAG = "NovelShelfAdapter";

    /**
     * Holds the raw, ungrouped books; setShelfDataList copies the caller's items into this list
     * instead of keeping the caller's list.
     */
    private ArrayList<NovelShelfItem> mShelfDataList = new ArrayList<NovelShelfItem>();
    private List<ShelfItem> mGroupedShelfDataList = new ArrayList<ShelfItem>(); //待放入到Adapter中的数据list
    private List<ShelfItem> mOtherDataList = new ArrayList<ShelfItem>();
    private NovelBookShelfItemView.DownloadingItemBtnListener mDownloadItemListener;
    private NovelBaseShelfItemView.BookShelfClickListener mClickListener;
    private HashMap<String, String> mGid2GroupMap = new HashMap<String, String>(); //存放book ID 和 group ID 的映射表
    private boolean mIsEditState = false;

    /**
     * These values are used as recycler indices, so they must stay within 0 to
     * getViewTypeCount()-1. clearADItem checks for the literal 2 that ITEM_VIEW_TYPE_AD stands
     * for.
     */
    private static final int ITEM_VIEW_TYPE_SINGLE = 0;
    private static final int ITEM_VIEW_TYPE_GROUP = 1;
    private static final int ITEM_VIEW_TYPE_AD = 2;

    /**
     * When this is true, the next setShelfDataList call resets the selected count on every group
     * row.
     */
    private boolean mNeedClearSelectedCount = false;
    /**
     * A null argument just empties the list. The grouped list is rebuilt but the view is not
     * notified, so a notifyDataSetChanged call is still needed to refresh the rows and put the ad
     * back.
     */
    public void setShelfDataList(List<NovelShelfItem> items) {
        if(null != items) {
            mShelfDataList.clear();
            mShelfDataList.addAll(items);
        }else {
            mShelfDataList.clear();
        }
        mGroupedShelfDataList = ShelfGroupHelper.buildShelfList(mShelfDataList);
        if(mNeedClearSelectedCount){
            clearSelectedCount();
        }
    }

    public void setNeedClearSelectedCount(boolean need){
        mNeedClearSelectedCount = need;
    }

    /**
     * The flag is reset only when the grouped list has rows, so a request made while the list is
     * empty stays pending for the next data set.
     */
    public void clearSelectedCount(){
        if(null != mGroupedShelfDataList && mGroupedShelfDataList.size() != 0){
            for(ShelfItem item :mGroupedShelfDataList){
                if(null != item && item instanceof ShelfGroupItem){
                    ((ShelfGroupItem) item).setSelectedCount(0);
                }
            }
            setNeedClearSelectedCount(false);
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so the later ad insertion and removal change
     * that same list.
     */
    public void setGroupDataList(List<ShelfItem> items){
        mGroupedShelfDataList = items;
    }

    /**
     * Rebuilds the book-to-group map from the groups stored for the anonymous uid, caches it in
     * mGid2GroupMap and returns it.
     */
    public HashMap<String, String> genGid2GroupIdMap(){
        String uid = NovelUtility.getAnonymousUid();
        mGid2GroupMap = ShelfGroupHelper.buildBookToGroupMap(GroupDatabaseManager.getInstance().getGroupsByUid(uid));
        return mGid2GroupMap;
    }


    public List<NovelShelfItem> getDatas() {
        return mShelfDataList;
    }
    public int getOtherDataNums(){
        if (null != mOtherDataList && mOtherDataList.size() > 0){
            return mOtherDataList.size();
        }
        return 0;
    }

    public HashMap<String, String> getmGid2GroupMap() {
        return mGid2GroupMap;
    }

    @Override
    public int getCount() {
        return null == mGroupedShelfDataList ? 0 : mGroupedShelfDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        return null == mGroupedShelfDataList || position < 0 || position >= getCount() ?
                 null :  mGroupedShelfDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the single-book type for an out-of-range position; otherwise the item
        // reports its own view type.
        return null == mGroupedShelfDataList || position < 0 || position > mGroupedShelfDataList.size()-1 ? ITEM_VIEW_TYPE_SINGLE : mGroupedShelfDataList.get(position).getViewType();
    }

    /**
     * A recycled convertView is reused only when its class matches the row type. If it does not
     * match, itemView stays null and convertView comes back unbound. Book and group views are
     * cleared before reuse, but the ad view is not.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = convertView;
        NovelBaseShelfItemView itemView = null;
        ShelfItem item = null;
        if (null == mGroupedShelfDataList){
            return convertView;
        }
        if (mGroupedShelfDataList != null && position >= 0 && position < mGroupedShelfDataList.size()) {
            item = mGroupedShelfDataList.get(position);
        }
        switch (type) {
            case ITEM_VIEW_TYPE_SINGLE:
                if (convertView == null) {
                    itemView = new NovelBookShelfItemView(parent.getContext());
                    view = itemView;
                } else {
                    if (convertView instanceof NovelBookShelfItemView) {
                        itemView = (NovelBookShelfItemView) convertView;
                        itemView.clear();
                    }
                    view = convertView;
                }

                // Attaches the download listener to the data item and restores the row's checkbox
                // from the item's selected flag, since recycled views may still show an older
                // state.
                if(null != item && item instanceof NovelShelfItem){
                    NovelShelfItem novelItem = (NovelShelfItem) item;
                    if(mDownloadItemListener != null) {
                        novelItem.setListener(mDownloadItemListener);
                    }
                    if(null != itemView){
                        ((NovelBookShelfItemView)itemView).setCheckBoxSelected(novelItem.isSelected());
                    }
                }
                break;
            case ITEM_VIEW_TYPE_GROUP:
                if (convertView == null) {
                    itemView = new NovelGroupItemView(parent.getContext());
                    view = itemView;
                } else {
                    if (convertView instanceof NovelGroupItemView) {
                        itemView = (NovelGroupItemView) convertView;
                        itemView.clear();
                    }
                    view = convertView;
                }
                break;
            case ITEM_VIEW_TYPE_AD:
                if(convertView == null ){
                    itemView = new NovelBookShelfADView(parent.getContext());
                    view = itemView;
                }else {
                    if (convertView instanceof NovelBookShelfADView) {
                        itemView = (NovelBookShelfADView) convertView;
                    }
                    view = convertView;
                }

                if(null != item && item instanceof LimitFreeInfo){
                    LimitFreeInfo limitFreeInfo = (LimitFreeInfo) item;
                    if(null != itemView){
                        ((NovelBookShelfADView)itemView).setCheckBoxSelected(limitFreeInfo.isSelected());
                    }
                }
                break;
        }

        // The edit state is set before setData, and the click listener, checkbox visibility and
        // night colors follow. Rows with no data item are left unbound.
        if(null != itemView && null != item){
            itemView.setInEditState(mIsEditState);
            itemView.setData(item);
            if(mClickListener != null){
                itemView.setOnClickListener(mClickListener);
            }
            itemView.setShowCheckBox(mIsEditState);
            itemView.onNightModeChange();
        }

        // The first row gets a 21px top padding in raw pixels. Every other row is reset to 0,
        // because a recycled view may still carry that padding.
        if (position == 0) {
            view.setPadding(0, 21, 0,0);

        } else {
            view.setPadding(0, 0, 0, 0);
        }
        return view;
    }

    /**
     * Always drops the ad and re-inserts it using the caller's choice of current or fresh ad,
     * whatever the repository's update flag says.
     */
    public void notifyDataSetChanged(boolean needShowCurrentModel){
        clearADItem();
        insertAd(needShowCurrentModel);
        super.notifyDataSetChanged();
    }

    /**
     * 复写基类的方法，根据广告状态动态插入item
     */
    @Override
    public void notifyDataSetChanged() {
        // 移除广告item
        clearADItem();
        // An updated ad triggers a fresh fetch, and an enabled ad that has not changed reuses the
        // current one. When neither is true, the list stays without an ad.
        if(BookShelfADRepository.getInstance().isAdUpdated()){
            insertAd(false);
        } else if(BookShelfADRepository.getInstance().isAdEnabled()){
            insertAd(true);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Picks either the ad already shown or a newly fetched one and records it as the current ad,
     * even when it is null. It then inserts the ad at a position derived from the ad's entity
     * count.
     */
    private void insertAd(boolean needShowCurrentModel){
        if(!BookShelfADRepository.getInstance().isAdEnabled()){
            return ;
        }
        int dataSize = mGroupedShelfDataList.size();
        if (null == mGroupedShelfDataList || 0 == dataSize ){
            return;
        }
        LimitFreeInfo limitFreeInfo = null;
        // 如果需要展示界面当前的“免流广告”，就使用当前model
        if(needShowCurrentModel){
            limitFreeInfo =  BookShelfADRepository.getInstance().getCurrentAdInfo();
            if (null == limitFreeInfo){
                limitFreeInfo = BookShelfADRepository.getInstance().getAdInfo();
            }
        }else {
            limitFreeInfo = BookShelfADRepository.getInstance().getAdInfo();
        }

        BookShelfADRepository.getInstance().setCurrentAdInfo(limitFreeInfo);

        // Removes an existing copy of the same ad so it is not listed twice, and recounts the
        // rows.
        if (null != limitFreeInfo && mGroupedShelfDataList.contains(limitFreeInfo)){
            mGroupedShelfDataList.remove(limitFreeInfo);
            dataSize = mGroupedShelfDataList.size();
        }

        // dataSize 值在删除ad数据后会发生变化，需要重新判断
        if (BookShelfADRepository.getInstance().isAdEnabled() && null != limitFreeInfo && dataSize > 0 && limitFreeInfo.getEntityCount()>0){
            // The ad goes at index entityCount-1 when there are enough rows, or at the end
            // otherwise. For example, an entity count of 3 with 10 rows gives index 2, so the ad
            // becomes the third row; an entity count of 5 with 2 rows gives index 2, which appends
            // it.
            int insertPosition = dataSize >= limitFreeInfo.getEntityCount()? limitFreeInfo.getEntityCount()-1 : dataSize;
            mGroupedShelfDataList.add(insertPosition,limitFreeInfo);
        }
    }


    /**
     * Removes the first ad-type row and stops. Breaking right away also keeps the loop from
     * indexing past the end of the list after it shrinks.
     */
    private void clearADItem(){
        if (null == mGroupedShelfDataList || 0 == mGroupedShelfDataList.size() ){
            return;
        }
        int dataSize = mGroupedShelfDataList.size();
        for (int i=0;i<dataSize;i++){
            ShelfItem item = mGroupedShelfDataList.get(i);
            if (item.getViewType() == 2){
                mGroupedShelfDataList.remove(item);
                break;
            }
        }
    }



    /**
     * The listener is applied to book items as getView binds them, so rows that are already bound
     * keep their old listener until they are bound again.
     */
    public void setDownloadStateListener(final NovelBookShelfItemView.DownloadingItemBtnListener mListener) {
        this.mDownloadItemListener = mListener;
    }

    public void setItemOnClickListener(final NovelBaseShelfItemView.BookShelfClickListener l){
        mClickListener = l;
    }

    /**
     * Takes effect on the next getView pass, so the caller must notify the adapter for the rows to
     * redraw.
     */
    public void setInEditState(boolean isEdit) {
        mIsEditState = isEdit;
    }

}
