/*
 * Base for bookshelf item views. It holds the shared child views, an edit-state flag and a
 * listener that receives both the view and its ShelfItem. Subclasses bind data in setData,
 * re-theme in onNightModeChange and supply the click and long-click handlers. They must assign the
 * protected view fields before the helpers here run, because those helpers dereference the fields
 * without null checks.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfItem;

public abstract class NovelBaseShelfItemView extends RelativeLayout implements View.OnClickListener,
        View.OnLongClickListener {
    protected int mEditAnimTransitDistance;
    protected BookShelfClickListener mClickListener;
    protected TextView mItemTitle;
    protected TextView mItemSubTitle;
    protected TextView mItemState;
    protected TextView mItemUpdateInfo;
    protected TextView mNew;
    protected TextView mCoverWebTag;
    protected View mCheckboxLayout;
    protected boolean mIsInEditState;
    protected ViewGroup mBookShelfItem;
    protected ViewGroup mContainer;
    protected View[] views;

    public static interface BookShelfClickListener {
        void onClick(NovelBaseShelfItemView view, ShelfItem item);

        void onLongClick(NovelBaseShelfItemView view, ShelfItem item);
    }

    public abstract void setData(ShelfItem item);

    public NovelBaseShelfItemView(Context context) {
        super(context);
    }


    public NovelBaseShelfItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NovelBaseShelfItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setTextBold(TextView text) {
        if (text != null) {
            // Fake bold thickens the strokes of the current typeface rather than switching fonts.
            // A null TextView is ignored.
            text.getPaint().setFakeBoldText(true);
        }
    }

    protected void setNew(boolean isNew) {
        mNew.setVisibility(isNew ? View.VISIBLE : View.GONE);
    }

    public abstract void onNightModeChange();

    /**
     * This overload takes a BookShelfClickListener and only stores it. It registers nothing on the
     * view itself, so subclass handlers must call it.
     */
    public void setOnClickListener(BookShelfClickListener listener) {
        mClickListener = listener;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        mCheckboxLayout.setVisibility(showCheckBox ? VISIBLE : GONE);
    }

    public void setInEditState(boolean state) {
        // Only records the flag. Any visual change for edit mode is left to subclasses.
        mIsInEditState = state;
    }


    public void clear() {
        // Empties the four text fields and hides the new badge. The cover tag and checkbox are
        // left unchanged.
        mItemTitle.setText(null);
        mItemSubTitle.setText(null);
        mItemState.setText(null);
        mItemUpdateInfo.setText(null);
        setNew(false);
    }

    public void setItemState(String state) {
        mItemState.setText(state);
    }

    public void setItemUpdateInfo(String updateInfo) {
        mItemUpdateInfo.setText(updateInfo);
    }
}
