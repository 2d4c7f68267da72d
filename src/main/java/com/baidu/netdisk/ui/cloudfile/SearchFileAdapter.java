/*
 * List adapter for search results that highlights matched words in file names and in the file and
 * content section headers. setSearchText stores the words, the query first and then any extra
 * words, and redraws the list. Each override passes the words to EllipsizeTextView titles and
 * colors matches blue with SpanUtils, ignoring case. Until setSearchText has run, the title and
 * header overrides leave their views unchanged, and the name override returns null.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.widget.EllipsizeTextView;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.utils.SpanUtils;

public class SearchFileAdapter extends MyNetdiskAdapter {
    private static final String TAG = "SearchFileAdapter";
    /**
     * Null until setSearchText runs; once set, index 0 always holds the query, which the header
     * texts print.
     */
    private String[] mHighlightText;

    public SearchFileAdapter(BaseNetdiskFragment fragment, PullWidgetListView pullView) {
        super(fragment, pullView);
    }

    @Override
    protected void setTileText(String text, TextView title) {
        // With no words set, the title text is left as it was rather than set to the plain name.
        if (mHighlightText == null) {
            return;
        }
        if (title instanceof EllipsizeTextView) {
            EllipsizeTextView adjustTextView = (EllipsizeTextView) title;
            adjustTextView.setHighlightText(mHighlightText);
        }
        title.setText(SpanUtils.highlightKeywordsIgnoreCase(text, ContextCompat.getColor(mContext, R.color.blue), true,
                mHighlightText));
    }

    /**
     * Sets the words to highlight: the query first, then the extra words.
     * @param query
     * @param mHighLightText
     */
    public void setSearchText(String query, String[] mHighLightText) {
        // Example: query "cat" with extras {"kitten","feline"} gives {"cat","kitten","feline"};
        // null or empty extras give {"cat"}.
        if (mHighLightText != null && mHighLightText.length > 0) {
            this.mHighlightText = new String[mHighLightText.length + 1];
            this.mHighlightText[0] = query;
            int index = 0;
            while (index < mHighLightText.length) {
                this.mHighlightText[index + 1] = mHighLightText[index];
                index++;
            }
        } else {
            this.mHighlightText = new String[] { query };
        }
        // Redraws the visible rows so the new words are applied at once.
        notifyDataSetChanged();
    }

    @Override
    protected void setFileSearchHeader(int totalCount, TextView title, TextView button) {
        if (mHighlightText == null || mHighlightText.length == 0) {
            return;
        }
        if (title instanceof EllipsizeTextView) {
            EllipsizeTextView adjustTextView = (EllipsizeTextView) title;
            adjustTextView.setHighlightText(mHighlightText);
        }
        // The header string is filled with the query (element 0) and the result count, and every
        // stored word is highlighted in it.
        String totalCountStr = mContext.getString(R.string.search_file_select_header_text, mHighlightText[0], totalCount);
        SpannableStringBuilder spanHander = SpanUtils.highlightKeywordsIgnoreCase(
                totalCountStr, ContextCompat.getColor(mContext, R.color.blue), true, mHighlightText);
        title.setText(spanHander);
        // The button appears only for more than three results: 3 hides it, 4 shows it.
        if (totalCount <= 3) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setContentSearchHeader(int totalCount, TextView title, TextView button) {
        if (mHighlightText == null || mHighlightText.length == 0) {
            return;
        }
        if (title instanceof EllipsizeTextView) {
            EllipsizeTextView adjustTextView = (EllipsizeTextView) title;
            adjustTextView.setHighlightText(mHighlightText);
        }
        String totalCountStr = mContext.getString(R.string.search_content_select_header_text, mHighlightText[0],
                totalCount);
        SpannableStringBuilder spanHander = SpanUtils.highlightKeywordsIgnoreCase(totalCountStr,
                ContextCompat.getColor(mContext, R.color.blue), true, mHighlightText);
        title.setText(spanHander);
        if (totalCount <= 3) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected SpannableStringBuilder getSpannableStringBuilder(String text, TextView nameView) {
        // Returns null rather than an unhighlighted name when no words are set.
        if (mHighlightText == null || mHighlightText.length == 0) {
            return null;
        }

        if (nameView instanceof EllipsizeTextView) {
            EllipsizeTextView adjustTextView = (EllipsizeTextView) nameView;
            adjustTextView.setHighlightText(mHighlightText);
            // Tells the view that this text carries a drawable, since one is appended below.
            adjustTextView.setDrawable(true);
        }
        Resources rs = mContext.getResources();
        SpannableStringBuilder sb = SpanUtils.highlightKeywordsIgnoreCase(text,
                ContextCompat.getColor(mContext, R.color.blue), true, mHighlightText);
        // Adds two spaces and then the collect icon, sized by the 6dp dimension, after the
        // highlighted name.
        return SpanUtils.appendDrawableTextAt(sb, "  ", rs.getDrawable(R.drawable.file_icon_collect),
                rs.getDimensionPixelSize(R.dimen.dimen_6dp));
    }
}
