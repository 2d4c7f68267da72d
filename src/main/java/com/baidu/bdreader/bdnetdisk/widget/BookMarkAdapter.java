/*
 * Binds WKBookmark items to bookmark list rows: chapter title, trimmed content, page number,
 * formatted timestamp and a delete button. Colours come from the day or night palette chosen by
 * setUpDayTheme or setUpNightTheme, each of which refreshes visible rows. Row views are reused
 * through a ViewHolder stored as the view tag, and deletion is reported through
 * IBookMarkListListener rather than done here.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.ui.widget.YueduText;
import com.baidu.bdreader.utils.TimeFormatUtil;

import java.util.List;

public class BookMarkAdapter extends ArrayAdapter<WKBookmark> {
    /**
     * All three colours stay 0 until one of the theme setters is called, so a theme should be set
     * before rows are shown.
     */
    private int mDescCorlor;
    private int mDivider;
    private IBookMarkListListener mListener;
    private int mTextColor;

    private Context mContext;

    /**
     * Resource id 0 is passed because getView inflates its own layout rather than using
     * ArrayAdapter's default.
     */
    public BookMarkAdapter(Context context, List<WKBookmark> bmList) {
        super(context, 0, bmList);
        this.mContext = context;
    }

    public void setListener(IBookMarkListListener l) {
        this.mListener = l;
    }

    /**
     * notifyDataSetChanged makes visible rows rebind with the new colours.
     */
    public void setUpNightTheme() {
        this.mTextColor = getColor(R.color.bdreader_catalogandbookmark_textcolor_night);
        this.mDescCorlor = getColor(R.color.bdreader_catalogandbookmark_other_textcolor_night);
        this.mDivider = getColor(R.color.bdreader_divider_line_color_night);
        notifyDataSetChanged();
    }

    public void setUpDayTheme() {
        this.mTextColor = getColor(R.color.bdreader_catalogandbookmark_textcolor);
        this.mDescCorlor = getColor(R.color.bdreader_catalogandbookmark_other_textcolor);
        this.mDivider = getColor(R.color.bdreader_divider_line_color);
        notifyDataSetChanged();
    }

    /**
     * A new row inflates the layout once and caches its child views in a ViewHolder tag; a
     * recycled row takes them from the tag. Every field is reset on each bind because a recycled
     * row still shows the previous bookmark.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        final WKBookmark bookmark = getItem(position);
        View convertView = view;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bdreader_book_mark_list_item, parent, false);
            viewHolder.mChapterTitle = (YueduText) convertView.findViewById(R.id.bookmark_chapter_title);
            viewHolder.mTitleView = (YueduText) convertView.findViewById(R.id.bookmark_title_view);
            viewHolder.mDesView = (YueduText) convertView.findViewById(R.id.bookmark_des_view);
            viewHolder.mTimeStampView = (YueduText) convertView.findViewById(R.id.bookmark_timestamp_view);
            viewHolder.mPageNumberView = (YueduText) convertView.findViewById(R.id.bookmark_pagenumber_view);
            viewHolder.mDelBtn = (ImageView) convertView.findViewById(R.id.bookmark_del_btn);
            viewHolder.mDivider = (ImageView) convertView.findViewById(R.id.listview_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A foreign view without a holder tag, or a null item, is returned unbound.
        if (viewHolder == null || bookmark == null) {
            return convertView;
        }

        viewHolder.mTitleView.setTextColor(this.mTextColor);
        viewHolder.mDesView.setTextColor(this.mTextColor);
        viewHolder.mTimeStampView.setTextColor(this.mDescCorlor);
        viewHolder.mPageNumberView.setTextColor(this.mDescCorlor);

        // The chapter title is drawn in fake bold, and hidden with GONE when empty so it takes no
        // space.
        if (!TextUtils.isEmpty(bookmark.mChapterTitle)) {
            viewHolder.mChapterTitle.setText(bookmark.mChapterTitle);
            viewHolder.mChapterTitle.setVisibility(View.VISIBLE);
            viewHolder.mChapterTitle.getPaint().setFakeBoldText(true);
        } else {
            viewHolder.mChapterTitle.setVisibility(View.GONE);
        }

        // The title view is always hidden; the bookmark's content, trimmed, is the main text.
        viewHolder.mTitleView.setVisibility(View.GONE);

        viewHolder.mDesView.setText(bookmark.getContent().trim());

        // Cleared first so a recycled row does not keep an old page; mScreenNum of -1 or 0 shows
        // no label, while for example 12 is formatted into the bdreader_bookmark_at_page string.
        viewHolder.mPageNumberView.setText("");
        if (!(bookmark.mScreenNum == -1 || bookmark.mScreenNum == 0)) {
            viewHolder.mPageNumberView.setText(String.format(getContext().getResources().getString(R.string.bdreader_bookmark_at_page), bookmark.mScreenNum));
        }

        // The date is multiplied by 1000L before formatting; the long literal makes the product a
        // long, so for example 1500 becomes 1500000.
        viewHolder.mTimeStampView.setText(TimeFormatUtil.getTimeStamp(this.mContext, bookmark.getDate() * 1000L));
        // The listener is set on every bind and captures this position's bookmark, so a recycled
        // button reports the current item.
        viewHolder.mDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDelBookMark(bookmark);
                }
            }
        });
        viewHolder.mDivider.setBackgroundColor(this.mDivider);
        return convertView;
    }

    private int getColor(int colorResId) {
        return this.mContext.getResources().getColor(colorResId);
    }

    /**
     * Receives the bookmark whose delete button was tapped; removing it from the list is left to
     * the implementer.
     */
    public interface IBookMarkListListener {
        void onDelBookMark(WKBookmark wKBookmark);
    }

    private static class ViewHolder {
        public YueduText mChapterTitle;
        public ImageView mDelBtn;
        public YueduText mDesView;
        public ImageView mDivider;
        public YueduText mPageNumberView;
        public YueduText mTimeStampView;
        public YueduText mTitleView;

        private ViewHolder() {
        }
    }
}
