package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.story.NovelUtility;

/**
 * 作为一个layout的管理模块，需要做两件事
 * 1.把本身的view绑定到layout上（界面更新无关数据）
 * 2.设置数据到view（动画）
 */
abstract class LastPageLayoutManager {

    /*
     * the bottom view as the root view
     */
    protected ViewGroup mRootView;

    protected Context mReaderContext;

    /*
     * if initral ui success
     */
    protected boolean mInited;

    /*
     * the gid of the book
     */
    protected String mGid;

    /**
     * Gate for every bindData. It needs a successful bindView and data whose own parse succeeded.
     */
    protected boolean isDataReady(LastPageParser data) {
        return mInited && data != null && data.isParseSuccess() && mRootView != null && mRootView.getContext() != null;
    }

    public void setReaderContext(Context context) {
        mReaderContext = context;
    }

    public String getGid() {
        return mGid;
    }

    public void setGid(String gid) {
        mGid = gid;
    }

    public long getGidAsLong() {
        // Null, empty, or values safeToLong turns into zero or less all give 0, which callers
        // treat as no book.
        if (TextUtils.isEmpty(mGid)) {
            return 0;
        }
        return NovelUtility.safeToLong(mGid) > 0 ? NovelUtility.safeToLong(mGid) : 0;
    }

    /**
     * bind the bottom layout view , layout can't get viewGroup.
     * @param root
     */
    public abstract void bindView(ViewGroup root);

    /**
     *  should call in UI-Thread
     * @param data
     */
    public abstract void bindData(LastPageParser data);

    /**
     * add the divider
     * @param viewContainer
     * @param index
     */
    protected void addDivider(ViewGroup viewContainer, int index) {
        // A full-width line 1 px tall, inserted at the given child index.
        View divider = new View(mRootView.getContext());
        divider.setBackgroundColor(mRootView.getContext().getResources().getColor(R.color.novel_template_content_line_light));
        viewContainer.addView(divider, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * add the divider
     * @param viewContainer
     */
    protected void addDivider(ViewGroup viewContainer) {
        View divider = new View(mRootView.getContext());
        divider.setBackgroundColor(mRootView.getContext().getResources().getColor(R.color.novel_template_content_line_light));
        viewContainer.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
