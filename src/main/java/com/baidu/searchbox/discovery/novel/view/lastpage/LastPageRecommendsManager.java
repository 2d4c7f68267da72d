/*
 * Manages the recommendation card. bindView finds the title and the item container and applies
 * colours. bindData shows at most three books; each book is inflated from the single-item layout
 * and driven by its own LastPageBookItemManager, and the card is hidden when there are none.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;

import java.util.ArrayList;
import java.util.List;

class LastPageRecommendsManager extends LastPageLayoutManager {
    private static final int MAX_RECOMMEND_COUNT = 3;

    private TextView mTitleView;
    private ViewGroup mRecommendContainer;
    /**
     * bindData only appends to this list and to the container, so binding twice adds more cards.
     */
    private List<LastPageBookItemManager> mItemManagers = new ArrayList<LastPageBookItemManager>();
    @Override
    public void bindView(ViewGroup root) {
        if (null == root || null == root.getContext()) {
            mInited = false;
            return;

        }
        mRootView = root;

        mTitleView = (TextView) root.findViewById(R.id.novel_recommend_title);
        mRecommendContainer = (ViewGroup) root.findViewById(R.id.recommend_container);
        mInited = true;

        Resources res = root.getContext().getResources();
        mRootView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        mTitleView.setTextColor(res.getColor(R.color.novel_color_333333));
    }

    @Override
    public void bindData(LastPageParser data) {
        if (!isDataReady(data)) {
            return;
        }

        if (!(data instanceof LastPageRecommendInfo)) {
            return;
        }

        LastPageRecommendInfo recommendInfo = (LastPageRecommendInfo)data;

        // The smaller of three and the list length, e.g. 5 books give 3, 2 give 2, and 0 hides the
        // card.
        int startIndex = MAX_RECOMMEND_COUNT > recommendInfo.length() ? recommendInfo.length() : MAX_RECOMMEND_COUNT;
        if (startIndex == 0) {
            mRootView.setVisibility(View.GONE);
        } else {
            mRootView.setVisibility(View.VISIBLE);
        }
        mTitleView.setText(recommendInfo.getTitle());
        LayoutInflater inflater = LayoutInflater.from(mRootView.getContext());
        // Runs from the highest index down while appending, so with three books the container
        // holds book 2, divider, book 1, divider, book 0, divider.
        for (int i = startIndex - 1; i >= 0; --i) {
            LastPageBookItem item = recommendInfo.getBook(i);
            if (null != item) {
                //add layout
                ViewGroup itemConatiner = (ViewGroup) inflater.inflate(R.layout.novel_lastpage_single_recommend_layout, mRecommendContainer, false);
                mRecommendContainer.addView(itemConatiner);
                LastPageBookItemManager itemManager = new LastPageBookItemManager();
                itemManager.bindView(itemConatiner);
                itemManager.bindData(item);
                // Setting the context after bindData works because the card's tap handler reads it
                // only when clicked.
                itemManager.setReaderContext(mReaderContext);
                mItemManagers.add(itemManager);
                // A divider follows every card, including the last.
                addDivider(mRecommendContainer);
            }
        }
    }
}
