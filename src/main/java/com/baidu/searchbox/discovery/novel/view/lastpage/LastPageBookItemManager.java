/*
 * Drives a single recommended-book card. bindView looks up the cover, name, subtitle and
 * description views inside the inflated card and marks the manager initialised. bindData then
 * copies a LastPageBookItem into those views and makes a tap anywhere on the card open the book
 * url through NovelJavaScriptInterface. bindView must run first, because isDataReady rejects data
 * while mInited is false.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.R;

class LastPageBookItemManager extends LastPageLayoutManager {
    /**
     * Placed only between subtitle parts that are present.
     */
    private static final String SEPARATOR = " | ";
    private NovelTemplateImageCover mCoverView;
    private TextView mBookName;
    private TextView mSubTitleView;
    private TextView mDescriptionView;

    @Override
    public void bindView(ViewGroup root) {
        if (null == root || null == root.getContext()) {
            mInited = false;
            return;

        }
        mRootView = root;
        mCoverView = (NovelTemplateImageCover) root.findViewById(R.id.recommend_pic);
        mBookName = (TextView) root.findViewById(R.id.book_name);
        mSubTitleView = (TextView) root.findViewById(R.id.book_sub_title);
        mDescriptionView = (TextView) root.findViewById(R.id.book_description);
        mInited = true;
    }

    /**
     * Appends the non-empty parts in order and adds a separator only after a part was already
     * written, e.g. ("A", "", "done") gives "A | done", and three empty parts give "".
     */
    private String joinNonEmpty(String author, String category, String status) {
        StringBuilder sb = new StringBuilder();
        boolean needSeperator = false;
        if (!TextUtils.isEmpty(author)) {
            sb.append(author);
            needSeperator = true;
        }
        if (!TextUtils.isEmpty(category)) {
            if (needSeperator) {
                sb.append(SEPARATOR);
            }
            sb.append(category);
            needSeperator = true;
        }
        if (!TextUtils.isEmpty(status)) {
            if (needSeperator) {
                sb.append(SEPARATOR);
            }
            sb.append(status);
        }
        return sb.toString();
    }

    @Override
    public void bindData(LastPageParser data) {
        if (!isDataReady(data)) {
            return;
        }
        // Any other parser type is ignored without touching the views.
        if (!(data instanceof LastPageBookItem)) {
            return;
        }
        LastPageBookItem bookItem = (LastPageBookItem) data;
        mBookName.setText(bookItem.getBookName());
        String authorStr = joinNonEmpty(bookItem.getAuthorName(), bookItem.getCategory(), bookItem.getStatus());
        mSubTitleView.setText(authorStr);
        mDescriptionView.setText(bookItem.getRecommendWords());
        mCoverView.setImage(bookItem.getImageUrl());
        // The url is captured at bind time, so the listener keeps this book's link.
        final String url = bookItem.getUrl();
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mReaderContext is read at tap time, so a context set after bindData still works;
                // while it is null a tap does nothing.
                if (null != mReaderContext) {
                    NovelJavaScriptInterface jsInterface = new NovelJavaScriptInterface(mReaderContext, null);
                    jsInterface.openSubPage(url);
                }
            }
        });
    }
}
