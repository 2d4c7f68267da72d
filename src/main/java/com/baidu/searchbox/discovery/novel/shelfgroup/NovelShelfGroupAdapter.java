/*
 * Backs a shelf group list with its own copy of NovelShelfItem objects, creating or reusing a
 * NovelBookShelfItemView for each position. The download listener, the click listener and the edit
 * flag are only stored by their setters and reach rows the next time getView binds them. Because
 * setInEditState does not notify, the caller must trigger a refresh for rows already shown.
 * getDatas hands out the internal list itself.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.searchbox.discovery.novel.NovelBookShelfItemView;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemView.DownloadingItemBtnListener;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.view.NovelBaseShelfItemView.BookShelfClickListener;

import java.util.ArrayList;
import java.util.List;

public class NovelShelfGroupAdapter extends BaseAdapter {

    private static final String TAG = "NovelShelfGroupAdapter";

    /**
     * Owned list whose contents are replaced by setShelfDataList; callers of getDatas who change
     * it also change what rows show, without any notification.
     */
    private ArrayList<NovelShelfItem> mShelfDataList = new ArrayList<NovelShelfItem>();

    private DownloadingItemBtnListener mDownloadItemListener;

    /**
     * Read in getView to switch edit mode and checkbox visibility on each bound row.
     */
    private boolean mIsEditState = false;

    private BookShelfClickListener mClickListener;

    /**
     * Copies the given items, so later changes to the caller's list are not seen. A null list
     * clears the data and notifies the view.
     */
    public void setShelfDataList(List<NovelShelfItem> shelfDataList) {
        if (shelfDataList != null) {
            this.mShelfDataList.clear();
            this.mShelfDataList.addAll(shelfDataList);
            notifyDataSetChanged();
        } else {
            this.mShelfDataList.clear();
            notifyDataSetChanged();
        }
    }

    public List<NovelShelfItem> getDatas() {
        return mShelfDataList;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return mShelfDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return mShelfDataList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        NovelBookShelfItemView shelfItemView = null;
        NovelShelfItem shelfItem = null;
        if (convertView == null) {
            shelfItemView = new NovelBookShelfItemView(parent.getContext());
            view = shelfItemView;
        } else {
            // A recycled view of another type is returned without any data bound; only its padding
            // is set.
            if (convertView instanceof NovelBookShelfItemView) {
                shelfItemView = (NovelBookShelfItemView) convertView;
                // Clears the recycled row so state from the item it showed before does not leak
                // into this one.
                shelfItemView.clear();
            }
            view = convertView;
        }

        shelfItem = mShelfDataList.get(position);
        if (mDownloadItemListener != null) {
            // The listener is set on the item model itself, again on every bind.
            shelfItem.setDownloadItemListener(mDownloadItemListener);
        }

        if (shelfItemView != null) {
            shelfItemView.setInEditState(mIsEditState);
            shelfItemView.setData(shelfItem);
            if (mClickListener != null) {
                shelfItemView.setOnClickListener(mClickListener);
            }

            shelfItemView.setShowCheckBox(mIsEditState);
            shelfItemView.setCheckBoxSelected(shelfItem.isSelected());
            shelfItemView.onNightModeChange();
        }
        // Only the first row gets a top padding of 30; the rest are reset to 0, because a recycled
        // view may still carry the first row's padding.
        if (position == 0) {
            view.setPadding(0, 30, 0, 0);
        } else {
            view.setPadding(0, 0, 0, 0);
        }
        return view;
    }

    public void setDownloadStateListener(DownloadingItemBtnListener listener) {
        mDownloadItemListener = listener;
    }

    public void setItemOnClickListener(BookShelfClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Does not call notifyDataSetChanged, so visible rows keep their old state until the list
     * refreshes.
     */
    public void setInEditState(boolean isEditState) {
        this.mIsEditState = isEditState;
    }
}
