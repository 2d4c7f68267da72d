/*
 * Vertical card that lists books. The first item becomes a tall main row with cover, name, tag and
 * reason. Each later item becomes a shorter sub row with name and reason, preceded by a 1-pixel
 * divider. setItemList replaces the list and rebuilds every child. Clicks are mapped back to list
 * positions: 0 for the main row and i+1 for sub row i. The main row is inflated once and reused,
 * while sub rows are inflated fresh on each rebuild.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多本小说推荐卡片
 */
public class MultiNovelTemplateContentView extends LinearLayout implements View.OnClickListener {

    private View mMainView;
    private List<View> mSubViewList;
    private List<BookItem> mItemList;
    private NovelTemplateImageCover mImageCover;
    private TextView mMainName;
    private TextView mMainTag;
    private TextView mMainReason;
    private OnItemClickListener mOnItemClickListener;

    public MultiNovelTemplateContentView(Context context) {
        super(context);
        initContent();
    }

    public MultiNovelTemplateContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContent();
    }

    public MultiNovelTemplateContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContent();
    }

    private void initContent() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // The list is still null here, so this only creates the sub-row list and removes any
        // children.
        updateView();
    }

    private void updateView() {
        if (mSubViewList == null) {
            mSubViewList = new ArrayList<View>();
        }
        // Removing all children first lets the reused main view be added again without already
        // having a parent.
        removeAllViews();
        // A null or empty list leaves the card with no children.
        if (mItemList != null && mItemList.size() > 0) {
            addMainBookView(mItemList.get(0));
            mSubViewList.clear();
            // For three items this adds main, divider, sub(1), divider, sub(2). mSubViewList holds
            // the two sub rows in order, so their index gives the click position.
            for (int i = 1; i < mItemList.size(); i++) {
                addDividingView();
                mSubViewList.add(addSubBookView(mItemList.get(i)));
            }
        }
    }

    private void addMainBookView(BookItem data) {
        // Inflated with a null root, so the layout params are supplied at addView below.
        if (mMainView == null) {
            mMainView = LayoutInflater.from(getContext()).inflate(
                    R.layout.novel_chosen_multi_novel_template_content_main, null);
            mMainView.setBackgroundResource(R.drawable.novel_template_click_white_selector);
            mImageCover = (NovelTemplateImageCover)mMainView.findViewById(R.id.novel_cover);
            mMainName = (TextView) mMainView.findViewById(R.id.novel_name);
            mMainTag = (TextView) mMainView.findViewById(R.id.novel_tag);
            mMainReason = (TextView) mMainView.findViewById(R.id.novel_reason);
        }
        // A null first item adds no main row, but the loop in updateView still adds sub rows after
        // it.
        if (data != null) {
            mImageCover.setImage(data.getCoverUrl());
            // Null or empty strings are shown as empty text. The cover URL is passed on unchanged.
            mMainName.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
            mMainTag.setText(TextUtils.isEmpty(data.getTag()) ? "" : data.getTag());
            mMainReason.setText(TextUtils.isEmpty(data.getReason()) ? "" : data.getReason());

            int height = getResources().getDimensionPixelSize(
                    R.dimen.novel_template_content_book_main_height);

            LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            mMainView.setOnClickListener(this);
            addView(mMainView, param);
        }
    }

    private View addSubBookView(BookItem data) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A new sub row is inflated on every rebuild, and the previous ones were detached by
        // removeAllViews.
        View subView = inflater.inflate(
                R.layout.novel_chosen_multi_novel_template_content_sub, null);
        if (subView != null) {
            subView.setClickable(true);
            subView.setBackgroundResource(R.drawable.novel_template_click_white_selector);
            subView.setOnClickListener(this);
            TextView name = (TextView) subView.findViewById(R.id.book_name);
            TextView recommand = (TextView) subView.findViewById(R.id.book_recommand);
            // Unlike the main row, data is dereferenced without a null check, so a null sub item
            // throws here.
            name.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
            recommand.setText(TextUtils.isEmpty(data.getReason()) ? "" : data.getReason());
            int height = getResources().getDimensionPixelSize(
                    R.dimen.novel_template_content_book_sub_height);
            LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            addView(subView, param);
        }
        // onClick compares against this returned view to work out the item's position.
        return subView;
    }

    private void addDividingView() {
        View dividingView = new View(getContext());
        dividingView.setBackgroundColor(getResources().getColor(
                R.color.novel_template_content_line_light));
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, 1);
        addView(dividingView, param);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setItemList(List<BookItem> bookItems) {
        mItemList = bookItems;
        updateView();
    }

    @Override
    public void onClick(View v) {
        // Matching uses view identity: the main row reports 0 and sub row i reports i+1, so the
        // second sub row reports position 2.
        if (v == mMainView) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(v, 0);
            }
        } else if (mSubViewList != null) {
            for (int i = 0; i < mSubViewList.size(); i++) {
                if (v == mSubViewList.get(i)) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(v, i + 1);
                    }
                    break;
                }
            }
        }
    }

    public interface OnItemClickListener {
        public void onClick(View view, int pos);
    }

    /**
     * Plain data holder. A null name, tag or reason is shown as empty text.
     */
    public static class BookItem {
        private String mCoverUrl;
        private String mName;
        private String mTag;
        private String mReason;

        public void setCoverUrl(String url) {
            mCoverUrl = url;
        }

        public String getCoverUrl() {
            return mCoverUrl;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }

        public void setTag(String tag) {
            mTag = tag;
        }

        public String getTag() {
            return mTag;
        }

        public void setReason(String reason) {
            mReason = reason;
        }

        public String getReason() {
            return mReason;
        }
    }
}
