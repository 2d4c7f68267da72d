/*
 * Feeds a BookMarkList into a list view, one row per bookmark, showing the chapter name, date and
 * summary. Rows appear in reverse storage order, so the last stored bookmark sits at the top. Both
 * getItem and getView use the same reversed index. The list comes from setBookMarkList and is null
 * until then, which makes the adapter report no rows. Adding a bookmark goes through ReaderManager
 * rather than through this adapter's list.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.reader.BookMarkList;
import com.baidu.searchbox.reader.NoProGuard;
import com.baidu.searchbox.reader.ReaderManager;

public class DetailBookMarkAdapter extends BaseAdapter implements NoProGuard {

    /**
     * Null until setBookMarkList is called; getCount and getItem check for this.
     */
    private BookMarkList mBookMarkList;
    private Context mContext;
    private LayoutInflater mInflater;
    private int mTextColor;
    private int mChapterTextColor;

    static class BookMarkViewHolder {
        RelativeLayout container;
        TextView chapterName;
        TextView date;
        TextView content;
    }

    public DetailBookMarkAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Goes through ReaderManager's shared instance and leaves mBookMarkList unchanged, so the rows
     * only change after a new list is set and the adapter is refreshed.
     */
    public void addBookMark() {
        ReaderManager.getInstance(mContext).addBookMark();
    }

    public void setBookMarkList(BookMarkList bookMarkList) {
        this.mBookMarkList = bookMarkList;
    }

    @Override
    public int getCount() {
        if (mBookMarkList == null) {
            return 0;
        }
        return mBookMarkList.getBookmarksCount();
    }

    @Override
    public Object getItem(int position) {
        if (mBookMarkList != null) {
            // Reverses the order. With 5 bookmarks, position 0 reads storage index 4 and position
            // 4 reads index 0.
            return mBookMarkList.getBookmarks(mBookMarkList.getBookmarksCount() - position - 1);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays 0 when there is no list; the next check then skips filling the text.
        int index = 0;
        BookMarkViewHolder viewHolder;

        Resources resources = parent.getResources();
        // Inflates a row and caches its views in a holder only when there is no recycled row;
        // recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            viewHolder = new BookMarkViewHolder();
            convertView = mInflater.inflate(R.layout.novel_detail_bookmark_list_item, parent, false);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.bookmark_listitem_container);
            viewHolder.chapterName = (TextView) convertView.findViewById(R.id.chapter_name);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BookMarkViewHolder) convertView.getTag();
        }

        if (mBookMarkList != null) {
            // Uses the same reversed mapping as getItem, so a row and its item always match.
            index = mBookMarkList.getBookmarksCount() - position - 1;
        }

        if (mBookMarkList != null && mBookMarkList.getBookmarksCount() > 0) {
            viewHolder.chapterName.setText(mBookMarkList.getBookmarks(index).getChapter());
            viewHolder.date.setText(mBookMarkList.getBookmarks(index).getDate());
            viewHolder.content.setText(mBookMarkList.getBookmarks(index).getSummary());
        }

        // Colors and the background are applied on every bind, so a recycled row always gets the
        // current resource values.
        viewHolder.chapterName.setTextColor(resources.getColor(R.color.novel_color_333333_title));
        viewHolder.date.setTextColor(resources.getColor(R.color.novel_color_999999));
        viewHolder.content.setTextColor(resources.getColor(R.color.novel_color_999999));
        convertView.setBackground(convertView.getResources().getDrawable(R.drawable.novel_chapter_list_item_selector));
        return convertView;
    }

    public BookMarkList getBookMarkList() {
        return mBookMarkList;
    }

    public void setChapterTextColor(int textColor) {
        this.mChapterTextColor = textColor;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }
}
