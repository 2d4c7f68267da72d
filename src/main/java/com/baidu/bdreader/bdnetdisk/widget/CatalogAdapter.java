/*
 * Binds ContentChapter items to table-of-contents rows, indenting each name by its level,
 * highlighting the chapter set through setCurrentChapter, and marking unpaid chapters with a lock
 * drawable. Day colours and the day lock icon are loaded at construction; setUpNightTheme and
 * setUpDayTheme swap palettes and refresh the list. Rows reuse a ViewHolder stored as the view
 * tag.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.menu.BDReaderMenu;
import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.widget.YueduText;

import java.util.ArrayList;

public class CatalogAdapter extends ArrayAdapter<ContentChapter> {
    private static final boolean DEBUG = false;
    private static final String LOG_TAG = "CatalogAdapter";
    private int mDivider;
    /**
     * Row highlighting matches against this chapter's mPage and mParagraph, not by object
     * identity.
     */
    private ContentChapter mCurrentChapter;
    private Context mContext;
    private int mSelectedTextColor;
    private int mTextColor;
    private Drawable payStateDrawable;

    public CatalogAdapter(Context context, ArrayList<ContentChapter> tocList) {
        super(context, 0, tocList);
        this.mContext = context;
        createPayStateDrawable(R.drawable.bdreader_chapter_lock_day);
        this.initDefaultColor();
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws a drawable
     * using its own bounds.
     */
    private void createPayStateDrawable(int resourceID) {
        this.payStateDrawable = this.mContext.getResources().getDrawable(resourceID);
        this.payStateDrawable.setBounds(0, 0, this.payStateDrawable.getMinimumWidth(),
                this.payStateDrawable.getMinimumHeight());
    }

    /**
     * No notifyDataSetChanged here, so the highlight moves only when rows are next bound.
     */
    public void setCurrentChapter(ContentChapter currentChapter) {
        this.mCurrentChapter = currentChapter;
    }

    private void initDefaultColor() {
        createPayStateDrawable(R.drawable.bdreader_chapter_lock_day);
        this.mSelectedTextColor = getColor(R.color.color_06a7ff);
        this.mTextColor = getColor(R.color.bdreader_catalogandbookmark_textcolor);
        this.mDivider = getColor(R.color.bdreader_divider_line_color);
    }

    /**
     * The selected colour is the same in both themes; only the lock icon, text and divider colours
     * change.
     */
    public void setUpNightTheme() {
        createPayStateDrawable(R.drawable.bdreader_chapter_lock_night);
        this.mSelectedTextColor = getColor(R.color.color_06a7ff);
        this.mTextColor = getColor(R.color.bdreader_catalogandbookmark_textcolor_night);
        this.mDivider = getColor(R.color.bdreader_divider_line_color_night);
        notifyDataSetChanged();
    }

    public void setUpDayTheme() {
        initDefaultColor();
        notifyDataSetChanged();
    }

    /**
     * chapter stays null when the list is empty or the position is past the end, and such rows are
     * returned unbound.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        ContentChapter chapter = null;
        int count = getCount();
        if (count > 0 && position < count) {
            chapter = getItem(position);
        }
        View convertView = view;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.bdreader_catalog_list_item, parent,
                    false);
            viewHolder.mChapterName = (YueduText) convertView.findViewById(R.id.bdreader_tv_chapter_name);
            viewHolder.mNovelPayState = (YueduText) convertView.findViewById(R.id.pay_state);
            viewHolder.mDivider = (ImageView) convertView.findViewById(R.id.listview_divider);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rows are also left unbound while BDReaderMenu.getInstance returns null for this context.
        if (viewHolder == null || chapter == null || this.mContext == null
                || BDReaderMenu.getInstance(this.mContext) == null) {
            return convertView;
        }

        // mLevel is parsed as an integer, and one ideographic space is prepended for each level
        // above 1: level "3" gives two spaces, while level "1", "0" or a non-numeric value gives
        // none.
        StringBuilder levelSpace = new StringBuilder();
        int level = 0;
        try {
            level = Integer.parseInt(chapter.mLevel);
        } catch (NumberFormatException e2) {
        }

        for (int i = 1; i < level; i++) {
            levelSpace.append("　");
        }

        viewHolder.mChapterName.setText(levelSpace.toString() + chapter.mChapterName);
        viewHolder.mDivider.setBackgroundColor(this.mDivider);

        // Any exception while colouring or setting pay state is swallowed, so the row is still
        // returned with whatever was applied.
        try {
            viewHolder.mChapterName.setTextColor(this.mTextColor);
            // A row is highlighted only when both mPage and mParagraph of the current chapter are
            // non-null and equal to this chapter's.
            if (this.mCurrentChapter != null && this.mCurrentChapter.mPage != null
                    && this.mCurrentChapter.mParagraph != null && this.mCurrentChapter.mPage.equals(chapter.mPage)
                    && this.mCurrentChapter.mParagraph.equals(chapter.mParagraph)) {
                viewHolder.mChapterName.setTextColor(this.mSelectedTextColor);
            }
            // Pay state is shown only when BDReaderActivity.bookType is 1: mHasPaid below 1 shows
            // the lock, otherwise the icon and text are cleared; for other book types the pay view
            // is not touched.
            if (BDReaderActivity.bookType == 1) {
                if (chapter.mHasPaid < 1) {
                    setStateShow(viewHolder.mNovelPayState);
                } else {
                    resetPayState(viewHolder.mNovelPayState);
                }
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * Clears the icon and text but leaves the view's visibility as it was.
     */
    private void resetPayState(YueduText payState) {
        payState.setCompoundDrawables(null, null, null, null);
        payState.setText("");
    }

    /**
     * Puts the lock icon on the right side of the text and makes the view visible.
     */
    private void setStateShow(YueduText payState) {
        payState.setCompoundDrawables(null, null, this.payStateDrawable, null);
        payState.setVisibility(View.VISIBLE);
    }

    private int getColor(int colorResId) {
        return this.mContext.getResources().getColor(colorResId);
    }

    private static class ViewHolder {
        public YueduText mChapterName;
        public ImageView mDivider;
        public YueduText mNovelPayState;

        private ViewHolder() {
        }
    }
}
