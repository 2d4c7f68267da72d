/*
 * Shows a novel's chapter list, in stored or reversed order, with a free or limited-free tag and
 * an offline tag on each row. Each row is highlighted when it is the current chapter. getItem and
 * getView turn a display position into a storage index the same way. buildView fills the row and
 * stores that storage index on the row under KEY_ITEM_POSITION. A single shared click listener
 * passes the row view to the listener given to setMenuListener, which reads the index from the
 * row. Setters only change state, so the caller has to refresh the list afterwards.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.ChapterItem;

import java.util.ArrayList;
import java.util.List;

public class DetailChapterAdapter extends BaseAdapter {
    /**
     * Key for the row's keyed tag, which holds the chapter's storage index. This tag is separate
     * from the plain tag that holds the view holder.
     */
    public static final int KEY_ITEM_POSITION = 0x2f020010;
    private LayoutInflater mInflater;
    private List<ChapterItem> mList;
    /**
     * Compared against the storage index, not the display position.
     */
    private int mCurrentChapterIndex = 0;
    /**
     * When false, display position p maps to storage index size - p - 1.
     */
    private boolean isNormalOrder = true;
    private boolean mIsNovelLimitFree = false;
    private Context mContext;
    private boolean mShowFreeTip = false;

    public DetailChapterAdapter(Context context) {
        mContext = context;
        // Starts empty so getCount is 0 before setDataList; setDataList replaces this reference
        // rather than copying it.
        mList = new ArrayList<ChapterItem>();
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Example with 10 chapters in reversed order: position 0 returns storage index 9.
        return mList.get(isNormalOrder ? position : mList.size()
                - position - 1);
    }

    public void setNovelLimitFree(boolean isNovelLimitFree) {
        mIsNovelLimitFree = isNovelLimitFree;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOrder(boolean isNormalOrder) {
        this.isNormalOrder = isNormalOrder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The view holder is created once per inflated row and reused through the plain tag when
        // the row is recycled.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.novel_chapter_list_item,
                    parent, false);
            ChapterViewHolder viewHolder = new ChapterViewHolder();
            viewHolder.chapterName = (TextView) convertView.findViewById(R.id.chapter_name);
            viewHolder.freeTag = (TextView) convertView.findViewById(R.id.chapter_free);
            viewHolder.offlineTag = (TextView) convertView.findViewById(R.id.chapter_offline);
            convertView.setTag(viewHolder);
        }

        // Same mapping as getItem, so the clicked row's stored index matches the item shown.
        int index = isNormalOrder ? position : mList.size()
                - position - 1;
        buildView(index, convertView);
        return convertView;
    }

    private void buildView(int index, View view) {
        ChapterViewHolder viewHolder = (ChapterViewHolder) view.getTag();
        ChapterItem chapterItem = mList.get(index);

        viewHolder.chapterName
                .setText(formatString(chapterItem.getChapterTitle()));
        Resources resources = mContext.getResources();

        // With free tips on, the tag is visible only for free chapters; with them off it is
        // hidden.
        if (mShowFreeTip) {
            if (chapterItem.isFree()) {
                viewHolder.freeTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.freeTag.setVisibility(View.GONE);
            }
        } else {
            viewHolder.freeTag.setVisibility(View.GONE);
        }

        // Limited-free mode overrides the visibility set above: the tag is always shown, reading
        // free for free chapters and limited-free otherwise.
        if (mIsNovelLimitFree) {
            viewHolder.freeTag.setVisibility(View.VISIBLE);
            if (chapterItem.isFree()) {
                viewHolder.freeTag.setText(
                        mContext.getString(R.string.novel_chapter_free));
            } else {
                viewHolder.freeTag.setText(
                        mContext.getString(R.string.novel_chapter_limit_free));
            }
        }
        // NovelUtility decides whether a chapter counts as offline; the tag text changes, not its
        // visibility.
        if (NovelUtility.isChapterOffline(chapterItem)) {
            viewHolder.offlineTag.setText(R.string.novel_chapter_offline);
        } else {
            viewHolder.offlineTag.setText(R.string.novel_chapter_unoffline);
        }

        // Keyed tags do not replace the plain tag, so getTag still returns the holder when the row
        // is recycled.
        view.setTag(KEY_ITEM_POSITION, index);
        view.setOnClickListener(mItemClickListener);

        viewHolder.freeTag.setTextColor(resources.getColor(R.color.novel_color_ee6420));
        // The current chapter is set through setSelectIndex and gets the accent color; every other
        // row gets the normal title color.
        if (index == mCurrentChapterIndex) {
            viewHolder.chapterName.setTextColor(resources.getColor(R.color.novel_color_ee6420));
        } else {
            viewHolder.chapterName.setTextColor(resources.getColor(R.color.novel_color_333333));
        }

        viewHolder.offlineTag.setTextColor(resources.getColor(R.color.novel_color_dcc0af));
        view.setBackground(resources.getDrawable(R.drawable.novel_chapter_list_item_selector));
    }

    public void setMenuListener(View.OnClickListener listener) {
        mListener = listener;
    }

    public void setDataList(List<ChapterItem> list) {
        // Keeps the caller's list as is; passing null would make getCount throw.
        mList = list;
    }

    private View.OnClickListener mListener;

    private final ItemClickListener mItemClickListener = new ItemClickListener();

    /**
     * Forwards the click only when setMenuListener has been called; otherwise clicks do nothing.
     */
    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onClick(view);
            }
        }
    }

    private static final int CHAPTER_VERTICAL_MAX_LENGTH = 19;

    /**
     * Returns an empty string for null or empty input. A title over 19 characters is cut to 19,
     * trimmed and given "..."; a 25-character title becomes its first 19 characters plus "...",
     * and a 19-character title is returned unchanged.
     */
    public static String formatString(String original) {
        if (TextUtils.isEmpty(original)) {
            return "";
        }

        if (original.length() > CHAPTER_VERTICAL_MAX_LENGTH) {
            return original.substring(0, CHAPTER_VERTICAL_MAX_LENGTH).trim() + "...";
        } else {
            return original;
        }
    }

    public void setSelectIndex(int index) {
        mCurrentChapterIndex = index;
    }

    public void setShowFreeTip(boolean isShow) {
        mShowFreeTip = isShow;
    }

    static class ChapterViewHolder {
        TextView chapterName;
        TextView freeTag;
        TextView offlineTag;
    }

}
